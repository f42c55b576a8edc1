package adloader

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress

/** A feed's pull to refresh; kind 25 is the WordPress feed. */
class AdLoaderListener(private val fragment: Fragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            25 -> (fragment as FragmentWordpress).refresh()
        }
    }
}
