/*
 * Binds GrowthExchangeActivity's fields to views in its layout, and sends clicks on the exchange
 * text and the left icon to growthClick. The six other fields are bound by id and type only.
 * unbind, which may run once, nulls all eight fields, removes both listeners and clears the stored
 * target.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class GrowthExchangeActivity_ViewBinding implements Unbinder {
  private GrowthExchangeActivity target;

  /**
   * These two views are kept because they carry click listeners that unbind must remove.
   */
  private View tvExchangeView;

  private View ivLeftView;

  @UiThread
  public GrowthExchangeActivity_ViewBinding(GrowthExchangeActivity target) {
    // Binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthExchangeActivity_ViewBinding(final GrowthExchangeActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then both cast into the field and given the listener; a missing
    // id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'growthClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    // Repeated taps in quick succession are debounced, so growthClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.growthClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'growthClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.growthClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, and throws if either fails.
    target.tvGrowth = Utils.findRequiredViewAsType(source, R.id.tv_growth, "field 'tvGrowth'", TextView.class);
    target.tvKeGrowth = Utils.findRequiredViewAsType(source, R.id.tv_ke_growth, "field 'tvKeGrowth'", TextView.class);
    target.tvYiGrowth = Utils.findRequiredViewAsType(source, R.id.tv_yi_growth, "field 'tvYiGrowth'", TextView.class);
    target.ivDengji = Utils.findRequiredViewAsType(source, R.id.iv_dengji, "field 'ivDengji'", ImageView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthExchangeActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchange = null;
    target.ivLeft = null;
    target.tvGrowth = null;
    target.tvKeGrowth = null;
    target.tvYiGrowth = null;
    target.ivDengji = null;
    target.tvJieshao = null;
    target.recycler = null;

    // Removing the listeners lets the views drop their references to the activity.
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
