package com.ellevo.urdu.ui.fragments.home.saved

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saved.SwipeCallback

@RunWith(RobolectricTestRunner::class)
class FragmentSavedTest {
    @Test
    fun savedPostsAreListedNewestFirstAndASwipeRemovesOneFromRoom() {
        storeConfiguration()
        val room = DIComponent().savedRepository
        room.insertSaved(SavedTable("101", 1L, "wpItem", null, WPItem(id = 101, title = "Telescope spots a young star")))
        room.insertSaved(SavedTable("104", 2L, "wpItem", null, WPItem(id = 104, title = "Rover sends new photos from Mars")))
        val activity = launchMain().get()
        activity.navController.navigate(R.id.action_global_fragmentSaved)
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        waitUntil { list()?.childCount == 2 }
        assertEquals(listOf("Rover sends new photos from Mars", "Telescope spots a young star"),
            (0 until 2).map { list().getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as FragmentSaved
        SwipeCallback(fragment).onSwiped(list().findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        waitUntil { room.savedLiveData.value!!.map { it.id } == listOf("101") && list().childCount == 1 }
        SwipeCallback(fragment).onSwiped(list().findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        waitUntil { room.savedLiveData.value!!.isEmpty() && activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }
}
