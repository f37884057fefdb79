/*
 * Connects CarBrandActivity's annotated view fields to views found under a root view, and sends
 * clicks on rl_back to carModelClick through a debouncing listener. unbind reverses this by
 * clearing the fields and removing the click listener.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class CarBrandActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then throws if called again.
   */
  private CarBrandActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View rlBackView;

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandActivity_ViewBinding(final CarBrandActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes binding throw instead of leaving the field
    // null; the string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerTitle = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'recyclerTitle'", RecyclerView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'carModelClick'");
    rlBackView = view;
    // ButterKnife's debouncing listener drops clicks that come too soon after a previous one,
    // which stops repeated taps on back from closing the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.carModelClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerTitle = null;
    target.tvCarName = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.llRoot = null;
    target.rlBlank = null;
    target.ivLogo = null;

    // Removing the listener drops its reference to the activity before the stored view itself is
    // cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
