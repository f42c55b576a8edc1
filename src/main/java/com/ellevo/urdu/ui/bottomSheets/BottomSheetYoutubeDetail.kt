/*
 * Shows a bottom sheet of actions for one YouTube video or playlist entry, which one of the two
 * newInstance factories passes in as a Parcelable argument. onCreateDialog inflates the layout,
 * reads whichever item is present, fills in the date and asks the saved repository whether the
 * item's etag is stored, so the favourite icon can be set. Each of the five buttons gets a
 * BottomSheetClickListener holding an action number. That listener shares, toggles the favourite,
 * reports by mail, plays or opens a browser, then dismisses the sheet, except after the favourite
 * toggle. The toggle goes through SaveFavouriteCallback, which inserts or deletes a SavedTable and
 * tells favouriteListener.
 */
package com.ellevo.urdu.ui.bottomSheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.science.news.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevo.urdu.helper.extensions.shareLink
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem
import com.ellevo.urdu.helper.utils.TextUtils
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.home.youtube.playerView.YoutubePlayer
import databinding.BottomSheetYoutubeDetailBinding

class BottomSheetYoutubeDetail : BottomSheetDialogFragment() {

    /**
     * Assigned at the start of onCreateDialog, so every member that reads it must run after that,
     * including globalContext and the callbacks.
     */
    private lateinit var binding: BottomSheetYoutubeDetailBinding

    /**
     * Lazy, so it is resolved from the inflated root on first use inside onCreateDialog and then
     * kept for the click listeners.
     */
    private val globalContext by lazy { binding.root.context }

    /**
     * Each newInstance overload sets at most one of these and leaves the other null. Which one is
     * set decides the branch taken below and in the click listener.
     */
    private var youtubeVideoItem: YoutubeVideoItem? = null
    private var youtubePlaylistItem: YoutubePlaylistItem? = null

