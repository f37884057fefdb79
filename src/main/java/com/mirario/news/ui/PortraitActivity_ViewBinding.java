/*
 * Links PortraitActivity's player and root layout fields to views in its layout, and sends clicks
 * on the back area to porClick. unbind clears those fields and the listener, and a second unbind
 * throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;

public class PortraitActivity_ViewBinding implements Unbinder {
  private PortraitActivity target;

  private View rlBackView;

  @UiThread
  public PortraitActivity_ViewBinding(PortraitActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortraitActivity_ViewBinding(final PortraitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The back view is kept only here, not on the activity, so that unbind can remove its
    // listener.
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'porClick'");
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so one quick double tap calls porClick once.
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.porClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitActivity target = this.target;
    // target is set to null first, which makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.rlRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
