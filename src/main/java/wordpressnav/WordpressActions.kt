package wordpressnav

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.science.news.R
import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** A feed's directions to another feed and to a post's detail; home and the drawer use the same global actions. */
object WordpressActions {
    fun actionToWordpress(wpItem: WPItem?, browsingType: WordpressBrowsingType, completeUrl: String): NavDirections =
        app.navigation.WordpressActions.createWordpressAction(wpItem, browsingType, completeUrl)

    fun actionToWordpressDetail(wpItem: WPItem, completeUrl: String): NavDirections =
        WordpressDetailAction(wpItem, completeUrl)
}

/** The global action to a post's detail; FragmentWordpressDetailArgs reads its keys. */
data class WordpressDetailAction(val wpItem: WPItem, val completeUrl: String) : NavDirections {
    override fun getActionId() = R.id.action_global_fragmentWordpressDetail

    override fun getArguments() = bundleOf("wpItem" to wpItem, "completeUrl" to completeUrl)
}
