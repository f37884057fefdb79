/*
 * Wires AboutActivity's layout views into its fields and routes clicks on six rows to aboutClick,
 * using ButterKnife helpers. The constructor needs the activity's content view to be set already,
 * because each lookup is required and throws when an id is missing. unbind reverses the wiring by
 * clearing fields and listeners, and it can run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View rlBackView;
  private View rlVersionView;
  private View rlUserAgreementView;
  private View rlLicenseCenterView;
  private View rlContactView;
  private View rlYinsiView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the window's decor view, so it sees the whole inflated layout
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that the error says what failed to bind.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'aboutClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap calls aboutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'aboutClick'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'aboutClick'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_license_center, "field 'rlLicenseCenter' and method 'aboutClick'");
    target.rlLicenseCenter = Utils.castView(view, R.id.rl_license_center, "field 'rlLicenseCenter'", RelativeLayout.class);
    rlLicenseCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick(p0);
      }
    });
    // rl_contact and rl_yinsi have no field in AboutActivity. They are looked up only to attach
    // the listener, and they are kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'aboutClick'");
    rlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'aboutClick'");
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick(p0);
      }
    });
  }

  /**
   * Clears target first, then nulls the activity's fields to drop its view references. Each
   * listener is removed before its view reference is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.rlUserAgreement = null;
    target.rlLicenseCenter = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlLicenseCenterView.setOnClickListener(null);
    rlLicenseCenterView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;
    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
  }
}
