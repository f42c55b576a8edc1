package listeners

import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem

/** The tap on a row of the YouTube video list (list_item_youtube's clickListener). */
fun interface YtVideoItemClickListener {
    fun onYtVideoItemClick(item: YoutubeVideoItem)
}
