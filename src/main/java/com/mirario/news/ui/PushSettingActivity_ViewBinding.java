/*
 * Binds PushSettingActivity's title view and sends debounced clicks on the back view to pushClick.
 * unbind sets the title field to null and removes the listener.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  private View rlBackView;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view has no field on the activity, so it is looked up only for its click and kept
    // in rlBackView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'pushClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
