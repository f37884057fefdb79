/*
 * Generated ButterKnife binding for the edit-article screen: the constructor looks up each view by
 * id in the given root and assigns it to the activity's fields. It also attaches debouncing click
 * listeners to five of them (cancel, release, image picker, add product, classify), all routing to
 * releaseClick. unbind reverses this by clearing the fields and listeners, and it can run only
 * once per instance.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.PictureAndTextEditorView;

public class EditEassyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private EditEassyActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners after the activity fields are
   * nulled.
   */
  private View cancelView;
  private View releaseView;
  private View selectedView;
  private View addView;
  private View classifyView;

  @UiThread
  public EditEassyActivity_ViewBinding(EditEassyActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEassyActivity_ViewBinding(final EditEassyActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with the quoted description if the id is missing, so layout and bindings must
    // stay in sync.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'releaseClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, reducing double submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'releaseClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick(p0);
      }
    });
    // Views without click handlers are fetched and cast in one step.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'releaseClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    selectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick(p0);
      }
    });
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'releaseClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'releaseClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick(p0);
      }
    });
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEassyActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtInput = null;
    target.ivSelected = null;
    target.flImage = null;
    target.llRoot = null;
    target.tvAdd = null;
    target.tvClassify = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    selectedView.setOnClickListener(null);
    selectedView = null;
    addView.setOnClickListener(null);
    addView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
  }
}
