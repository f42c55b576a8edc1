package app.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.science.news.R
import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** The global action to a feed of an author, a topic or related posts; WordpressFragmentArgs reads its keys. */
data class WordpressItemAction(val wpItem: WPItem?, val browsingType: WordpressBrowsingType?, val completeUrl: String) : NavDirections {
    override fun getActionId() = R.id.action_global_fragmentWordpress

    override fun getArguments() = bundleOf("wpItem" to wpItem, "browsingType" to browsingType, "completeUrl" to completeUrl)
}
