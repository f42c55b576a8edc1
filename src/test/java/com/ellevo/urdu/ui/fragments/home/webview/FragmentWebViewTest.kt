/*
 * Tests FragmentWebView opened through ActionGlobalFragmentWebView with a site URL and the first
 * post of the server's posts feed. The first test checks the loaded link, the text zoom set by the
 * toolbar's font items, saving and unsaving through Room, and the back key walking the WebView's
 * history before it leaves. The second repeats the link check with the stored theme set to dark.
 * Both wait for the bottom bar to become visible before touching the screen.
 */
package com.ellevo.urdu.ui.fragments.home.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.navigation.ActionGlobalFragmentWebView
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.server
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FragmentWebViewTest {
    @Test
    fun aPostOpensAtItsLinkWithFontButtonsSaveAndUnsaveChangeRoomAndBackWalksThePagesBeforeLeaving() {
        storeConfiguration()
        val post = DIComponent().jsonConverter.gson.fromJson(URL(server.baseUrl() + "en/wp-json/wp/v2/posts").readText(), WPItemListJSON::class.java)[0]
        val activity = launchMain().get()
        activity.navController.navigate(ActionGlobalFragmentWebView(server.baseUrl() + "en/", post))
        waitUntil { activity.findViewById<View>(R.id.cl_bottom_webview)?.visibility == View.VISIBLE }
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(post.my_permalink, shadowOf(webView).lastLoadedUrl)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.menu_item_font_large, 0)
        // The large font item sets textZoom to 130, and the small one sets it back to 100.
        assertEquals(130, webView.settings.textZoom)
        menu.performIdentifierAction(R.id.menu_item_font_small, 0)
        assertEquals(100, webView.settings.textZoom)

        var savedIds: List<String>? = null
        // Records each LiveData value as a list of ids, so the waits below see the state after
        // each tap: first one saved id, then none.
        DIComponent().savedRepository.savedLiveData.observeForever { saved -> savedIds = saved.map { it.id } }
        activity.findViewById<View>(R.id.iv_save).performClick()
        waitUntil { savedIds == listOf(post.id.toString()) }
        // A second tap on the same icon unsaves the post.
        activity.findViewById<View>(R.id.iv_save).performClick()
        waitUntil { savedIds == emptyList<String>() }

        // Two history entries give the WebView one page to go back to.
        shadowOf(webView).pushEntryToHistory(post.my_permalink)
        shadowOf(webView).pushEntryToHistory(server.baseUrl() + "en/")
        // On a device the back key goes to the focused WebView's key listener first, and to the activity if that leaves it.
        // Robolectric's WebView has no size to take focus and hands keys to no listener, so the test does that routing.
        val keyListener = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener")
        // A false return means the listener did not consume the key, so the press is handed to the
        // activity's back dispatcher.
        val pressBack = {
            if (!keyListener.onKey(webView, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            waitUntil { true }
        }
        pressBack()
        // The first press is consumed by one goBack, so the fragment stays on screen.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(R.id.fragmentWebView, activity.navController.currentDestination?.id)
        pressBack()
        // With the count still at 1, the second press did not go back in the WebView. It fell
        // through to the activity, which must leave the destination.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        waitUntil { activity.navController.currentDestination?.id != R.id.fragmentWebView }
    }

    @Test
    fun aPostOpensAtItsLinkInTheDarkThemeToo() {
        storeConfiguration()
        // themeMode is written before launch, so the activity starts in the dark theme.
        DIComponent().preferences.themeMode = "DARK"
        val post = DIComponent().jsonConverter.gson.fromJson(URL(server.baseUrl() + "en/wp-json/wp/v2/posts").readText(), WPItemListJSON::class.java)[0]
        val activity = launchMain().get()
        activity.navController.navigate(ActionGlobalFragmentWebView(server.baseUrl() + "en/", post))
        waitUntil { activity.findViewById<View>(R.id.cl_bottom_webview)?.visibility == View.VISIBLE }
        assertEquals(post.my_permalink, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
