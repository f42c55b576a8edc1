/*
 * Handles the detail screen's embedded video player. b receives a player error and passes it to
 * d_2.M and to Log.d. c receives the player and takes a video id from the item's permalink. It
 * then hands the player and the id to a task deferred through launchWhenResumed. When no id can be
 * taken, the user gets a toast and the video view is hidden.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.science.news.R;

import c1.k_2;

import com.bumptech.glide.d_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.ellevo.urdu.helper.extensions.FragmentExtensionsKt;

import databinding.FragmentWordpressDetailBinding;

import java.util.Collection;
import java.util.List;

import utils.ContextUtils;

public final class YoutubePlayerListener extends le.a_2 {
    public final FragmentWordpressDetail fragment;

    public YoutubePlayerListener(FragmentWordpressDetail fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void b(ke.a_2 youTubePlayer, PlayerConstants.PlayerError error) {
        d_2.M("FragmentWordPressDetail", new IllegalStateException("Youtube Player: " + error));
        Log.d("Magic", "onError: " + error);
    }

    @Override
    public final void c(ke.a_2 youTubePlayer) {
        FragmentWordpressDetail fragment = this.fragment;
        String my_permalink = fragment.getArgs().wpItem.getMy_permalink();
        // The video id follows "v=" in the permalink
        List link;
        if (my_permalink != null) {
            link = kotlin.text.b_2.A(my_permalink, new String[]{"v="});
        } else {
            link = null;
        }
        Collection parts = (Collection) link;
        // Element 1 of the list is used as the video id. A null permalink, or a list with fewer
        // than two elements, goes to the else branch instead.
        if (parts != null && !parts.isEmpty() && link.size() > 1) {
            String videoId = (String) link.get(1);
            // Playback setup waits until the fragment is resumed, so the player and id are held
            // until then.
            FragmentExtensionsKt.launchWhenResumed(fragment,
                    new FragmentWordpressDetail$initVideo$1$onReady$1(fragment, youTubePlayer, videoId));
        } else {
            Context context = fragment.getContext();
            // The toast is shown only while the fragment still has a context, but the video view
            // is hidden in every case.
            if (context != null) {
                ContextUtils.showToast(context, R.string.video_not_found, "getString(...)", context, 1);
            }
            k_2 binding = fragment.binding;
            ((FragmentWordpressDetailBinding) binding).videoView.setVisibility(View.GONE);
        }
    }
}
