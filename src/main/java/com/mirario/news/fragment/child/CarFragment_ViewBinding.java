/*
 * Connects the car fragment's fields to the views of its inflated layout and routes clicks on six
 * of them to a single handler, carClick. The constructor looks up each view by id, sets the
 * fragment's fields and attaches a debouncing click listener to each clickable view. unbind undoes
 * this once: it clears the fragment's fields, removes every listener and drops its own references.
 * A second unbind call throws instead of repeating the work.
 */
package com.mirario.news.fragment.child;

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
import com.mirario.news.widget.AutoPollRecyclerView;
import com.youth.banner.Banner;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  /**
   * Each clickable view is also held here, apart from the fragment's own field, so unbind can
   * detach its listener after the fragment's fields are already nulled.
   */
  private View tvLocationView;

  private View llModelView;

  private View llRiderView;

  private View llVideoView;

  private View llBrandView;

  private View llAskView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", AutoPollRecyclerView.class);
    // Views that need both a field and a click handler are looked up once as a plain View, then
    // cast and stored, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'carClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself. It
    // passes the clicked view on, so one carClick method serves all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    target.recyclerCar = Utils.findRequiredViewAsType(source, R.id.recycler_car, "field 'recyclerCar'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPingpai = Utils.findRequiredViewAsType(source, R.id.tv_pingpai, "field 'tvPingpai'", TextView.class);
    target.tvAdvTitle = Utils.findRequiredViewAsType(source, R.id.tv_adv_title, "field 'tvAdvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Same pattern as tv_location: the model, rider, video, brand and ask rows each get a field, a
    // private reference and a listener calling carClick.
    view = Utils.findRequiredView(source, R.id.ll_model, "field 'llModel' and method 'carClick'");
    target.llModel = Utils.castView(view, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    llModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rider, "field 'llRider' and method 'carClick'");
    target.llRider = Utils.castView(view, R.id.ll_rider, "field 'llRider'", LinearLayout.class);
    llRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'carClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'carClick'");
    target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask, "field 'llAsk' and method 'carClick'");
    target.llAsk = Utils.castView(view, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
    llAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below, while this.target is
    // nulled first so that any later call fails the check.
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping a destroyed view hierarchy alive.
    target.recycler = null;
    target.tvLocation = null;
    target.recyclerCar = null;
    target.refreshLayout = null;
    target.rlRoot = null;
    target.tvPingpai = null;
    target.tvAdvTitle = null;
    target.banner = null;
    target.llModel = null;
    target.llRider = null;
    target.llVideo = null;
    target.llBrand = null;
    target.llAsk = null;

    // The listeners capture the fragment, so they are removed to drop that reference from the
    // views too.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llModelView.setOnClickListener(null);
    llModelView = null;
    llRiderView.setOnClickListener(null);
    llRiderView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llAskView.setOnClickListener(null);
    llAskView = null;
  }
}
