/*
 * Binds each annotated view of ReleaseWendaActivity to its field and wires the five clickable
 * views to releaseClick through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.PictureAndTextEditorView;

/**
 * Keeps the target and each clickable view so unbind can later detach the listeners.
 */
public class ReleaseWendaActivity_ViewBinding implements Unbinder {
  private ReleaseWendaActivity target;

  private View tvCancelView;

  private View tvReleaseView;

  private View ivSelectedView;

  private View rlClassifyView;

  private View tvAddView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ReleaseWendaActivity_ViewBinding(ReleaseWendaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view missing from the layout makes findRequiredView throw with the given
   * description; castView throws if the view's type does not match.
   */
  @UiThread
  public ReleaseWendaActivity_ViewBinding(final ReleaseWendaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'releaseClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks that come in right after an accepted one,
    // before they can reach releaseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.releaseClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'releaseClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.releaseClick(clicked);
      }
    });
    // Views without click handlers are only looked up and cast.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'releaseClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    ivSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.releaseClick(clicked);
      }
    });
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClassify' and method 'releaseClick'");
    target.rlClassify = Utils.castView(view, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
    rlClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.releaseClick(clicked);
      }
    });
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'releaseClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.releaseClick(clicked);
      }
    });
  }

  /**
   * Throws if called a second time; target is cleared first so a repeat call is detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseWendaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtInput = null;
    target.ivSelected = null;
    target.flImage = null;
    target.llRoot = null;
    target.tvProperty = null;
    target.rlClassify = null;
    target.llClassify = null;
    target.tvAdd = null;

    // Listeners are removed so the views no longer hold the activity through these callbacks.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivSelectedView.setOnClickListener(null);
    ivSelectedView = null;
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
