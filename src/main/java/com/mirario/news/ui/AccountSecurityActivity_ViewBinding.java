/*
 * Binds AccountSecurityActivity's views to its fields and sends clicks from four rows to
 * accountClick through ButterKnife helpers. Construction must follow setting the content view,
 * since every lookup is required and throws when an id is missing. unbind undoes the binding once,
 * nulling fields and listeners.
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

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View rlBackView;
  private View rlPhotoView;
  private View rlChangeView;
  private View rlLogoutView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the search root for the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing rl_back
    // reports what depended on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'accountClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'accountClick'");
    target.rlPhoto = Utils.castView(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    rlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountClick(p0);
      }
    });
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    // rlRoot is bound because showLogout anchors its popup to it. After unbind it is null.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // rl_change and rl_logout are click-only. They have no field on the activity and are kept here
    // only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'accountClick'");
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'accountClick'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlPhoto = null;
    target.tvPhoto = null;
    target.rlRoot = null;

    // Removing the listeners stops the views referencing the anonymous listeners, each of which
    // captures target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
