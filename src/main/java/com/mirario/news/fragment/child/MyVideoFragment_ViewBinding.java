/*
 * Generated ButterKnife binder for MyVideoFragment. The constructor looks up the fragment's four
 * views in the inflated layout and assigns them, and unbind nulls them again, working only once.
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

public class MyVideoFragment_ViewBinding implements Unbinder {
  private MyVideoFragment target;

  @UiThread
  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.video_recycler, "field 'videoRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // target is nulled on the first call, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
