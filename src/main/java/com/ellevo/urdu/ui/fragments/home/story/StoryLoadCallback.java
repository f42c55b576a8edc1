/*
 * Updates FragmentStory's views when its stories request ends, and only while the fragment is
 * still added, so answers that arrive after the screen is gone are dropped. A body with stories
 * hides the progress, error and empty views and hands the stories to the fragment's adapter. A
 * null body shows the no-stories text and a toast instead. A failure hides progress and empty
 * views, and shows the error view only when the device reports no connection.
 */
package com.ellevo.urdu.ui.fragments.home.story;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.science.news.R;

import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON;

import databinding.FragmentStoryBinding;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** FragmentStory's callback for its stories request. */
public class StoryLoadCallback implements Callback<StoryJSON> {
    /**
     * Held strongly, so the fragment stays reachable until the request ends.
     */
    public final FragmentStory fragment;

    public StoryLoadCallback(FragmentStory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<StoryJSON> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The views are touched only while the fragment is added.
        if (fragment.isAdded()) {

            // With a connection present, a failure shows no error view, only hidden progress and
            // empty views.
            if (!fragment.diComponent.getInternetManager().isInternetConnected()) {
                FragmentStoryBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.stateLayout.errorView.setVisibility(View.VISIBLE);
            }
            FragmentStoryBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.progressBar.setVisibility(View.GONE);
            binding.stateLayout.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Call<StoryJSON> call, Response<StoryJSON> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (fragment.isAdded()) {
            FragmentStoryBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.progressBar.setVisibility(View.GONE);
            binding.stateLayout.errorView.setVisibility(View.GONE);
            binding.stateLayout.emptyView.setVisibility(View.GONE);
            // Retrofit gives a null body for non-2xx codes too, so an HTTP error also ends in the
            // no-stories branch.
            StoryJSON story = response.body();
            if (story != null) {
                binding.noStoriesText.setVisibility(View.GONE);
                fragment.getAdapterStories().submitStories(story);
            }
            if (story == null) {
                binding.noStoriesText.setVisibility(View.VISIBLE);
                // The toast is skipped when the fragment has no context.
                Context context = fragment.getContext();
                if (context != null) {
                    Toast.makeText(context, context.getString(R.string.no_stories_found), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
