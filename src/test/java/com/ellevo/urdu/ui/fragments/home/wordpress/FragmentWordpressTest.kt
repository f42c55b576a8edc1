/*
 * Robolectric tests drive MainActivity's home WordPress feed and a post's detail screen against
 * TestSupport's server. launchHome stores the configuration, launches the activity and waits for
 * the feed's first page, so each test starts with rows bound. firstRow and openFirstPost wait
 * before touching views, because loading and navigation finish later on the main looper. Likes and
 * saves are checked at both ends: in the row's views, and in the server's JSON or the saved
 * repository's LiveData.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.network.NewsPageArgsBasic
import app.science.news.R
import com.ellevo.urdu.TestSupport
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.adapters.recyclerView.WordpressNewsAdapter
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.ui.activities.MainActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import speech.TextToSpeechHolder
import wordpressnav.WordpressActions
import java.net.URL

/** The home tab "Latest" (a WordPress feed) and a post's page, with the server replacement behind them. */
@RunWith(RobolectricTestRunner::class)
class FragmentWordpressTest {
    private lateinit var activity: MainActivity
    /**
     * Reassigned in the back-navigation test, because returning home builds a new RecyclerView and
     * this reference would still point at the old one.
     */
    private lateinit var feed: RecyclerView

    @Before
    fun launchHome() {
        // Runs before launch so the activity starts from a stored configuration.
        TestSupport.storeConfiguration()
        activity = TestSupport.launchMain().get()
        feed = activity.findViewById(R.id.rv_news_wordpress)
        // A missing adapter counts as 0 items, so the wait covers both "no adapter yet" and
        // "adapter still empty".
        waitUntil { (feed.adapter?.itemCount ?: 0) > 0 }
    }

    private fun firstRow(): View {
        // The adapter can report items before layout has created a holder for position 0, so that
        // holder is waited for separately.
        waitUntil { feed.findViewHolderForAdapterPosition(0) != null }
        return feed.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Reads post 112 straight from the server, bypassing the app, and takes the text between
     * "\"my_likes\":\"" and the next quote. For example, "my_likes":"7" gives 7. The count is a
     * quoted string in the JSON, so toInt throws if the field is absent.
     */
    private fun likesOnServer() = URL(TestSupport.server.baseUrl() + "en/wp-json/wp/v2/posts/112").readText()
        .substringAfter("\"my_likes\":\"").substringBefore("\"").toInt()

    private fun openFirstPost(): TextView {
        firstRow().performClick()
        // The click navigates on a later main-looper pass, so waiting on the destination keeps the
        // lookup below from searching the feed screen.
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentWordpressDetail }
        val content = activity.findViewById<TextView>(R.id.tv_content_wordpress_detail)
        // The content is filled only after the post has loaded, so non-empty text marks the detail
        // as ready.
        waitUntil { content.text.isNotEmpty() }
        return content
    }

    @Test
    fun showsPageOneThenPageTwoOnScroll() {
        // Page one holds 10 posts. Scrolling far past the end asks for page two, which adds 2 for
        // a total of 12.
        assertEquals(10, feed.adapter!!.itemCount)
        assertEquals("Satellites map rising ocean heat", firstRow().findViewById<TextView>(R.id.tv_title).text)
        feed.scrollBy(0, 100_000)
        waitUntil { feed.adapter!!.itemCount == 12 }
    }

