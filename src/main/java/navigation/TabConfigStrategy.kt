package navigation

import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each tab of the home pager after its Tab; kind is 0 on home, 1 on a drawer page. */
class TabConfigStrategy(val kind: Int, private val tabs: List<Tab>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs[position].title
    }
}
