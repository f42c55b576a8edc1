/*
 * Runs a search for one page and query. The site URL is split into a base URL, an endpoint keyword
 * and query options, and results is cleared. When online, the search API response goes to
 * handleSearchResponse; being offline or a failure becomes a message result.
 */
package com.ellevo.urdu.ui.fragments.home.search

import android.net.Uri
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import com.ellevo.urdu.helper.extensions.logError
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException

suspend fun SearchViewModel.fetchSearchJsonBody(
    siteUrl: String,
    page: Int,
    query: String
) {
    val uri = Uri.parse(siteUrl)
    // The last path segment is the endpoint, the rest is used as the base URL
    val keyword = uri.lastPathSegment!!
    // For example, base/wp/search?a=1 gives the keyword search and the body base/wp/.
    val siteUrlBody = siteUrl.substringBefore('?').substringBeforeLast(keyword)

    val options = HashMap<String, String>()
    for (paramName in uri.queryParameterNames) {
        options[paramName] = uri.getQueryParameter(paramName)!!
    }
    results.value = NewsPageArgsEmpty()
    diComponent.run {
        try {
            internetManager.run {
                if (isInternetConnected()) {
                    apiClientFactory.create(siteUrlBody).getSearchApi(keyword, options,page, query)
                        .let { response ->
                            handleSearchResponse(response)
                        }
                } else {
                    results.value = NewsPageArgsBasic("No Internet Connection", 1)
                }
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error.
            if (t is CancellationException) throw t
            logError(app, "fetchWordpressJSON", "Throwable", t.toString())
            if (t is IOException) results.value = NewsPageArgsBasic("Network Error", 1)
            else results.value = NewsPageArgsBasic("Type Conversion Error")
        }
    }
}
