/*
 * Connects LoginActivity to its layout by looking up each view by id, storing it in the activity's
 * fields, and sending clicks on nine views to loginClick. The constructor must run after the
 * activity's content view is set, because any missing or mistyped view makes the lookup throw.
 * unbind undoes this: it clears the activity's view fields, then removes every click listener it
 * attached. Each click view is also kept in a private field here, so that unbind can still reach
 * views the activity holds no field for.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These private fields keep each clickable view so unbind can detach its listener, including
   * rl_right, which has no field on the activity.
   */
  private View viewCheckUser;

  private View viewIvQq;

  private View viewIvWechat;

  private View viewIvWeibo;

  private View viewTvYonghu;

  private View viewTvYinsi;

  private View viewTvDaoji;

  private View viewRlRight;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an EditText; the quoted description names the field in that message.
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    target.loginYanpassword = Utils.findRequiredViewAsType(source, R.id.login_yanpassword, "field 'loginYanpassword'", EditText.class);
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    // Click views are found once as plain Views, then cast for the activity field, and that same
    // instance is stored locally and given the listener.
    view = Utils.findRequiredView(source, R.id.check_user, "field 'checkUser' and method 'loginClick'");
    target.checkUser = Utils.castView(view, R.id.check_user, "field 'checkUser'", Button.class);
    viewCheckUser = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs. Every
    // listener here calls the same loginClick and passes the clicked view, so that view is how
    // loginClick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'loginClick'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'loginClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'loginClick'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    viewIvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'loginClick'");
    target.tvYonghu = Utils.castView(view, R.id.tv_yonghu, "field 'tvYonghu'", TextView.class);
    viewTvYonghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'loginClick'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    viewTvYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daoji, "field 'tvDaoji' and method 'loginClick'");
    target.tvDaoji = Utils.castView(view, R.id.tv_daoji, "field 'tvDaoji'", TextView.class);
    viewTvDaoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
    target.ivXianji = Utils.findRequiredViewAsType(source, R.id.iv_xianji, "field 'ivXianji'", ImageView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.edtImageCode = Utils.findRequiredViewAsType(source, R.id.edt_image_code, "field 'edtImageCode'", EditText.class);
    target.tvImageCode = Utils.findRequiredViewAsType(source, R.id.tv_image_code, "field 'tvImageCode'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvHe = Utils.findRequiredViewAsType(source, R.id.tv_he, "field 'tvHe'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", EditText.class);
    // rl_right is bound only for clicks, so the error description names the method and no field.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'loginClick'");
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than passing silently; clearing this.target first is what lets
    // the check catch repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree after unbind.
    target.loginUsername = null;
    target.loginYanpassword = null;
    target.checkboxTiaokuan = null;
    target.checkUser = null;
    target.ivQq = null;
    target.ivWechat = null;
    target.ivWeibo = null;
    target.tvYonghu = null;
    target.tvYinsi = null;
    target.tvDaoji = null;
    target.loginHead = null;
    target.ivXianji = null;
    target.llOther = null;
    target.tvBind = null;
    target.edtImageCode = null;
    target.tvImageCode = null;
    target.ivCode = null;
    target.tvHe = null;
    target.tvUsername = null;
    target.edtRegistCode = null;

    // Each listener captures the activity, so removing it stops a view that outlives the activity
    // from keeping it reachable. These fields are never null here, because the constructor sets
    // all of them or throws.
    viewCheckUser.setOnClickListener(null);
    viewCheckUser = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewIvWeibo.setOnClickListener(null);
    viewIvWeibo = null;
    viewTvYonghu.setOnClickListener(null);
    viewTvYonghu = null;
    viewTvYinsi.setOnClickListener(null);
    viewTvYinsi = null;
    viewTvDaoji.setOnClickListener(null);
    viewTvDaoji = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
  }
}
