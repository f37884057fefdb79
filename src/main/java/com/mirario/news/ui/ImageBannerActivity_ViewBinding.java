/*
 * Butter Knife view binding for ImageBannerActivity. It looks up the pager and the indicator text
 * by id under a root view and writes them into the activity's public fields; unbind clears them
 * again.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ImageBannerActivity_ViewBinding implements Unbinder {
  private ImageBannerActivity target;

  @UiThread
  public ImageBannerActivity_ViewBinding(ImageBannerActivity target) {
    // With no root given, the activity window's decor view is searched, so the views must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBannerActivity_ViewBinding(ImageBannerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw instead of leaving the field null.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBannerActivity target = this.target;
    // The target is cleared first, so a second unbind call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvIndicator = null;
  }
}
