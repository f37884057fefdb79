/*
 * Connects IntegralActivity's apply button and back area to its applyClick method, and unbind
 * later removes those links. The one-argument constructor searches the activity's decor view, and
 * a second call to unbind throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View viewTvApply;

  private View viewRlBack;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so
    // activity_integral must contain both tv_apply and rl_back.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'applyClick'");
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'applyClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also serves as the bound flag, since null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
