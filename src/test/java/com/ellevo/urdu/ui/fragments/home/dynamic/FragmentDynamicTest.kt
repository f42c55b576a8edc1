/*
 * Exercises the "Discover" home tab, a FragmentDynamic that lists sections read from the test
 * server's dynamic.json, each drawn as a row whose content depends on its section type. The test
 * decodes the same JSON with the app's Gson into page. It then opens the fifth pager page and
 * compares rows, nav tiles, post actions and the server's like count against that data. Helpers
 * share the lateinit fields, so openDiscover or showDiscover must run first to fill activity,
 * dynamic and sections. row and tiles scroll the list so that RecyclerView has bound the needed
 * view holder before it is read.
 */
package com.ellevo.urdu.ui.fragments.home.dynamic

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.server
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSON
import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSONItem
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import com.ellevo.urdu.ui.activities.MainActivity
import com.ellevo.urdu.ui.fragments.home.dynamic.nav.FragmentDynamicNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The home tab "Discover" (a dynamic feed, SCIENCE/dynamic.json) with the server replacement behind it. */
@RunWith(RobolectricTestRunner::class)
class FragmentDynamicTest {
    /**
     * Uses the app's own converter so the expected page is parsed exactly as the fragment parses
     * it.
     */
    private val gson = DIComponent().jsonConverter.gson
    /**
     * URLs taken from the feed may hold a {{BASE}} placeholder. It is replaced by the running
     * server's base URL before the text is read, so read works for both those URLs and full ones.
     */
    private fun read(url: String) = URL(url.replace("{{BASE}}", server.baseUrl())).readText()
    /**
     * Fetched and parsed on first use, then kept for the rest of the test instance.
     */
    private val page by lazy { gson.fromJson(read(server.settingsBaseUrl() + "dynamic.json"), DynamicJSON::class.java) }

    private fun MainActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    private lateinit var activity: MainActivity
    private lateinit var dynamic: FragmentDynamic
    private lateinit var sections: RecyclerView

    /** Opens the home tab "Discover" (the fifth) and waits for its screen. */
    private fun openDiscover() {
        storeConfiguration()
        activity = launchMain().get()
        showDiscover()
    }

