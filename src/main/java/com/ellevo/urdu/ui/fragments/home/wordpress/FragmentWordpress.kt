/*
 * Shows a feed of WordPress posts for one of several browsing modes (a home tab, an author, a
 * topic, related news, or a titled list) and handles the actions taken on each post. onCreate
 * reads the tab and title from the arguments, and setupViews builds the adapter, pagination and
 * toolbar before starting the first load. loadPosts works out baseUrl from the tab, the nav args
 * or the stored topics, then asks WordpressViewModel for a page. The results come back through
 * resultLiveData and are pushed into the adapter. For related news, WordpressDetailViewModel first
 * fetches the post's detail; its observer fills tagIds and then calls loadPosts. The mutable
 * fields page, baseUrl, tagIds, authorId and isMyNews are shared by every fetch, and setupViews
 * must run before anything that touches newsAdapter.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.science.news.R
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ellevo.urdu.helper.adapters.recyclerView.WordpressNewsAdapter
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.extensions.navigateTo
import com.ellevo.urdu.helper.extensions.shareLink
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent.WPItemDetailContent
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.base.BaseFragmentSaver
import com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail.WordpressDetailViewModel
import listeners.FeedRefreshListener
import state.AppState
import databinding.FragmentWordpressBinding
import app.ui.FragmentNewsClickAction
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import pagination.PaginationListener
import topics.TopicClickListener
import app.navigation.ActionGlobalFragmentWebView
import wordpressnav.WordpressActions
import wordpressnav.WordpressClickListener
import wordpressnav.WordpressFragmentArgs

/**
 * Fragment bound to the fragment_wordpress layout through BaseFragmentSaver. It uses _binding,
 * diComponent, globalContext and progressDialog, none of which are declared here, and reaches
 * _binding with !!, so view work must happen while the view exists.
 */
class FragmentWordpress : BaseFragmentSaver<FragmentWordpressBinding>(R.layout.fragment_wordpress) {

    /**
     * Created in setupViews. The observers, refresh, updateLike, updateDislike, saveItem,
     * shareItem, onPostClicked and updateEmptyState all read it, so calling any of them before
     * setupViews throws UninitializedPropertyAccessException.
     */
    private lateinit var newsAdapter: WordpressNewsAdapter

