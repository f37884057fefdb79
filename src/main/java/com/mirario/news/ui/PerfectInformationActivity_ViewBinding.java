/*
 * Binds the profile screen's views to the activity's fields and routes clicks on five of them to
 * perfectClick. The constructor looks up each view under the given root, casts it to the field's
 * type and assigns it. For clickable views it also keeps the view so that unbind can detach its
 * listener. unbind reverses all of this once: it clears the target's fields and listeners and
 * refuses a second call.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private PerfectInformationActivity target;

  /**
   * Views kept only so that unbind can remove the click listeners set on them.
   */
  private View rlBackClick;
  private View ivHeadClick;
  private View btnSetClick;
  private View tvBirthdayClick;
  private View tvGenderClick;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field and method when the id is missing
    // from the layout. A bad id therefore shows up when the binding is created rather than as a
    // null field later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'perfectClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // The debouncing listener ignores further clicks until the first one has been handed off on
    // the main thread, so a quick double tap calls perfectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfectClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'perfectClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'perfectClick'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", Button.class);
    btnSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfectClick(p0);
      }
    });
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'perfectClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'perfectClick'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfectClick(p0);
      }
    });
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
    target.edtProfession = Utils.findRequiredViewAsType(source, R.id.edt_profession, "field 'edtProfession'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_password_confirm, "field 'edtPasswordConfirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rlBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.btnSet = null;
    target.edtNickname = null;
    target.tvBirthday = null;
    target.tvGender = null;
    target.edtSchool = null;
    target.edtProfession = null;
    target.edtPassword = null;
    target.edtPasswordConfirm = null;

    // Listeners are removed before the saved views are forgotten, so the views no longer hold
    // callbacks that reach the activity.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    ivHeadClick.setOnClickListener(null);
    ivHeadClick = null;
    btnSetClick.setOnClickListener(null);
    btnSetClick = null;
    tvBirthdayClick.setOnClickListener(null);
    tvBirthdayClick = null;
    tvGenderClick.setOnClickListener(null);
    tvGenderClick = null;
  }
}
