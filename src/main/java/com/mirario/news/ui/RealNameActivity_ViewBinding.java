/*
 * Attaches the RealNameActivity layout's views to the activity's bound fields. Clicks on the back
 * view, the ID image and the completion button are sent to realClick, which switches on the view
 * id. Each lookup searches the source view and fails at once if the id is missing or the view has
 * another type. References to the three clickable views are kept so unbind can remove their
 * listeners after clearing the activity's fields, and a second unbind throws.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Kept beside the activity's ivIdcard field because unbind nulls that field before it removes
   * this listener.
   */
  private View ivIdcardView;

  private View btnCompletedView;

  private View rlBackView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Searches from the window's decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'realClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // posted reset, so a rapid double tap calls realClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtRealname = Utils.findRequiredViewAsType(source, R.id.edt_realname, "field 'edtRealname'", EditText.class);
    target.edtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edtIdcard'", EditText.class);
    // The same realClick method serves all three views, so the id switch in the activity decides
    // what each tap does.
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'realClick'");
    target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    ivIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completed, "field 'btnCompleted' and method 'realClick'");
    target.btnCompleted = Utils.castView(view, R.id.btn_completed, "field 'btnCompleted'", Button.class);
    btnCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail on the null check above.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.edtRealname = null;
    target.edtIdcard = null;
    target.ivIdcard = null;
    target.btnCompleted = null;

    // Listeners are removed only after the fields are nulled, which is why this class holds its
    // own view references.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    ivIdcardView.setOnClickListener(null);
    ivIdcardView = null;

    btnCompletedView.setOnClickListener(null);
    btnCompletedView = null;
  }
}
