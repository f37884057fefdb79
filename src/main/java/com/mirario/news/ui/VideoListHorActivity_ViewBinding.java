package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

/**
 * Binds the root layout of VideoListHorActivity, which hosts the shared player.
 */
public class VideoListHorActivity_ViewBinding implements Unbinder {
  private VideoListHorActivity target;

  @UiThread
  public VideoListHorActivity_ViewBinding(VideoListHorActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListHorActivity_ViewBinding(VideoListHorActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListHorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
  }
}
