/*
 * Robolectric tests of the ad flows, where no ad network answers. Each test stores the served
 * settings with chosen ad switches, then either launches MainActivity or builds a WordPress view
 * model. It then checks ad rows, AppState flags or lines logged under TAG_ADS. Since no ad loads,
 * most outcomes are read from the failure and loading messages; one test instead hands the app an
 * interstitial object of its own to check the show interval.
 */
package com.ellevo.urdu.helper.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import app.ads.interstitial.AdmobFullScreenCallback
import app.network.NewsPageArgsTab
import com.ellevo.urdu.App
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.server
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.ads.interstitial.InterstitialAdsConfig
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModel
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.JsonParser
import databinding.AdPlaceholderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import state.AppState

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    // The served settings (all ad switches off, no consent form), with these switches set
    private fun storeAdSettings(vararg switches: Pair<String, Boolean>, enableCmp: Boolean = false) {
        storeConfiguration()
        val preferences = DIComponent().preferences
        val settings = JsonParser.parseString(preferences.settingJson).asJsonObject.getAsJsonObject("app_settings")
        settings.addProperty("enable_cmp", enableCmp)
        switches.forEach { (name, on) -> settings.getAsJsonObject("ad_settings").addProperty(name, on) }
        // The rebuilt JSON keeps app_settings as its only top-level key.
        preferences.settingJson = """{"app_settings":$settings}"""
        AppState.adsInitialized.value = false
    }

    private val master = "ads_master_switch_on" to true
    private val interstitial = "interstitial_ads_switch_on" to true
    private val wpList = "wp_recycler_ads_switch_on" to true

    /**
     * True when any TAG_ADS message ends with the text, so whatever prefix comes before it does
     * not matter.
     */
    private fun adLog(message: String) = ShadowLog.getLogsForTag("TAG_ADS").any { it.msg.endsWith(message) }

    @Test
    fun withoutCmpAdsMayLoadAtOnceAndTheClickAdLoadEndsInItsFailurePath() {
        storeAdSettings(master, interstitial, "interstitial_facebook_on" to true)
        val activity = launchMain().get()
        // Without CMP, the flag is already true right after setup, before any waiting.
        assertTrue(AppState.adsInitialized.value!!)
        waitUntil { adLog("Interstitial -> failed: No ad network") }
        // Without the AdMob switch the interstitial falls back to the click ad, which has none loaded
        activity.showInterstitialAd()
        // Checked without waiting, so the line must be logged during the call itself.
        assertTrue(adLog("Interstitial -> not loaded"))
    }

    @Test
    fun backInTheForegroundWithNoOpenAdLoadedTheOpenAdLoads() {
        storeAdSettings(master, "open_app_ads_switch_on" to true)
        val appOpen = launchMain().get().admobAppOpen
        waitUntil { adLog("Open App -> failed: No ad network") }
        // Clearing the log lets the next check see only lines from the ON_START below, not from
        // the start-up load.
        ShadowLog.clear()
        // The process's ON_START, as ProcessLifecycleOwner gives it (its start-up provider doesn't run here)
        appOpen.lifecycleObserver.onStateChanged(appOpen.processLifecycleOwner, Lifecycle.Event.ON_START)
        assertTrue(adLog("Open App -> loading"))
    }

    @Test
    fun withCmpAndNoConsentServerNoAdLoads() {
        storeAdSettings(master, interstitial, "interstitial_facebook_on" to true, enableCmp = true)
        launchMain()
        // With CMP on and no consent answer, the flag stays false right after launch and no
        // interstitial load is logged.
        assertFalse(AppState.adsInitialized.value!!)
        assertFalse(adLog("Interstitial -> loading"))
    }

    @Test
    fun theInterstitialShowsOnTheIntervalthCallAndCountsTheOthers() {
        storeAdSettings(master, interstitial, "interstitial_admob_on" to true)
        val activity = launchMain().get()
        // The start-up load ends with no ad; then the test hands one over, as a fill would
        waitUntil { adLog("onAdFailedToLoad: No ad network") && InterstitialAdsConfig.interstitialAd == null }
        val shownOn = mutableListOf<Activity>()
        // This InterstitialAd records the activities it is shown on and keeps the callback set on
        // it, so the test can check which callback the app installed.
        InterstitialAdsConfig.interstitialAd = object : InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
                this.callback = callback
            }
            override fun show(activity: Activity) {
                shownOn.add(activity)
            }
        }
        // interstitial_ads_counter is 3 in the served settings
        repeat(2) { activity.showInterstitialAd() }
        assertTrue(shownOn.isEmpty())
        activity.showInterstitialAd()
        // With a counter of 3, calls one and two are only counted, and the third shows the ad
        // once, on this activity.
        assertEquals(listOf<Activity>(activity), shownOn)
        // After the show, the callback set on the ad is the app's AdmobFullScreenCallback.
        assertTrue(InterstitialAdsConfig.interstitialAd!!.fullScreenContentCallback is AdmobFullScreenCallback)
    }

    /**
     * A new view model on a new DIComponent each call, built after the settings are stored.
     */
    private fun wordpressViewModel() = WordpressViewModel(DIComponent(), RuntimeEnvironment.getApplication() as App)

    // The ad rows of the first page of a WordPress list, as its view model makes them
    private fun adRowsOfFirstPage(): Int {
        val viewModel = wordpressViewModel()
        viewModel.fetchWordpressJSON(1, -1, null, server.baseUrl() + "en/wp-json/wp/v2/posts?per_page=10", false)
        waitUntil { viewModel.resultLiveData.value is NewsPageArgsTab }
        return ((viewModel.resultLiveData.value as NewsPageArgsTab).data as List<*>).count { (it as WPItem).id == 500000 }
    }

    @Test
    fun withTheAdSwitchesOffTheListsGetNoAdRows() {
        storeAdSettings(wpList)
        assertEquals(0, adRowsOfFirstPage())
        // storeAdSettings stores everything again, so the earlier switch does not carry over.
        storeAdSettings(master)
        assertEquals(0, adRowsOfFirstPage())
        // With both on, an ad follows the first post and then every fifth (recycler_ads_frequency)
        storeAdSettings(master, wpList)
        // Ten posts give two ad rows, one after post 1 and one after post 6; the next would follow
        // post 11, which this page does not have.
        assertEquals(2, adRowsOfFirstPage())
    }

    @Test
    fun withNoAdNetworkTheBannerOfAnAdRowFailsAndTheRowStaysEmpty() {
        // With recycler_native_over_banner false, the row shows a banner.
        storeAdSettings(master, wpList, "recycler_native_over_banner" to false)
        val row = AdPlaceholderBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        wordpressViewModel().adsRecyclerHelper.showAd(AdType.wp_recycler_view, row.flContainer, false)
        // showAd adds one view at once. After the banner load fails, the container is hidden and
        // emptied.
        assertEquals(1, row.flContainer.childCount)
        waitUntil { row.flContainer.visibility == View.GONE }
        assertEquals(0, row.flContainer.childCount)
    }
}
