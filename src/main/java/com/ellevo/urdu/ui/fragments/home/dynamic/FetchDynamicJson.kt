/*
 * Splits a URL into a base URL, its last path segment and a map of query parameters, then posts an
 * empty page state. It then fetches the page through an API client built for that base and hands
 * the response to handleDynamicResponse. Every failure ends as a NewsPageArgsBasic posted to
 * result, while coroutine cancellation is rethrown.
 */
package com.ellevo.urdu.ui.fragments.home.dynamic

import android.net.Uri
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import com.ellevo.urdu.helper.extensions.logError
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException

suspend fun DynamicViewModel.fetchDynamicJSON(url: String) {
    val parts = Uri.parse(url)
    val endPath = parts.lastPathSegment!!
    // Example: a URL ending in /api/page?x=1 gives the segment page, a base ending in /api/ and
    // the query map {x=1}.
    val baseUrl = url.substringBefore('?').substringBeforeLast(endPath)
    val query = HashMap<String, String>()
    parts.queryParameterNames.forEach { name ->
        query[name] = parts.getQueryParameter(name)!!
    }
    result.postValue(NewsPageArgsEmpty())
    try {
        if (!diComponent.internetManager.isInternetConnected()) {
            result.postValue(NewsPageArgsBasic("No Internet Connection", 1))
            return
        }
        val response = diComponent.apiClientFactory.create(baseUrl).getDynamicApi(endPath, query)
        handleDynamicResponse(response)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        logError(app, "fetchDynamicJSON", "Throwable", e.toString())
        if (e is SSLHandshakeException || e is SocketTimeoutException) {
            result.postValue(NewsPageArgsBasic("Network Error", 4))
        } else if (e is IOException) {
            result.postValue(NewsPageArgsBasic("Network Error", 1))
        } else {
            result.postValue(NewsPageArgsBasic("Type Conversion Error"))
        }
    }
}
