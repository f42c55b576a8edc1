/*
 * Robolectric tests cover the settings screen: theme radios, news card style, data saver, clearing
 * app data, the confirmation and exit dialogs, and what each row id 0 to 16 opens. openSettings
 * stores the configuration, launches MainActivity, navigates to settings and waits for the last
 * list. row finds a row by its id across the four lists. Dialogs are read from Robolectric's
 * latest dialog, started intents from the activity shadow, and stored choices from the
 * preferences' SharedPreferences. resetNightMode runs after each test because the default night
 * mode is process-wide.
 */
package com.ellevo.urdu.ui.fragments.settings

import adapters.SettingsAdapter
import android.app.ActivityManager
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.App
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.ui.activities.MainActivity
import com.ellevo.urdu.ui.dialogs.DialogConfirmation
import com.ellevo.urdu.ui.dialogs.DialogExit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.ellevo.urdu.ui.dialogs.ConfirmListener

@RunWith(RobolectricTestRunner::class)
class FragmentSettingsTest {
    private val prefs = DIComponent().preferences

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    private fun openSettings(): MainActivity {
        storeConfiguration()
        val activity = launchMain().get()
        activity.navController.navigate(R.id.action_global_fragmentSettings)
        // rv_about is the list this helper uses as the sign that the settings screen is built.
        waitUntil { activity.findViewById<View>(R.id.rv_about) != null }
        return activity
    }

