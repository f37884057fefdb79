/*
 * ButterKnife-style binder: the constructor fills the fragment's four @BindView fields from the
 * inflated view, and unbind sets them back to null. The fragment creates one in onCreateView
 * through ButterKnife.bind and calls unbind in onDestroyView.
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

public class MyCollectDataFragment_ViewBinding implements Unbinder {
  private MyCollectDataFragment target;

  @UiThread
  public MyCollectDataFragment_ViewBinding(MyCollectDataFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or has the wrong view type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectDataFragment target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
