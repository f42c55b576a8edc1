package listeners

import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** What a news row's taps ask of its screen: open, save or unsave, share, related posts. */
interface WordpressNewsItemClickListenerInterface {
    fun onItemClick(item: WPItem)

    fun onSaveClick(item: WPItem)

    fun onShareClick(item: WPItem)

    fun onRelatedClick(item: WPItem)
}
