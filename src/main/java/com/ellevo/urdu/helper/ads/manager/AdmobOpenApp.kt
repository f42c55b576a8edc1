/*
 * Shows an AdMob app-open ad whenever the app process comes to the foreground, if the stored
 * settings switch such ads on. The activity callbacks keep currentActivity pointing at the
 * activity most recently started, resumed, paused or stopped, and onStart shows the ad on that
 * activity. When no ad is held, or the held ad is too old, onStart requests a new one through
 * loadAd. The load callback is given this instance.
 */
package com.ellevo.urdu.helper.ads.manager

import ads.OpenAdLoadCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.science.news.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import java.util.Date
import utils.AdState

class AdmobOpenApp(val application: Application) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0

    companion object {
        const val INITIAL_VALUE = 0
    }

    val diComponent = DIComponent()

    /**
     * Read once, on first use, so settings saved later are not seen by this instance.
     */
    private val settingJSONCache: String? by lazy {
        diComponent.sharedPreferenceHelper.getSettingJSON()
    }

    init {
        // Each new instance registers again, so every instance created receives all these
        // callbacks.
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Fires when the whole process moves to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        try {
            if (isOpenAppAdsEnabled()) {
                // A loaded ad younger than four hours shows; else one loads.
                if (appOpenAd != null && Date().time - loadTime < 14400000L) {
                    // Skips showing when another ad is already on screen or the ad's own activity
                    // is in front.
                    if (!AdState.isShowingAd && currentActivity !is com.google.android.gms.ads.AdActivity) {
                        appOpenAd?.show(currentActivity!!)
                        Log.i("TAG_ADS", "Open App -> Showing")
                    }
                } else {
                    loadAd()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun loadAd() {
        // Do not load another ad while the loaded one is less than four hours old.
        if (appOpenAd != null && Date().time - loadTime < 14400000L) {
            return
        }
        Log.i("TAG_ADS", "Open App -> loading")
        val loadCallback =
            OpenAdLoadCallback(
                this
            )

        // Checked again here because loadAd is public and can be called without going through
        // onStart.
        if (isOpenAppAdsEnabled()) {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                application, application.getString(R.string.open_app_admob_id), request,
                loadCallback
            )
        }
    }

    fun isOpenAppAdsEnabled(): Boolean {
        if (AdType.admob == AdType.admob) {
            // An empty or null settings string means the ads are off.
            if (!settingJSONCache.isNullOrEmpty()) {
                val response = diComponent.jsonHelper
                        .parseSettingJSON(settingJSONCache!!)

                when (AdType.admob) {
                    // The ads are on only when both the open-app switch and the master switch are
                    // true.
                    AdType.admob, AdType.facebook -> return response.app_settings!!.ad_settings!!
                        .open_app_ads_switch_on && response.app_settings.ad_settings!!.ads_master_switch_on
                    else -> return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, whichever activity it was.
        currentActivity = null
    }

}
