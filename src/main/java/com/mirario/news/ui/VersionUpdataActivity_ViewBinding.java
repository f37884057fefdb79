/*
 * Binds VersionUpdataActivity's four view fields by id under a source view, and attaches debounced
 * click listeners to rl_back and tv_updata that both call updataClick. A missing id or a wrong
 * view type throws during binding, naming the field. The one-argument constructor reads the
 * window's decor view, so the content view must be set first. unbind nulls the fields, removes
 * both listeners and throws if called again.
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

public class VersionUpdataActivity_ViewBinding implements Unbinder {
  private VersionUpdataActivity target;

  private View rlBackView;

  /**
   * Held, like rlBackView, only so unbind can detach its click listener.
   */
  private View tvUpdataView;

  @UiThread
  public VersionUpdataActivity_ViewBinding(VersionUpdataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdataActivity_ViewBinding(final VersionUpdataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'updataClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updataClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Both clickable views pass themselves to updataClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata' and method 'updataClick'");
    target.tvUpdata = Utils.castView(view, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    tvUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updataClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdataActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvUpdata = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvUpdataView.setOnClickListener(null);
    tvUpdataView = null;
  }
}
