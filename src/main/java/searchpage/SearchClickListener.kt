/*
 * Routes a click on the search screen to one action, chosen by the kind fixed at construction. Any
 * kind other than 0, 1 and 2 opens the wireless settings.
 */
package searchpage

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ellevo.urdu.ui.fragments.home.search.FragmentSearch

/** FragmentSearch's buttons by kind: 0 back, 1 clear the recent searches, 2 retry, 3 the device's network settings. */
class SearchClickListener(private val fragment: FragmentSearch, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Hides the keyboard first, so it is not left open after navigating up.
                fragment.toggleKeyboard(false)
                fragment.findNavController().navigateUp()
            }
            1 -> fragment.diComponent.savedRepository.deleteAllSearch()
            2 -> fragment.resetSearch()
            else -> fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }
}
