/*
 * Binds DataFragment's views and the iv_down click when the fragment's view is created; unbind
 * clears all of them again.
 */
package com.mirario.news.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  private View ivDownView;

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a view of the wrong type throws at bind time, and
    // the message names the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.dataViewpager = Utils.findRequiredViewAsType(source, R.id.data_viewpager, "field 'dataViewpager'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'dataClick'");
    ivDownView = view;
    // The debouncing listener ignores rapid repeat clicks, then forwards the click to dataClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.dataViewpager = null;
    target.rlRoot = null;

    // Removes the click listener so the view can no longer call into the fragment.
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
