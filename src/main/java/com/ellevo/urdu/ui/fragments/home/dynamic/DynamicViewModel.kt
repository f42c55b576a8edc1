/*
 * Keeps a dynamic tab's page in a view model that outlives view recreation: load fetches in
 * viewModelScope, and handleDynamicResponse turns the response into the NewsPageArgs that result
 * delivers.
 */
package com.ellevo.urdu.ui.fragments.home.dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.NewsPageArgs
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsTab
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSON
import kotlinx.coroutines.launch
import retrofit2.Response

/** The dynamic feed's page: fetchDynamicJSON (FetchDynamicJson.kt) posts loading, an error or the page's sections to result. */
class DynamicViewModel(val diComponent: DIComponent, val app: App) : ViewModel() {
    val result = MutableLiveData<NewsPageArgs>()

    /**
     * The job is cancelled when the view model is cleared.
     */
    fun load(url: String) = viewModelScope.launch { fetchDynamicJSON(url) }

    fun handleDynamicResponse(response: Response<DynamicJSON>) {
        // Retrofit gives a null body on a non-2xx status, so such a response also posts the error.
        val body = response.body()
        result.postValue(if (body != null) NewsPageArgsTab(body) else NewsPageArgsBasic("Response Failure: $response", 3))
    }
}
