/*
 * Connects AdvertiseActivity's annotated fields to views in its layout and routes clicks on the ad
 * image and the skip area to advClick. The one-argument constructor binds against the window's
 * decor view, so it must run after the content view is set; unbind reverses every assignment and
 * throws if called twice.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class AdvertiseActivity_ViewBinding implements Unbinder {
  private AdvertiseActivity target;

  private View viewIvAdv;

  private View viewLlSkip;

  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertiseActivity_ViewBinding(final AdvertiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so layout ids and
    // field names must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_adv, "field 'ivAdv' and method 'advClick'");
    target.ivAdv = Utils.castView(view, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    viewIvAdv = view;
    // Both clickable views share advClick, which tells them apart by view id; the debouncing
    // listener filters taps arriving in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.advClick(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'advClick'");
    target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    viewLlSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.advClick(clickedView);
      }
    });
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdv = null;
    target.tvTime = null;
    target.llSkip = null;
    target.viewVideo = null;

    // The saved view references let the listeners be removed even after the target's fields have
    // been set to null.
    viewIvAdv.setOnClickListener(null);
    viewIvAdv = null;
    viewLlSkip.setOnClickListener(null);
    viewLlSkip = null;
  }
}
