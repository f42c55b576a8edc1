/*
 * Drives MainActivity under Robolectric and checks which navigation destination it reaches, and
 * which bottom-bar items and home tabs it shows, depending on whether a configuration was stored
 * first. Each test launches the activity through the shared helpers and then polls with waitUntil,
 * because navigation and page setup finish after launch returns. The page and tabTitles helpers
 * read whatever fragment is currently shown in the nav host, so they only make sense once a wait
 * has reached the expected destination. The last test wraps a recreate in a SecurityManager so
 * that an attempt to end the process surfaces as an exception.
 */
package com.ellevo.urdu.ui.activities

import androidx.fragment.app.Fragment
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.pointUrlsAtServer
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.AppState
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The nav host's child fragment manager holds the shown destination as its primary navigation
     * fragment. Both !! make a call made before navigation settles fail with a
     * NullPointerException instead of returning a stale page.
     */
    private fun MainActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Reads every tab of the current page's TabLayout in position order. requireView throws while
     * the page has no view, which is why callers read this inside waitUntil.
     */
    private fun MainActivity.tabTitles(): List<String> {
        val tabs = page().requireView().findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun firstLaunchOnEmptyStorageReachesSplash() {
        val activity = launchMain().get()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentSplash }
        // With nothing stored, the bottom bar gets no items, so its menu size is 0.
        assertEquals(0, activity.findViewById<BottomNavigationView>(R.id.bnv_container_main).menu.size())
    }

    @Test
    fun storedConfigurationShowsHomeWithItsBottomItemsAndTabs() {
        storeConfiguration()
        val activity = launchMain().get()
        // The destination alone is not enough to wait for, because the tabs appear after the home
        // page's view is built. The condition therefore also needs a non-empty tab list.
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHome && activity.tabTitles().isNotEmpty() }
        val menu = activity.findViewById<BottomNavigationView>(R.id.bnv_container_main).menu
        assertEquals(listOf("Home", "Videos", "Web"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(listOf("Latest", "Science", "Top 10", "My News", "Discover", "Stories"), activity.tabTitles())
    }

    @Test
    fun drawerItemOpensItsPage() {
        storeConfiguration()
        val activity = launchMain().get()
        // the drawer's second item, "Videos" in group "More"
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation_view)
            .menu.performIdentifierAction(1, 0)
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHomeDrawer }
        // Opened from the drawer, this destination shows a single tab. The same destination
        // reached from the bottom bar in the next test shows four.
        assertEquals(listOf("Channel"), activity.tabTitles())
    }

    @Test
    fun backFromTheSecondBottomItemReturnsToTheFirst() {
        storeConfiguration()
        val activity = launchMain().get()
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bnv_container_main)
        bottom.selectedItemId = 1
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHomeDrawer }
        assertEquals(listOf("Channel", "Live", "Explainers", "Ocean"), activity.tabTitles())
        // Back from the second bottom item must land on the first item's home destination and
        // select id 0 again, rather than leave the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHome }
        assertEquals(0, bottom.selectedItemId)
    }

    @Test
    fun rotationRecreatesTheScreenWithoutEndingTheProcess() {
        pointUrlsAtServer()
        // started as the launcher does, without the extra; an attempt to end the process throws instead
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // checkPermission is overridden to allow everything, so installing this manager blocks
        // nothing else. Only checkExit refuses, which turns a System.exit during recreate into a
        // SecurityException that fails the test.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("process ended")
        })
        try {
            controller.recreate()
        } finally {
            // Removed in finally so later tests run without the manager. clearMemory is set back
            // to false whatever recreate left in it.
            System.setSecurityManager(null)
            AppState.clearMemory = false
        }
        // After recreate, controller.get() returns the new activity instance, and that instance
        // must reach the splash destination again.
        waitUntil { controller.get().navController.currentDestination?.id == R.id.fragmentSplash }
    }
}
