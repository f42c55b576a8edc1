/*
 * Checks the saved-posts screen against Room. Two posts inserted with timestamps one millisecond
 * apart must appear newest first, and a SwipeCallback swipe in either direction must remove the
 * swiped post. The swipe is driven by calling onSwiped directly with the row's view holder, with
 * no gesture involved.
 */
package com.ellevo.urdu.ui.fragments.home.saved

import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapters.SavedAdapter
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saved.SwipeCallback

@RunWith(RobolectricTestRunner::class)
class FragmentSavedTest {
    @Test
    fun savedPostsAreListedNewestFirstAndASwipeRemovesEachFromRoom() {
        storeConfiguration()
        val room = DIComponent().savedRepository
        // The second insert is stamped now + 1, so it is newer by one millisecond and must be
        // listed first: "104", then "101".
        val now = System.currentTimeMillis()
        room.insertSaved(SavedTable("101", now, "wpItem", null, WPItem(id = 101, title = "Telescope spots a young star")))
        room.insertSaved(SavedTable("104", now + 1, "wpItem", null, WPItem(id = 104, title = "Rover sends new photos from Mars")))
        val activity = launchMain().get()
        activity.navController.navigate(R.id.action_global_fragmentSaved)
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        val ids = { (list().adapter as SavedAdapter).items.map { it.id } }
        // Waits for the adapter's items in that order and for at least two laid-out rows, since
        // the titles are read from the first two children.
        waitUntil { list()?.adapter != null && ids().take(2) == listOf("104", "101") && list().childCount > 1 }
        assertEquals(listOf("Rover sends new photos from Mars", "Telescope spots a young star"),
            (0 until 2).map { list().getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as FragmentSaved
        // A LEFT swipe on the top row removes "104". The list then starts with "101", and Room no
        // longer holds "104".
        SwipeCallback(fragment).onSwiped(list().findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        waitUntil { ids().firstOrNull() == "101" }
        assertTrue(room.savedLiveData.value!!.none { it.id == "104" })
        // A RIGHT swipe removes too, taking "101" out of Room.
        SwipeCallback(fragment).onSwiped(list().findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        waitUntil { room.savedLiveData.value!!.none { it.id == "101" } }
    }
}
