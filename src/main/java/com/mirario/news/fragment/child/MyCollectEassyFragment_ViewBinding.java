/*
 * Connects the four view fields of MyCollectEassyFragment to the views with matching ids under a
 * root view, and clears them again. The constructor looks up each view with a type check, and
 * unbind nulls the fields; a second unbind throws IllegalStateException.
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

public class MyCollectEassyFragment_ViewBinding implements Unbinder {
  private MyCollectEassyFragment target;

  @UiThread
  public MyCollectEassyFragment_ViewBinding(MyCollectEassyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, naming the
    // quoted field in its message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectEassyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
