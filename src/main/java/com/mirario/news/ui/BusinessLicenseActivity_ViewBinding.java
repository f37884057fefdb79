/*
 * Connects BusinessLicenseActivity to its layout. The constructor finds the back button, title and
 * licence image by id, stores them in the activity's fields and forwards back-button clicks to
 * busClick. unbind clears those fields and the listener, and throws if the bindings were already
 * cleared.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
  private BusinessLicenseActivity target;

  private View rlBackClickView;

  @UiThread
  public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target) {
    // Searches the whole decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLicenseActivity_ViewBinding(final BusinessLicenseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'busClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // Debounced so a quick double tap calls busClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.busClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivLicense = null;

    // Removes the listener, which still references the activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
