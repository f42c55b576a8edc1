/*
 * An activity that plays a YouTube video in a player view with on-screen controls and a fullscreen
 * button. onCreate inflates the layout, builds the player options and turns off automatic
 * initialization. It then registers a fullscreen listener and initializes the view by hand with an
 * InitializeListener; both listeners receive this activity. Finally it ties the view to the
 * activity lifecycle and registers a back-press callback. The public youTubePlayer and
 * fullScreenEnabled fields are open to those listeners, though nothing in this class assigns them.
 */
package com.ellevo.urdu.ui.fragments.home.youtube.playerView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import callbacks.BackPressedCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import databinding.ActivityYoutubePlayerBinding
import listeners.FullScreenListener
import listeners.InitializeListener

class YoutubePlayer : AppCompatActivity() {

    // Members
    val binding: ActivityYoutubePlayerBinding by lazy { ActivityYoutubePlayerBinding.inflate(layoutInflater) }
    /**
     * Read from the intent on first access; null when the "videoId" extra is absent.
     */
    val videoId by lazy { intent.getStringExtra("videoId") }

    var youTubePlayer: YouTubePlayer? = null
    var fullScreenEnabled = false
    val onBackPressedCallback = BackPressedCallback(this)

    // Super call back function implemented
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Basic configuration for the YouTube player
        val optionsBuilder = IFramePlayerOptions.Builder().apply {
            controls(1)
            fullscreen(1)
        }
        val playerOptions = optionsBuilder.build()

        // Disable auto init, else it will be initialized twice
        binding.youtubeViewYoutubePlayer.enableAutomaticInitialization = false
        binding.youtubeViewYoutubePlayer.addFullscreenListener(FullScreenListener(this))
        // Manual initialization is what lets playerOptions apply, so it must follow the switch-off
        // of automatic initialization above.
        binding.youtubeViewYoutubePlayer.initialize(InitializeListener(this), playerOptions)

        with(binding) {
            // Extra basic configuration for the YouTube player
            with(youtubeViewYoutubePlayer) {
                // Inside this block this is the player view, not the activity, so the view follows
                // the activity lifecycle.
                lifecycle.addObserver(this)
            }
        }

        // Added without a lifecycle owner, so the callback stays registered for the whole
        // activity.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

}
