package com.ellevo.urdu.ui.fragments.onBoarding.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NewsPageArgs
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsTab
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON
import retrofit2.Response

/** Base of the view models that load the app's settings: each load's state goes out on events. */
open class EventViewModel : ViewModel() {
    val events = MutableLiveData<NewsPageArgs>()
    val diComponent = DIComponent()

    /** Stores the settings that the server sent and posts them; a failed response posts index 3. */
    fun handleSettingResponse(response: Response<SettingJSON>) {
        val settingJSON = response.body()
        if (response.isSuccessful && settingJSON != null) {
            diComponent.preferences.settingJson = diComponent.jsonConverter.gson.toJson(settingJSON)
            events.postValue(NewsPageArgsTab(settingJSON))
        } else {
            events.postValue(NewsPageArgsBasic("Response Failure: $response", 3))
        }
    }
}
