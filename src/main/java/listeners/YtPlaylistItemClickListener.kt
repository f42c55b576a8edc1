package listeners

import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem

/** The tap on a row of the YouTube playlist list (list_item_youtube_playlists' listener). */
fun interface YtPlaylistItemClickListener {
    fun onYtPlaylistItemClick(item: YoutubePlaylistItem)
}
