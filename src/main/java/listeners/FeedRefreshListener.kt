package listeners

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress
import com.ellevo.urdu.ui.fragments.home.youtube.FragmentYoutube

/** A feed's pull to refresh; 25 refreshes the WordPress feed, 26 reloads the YouTube list. */
class FeedRefreshListener(private val fragment: Fragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            25 -> (fragment as FragmentWordpress).refresh()
            26 -> (fragment as FragmentYoutube).reloadVideos()
        }
    }
}
