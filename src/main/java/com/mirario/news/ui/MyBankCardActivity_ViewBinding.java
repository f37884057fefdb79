/*
 * Binds the bank-card activity's back button, title, card number, bank name and change button to
 * its fields, and sends both clicks to bankClick. unbind clears every field and both listeners.
 * Each lookup throws with a message naming the field if an ID is missing or the view has the wrong
 * type.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View rlBackClickView;

  private View btnChangeClickView;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'bankClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    // The change button's ID is bound to the btnConfirm field; the description string is only used
    // in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnConfirm' and method 'bankClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_change, "field 'btnConfirm'", Button.class);
    btnChangeClickView = view;
    // Both listeners call the same bankClick method, which tells the two buttons apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankClick(v);
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvBankNo = null;
    target.btnConfirm = null;
    target.tvBankName = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnChangeClickView.setOnClickListener(null);
    btnChangeClickView = null;
  }
}
