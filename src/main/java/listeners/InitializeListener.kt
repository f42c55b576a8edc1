package listeners

import com.ellevo.urdu.ui.fragments.home.youtube.playerView.YoutubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/** Once the player is ready, keeps it on the activity and plays the activity's video from the start. */
class InitializeListener(private val activity: YoutubePlayer) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        activity.youTubePlayer = youTubePlayer
        activity.videoId?.let { youTubePlayer.loadVideo(it, 0f) }
    }
}
