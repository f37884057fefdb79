/*
 * Binds a WithdrawActivity's back icon, confirm button and five text views to its fields by
 * looking up each id under one root view, and sends clicks on the back icon and confirm button to
 * withdrawClick. Every lookup is required, so the views must already exist under the root when the
 * constructor runs. unbind reverses this a single time: it clears the fields and listeners, and
 * rejects a second call.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Kept only so unbind can detach the back icon's click listener.
   */
  private View ivBackClick;

  /**
   * Kept only so unbind can detach the confirm button's click listener.
   */
  private View btnConfirmClick;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing under source. The
    // view is looked up once and then serves as the field, the listener owner and the reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'withdrawClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The listener is debounced, so rapid repeat taps are dropped. Both clickable views call the
    // same withdrawClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.withdrawClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBankno = Utils.findRequiredViewAsType(source, R.id.tv_bankno, "field 'tvBankno'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'withdrawClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.withdrawClick(clickedView);
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind finds target null and throws, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBankno = null;
    target.tvMoney = null;
    target.tvLimit = null;
    target.btnConfirm = null;
    target.tvBankName = null;

    // The anonymous listeners hold the activity, so removing them stops later clicks from reaching
    // it after its fields are nulled.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
  }
}
