/*
 * Fills a detail-page container with one ad chosen by the stored settings: an Audience Network
 * native ad, an AdMob native ad through NativeAdsConfig, or an AdMob banner through
 * BannerAdConfig. loadAd first requires a connection, the page's own switch and the master switch.
 * It then picks the network and format, and chooses the ad unit string by page type. Settings are
 * read and parsed once per instance, and the helpers are created lazily on first use.
 */
package com.ellevo.urdu.helper.ads.manager

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import app.science.news.R
import banner.BannerAdConfig
import com.facebook.ads.NativeAd
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON
import com.ellevo.urdu.helper.ads.natives.NativeAdsConfig
import listeners.AdsDynamicListener

class AdsDetailHelper(
    private val context: Context,
    private val adSlot: Int
) {
    private val diComponent: DIComponent by lazy { DIComponent() }
    private val bannerAdConfig by lazy { BannerAdConfig(context) }
    private val nativeAdsConfig by lazy { NativeAdsConfig(context, adSlot) }
    private val settingJSONCache: String? by lazy { diComponent.preferences.settingJson }
    var adContainer: FrameLayout? = null

    private val settingJSON: SettingJSON by lazy {
        diComponent.jsonConverter.parseSettings(settingJSONCache!!)
    }

    /**
     * Built with this instance at construction, before loadAd sets adContainer.
     */
    private val listener = AdsDynamicListener(this@AdsDetailHelper)

    /**
     * Assigned only on the Audience Network path, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nativeAd: NativeAd

    /**
     * Only wp_detail_page and yt_detail_page can be enabled; every other type reports false, as do
     * null or empty settings, and the empty case returns from the whole function.
     */
    private fun AdType.isAdEnabled(): Boolean {
        var isClientAdsEnabled = false
        settingJSONCache?.let {
            if (it.isEmpty()) return false

            when (this) {
                AdType.wp_detail_page -> {
                    isClientAdsEnabled =
                        settingJSON.app_settings!!.ad_settings!!.wp_post_ads_switch_on &&
                                settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on
                }

                AdType.yt_detail_page -> {
                    isClientAdsEnabled =
                        settingJSON.app_settings!!.ad_settings!!.yt_post_ads_switch_on &&
                                settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on
                }

                else -> {}
            }
        }

        return isClientAdsEnabled
    }

    fun loadAd(adsType: AdType, adContainer: FrameLayout) {
        // Stored before any check, so the container is kept even when nothing loads.
        this.adContainer = adContainer
        if (diComponent.internetManager.isInternetConnected()) {
            if (adsType.isAdEnabled().not()) {
                Log.i("TAG_ADS", "$adsType -> loadAd: Add off")
                return
            }

            Log.i("TAG_ADS", "$adsType -> loadAd: loading")

            if (settingJSONCache == null) {
                return
            }

            // post_fan_over_admob takes precedence over post_native_over_banner, which only
            // chooses between native and banner within AdMob.
            if (settingJSON.app_settings!!.ad_settings!!.post_fan_over_admob) {
                // Any type other than wp_detail_page gets the yt unit, but isAdEnabled lets only
                // the two detail types reach this point.
                val adId = if (adsType == AdType.wp_detail_page) {
                    context.resources.getString(R.string.wp_post_detail_native_fan)
                } else {
                    context.resources.getString(R.string.yt_post_detail_native_fan)
                }

                val builderAd = NativeAd(context, adId)

                val loadAd = builderAd.buildLoadAdConfig().withAdListener(listener).build()
                builderAd.loadAd(loadAd)
                nativeAd = builderAd
            } else {
                if (settingJSON.app_settings!!.ad_settings!!.post_native_over_banner) {
                    val adId = if (adsType == AdType.wp_detail_page) {
                        context.resources.getString(R.string.wp_post_detail_native_admob)
                    } else {
                        context.resources.getString(R.string.yt_post_detail_native_admob)
                    }

                    // Connectivity is queried again here and consent state comes from
                    // consentManager, and both are passed along as arguments.
                    NativeAdsConfig.checkNativeAd(
                        nativeAdsConfig,
                        adId,
                        diComponent.internetManager.isInternetConnected(),
                        adContainer,
                        diComponent.consentManager.canRequestAds(),
                    )
                } else {
                    val adId = if (adsType == AdType.wp_detail_page) {
                        context.resources.getString(R.string.wp_post_detail_banner_admob)
                    } else {
                        context.resources.getString(R.string.yt_post_detail_banner_admob)
                    }

                    bannerAdConfig.loadBannerAd(
                        adId,
                        diComponent.internetManager.isInternetConnected(),
                        diComponent.consentManager.canRequestAds(),
                        adContainer,
                        false,
                        0
                    )
                }
            }
        } else {
            Log.i("TAG_ADS", "$adsType -> loadAd: No Internet Connection")
        }
    }
}
