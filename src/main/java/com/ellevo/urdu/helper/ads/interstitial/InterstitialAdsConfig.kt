/*
 * Loads an AdMob interstitial when the stored settings allow it and keeps the loaded ad in a
 * companion field shared by all instances. Settings are read from preferences and parsed lazily,
 * once each. loadInterstitialAd starts a load only when no ad is held and none is in flight.
 */
package com.ellevo.urdu.helper.ads.interstitial

import android.app.Activity
import android.util.Log
import app.science.news.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ellevo.urdu.helper.koin.DIComponent
import app.ads.interstitial.AdmobInterstitialLoadCallback

class InterstitialAdsConfig(
    val activity: Activity,
    diComponent: DIComponent
) {
    private val adUnitId = activity.resources.getString(R.string.interstitial_admob)
    private val settingJsonCache by lazy {
        diComponent.preferences.settingJson
    }

    /**
     * Only touched after settingJsonCache has been found non-empty, so the !! there does not meet
     * null.
     */
    private val settingJson by lazy {
        diComponent.jsonConverter.parseSettings(settingJsonCache!!)
    }
    var adInterval = 0
    var adCounter = 1
    private val adRequest = AdRequest.Builder().build()
    @JvmField
    var isLoading = false

    fun loadInterstitialAd() {
        val shouldLoad = if (settingJsonCache.isNullOrEmpty()) {
            false
        } else {
            // Refreshed from the settings on every call, even when the switches below turn loading
            // off.
            adInterval = settingJson.app_settings!!.ad_settings!!.interstitial_ads_counter
            settingJson.app_settings!!.ad_settings!!.interstitial_ads_switch_on &&
                    settingJson.app_settings!!.ad_settings!!.ads_master_switch_on &&
                    settingJson.app_settings!!.ad_settings!!.interstitial_admob_on
        }

        if (!shouldLoad) {
            Log.i("TAG_ADS", "loadAdmobInterstitialAd -> Switch off")
            return
        }

        if (!isLoading && interstitialAd == null) {
            // Set before the request, so calls made while a load is running do not start a second
            // one.
            isLoading = true

            InterstitialAd.load(
                activity, adUnitId, adRequest,
                AdmobInterstitialLoadCallback(this)
            )
        } else {
            Log.d("TAG_ADS", "Unknown Class: loadAdmobInterstitialAd: Preloaded: called")
        }
    }

    companion object {
        @JvmField
        var interstitialAd: InterstitialAd? = null
    }
}
