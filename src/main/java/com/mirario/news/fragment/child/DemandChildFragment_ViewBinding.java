/*
 * Connects DemandChildFragment's three public view fields to views in the inflated layout and
 * clears them. The constructor looks up each id and fails on a missing view or wrong type. unbind
 * nulls the fields and the stored target, so a second unbind throws IllegalStateException.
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

public class DemandChildFragment_ViewBinding implements Unbinder {
  private DemandChildFragment target;

  @UiThread
  public DemandChildFragment_ViewBinding(DemandChildFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
  }
}
