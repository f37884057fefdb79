/*
 * Binds ExchangeLogActivity's six annotated views from its layout and routes clicks on the back
 * row to logClick. Lookups run against the given source view, which is the activity's decor view
 * for the one-argument constructor; a missing id or a wrong type fails at bind time. Only the back
 * row is kept here, so unbind can remove its listener after nulling every field on the activity.
 * Calling unbind twice throws IllegalStateException.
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

public class ExchangeLogActivity_ViewBinding implements Unbinder {
  private ExchangeLogActivity target;

  private View rlBackView;

  @UiThread
  public ExchangeLogActivity_ViewBinding(ExchangeLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeLogActivity_ViewBinding(final ExchangeLogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'logClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap finishes the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeLogActivity target = this.target;
    // target is cleared right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
