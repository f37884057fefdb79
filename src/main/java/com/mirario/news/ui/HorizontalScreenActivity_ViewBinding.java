/*
 * Looks up the root layout and the player view of a HorizontalScreenActivity by id and assigns
 * them to its fields; unbind() clears both and throws if called twice. The one-argument
 * constructor searches the window's decor view, so the content view must be set first.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;

public class HorizontalScreenActivity_ViewBinding implements Unbinder {
  private HorizontalScreenActivity target;

  @UiThread
  public HorizontalScreenActivity_ViewBinding(HorizontalScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalScreenActivity_ViewBinding(HorizontalScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain both ids.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.videoView = null;
  }
}
