/*
 * Loads and shows ads in recycler list slots, choosing from the stored settings between Facebook
 * native ads, AdMob native ads and AdMob banners. Callers run loadAd first to fill a source, then
 * showAd with a container for each slot, and both repeat the internet and isAdEnabled checks. The
 * Facebook path keeps one NativeAdsManager that showAd takes ads from or polls, and the AdMob
 * native path shares a cache and a rotating index in NativeAdsConfig. The banner path hands the
 * container to BannerAdConfig, and renderNativeAd later reads the adContainer and keepMargin that
 * showAd saved.
 */
package com.ellevo.urdu.helper.ads.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import banner.BannerAdConfig
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.ads.natives.NativeAdsConfig
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import databinding.NativeAdBinding
import databinding.NativeAdViewBinding
import listeners.AdsRecyclerListener

/**
 * Helpers are used to manage callbacks and initialize ad from cache etc
 */

class AdsRecyclerHelper(val context: Context, val adType: AdType, val adsToLoad:Int, val position:Int) {

    val diComponent by lazy { DIComponent() }

    private val bannerAdConfig by lazy { BannerAdConfig(context) }
    /**
     * Holds the native ad cache and adIndex, which loadAd fills and showAd reads. Keyed by
     * this helper's position.
     */
    private val nativeAdsConfig by lazy { NativeAdsConfig(context, position) }
    private val settingJSONCache by lazy { diComponent.preferences.getSettingJson() }
    /**
     * Parsed on first use with !!; loadAd, showAd and isAdEnabled reach it only after checking
     * settingJSONCache for null.
     */
    private val settingJSON by lazy { diComponent.jsonConverter.parseSettings(settingJSONCache!!) }
    /**
     * Saved by showAd and read by renderNativeAd to choose a 1 dp or 12 dp bottom margin.
     */
    var keepMargin: Boolean = false
    /**
     * Refreshed from recycler_ads_frequency on every isAdEnabled call, including the one in init;
     * nothing in this class reads it.
     */
    var adFrequency: Int = 0

    /**
     * Created at most once by loadAd on the Facebook path, so later loadAd calls don't reload it;
     * while it is null, showAd shows nothing on that path.
     */
    var nativeAdsManager: NativeAdsManager? = null
    /**
     * Set by showAd; isAdEnabled hides it when the stored settings text is empty.
     */
    var adContainer: FrameLayout? = null

    init {
        // Called for its side effect of filling adFrequency; the returned boolean is dropped.
        isAdEnabled(adType)
    }

    fun loadAd(type: AdType) {

        // only load when connected
        if (!diComponent.internetManager.isInternetConnected()) {
            Log.i("TAG_ADS", "$type -> loadAd: No Internet Connection")
            return
        }
        if (!isAdEnabled(type)) {
            Log.i("TAG_ADS", "$type -> loadAd: Add off")
            return
        }
        Log.i("TAG_ADS", "$type -> loadAd: loading")

        if (settingJSONCache == null) return

        // Settings pick one source: Facebook when recycler_fan_over_admob is on, else AdMob native
        // when recycler_native_over_banner is on, else nothing is loaded here because banners load
        // in showAd.
        if (settingJSON.app_settings!!.ad_settings!!.recycler_fan_over_admob) {
            // facebook ads
            val placementID: String = if (adType == AdType.wp_recycler_view)
                context.resources.getString(R.string.wp_recycler_native_fan)
            else
                context.resources.getString(R.string.yt_recycler_native_fan)
            if (nativeAdsManager == null) {
                nativeAdsManager = NativeAdsManager(context, placementID, adsToLoad).apply {
                    // adsListener is declared further down, but property initialisers run during
                    // construction, so it is set before any loadAd call.
                    setListener(adsListener)
                    loadAds()
                }
            }
        } else if (settingJSON.app_settings!!.ad_settings!!.recycler_native_over_banner) {
            // admob native ads
            val placementID: String = if (adType == AdType.wp_recycler_view)
                context.resources.getString(R.string.wp_recycler_native_admob)
            else
                context.resources.getString(R.string.yt_recycler_native_admob)
            val config = nativeAdsConfig
            val isConnected = diComponent.internetManager.isInternetConnected()
            val adsAllowed = diComponent.consentManager.canRequestAds()
            val adContext = config.context
            NativeAdBinding.inflate(LayoutInflater.from(adContext))
            // load only when no native ads are cached
            if (config.ads.isEmpty()) {
                if (isConnected && adsAllowed) {
                    val adLoader = AdLoader.Builder(adContext, placementID)
                        .forNativeAd { nativeAd -> config.ads.add(nativeAd) }
                        .withAdListener(object : AdListener() {})
                        .build()
                    // Requests config.maxAds ads in one call; each ad delivered is appended to
                    // config.ads, which showAd then rotates through.
                    adLoader.loadAds(AdManagerAdRequest.Builder().build(), config.maxAds)
                } else {
                    // Without a connection or consent nothing is requested and the cache stays
                    // empty, so showAd falls back to config.loadNativeAd.
                    Log.d("TAG_ADS", "Unknown Class: checkNativeAd: else: called")
                }
            }
        }
    }

