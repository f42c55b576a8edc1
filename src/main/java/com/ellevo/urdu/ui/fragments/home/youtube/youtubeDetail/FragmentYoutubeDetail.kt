/*
 * A fragment that shows details for a YouTube video or playlist entry passed through navigation
 * arguments. It fills the thumbnail, title, "Uploaded … by …" line and description. It sets the
 * filled favourite icon when the saved repository reports the item's etag as saved. It loads a
 * native ad into its container once the app reports ads as initialized. Each button sends an
 * integer action code to a YoutubeDetailActionListener, and tearing down the view stops any
 * text-to-speech in progress.
 */
package com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail

import android.view.View
import speech.TextToSpeechHolder
import com.ellevo.urdu.helper.ads.manager.AdsDetailHelper
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.utils.TextUtils
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import state.AppState
import navigation.YoutubeDetailFragmentArgs
import databinding.FragmentYoutubeDetailBinding
import androidx.navigation.fragment.navArgs
import com.ellevo.urdu.helper.adapters.binding.loadFromUrl
import views.setTextAnimated
import app.science.news.R

class FragmentYoutubeDetail : BaseFragment<FragmentYoutubeDetailBinding>(R.layout.fragment_youtube_detail) {

    // Constants
    companion object {
        /**
         * Action code used for the toolbar's navigation click.
         */
        const val DEFAULT_INT = 0
    }

    // Members
    val args: YoutubeDetailFragmentArgs by navArgs()
    // One native ad, at the bottom
    private val adSlot = 1

    /**
     * Lazy, so requireContext runs only when the first ad is loaded, after the fragment is
     * attached.
     */
    val adsDetailHelper by lazy { AdsDetailHelper(requireContext(), adSlot) }

    // Super call back function implemented
    override fun onDestroyView() {
        // Stops speech on the shared holder so reading does not go on after this screen's view is
        // gone.
        TextToSpeechHolder.textToSpeech?.stop()
        super.onDestroyView()
    }

    // Main functions implementation
    override fun onViewCreated(view: View) {
        // A video item takes priority; the playlist branch runs only when youtubeItem is null, and
        // when both are null no detail fields are filled.
        args.youtubeItem?.let { videoItem ->
            val timeAgo = TextUtils.timeAgo(videoItem.snippet?.publishedAt ?: "")
            val uploadedDesc = "Uploaded $timeAgo by ${videoItem.snippet?.channelTitle}"

            binding.run {
                // A missing medium thumbnail gives an empty URL rather than skipping the load.
                val thumbnailUrl = videoItem.snippet?.thumbnails?.medium?.url ?: ""
                sivImageYoutubeDetail.loadFromUrl(thumbnailUrl)
                mtvTitleYoutubeDetail.setTextAnimated(videoItem.snippet?.title ?: "")
                mtvUploadedYoutubeDetail.text = uploadedDesc
                descriptionYoutubeDetail.text = videoItem.snippet?.description

                // Observing to set the image favourite or not
                diComponent.savedRepository.getSavedId(videoItem.etag!!) { if (it) btnFavourite.setImageResource(R.drawable.ic_fav) }
            }
        } ?: run {
            // Fills the same views from the playlist item's snippet.
            args.youtubePlaylistItem?.let { playlistItem ->
                val timeAgo = TextUtils.timeAgo(playlistItem.snippet?.publishedAt ?: "")
                val uploadedDesc = "Uploaded $timeAgo by ${playlistItem.snippet?.channelTitle}"

                binding.run {
                    val thumbnailUrl = playlistItem.snippet?.thumbnails?.medium?.url ?: ""
                    sivImageYoutubeDetail.loadFromUrl(thumbnailUrl)
                    mtvTitleYoutubeDetail.setTextAnimated(playlistItem.snippet?.title ?: "")
                    mtvUploadedYoutubeDetail.text = uploadedDesc
                    descriptionYoutubeDetail.text = playlistItem.snippet?.description

                    // Observing to set the image favourite or not
                    diComponent.savedRepository.getSavedId(playlistItem.etag!!) { if (it) btnFavourite.setImageResource(R.drawable.ic_fav) }
                }
            }
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // loadAd runs each time the value arrives as true.
        AppState.adsInitialized.observe(viewLifecycleOwner) { if (it) adsDetailHelper.loadAd(AdType.yt_detail_page, binding.flAdContainerYoutubeDetail) }
        binding.run {
            // Inside binding.run, this is the binding, so the fragment is named explicitly. Codes
            // used: 0 navigation, 1 image, 2 speech, 3 favourite, 4 download, 5 share, 6 save.
            toolbarYoutubeDetail.setNavigationOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, DEFAULT_INT))
            sivImageYoutubeDetail.setOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, 1))
            btnShareYoutubeDetail.setOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, 5))
            btnFavourite.setOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, 3))
            btnSpeechYoutubeDetail.setOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, 2))
            btnDownloadYoutubeDetail.setOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, 4))
            btnSaveYoutubeDetail.setOnClickListener(YoutubeDetailActionListener(this@FragmentYoutubeDetail, 6))
        }
    }

}
