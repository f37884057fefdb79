/*
 * Connects WriteReceiverInfoActivity's title, three text inputs, area text and confirm button to
 * its fields, and sends clicks on the area text, confirm button and back container to writeClick.
 * Views are looked up under one root and each is required. unbind undoes this a single time by
 * clearing the fields and detaching the listeners.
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

public class WriteReceiverInfoActivity_ViewBinding implements Unbinder {
  private WriteReceiverInfoActivity target;

  /**
   * tvAreaClick, btnConfirmClick and rlBackClick keep the clickable views only so unbind can
   * detach their listeners.
   */
  private View tvAreaClick;

  private View btnConfirmClick;

  private View rlBackClick;

  @UiThread
  public WriteReceiverInfoActivity_ViewBinding(WriteReceiverInfoActivity target) {
    // Searches from the window's decor view, covering the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteReceiverInfoActivity_ViewBinding(final WriteReceiverInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The area view is fetched once and serves as the field, the listener owner and the reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'writeClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClick = view;
    // The listener is debounced, so rapid repeat taps are dropped. Each clickable view calls the
    // same writeClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.writeClick(clickedView);
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'writeClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.writeClick(clickedView);
      }
    });
    // The back container has no field, so it is found but not cast. Only its listener and the
    // reference for unbind are kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'writeClick'");
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.writeClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteReceiverInfoActivity target = this.target;
    // Throws on a second call, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editName = null;
    target.edtPhone = null;
    target.tvArea = null;
    target.edtAddress = null;
    target.btnConfirm = null;

    // The listeners hold the activity, so removing them keeps later clicks from reaching it after
    // its fields are null.
    tvAreaClick.setOnClickListener(null);
    tvAreaClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
  }
}
