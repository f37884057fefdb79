package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

/**
 * Binds the list and refresh layout of PraiseFragment, and clears them on unbind.
 */
public class PraiseFragment_ViewBinding implements Unbinder {
  private PraiseFragment target;

  @UiThread
  public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.praiseRecycler = Utils.findRequiredViewAsType(source, R.id.praise_recycler, "field 'praiseRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiseRecycler = null;
    target.refreshLayout = null;
  }
}
