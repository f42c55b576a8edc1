package listeners

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.science.news.R
import com.ellevo.urdu.helper.models.retrofits.language.Tab

/** A nav tile's tap: opens the tile's Tab in the screen of its provider, given the Tab as a home page is (HomePagerAdapter). */
class ClickListener(private val fragment: Fragment) {
    fun onClick(tab: Tab) {
        val action = when (tab.provider) {
            "youtube" -> R.id.action_global_fragmentYoutube
            "webview" -> R.id.action_global_fragmentWebView
            "stories" -> R.id.action_global_fragmentStory
            "dynamic" -> R.id.action_global_fragmentDynamic
            else -> R.id.action_global_fragmentWordpress
        }
        fragment.findNavController().navigate(action, bundleOf("argTab" to tab, "argTitle" to tab.title, "title" to tab.title))
    }
}
