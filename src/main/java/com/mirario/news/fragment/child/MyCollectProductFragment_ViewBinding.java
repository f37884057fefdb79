/*
 * Fills the fragment's three view fields from the inflated view by id. findRequiredViewAsType
 * fails if a view is missing or of another type. unbind nulls those fields and drops the fragment
 * reference.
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

public class MyCollectProductFragment_ViewBinding implements Unbinder {
  private MyCollectProductFragment target;

  @UiThread
  public MyCollectProductFragment_ViewBinding(MyCollectProductFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectProductFragment target = this.target;
    // target is cleared just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
  }
}
