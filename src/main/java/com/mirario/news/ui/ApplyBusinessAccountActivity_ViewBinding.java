/*
 * Wires ApplyBusinessAccountActivity's fields to the layout and sends clicks on the back area,
 * copy text and submit button to applyClick. The constructor looks up each required view by id and
 * casts it to the field's type, failing with the quoted description when the layout lacks it.
 * unbind clears every field and click listener and throws if run a second time.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ApplyBusinessAccountActivity_ViewBinding implements Unbinder {
  private ApplyBusinessAccountActivity target;

  private View viewRlBack;

  private View viewTvCopy;

  private View viewTvCommit;

  @UiThread
  public ApplyBusinessAccountActivity_ViewBinding(ApplyBusinessAccountActivity target) {
    // Binding against the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBusinessAccountActivity_ViewBinding(final ApplyBusinessAccountActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'applyClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener filters taps that arrive in rapid succession before calling
    // applyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'applyClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyClick(clickedView);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvBuzhou = Utils.findRequiredViewAsType(source, R.id.tv_buzhou, "field 'tvBuzhou'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    // The submit button has no field, only a click handler, so its view is kept here solely so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'applyClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBusinessAccountActivity target = this.target;
    // A second unbind finds target null and throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvUrl = null;
    target.tvCopy = null;
    target.tvFirst = null;
    target.tvBuzhou = null;
    target.tvLast = null;
    target.tvFive = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
