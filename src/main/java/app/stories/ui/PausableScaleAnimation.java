/*
 * A ScaleAnimation that can be frozen by setting paused. While paused, every frame moves the start
 * time forward so the elapsed time stays fixed.
 */
package app.stories.ui;

import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public final class PausableScaleAnimation extends ScaleAnimation {

  public boolean paused;
  public long pausedOffset;

  public PausableScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
    super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
  }

  @Override
  public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
    wa.a_2.m(outTransformation, "outTransformation");
    // While paused, keep shifting the start time so the elapsed progress stays fixed.
    if (paused && pausedOffset == 0L) {
      // Zero means no offset has been captured yet. For example, with a start of 1000 and a first
      // paused frame at 1600, the offset becomes 600; at frame 1700 the start becomes 1100, so the
      // elapsed time stays 600.
      pausedOffset = currentTime - getStartTime();
    }
    if (paused) {
      setStartTime(currentTime - pausedOffset);
    }
    return super.getTransformation(currentTime, outTransformation, scale);
  }
}
