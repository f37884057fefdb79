/*
 * Links PreviewVideoActivity's player field and close area to views in its layout, and sends
 * clicks on the close area to previewClick. unbind nulls both fields and removes the listener.
 * target is cleared first, so a second call throws.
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

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  private PreviewVideoActivity target;

  private View rlCloseView;

  @UiThread
  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
    // Looks up views from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
    this.target = target;

    // Throws if ali_video_play is missing or is not an AliyunVodPlayerView.
    target.aliVideoPlay = Utils.findRequiredViewAsType(source, R.id.ali_video_play, "field 'aliVideoPlay'", AliyunVodPlayerView.class);
    View view;
    // The close view is needed both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'previewClick'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, so
    // previewClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.previewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewVideoActivity target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliVideoPlay = null;
    target.rlClose = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
