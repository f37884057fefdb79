/*
 * Binds ReceiverActivity's views to its fields and routes clicks on the back view, the right-hand
 * title text and the confirm button to receiverClick. Each required lookup fails at once if the id
 * is missing from the source view or the view has another type. The three clickable views are kept
 * in their own fields, so unbind can still remove their listeners after nulling the activity's
 * fields. Calling unbind again throws.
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

public class ReceiverActivity_ViewBinding implements Unbinder {
  private ReceiverActivity target;

  /**
   * Held separately from the activity's rlBack field, which unbind nulls before it removes this
   * view's listener.
   */
  private View rlBackView;

  private View tvRightView;

  private View btnConfirmView;

  @UiThread
  public ReceiverActivity_ViewBinding(ReceiverActivity target) {
    // The window's decor view is the lookup root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiverActivity_ViewBinding(final ReceiverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'receiverClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiverClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'receiverClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The listener is set here even though initData only makes tvRight visible later, so the
    // modify tap works as soon as the view is shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiverClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'receiverClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // receiverClick switches on the view id, so this one method handles all three bound clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiverClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind hit the exception above.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.btnConfirm = null;

    // Listeners are removed only after the fields are cleared, which is why the separate view
    // references are needed.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
