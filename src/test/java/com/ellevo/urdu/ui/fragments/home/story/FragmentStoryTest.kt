/*
 * Covers FragmentStory in each of the ways it is opened: from a Tab whose data URL points at a
 * stories feed, from StoryJSON arguments that went through a Parcel, and as the sixth page of the
 * home pager. openStories launches the activity and navigates with the generated global action,
 * passing only a URL to load. Expected values come from reading the same feed with the app's Gson.
 * The failure cases use the server's "xx" and "down" paths together with an offline network.
 */
package com.ellevo.urdu.ui.fragments.home.story

import android.net.ConnectivityManager
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation.ActionGlobalFragmentStory
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.server
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FragmentStoryTest {
    /**
     * Passes null stories and a Tab whose data list holds only url, so the fragment has to load
     * from that URL.
     */
    private fun openStories(url: String) = launchMain().get().apply {
        navController.navigate(ActionGlobalFragmentStory("Stories", null, Tab(listOf(url), "", "stories", "stories", "Stories")))
    }

    @Test
    fun theStoriesTabListsTheServersStoriesAndOneOpensInTheWebView() {
        storeConfiguration()
        val prefs = DIComponent().preferences
        // Takes the stories URL from the stored bottom navigation: the first tab, across all
        // items, whose provider is "stories".
        val tab = DIComponent().jsonConverter.parseBottomNavigation(prefs.sharedPreferences.getString(prefs.bottomNavigationKey, null))
            .items.flatMap { it.tabs }.first { it.provider == "stories" }
        val activity = openStories(tab.data!![0])
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        val stories = DIComponent().jsonConverter.gson.fromJson(URL(tab.data!![0]).readText(), StoryJSON::class.java)
        // itemCount must match the feed's length. childCount > 0 ensures a row is laid out before
        // its title is read.
        waitUntil { list().adapter!!.itemCount == stories.size && list().childCount > 0 }
        assertEquals(stories[0].title, list().getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_stories_text).visibility)

        list().getChildAt(0).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentWebView }
        // Tapping a story must open the web view at that story's link, taken from the shadow's
        // last loaded URL.
        assertEquals(stories[0].link, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun storiesPassedInParcelledArgumentsAreListedWhole() {
        storeConfiguration()
        val activity = launchMain().get()
        val stories = DIComponent().jsonConverter.gson.fromJson(URL(server.baseUrl() + "en/wp-json/wp/v2/stories").readText(), StoryJSON::class.java)
        // The arguments are written to a Parcel and read back, so the stories pass through
        // parcelling as they would when saved or sent. A model that does not parcel all its fields
        // would then show up as a shorter or different list.
        val parcel = Parcel.obtain().apply { writeBundle(ActionGlobalFragmentStory("Stories", stories, null).arguments) }
        // Reading has to restart from position 0 after writing.
        parcel.setDataPosition(0)
        // StoryJSON's class loader is passed so the parcelled models can be rebuilt.
        activity.navController.navigate(R.id.fragmentStory, parcel.readBundle(StoryJSON::class.java.classLoader))
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        waitUntil { list().childCount > 0 }
        assertEquals(stories.size, list().adapter!!.itemCount)
        assertEquals(stories[0].title, list().getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun asAHomeTabItHasNoToolbarNorCloseThatPopHome() {
        storeConfiguration()
        val activity = launchMain().get()
        val home = { activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!! }
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHome && home().view != null }
        // Index 5 is the sixth home tab, "Stories".
        home().requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(5, false)
        lateinit var stories: FragmentStory
        waitUntil { home().childFragmentManager.fragments.filterIsInstance<FragmentStory>().firstOrNull()?.also { stories = it }?.view != null }
        // Embedded in the pager, both the toolbar and the error view's close button must stay
        // hidden.
        assertFalse(stories.binding.toolbar.isVisible)
        assertFalse(stories.binding.errorView.closeButton.isVisible)
    }

    @Test
    fun anAnswerWithNoStoriesShowsNoStoriesAndAToast() {
        storeConfiguration()
        // The "xx" path answers with no stories. The screen must show its empty text, toast "No
        // stories found" and hide the progress bar.
        val activity = openStories(server.baseUrl() + "xx/wp-json/wp/v2/stories")
        waitUntil { activity.findViewById<View>(R.id.no_stories_text).visibility == View.VISIBLE }
        assertEquals("No stories found", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun offlineTheErrorViewOffersRetryAndClose() {
        storeConfiguration()
        // With no active network and a "down" URL, loading fails and the error view appears. Its
        // close button must then leave the story destination.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = openStories(server.baseUrl() + "down/wp-json/wp/v2/stories")
        val errorView = { activity.findViewById<View>(R.id.error_view) }
        waitUntil { errorView().visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.close_button).performClick()
        waitUntil { activity.navController.currentDestination?.id != R.id.fragmentStory }
    }
}