    /** The settings row with [id]: settings shows its four lists as the app fills them. */
    private fun MainActivity.row(id: Int): View {
        // Lists are searched in this order and the first match wins. A row present in the adapter
        // but not laid out makes the !! throw.
        for (list in listOf(R.id.rv_general, R.id.rv_news, R.id.rv_connect, R.id.rv_about)) {
            val rv = findViewById<RecyclerView>(list)
            val position = (rv.adapter as SettingsAdapter).currentList.indexOfFirst { it.id == id }
            if (position >= 0) return rv.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // An id found in no list fails the test and names the id.
        throw AssertionError("no row $id")
    }

    /**
     * Also asserts that it is showing, so a dismissed earlier dialog cannot pass.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun choosingDarkStoresItChecksItAndSetsNightModeWhichTheNextStartApplies() {
        val settings = openSettings()
        // The lambda re-reads the three checked states on each call, in the order system, light,
        // dark.
        val radios = { listOf(R.id.radio_system, R.id.radio_light, R.id.radio_dark).map { settings.findViewById<RadioButton>(it).isChecked } }
        settings.findViewById<View>(R.id.radio_light).performClick()
        assertEquals(listOf(false, true, false), radios())
        settings.findViewById<View>(R.id.radio_dark).performClick()
        assertEquals(listOf(false, false, true), radios())
        assertEquals("DARK", prefs.themeMode)
        // Choosing dark is applied at once as MODE_NIGHT_YES, not only stored as "DARK".
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Clearing the mode and calling App.onCreate again shows that startup reads the stored
        // theme and applies it. Reopening settings must then show dark checked.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (RuntimeEnvironment.getApplication() as App).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val radio = openSettings().findViewById<RadioButton>(R.id.radio_dark)
        assertTrue(radio.isChecked)
    }

    @Test
    fun cardOneChosenInTheNewsStyleDialogChangesTheFeedRows() {
        // Waits for the given activity's first feed row and returns its view.
        val feedRow = { activity: MainActivity ->
            waitUntil { activity.findViewById<RecyclerView>(R.id.rv_news_wordpress)?.findViewHolderForAdapterPosition(0) != null }
            activity.findViewById<RecyclerView>(R.id.rv_news_wordpress).findViewHolderForAdapterPosition(0)!!.itemView
        }
        storeConfiguration()
        // With the default style, feed rows carry btn_related.
        assertNotNull(feedRow(launchMain().get()).findViewById<View>(R.id.btn_related))

        val activity = openSettings()
        // Row id 2 opens the news style dialog.
        activity.row(2).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.card_one_radio) != null }
        latestDialog().findViewById<View>(R.id.card_one_radio).performClick()
        latestDialog().findViewById<View>(R.id.ok_button).performClick()
        // Card one is stored as 0. The default of 1 makes the assertion fail if nothing was
        // written.
        assertEquals(0, prefs.sharedPreferences.getInt(prefs.newsStyleKey, 1))

        // A fresh launch reads the stored style: rows keep tv_title but have no layout_actions.
        val row = feedRow(launchMain().get())
        assertNotNull(row.findViewById<View>(R.id.tv_title))
        assertEquals(null, row.findViewById<View>(R.id.layout_actions))
    }

    @Test
    fun dataSaverChoiceIsStored() {
        openSettings().row(16).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.auto_radio) != null }
        latestDialog().findViewById<View>(R.id.auto_radio).performClick()
        latestDialog().findViewById<View>(R.id.ok_button).performClick()
        // Auto is stored as 2. The default of 0 makes an unwritten key fail.
        assertEquals(2, prefs.sharedPreferences.getInt(prefs.dataSaverKey, 0))
    }

    @Test
    fun clearAppDataAsksBeforeItActs() {
        val activity = openSettings()
        activity.row(1).performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // Robolectric's ActivityManager shadow records whether app data was cleared. It is false
        // before confirming, which shows that opening the dialog alone clears nothing.
        val manager = shadowOf(activity.getSystemService(ActivityManager::class.java))
        assertFalse(manager.isApplicationUserDataCleared)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { manager.isApplicationUserDataCleared }
    }

    @Test
    fun confirmationAndExitDialogsAnswerWithTheirButtons() {
        val activity = openSettings()
        var confirmed = false
        // The listener is set before show. confirmed is asserted right after the click, so it must
        // run within that click.
        DialogConfirmation().apply { confirmListener = ConfirmListener { confirmed = true } }
            .show(activity.supportFragmentManager, "confirmation")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.yes_button) != null }
        latestDialog().findViewById<View>(R.id.yes_button).performClick()
        assertTrue(confirmed)

        DialogExit().show(activity.supportFragmentManager, "exit")
        // Waits on the exit fragment's own dialog, since the latest dialog could still be the
        // confirmation one.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("exit")?.let { (it as DialogExit).dialog?.isShowing } == true }
        latestDialog().findViewById<View>(R.id.no_button).performClick()
        assertFalse(activity.isFinishing)
        // A second exit dialog under a new tag checks the yes answer, which must finish the
        // activity.
        DialogExit().show(activity.supportFragmentManager, "exit2")
        waitUntil { activity.supportFragmentManager.findFragmentByTag("exit2") != null && latestDialog().isShowing }
        latestDialog().findViewById<View>(R.id.yes_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachListIdOpensWhatItsCommentSays() {
        val activity = openSettings()
        // the switch shows autoplay on, stored as the inverse flag that the video players read
        activity.findViewById<View>(R.id.switch_preference).performClick()
        // The default of true means the assertion only holds if the click wrote false.
        assertFalse(prefs.sharedPreferences.getBoolean(prefs.keySwitchPreference, true))
        // Each map sends row ids to one expected outcome: pages to the caseType argument of
        // fragmentWebViewUrls, screens to destinations, started to intent actions, and dialogs to
        // a view that identifies the dialog. Every id from 0 to 16 falls into exactly one branch
        // of the when, counting 12.
        val pages = mapOf(5 to 4, 6 to 5, 9 to 3, 10 to 1, 11 to 0, 14 to 6)
        val screens = mapOf(3 to R.id.fragmentNewsLanguage, 4 to R.id.fragmentTopics, 15 to R.id.fragmentPublishers)
        val started = mapOf(0 to "android.settings.APP_NOTIFICATION_SETTINGS", 7 to Intent.ACTION_VIEW, 8 to Intent.ACTION_SEND, 13 to Intent.ACTION_SEND)
        val dialogs = mapOf(1 to android.R.id.button1, 2 to R.id.card_one_radio, 16 to R.id.auto_radio)
        for (id in 0..16) {
            val row = activity.row(id)
            assertTrue(row.findViewById<TextView>(R.id.tv_title).text.isNotEmpty())
            assertNotNull(row.findViewById<ImageView>(R.id.iv_icon).drawable)
            row.performClick()
            // Idling the main looper runs the navigation, dialog or intent posted by the click
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            val nav = activity.navController
            when (id) {
                in pages -> {
                    assertEquals(R.id.fragmentWebViewUrls, nav.currentDestination?.id)
                    assertEquals(pages[id], nav.currentBackStackEntry!!.arguments!!.getInt("caseType"))
                }
                in screens -> assertEquals(screens[id], nav.currentDestination?.id)
                in started -> assertEquals(started[id], shadowOf(activity).nextStartedActivity.action)
                in dialogs -> latestDialog().apply { assertNotNull(findViewById<View>(dialogs.getValue(id))) }.dismiss()
                // Row 12 only shows a toast, checked by its text.
                12 -> assertEquals("10.2.5", ShadowToast.getTextOfLatestToast())
            }
            // Rows that navigate away are popped back to settings, keeping settings itself. The
            // wait lets the lists rebuild before the next row lookup.
            if (nav.currentDestination?.id != R.id.fragmentSettings) {
                nav.popBackStack(R.id.fragmentSettings, false)
                waitUntil { activity.findViewById<View>(R.id.rv_about) != null }
            }
        }
    }
}
