package com.ellevo.urdu.ui.fragments.home.dynamic

import adapters.DynamicSectionAdapter
import android.net.Uri
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import app.science.news.R
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSON
import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSONItem
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModel
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModelFactory
import databinding.FragmentDynamicBinding

/**
 * A home tab of the dynamic type ("argTab"): the sections of its dynamic JSON in order, each stories or WordPress
 * section loading its own content (DynamicSectionCallback), each nav section shown by FragmentDynamicNav.
 */
class FragmentDynamic : BaseFragment<FragmentDynamicBinding>(R.layout.fragment_dynamic) {
    private val viewModel: DynamicViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }

    // Sends the likes, dislikes and shares of the WordPress sections' rows (WordpressNewsAdapter, kind 0)
    val postMetaViewModel: WordpressViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }

    val showActions by lazy {
        diComponent.jsonConverter.parseSettings(diComponent.preferences.settingJson!!).app_settings!!.wordpress_settings!!.recycler_social_media_buttons
    }
    var items: List<DynamicSection> = emptyList()
    private val adapter by lazy { DynamicSectionAdapter(this) }

    fun dynamicItems() = items

    fun dynamicAdapter() = adapter

    override fun onViewCreated(view: View) {
        binding.recyclerView.adapter = adapter
        binding.retryButton.setOnClickListener { load() }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            binding.progressBar.isVisible = result is NewsPageArgsEmpty
            binding.errorView.isVisible = result is NewsPageArgsBasic
            binding.errorText.text = result.keyword
            if (result is NewsPageArgsTab) showSections(result.data as DynamicJSON)
        }
        if (viewModel.result.value == null) load()
    }

    private fun load() {
        BundleCompat.getParcelable(requireArguments(), "argTab", Tab::class.java)?.data?.firstOrNull()?.let { viewModel.load(it) }
    }

    private fun showSections(page: DynamicJSON) {
        items = page.map { DynamicSection(it) }
        adapter.submitList(items)
        items.forEach { loadSection(it.item) }
    }

    // The section's URL is split as the other feeds split theirs: the last path segment, its query, the rest
    private fun loadSection(item: DynamicJSONItem) {
        val url = item.data.firstOrNull() ?: return
        val uri = Uri.parse(url)
        val path = uri.lastPathSegment ?: return
        val query = HashMap<String, String>()
        uri.queryParameterNames.forEach { query[it] = uri.getQueryParameter(it)!! }
        val api = diComponent.apiClientFactory.create(url.replace(path, ""))
        when (item.section) {
            "stories" -> api.getStoryApiCall(path, query).enqueue(DynamicSectionCallback(this, item.title, 0))
            "wordpress" -> api.getWordpressApiCall(path, query, 1, null).enqueue(DynamicSectionCallback(this, item.title, 1))
        }
    }

    // The nav sections' screens live in the list's rows, which go with this view
    override fun onDestroyView() {
        childFragmentManager.run { fragments.forEach { beginTransaction().remove(it).commitNowAllowingStateLoss() } }
        super.onDestroyView()
    }
}
