/*
 * Connects DataChildFragment's five public view fields to the views in the inflated layout and
 * clears them again. The constructor looks up each id in source and fails if a view is missing or
 * has the wrong type. unbind sets the fields and the stored target to null, so calling it a second
 * time throws; the fragment's null checks on rlBlank and refreshLayout rely on this clearing.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class DataChildFragment_ViewBinding implements Unbinder {
  private DataChildFragment target;

  @UiThread
  public DataChildFragment_ViewBinding(DataChildFragment target, View source) {
    this.target = target;

    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'recyclerData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataChildFragment target = this.target;
    // The target is the marker of a live binding; once cleared it shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerData = null;
    target.refreshLayout = null;
    target.ivBlank = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
