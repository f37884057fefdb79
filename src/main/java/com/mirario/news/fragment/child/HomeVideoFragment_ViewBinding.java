/*
 * Binds three views from the inflated layout into the fragment's fields by id, throwing if one is
 * missing or of the wrong type. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.homeVideoRecy = Utils.findRequiredViewAsType(source, R.id.home_video_recy, "field 'homeVideoRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.homeVideoRecy = null;
    target.refreshLayout = null;
    target.rlRoot = null;
  }
}
