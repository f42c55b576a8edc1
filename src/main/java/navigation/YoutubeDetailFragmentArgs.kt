/*
 * Builds the YouTube detail screen's arguments from its navigation Bundle. A video item or a
 * playlist item is read by class, and a missing key gives null rather than a crash.
 */
package navigation

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem

/** FragmentYoutubeDetail's arguments, under the keys ActionGlobalFragmentYoutubeDetail writes; either may be null. */
data class YoutubeDetailFragmentArgs(
    @JvmField val youtubeItem: YoutubeVideoItem? = null,
    @JvmField val youtubePlaylistItem: YoutubePlaylistItem? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = YoutubeDetailFragmentArgs(
            BundleCompat.getParcelable(bundle, "youtubeItem", YoutubeVideoItem::class.java),
            BundleCompat.getParcelable(bundle, "youtubePlaylistItem", YoutubePlaylistItem::class.java)
        )
    }
}
