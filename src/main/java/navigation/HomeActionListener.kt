/*
 * Inflates menu_home into the toolbar and turns its search, saved and settings items into
 * navigation from whichever home screen hosts the menu. Search reads the pager's current page,
 * looks up that page's Tab in HomePagerAdapter and passes the Tab's first data entry to the search
 * screen.
 */
package navigation

import adapters.HomePagerAdapter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.navigation.ActionGlobalFragmentSearch
import app.science.news.R
import com.ellevo.urdu.helper.extensions.navigateTo
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentHomeBinding

/**
 * The home toolbar's menu: search (in the shown tab's feed), saved and settings. kind is 0 on home, 1 on a
 * drawer page: the screen the actions leave from.
 */
class HomeActionListener(private val fragment: BaseFragment<FragmentHomeBinding>, private val kind: Int) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_home, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Any kind other than 0 is treated as the drawer page.
        val destination = if (kind == 0) R.id.fragmentHome else R.id.fragmentHomeDrawer
        when (menuItem.itemId) {
            R.id.menu_item_search -> {
                val pager = fragment.binding.viewPager
                val tab = (pager.adapter as? HomePagerAdapter)?.tabs?.getOrNull(pager.currentItem)
                // A non-HomePagerAdapter adapter, an index past the tabs or an empty data list all
                // fall back to an empty search string.
                fragment.navigateTo(destination, ActionGlobalFragmentSearch(tab?.data?.firstOrNull() ?: ""))
            }
            R.id.menu_item_saved -> fragment.navigateTo(destination, R.id.action_global_fragmentSaved)
            R.id.menu_item_settings -> fragment.navigateTo(destination, R.id.action_global_fragmentSettings)
            else -> return false
        }
        // true tells the menu host the item was handled; unknown ids return false so others may
        // handle them.
        return true
    }
}