    fun isAdEnabled(adType: AdType): Boolean {
        // A null cache returns false without touching the container, unlike the empty case below.
        if (settingJSONCache == null) return false
        // settings json is empty
        if (settingJSONCache.isNullOrEmpty()){
            if (adContainer!=null) adContainer!!.visibility = View.GONE
            return false
        }

        var enabled = false
        adFrequency = settingJSON.app_settings!!.ad_settings!!.recycler_ads_frequency

        when (adType) {
            // Each recycler type needs its own switch and the master switch both on; any other
            // type returns false.
            AdType.wp_recycler_view -> enabled = settingJSON.app_settings!!.ad_settings!!.wp_recycler_ads_switch_on && settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on
            AdType.yt_recycler_view -> enabled = settingJSON.app_settings!!.ad_settings!!.yt_recycler_ads_switch_on && settingJSON.app_settings!!.ad_settings!!.ads_master_switch_on
            else -> {}
        }
        return enabled
    }

    fun showAd(type: AdType, adContainer: FrameLayout, keepMargin: Boolean){

        // Stored before the checks, so a later or delayed renderNativeAd draws into this slot with
        // this margin even if this call returns early.
        this.adContainer = adContainer
        this.keepMargin = keepMargin

        // only show when connected
        if (!diComponent.internetManager.isInternetConnected()) {
            Log.i("TAG_ADS", "$type -> loadAd: No Internet Connection")
            return
        }

        if (!isAdEnabled(type)){
            Log.i("TAG_ADS", "$type -> loadAd: Add off")
            return
        }
        Log.i("TAG_ADS", "$type -> loadAd: loading")

        if (settingJSONCache == null) {
            adContainer.visibility = View.GONE
            return
        }

        if (settingJSON.app_settings!!.ad_settings!!.recycler_fan_over_admob) {
            // With no manager yet nothing is shown; with one, the next ad is rendered now or
            // polled for by checkForLateAd.
            nativeAdsManager?.let { manager ->
                manager.nextNativeAd()?.let { renderNativeAd(it) } ?: checkForLateAd()
            }
        } else if (settingJSON.app_settings!!.ad_settings!!.recycler_native_over_banner) {
            val config = nativeAdsConfig
            val adsAllowed = diComponent.consentManager.canRequestAds()
            val binding = NativeAdBinding.inflate(LayoutInflater.from(config.context))
            // cycle through the cached native ads
            if (config.adIndex >= config.ads.size) {
                config.adIndex = 0
            }
            if (config.ads.isNotEmpty()) {
                val nativeAd = config.ads[config.adIndex]
                NativeAdsConfig.populateLayout(adContainer, binding, nativeAd)
                NativeAdsConfig.applyBottomMargin(adContainer, keepMargin)
                config.adIndex++
            } else {
                // With an empty cache, config.loadNativeAd makes the request and fills this
                // container.
                config.loadNativeAd(adContainer, binding, adsAllowed, keepMargin)
            }
        } else {
            val placementID = if (adType == AdType.wp_recycler_view)
                context.resources.getString(R.string.wp_recycler_banner_admob)
            else
                context.resources.getString(R.string.yt_recycler_banner_admob)

            // 12 dp converted to pixels with the app's display metrics; at density 2.0 this is 24
            // px.
            val bannerMarginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                App.appContext.resources.displayMetrics
            ).toInt()

            bannerAdConfig.loadBannerAd(placementID, diComponent.internetManager.isInternetConnected(), diComponent.consentManager.canRequestAds(), adContainer, keepMargin, bannerMarginPx)
        }
    }

    // retries every 500 ms until the manager has an ad ready
    private fun checkForLateAd() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Posted on the main looper, so rendering runs on the UI thread; polling stops once
            // nativeAdsManager is null.
            nativeAdsManager?.let { manager ->
                manager.nextNativeAd()?.let { renderNativeAd(it) } ?: checkForLateAd()
            }
        }, 500L)
    }

    /**
     * Passed to the NativeAdsManager in loadAd as its listener.
     */
    val adsListener = AdsRecyclerListener(this)

    private fun renderNativeAd(ad: NativeAd) {
        val inflater = LayoutInflater.from(context)
        val adNativeLayout = NativeAdLayout(context)
        val binding = NativeAdViewBinding.inflate(inflater)
        val adView = binding.root

        adContainer?.visibility = View.VISIBLE

        // Clears whatever the recycled slot showed before adding the new view.
        adContainer?.removeAllViews()
        adContainer?.addView(adView)

        // Create adOptionsView
        val adOptionsView = AdOptionsView(context, ad, adNativeLayout)

        // Populate adOptionsView
        val adChoicesContainer = binding.adChoicesContainer
        adChoicesContainer.removeAllViews()
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        binding.nativeAdTitle.text = ad.advertiserName
        binding.nativeAdBody.text = ad.adBodyText
        binding.nativeAdSocialContext.text = ad.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        binding.nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        binding.nativeAdCallToAction.text = ad.adCallToAction
        binding.nativeAdSponsoredLabel.text = ad.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and call-to-action are clickable; the media and icon views are passed to
        // registerViewForInteraction separately.
        clickableViews.add(binding.nativeAdTitle)
        clickableViews.add(binding.nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(adView, binding.nativeAdMedia, binding.nativeAdIcon, clickableViews)

        adContainer?.let { container ->
            // 1 dp with keepMargin, else 12 dp, as NativeAdsConfig.applyBottomMargin sets on the AdMob path.
            val bottomMarginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (keepMargin) 1f else 12f,
                App.appContext.resources.displayMetrics
            ).toInt()
            // The cast requires the container's params to be RecyclerView.LayoutParams, or it
            // throws ClassCastException. Example: keepMargin false at density 3.0 gives a 36 px
            // bottom margin.
            val adsContainerLayoutParams = container.layoutParams as RecyclerView.LayoutParams
            adsContainerLayoutParams.setMargins(0, 0, 0, bottomMarginPx)
            container.layoutParams = adsContainerLayoutParams
        }
    }

}
