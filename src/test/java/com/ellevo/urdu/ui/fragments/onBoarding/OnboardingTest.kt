package com.ellevo.urdu.ui.fragments.onBoarding

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.science.news.R
import com.ellevo.urdu.TestSupport
import com.ellevo.urdu.helper.koin.DIComponent
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val preferences = DIComponent().preferences

    @Test
    fun firstRunGoesFromSplashThroughLanguageAndTopicsToHome() {
        val activity = TestSupport.launchMain().get()
        val navController = activity.navController
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.btn_next)?.isEnabled == true }
        assertEquals(R.id.fragmentSplash, navController.currentDestination!!.id)
        assertTrue(preferences.settingJson!!.contains("lang_en.json"))

        activity.findViewById<Button>(R.id.btn_next).performClick()
        TestSupport.waitUntil { navController.currentDestination!!.id == R.id.fragmentNewsLanguage }
        // The first language is chosen already; Continue loads its configuration
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.continue_button) != null }
        activity.findViewById<Button>(R.id.continue_button).performClick()
        TestSupport.waitUntil { navController.currentDestination!!.id == R.id.fragmentTopics }
        assertTrue(preferences.selectedLanguage!!.contains("\"unique_id\":\"en\""))
        assertTrue(preferences.topicsJson!!.contains("Space"))

        // Continue is refused until a topic is chosen
        TestSupport.waitUntil { activity.findViewById<LinearLayout>(R.id.topics_container)?.childCount == 2 }
        val continueButton = activity.findViewById<Button>(R.id.continue_button)
        assertFalse(continueButton.isEnabled)
        val firstGroup = activity.findViewById<LinearLayout>(R.id.topics_container).getChildAt(0)
        (firstGroup.findViewById<ChipGroup>(R.id.cg_View_Chip_Group_Topics).getChildAt(1) as Chip).performClick()
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        // Home builds the language's first bottom item's tabs
        TestSupport.waitUntil { activity.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 6 }
        assertEquals(R.id.fragmentHome, navController.currentDestination!!.id)
        assertTrue(preferences.customTopicsJson!!.contains("Health"))
    }

    @Test
    fun offlineSplashShowsTheNoInternetSheetAndRetryRecovers() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = TestSupport.launchMain().get()
        TestSupport.waitUntil { activity.navController.currentDestination!!.id == R.id.bottomSheetNoInternet }
        assertEquals(null, preferences.settingJson)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_retry).performClick()
        TestSupport.waitUntil { activity.findViewById<Button>(R.id.btn_next)?.isEnabled == true }
        assertEquals(R.id.fragmentSplash, activity.navController.currentDestination!!.id)
    }
}
