/*
 * Shows either a tab's YouTube videos or its playlists in a single RecyclerView, chosen by the
 * tab's subtype. onCreate reads the tab and title from the arguments. setupViews then picks the
 * adapter, attaches pagination and starts the first fetch once resumed, and initObservers maps the
 * view model's two LiveData streams onto the screen. Each successful page is appended to a local
 * list, and a copy of that list is submitted to the adapter. The nextPageToken and totalResults of
 * the latest page decide whether scrolling fetches more. reloadVideos clears all of this and
 * fetches from the first page.
 */
package com.ellevo.urdu.ui.fragments.home.youtube

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.FragmentNewsClickAction
import app.science.news.R
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.adapters.recyclerView.AdapterYoutube
import com.ellevo.urdu.helper.adapters.recyclerView.AdapterYoutubePlaylist
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.extensions.launchWhenResumed
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeChannelJSON
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlayListJSON
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem
import com.ellevo.urdu.ui.fragments.base.BaseFragmentSaver
import listeners.FeedRefreshListener
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import state.AppState
import databinding.FragmentYoutubeBinding
import pagination.PaginationListener

class FragmentYoutube :
    BaseFragmentSaver<FragmentYoutubeBinding>(R.layout.fragment_youtube) {

    /**
     * The view model is scoped to this fragment and built by a factory that passes diComponent and
     * the Application cast to App.
     */
    private val viewModel: YoutubeViewModel by viewModels {
        viewModelFactory { initializer { YoutubeViewModel(diComponent, requireActivity().application as App) } }
    }

    private val vb: FragmentYoutubeBinding get() = binding

    private var adapter: AdapterYoutube? = null
    private var playlistAdapter: AdapterYoutubePlaylist? = null

    private var tab: Tab? = null
    private var title: String? = null

    /**
     * The token from the latest page is passed to the next fetch, and null asks for the first
     * page.
     */
    private var nextPageToken: String? = null
    private var totalResults: Int = 0


    /**
     * Lazy values are read at first access and then fixed, so they must not be touched before
     * onCreate has set tab.
     */
    private val subTypeLazy: String? by lazy { tab?.subtype }
    private val dataLazy: String? by lazy { tab?.data?.get(0) }

    private val subType: String?
        get() = subTypeLazy

    /**
     * These lists accumulate every page loaded so far. The adapters only ever receive copies made
     * with toList, so ListAdapter diffing sees a new list each time.
     */
    private val videoItems = mutableListOf<YoutubeVideoItem>()
    private val playlistItems = mutableListOf<YoutubePlaylistItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            //this sets data from previous screen to this screen
            arguments?.let { bundle ->
                tab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(bundle, "argTab", Tab::class.java)
                } else {
                    bundle.getParcelable("argTab")
                }
                bundle.getInt("argPosition", 0)
                title = bundle.getString("argTitle", null)
            }
        } catch (e: Exception) {

        }

    }

    override fun onStart() {
        super.onStart()

    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initObservers() {
        //clear data
        videoItems.clear()
        // The lists are cleared because LiveData re-delivers its latest value to a newly added
        // observer, which then rebuilds them from that page.
        playlistItems.clear()
        AppState.adsInitialized.observe(viewLifecycleOwner) { initialized ->
            if (initialized) {
                // The loaded flag lives in the view model, so the recycler ad loads once even if
                // the view is recreated.
                if (!viewModel.loaded) {
                    viewModel.loaded = true
                    viewModel.adsRecyclerHelper.loadAd(AdType.yt_recycler_view)
                }
            }
        }

        viewModel.videosLiveData.observe(viewLifecycleOwner) {
            when (it) {
                //empty
                is NewsPageArgsEmpty -> {
                    onEmpty()
                }
                // Error
                is NewsPageArgsBasic -> {
                    onErrorBasic(it, false)
                }
                //success
                is NewsPageArgsTab -> {
                    onSuccessTab(it)
                }
            }
        }

        viewModel.playlistsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                //empty
                is NewsPageArgsEmpty -> {
                    onEmpty()
                }
                // Error
                is NewsPageArgsBasic -> {
                    onErrorBasic(it, true)
                }
                //success
                is NewsPageArgsTab -> {
                    onSuccessPlaylist(it)
                }
            }
        }


    }

    private fun onEmpty() {
        updateEmptyView()
    }

    // Only the playlist observer shows the error message as a toast
    private fun onErrorBasic(it: NewsPageArgsBasic, showToast: Boolean) {
        hideLoading()
        if (!diComponent.internetManager.isInternetConnected())
            vb.layoutStatus.layoutNoInternet.visibility = View.VISIBLE
        val msg = it.keyword
        // An error with index 1 is only logged. Other errors show a toast only when the caller
        // allows it and a message exists.
        when (it.index) {
            1 -> logError(
                globalContext,
                "fetchVideos",
                "onErrorResponse",
                msg.toString()
            )
            else -> if (showToast && msg != null) {
                view?.context?.let { ctx -> Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun onSuccessTab(it: NewsPageArgsTab) {
        hideLoading()
        // A null payload leaves totalResults at 0 and nextPageToken null.
        totalResults = (it.data as YoutubeChannelJSON?)?.pageInfo?.totalResults ?: 0
        nextPageToken = (it.data as YoutubeChannelJSON?)?.nextPageToken
        (it.data as YoutubeChannelJSON?)?.items?.let { videoList ->
            videoItems.addAll(videoList)
            adapter?.submitList(videoItems.toList())
        }
    }

    private fun onSuccessPlaylist(it: NewsPageArgsTab) {
        hideLoading()
        totalResults = (it.data as YoutubePlayListJSON?)?.pageInfo?.totalResults ?: 0
        nextPageToken = (it.data as YoutubePlayListJSON?)?.nextPageToken
        (it.data as YoutubePlayListJSON?)?.items?.let { playlistList ->
            playlistItems.addAll(playlistList)
            playlistAdapter?.submitList(playlistItems.toList())
        }
    }


    override fun setupViews() {
        if (!title.isNullOrEmpty()) {
            vb.toolbar.visibility = View.VISIBLE
            vb.toolbar.title = title
        }

        // Any subtype other than "playlist", including null, uses the video adapter.
        if (subType != "playlist") {
            adapter = AdapterYoutube(
                viewModel.adsRecyclerHelper,
                ytVideoItemClickListener = FragmentNewsClickAction(1, this),
                activity = requireActivity()
            )
            vb.rvVideosYoutube.adapter = adapter
            vb.rvVideosYoutube.itemAnimator = null
            initPagination()
        } else {
            playlistAdapter = AdapterYoutubePlaylist(
                viewModel.adsRecyclerHelper,
                onYtPlaylistItemClickListener = PlaylistClickListener(this),
                activity = requireActivity()
            )
            vb.rvVideosYoutube.adapter = playlistAdapter
            vb.rvVideosYoutube.itemAnimator = null
            initPagination()
        }
        // The first fetch waits for the resumed state and is skipped when the tab has no data
        // entry.
        this.launchWhenResumed {
            dataLazy?.let { data ->
                viewModel.fetchYoutubeVideos(
                    subType.toString(),
                    data, nextPageToken, null
                )
            }
        }

        vb.toolbar.setNavigationOnClickListener(YoutubeClickListener(this, 0))
        vb.swipeRefresh.setOnRefreshListener(FeedRefreshListener(this, 26))
        vb.layoutStatus.btnRetry.setOnClickListener(YoutubeClickListener(this, 1))
        vb.layoutStatus.btnExplore.setOnClickListener(YoutubeClickListener(this, 2))
    }


    private fun initPagination() {
        // Pagination is attached only when tab.items is 0 or a title is set. With a null tab,
        // tab?.items is null, so the title alone decides.
        if (tab?.items != 0 && title.isNullOrEmpty()) return
        val rView = vb.rvVideosYoutube
        rView.addOnScrollListener(PaginationListener(rView) {
            dataLazy?.let { data ->
                if (subType == "playlist") {
                    // When the loaded count, ad rows aside, reaches totalResults, no more fetches are
                    // made. For example, 50 loaded of 50 total only stops the refresh indicator.
                    if (totalResults <= playlistItems.count { it.etag != "yt" })
                        vb.swipeRefresh.isRefreshing = false
                    else
                        viewModel.fetchYoutubeVideos(
                            subType.toString(),
                            data,
                            nextPageToken,
                            null
                        )
                } else {
                    // This is the video counterpart of the playlist check above, with rows whose
                    // etag is "yt" left out of the count.
                    if (totalResults <= videoItems.count { it.etag != "yt" })
                        vb.swipeRefresh.isRefreshing = false
                    else
                        viewModel.fetchYoutubeVideos(
                            subType.toString(),
                            data,
                            nextPageToken,
                            null
                        )
                }
            }
        })
    }

    private fun updateEmptyView() {
        if (subType != "playlist") {
            // The empty layout is only made visible here; hideLoading is what hides it again.
            if (adapter?.currentList?.isEmpty() == true) {
                vb.layoutEmpty.visibility = View.VISIBLE
            }
        } else {
            if (playlistAdapter?.currentList?.isEmpty() == true) {
                vb.layoutEmpty.visibility = View.VISIBLE
            }
        }

    }

    /**
     * This hides every status overlay at once and is called on both success and error.
     */
    private fun hideLoading() {
        vb.swipeRefresh.isRefreshing = false
        vb.layoutEmpty.visibility = View.GONE
        vb.layoutStatus.layoutNoInternet.visibility = View.GONE
        vb.layoutStatus.layoutLoading.visibility = View.GONE
    }

    fun reloadVideos() {
        nextPageToken = null//setting to null is important
        videoItems.clear()
        playlistItems.clear()
        // Submitting null clears the adapter rows, so the first page is not shown after stale
        // items.
        adapter?.submitList(null)
        playlistAdapter?.submitList(null)
        vb.swipeRefresh.isRefreshing = true
        vb.layoutStatus.layoutLoading.visibility = View.VISIBLE
        dataLazy?.let { data ->
            viewModel.fetchYoutubeVideos(
                subType.toString(),
                data, nextPageToken, null
            )
        }
    }

}
