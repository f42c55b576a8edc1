/*
 * Robolectric tests cover the "Videos" bottom item: the channel list, its paging with and without
 * list ads, saving a video, and the video detail's share, favourite, save sheet and play.
 * openChannel stores the configuration, can switch ads on in the stored setting JSON, launches
 * MainActivity and selects bottom item 1. openDetail then taps that list's first row. Fragments
 * are found by type through nested fragment managers rather than by id, and saved state is read
 * back through the saved repository's callback.
 */
package com.ellevo.urdu.ui.fragments.home.youtube

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.TestSupport.launchMain
import com.ellevo.urdu.TestSupport.storeConfiguration
import com.ellevo.urdu.TestSupport.waitUntil
import com.ellevo.urdu.helper.adapters.recyclerView.AdapterYoutube
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.ui.activities.MainActivity
import com.ellevo.urdu.ui.fragments.home.youtube.playerView.YoutubePlayer
import com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail.FragmentYoutubeDetail
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FragmentYoutubeTest {
    /**
     * Looks for a resumed fragment of the given type among this manager's fragments, then searches
     * each child manager depth-first, returning null if none matches. Requiring isResumed skips
     * instances that are on the back stack or being torn down.
     */
    private fun FragmentManager.find(type: Class<*>): Fragment? =
        fragments.firstOrNull { type.isInstance(it) && it.isResumed } ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find(type) }

    /**
     * Starts from the activity's top-level manager so fragments nested inside the nav host and its
     * tabs are reached.
     */
    private fun MainActivity.screen(type: Class<*>) = supportFragmentManager.find(type)

    /** The app on its "Videos" bottom item, whose first tab is the server's channel, with page one shown. */
    private fun openChannel(withListAds: Boolean = false): Pair<MainActivity, RecyclerView> {
        storeConfiguration()
        if (withListAds) DIComponent().preferences.run {
            // One regex turns both "ads_master_switch_on" and "yt_recycler_ads_switch_on" from
            // false to true, and $1 puts back the captured name. Only the exact spacing "\":
            // false" matches. This must run before launchMain so the app reads the changed setting
            // at start.
            settingJson = settingJson!!.replace(Regex("\"(ads_master|yt_recycler_ads)_switch_on\": false"), "\"$1_switch_on\": true")
        }
        val activity = launchMain().get()
        // Setting selectedItemId selects the second bottom item as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bnv_container_main).selectedItemId = 1
        // Elvis binds tighter than >, so this reads as (count ?: 0) > 0. It waits until the list
        // exists and has rows.
        waitUntil { activity.screen(FragmentYoutube::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_videos_youtube)?.adapter?.itemCount ?: 0 > 0 }
        return activity to activity.screen(FragmentYoutube::class.java)!!.requireView().findViewById(R.id.rv_videos_youtube)
    }

    private fun isSaved(id: String): Boolean {
        // The repository answers through a callback that may come later, so a nullable local
        // records the answer and the wait blocks until it is set.
        var saved: Boolean? = null
        DIComponent().savedRepository.getSavedId(id) { saved = it }
        waitUntil { saved != null }
        return saved!!
    }

    /**
     * The !! throws if the row's holder is not laid out yet, so callers only pass positions
     * already on screen.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun channelListShowsPageOneThenPageTwoByToken() {
        val (_, list) = openChannel()
        val adapter = list.adapter as AdapterYoutube
        // Page one shows 20 items. Scrolling to the end fetches the next page by its token, giving
        // 22 items, with the last one from page two.
        assertEquals(20, adapter.itemCount)
        assertEquals("LIVE: Research ship camera", list.row(0).findViewById<TextView>(R.id.tv_title).text.toString())
        list.scrollBy(0, 100_000)
        waitUntil { adapter.itemCount == 22 }
        assertEquals("Why the sky is blue", adapter.currentList.last().snippet?.title)
    }

    @Test
    fun withListAdsTheChannelStillPagesToItsLastVideo() {
        val (_, list) = openChannel(withListAds = true)
        val adapter = list.adapter as AdapterYoutube
        // Ad rows are the items whose etag is "yt"; at least one must be on page one.
        assertTrue(adapter.currentList.any { it.etag == "yt" })
        list.scrollBy(0, 100_000)
        // Only non-ad rows are counted, so inserted ads cannot change the expected total of 22
        // videos.
        waitUntil { adapter.currentList.count { it.etag != "yt" } == 22 }
    }

    @Test
    fun heartSavesTheVideoAndASecondTapRemovesIt() {
        val (_, list) = openChannel()
        val heart = list.row(0).findViewById<ImageView>(R.id.fav_icon)
        heart.performClick()
        waitUntil { isSaved("etag-stubVideo22") }
        // createdFromResId tells which drawable resource the heart was given, so the icon state is
        // checked without comparing images.
        assertEquals(R.drawable.ic_fav, shadowOf(heart.drawable).createdFromResId)
        heart.performClick()
        waitUntil { !isSaved("etag-stubVideo22") }
        assertEquals(R.drawable.ic_un_fav, shadowOf(heart.drawable).createdFromResId)
    }

    /** Opens the first video's detail from the list, as a tap on its row does. */
    private fun openDetail(): Pair<MainActivity, View> {
        val (activity, list) = openChannel()
        list.row(0).performClick()
        // Waits for both the destination and a resumed detail fragment, since the destination
        // changes before the fragment resumes.
        waitUntil { activity.navController.currentDestination?.id == R.id.fragmentYoutubeDetail && activity.screen(FragmentYoutubeDetail::class.java) != null }
        return activity to activity.screen(FragmentYoutubeDetail::class.java)!!.requireView()
    }

    @Test
    fun detailShowsTitleAndDateAndItsShareAndFavouriteAndTheSheetsFavouriteDoWhatTheySay() {
        val (activity, detail) = openDetail()
        assertEquals("LIVE: Research ship camera", detail.findViewById<TextView>(R.id.mtv_title_youtube_detail).text.toString())
        val uploaded = detail.findViewById<TextView>(R.id.mtv_uploaded_youtube_detail).text.toString()
        // The age is one number with a unit of y, mo, w, d, h, m or s, so any upload age matches.
        // On failure the message shows the actual text.
        assertTrue(uploaded, Regex("Uploaded \\d+(y|mo|w|d|h|m|s) by Science Stub TV").matches(uploaded))

        detail.findViewById<View>(R.id.btn_share_youtube_detail).performClick()
        // Share starts a chooser that wraps an ACTION_SEND intent, whose text ends with the
        // video's watch URL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://www.youtube.com/watch?v=stubVideo22"))

        val favourite = detail.findViewById<ImageView>(R.id.btn_favourite)
        favourite.performClick()
        waitUntil { isSaved("etag-stubVideo22") }
        waitUntil { shadowOf(favourite.drawable).createdFromResId == R.drawable.ic_fav }
        // The save button opens a dialog whose favourite button toggles the same saved state.
        // After the heart saved the video, this tap removes it, and the detail's heart must
        // follow.
        detail.findViewById<View>(R.id.btn_save_youtube_detail).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.favourite_button).performClick()
        waitUntil { !isSaved("etag-stubVideo22") }
        waitUntil { shadowOf(favourite.drawable).createdFromResId == R.drawable.ic_un_fav }
    }

    @Test
    fun playOpensThePlayerWithTheVideoId() {
        val (activity, detail) = openDetail()
        detail.findViewById<View>(R.id.siv_image_youtube_detail).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Play starts the YoutubePlayer activity and passes the id under the "videoId" extra.
        assertEquals(YoutubePlayer::class.java.name, intent.component!!.className)
        assertEquals("stubVideo22", intent.getStringExtra("videoId"))
    }
}
