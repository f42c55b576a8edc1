/*
 * Gives the full-screen player layout one typed field, the YouTubePlayerView, found by id under
 * the root; the static methods inflate activity_youtube_player or bind a view already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.science.news.R;

/** Binding of layout activity_youtube_player (the full-screen player). */
public class ActivityYoutubePlayerBinding extends LayoutBinding {
    public final YouTubePlayerView youtubeViewYoutubePlayer;

    public ActivityYoutubePlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // Stays null when root has no view with this id.
        youtubeViewYoutubePlayer = root.findViewById(R.id.youtube_view_youtube_player);
    }

    public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attach false the parent only supplies layout parameters, and the caller adds the root
     * itself.
     */
    public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_youtube_player, parent, attach);
    }

    /**
     * Wraps an existing view with no DataBindingComponent.
     */
    public static ActivityYoutubePlayerBinding bind(@NonNull View view) {
        return new ActivityYoutubePlayerBinding(null, view);
    }
}
