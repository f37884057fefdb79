/*
 * Wires the tab strip, the down-arrow image and the pager of a ResultFragment layout into its
 * fields, and nulls them on unbind. The fragment reference is cleared before the fields.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  @UiThread
  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.homeResultViewpager = Utils.findRequiredViewAsType(source, R.id.home_result_viewpager, "field 'homeResultViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFragment target = this.target;
    // A second unbind on the same binding fails here, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.homeResultViewpager = null;
  }
}
