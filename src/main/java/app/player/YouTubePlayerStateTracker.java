/*
 * Records the latest player callbacks in public fields: the current second, the video id, the last
 * HTML5 player error and whether playback is paused. Other code reads these fields to learn the
 * player's state.
 */
package app.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerState;

import listeners.YouTubePlayerCallbacks;

import youtube.YouTubePlayer;

public final class YouTubePlayerStateTracker extends YouTubePlayerCallbacks {
    
    public float currentSecond;
    public String videoId;
    public PlayerConstants$PlayerError error;
    public boolean paused;
    public boolean ready;
    
    @Override
    public final void onCurrentSecond(final YouTubePlayer youTubePlayer, final float currentSecond) {
        this.currentSecond = currentSecond;
    }
    
    @Override
    public final void onError(final YouTubePlayer youTubePlayer, final PlayerConstants$PlayerError playerError) {
        // Only HTML_5_PLAYER errors are stored. Other errors leave the field unchanged, and
        // nothing here clears it.
        if (playerError == PlayerConstants$PlayerError.HTML_5_PLAYER) {
            this.error = playerError;
        }
    }
    
    @Override
    public final void onStateChange(final YouTubePlayer youTubePlayer, final PlayerConstants$PlayerState playerState) {
        // Ordinal 3 sets paused, and ordinals 2 and 4 clear it. Any other state leaves paused
        // unchanged.
        final int ordinal = playerState.ordinal();
        if (ordinal != 2) {
            if (ordinal == 3) {
                this.paused = true;
                return;
            }
            if (ordinal != 4) {
                return;
            }
        }
        this.paused = false;
    }
    
    @Override
    public final void onVideoId(final YouTubePlayer youTubePlayer, final String videoId) {
        this.videoId = videoId;
    }
}
