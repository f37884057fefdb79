/*
 * Connects a HomeFargment to views in a source hierarchy: the constructor looks up the indicator,
 * pager, root layout and select text by id, stores them in the fragment's fields, and sends clicks
 * on the select text and channel icon to homeClick. unbind reverses this by clearing those fields
 * and listeners, and works only once per binding.
 */
package com.mirario.news.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFargment_ViewBinding implements Unbinder {
  private HomeFargment target;

  private View tvSelectView;

  /**
   * The channel icon has no field on the target, so the view is kept here so unbind can detach its
   * listener.
   */
  private View ivChannelView;

  @UiThread
  public HomeFargment_ViewBinding(final HomeFargment target, View source) {
    this.target = target;

    View view;
    // Lookups fail at once if an id is absent or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'homeClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener filters rapid repeated clicks before calling homeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.homeClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_channel, "method 'homeClick'");
    ivChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.homeClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFargment target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws rather than repeat
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.homeViewpager = null;
    target.llRoot = null;
    target.tvSelect = null;

    // Each listener holds the fragment, so removing it lets the fragment be released even if these
    // views are kept.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivChannelView.setOnClickListener(null);
    ivChannelView = null;
  }
}
