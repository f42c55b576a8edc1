/*
 * Robolectric tests walk the first run: splash, language, topics and home, plus the no-internet
 * sheet and recovery from it. Without storeConfiguration, a launch starts at the splash; with it
 * and a customTopicsJson of "reset", it reopens the topics screen. chooseTopicAndContinue is the
 * shared last step and checks that Continue stays disabled until a chip is picked. Offline cases
 * set ConnectivityManager's active network to null through Robolectric's shadow and restore the
 * saved value before tapping Retry.
 */
package com.ellevo.urdu.ui.fragments.onBoarding

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.science.news.R
import com.ellevo.urdu.TestSupport
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.ui.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * The app's own preferences, read back to check what each screen stored.
     */
    private val preferences = DIComponent().preferences

    /** Picks the first group's second topic on the topics screen, taps Continue and waits for home's tabs. */
    private fun chooseTopicAndContinue(activity: MainActivity) {
        // Two topic groups must be built before any chip is tapped, so the child indexes below
        // exist.
        TestSupport.waitUntil { activity.findViewById<LinearLayout>(R.id.topics_container)?.childCount == 2 }
        val continueButton = activity.findViewById<Button>(R.id.continue_button)
        // Continue is refused until a topic is chosen
        assertFalse(continueButton.isEnabled)
        val firstGroup = activity.findViewById<LinearLayout>(R.id.topics_container).getChildAt(0)
        (firstGroup.findViewById<ChipGroup>(R.id.cg_View_Chip_Group_Topics).getChildAt(1) as Chip).performClick()
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        // Home builds the language's first bottom item's tabs
        TestSupport.waitUntil { activity.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 6 }
        assertEquals(R.id.fragmentHome, activity.navController.currentDestination!!.id)
        assertTrue(preferences.customTopicsJson!!.contains("Health"))
    }

    @Test
    fun firstRunGoesFromSplashThroughLanguageAndTopicsToHome() {
        val activity = TestSupport.launchMain().get()
        val navController = activity.navController
        // Next is enabled only after the splash has loaded its configuration, which then names
        // lang_en.json in settingJson.
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.btn_next)?.isEnabled == true }
        assertEquals(R.id.fragmentSplash, navController.currentDestination!!.id)
        assertTrue(preferences.settingJson!!.contains("lang_en.json"))

        // The language screen's Back returns to the splash
        activity.findViewById<Button>(R.id.btn_next).performClick()
        // The language screen appears after a later pass, so its Back button may not exist right
        // after the tap.
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.back_button) != null }
        activity.findViewById<Button>(R.id.back_button).performClick()
        TestSupport.waitUntil { navController.currentDestination!!.id == R.id.fragmentSplash }

        activity.findViewById<Button>(R.id.btn_next).performClick()
        TestSupport.waitUntil { navController.currentDestination!!.id == R.id.fragmentNewsLanguage }
        // The first language is chosen already; Continue loads its configuration
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.continue_button) != null }
        activity.findViewById<Button>(R.id.continue_button).performClick()
        TestSupport.waitUntil { navController.currentDestination!!.id == R.id.fragmentTopics }
        // Continue stores the chosen language as JSON with unique_id "en" and loads that
        // language's topics.
        assertTrue(preferences.selectedLanguage!!.contains("\"unique_id\":\"en\""))
        assertTrue(preferences.topicsJson!!.contains("Space"))

        chooseTopicAndContinue(activity)
        // The language's bottom and drawer items show at once
        val bottomMenu = activity.findViewById<BottomNavigationView>(R.id.bnv_container_main).menu
        // Bottom items are read in menu order, so their order is part of what is checked.
        assertEquals(listOf("Home", "Videos", "Web"), (0 until bottomMenu.size()).map { bottomMenu.getItem(it).title.toString() })
        val drawerMenu = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        // Drawer items are fetched by item ids 0 to 3, so ids must follow position. A missing id
        // gives null from findItem and fails the mapping.
        assertEquals(listOf("Home", "Videos", "Stories", "Website"), (0..3).map { drawerMenu.findItem(it).title.toString() })
        // After the first run the START drawer must be unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
            activity.findViewById<DrawerLayout>(R.id.drawer_layout).getDrawerLockMode(GravityCompat.START))
    }

    @Test
    fun afterTopicsReopenedByAResetBackOnALaterScreenGoesBackAndKeepsTheApp() {
        TestSupport.storeConfiguration()
        // "reset" makes a launch with a stored configuration open the topics screen instead of
        // home.
        preferences.customTopicsJson = "reset"
        val activity = TestSupport.launchMain().get()
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.fragmentTopics }
        chooseTopicAndContinue(activity)
        // The second bottom item leads to fragmentHomeDrawer. Back from there must return to
        // fragmentHome and keep the activity open, which isFinishing confirms.
        activity.findViewById<BottomNavigationView>(R.id.bnv_container_main).selectedItemId = 1
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.fragmentHomeDrawer }
        activity.onBackPressedDispatcher.onBackPressed()
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.fragmentHome }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anOfflineContinueThenRetryStillEndsTheFirstRun() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored after going offline.
        val network = connectivity.activeNetworkInfo
        val activity = TestSupport.launchMain().get()
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.btn_next)?.isEnabled == true }
        activity.findViewById<Button>(R.id.btn_next).performClick()
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.continue_button) != null }
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.findViewById<Button>(R.id.continue_button).performClick()
        // Continue while offline opens the no-internet sheet as a navigation destination, not a
        // plain dialog.
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.bottomSheetNoInternet }

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // The sheet is the latest dialog, so Retry is found there once the network is back.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_retry).performClick()
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.fragmentNewsLanguage }
        // The language is stored now, so Continue loads it and restarts MainActivity, which opens the topics
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.continue_button)?.isEnabled == true }
        activity.findViewById<Button>(R.id.continue_button).performClick()
        // Continue ends in finish(), and Robolectric does not start the next activity by itself.
        TestSupport.waitUntil { activity.isFinishing }
        // The intent recorded by the shadow is used to build and set up the restarted
        // MainActivity, which must then open the topics screen.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        TestSupport.waitUntil { restarted.navController.currentDestination!!.id == R.id.fragmentTopics }
        chooseTopicAndContinue(restarted)
    }

    @Test
    fun offlineSplashShowsTheNoInternetSheetAndRetryRecovers() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = TestSupport.launchMain().get()
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.bottomSheetNoInternet }
        // Going offline at the splash leaves settingJson unset.
        assertEquals(null, preferences.settingJson)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_retry).performClick()
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.btn_next)?.isEnabled == true }
        // Retry reloads the splash's configuration, enabling Next while the destination stays
        // fragmentSplash.
        assertEquals(R.id.fragmentSplash, activity.navController.currentDestination!!.id)
    }
}
