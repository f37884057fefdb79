/*
 * Connects FollowTopicsFragment's three public view fields to views in its layout by id, and
 * clears them again on unbind.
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

public class FollowTopicsFragment_ViewBinding implements Unbinder {
  private FollowTopicsFragment target;

  @UiThread
  public FollowTopicsFragment_ViewBinding(FollowTopicsFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type; the quoted
    // text names the field in the error if the lookup fails.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTopicsFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
  }
}
