package state

import androidx.lifecycle.MutableLiveData
import com.ellevo.urdu.helper.models.retrofits.language.TopicItem

/** What the screens share while the app runs. */
object AppState {
    // True once consent allows ads and the ad settings are loaded: the lists and details load their ads then
    @JvmField
    val adsInitialized = MutableLiveData(false)
    @JvmField
    val adsConsent = MutableLiveData(false)
    @JvmField
    val homeRefresh = MutableLiveData(false)
    @JvmField
    var clearMemory = true
    @JvmField
    var activityRecreate = false
    @JvmField
    var isThemeChanging = false
    @JvmField
    var isSplashShown = false
    @JvmField
    var suppressAppOpenAd = false
    @JvmField
    var selectedTopic: TopicItem? = null
    @JvmField
    var cachedValue: Any? = null
    @JvmField
    var sessionStarted = false

    @JvmStatic
    fun setActivityRecreate(recreate: Boolean) {
        activityRecreate = recreate
    }
}
