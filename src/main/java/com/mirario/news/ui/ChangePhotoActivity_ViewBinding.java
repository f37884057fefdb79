/*
 * Binds ChangePhotoActivity's four view fields and routes clicks on the back view and next button
 * to changeClick. The constructor finds and casts each view by id, keeping the two clickable ones
 * so unbind can remove their listeners after nulling the activity fields.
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

public class ChangePhotoActivity_ViewBinding implements Unbinder {
  private ChangePhotoActivity target;

  private View rlBackClickView;

  private View btnNextClickView;

  @UiThread
  public ChangePhotoActivity_ViewBinding(ChangePhotoActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhotoActivity_ViewBinding(final ChangePhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'changeClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener forwards the clicked view to changeClick, where its id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'changeClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhotoActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.edtPhone = null;
    target.btnNext = null;

    // Detaching listeners releases the activity reference held by each anonymous listener.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
