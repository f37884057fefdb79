/*
 * Connects ChangePhone3Activity's annotated fields to views in its layout and sends clicks on the
 * back, refresh, get-code and next views to phoneClick. The constructor looks up each view by id
 * and assigns it to the activity field. It keeps the four clickable views so unbind can detach
 * their listeners; unbind also nulls the activity fields. Each instance can be unbound once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ChangePhone3Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private ChangePhone3Activity target;

  /**
   * Clickable views are kept separately because unbind must remove their listeners after the
   * activity fields are cleared.
   */
  private View rlBackClickView;

  private View rlRightClickView;

  private View tvGetcodeClickView;

  private View btnNextClickView;

  @UiThread
  public ChangePhone3Activity_ViewBinding(ChangePhone3Activity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhone3Activity_ViewBinding(final ChangePhone3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'phoneClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener filters rapid repeat clicks before they reach phoneClick, passing
    // the clicked view so its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick(p0);
      }
    });
    // Views that only need a field are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.edtImageCode = Utils.findRequiredViewAsType(source, R.id.edt_image_code, "field 'edtImageCode'", EditText.class);
    target.tvImageCode = Utils.findRequiredViewAsType(source, R.id.tv_image_code, "field 'tvImageCode'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'phoneClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick(p0);
      }
    });
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'phoneClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'phoneClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhone3Activity target = this.target;
    // A second call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.edtPhone = null;
    target.llPhone = null;
    target.edtImageCode = null;
    target.tvImageCode = null;
    target.ivCode = null;
    target.rlRight = null;
    target.edtVcode = null;
    target.tvGetcode = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the activity so it can be collected.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlRightClickView.setOnClickListener(null);
    rlRightClickView = null;
    tvGetcodeClickView.setOnClickListener(null);
    tvGetcodeClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