    /**
     * Set by the host and told the SavedTable after every favourite toggle that runs while the
     * sheet is still attached.
     */
    var favouriteListener: FavouriteListener? = null
    private val diComponent by lazy { DIComponent() }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the root is handed to the BottomSheetDialog next instead
        // of to a container.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_youtube_detail,
            null,
            false
        )

        val dialog = BottomSheetDialog(globalContext)
        dialog.setContentView(binding.root)

        arguments?.let {

            // Android 13 and later use the typed getParcelable, and older releases fall back to
            // the untyped overload.
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                youtubeVideoItem = it.getParcelable("argYoutubeVideoItem", YoutubeVideoItem::class.java)
                youtubePlaylistItem = it.getParcelable("argYoutubePlaylistItem", YoutubePlaylistItem::class.java)
            } else {
                youtubeVideoItem =
                    it.getParcelable("argYoutubeVideoItem")
                youtubePlaylistItem =
                    it.getParcelable("argYoutubePlaylistItem")
            }

            // Inside run, this is the item, so the sheet is passed with its labelled this. Both
            // snippet and etag are asserted non-null here.
            youtubeVideoItem?.run {
                binding.dateText.text = TextUtils.formatGmtDate(snippet!!.publishedAt)
                diComponent.savedRepository.getSavedId(etag!!, SetUiVideoCallback(this@BottomSheetYoutubeDetail))
            }

            // Same lookup as the video branch, applied to a playlist entry.
            youtubePlaylistItem?.run {
                binding.dateText.text = TextUtils.formatGmtDate(snippet!!.publishedAt)
                diComponent.savedRepository.getSavedId(
                    etag!!,
                    SetUiPlaylistCallback(this@BottomSheetYoutubeDetail)
                )
            }
        }

        // The number picks the branch in BottomSheetClickListener.onClick, and 4 reaches its else
        // branch.
        binding.shareButton.setOnClickListener(BottomSheetClickListener(this, 0))
        binding.favouriteButton.setOnClickListener(BottomSheetClickListener(this, 1))
        binding.reportButton.setOnClickListener(BottomSheetClickListener(this, 2))
        binding.playButton.setOnClickListener(BottomSheetClickListener(this, 3))
        binding.browserButton.setOnClickListener(BottomSheetClickListener(this, 4))
        return dialog
    }

    // Marks the item as favourite when it is already saved
    private class SetUiVideoCallback(
        private val detail: BottomSheetYoutubeDetail
    ) : (Boolean) -> Unit {
        /** Only true changes the icon; false leaves the icon from the layout. */
        override fun invoke(isSaved: Boolean) {
            if (isSaved) {
                detail.binding.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fav, 0, 0, 0)
            }
        }
    }

    /**
     * Same behaviour as SetUiVideoCallback, used when the sheet shows a playlist entry.
     */
    private class SetUiPlaylistCallback(
        private val detail: BottomSheetYoutubeDetail
    ) : (Boolean) -> Unit {
        override fun invoke(isSaved: Boolean) {
            if (isSaved) {
                detail.binding.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fav, 0, 0, 0)
            }
        }
    }

    // Toggles the saved state; the argument tells whether the item is already saved
    internal class SaveFavouriteCallback(
        private val detail: BottomSheetYoutubeDetail,
        private val table: SavedTable
    ) : (Boolean) -> Unit {
        /**
         * Receives whether the item is saved right now, so false leads to an insert and true to a
         * delete, and the icon is set to match the new state. The isAdded check skips everything,
         * the listener call included, once the sheet has left its host, so no Toast or binding
         * update runs on a detached fragment.
         */
        override fun invoke(isSaved: Boolean) {
            if (detail.isAdded) {
                if (!isSaved) {
                    detail.context?.let {
                        Toast.makeText(it, it.getString(R.string.news_article_saved), Toast.LENGTH_LONG).show()
                    }
                    detail.diComponent.savedRepository.insertSaved(table)
                    detail.binding.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_fav, 0, 0, 0
                    )
                } else {
                    detail.context?.let {
                        Toast.makeText(it, it.getString(R.string.news_article_removed), Toast.LENGTH_LONG).show()
                    }
                    detail.diComponent.savedRepository.deleteSaved(table)
                    detail.binding.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_un_fav, 0, 0, 0
                    )
                }
                detail.favouriteListener?.onFavouriteChanged(table)
            }
        }
    }

    // One listener for the sheet's buttons: 0 share, 1 favourite, 2 report, 3 play, 4 open in browser
    private class BottomSheetClickListener(
        private val detail: BottomSheetYoutubeDetail,
        private val action: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val video = detail.youtubeVideoItem
            val playlistItem = detail.youtubePlaylistItem
            // A video carries its id in id.videoId and a playlist entry in
            // snippet.resourceId.videoId, and the first non-null one wins. That id becomes the v
            // parameter of the watch link used for sharing, reporting and the browser.
            val videoId = video?.id?.videoId ?: playlistItem?.snippet?.resourceId?.videoId
            val link = "https://www.youtube.com/watch?v=$videoId"
            val context = detail.globalContext
            when (action) {
                // The title falls back from the video to the playlist entry and then to an empty
                // string.
                0 -> shareLink(detail, video?.snippet?.title ?: playlistItem?.snippet?.title ?: "", link)
                1 -> {
                    // The etag serves as the saved row's id, alongside the current time and a type
                    // string, and the item goes in the slot for its type. When video is null, the
                    // playlist item is asserted present.
                    val table = if (video != null) SavedTable(video.etag!!, System.currentTimeMillis(), "youtubeItem", null, null, video, null)
                    else SavedTable(playlistItem!!.etag!!, System.currentTimeMillis(), "youtubePlaylistItem", null, null, null, playlistItem)
                    // The lookup result feeds SaveFavouriteCallback, which flips the saved state.
                    detail.diComponent.savedRepository.getSavedId(table.id, SaveFavouriteCallback(detail, table))
                    // Returns before dismiss so the sheet stays open and shows the updated icon.
                    return
                }
                2 -> try {
                    // The message/rfc822 type aims the intent at mail apps. The address and
                    // subject come from string resources and the body is the watch link. If no app
                    // handles it, the exception is swallowed and the sheet still closes.
                    val email = Intent(Intent.ACTION_SEND).setType("message/rfc822")
                    email.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.app_email)))
                    email.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.youtube_report))
                    context.startActivity(email.putExtra(Intent.EXTRA_TEXT, link))
                } catch (_: ActivityNotFoundException) {
                }
                // An explicit intent to the in-app player, passing the extracted id under the
                // videoId extra.
                3 -> context.startActivity(Intent(context, YoutubePlayer::class.java).putExtra("videoId", videoId))
                else -> try {
                    // Opens the watch link in whatever app handles the view intent, and a missing
                    // handler is ignored.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (_: ActivityNotFoundException) {
                }
            }
            // Reached after every action except the favourite toggle.
            detail.dismiss()
        }
    }

    companion object {
        /**
         * Each factory stores its item under the key that onCreateDialog reads back, so only one
         * of the two item fields gets set.
         */
        fun newInstance(youtubeVideo: YoutubeVideoItem) = BottomSheetYoutubeDetail().apply {
            val bundle = Bundle()
            bundle.putParcelable("argYoutubeVideoItem", youtubeVideo)
            arguments = bundle
        }

        fun newInstance(youtubePlaylist: YoutubePlaylistItem) = BottomSheetYoutubeDetail().apply {
            val bundle = Bundle()
            bundle.putParcelable("argYoutubePlaylistItem", youtubePlaylist)
            arguments = bundle
        }
    }
}
