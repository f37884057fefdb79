/*
 * Looks up each view of OrderDetailActivity by id under a root view and assigns it to the
 * activity's public fields, then routes back-row clicks to orderClick. unbind sets every bound
 * field to null and detaches the listener, so the activity no longer holds its views after
 * release.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  private OrderDetailActivity target;

  /**
   * Back row reference held only to detach its listener in unbind.
   */
  private View rlBackView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, with this text naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'orderClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    // Typed lookups fail if the id is absent or the view is not of the given class, so a layout
    // change that drops or retypes a view fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvGrowth = Utils.findRequiredViewAsType(source, R.id.tv_growth, "field 'tvGrowth'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductNum = null;
    target.tvGrowth = null;
    target.tvExchangeTime = null;
    target.tvLogistics = null;
    target.tvAddress = null;
    target.tvName = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
