/*
 * Connects AddPayActivity's title, input and add button by id, and sends taps on the add button
 * and the back area to addClick. The view references it keeps exist so unbind can remove those two
 * listeners. unbind nulls the three bound fields and can be called only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class AddPayActivity_ViewBinding implements Unbinder {
  private AddPayActivity target;

  private View btnAddView;

  private View rlBackView;

  @UiThread
  public AddPayActivity_ViewBinding(AddPayActivity target) {
    // Searching from the window's decor view lets every id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPayActivity_ViewBinding(final AddPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
    target.edtPayNo = Utils.findRequiredViewAsType(source, R.id.edt_pay_no, "field 'edtPayNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not send the
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick(v);
      }
    });
    // The back area has no field in the activity; only this binding keeps a reference to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'addClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPayActivity target = this.target;
    // target is set to null on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddTitle = null;
    target.edtPayNo = null;
    target.btnAdd = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
