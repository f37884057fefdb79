/*
 * Looks up the fragment's four views by id in the given root view and assigns them to its public
 * fields, and unbind sets those fields back to null. A binding can be cleared only once: a second
 * unbind throws IllegalStateException.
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

public class HeadLineFragment_ViewBinding implements Unbinder {
  private HeadLineFragment target;

  @UiThread
  public HeadLineFragment_ViewBinding(HeadLineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // source or the view has a different type.
    target.headlineRecycler = Utils.findRequiredViewAsType(source, R.id.headline_recycler, "field 'headlineRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind hits the null check
    // above.
    this.target = null;

    target.headlineRecycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
