/*
 * Binds MainActivity's views by id into its fields and wires click listeners. rl_search,
 * ll_release and rl_address go to mainClick; the four tab views go to homeClick. Each clickable
 * view is also kept in a private field, so that unbind can remove its listener after clearing the
 * activity's fields. The constructor throws if any required id is missing or has the wrong type,
 * so it must run once the layout holding all of these ids is in place.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.mirario.news.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These fields are the only references kept to the four tab views, which have no field on the
   * activity; unbind needs them to detach their listeners.
   */
  private View viewRlSearch;

  private View viewLlRelease;

  private View viewRlAddress;

  private View viewTabIndex;

  private View viewTabOrder;

  private View viewTabClient;

  private View viewTabMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as root, so lookups cover the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    // mainboard and view1 are stored as plain Views with no type check; findRequiredView only
    // requires that the id exists.
    target.mainboard = Utils.findRequiredView(source, R.id.mainboard, "field 'mainboard'");
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'mainClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    // All three listeners call mainClick with the clicked view, and the debouncing listener drops
    // repeat clicks until its re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'mainClick'");
    target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    viewLlRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'mainClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    // The tabs are bound only for clicks and share homeClick, which receives the clicked view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tab_index, "method 'homeClick'");
    viewTabIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_order, "method 'homeClick'");
    viewTabOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_client, "method 'homeClick'");
    viewTabClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my, "method 'homeClick'");
    viewTabMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeat unbind throws, because this.target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.mainboard = null;
    target.rlSearch = null;
    target.llRelease = null;
    target.rlTop = null;
    target.view1 = null;
    target.tvAddress = null;
    target.rlAddress = null;

    // Removing the listeners releases the activity they capture; the fields are always set, since
    // the constructor either assigns all seven or throws.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewLlRelease.setOnClickListener(null);
    viewLlRelease = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewTabIndex.setOnClickListener(null);
    viewTabIndex = null;
    viewTabOrder.setOnClickListener(null);
    viewTabOrder = null;
    viewTabClient.setOnClickListener(null);
    viewTabClient = null;
    viewTabMy.setOnClickListener(null);
    viewTabMy = null;
  }
}
