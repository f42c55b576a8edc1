/*
 * Runs a paged post search against the URL from the navigation arguments and shows the results
 * together with the stored recent searches. Queries and page requests go to SearchViewModel
 * through fetchSearchJSON. Its results LiveData returns one of three NewsPageArgs shapes, and each
 * shape switches the loading, error, empty and list views. Scrolling raises pageNumber, and
 * resetSearch sets it back to 1 and clears the view model's items before fetching again. Like,
 * dislike and share clicks send the change to the view model, then submit an edited copy of its
 * item list to the adapter.
 */
package com.ellevo.urdu.ui.fragments.home.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import app.science.news.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.adapters.recyclerView.WordpressNewsAdapter
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentSearchBinding
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.extensions.shareLink
import app.ui.FragmentNewsClickAction
import app.network.NewsPageArgs
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import pagination.PaginationListener
import searchadapter.SearchAdapter
import searchpage.SearchClickListener
import searchpage.SearchListener
import searchpage.SearchNavArgs

class FragmentSearch : BaseFragment<FragmentSearchBinding>(R.layout.fragment_search) {

    /**
     * Kept lazy because recentSearchListener is declared further down; a plain initializer here
     * would run before that property is set.
     */
    private val adapterSearch by lazy { SearchAdapter(recentSearchListener) }
    private val args by navArgs<SearchNavArgs>()
    private val viewModel by viewModels<SearchViewModel> {
        viewModelFactory { initializer { SearchViewModel(diComponent, requireActivity().application as App) } }
    }
    /**
     * Assigned in onViewCreated, so the click handlers and resetSearch throw if they run before
     * the view exists.
     */
    private lateinit var adapter: WordpressNewsAdapter
    /**
     * Page passed to the next fetch. The scroll listener raises it, resetSearch sets it back to 1,
     * and performSearch sends it unchanged.
     */
    private var pageNumber = 1
    /**
     * performSearch takes its query as a parameter and never writes this field, so pagination and
     * refresh search with whatever value this field holds.
     */
    var searchQuery = ""

    private val queryListener = SearchListener(this)
    private val itemListener = FragmentNewsClickAction(1, this)
    private val recentSearchListener = SearchListener(this)

    override fun onViewCreated(view: View) {
        toggleKeyboard(true)

        // Each !! throws if the stored settings JSON or any nested settings object is null.
        val socialPostMetaUrls = diComponent.jsonConverter
            .parseSettings(diComponent.preferences.settingJson!!)
            .app_settings!!.wordpress_settings!!.recycler_social_media_buttons
        val preferences = diComponent.preferences
        // Falls back to style 1 when no news style has been stored.
        val newsViewType = preferences.sharedPreferences.getInt(preferences.newsStyleKey, 1)

        adapter = WordpressNewsAdapter(
            null,
            newsViewType,
            itemListener,
            socialPostMetaUrls,
            null
        )
        binding.rvNewsSearch.adapter = adapter
        binding.rvNewsSearch.itemAnimator = null

        val recyclerView = binding.rvNewsSearch
        // The page number is raised before the fetch, so the first load-more asks for page 2.
        recyclerView.addOnScrollListener(PaginationListener(recyclerView) {
            pageNumber++
            viewModel.fetchSearchJSON(pageNumber, args.completeUrl, searchQuery)
        })

        binding.rvRecentSearch.adapter = adapterSearch

        diComponent.savedRepository
            .searchLiveData
            .observe(viewLifecycleOwner) { recentSearches ->
                adapterSearch.submitList(recentSearches)

                // The recent-search section shows only when there are recent searches.
                if (recentSearches.isNotEmpty()) {
                    binding.layoutRecentSearch.visibility = View.VISIBLE
                } else {
                    binding.layoutRecentSearch.visibility = View.GONE
                }
            }

        viewModel.results.observe(viewLifecycleOwner) { result: NewsPageArgs ->

            when (result) {
                is NewsPageArgsEmpty -> {
                    // An empty result is the loading state: it shows the spinner and hides the
                    // hint and no-results text.
                    binding.progressSearch.visibility = View.VISIBLE
                    binding.layoutSearchHint.visibility = View.GONE
                    binding.tvNoResults.visibility = View.GONE
                }
                is NewsPageArgsBasic -> {
                    hideLoadingState()

                    // hideLoadingState has just hidden the no-internet panel, so it reappears only
                    // when the device is offline or the result index is 4.
                    if (!diComponent.internetManager
                            .isInternetConnected()
                        || result.index == 4
                    ) {
                        binding.layoutStates.layoutNoInternet.visibility = View.VISIBLE
                    }

                    // Index 1 logs the error, with the keyword text as the message.
                    if (result.index == 1) {
                        logError(
                            requireContext(),
                            "fetchPosts",
                            "onErrorResponse",
                            result.keyword.toString()
                        )
                    }
                }
                is NewsPageArgsTab -> {
                    hideLoadingState()

                    (result.data as List<WPItem>?)?.let { posts ->
                        if (!isHidden) {
                            if (posts.isEmpty()) {
                                binding.tvNoResults.visibility = View.VISIBLE
                            } else {
                                binding.tvNoResults.visibility = View.GONE
                            }
                        }

                        adapter.submitList(posts)
                    }
                }
            }
        }

        binding.btnSearchBack.setOnClickListener(SearchClickListener(this, 0))

        binding.swipeRefreshSearch.setOnRefreshListener {
            resetSearch()
        }

        binding.searchViewSearch.setOnQueryTextListener(queryListener)

        binding.layoutRecentSearch.setOnClickListener(SearchClickListener(this, 1))

        binding.layoutStates.btnRetry.setOnClickListener(SearchClickListener(this, 2))

        binding.layoutStates.btnSettings.setOnClickListener(SearchClickListener(this, 3))
    }

