package callbacks

import androidx.activity.OnBackPressedCallback
import com.ellevo.urdu.ui.fragments.home.youtube.playerView.YoutubePlayer

/** Back on the player: leaves full screen first, then closes the player. */
class BackPressedCallback(private val activity: YoutubePlayer) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val player = activity.youTubePlayer
        if (activity.fullScreenEnabled && player != null) player.toggleFullscreen() else activity.finish()
    }
}
