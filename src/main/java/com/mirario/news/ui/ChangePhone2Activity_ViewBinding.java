/*
 * Connects ChangePhone2Activity to its layout. The constructor finds each view by id, casts it,
 * assigns it to the activity's public field, and routes clicks on the back, right-side, get-code
 * and next views to phoneClick. Those four clickable views are also stored here so unbind can
 * detach their listeners. unbind then clears every reference and throws if it is called again.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ChangePhone2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings already released.
   */
  private ChangePhone2Activity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View rlBackView;
  private View rlRightView;
  private View tvGetcodeView;
  private View btnNextView;

  @UiThread
  public ChangePhone2Activity_ViewBinding(ChangePhone2Activity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhone2Activity_ViewBinding(final ChangePhone2Activity target, View source) {
    this.target = target;

    View view;
    // The description is used in the error raised when the id is missing, naming both the field
    // and phoneClick.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'phoneClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeated taps before they reach phoneClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views with no click handler are found and cast in a single step.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'phoneClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'phoneClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClick(v);
      }
    });
    // btnNext routes to the same phoneClick, which tells the views apart by their id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'phoneClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClick(v);
      }
    });
    // These lookups come after the clickable views; each is independent, so the order does not
    // affect the result.
    target.tvImageCode = Utils.findRequiredViewAsType(source, R.id.tv_image_code, "field 'tvImageCode'", TextView.class);
    target.edtImageCode = Utils.findRequiredViewAsType(source, R.id.edt_image_code, "field 'edtImageCode'", EditText.class);
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtVcode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhone2Activity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set so the views can be released.
    target.rlBack = null;
    target.tvTitle = null;
    target.ivCode = null;
    target.rlRight = null;
    target.tvGetcode = null;
    target.btnNext = null;
    target.tvImageCode = null;
    target.edtImageCode = null;
    target.edtVcode = null;

    // Detaching the listeners stops later clicks from calling into an unbound activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
