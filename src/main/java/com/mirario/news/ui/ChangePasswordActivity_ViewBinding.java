/*
 * Connects ChangePasswordActivity to its layout. The constructor looks up each view by id, casts
 * it and assigns it to the activity's public field. Clicks on the back, right-side, get-code and
 * change views are routed to changeClick. Those four views are also kept in their own fields so
 * unbind can detach their listeners. unbind clears every reference it set, including the target,
 * so a second call throws.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ChangePasswordActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View rlBackView;
  private View rlRightView;
  private View tvGetcodeView;
  private View btnChangeView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no explicit source, the whole window decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error built from this description if the layout lacks the id; the text names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'changeClick'");
    // The cast checks the view against RelativeLayout and names the field if the type does not
    // match.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeated taps, so a burst of taps reaches changeClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClick(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // edtPhone is declared and cast as a TextView, so only TextView behaviour is available on it.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextView.class);
    target.edtImageCode = Utils.findRequiredViewAsType(source, R.id.edt_image_code, "field 'edtImageCode'", EditText.class);
    target.tvImageCode = Utils.findRequiredViewAsType(source, R.id.tv_image_code, "field 'tvImageCode'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'changeClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClick(v);
      }
    });
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtVcode'", EditText.class);
    // tvGetcode both receives clicks here and is the text the activity's countdown rewrites.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'changeClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClick(v);
      }
    });
    target.edtNewPass = Utils.findRequiredViewAsType(source, R.id.edt_new_pass, "field 'edtNewPass'", EditText.class);
    target.edtNewPassTwo = Utils.findRequiredViewAsType(source, R.id.edt_new_pass_two, "field 'edtNewPassTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'changeClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released once it is unbound.
    target.rlBack = null;
    target.tvTitle = null;
    target.edtPhone = null;
    target.edtImageCode = null;
    target.tvImageCode = null;
    target.ivCode = null;
    target.rlRight = null;
    target.edtVcode = null;
    target.tvGetcode = null;
    target.edtNewPass = null;
    target.edtNewPassTwo = null;
    target.btnChange = null;

    // Removing the listeners stops later clicks from reaching a target that is no longer bound.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