    private fun showDiscover() {
        // The page's view is needed as well, because the pager is looked up inside it.
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHome && activity.page().view != null }
        // Index 4 is the fifth home tab, "Discover" in the stored configuration. Passing false
        // switches the page without a smooth scroll.
        activity.page().requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(4, false)
        // The pager creates the dynamic fragment after the page change. It is found by type among
        // the page's children and stored in dynamic only once its view exists.
        waitUntil { activity.page().childFragmentManager.fragments.filterIsInstance<FragmentDynamic>().firstOrNull()?.also { dynamic = it }?.view != null }
        sections = dynamic.binding.recyclerView
    }

    /** The row of section [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        // RecyclerView binds only rows near the visible area, so the row is scrolled to and then
        // polled until its holder exists.
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns 0 while the inner list has no adapter, so polls that compare counts keep waiting.
     */
    private fun View.listCount() = findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0

    private fun View.failed() = findViewById<View>(R.id.tv_failed).visibility == View.VISIBLE

    /** The tiles of nav section [section] (its FragmentDynamicNav's list), once they are shown. */
    private fun tiles(section: DynamicJSONItem): RecyclerView {
        // Scrolling to the row makes its nav fragment get created. That fragment is then matched
        // by the DynamicJSONItem it received as "argItem", compared with equals.
        sections.row(page.indexOf(section))
        lateinit var tiles: RecyclerView
        waitUntil {
            dynamic.childFragmentManager.fragments.filterIsInstance<FragmentDynamicNav>()
                .firstOrNull { it.requireArguments().getParcelable<DynamicJSONItem>("argItem") == section }
                ?.also { tiles = it.binding.recyclerView } != null && tiles.childCount > 0
        }
        return tiles
    }

    /**
     * Reads post 112's my_likes straight from the JSON text. For ..."my_likes":"7"... the two
     * substring calls leave "7", and toInt gives 7.
     */
    private fun likesOnServer() = read(server.baseUrl() + "en/wp-json/wp/v2/posts/112").substringAfter("\"my_likes\":\"").substringBefore("\"").toInt()

    @Test
    fun showsItsSectionsInOrderWithTheirContentAndMarksTheFailingOneFailed() {
        openDiscover()
        // Sections arrive asynchronously, so this waits until the adapter holds one row per entry
        // of page.
        waitUntil { sections.adapter!!.itemCount == page.size }
        page.forEachIndexed { i, section ->
            assertEquals(section.title, sections.row(i).findViewById<TextView>(R.id.tv_title).text)
            // A section whose first data URL contains "/down/" is expected to fail loading. The
            // when checks that flag first and then the section type; any other type is treated as
            // a nav section and checked through its tiles.
            val down = section.data.firstOrNull()?.contains("/down/") == true
            when {
                down -> waitUntil { sections.row(i).failed() }
                section.section == "stories" -> waitUntil { sections.row(i).listCount() == gson.fromJson(read(section.data[0]), StoryJSON::class.java).size }
                section.section == "wordpress" -> waitUntil { sections.row(i).listCount() == 5 }
                else -> assertEquals(section.nav_items.size, tiles(section).adapter!!.itemCount)
            }
            // Every row, failing or not, must show the failed marker exactly when its URL is a
            // "/down/" one.
            assertEquals(down, sections.row(i).failed())
        }
    }

    @Test
    fun aNavTileOpensItsTarget() {
        openDiscover()
        val nav = page.first { it.section == "nav" }
        val world = nav.nav_items.indexOfFirst { it.title == "World" }
        // The tile is found by the position of "World" in nav_items, so the tiles adapter is
        // expected to keep that order.
        tiles(nav).findViewHolderForAdapterPosition(world)!!.itemView.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentWordpress }
        // The opened page must have received the tapped tile's Tab as "argTab", compared with
        // equals.
        assertEquals(nav.nav_items[world], activity.page().requireArguments().getParcelable<Tab>("argTab"))
        // back on the feed, its nav sections are shown again
        activity.navController.popBackStack()
        // Popping back rebuilds the home page's views, so the pager, the dynamic fragment and
        // sections are looked up again before tiles can be read.
        showDiscover()
        assertEquals(nav.nav_items.size, tiles(nav).adapter!!.itemCount)
    }

    @Test
    fun aLikeOnAPostOfTheFeedIsCountedByTheServer() {
        openDiscover()
        val latest = page.indexOfFirst { it.section == "wordpress" }
        // This is a lambda rather than a value because the row and its holder can be rebound after
        // scrolling. Each call looks them up anew.
        val firstPost = { sections.row(latest).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0) }
        waitUntil { firstPost() != null }
        val before = likesOnServer()
        firstPost()!!.itemView.findViewById<View>(R.id.btn_like).performClick()
        // The like reaches the server in the background, so the test polls the server's count
        // until it has risen by exactly one.
        waitUntil { likesOnServer() == before + 1 }
    }

    @Test
    fun aPostOfTheFeedOpensIsSavedAndIsShared() {
        openDiscover()
        val latest = page.indexOfFirst { it.section == "wordpress" }
        val firstPost = { sections.row(latest).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)?.itemView }
        waitUntil { firstPost() != null }
        firstPost()!!.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentWordpressDetail }
        val content = activity.findViewById<TextView>(R.id.tv_content_wordpress_detail)
        waitUntil { content.text.isNotEmpty() }
        assertEquals("Data from orbit show warmer water in every ocean.", content.text.toString().trim())
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHome && activity.page().view != null }
        // Back from the detail screen must leave the pager on Discover, index 4.
        assertEquals(4, activity.page().requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        showDiscover()

        // observeForever keeps the LiveData active, so its value updates without a lifecycle
        // owner.
        val saved = DIComponent().savedRepository.savedLiveData.also { it.observeForever {} }
        waitUntil { firstPost() != null }
        firstPost()!!.findViewById<View>(R.id.fav_icon).performClick()
        // The save is checked in Room through the LiveData, by the post's id as a string and by
        // its title.
        waitUntil { saved.value.orEmpty().any { it.id == "112" && it.wpItem?.title == "Satellites map rising ocean heat" } }

        firstPost()!!.findViewById<View>(R.id.btn_share).performClick()
        // The share button starts a chooser whose EXTRA_INTENT holds the actual share intent. The
        // text after its first newline must be the post's ?p=112 link on the English site.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(server.baseUrl() + "en/?p=112", share.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n"))
    }

    @Test
    fun aFeedUrlWithAQueryIsAskedWithItsQuery() {
        storeConfiguration()
        val prefs = DIComponent().preferences
        val tabs = prefs.sharedPreferences.getString(prefs.bottomNavigationKey, null)!!
        // Rewrites the stored bottom-navigation JSON so the Discover tab's URL gains a query. The
        // feed must keep that query when it asks the server, and the filtered answer has one
        // section.
        prefs.sharedPreferences.edit().putString(prefs.bottomNavigationKey, tabs.replace("dynamic.json", "dynamic.json?section=stories")).apply()
        activity = launchMain().get()
        showDiscover()
        waitUntil { sections.adapter!!.itemCount > 0 }
        assertEquals(1, sections.adapter!!.itemCount)
    }

    @Test
    fun offlineShowsTheErrorView() {
        // The active network is cleared before launch, so the fragment finds no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        openDiscover()
        waitUntil { dynamic.binding.errorView.visibility == View.VISIBLE }
    }
}
