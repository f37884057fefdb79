/*
 * Connects a CarBrandZoneActivity to its views. The constructor looks up each required view by id
 * from the given root and stores it in the activity's public fields. It attaches debounced click
 * listeners to the search and back views that forward to zoneClick. It keeps those two views so
 * unbind can remove their listeners, and unbind also nulls the activity's view fields.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.AutoPollRecyclerView;

public class CarBrandZoneActivity_ViewBinding implements Unbinder {
  private CarBrandZoneActivity target;

  private View ivSearchView;

  private View rlBackView;

  @UiThread
  public CarBrandZoneActivity_ViewBinding(CarBrandZoneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandZoneActivity_ViewBinding(final CarBrandZoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", AutoPollRecyclerView.class);
    target.recyclerCar = Utils.findRequiredViewAsType(source, R.id.recycler_car, "field 'recyclerCar'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The search view is both stored in ivSearch and made clickable, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'zoneClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoneClick(p0);
      }
    });
    // The back view has no field in the activity; it is kept only here so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'zoneClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoneClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandZoneActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.recyclerCar = null;
    target.refreshLayout = null;
    target.ivMore = null;
    target.ivSearch = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
