/*
 * Connects four views in a VideoChildFragment's layout to that fragment's fields, and later clears
 * those fields again. The constructor finds each view by id under source and assigns it to its
 * field. unbind sets the same four fields back to null and works only once per binding.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class VideoChildFragment_ViewBinding implements Unbinder {
  private VideoChildFragment target;

  @UiThread
  public VideoChildFragment_ViewBinding(VideoChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view has another type,
    // and the quoted text names the field in that error.
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChildFragment target = this.target;
    // target is nulled on the first call, so a second unbind finds null here and throws; each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerVideo = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
