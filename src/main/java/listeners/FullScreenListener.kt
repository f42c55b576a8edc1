/*
 * Swaps the YouTube player between its inline view and the full-screen view the library hands
 * over, which is added on top of the activity's root. fullScreenEnabled on the activity records
 * the current mode.
 */
package listeners

import android.view.View
import android.view.ViewGroup
import com.ellevo.urdu.ui.fragments.home.youtube.playerView.YoutubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

/** Shows the player's full-screen view over the activity in place of the player, and back. */
class FullScreenListener(private val activity: YoutubePlayer) : FullscreenListener {
    private var fullscreenView: View? = null

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        activity.fullScreenEnabled = true
        // Kept so onExitFullscreen removes exactly the view that was added.
        this.fullscreenView = fullscreenView
        activity.binding.youtubeViewYoutubePlayer.visibility = View.GONE
        (activity.binding.root as ViewGroup).addView(fullscreenView)
    }

    override fun onExitFullscreen() {
        activity.fullScreenEnabled = false
        (activity.binding.root as ViewGroup).removeView(fullscreenView)
        // Cleared so the detached view is not held after exit.
        fullscreenView = null
        activity.binding.youtubeViewYoutubePlayer.visibility = View.VISIBLE
    }
}
