package app.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.ActionGlobalFragmentYoutubeDetail
import app.science.news.R
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.helper.extensions.shareLink
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.home.dynamic.FragmentDynamic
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
        // a post of the dynamic feed opens in the post screen, for the site of its section
        if (kind == 0) fragment.findNavController().navigate(WordpressActions.actionToWordpressDetail(item, sectionUrl(item)))
    }

    // The URL of the dynamic feed's section that lists the post
    private fun sectionUrl(item: WPItem) = (fragment as FragmentDynamic).items.first { it.posts?.contains(item) == true }.item.data[0]

    override fun onSaveClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).saveItem(item, null, true)
        if (kind == 1) (fragment as FragmentSearch).onSaveClick(item, true)
        if (kind == 0) with((fragment as FragmentDynamic).diComponent.savedRepository) {
            val saved = SavedTable(item.id.toString(), System.currentTimeMillis(), "wpItem", sectionUrl(item), item)
            getSavedId(saved.id) { isSaved ->
                if (!isSaved) {
                    Toast.makeText(fragment.requireContext(), R.string.news_article_saved, Toast.LENGTH_LONG).show()
                    insertSaved(saved)
                }
            }
        }
    }

    override fun onShareClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).shareItem(item)
        if (kind == 1) (fragment as FragmentSearch).onShareClick(item)
        if (kind == 0) {
            (fragment as FragmentDynamic).postMetaViewModel.updatePostMetaCategory(item, PostMetaCategoryEnum.SHARE)
            if (item.title != null && item.my_permalink != null) shareLink(fragment, item.title, item.my_permalink)
        }
    }

    override fun onRelatedClick(item: WPItem) {
        if (kind == 2) (fragment as FragmentWordpress).openRelatedNews(item)
    }

    // A video row opens the video's detail screen
    override fun onYtVideoItemClick(item: YoutubeVideoItem) {
        fragment.findNavController().navigate(ActionGlobalFragmentYoutubeDetail(item, null))
    }
}
