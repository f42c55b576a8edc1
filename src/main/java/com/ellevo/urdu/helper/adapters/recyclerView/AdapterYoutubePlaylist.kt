/*
 * Binds a list of YouTube playlist items to a RecyclerView and mixes in ad slots for entries whose
 * etag is "yt". getItemViewType gives those entries a fixed ad type. onCreateViewHolder uses that
 * type to pick the ad layout or the playlist layout. onBindViewHolder then either asks the ads
 * helper to fill the ad container or binds the item and its favourite icon. The saved state is
 * read from the saved repository by etag, and tapping the icon hands a SaveFavouriteCallback to a
 * second lookup, which flips that state. The two cached icon colours are shared with that
 * callback.
 */
package com.ellevo.urdu.helper.adapters.recyclerView

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.helper.ads.manager.AdsRecyclerHelper
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import databinding.AdPlaceholderBinding
import databinding.ListItemYoutubePlaylistsBinding
import listeners.YtPlaylistItemClickListener
import recycler.AdPlaceholderViewHolder
import recycler.YoutubeDiffCallback
import recycler.YoutubePlaylistViewHolder
import utils.resolveColorAttr

class AdapterYoutubePlaylist(
    private val adsHelper: AdsRecyclerHelper,
    onYtPlaylistItemClickListener: YtPlaylistItemClickListener,
    activity: Activity,
) : ListAdapter<YoutubePlaylistItem, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * One diff callback sits in the companion and serves every adapter instance; ListAdapter
         * uses it to compare submitted lists.
         */
        val diffCallback = YoutubeDiffCallback<YoutubePlaylistItem>()
    }

    private val itemClickListener: YtPlaylistItemClickListener = onYtPlaylistItemClickListener
    val diComponent by lazy { DIComponent() }
    /**
     * View type reserved for ad rows; every other row reports its position as its type, and
     * onCreateViewHolder treats any such value as a playlist row.
     */
    private val adViewType = 500000
    /**
     * Resolved on first use and then reused, with 0 meaning not yet resolved;
     * SaveFavouriteCallback reads and writes both colour fields.
     */
    internal var favColor = 0
    internal var unFavColor = 0

    // Items with the "yt" etag are ad placeholders
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position].etag == "yt") adViewType else position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is YoutubePlaylistViewHolder) {
            val binding = holder.binding

            // Sets the icon from the stored state at bind time; the etag doubles as the
            // saved-entry id, so a null etag throws here.
            diComponent.savedRepository.getSavedId(item.etag!!) { isSaved ->
                val context = binding.root.context
                if (isSaved) {
                    if (favColor == 0)
                        favColor = ContextCompat.getColor(context, R.color.red)
                    binding.favIcon.setColorFilter(favColor)
                    binding.favIcon.setImageResource(R.drawable.ic_fav)
                } else {
                    if (unFavColor == 0) unFavColor = context.resolveColorAttr(R.attr.lightGray, Color.BLACK)
                    binding.favIcon.setColorFilter(unFavColor)
                    binding.favIcon.setImageResource(R.drawable.ic_un_fav)
                }
            }
            binding.item = item
            binding.listener = itemClickListener
            binding.favIcon.setOnClickListener {
                // Built on each tap, holding the tap time, the type string and the item itself,
                // keyed by the etag.
                val table = SavedTable(item.etag!!, System.currentTimeMillis(), "youtubePlaylistItem", null, null, null, item)
                // Re-reads the stored state when the icon is tapped, so the callback toggles
                // against the current value rather than the one seen at bind.
                diComponent.savedRepository.getSavedId(
                    table.id,
                    SaveFavouriteCallback(this, binding.favIcon, table)
                )
            }
        } else if (holder is AdPlaceholderViewHolder) {
            adsHelper.showAd(AdType.yt_recycler_view, holder.binding.flContainer, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == adViewType) {
            val binding: AdPlaceholderBinding =
                AdPlaceholderBinding.inflate(inflater, parent, false)
            return AdPlaceholderViewHolder(binding)
        }

        val binding: ListItemYoutubePlaylistsBinding = DataBindingUtil.inflate(
            inflater, R.layout.list_item_youtube_playlists, parent, false
        )
        return YoutubePlaylistViewHolder(binding)
    }

}
