/*
 * Checks the publishers screen from end to end. With none stored it shows the empty view; with two
 * stored in preferences it lists them in stored order; and a tap on a row removes that publisher
 * from the repository. The screen is opened by a global action each time, and navigateUp between
 * the steps lets the second visit build a fresh list from the updated preferences.
 */
package com.ellevo.urdu.ui.fragments.home.publishers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.custom.Publisher
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentPublishersTest {
    @Test
    fun emptyViewShowsWithNoPublishersStoredOnesAreListedAndATapTakesOneOff() {
        storeConfiguration()
        val activity = launchMain().get()
        activity.navController.navigate(R.id.action_global_to_fragmentPublishers)
        waitUntil { activity.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.list_container).visibility)
        activity.navController.navigateUp()

        // Stored as a Gson JSON array. The list is expected in this same order, not sorted by
        // either number field.
        DIComponent().preferences.savePublishers(Gson().toJson(listOf(
            Publisher(2, "David Lee", "", 2L), Publisher(1, "Amina Khan", "", 1L))))
        activity.navController.navigate(R.id.action_global_to_fragmentPublishers)
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        waitUntil { list()?.childCount == 2 }
        assertEquals(listOf("David Lee", "Amina Khan"), (0 until 2).map { list().getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)

        // Tapping the first row takes it off: one row remains, and the repository keeps only the
        // second publisher.
        list().getChildAt(0).performClick()
        waitUntil { list().childCount == 1 }
        assertEquals(listOf("Amina Khan"), DIComponent().publisherRepository.getPublishers().map { it.authorName })
    }
}
