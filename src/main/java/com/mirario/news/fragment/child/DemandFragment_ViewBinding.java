/*
 * Fills DemandFragment's three annotated view fields by looking up their ids in the given root
 * view and casting each to its field type. The lookup fails if a view is missing or of the wrong
 * type. unbind nulls those fields and drops the fragment reference.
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

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  @UiThread
  public DemandFragment_ViewBinding(DemandFragment target, View source) {
    this.target = target;

    // The quoted field description is passed to the lookup to name the field in its error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.homeDemandViewpager = Utils.findRequiredViewAsType(source, R.id.home_demand_viewpager, "field 'homeDemandViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandFragment target = this.target;
    // Because target is nulled on the first call, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.homeDemandViewpager = null;
  }
}
