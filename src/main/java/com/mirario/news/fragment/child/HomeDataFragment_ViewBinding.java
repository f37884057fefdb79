/*
 * Binds HomeDataFragment's four view fields to the views with matching ids in the constructor, and
 * sets them back to null in unbind. HomeDataFragment calls ButterKnife.bind in onCreateView and
 * unbind in onDestroyView, so these fields are live only between those two calls.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeDataFragment_ViewBinding implements Unbinder {
  private HomeDataFragment target;

  @UiThread
  public HomeDataFragment_ViewBinding(HomeDataFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail at once; the quoted field name
    // identifies which binding failed.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.homeDataViewpager = Utils.findRequiredViewAsType(source, R.id.home_data_viewpager, "field 'homeDataViewpager'", ViewPager.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataFragment target = this.target;
    // Clearing target makes a second unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.homeDataViewpager = null;
    target.ivDown = null;
    target.llRoot = null;
  }
}
