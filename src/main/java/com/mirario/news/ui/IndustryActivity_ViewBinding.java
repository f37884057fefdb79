/*
 * Butter Knife view binding for IndustryActivity. It fills the back container, title and
 * flow-layout fields from the root view and sends debounced clicks on the back container to
 * industryClick. unbind nulls the fields and removes that listener, and may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.FlowLayout;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  private View rlBackView;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target) {
    // With no root given, the decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same object gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'industryClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, so the activity is not asked to finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.industryClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryActivity target = this.target;
    // The target is cleared first, so a second unbind call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.flow = null;

    // Removing the listener stops later taps from calling industryClick once the fields are null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
