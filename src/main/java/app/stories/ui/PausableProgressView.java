/*
 * A FrameLayout that inflates the pausable_progress layout and binds its back, front and max child
 * views. It shows progress by scaling the front view's width from 0 to full over the configured
 * duration. setDuration affects only animations started after it, because startProgress reads the
 * field when it builds the animation.
 */
package app.stories.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.science.news.R;

import callbacks.ProgressListener;

import databinding.ProgressBinding;

import views.ViewFinder;

import listeners.AnimationEndListener;

public final class PausableProgressView extends FrameLayout {

  public final ProgressBinding binding;
  public ProgressListener progressListener;
  public long duration = 2000L;
  public PausableScaleAnimation animation;

  public PausableProgressView(Context context) {
    super(context);
    wa.a_2.m(context, "context");
    View inflated = LayoutInflater.from(context).inflate(R.layout.pausable_progress, this);
    // The id variable always holds the last id looked up, so on failure the exception names
    // exactly the first child that was missing.
    int id = R.id.back_progress;
    View back = ViewFinder.findChildViewById(inflated, id);
    if (back != null) {
      id = R.id.front_progress;
      View front = ViewFinder.findChildViewById(inflated, id);
      if (front != null) {
        id = R.id.max_progress;
        View max = ViewFinder.findChildViewById(inflated, id);
        if (max != null) {
          this.binding = new ProgressBinding((FrameLayout) inflated, back, front, max);
          return;
        }
      }
    }
    // Reached only when one of the three lookups returned null, because the success path returns
    // before this line.
    String name = inflated.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public final void startProgress() {
    ProgressBinding binding = this.binding;
    // The max view is hidden when a run starts, so only the animated front bar shows the progress.
    binding.maxProgress.setVisibility(View.GONE);
    // X scales from 0 to 1 while Y stays at 1. The X pivot is an absolute 0, the left edge, so the
    // bar fills left to right; the Y pivot is 0 relative to the view itself.
    this.animation = new PausableScaleAnimation(0, 1, 1, 1, 0, 0, 1, 0);
    // With the default of 2000 ms, the bar goes from empty to full in two seconds at the steady
    // rate set by the linear interpolator.
    this.animation.setDuration(duration);
    this.animation.setInterpolator(new LinearInterpolator());
    this.animation.setAnimationListener(new AnimationEndListener(this, 2));
    // Fill-after keeps the bar at full width once the animation ends instead of snapping back to
    // empty.
    this.animation.setFillAfter(true);
    binding.frontProgress.startAnimation(animation);
  }

  public final void setCallback(ProgressListener progressListener) {
    wa.a_2.m(progressListener, "progressListener");
    this.progressListener = progressListener;
  }

  public final void setDuration(long duration) {
    this.duration = duration;
  }
}
