package com.ellevo.urdu.ui.fragments.home.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.server
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.adapters.recyclerView.WordpressNewsAdapter
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FragmentSearchTest {
    private val posts get() = server.baseUrl() + "en/wp-json/wp/v2/posts"

    /** Opens search for the English site and submits [query]; returns the activity once the results are in. */
    private fun search(query: String): MainActivity {
        storeConfiguration()
        val activity = launchMain().get()
        activity.navController.navigate(R.id.action_global_fragmentSearch, bundleOf("completeUrl" to posts))
        waitUntil { activity.findViewById<SearchView>(R.id.search_view_search) != null }
        activity.findViewById<SearchView>(R.id.search_view_search).setQuery(query, true)
        waitUntil { activity.findViewById<View>(R.id.progress_search).visibility == View.GONE && results(activity).adapter!!.itemCount > 0 || noResults(activity) }
        return activity
    }

    private fun results(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.rv_news_search)

    private fun noResults(activity: MainActivity) = activity.findViewById<View>(R.id.tv_no_results).visibility == View.VISIBLE

    @Test
    fun searchShowsOnlyMatchingPostsAndRecordsTheQueryUntilItIsDeleted() {
        val activity = search("ocean")
        assertEquals(listOf("Satellites map rising ocean heat", "Coral reefs recover near protected coasts"),
            (results(activity).adapter as WordpressNewsAdapter).currentList.map { it.title })

        val recent = activity.findViewById<RecyclerView>(R.id.rv_recent_search)
        waitUntil { recent.childCount == 1 }
        assertEquals("ocean", recent.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        recent.getChildAt(0).findViewById<View>(R.id.btn_delete).performClick()
        waitUntil { DIComponent().savedRepository.searchLiveData.value!!.isEmpty() && recent.adapter!!.itemCount == 0 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_recent_search).visibility)
    }

    @Test
    fun aSearchWithoutMatchesShowsNoResults() {
        assertTrue(noResults(search("volcano")))
    }

    @Test
    fun aLikeOnAResultIsCountedByTheServer() {
        val likes = { URL("$posts/112").readText().substringAfter("\"my_likes\":\"").substringBefore('"').toInt() }
        val before = likes()
        val activity = search("ocean")
        val rows = results(activity)
        waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_like).performClick()
        waitUntil { likes() == before + 1 }
    }
}
