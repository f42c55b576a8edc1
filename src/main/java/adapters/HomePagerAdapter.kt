package adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.ui.fragments.home.dynamic.FragmentDynamic
import com.ellevo.urdu.ui.fragments.home.story.FragmentStory
import com.ellevo.urdu.ui.fragments.home.webview.FragmentWebView
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress
import com.ellevo.urdu.ui.fragments.home.youtube.FragmentYoutube

/**
 * The pages of a home or drawer screen: one screen per Tab, chosen by its provider, given the Tab and its position.
 * No "argTitle": a titled screen is one opened on its own, with its own toolbar and navigation.
 */
class HomePagerAdapter(fragment: Fragment, val tabs: List<Tab>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        val page = when (tab.provider) {
            "youtube" -> FragmentYoutube()
            "webview" -> FragmentWebView()
            "stories" -> FragmentStory()
            "dynamic" -> FragmentDynamic()
            else -> FragmentWordpress()
        }
        page.arguments = bundleOf("argTab" to tab, "argPosition" to position)
        return page
    }
}
