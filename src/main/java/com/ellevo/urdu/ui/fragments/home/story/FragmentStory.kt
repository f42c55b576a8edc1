/*
 * Shows a list of stories, which either come ready in the navigation args or are fetched from the
 * first URL in the tab's data, with the response going to StoryLoadCallback. The retry button and
 * the adapter's retry hook both call loadStoryData again, which re-reads the args and re-sends the
 * request.
 */
package com.ellevo.urdu.ui.fragments.home.story

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.science.news.R
import args.FragmentStoryArgs
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import java.util.HashMap
import databinding.FragmentStoryBinding
import adapters.StoryAdapter

class FragmentStory : BaseFragment<FragmentStoryBinding>(R.layout.fragment_story) {

    private val navArgs: FragmentStoryArgs by navArgs()

    /**
     * Passed to the adapter as a function reference so its items can start a reload.
     */
    private val onRetry = ::loadStoryData
    val adapterStories by lazy { StoryAdapter(onRetry) }

    override fun onViewCreated(view: View) {
        binding.apply {

            recyclerView.adapter = adapterStories

            loadStoryData()

        }.setupListeners()
    }

    private fun FragmentStoryBinding.setupListeners() {

        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        errorView.retryButton.setOnClickListener {
            loadStoryData()
        }
        errorView.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

    }

    fun loadStoryData() {
        binding.apply {

            val args = navArgs

            toolbar.title = args.title
            // A home or drawer tab gives no title: its page has no toolbar of its own, nor a back arrow or close that pops home
            toolbar.isVisible = args.title.isNotEmpty()
            errorView.closeButton.isVisible = toolbar.isVisible

            // Given stories are shown directly, without touching the progress bar or the error
            // view.
            if (args.stories != null) {
                adapterStories.submitStories(args.stories!!)
            } else {

                // Before a request, the progress bar is shown and any earlier error is hidden.
                progressBar.visibility = View.VISIBLE
                errorView.root.visibility = View.GONE

                // Only the first data entry is used, and without a tab or data no request is made.
                args.tab?.data?.get(0)?.let { siteUrl ->

                    val uri = Uri.parse(siteUrl)
                    val keyword = uri.lastPathSegment!!
                    // Same split as in search: the last path segment is the endpoint and
                    // everything before it is the base URL.
                    val siteUrlBody = siteUrl.substringBefore('?').substringBeforeLast(keyword)

                    val options = HashMap<String, String>()
                    for (paramName in uri.queryParameterNames) {
                        options[paramName] = uri.getQueryParameter(paramName)!!
                    }

                    // The keyword is the path and the options the query; enqueue runs the call asynchronously.
                    diComponent.apiClientFactory.create(siteUrlBody).getStoryApiCall(
                        keyword, options
                    ).enqueue(StoryLoadCallback(this@FragmentStory))

                }

            }

        }
    }

}
