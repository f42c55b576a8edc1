/*
 * Shows an AdMob app-open ad each time the whole process returns to the foreground, and otherwise
 * asks loadAd for one. The instance registers itself for activity callbacks, so currentActivity
 * follows the screen to show on. It also observes the process lifecycle, so ON_START drives the
 * show-or-load choice. appOpenAd and loadTime hold the cached ad and its age, and a cached ad
 * counts only if it is younger than four hours. The companion flag canShowAd is shared by every
 * instance and blocks a second show for two seconds.
 */
package com.ellevo.urdu.helper.ads.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver
import app.science.news.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import java.util.Date
import listeners.AppOpenLoadCallback
import state.AppState

class AdmobAppOpen(myApplication: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    val application = myApplication

    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0
    var currentActivity: Activity? = null
    /**
     * Remembered from the last loadAd call and passed back on ON_START, so a start without a fresh
     * ad loads only after loadAd(true) has been called.
     */
    var showOnStart = false
    private val diComponent = DIComponent()
    /**
     * Read from preferences once per instance, so later changes to the stored settings are not
     * seen here, though isAdEnabled reparses this string on every call.
     */
    private val settingJSONCache by lazy {
        diComponent.preferences.settingJson
    }
    val processLifecycleOwner: LifecycleOwner by lazy {
        ProcessLifecycleOwner.get()
    }
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            try {
                // A loaded ad younger than 4 hours shows; else one loads
                if (AdType.open_ads_banner.isAdEnabled() && appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)) {
                    // A fresh ad is neither shown nor replaced when it is suppressed or when the
                    // current activity is the ad's own AdActivity.
                    if (!AppState.suppressAppOpenAd && currentActivity !is AdActivity) {
                        if (canShowAd) {
                            canShowAd = false
                            currentActivity?.let { appOpenAd?.show(it) }
                            // Dropped after showing, so the next ON_START takes the load branch.
                            appOpenAd = null
                            Handler(Looper.getMainLooper()).postDelayed(
                                { canShowAd = true }, 2000
                            )
                            Log.i(TAG, "Open App -> Showing : $this")
                        } else {
                            Log.d(TAG, "Open App -> Duplicate Handled")
                        }
                    }
                } else {
                    loadAd(showOnStart)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs after the property initializers above, so lifecycleObserver already exists when it is
     * added.
     */
    init {
        // Register activity callbacks and observe lifecycle events
        myApplication.registerActivityLifecycleCallbacks(this)
        processLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun loadAd(showOnLoad: Boolean) {
        this.showOnStart = showOnLoad

        // Loads only when asked to and no usable ad is cached: with showOnLoad true and an ad
        // loaded one hour ago this is false, and with no ad it is true.
        val shouldLoad = showOnLoad && !(appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4))
        if (!shouldLoad) return

        Log.i(TAG, "Open App -> loading")

        val loadCallback = AppOpenLoadCallback(this, showOnLoad)

        if (AdType.open_ads_banner.isAdEnabled()) {
            val adUnitId =
                application.getString(R.string.open_app_admob_id)

            AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), loadCallback)
        }
    }

    /**
     * Empty or missing settings count as disabled; only open_ads_banner can be enabled, and only
     * when both its switch and the master switch are on.
     */
    private fun AdType.isAdEnabled(): Boolean {
        val isClientAdsEnabled = settingJSONCache?.let {
            if (it.isEmpty()) return@let false
            val publisherDetail = diComponent.jsonConverter.parseSettings(it)

            when (this) {
                AdType.open_ads_banner -> {
                    publisherDetail.app_settings!!.ad_settings!!.open_app_ads_switch_on &&
                            publisherDetail.app_settings!!.ad_settings!!.ads_master_switch_on
                }

                else -> false
            }
        }

        return (isClientAdsEnabled == true)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // loadTime starts at 0, so until something sets it the difference is huge and the check
        // fails; for 4 hours the limit is 14,400,000 ms.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, not only the one being held.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    companion object {
        const val TAG = "TAG_ADS"
        var canShowAd: Boolean = true
    }
}
