/*
 * Connects AddBankCardActivity's fields to the views in its layout by id and sends taps on the
 * back area and the add button to addClick. It keeps references to those two views so unbind can
 * remove their listeners. The one-argument constructor searches the window's decor view. unbind
 * clears every bound field and both listeners, and it may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View rlBackView;

  private View btnAddView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'addClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops repeated taps that arrive close together, which keeps one
    // burst of taps from sending several add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick(v);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    target.edtAccountAnk = Utils.findRequiredViewAsType(source, R.id.edt_account_ank, "field 'edtAccountAnk'", EditText.class);
    target.edtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_no, "field 'edtBankNo'", EditText.class);
    target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick(v);
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.edtName = null;
    target.edtBankName = null;
    target.edtAccountAnk = null;
    target.edtBankNo = null;
    target.edtIdcard = null;
    target.btnAdd = null;
    target.tvTop = null;

    // Each listener holds the activity through target, so it is removed before the view references
    // are dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
