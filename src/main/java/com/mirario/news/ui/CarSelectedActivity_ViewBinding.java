/*
 * Binds CarSelectedActivity's views and click handlers to a layout and can undo that binding. The
 * constructors look up each required view by id, cast it to the field's type and store it in the
 * activity's public fields. The back, reset and two sort views get debouncing click listeners that
 * all call selectedClick. unbind clears those fields and detaches the listeners from the views
 * kept for that purpose.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class CarSelectedActivity_ViewBinding implements Unbinder {
  private CarSelectedActivity target;

  private View tvHighLowView;

  private View tvRightView;

  private View rlBackView;

  private View tvLowHighView;

  @UiThread
  public CarSelectedActivity_ViewBinding(CarSelectedActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSelectedActivity_ViewBinding(final CarSelectedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that carry a click handler are kept in fields so unbind can remove their listeners.
    // The description string names the field and method, for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'selectedClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The listener forwards the clicked view to selectedClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedClick(p0);
      }
    });
    target.recyclerPrice = Utils.findRequiredViewAsType(source, R.id.recycler_price, "field 'recyclerPrice'", RecyclerView.class);
    target.recyclerLevel = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerLevel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_low_high, "field 'tvLowHigh' and method 'selectedClick'");
    target.tvLowHigh = Utils.castView(view, R.id.tv_low_high, "field 'tvLowHigh'", TextView.class);
    tvLowHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_low, "field 'tvHighLow' and method 'selectedClick'");
    target.tvHighLow = Utils.castView(view, R.id.tv_high_low, "field 'tvHighLow'", TextView.class);
    tvHighLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // rl_back has only a handler, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'selectedClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSelectedActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerPrice = null;
    target.recyclerLevel = null;
    target.tvLowHigh = null;
    target.tvHighLow = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.llRoot = null;

    // Listeners are removed so the views no longer hold references to the activity through them.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLowHighView.setOnClickListener(null);
    tvLowHighView = null;
    tvHighLowView.setOnClickListener(null);
    tvHighLowView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
