package topics

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType
import com.ellevo.urdu.helper.models.retrofits.language.TopicItem
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.ui.fragments.home.wordpress.FragmentWordpress
import state.AppState
import wordpressnav.WordpressActions

/** A "my news" topic chip (kind 2): opens the feed of that topic's posts, from the site of "my news". */
class TopicClickListener(private val topic: TopicItem, private val kind: Int, private val fragment: FragmentWordpress) : View.OnClickListener {
    override fun onClick(v: View) {
        AppState.selectedTopic = topic
        if (fragment.baseUrl == "") fragment.loadPosts(true)
        fragment.findNavController().navigate(WordpressActions.actionToWordpress(WPItem(), WordpressBrowsingType.TOPIC_NEWS, fragment.baseUrl))
    }
}
