/*
 * Shows one WordPress post that arrives through the navigation arguments. It fetches the post's
 * rendered HTML through WordpressDetailViewModel and shows it as tappable text. The reader can
 * like, dislike, save, share, open the post in a browser, or hear it read aloud. Posts of type
 * "wpyt" hide the cover and speech icon and show an embedded YouTube player instead. Like and
 * dislike state lives on the wpItem object taken from the arguments; each toggle edits that
 * object's counters and reports the change through WordpressViewModel.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.science.news.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.ads.manager.AdsDetailHelper
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.helper.extensions.launchWhenResumed
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.extensions.shareLink
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent.WPItemDetailContent
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.bottomSheets.BottomSheetNoInternet
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModel
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModelFactory
import databinding.FragmentWordpressDetailBinding
import navargs.FragmentWordpressDetailArgs
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import speech.TextToSpeechHolder
import state.AppState

class FragmentWordpressDetail :
    BaseFragment<FragmentWordpressDetailBinding>(R.layout.fragment_wordpress_detail) {

    val navArgs by navArgs<FragmentWordpressDetailArgs>()
    /**
     * Assigned in onViewCreated. While it is null, the like, dislike, share and browser handlers
     * return without doing anything.
     */
    var wpItem: WPItem? = null

    val viewModel: WordpressDetailViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }
    /**
     * Built with the same factory as viewModel. This file uses it only to report like, dislike and
     * share events as post meta updates.
     */
    private val wordpressViewModel: WordpressViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }

    // One native ad at the bottom of the post
    private val adSlot = 1

    /**
     * Lazy, so requireActivity is not called until the first ad load, when the fragment is already
     * attached.
     */
    val adsDetailHelper: AdsDetailHelper by lazy {
        AdsDetailHelper(requireActivity(), adSlot)
    }

    /**
     * Plain text of the rendered post, set when content arrives. onSpeechClick does nothing while
     * it is null.
     */
    var contentText :String?=null

    override fun onViewCreated(view: View) {

        wpItem = navArgs.wordpressItem

        // Looks up this post id in the saved repository and shows the filled save icon if it is
        // stored.
        diComponent.savedRepository.getSavedId(navArgs.wordpressItem.id.toString()) {
            if (it) {
                binding.ivSaveWordpressDetail.setImageResource(R.drawable.ic_fav)
            }
        }

        // The comparison with true is needed because wpItem is nullable; a missing item falls
        // through to the empty icons.
        if (wpItem?.isLike == true)
            binding.ivLikeWordpressDetail.setImageResource(R.drawable.ic_like_filled)
        else
            binding.ivLikeWordpressDetail.setImageResource(R.drawable.ic_like)

        if (wpItem?.isDisLike == true)
            binding.ivDislikeWordpressDetail.setImageResource(R.drawable.ic_dislike_filled)
        else
            binding.ivDislikeWordpressDetail.setImageResource(R.drawable.ic_dislike)

        binding.wordpressItem = navArgs.wordpressItem

        diComponent.savedRepository.getSavedId(navArgs.wordpressItem.id.toString()) {
            if (it) {
                binding.ivSaveWordpressDetail.setImageResource(R.drawable.ic_fav)
            }
        }

        // Only the "wpyt" post type switches to the video player; a null or empty type keeps the
        // normal article layout.
        if (!navArgs.wordpressItem.my_post_type.isNullOrEmpty()) {
            if (navArgs.wordpressItem.my_post_type == "wpyt") {
                initVideo()
            }
        }

        // Loads the detail-page ad every time adsInitialized delivers a value to this view's
        // observer, whatever that value is.
        AppState.adsInitialized.observe(viewLifecycleOwner) {
            adsDetailHelper.loadAd(AdType.wp_detail_page, binding.flAdContainerWordpressDetail)
        }

        // Three result states: NewsPageArgsEmpty means loading, NewsPageArgsTab carries the
        // content, and NewsPageArgsBasic reports an outcome without content.
        viewModel.results.observe(viewLifecycleOwner) { response ->
            when (response) {
                is NewsPageArgsEmpty -> {
                    if (isAdded) {
                        binding.progressWordpressDetail.visibility = View.VISIBLE
                    }
                }

                is NewsPageArgsTab -> {
                    binding.progressWordpressDetail.visibility = View.GONE
                    (response.data as WPItemDetailContent?)?.let {

                        // The flag overload exists only from API 24 (N), so older devices use the
                        // one-argument form.
                        val spanned: Spanned =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(it.content.rendered, Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                Html.fromHtml(it.content.rendered)
                            }

                        // Kept as plain text so speech reads the words without markup.
                        contentText=spanned.toString()

                        // Without LinkMovementMethod, the links inside the spanned text would show
                        // but not respond to taps.
                        binding.tvContentWordpressDetail.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvContentWordpressDetail.text = spanned
                    }

                }

                is NewsPageArgsBasic -> {
                    // Only index 1 is handled as a failure: it is logged, and a sheet is shown
                    // whose retry repeats the fetch with the same arguments. Any other index just
                    // hides the progress bar.
                    if (response.index == 1) {
                        logError(requireContext(), "fetchContent", "onErrorResponse", response.keyword.toString())
                        val bottomSheet = BottomSheetNoInternet().also {
                            it.onRetryClick = {
                                viewModel.fetchWordpressDetailContent(
                                    navArgs.wordpressItem,
                                    navArgs.baseUrl
                                )
                            }
                        }

                        bottomSheet.show(childFragmentManager, "dialog_no_internet")
                    } else {
                        binding.progressWordpressDetail.visibility = View.GONE
                    }
                }
            }
        }

        // The fetch starts after the observer is attached, so the loading, content and error
        // states all reach the handler above.
        viewModel.fetchWordpressDetailContent(
            navArgs.wordpressItem,
            navArgs.baseUrl
        )

        binding.btnLikeWordpressDetail.setOnClickListener {
            updateLike(true)
        }
        binding.btnDislikeWordpressDetail.setOnClickListener {
            updateDislike(true)
        }
        // The button passes true, so a new save is confirmed with a toast. The icon below passes
        // false and saves without a toast.
        binding.btnSaveWordpressDetail.setOnClickListener {
            saveClick(navArgs.wordpressItem, true)
        }
        binding.btnSpeechWordpressDetail.setOnClickListener {
            onSpeechClick()
        }
        binding.ivSpeechWordpressDetail.setOnClickListener {
            onSpeechClick()
        }
        binding.ivLikeWordpressDetail.setOnClickListener { updateLike(true) }
        binding.ivDislikeWordpressDetail.setOnClickListener { updateDislike(true) }
        binding.ivSaveWordpressDetail.setOnClickListener {
            saveClick(navArgs.wordpressItem, false)
        }
        binding.ivShareWordpressDetail.setOnClickListener { onShareClick() }
        binding.ivBrowserWordpressDetail.setOnClickListener {
            onOpenInBrowserClick()
        }

    }

    /**
     * Toggles the like flag only when isClick is true, then moves the count one step toward the
     * current flag. For example, my_likes "4" with isLike now true gives "5". Every caller in this
     * file passes true. From a standing dislike, the first call to updateDislike drops the dislike
     * count and clears its icon before the like is applied.
     */
    fun updateLike(isClick: Boolean) {
        wpItem?.let { wpItemValue ->

            // A like takes back a standing dislike first: its count and meta go down with it.
            if (isClick && !wpItemValue.isLike && wpItemValue.isDisLike) updateDislike(true)
            if (isClick) {
                wpItemValue.isLike = !wpItemValue.isLike
            }

            // When my_likes is null, the flag has already been toggled but the count, meta report
            // and icons stay unchanged.
            val likesString =
                wpItemValue.my_likes
                    ?: return


            // toInt throws NumberFormatException if the stored count is not a plain integer.
            var likesValue = likesString.toInt()

            if (wpItemValue.isLike) {
                likesValue += 1
            } else {
                likesValue -= 1
            }

            // The view model receives the item with the new isLike value, before my_likes is
            // written back.
            wordpressViewModel.updatePostMetaCategory(
                wpItem = wpItemValue,
                category = PostMetaCategoryEnum.LIKES
            )

            // Like and dislike are mutually exclusive; a standing dislike was taken back above.
            wpItemValue.isDisLike = false
            wpItemValue.my_likes = likesValue.toString()

            // Liking also shows the empty dislike icon; unliking changes only the like icon.
            if (wpItemValue.isLike) {

                binding.ivDislikeWordpressDetail.setImageResource(R.drawable.ic_dislike)

                binding.ivLikeWordpressDetail.setImageResource(R.drawable.ic_like_filled)
            } else {

                binding.ivLikeWordpressDetail.setImageResource(R.drawable.ic_like)
            }

        }
    }

    /**
     * Mirrors updateLike for dislikes. For example, my_unlikes "2" with a fresh dislike gives "3".
     */
    fun updateDislike(isClick: Boolean) {
        wpItem?.let { wpItemValue ->

            // A dislike takes back a standing like first, as a like does a dislike.
            if (isClick && !wpItemValue.isDisLike && wpItemValue.isLike) updateLike(true)
            if (isClick) {
                wpItemValue.isDisLike = !wpItemValue.isDisLike
            }

            // When my_unlikes is null, the flag has already been toggled but nothing else changes.
            val unLikesString =
                wpItemValue.my_unlikes
                    ?: return


            // Throws NumberFormatException if the stored count is not a plain integer.
            var unLikesValue = unLikesString.toInt()

            if (wpItemValue.isDisLike) {
                unLikesValue += 1
            } else {
                unLikesValue -= 1
            }

            // Reported with the new isDisLike value, before my_unlikes is written back.
            wordpressViewModel.updatePostMetaCategory(
                wpItem = wpItemValue,
                category = PostMetaCategoryEnum.DISLIKE
            )

            // A standing like was taken back above.
            wpItemValue.isLike = false
            wpItemValue.my_unlikes = unLikesValue.toString()

            if (wpItemValue.isDisLike) {

                binding.ivDislikeWordpressDetail.setImageResource(R.drawable.ic_dislike_filled)

                binding.ivLikeWordpressDetail.setImageResource(R.drawable.ic_like)
            } else {

                binding.ivDislikeWordpressDetail.setImageResource(R.drawable.ic_dislike)
            }

        }
    }

    /**
     * Toggles the saved state. The record is keyed by the post id string, stamped with the current
     * time, tagged "wpItem", and stores the base URL and the item itself.
     */
    fun saveClick(wpItem: WPItem, isLaunch: Boolean) {
        val item = SavedTable(
            wpItem.id.toString(),
            System.currentTimeMillis(),
            "wpItem", navArgs.baseUrl, wpItem
        )

        // If the post is not saved, it is inserted, with a toast only when isLaunch is true; this
        // branch does not change the icon. If it is saved, it is deleted and the unsaved icon is
        // shown, but only while the fragment is still added.
        diComponent.savedRepository.getSavedId(item.id) { isSaved ->
            if (!isSaved) {
                if (isLaunch) {
                    context?.let {
                        Toast.makeText(it, it.getString(R.string.news_article_saved), Toast.LENGTH_LONG)
                            .show()
                    }
                }

                diComponent.savedRepository.insertSaved(item)
            } else {
                diComponent.savedRepository.deleteSaved(item)

                if (isAdded) {
                    binding.ivSaveWordpressDetail.setImageResource(R.drawable.ic_un_fav)
                }
            }
        }
    }

    override fun onDestroyView() {

        // Stop any text-to-speech that is still playing
        TextToSpeechHolder.textToSpeech?.stop()

        super.onDestroyView()
    }

    /**
     * Hides the cover and speech icon, tints the like button black, and shows the player in their
     * place.
     */
    private fun initVideo() {
        binding.ivSpeechWordpressDetail.visibility = View.GONE
        binding.ivCoverWordpressDetail.visibility = View.GONE
        binding.cvCoverWordpressDetail.visibility = View.GONE
        binding.btnLikeWordpressDetail.setColorFilter(Color.BLACK)

        binding.ytPlayerWordpressDetail.visibility = View.VISIBLE

        // The player view follows the view's lifecycle, so it pauses and releases along with the
        // view.
        viewLifecycleOwner.lifecycle.addObserver(binding.ytPlayerWordpressDetail)

        binding.ytPlayerWordpressDetail.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)

                val videoId = wpItem?.video_id ?: ""

                // The autoplay preference is read inside launchWhenResumed: if it is on, loadVideo
                // starts playback; otherwise cueVideo only prepares the video, both from position
                // 0.
                launchWhenResumed {
                    // Autoplay loads and starts the video, otherwise it is only cued
                    if (diComponent.preferences.isAutoPlayEnabled()) {
                        youTubePlayer.loadVideo(videoId, 0f)
                    } else {
                        youTubePlayer.cueVideo(videoId, 0f)
                    }
                }
            }
        })

    }

    /**
     * Shows the pause icon before speaking and switches back to play when reading finishes. Each
     * click restarts from the beginning, because QUEUE_FLUSH drops whatever is already playing.
     */
    private fun onSpeechClick() {
        if (contentText!=null)
        {
            binding.ivSpeechWordpressDetail.setImageResource(R.drawable.ic_pause)
            startSpeech(
                text = contentText.toString(),
                fragment = this
            ) {
                launchWhenResumed {
                    binding.ivSpeechWordpressDetail.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }

    /**
     * Reads the text aloud with the app's engine, cut to the engine's input limit; onFinished runs
     * when the reading ends.
     */
    private fun startSpeech(text: String, fragment: Fragment, onFinished: () -> Unit) {
        // With no engine in the holder, the method returns and nothing is spoken.
        val textToSpeech = TextToSpeechHolder.textToSpeech ?: return
        // The listener is replaced on every call, so only the latest onFinished runs; start and
        // error callbacks are ignored.
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            override fun onDone(utteranceId: String?) = fragment.launchWhenResumed(onFinished)

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {}
        })
        // Reading stops five characters short of the engine limit. With a limit of 4000, a
        // 10,000-character post is cut to its first 3995 characters.
        textToSpeech.speak(text.take(TextToSpeech.getMaxSpeechInputLength() - 5), TextToSpeech.QUEUE_FLUSH, null, logTag())
    }

    /**
     * The share event is reported even when title or permalink is missing; the share sheet opens
     * only when both are present.
     */
    private fun onShareClick() {
        val item = wpItem ?: return
        wordpressViewModel.updatePostMetaCategory(item, PostMetaCategoryEnum.SHARE)
        if (item.title != null && item.my_permalink != null) shareLink(this, item.title, item.my_permalink)
    }

    private fun onOpenInBrowserClick() {
        val permalink = wpItem?.my_permalink ?: return
        // If no app can handle the link, starting the activity throws; the exception is logged
        // instead of crashing the fragment.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(permalink)))
        } catch (e: Exception) {
            logError(requireContext(), "openBrowser", "Context", e.message.toString())
        }
    }
}
