/*
 * Looks up the ViewPager and indicator TextView by id and stores them in LongPhotoActivity's
 * fields, and clears them on unbind. Either lookup throws if the id is missing or the view has the
 * wrong type.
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

public class LongPhotoActivity_ViewBinding implements Unbinder {
  private LongPhotoActivity target;

  @UiThread
  public LongPhotoActivity_ViewBinding(LongPhotoActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongPhotoActivity_ViewBinding(LongPhotoActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongPhotoActivity target = this.target;
    // Calling unbind twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvIndicator = null;
  }
}
