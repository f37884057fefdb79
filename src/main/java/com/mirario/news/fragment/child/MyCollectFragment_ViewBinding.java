package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab indicator and pager of MyCollectFragment, and clears them on unbind.
 */
public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  @UiThread
  public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.viewpager = null;
  }
}
