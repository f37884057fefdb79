/*
 * Connects BindMoblieActivity to its layout. The constructor looks up each view by id in the given
 * root, casts it and stores it in the activity's public fields, and gives six of them click
 * listeners that all forward to bindClick. Those six views are also kept here so unbind can later
 * detach the listeners. The constructor must run before the activity reads any bound field, and
 * unbind may run only once; after it runs the fields are null.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class BindMoblieActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings already released.
   */
  private BindMoblieActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   */
  private View rlBackClickView;
  private View tvGetMsgcodeClickView;
  private View tvYonghuClickView;
  private View tvYinsiClickView;
  private View btnBindClickView;
  private View rlRightClickView;

  @UiThread
  public BindMoblieActivity_ViewBinding(BindMoblieActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMoblieActivity_ViewBinding(final BindMoblieActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the id is missing; the text names both the
    // field and bindClick.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'bindClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // bindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getMsgcode, "field 'tvGetMsgcode' and method 'bindClick'");
    target.tvGetMsgcode = Utils.castView(view, R.id.tv_getMsgcode, "field 'tvGetMsgcode'", TextView.class);
    tvGetMsgcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'bindClick'");
    target.tvYonghu = Utils.castView(view, R.id.tv_yonghu, "field 'tvYonghu'", TextView.class);
    tvYonghuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'bindClick'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    tvYinsiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'bindClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.edtImageCode = Utils.findRequiredViewAsType(source, R.id.edt_image_code, "field 'edtImageCode'", EditText.class);
    target.tvImageCode = Utils.findRequiredViewAsType(source, R.id.tv_image_code, "field 'tvImageCode'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'bindClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindClick(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMoblieActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object is kept.
    target.rlBack = null;
    target.tvTitle = null;
    target.edtPhone = null;
    target.tvGetMsgcode = null;
    target.edtCode = null;
    target.checkboxTiaokuan = null;
    target.tvYonghu = null;
    target.tvYinsi = null;
    target.tvUsername = null;
    target.btnBind = null;
    target.edtImageCode = null;
    target.tvImageCode = null;
    target.ivCode = null;
    target.rlRight = null;
    target.llRoot = null;

    // Listeners are removed because each one still holds the target activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvGetMsgcodeClickView.setOnClickListener(null);
    tvGetMsgcodeClickView = null;
    tvYonghuClickView.setOnClickListener(null);
    tvYonghuClickView = null;
    tvYinsiClickView.setOnClickListener(null);
    tvYinsiClickView = null;
    btnBindClickView.setOnClickListener(null);
    btnBindClickView = null;
    rlRightClickView.setOnClickListener(null);
    rlRightClickView = null;
  }
}
