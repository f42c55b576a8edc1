/*
 * Fetches the app settings in a coroutine and reports each stage through events. An empty event
 * comes first. Then the response handler runs, or a Basic error event is posted whose index the
 * splash fragment reads; index 1 covers both a missing connection and an IOException.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.splash

import com.google.gson.stream.MalformedJsonException
import androidx.lifecycle.viewModelScope
import com.ellevo.urdu.helper.retrofit.RetrofitClient
import java.io.IOException
import kotlinx.coroutines.launch
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty

class SplashViewModel : EventViewModel() {

    fun fetchSettingsJSON() {
        viewModelScope.launch {
            // Posted before any check, so the observer shows progress even when the request fails
            // at once.
            events.postValue(NewsPageArgsEmpty())

            try {
                if (!diComponent.internetManager.isInternetConnected()) {
                    events.postValue(NewsPageArgsBasic("No Internet Connection", 1))
                    return@launch
                }

                val settingResponse = RetrofitClient.getApiService().getSettingApi()
                handleSettingResponse(settingResponse)
            } catch (throwable: Throwable) {
                // Gson's MalformedJsonException extends IOException, so it must be matched first.
                // Otherwise it would get index 1 and open the no-internet sheet.
                when (throwable) {
                    is MalformedJsonException -> {
                        events.postValue(NewsPageArgsBasic("Malformed Exception: $throwable", 2))
                    }

                    is IOException -> {
                        events.postValue(NewsPageArgsBasic("Network Error: $throwable", 1))
                    }

                    else -> {
                        // No index is passed, so the constructor's default applies to every other
                        // Throwable caught here.
                        events.postValue(NewsPageArgsBasic("Type Conversion Error: $throwable"))
                    }
                }
            }
        }
    }
}
