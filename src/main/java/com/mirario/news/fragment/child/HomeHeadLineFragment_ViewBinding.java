/*
 * Binds HomeHeadLineFragment's views. The constructor finds four views by id in source and assigns
 * them to the fragment's public fields, throwing if a view is missing or has the wrong type. It
 * sends iv_down clicks to dataClick through a debouncing listener. unbind clears those fields and
 * the listener.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeHeadLineFragment_ViewBinding implements Unbinder {
  private HomeHeadLineFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View ivDownView;

  @UiThread
  public HomeHeadLineFragment_ViewBinding(final HomeHeadLineFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'dataClick'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    target.homeHeadlineViewpager = Utils.findRequiredViewAsType(source, R.id.home_headline_viewpager, "field 'homeHeadlineViewpager'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeadLineFragment target = this.target;
    // Target is nulled before clearing, so a second unbind call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.homeHeadlineViewpager = null;
    target.llRoot = null;

    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