    /**
     * Showing forces the soft keyboard open, then asks for search focus 500 ms later on the main
     * looper, and only if the fragment is still visible then. Hiding does nothing while the
     * fragment is hidden.
     */
    fun toggleKeyboard(show: Boolean) {
        if (show) {
            requireActivity().apply {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (!isHidden) binding.searchViewSearch.requestFocus()
            }, 500)
        } else {
            if (isHidden) return

            binding.searchViewSearch.clearFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.searchViewSearch.windowToken, 0)
        }
    }

    /**
     * Returns early when my_likes is null. For example, "10" with isLike true becomes 11, and with
     * isLike false it becomes 9. The server update goes out before the list is rebuilt.
     */
    fun onLikeClick(wpItem: WPItem) {
        val count = wpItem.my_likes?.toInt() ?: return
        val updatedCount = count + if (wpItem.isLike) 1 else -1
        viewModel.updatePostMetaCategory(wpItem, PostMetaCategoryEnum.LIKES)

        // Copy the posts through JSON before editing them
        val posts = viewModel.getSearchItem()
        val jsonWpItem = Gson().toJson(posts, object : TypeToken<List<WPItem>>() {}.type)
        // Gson builds new WPItem objects from the JSON, so the edits below leave the list from
        // getSearchItem() and the items already shown unchanged.
        val listWpItem = Gson().fromJson<MutableList<WPItem>>(jsonWpItem, object : TypeToken<List<WPItem>>() {}.type)

        val index = listWpItem.indexOfFirst { item -> item.id == wpItem.id }
        // Liking clears the dislike flag in the copied item.
        listWpItem[index].isDisLike = false
        listWpItem[index].isLike = wpItem.isLike
        listWpItem[index].my_likes = updatedCount.toString()

        // toList passes a fresh list instance to submitList.
        adapter.submitList(listWpItem.toList())
    }

    fun onDislikeClick(wpItem: WPItem) {
        // Same count rule as onLikeClick, applied to my_unlikes and isDisLike. For example, "3"
        // with isDisLike true becomes 4.
        val count = wpItem.my_unlikes?.toInt() ?: return
        val updatedCount = count + if (wpItem.isDisLike) 1 else -1
        viewModel.updatePostMetaCategory(wpItem, PostMetaCategoryEnum.DISLIKE)

        // Copy the posts through JSON before editing them
        val posts = viewModel.getSearchItem()
        val jsonWpItem = Gson().toJson(posts, object : TypeToken<List<WPItem>>() {}.type)
        val listWpItem = Gson().fromJson<MutableList<WPItem>>(jsonWpItem, object : TypeToken<List<WPItem>>() {}.type)

        val index = listWpItem.indexOfFirst { item -> item.id == wpItem.id }
        // Disliking clears the like flag in the copied item.
        listWpItem[index].isLike = false
        listWpItem[index].isDisLike = wpItem.isDisLike
        listWpItem[index].my_unlikes = updatedCount.toString()

        adapter.submitList(listWpItem.toList())
    }

    fun onShareClick(wpItem: WPItem) {
        // Shares only ever go up by one, so "5" becomes "6". Nothing happens when my_shares is
        // null.
        val count = wpItem.my_shares?.toInt() ?: return
        val incrementedCount = count + 1
        // Copy the posts through JSON before editing them
        val posts = viewModel.getSearchItem()
        val jsonWpItem = Gson().toJson(posts, object : TypeToken<List<WPItem>>() {}.type)
        val listWpItem = Gson().fromJson<MutableList<WPItem>>(
            jsonWpItem,
            object : TypeToken<List<WPItem>>() {}.type
        )
        val index = listWpItem.indexOfFirst { item -> item.id == wpItem.id }
        listWpItem[index].my_shares = incrementedCount.toString()
        // The list is updated before the server call and the share sheet.
        adapter.submitList(listWpItem)

        viewModel.updatePostMetaCategory(wpItem, PostMetaCategoryEnum.SHARE)

        // The count is updated even when there is no title or permalink to share.
        if (wpItem.title != null && wpItem.my_permalink != null) {
            shareLink(this, wpItem.title, wpItem.my_permalink)
        }
    }

    fun onSaveClick(wpItem: WPItem, isDisplaySnackBar: Boolean) {
        // Keyed by the post id as a string and stamped with the current time. It also stores the
        // search URL and the whole item.
        val savedTable = SavedTable(
            wpItem.id.toString(),
            System.currentTimeMillis(),
            "wpItem",
            args.completeUrl,
            wpItem
        )

        // Inserts only when the id is not stored yet, so saving again is skipped and the toast
        // appears only on the first save.
        diComponent.savedRepository.getSavedId(savedTable.id) { isExist ->
            if (!isExist) {
                if (isDisplaySnackBar) context?.let { ctx ->
                    Toast.makeText(ctx, ctx.getString(R.string.news_article_saved), Toast.LENGTH_LONG).show()
                }
                diComponent.savedRepository.insertSaved(savedTable)
            }
        }
    }

    fun performSearch(query: String) {
        binding.layoutSearchHint.visibility = View.GONE
        // Uses the current page number without resetting it or the stored items.
        viewModel.fetchSearchJSON(pageNumber, args.completeUrl, query)
    }

    /**
     * Restarts the search at page 1 with searchQuery. Clearing both the adapter and the view
     * model's searchItems stops old pages from mixing with the new results.
     */
    fun resetSearch() {
        pageNumber = 1
        binding.layoutStates.progressLoading.visibility = View.VISIBLE
        adapter.submitList(null)
        viewModel.searchItems.clear()
        viewModel.fetchSearchJSON(pageNumber, args.completeUrl, searchQuery)
    }

    /**
     * Called for every non-empty result. It stops the refresh spinner, shows the list container
     * and hides the hint, both progress views and the no-internet panel.
     */
    private fun hideLoadingState() {
        binding.swipeRefreshSearch.isRefreshing = false
        binding.progressSearch.visibility = View.GONE
        binding.swipeRefreshSearch.visibility = View.VISIBLE
        binding.layoutSearchHint.visibility = View.GONE
        binding.layoutStates.progressLoading.visibility = View.GONE
        binding.layoutStates.layoutNoInternet.visibility = View.GONE
    }
}
