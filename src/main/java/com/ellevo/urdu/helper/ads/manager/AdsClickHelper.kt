/*
 * Loads and shows an Audience Network interstitial, counting showAd calls and showing on every Nth
 * counted call, where N comes from the stored settings. Settings are read and parsed once per
 * instance. isAdEnabled both checks the switches and copies the counter into interstitialCounter,
 * so loadAd must run before showAd can apply the configured frequency.
 */
package com.ellevo.urdu.helper.ads.manager

import android.content.Context
import android.util.Log
import app.science.news.R
import com.facebook.ads.InterstitialAd
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON
import listeners.FanInterstitialListener

class AdsClickHelper(private val context: Context) {
    private val diComponent: DIComponent by lazy { DIComponent() }
    val settingJSONCache: String? by lazy { diComponent.preferences.settingJson }

    val settingJSON: SettingJSON by lazy {
        diComponent.jsonConverter.parseSettings(settingJSONCache!!)
    }

    var requestCount = 1
    /**
     * Stays 0 until isAdEnabled runs, and with 0 the check in showAd passes on every call.
     */
    var interstitialCounter = 0

    private fun AdType.isAdEnabled(): Boolean {
        var isClientAdsEnabled = false

        settingJSONCache?.let {
            // Returns from isAdEnabled itself, so empty settings report disabled and leave the
            // counter unchanged.
            if (it.isEmpty()) return false

            when (this) {
                AdType.interstitial_ads -> {
                    interstitialCounter =
                        settingJSON.app_settings!!.ad_settings!!.interstitial_ads_counter
                    isClientAdsEnabled =
                        settingJSON.app_settings!!.ad_settings!!.interstitial_ads_switch_on &&
                                settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on &&
                                settingJSON.app_settings!!.ad_settings!!.interstitial_facebook_on

                }

                else -> {}
            }
        }

        return isClientAdsEnabled
    }

    var interstitialAd: InterstitialAd? = null
    /**
     * Set before the request and not cleared within this class, so later loadAd calls return early
     * until something else resets it.
     */
    var isLoading: Boolean = false

    fun loadAd() {
        Log.i("TAG_ADS", "Interstitial -> loading")
        val shouldLoad = AdType.interstitial_ads.isAdEnabled()
        if (!shouldLoad) {
            Log.i("TAG_ADS", "Interstitial -> Switch off")
            return
        }
        if (isLoading) {
            Log.i("TAG_ADS", "Interstitial -> Ad is loading")
            return
        }

        isLoading = true
        val adId = context.getString(R.string.interstitial_fan)
        val interstitialAdListener = FanInterstitialListener(this@AdsClickHelper)

        val builder: InterstitialAd = InterstitialAd(context, adId)
        val loadAdConfig =
            builder.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        builder.loadAd(loadAdConfig)


        // Kept before loading finishes, and showAd checks isAdLoaded before using it.
        interstitialAd = builder
    }

    fun showAd() {
        if (interstitialAd != null) {
            if (interstitialAd!!.isAdLoaded.not()) {
                Log.i("TAG_ADS", "Interstitial -> not loaded")
                return
            } else if (interstitialAd!!.isAdInvalidated) {
                Log.i("TAG_ADS", "Interstitial -> Ad is no more valid")
                interstitialAd = null
                loadAd()
                return
            }
        }

        // With interstitialCounter 3, the first and second calls raise requestCount to 2 and 3,
        // and the third call shows the ad and resets the count to 1.
        if (requestCount >= interstitialCounter) {
            requestCount = 1
            interstitialAd?.show()
        } else {
            Log.i("TAG_ADS", "Interstitial -> not the time, current: $requestCount")
            requestCount += 1
        }
    }
}
