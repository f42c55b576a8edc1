package com.ellevo.urdu.ui.fragments.home.search

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.server
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FragmentSearchTest {
    private val searches get() = DIComponent().savedRepository.searchLiveData

    private fun openSearch(): MainActivity {
        storeConfiguration()
        val activity = launchMain().get()
        activity.navController.navigate(R.id.action_global_fragmentSearch, bundleOf("completeUrl" to server.baseUrl() + "en/wp-json/wp/v2/posts"))
        waitUntil { activity.findViewById<SearchView>(R.id.search_view_search) != null }
        return activity
    }

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun searchShowsOnlyMatchingPostsAndRecordsTheQueryUntilItIsDeleted() {
        val activity = openSearch()
        activity.findViewById<SearchView>(R.id.search_view_search).setQuery("ocean", true)
        val results = activity.findViewById<RecyclerView>(R.id.rv_news_search)
        waitUntil { results.childCount > 0 }
        assertEquals(listOf("Coral reefs recover near protected coasts", "Satellites map rising ocean heat"), results.texts(R.id.tv_title))

        val recent = activity.findViewById<RecyclerView>(R.id.rv_recent_search)
        waitUntil { recent.childCount == 1 }
        assertEquals(listOf("ocean"), recent.texts(R.id.tv_title))
        recent.getChildAt(0).findViewById<android.view.View>(R.id.btn_delete).performClick()
        waitUntil { searches.value!!.isEmpty() && recent.childCount == 0 }
    }
}
