package com.ellevo.urdu.ui.fragments.home.story;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import app.science.news.R;

import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON;

import databinding.FragmentStoryBinding;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FragmentStory's callback for its stories request: kind 3 of the merged class
 * android.support.v4.media.b_2, whose other kinds are Retrofit's own await callbacks.
 */
public class StoryLoadCallback implements Callback<StoryJSON> {
    public final Object target;

    public StoryLoadCallback(FragmentStory target) {
        this.target = target;
    }

    @Override
    public void onFailure(Call<StoryJSON> call, Throwable t) {
        Object obj = this.target;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        FragmentStory fragment = (FragmentStory) obj;
        // The views are touched only while the fragment is added.
        if (fragment.isAdded()) {

            // The error view is shown only when the network reports no connection;
            // progress and empty views are hidden in both cases.
            if (!fragment.diComponent.getInternetManager().isInternetConnected()) {
                ViewBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentStoryBinding) binding).stateLayout.errorView.setVisibility(View.VISIBLE);
            }
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FragmentStoryBinding) binding).progressBar.setVisibility(View.GONE);
            ViewBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((FragmentStoryBinding) binding2).stateLayout.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Call<StoryJSON> call, Response<StoryJSON> response) {
        Object obj = this.target;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FragmentStory fragment = (FragmentStory) obj;
        // Progress, error and empty views are hidden before the body is looked at, so they
        // stay hidden whether or not stories came back.
        if (fragment.isAdded()) {
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FragmentStoryBinding) binding).progressBar.setVisibility(View.GONE);
            ViewBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((FragmentStoryBinding) binding2).stateLayout.errorView.setVisibility(View.GONE);
            ViewBinding binding3 = fragment.binding;
            Intrinsics.checkNotNull(binding3);
            ((FragmentStoryBinding) binding3).stateLayout.emptyView.setVisibility(View.GONE);
            StoryJSON story = response.body();
            if (story != null) {
                ViewBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull(binding4);
                ((FragmentStoryBinding) binding4).noStoriesText.setVisibility(View.GONE);
                fragment.getAdapterStories().submitStories(story);
            } else {
                story = null;
            }
            // A null body shows the no-stories text and a toast.
            if (story == null) {
                ViewBinding binding5 = fragment.binding;
                Intrinsics.checkNotNull(binding5);
                ((FragmentStoryBinding) binding5).noStoriesText.setVisibility(View.VISIBLE);
                Context context = fragment.getContext();
                // The toast is skipped when the fragment has no context, for example once
                // it has been detached.
                if (context != null) {
                    Toast.makeText(context, context.getString(R.string.no_stories_found), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
