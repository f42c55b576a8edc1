/*
 * Loads the detail of one WordPress item for a WordpressDetailViewModel and reports the outcome
 * through its results. It splits the given URL into a service base URL and a REST route, and
 * checks connectivity. It then calls the detail endpoint with the route and the item's id, and
 * passes the response to handleDetailResponse. Progress and failures are both posted to results:
 * it is set empty first, then to a message with an index if the device is offline or the call
 * throws.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail

import android.net.Uri
import android.util.Log
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import java.io.IOException
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import com.ellevo.urdu.helper.extensions.logError

suspend fun WordpressDetailViewModel.loadWordpressDetail(url: String, item: WPItem) {
    var data = url
    Log.d("Magic", "fetchWordpressDetailContent: a) $data")
    var wordPressCategory: String? = null

    val uri = Uri.parse(data)
    // A URL containing "topnews" uses the fixed posts route; any other URL uses its last path
    // segment. For example, a URL ending in /news/sports?p=1 gives route "sports" and base URL
    // ending in /news/.
    when (true) {
        data.contains("topnews", false) -> wordPressCategory = "wp-json/wp/v2/posts"
        else -> wordPressCategory = uri.lastPathSegment
    }
    wordPressCategory?.let {
        // The URL up to its last occurrence of the category, with no query, is the service base URL.
        data = data.substringBefore('?').substringBeforeLast(it)
    }
    // Results are reset to empty before any check, so observers see the new load start.
    results.value = NewsPageArgsEmpty()
    try {
        val component = diComponent
        if (!component.internetManager.isInternetConnected()) {
            results.value = NewsPageArgsBasic("No Internet Connection", 1)
            return
        }
        val apiClientFactory = component.apiClientFactory
        val service = apiClientFactory.create(data)
        val response = service.getWordpressDetailContentApi(wordPressCategory, item.id.toString())
        WordpressDetailViewModel.handleDetailResponse(this, response)

    } catch (e: Throwable) {
        logError(
            app,
            "fetchWordpressDetailContent",
            "Throwable",
            e.toString()
        )
        // An IOException is reported with index 1. Any other throwable, such as a failed response
        // conversion, gets only the message.
        if (e is IOException) {
            results.value = NewsPageArgsBasic("Network Error", 1)
        } else {
            results.value = NewsPageArgsBasic("Type Conversion Error")
        }
    }
}
