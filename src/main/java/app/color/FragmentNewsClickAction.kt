package app.color

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.ActionGlobalFragmentYoutubeDetail
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.ui.fragments.home.search.FragmentSearch
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress
import listeners.WordpressNewsItemClickListenerInterface
import listeners.YtVideoItemClickListener
import wordpressnav.WordpressActions

/** The news rows' listener of a screen, by kind: 0 the dynamic feed, 1 search, 2 the WordPress feed; and the YouTube list's video rows. */
class FragmentNewsClickAction(@JvmField val kind: Int, @JvmField val fragment: Fragment) : WordpressNewsItemClickListenerInterface, YtVideoItemClickListener {
    override fun onItemClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).onPostClicked(item, false)
        // a search result opens in the post screen, for the site that was searched
        if (kind == 1) fragment.findNavController().navigate(WordpressActions.actionToWordpressDetail(item, fragment.requireArguments().getString("completeUrl")!!))
    }

    override fun onSaveClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).saveItem(item, null, true)
        if (kind == 1) (fragment as FragmentSearch).onSaveClick(item, true)
    }

    override fun onShareClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).shareItem(item)
        if (kind == 1) (fragment as FragmentSearch).onShareClick(item)
    }

    override fun onRelatedClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).openRelatedNews(item)
    }

    // A video row opens the video's detail screen
    override fun onYtVideoItemClick(item: YoutubeVideoItem) {
        fragment.findNavController().navigate(ActionGlobalFragmentYoutubeDetail(item, null))
    }
}