    @Test
    fun afterThePagePastTheLastAPostAndBackShowAllPostsAgain() {
        feed.scrollBy(0, 100_000)
        waitUntil { feed.adapter!!.itemCount == 12 }
        // Walks from the nav host through its primary navigation fragment to the FragmentWordpress
        // whose view owns this same RecyclerView, so the ViewModel read next is the one behind the
        // feed on screen.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<FragmentWordpress>().first { it.view?.findViewById<View>(R.id.rv_news_wordpress) === feed }
        // ViewModelProvider with the fragment as owner returns the existing WordpressViewModel
        // from its store rather than a new one.
        val result = ViewModelProvider(fragment)[WordpressViewModel::class.java].resultLiveData
        feed.scrollBy(0, 100_000)
        // The server refuses page 3 with a 400, as WordPress does
        waitUntil { result.value is NewsPageArgsBasic }
        feed.scrollToPosition(0)
        // Opening a post and coming back rebuilds the home view after the result has become
        // NewsPageArgsBasic. The final wait shows that the 12 posts are shown again.
        openFirstPost()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentHome }
        // Looked up again because the RecyclerView held before navigating belonged to the
        // destroyed view.
        feed = activity.findViewById(R.id.rv_news_wordpress)
        waitUntil { feed.adapter?.itemCount == 12 }
    }

    @Test
    fun likeIsCountedByTheServerAndShownInTheRow() {
        // Reads the count first, so the test holds whatever the server starts with; the row and
        // the server must each show exactly one more.
        val before = likesOnServer()
        firstRow().findViewById<View>(R.id.btn_like).performClick()
        waitUntil { firstRow().findViewById<TextView>(R.id.tv_likes).text == "${before + 1}" }
        waitUntil { likesOnServer() == before + 1 }
    }

    @Test
    fun saveThenUnsaveChangesRoom() {
        // observeForever keeps the LiveData active so its value is filled; the empty observer is
        // never removed.
        val saved = DIComponent().savedRepository.savedLiveData.also { it.observeForever {} }
        firstRow().findViewById<View>(R.id.fav_icon).performClick()
        // The saved entry must carry post id "112" and the WordPress item's title, not just the
        // id.
        waitUntil { saved.value.orEmpty().any { it.id == "112" && it.wpItem?.title == "Satellites map rising ocean heat" } }
        // A second tap on the same icon must remove the entry with id "112".
        firstRow().findViewById<View>(R.id.fav_icon).performClick()
        waitUntil { saved.value.orEmpty().none { it.id == "112" } }
    }

    @Test
    fun openingAPostShowsItsTitleDateCoverAndContent() {
        // trim drops whitespace around the rendered content before comparing.
        assertEquals("Data from orbit show warmer water in every ocean.", openFirstPost().text.toString().trim())
        assertEquals("Satellites map rising ocean heat", activity.findViewById<TextView>(R.id.tv_title_wordpress_detail).text)
        assertEquals("2024-05-12 08:00:00", activity.findViewById<TextView>(R.id.tv_date_wordpress_detail).text)
        // The cover loads asynchronously, so only a drawable being set is checked, not which
        // image.
        waitUntil { activity.findViewById<ImageView>(R.id.iv_cover_wordpress_detail).drawable != null }
    }

    @Test
    fun readAloudSpeaksThePost() {
        val content = openFirstPost()
        activity.findViewById<View>(R.id.iv_speech_wordpress_detail).performClick()
        // Robolectric's TextToSpeech shadow records the last text passed to speak, compared here
        // with the full content text.
        assertEquals(content.text.toString(), shadowOf(TextToSpeechHolder.textToSpeech).lastSpokenText)
    }

    @Test
    fun aPostOfASiteInAFolderNamedAsItsEndpointShowsItsContent() {
        val item = (feed.adapter as WordpressNewsAdapter).currentList[0]
        // Navigates directly with the first item and an endpoint URL whose site folder is named
        // "posts", like the wp/v2/posts endpoint. The detail must still load the post when that
        // segment appears twice.
        activity.navController.navigate(WordpressActions.actionToWordpressDetail(item, TestSupport.server.baseUrl() + "posts/wp-json/wp/v2/posts?per_page=10"))
        waitUntil { activity.findViewById<TextView>(R.id.tv_content_wordpress_detail)?.text?.isNotEmpty() == true }
    }

    @Test
    fun aVideoPostsPlayerIsReleasedWhenItsScreenIsLeftForAnother() {
        // indexOfFirst gives -1 when no item has my_post_type "wpyt", so the test relies on the
        // feed holding one.
        val position = (feed.adapter as WordpressNewsAdapter).currentList.indexOfFirst { it.my_post_type == "wpyt" }
        feed.scrollToPosition(position)
        waitUntil { feed.findViewHolderForAdapterPosition(position) != null }
        feed.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentWordpressDetail }
        // The player's inner WebView is kept before leaving, because the view lookup no longer
        // finds it once settings replaces the screen.
        val webView = activity.findViewById<YouTubePlayerView>(R.id.yt_player_wordpress_detail).descendants.filterIsInstance<WebView>().first()
        activity.navController.navigate(R.id.action_global_fragmentSettings)
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentSettings }
        // Robolectric's WebView shadow records destroy(), so this proves that leaving the detail
        // released the player.
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
