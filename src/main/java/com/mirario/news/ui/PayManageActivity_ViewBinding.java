/*
 * Connects PayManageActivity to its layout: each annotated view is found by id under a root view
 * and stored in the activity's public fields, and five rows get click listeners that all call
 * payClick, which tells them apart by view id. The rows are kept here so unbind can detach their
 * listeners after clearing the eight fields. The constructor must run after the activity's content
 * is set, and unbind may run only once.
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

public class PayManageActivity_ViewBinding implements Unbinder {
  private PayManageActivity target;

  private View rlBackView;

  private View rlRealNameView;

  private View rlBankcardView;

  /**
   * Click rows kept only for detaching listeners in unbind; the Alipay and WeChat rows have no
   * field on the activity.
   */
  private View rlAlipayView;

  private View rlWeixinView;

  @UiThread
  public PayManageActivity_ViewBinding(PayManageActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManageActivity_ViewBinding(final PayManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'payClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each clickable row gets its own debouncing listener, so rapid repeated taps on it are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    // The same view variable is reused for each clickable row; each value is saved into its own
    // field before being overwritten.
    view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'rlRealName' and method 'payClick'");
    target.rlRealName = Utils.castView(view, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick(p0);
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'payClick'");
    target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    rlBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick(p0);
      }
    });
    target.tvAddAlipay = Utils.findRequiredViewAsType(source, R.id.tv_add_alipay, "field 'tvAddAlipay'", TextView.class);
    target.tvAddWeixin = Utils.findRequiredViewAsType(source, R.id.tv_add_weixin, "field 'tvAddWeixin'", TextView.class);
    // Looked up only for its click, so the message names just the method; no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'payClick'");
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'payClick'");
    rlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManageActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvVerification = null;
    target.rlRealName = null;
    target.tvAdd = null;
    target.rlBankcard = null;
    target.tvAddAlipay = null;
    target.tvAddWeixin = null;

    // Listeners are removed from all five rows so the views no longer reach the activity through
    // payClick callbacks.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    rlBankcardView.setOnClickListener(null);
    rlBankcardView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
  }
}
