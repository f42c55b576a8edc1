/*
 * A ProgressListener bound to one StoriesProgressView and one segment index, both fixed at
 * construction.
 */
package app.stories.ui;

import com.news.storyview.progress.StoriesProgressView;

import callbacks.ProgressListener;

public final class SegmentProgressCallback implements ProgressListener {

  public final StoriesProgressView view;
  public final int index;

  public SegmentProgressCallback(StoriesProgressView view, int index) {
    this.view = view;
    this.index = index;
  }
}
