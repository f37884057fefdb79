/*
 * Binds the single rlVideo container of a HorizontalVideoActivity by id, throwing if it is missing
 * or is not a RelativeLayout, and clears it in unbind(). The one-argument form searches the
 * window's decor view, so the layout must already be set. A second unbind() throws because target
 * is then null.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class HorizontalVideoActivity_ViewBinding implements Unbinder {
  private HorizontalVideoActivity target;

  @UiThread
  public HorizontalVideoActivity_ViewBinding(HorizontalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalVideoActivity_ViewBinding(HorizontalVideoActivity target, View source) {
    this.target = target;

    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideo = null;
  }
}
