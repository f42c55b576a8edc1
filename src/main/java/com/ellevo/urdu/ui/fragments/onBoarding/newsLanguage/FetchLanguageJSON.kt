/*
 * Fetches the news-language JSON from a URL and reports each stage on the view model's event bus.
 * An empty event is posted first, then either an error event or whatever
 * handleLanguageJSONResponse posts for the response. The URL is split so its last path segment
 * becomes the request path and the rest becomes the client base URL. The file also supplies the
 * fragment-scoped view model accessor.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.retrofit.RetrofitClient
import java.io.IOException
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty

internal suspend fun fetchLanguageJSON(
    viewModel: NewsLanguageViewModel,
    cleanedUrl: String,
    isUpdating: Boolean
) {
    // The URL must have a path segment for the !! to hold, and this runs before the try block, so
    // a failure here reaches the caller rather than the event bus.
    val eventBus = viewModel.eventBus
    // The last path segment is requested; the rest of the URL serves as the client's base
    val path = Uri.parse(cleanedUrl).lastPathSegment!!
    // For example, "a/b/lang.json" gives the segment "lang.json" and baseUrl "a/b/".
    val baseUrl = cleanedUrl.replace(path, "")
    // Stored on the shared RetrofitClient before the request, in addition to being passed to the
    // client factory below.
    RetrofitClient.languageBaseUrl = baseUrl
    // The fragment shows its loading state on this event.
    eventBus.setValue(NewsPageArgsEmpty())
    val diComponent: DIComponent = viewModel.diComponent
    try {
        val networkMonitor = diComponent.internetManager
        if (!networkMonitor.isInternetConnected()) {
            // Index 1 makes the fragment log the keyword and open the no-internet sheet.
            eventBus.setValue(
                NewsPageArgsBasic(
                    "No Internet Connection",
                    1
                )
            )
            return
        }
        val jsonService = diComponent.apiClientFactory.create(baseUrl)
        val response = jsonService.getLanguageApi(path)
        NewsLanguageViewModel.handleLanguageJSONResponse(viewModel, response, isUpdating)

    } catch (throwable: Throwable) {
        logError(viewModel.app, "fetchLanguageJSON", "Throwable", throwable.toString())
        // An IOException takes the same index-1 route as no connection, so the user sees the
        // no-internet sheet. Any other throwable posts a keyword with NewsPageArgsBasic's default
        // index, which the fragment treats as a stop-loading event.
        if (throwable is IOException) {
            eventBus.setValue(
                NewsPageArgsBasic(
                    "Exception/Malformed",
                    1
                )
            )
        } else {
            eventBus.setValue(
                NewsPageArgsBasic(
                    "Type Conversion Error"
                )
            )
        }
    }
}

/** The fragment's NewsLanguageViewModel, made with its (DIComponent, App) constructor on first use. */
fun Fragment.newsLanguageViewModel(): NewsLanguageViewModel = ViewModelProvider(this, viewModelFactory {
    initializer { NewsLanguageViewModel(DIComponent(), requireActivity().application as App) }
})[NewsLanguageViewModel::class.java]