    /**
     * Both view models come from the same factory and are scoped to this fragment, so they outlive
     * a recreated view. The detail model is only asked for data in the related-news branch of
     * setupViews.
     */
    private val viewModel: WordpressViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }
    private val detailViewModel: WordpressDetailViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }

    /**
     * These two fields are set only when the tab's items count is 0. Otherwise they stay null, and
     * the null-safe calls in onDestroy and refresh do nothing.
     */
    private var handler: Handler? = null
    private var refreshRunnable: Runnable? = null

    // arguments from the nav graph
    private var tab: Tab? = null
    /**
     * Read from "argTitle". A non-empty title shows the toolbar with that title, turns on
     * pagination, and makes post clicks navigate from fragmentWordpress.
     */
    private var title: String? = null
    /**
     * Set to true by loadPosts for a "mynews" tab. Every fetch passes this flag, except in
     * TOPIC_NEWS mode, where true is passed instead.
     */
    var isMyNews = false
    /**
     * Built with joinToString's default ", " separator from the custom topics, the selected topic
     * or the detail tags, so tags [12, 40] become "12, 40". It is passed unchanged to every page
     * fetch.
     */
    var tagIds: String? = null
    /**
     * Stays false unless the settings JSON turns it on. Only the fallback branch of onPostClicked
     * reads it, to pick the detail screen over the web view.
     */
    private var forceShowWpDetails = false

    // NavArgs
    private val navArgs: WordpressFragmentArgs by navArgs()
    /**
     * Getter alias for navArgs. Each read returns the same lazily parsed args object.
     */
    private val getNavArgs get() = navArgs

    /**
     * -1 for every mode except AUTHOR_NEWS, where setupViews replaces it with the author of the
     * nav-arg item before the first fetch.
     */
    private var authorId = -1
    /**
     * Page number sent with each fetch. It starts at 1, pagination adds 1 per trigger, and refresh
     * sets it back to 1.
     */
    private var page = 1
    /**
     * Filled by loadPosts, or by the RELATED_NEWS branch of setupViews. openRelatedNews compares
     * it with its initial value to decide whether loadPosts(true) must derive it first.
     */
    var baseUrl = ""
    /**
     * Resolved once, on first access when the adapter is built. RELATED_NEWS always uses layout 0,
     * and every other mode reads the stored news style, with 1 as the default.
     */
    private val newsLayoutType by lazy {
        when(getNavArgs.browsingType) {
            WordpressBrowsingType.RELATED_NEWS -> 0
            else -> diComponent.preferences.let { it.sharedPreferences.getInt(it.newsStyleKey, 1) }
        }
    }

    /**
     * Only extracts arguments here; the views are configured later in setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            try {
                // On API 33 and above, the typed BundleCompat call is used; older versions use the
                // untyped getParcelable.
                tab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(bundle, "argTab", Tab::class.java)
                } else {
                    bundle.getParcelable("argTab") // Deprecated in API 33
                }
            } catch (e: NullPointerException) {
                // If the parcelable read throws NullPointerException, the error is logged and tab
                // stays null, so the tab-dependent setup in setupViews is skipped.
                Log.e("Fragment > onCreate", e.toString())
            }
            bundle.getInt("argPosition", 0)
            // With no "argTitle" key, title is null and the title-dependent branches are skipped.
            title = bundle.getString("argTitle", null)
        }
    }

    /**
     * Removing the pending runnable stops a refresh from firing after destruction, when its
     * _binding!! accesses would fail.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshRunnable?.let { handler?.removeCallbacks(it) }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so the subscriptions end with the view and are
     * added again for a recreated one.
     */
    override fun initObservers() {

        // Each time the ads state is true, the adapter is fully rebound. The ad load itself
        // happens only once per view model, because the isLoaded flag is set before loadAd and
        // persists across recreated views.
        AppState.adsInitialized.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (!viewModel.isLoaded) {
                    viewModel.isLoaded = true
                    viewModel.adsRecyclerHelper.loadAd(  AdType.wp_recycler_view)
                }
                newsAdapter.notifyDataSetChanged()
            }
        })

        // The page result comes in one of three shapes: empty, a status carrying an index and
        // keyword, or a data payload.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer { r ->

            when (r) {
                is NewsPageArgsEmpty -> updateEmptyState()
                is NewsPageArgsBasic -> {
                    hideLoading()
                    val isOnline = diComponent.internetManager.isInternetConnected()
                    // The no-internet layout appears when the device is offline or the index is 4.
                    // The checks for indexes 1 and 3 below are independent of this one.
                    if (!isOnline || r.index == 4) _binding!!.layoutState.layoutNoInternet.visibility = View.VISIBLE
                    // Index 1 shows the error layout only if the fragment is attached, logs the
                    // keyword, and returns early, so the index 3 check is not reached.
                    if (r.index == 1) {
                        if (isAdded) _binding!!.layoutError.visibility = View.VISIBLE

                        logError(globalContext, "fetchPosts", "onErrorResponse", r.keyword.toString())
                        return@Observer
                    }

                    // Index 3 shows the error layout only in RELATED_NEWS mode and only while the
                    // fragment is attached.
                    if (r.index == 3 && getNavArgs.browsingType == WordpressBrowsingType.RELATED_NEWS && isAdded) _binding!!.layoutError.visibility = View.VISIBLE
                }

                is NewsPageArgsTab -> {
                    // Loading indicators are hidden before the payload is checked, so they clear
                    // even when the data is null.
                    hideLoading()

                    (r.data as List<WPItem>?)?.let { newItems ->
                        // Top 10 tabs show the position of each post
                        if (tab?.subtype != null && tab?.subtype == "top10") newItems.forEach { item ->  item.showSerial = true  }

                        // The error-layout toggle waits until the fragment is resumed, while
                        // submitList below runs at once. An empty list shows the error layout with
                        // the retry text, and a non-empty one hides it and restores the
                        // tap-to-update text.
                        lifecycleScope.launchWhenResumed {
                            if (!isAdded) return@launchWhenResumed
                            if (newItems.isEmpty()) {
                                _binding!!.layoutError.visibility = View.VISIBLE
                                _binding!!.btnTapToUpdate.text = globalContext.resources.getString(R.string.retry)
                            } else {
                                _binding!!.layoutError.visibility = View.GONE
                                _binding!!.btnTapToUpdate.text = globalContext.resources.getString(R.string.tap_to_update)
                            }
                        }
                        // Hands the adapter the whole received list. An empty list clears what is
                        // shown.
                        newsAdapter.submitList(newItems)
                    }
                }
            }
        }
        )

        // Observe the detailViewModel's results to capture the extracted tag IDs.
        detailViewModel.results.observe(viewLifecycleOwner, Observer { r ->
            when (r) {
                is NewsPageArgsEmpty -> updateEmptyState()

                is NewsPageArgsBasic -> {
                    // Unlike the page observer, this path shows no-internet only when offline, and
                    // index 1 just logs without returning.
                    hideLoading()
                    val isOnline = diComponent.internetManager.isInternetConnected()
                    if (!isOnline) _binding!!.layoutState.layoutNoInternet.visibility = View.VISIBLE
                    if (r.index == 3 && getNavArgs.browsingType == WordpressBrowsingType.RELATED_NEWS && isAdded) _binding!!.layoutError.visibility = View.VISIBLE
                    if(r.index == 1)
                        logError(globalContext, "onWordpressDetailErrorResponse", "onErrorResponse", r.keyword.toString())
                }

                is NewsPageArgsTab -> {
                    // The detail payload is a single WPItemDetailContent. Its tags become tagIds,
                    // for example [3, 9] gives "3, 9", and loadPosts(false) then fetches the posts
                    // with those tags, which completes the related-news flow.
                    val data = (r.data as WPItemDetailContent?)
                    if (data != null) {
                        tagIds = data.tags.joinToString()
                        loadPosts(false)
                    }
                }
            }
        })
    }

    /**
     * Must run before the observers deliver data or the user clicks anything, since it creates
     * newsAdapter.
     */
    override fun setupViews() {
        // Auto refresh after 20 minutes
        if (tab?.items == 0) {
            // The main-looper handler runs refresh on the UI thread. It is posted once here, and
            // refresh posts it again, so it repeats every 1,200,000 ms while the fragment lives.
            handler = Handler(Looper.getMainLooper())
            refreshRunnable = Runnable { refresh() }
            handler?.postDelayed(refreshRunnable!!, 20 * 60 * 1000L)

        }


        // If no settings JSON is stored, settings is null and forceShowWpDetails keeps false. If
        // JSON exists, app_settings and wordpress_settings must both be present, or the !! throws
        // NullPointerException.
        val settings = diComponent.preferences.settingJson?.let {
            val customSettings = diComponent.jsonConverter.parseSettings(it)
            customSettings.app_settings!!.wordpress_settings!!
        }

        settings?.let {
            forceShowWpDetails = it.force_show_wp_details
        }


        // Toolbar title depending on the browsing type, author news also shows the author information
        val authorItem = getNavArgs.wpItem
        // When an item was passed in nav args, the toolbar title depends on the mode. Related and
        // topic news use fixed or topic titles, and any other mode shows the item's author name
        // and the author layout.
        if (authorItem != null) {
            _binding!!.toolbar.visibility = View.VISIBLE
            when (getNavArgs.browsingType) {
                WordpressBrowsingType.RELATED_NEWS -> _binding!!.toolbar.title = globalContext.resources.getString(R.string.related_news)
                WordpressBrowsingType.TOPIC_NEWS -> _binding!!.toolbar.title = AppState.selectedTopic?.title
                else -> {
                    _binding!!.toolbar.title = authorItem.author_name
                    _binding!!.layoutAuthor.visibility = View.VISIBLE
                }
            }
        }

        // Runs after the author block, so a non-empty title overrides whatever toolbar title was
        // set there.
        if (!title.isNullOrEmpty()) {
            _binding!!.toolbar.visibility = View.VISIBLE
            _binding!!.toolbar.title = title
        }

        // Activate or deactivate the topic article visibility
        if (tab != null && tab!!.subtype != null) {
            // For "mynews", the chip group is emptied before being rebuilt from the stored custom
            // topics, so a recreated view does not duplicate chips. Each chip gets a
            // TopicClickListener built with the topic, code 2 and this fragment.
            if (tab!!.subtype == "mynews") {
                _binding!!.btnEditTopics.visibility = View.VISIBLE
                _binding!!.layoutMyTopics.visibility = View.VISIBLE

                val customTopics = diComponent.jsonConverter.toCustomTopicList(diComponent.preferences.customTopicsJson)

                customTopics?.let { topics ->
                    _binding!!.chipGroupTopics.removeAllViews()
                    topics.topicList.forEach { topic ->
                        val chip = layoutInflater.inflate(R.layout.view_chip_topic_action, null, false) as Chip
                        chip.text = topic.title
                        chip.setOnClickListener(TopicClickListener(topic, 2, this))
                        _binding!!.chipGroupTopics.addView(chip)
                    }
                }
            } else {
                // Other subtypes hide the edit button. A null subtype leaves both views as the
                // layout defines them.
                _binding!!.btnEditTopics.visibility = View.GONE
            }
        }

        // Tag ids in the my news feature
        if (tab?.subtype == "mynews") {
            // Requires custom topics JSON to be stored for "mynews" tabs; the !! throws otherwise.
            // Each topic's tag_id must be non-null, and the ids are joined as "a, b, c".
            diComponent.preferences.customTopicsJson!!.let {
                val customTopics = diComponent.jsonConverter.toCustomTopicList(it)
                customTopics?.let {
                    tagIds = it.topicList.joinToString { it.tag_id!! }
                }
            }
        }

        // News fragment init:
        val recyclerSocialMediaButtons = diComponent.preferences.settingJson?.let {
            // Same nested settings path as above, with false when no settings JSON exists.
            diComponent.jsonConverter.parseSettings(it).app_settings!!.wordpress_settings!!.recycler_social_media_buttons
        } ?: false

        // The adapter gets the ad helper, the resolved layout type, the shared click action and
        // the social-buttons flag. The last argument is passed as null.
        newsAdapter = WordpressNewsAdapter(
            viewModel.adsRecyclerHelper,
            newsLayoutType,
            itemClickListener,
            recyclerSocialMediaButtons,
            null
        )
        _binding!!.rvNewsWordpress.adapter = newsAdapter
        // With no item animator, the frequent whole-list resubmits from the like, save and share
        // handlers apply without change animations.
        _binding!!.rvNewsWordpress.itemAnimator = null

        // Add pagination listener
        if ((tab?.items == 0 && tab?.subtype != "top10") ||
            getNavArgs.browsingType == WordpressBrowsingType.AUTHOR_NEWS ||
            getNavArgs.browsingType == WordpressBrowsingType.TOPIC_NEWS ||
            !title.isNullOrEmpty()) {
            // Pagination is enabled for tabs whose items count is 0 (except top10), for author and
            // topic news, and for titled lists. Each trigger adds 1 to page and fetches with the
            // current authorId, tagIds and baseUrl, so after the first load the next fetch asks
            // for page 2.
            val paginationListener = PaginationListener(_binding!!.rvNewsWordpress) {
                page ++
                viewModel.fetchWordpressJSON(page, authorId, tagIds, baseUrl, if(getNavArgs.browsingType != WordpressBrowsingType.TOPIC_NEWS) isMyNews else true)

            }
            _binding!!.rvNewsWordpress.addOnScrollListener(paginationListener)
        }

        // Load posts only when nothing is loaded yet
        lifecycleScope.launchWhenResumed {

            // The viewModel outlives the view, so a recreated view with items already loaded does
            // not refetch page 1: its new adapter shows the items held.
            if (viewModel.items.isNotEmpty()) newsAdapter.submitList(viewModel.items.toList())
            // Any held item stops the initial load, so a recreated view only shows the held list.
            if (viewModel.items.toMutableList().isNotEmpty()) return@launchWhenResumed

            // Each mode prepares its own filter before the first fetch. Modes not listed here load
            // nothing.
            when (getNavArgs.browsingType) {
                WordpressBrowsingType.HOME_NEWS -> {
                    loadPosts(false)
                }
                WordpressBrowsingType.AUTHOR_NEWS -> {
                    // A missing item or author leaves authorId at -1 for the fetch.
                    authorId = getNavArgs.wpItem?.author ?: -1
                    loadPosts(false)
                }
                WordpressBrowsingType.RELATED_NEWS -> {
                    if (getNavArgs.browsingType == WordpressBrowsingType.RELATED_NEWS) { /* this immediately replaces the previous baseUrl if this is the related news section */
                        // The nav-arg url becomes baseUrl before the detail request, which takes
                        // it as an argument.
                        baseUrl = getNavArgs.url
                    }

                    // The detail fetch answers through the detailViewModel observer, which sets
                    // tagIds and calls loadPosts. Without an item, loading is hidden and a toast
                    // is shown instead.
                    getNavArgs.wpItem?.let {
                        detailViewModel.fetchWordpressDetailContent(it, baseUrl)
                    } ?: run {
                        hideLoading()
                        context?.let {
                            Toast.makeText(it, it.getString(R.string.something_went_wrong_try_again_later), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                WordpressBrowsingType.TOPIC_NEWS -> {
                    // tagIds is taken from the globally selected topic and is null when no topic
                    // is selected.
                    tagIds = AppState.selectedTopic?.tag_id
                    loadPosts(false)
                }
                else -> {}
            }
        }

        // Each control gets the same listener type with its own integer code.
        // WordpressClickListener receives the fragment and that code to decide the action.
        _binding!!.toolbar.setNavigationOnClickListener(WordpressClickListener(this,  0))
        _binding!!.swipeRefresh.setOnRefreshListener(FeedRefreshListener(this,  25))
        _binding!!.btnTapToUpdate.setOnClickListener(WordpressClickListener(this,  1))
        _binding!!.btnEditTopics.setOnClickListener(WordpressClickListener(this,  2))
        _binding!!.layoutState.btnRetry.setOnClickListener(WordpressClickListener(this,  3))
        _binding!!.layoutState.btnOpenSettings.setOnClickListener(WordpressClickListener(this,  4))
    }

    /**
     * baseUrl is derived in three steps: the tab's first data entry (or the stored topics'
     * base_url for "mynews"), then the nav-arg url for author and topic news, then removal of
     * categories for author news. With isDetails true it stops before fetching, which
     * openRelatedNews relies on.
     */
    fun loadPosts(isDetails: Boolean) {
        tab?.let { currentTab ->
            currentTab.data?.let {
                if (it.isNotEmpty()) {
                    if (currentTab.subtype == "mynews") {
                        // Marks "mynews" so fetches send the flag. A missing topics JSON leaves
                        // baseUrl unchanged, and a null base_url throws on !!.
                        isMyNews = true
                        val topics = diComponent.preferences.topicsJson?.let { json ->
                            diComponent.jsonConverter.toTopics(json)
                        }
                        topics?.let {
                            baseUrl = it.base_url!!
                        }
                    } else {
                        baseUrl = it[0]
                    }
                }
            }
        }

        if (getNavArgs.browsingType == WordpressBrowsingType.AUTHOR_NEWS || getNavArgs.browsingType == WordpressBrowsingType.TOPIC_NEWS) {
            // This overrides any tab-derived value in author and topic modes.
            baseUrl = getNavArgs.url
        }

        // Author news: drop the categories parameter from the url
        if (getNavArgs.browsingType == WordpressBrowsingType.AUTHOR_NEWS) {
            // Worked example: "…posts?categories=5&author=3" gives "…posts?" plus "&author=3",
            // which is "…posts?&author=3". If no "&" follows, substring(-1) throws, and the catch
            // keeps the url unchanged.
            val url = baseUrl
            baseUrl = try {
                var s = url
                val categoriesStart = s.indexOf("categories")
                if (categoriesStart != -1) {
                    val nextParamStart = s.indexOf("&", categoriesStart)
                    val beforeCategories = s.substring(0, categoriesStart)
                    val fromNextParam = s.substring(nextParamStart)
                    s = beforeCategories + fromNextParam
                }
                s
            } catch (e: Exception) {
                url
            }
        }

        if (isDetails) return
        // TOPIC_NEWS always sends true here, and other modes send isMyNews.
        viewModel.fetchWordpressJSON(page, authorId, tagIds, baseUrl, if(getNavArgs.browsingType != WordpressBrowsingType.TOPIC_NEWS) isMyNews else true)
    }

    /**
     * Built when the fragment is constructed and handed to the adapter, so item clicks are routed
     * through it with code 2 back to this fragment.
     */
    val itemClickListener = FragmentNewsClickAction( 2, this)

    /**
     * Handle clicks on posts
     */
    fun onPostClicked(data: WPItem, isDetails: Boolean) {

        // Only posts with a view count are updated. The Gson round trip makes new WPItem objects,
        // so the edit does not mutate the items the adapter already holds. For example, "41"
        // becomes "42". A non-numeric count throws NumberFormatException, which skips both the
        // local change and the server call.
        if (data.my_views != null) {
            try { // Update views count
                val currentList = newsAdapter.currentList
                val type = object : TypeToken<MutableList<WPItem?>?>() { }.type
                val currentListClone: MutableList<WPItem> = Gson().fromJson(Gson().toJson(currentList, type), object: TypeToken<MutableList<WPItem?>?>() { }.type)
                val index = currentListClone.indexOfFirst { it.id == data.id }
                if (index != -1 && index < currentListClone.size) {
                    currentListClone[index].my_views = (data.my_views!!.toInt() + 1).toString()
                    newsAdapter.submitList(currentListClone)
                }
                viewModel.updatePostMetaCategory(data, PostMetaCategoryEnum.VIEW)
            } catch (e: NumberFormatException) {
            }
        } // count as one view


        // Records whether navigation already happened through the nav-arg item, so the fallback
        // routing below is skipped.
        var handled = false
        // The routing pattern used in every branch: if a nav-arg item exists, navigate from
        // fragmentWordpress; otherwise a non-empty title also uses fragmentWordpress; otherwise
        // use the drawer or home destination, whichever is current.
        if (isDetails) {
            progressDialog.show()
            getNavArgs.wpItem?.let {
                navigateTo(R.id.fragmentWordpress, WordpressActions.actionToWordpressDetail( data, baseUrl))/* recursive */
                handled = true
            }
            if (!handled) {
                if (!title.isNullOrEmpty()) {
                    navigateTo(R.id.fragmentWordpress,WordpressActions.actionToWordpressDetail( data, baseUrl))
                    return
                }
                if (findNavController().currentDestination?.id == R.id.fragmentHomeDrawer) {
                    navigateTo(R.id.fragmentHomeDrawer, WordpressActions.actionToWordpressDetail( data, baseUrl))
                } else {
                    navigateTo(R.id.fragmentHome, WordpressActions.actionToWordpressDetail(data, baseUrl))
                }
            }
            return
        }

        if(!data.my_post_type.isNullOrEmpty())
            // "wpyt" posts hide the progress dialog and then open the detail screen with the same
            // routing.
            if (data.my_post_type == "wpyt") {
                progressDialog.hide()
                getNavArgs.wpItem?.let {
                    navigateTo(R.id.fragmentWordpress, WordpressActions.actionToWordpressDetail( data, baseUrl))/* recursive */
                    handled = true
                }
                if (!handled) {
                    if (!title.isNullOrEmpty()) {
                        navigateTo(R.id.fragmentWordpress,WordpressActions.actionToWordpressDetail( data, baseUrl))
                        return
                    }
                    if (findNavController().currentDestination?.id == R.id.fragmentHomeDrawer) {
                        navigateTo(R.id.fragmentHomeDrawer, WordpressActions.actionToWordpressDetail( data, baseUrl))
                    } else {
                        navigateTo(R.id.fragmentHome, WordpressActions.actionToWordpressDetail( data, baseUrl))
                    }
                }
                return
            }

        // "ext" and "wpyt_ext" posts open their permalink through ACTION_VIEW in another app. A
        // null permalink does nothing, and a failure to start the activity is logged rather than
        // thrown.
        if((data.my_post_type == "ext" || data.my_post_type == "wpyt_ext") && !data.my_post_type.isNullOrEmpty()) {
            val permalink = data.my_permalink
            if (permalink != null) {
                // Open the post in the browser
                context?.let { context ->
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(permalink)))
                    } catch (e: Exception) {
                        logError(context, "openBrowser", "Context", e.message.toString())
                        Log.e("openBrowser", e.toString())
                    }
                }
            }
            return
        }

        if (!data.open_inapp.isNullOrEmpty())
            // Only the exact string "true" opens the post in the app. Any other value falls
            // through to the default branch.
            if(data.open_inapp == "true") {
            progressDialog.show()
            getNavArgs.wpItem?.let {
                navigateTo(R.id.fragmentWordpress, WordpressActions.actionToWordpressDetail( data, baseUrl))/* recursive */
                handled = true
            }

            if(!handled) {
                if (!title.isNullOrEmpty()) {
                    navigateTo(R.id.fragmentWordpress,WordpressActions.actionToWordpressDetail( data, baseUrl))
                    return
                }
                if (findNavController().currentDestination?.id == R.id.fragmentHomeDrawer) {
                    navigateTo(R.id.fragmentHomeDrawer, WordpressActions.actionToWordpressDetail( data, baseUrl))
                } else {
                    navigateTo(R.id.fragmentHome, WordpressActions.actionToWordpressDetail( data, baseUrl))
                }
            }

            return
        }

        // ELSE
        progressDialog.hide()

        getNavArgs.wpItem?.let {
            // In the default branch, forceShowWpDetails picks the detail screen; otherwise the
            // post opens in the web view with baseUrl.
            val action: NavDirections = if(forceShowWpDetails) { WordpressActions.actionToWordpressDetail( data, baseUrl)} else { ActionGlobalFragmentWebView( baseUrl, data) }
            navigateTo(R.id.fragmentWordpress, action)/* recursive */
            handled = true
        }

        if (!handled) {
            if (!title.isNullOrEmpty()) {
                val action: NavDirections = if(forceShowWpDetails) { WordpressActions.actionToWordpressDetail( data, baseUrl)} else { ActionGlobalFragmentWebView( baseUrl, data) }
                navigateTo(R.id.fragmentWordpress, action)
                return/* recursive */
            }

            if (findNavController().currentDestination?.id == R.id.fragmentHomeDrawer) {
                val action: NavDirections = if(forceShowWpDetails) { WordpressActions.actionToWordpressDetail( data, baseUrl)} else { ActionGlobalFragmentWebView( baseUrl, data) }
                navigateTo(R.id.fragmentHomeDrawer, action)


            } else {
                val action: NavDirections = if(forceShowWpDetails) { WordpressActions.actionToWordpressDetail( data, baseUrl)} else { ActionGlobalFragmentWebView( baseUrl, data) }
                navigateTo(R.id.fragmentHome, action)
            }
        }

    }

    /**
     * Auto Refresh function
     */
    fun refresh() {
        // Resets paging and clears both the adapter and the view model's held items, so the fetch
        // that follows starts the feed again from page 1.
        page = 1
        _binding!!.layoutState.progressLoading.visibility = View.VISIBLE
        newsAdapter.submitList(null)
        viewModel.nextItemId = 1
        viewModel.items.clear()
        _binding!!.layoutEmpty.visibility = View.GONE
        viewModel.fetchWordpressJSON(page, authorId, tagIds, baseUrl, if(getNavArgs.browsingType != WordpressBrowsingType.TOPIC_NEWS) isMyNews else true)
        _binding!!.btnTapToUpdate.visibility = View.GONE
        // Removing before reposting keeps at most one pending refresh. When the timer was never
        // set up, both calls do nothing.
        refreshRunnable?.let { handler?.removeCallbacks(it) }
        refreshRunnable?.let { handler?.postDelayed(it, 20 * 60 * 1000L) }
    }

    /**
     * Clears every loading and placeholder state, including the swipe spinner.
     */
    fun hideLoading() {
        _binding!!.swipeRefresh.setRefreshing(false)
        _binding!!.layoutEmpty.visibility = View.GONE
        _binding!!.layoutState.layoutNoInternet.visibility = View.GONE
        _binding!!.layoutState.progressLoading.visibility = View.GONE
    }

    private fun updateEmptyState() {
        // The empty layout is shown only when no posts are displayed, so an empty result never
        // hides items already on screen.
        if (newsAdapter.currentList.isEmpty()) {
            _binding!!.layoutError.visibility = View.GONE
            _binding!!.layoutEmpty.visibility = View.VISIBLE
        }
    }

    /*
        HELPER FUNCTIONS
    */

    fun updateDislike(data: WPItem) {
        // A null count returns before any server call or UI change. A non-numeric count is treated
        // as 1.
        val currentDislikes = try {
            data.my_unlikes?.toInt() ?: return
        } catch (e: NumberFormatException) {
            1 // Default to 1 if the count is invalid
        }

        // isDisLike already holds the new state, so "7" becomes "8" when set and "6" when cleared.
        val updatedDislikes = if (data.isDisLike) currentDislikes + 1 else currentDislikes - 1
        // Server API CALL
        viewModel.updatePostMetaCategory(data, PostMetaCategoryEnum.DISLIKE)

        val currentList = newsAdapter.currentList
        val type = object : TypeToken<MutableList<WPItem?>?>() { }.type
        val currentListClone: MutableList<WPItem> = Gson().fromJson(Gson().toJson(currentList, type), object: TypeToken<MutableList<WPItem?>?>() { }.type)
        val index = currentListClone.indexOfFirst { it.id == data.id }

        // The index comes from the cloned list. The clone's like flag is cleared and its dislike
        // state and count are updated before the copy is submitted.
        currentListClone[index].isLike = false
        currentListClone[index].isDisLike = data.isDisLike
        currentListClone[index].my_unlikes = updatedDislikes.toString()

        newsAdapter.submitList(currentListClone.toMutableList())
    }

    fun updateLike(data: WPItem) {
        // Same contract as updateDislike: a null count returns early, and a non-numeric one is
        // treated as 1.
        val currentLikes = try {
            data.my_likes?.toInt() ?: return
        } catch (e: NumberFormatException) {
            1 // Default to 1 if the count is invalid
        }

        // isLike already holds the new state, so "10" becomes "11" when set and "9" when cleared.
        val updatedLikes = if (data.isLike) currentLikes + 1 else currentLikes - 1
        // Server CALL API
        viewModel.updatePostMetaCategory(data, PostMetaCategoryEnum.LIKES)

        val currentList = newsAdapter.currentList
        val type = object : TypeToken<MutableList<WPItem?>?>() { }.type
        val currentListClone: MutableList<WPItem> = Gson().fromJson(Gson().toJson(currentList, type), object: TypeToken<MutableList<WPItem?>?>() { }.type)
        val index = currentListClone.indexOfFirst { it.id == data.id }

        // The clone's dislike flag is cleared, and its like state and count are updated before
        // resubmitting.
        currentListClone[index].isDisLike = false
        currentListClone[index].isLike = data.isLike
        currentListClone[index].my_likes = updatedLikes.toString()

        newsAdapter.submitList(currentListClone.toMutableList())
    }

    /**
     * Opens a related-news list for the post. If baseUrl still has its initial value,
     * loadPosts(true) derives it without fetching, so the action carries a usable url.
     */
    fun openRelatedNews(data: WPItem) {

        progressDialog.show()
        if (baseUrl == "") loadPosts(true)

        if (title.isNullOrEmpty()) {
            // Without a title and outside fragmentWordpress, navigation starts from the current
            // drawer or home destination. Every other case navigates from fragmentWordpress.
            if (findNavController().currentDestination?.id != R.id.fragmentWordpress) {
                if (findNavController().currentDestination?.id == R.id.fragmentHomeDrawer) {
                    navigateTo(R.id.fragmentHomeDrawer, WordpressActions.actionToWordpress( data, WordpressBrowsingType.RELATED_NEWS, baseUrl))
                    return
                } else {
                    navigateTo(R.id.fragmentHome, WordpressActions.actionToWordpress( data, WordpressBrowsingType.RELATED_NEWS, baseUrl))
                    return
                }
            }
        }

        navigateTo(R.id.fragmentWordpress, WordpressActions.actionToWordpress( data, WordpressBrowsingType.RELATED_NEWS, baseUrl))
    }

    /**
     * The baseUrl parameter shadows the property, and null falls back to the fragment's baseUrl.
     * The record is keyed by the post id as a string and stamped with the current time in
     * milliseconds.
     */
    fun saveItem(data: WPItem, baseUrl: String?, showToast: Boolean) {
        // NULLABLE BASE URL
        val baseurl = baseUrl ?: this.baseUrl
        val id = data.id.toString()
        val dateSaved = System.currentTimeMillis()
        val item = SavedTable(id, dateSaved, "wpItem", baseurl, data)

        // The saved state is toggled inside the repository callback. An unsaved post is inserted
        // and flagged saveArticle true, and a saved one is deleted and flagged false. The cloned
        // list is resubmitted either way, and the toast appears only when showToast is set.
        diComponent.savedRepository.getSavedId(item.id) { isSaved ->
            val currentList = newsAdapter.currentList
            val type = object : TypeToken<MutableList<WPItem?>?>() { }.type
            val currentListClone: MutableList<WPItem> = Gson().fromJson(Gson().toJson(currentList, type), object: TypeToken<MutableList<WPItem?>?>() { }.type)
            val index = currentListClone.indexOfFirst { it.id == data.id }
            if (!isSaved) {
                if (showToast) context?.let {
                    Toast.makeText(it, it.getString(R.string.news_article_saved), Toast.LENGTH_LONG).show()
                }

                diComponent.savedRepository.insertSaved(item)
                currentListClone[index].saveArticle = true
            } else {
                if (showToast) context?.let {
                    Toast.makeText(it, it.getString(R.string.news_article_removed), Toast.LENGTH_LONG).show()
                }
                diComponent.savedRepository.deleteSaved(item)
                currentListClone[index].saveArticle = false
            }
            newsAdapter.submitList(currentListClone.toMutableList())
        }
    }

    fun shareItem(data: WPItem) {
        // A null or non-numeric share count returns before the local update, the server call and
        // the share sheet.
        val currentShares = try {
            data.my_shares?.toInt() ?: return
        } catch (e: NumberFormatException) {
            return
        }

        try { // Update shares count
            val currentList = newsAdapter.currentList
            val type = object : TypeToken<MutableList<WPItem?>?>() { }.type
            val currentListClone: MutableList<WPItem> = Gson().fromJson(Gson().toJson(currentList, type), object: TypeToken<MutableList<WPItem?>?>() { }.type)
            val index = currentListClone.indexOfFirst { it.id == data.id }
            // For example, "3" becomes "4" on the clone, which is then submitted.
            currentListClone[index].my_shares = (currentShares + 1).toString()
            newsAdapter.submitList(currentListClone)
        } catch (e: NumberFormatException) {
        }

        // The server update runs even if the post has no title or permalink. The share sheet opens
        // only when both are non-null.
        viewModel.updatePostMetaCategory(data, PostMetaCategoryEnum.SHARE)

        data.title?.let { title ->
            data.my_permalink?.let { url ->
                shareLink(this, title, url)
            }
        }
    }

}
