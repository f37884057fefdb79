/*
 * Connects a ForwardToTopicActivity instance to its layout. The constructor finds each required
 * view under a root view, stores it in the activity's fields and attaches click listeners. Cancel,
 * release and the topic row all pass the clicked view to forwardClick. unbind reverses this: it
 * nulls the activity fields, detaches the listeners and drops its own references, and it may run
 * only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ForwardToTopicActivity_ViewBinding implements Unbinder {
  private ForwardToTopicActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach that listener later.
   */
  private View tvCancelView;

  private View tvReleaseView;

  private View llTopicView;

  @UiThread
  public ForwardToTopicActivity_ViewBinding(ForwardToTopicActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardToTopicActivity_ViewBinding(final ForwardToTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // and method that needed it in that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'forwardClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run forwardClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'forwardClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtOpinion = Utils.findRequiredViewAsType(source, R.id.edt_opinion, "field 'edtOpinion'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvExTitle = Utils.findRequiredViewAsType(source, R.id.tv_ex_title, "field 'tvExTitle'", TextView.class);
    // The topic row is bound only for clicks; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'forwardClick'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardToTopicActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.tvTitle = null;
    target.tvTopicTitle = null;
    target.edtTitle = null;
    target.edtOpinion = null;
    target.ivHead = null;
    target.tvExTitle = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
  }
}
