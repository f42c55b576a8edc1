/*
 * Turns a click on one of the feed screen's buttons into navigation, a refresh or the network
 * settings, picked by the kind given at construction.
 */
package wordpressnav

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import app.science.news.R
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress

/** The feed's buttons: 0 toolbar back, 1 tap to update, 2 edit topics, 3 retry, 4 open the network settings. */
class WordpressClickListener(private val fragment: FragmentWordpress, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A kind outside 0 to 4 matches no branch, so the click does nothing.
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            // Tap-to-update and retry both call the same refresh on the fragment.
            1, 3 -> fragment.refresh()
            2 -> fragment.findNavController().navigate(R.id.action_global_fragmentTopics)
            4 -> fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }
}
