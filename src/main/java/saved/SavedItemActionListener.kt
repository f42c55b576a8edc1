package saved

import androidx.navigation.fragment.findNavController
import app.navigation.ActionGlobalFragmentWebView
import app.navigation.ActionGlobalFragmentYoutubeDetail
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.home.saved.FragmentSaved

/** A saved row's tap: a post opens in the web view, a video or playlist in the YouTube detail. */
class SavedItemActionListener(private val fragment: FragmentSaved) {
    fun onItemClick(item: SavedTable) {
        val wpItem = item.wpItem
        fragment.findNavController().navigate(
            if (wpItem != null) ActionGlobalFragmentWebView(item.completeUrl.orEmpty(), wpItem)
            else ActionGlobalFragmentYoutubeDetail(item.youtubeItem, item.youtubePlaylistItem)
        )
    }
}
