/*
 * Binds FansListActivity's views from its layout and connects the back row's click to fansClick.
 * Each view is looked up by id as a required view of the expected type and written straight into
 * the activity's public fields. unbind clears those fields and detaches the click listener, and it
 * can run only once per binding.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  private View rlBackView;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target) {
    // With no source view given, the window's decor view is the root that every id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansListActivity_ViewBinding(final FansListActivity target, View source) {
    this.target = target;

    View view;
    // The back row is kept in rlBackView so unbind can remove its listener. The debouncing
    // listener forwards each accepted click to fansClick.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'fansClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fansRecycler = Utils.findRequiredViewAsType(source, R.id.fans_recycler, "field 'fansRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.fansRecycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;

    // Detaching the listener drops its reference to the activity captured in the anonymous class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
