package com.ellevo.urdu.helper.ads

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.network.NewsPageArgsTab
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModel
import databinding.AdPlaceholderBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.NewsServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = NewsServer.start(0)

    @After
    fun stopServer() = server.stop()

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    // Ad settings as the settings server sends them: the given switches on, the others off
    private fun storeAdSettings(vararg switchesOn: String) {
        val on = switchesOn.joinToString("") { "\"$it\":true," }
        DIComponent().preferences.settingJson =
            """{"app_settings":{"ad_settings":{$on"recycler_ads_frequency":5}}}"""
    }

    private fun wordpressViewModel() = WordpressViewModel(DIComponent(), RuntimeEnvironment.getApplication() as App)

    // The ad rows of the first page of a WordPress list, as its view model makes them
    private fun adRowsOfFirstPage(): Int {
        val viewModel = wordpressViewModel()
        viewModel.fetchWordpressJSON(1, -1, null, server.baseUrl() + "en/wp-json/wp/v2/posts?per_page=10", false)
        val page = waitFor { viewModel.resultLiveData.value as? NewsPageArgsTab }
        return (page.data as List<*>).count { (it as WPItem).id == 500000 }
    }

    @Test
    fun withTheAdSwitchesOffTheListsGetNoAdRows() {
        storeAdSettings("wp_recycler_ads_switch_on")
        assertEquals(0, adRowsOfFirstPage())
        storeAdSettings("ads_master_switch_on")
        assertEquals(0, adRowsOfFirstPage())
        // With both on, an ad follows the first post and then every fifth
        storeAdSettings("ads_master_switch_on", "wp_recycler_ads_switch_on")
        assertEquals(2, adRowsOfFirstPage())
    }

    @Test
    fun withNoAdNetworkTheBannerOfAnAdRowFailsAndTheRowStaysEmpty() {
        storeAdSettings("ads_master_switch_on", "wp_recycler_ads_switch_on")
        val row = AdPlaceholderBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        wordpressViewModel().adsRecyclerHelper.showAd(AdType.wp_recycler_view, row.flContainer, false)
        assertEquals(1, row.flContainer.childCount)
        waitFor { row.flContainer.takeIf { it.visibility == View.GONE } }
        assertEquals(0, row.flContainer.childCount)
    }
}
