/*
 * Decides from the stored settings JSON whether dynamic ads may show, and holds a Facebook native
 * ad and container slot for the AdsDynamicListener built with this helper. isAdEnabled returns
 * false when the settings text is null or empty, and only wp_recycler_view can be enabled, which
 * needs both the dynamic and master switches on.
 */
package com.ellevo.urdu.helper.ads.manager

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import banner.BannerAdConfig
import com.facebook.ads.NativeAd
import com.ellevo.urdu.helper.ads.natives.NativeAdRenderer
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import listeners.AdsDynamicListener

class AdsDynamicHelper(val context: Context, adType: AdType, val placement:Int) {

    val diComponent by lazy { DIComponent() }

    private val bannerAdConfig by lazy { BannerAdConfig(context) }
    private val nativeAdsConfig by lazy { NativeAdRenderer(context, placement) }
    private val settingJSONCache by lazy { diComponent.preferences.getSettingJson() }
    /**
     * Parsed lazily with !!; isAdEnabled only touches it after the null-or-empty check on
     * settingJSONCache has passed.
     */
    private val settingJSON by lazy { diComponent.settingsConverter.toSettingJSON(settingJSONCache!!) }

    var nativeAd: NativeAd? = null
    var adContainer: FrameLayout? = null

    init {
        isAdEnabled(adType)
    }

    fun isAdEnabled(type: AdType): Boolean {
        // settings json is missing or empty
        if (settingJSONCache.isNullOrEmpty())
            return false
        var enabled = false
        // Every type other than wp_recycler_view leaves enabled false.
        when (type) {
            AdType.wp_recycler_view -> {
                Log.d("TAG_ADS", "showAd:a ${settingJSON.app_settings!!.ad_settings!!.dynamic_ads_switch_on}")
                Log.d("TAG_ADS", "showAd:b ${settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on}")
                enabled = settingJSON.app_settings!!.ad_settings!!.dynamic_ads_switch_on && settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on
            }
            else -> {}
        }
        return enabled
    }

    val listener = AdsDynamicListener(this, 1)
}
