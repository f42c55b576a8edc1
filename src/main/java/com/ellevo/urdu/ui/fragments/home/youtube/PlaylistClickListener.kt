/*
 * Sends a tap on a YouTube playlist row to the detail screen through the hosting fragment's
 * NavController.
 */
package com.ellevo.urdu.ui.fragments.home.youtube

import androidx.navigation.fragment.findNavController
import app.navigation.ActionGlobalFragmentYoutubeDetail
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem
import listeners.YtPlaylistItemClickListener

/** A playlist row's tap: opens the item's detail screen. */
class PlaylistClickListener(private val fragment: FragmentYoutube) : YtPlaylistItemClickListener {
    override fun onYtPlaylistItemClick(item: YoutubePlaylistItem) {
        // Only the playlist item is passed; the other argument is null.
        fragment.findNavController().navigate(ActionGlobalFragmentYoutubeDetail(null, item))
    }
}
