/*
 * Connects EditVideoActivity's annotated fields to the views of its layout and routes clicks on
 * six of them to editClick. The one-argument constructor binds against the activity's window decor
 * view. The two-argument constructor looks up each required view by id, casts it to the field's
 * type and assigns it. Views that get a click listener are also kept in fields here so that unbind
 * can detach them. unbind nulls every bound field on the activity and works once; a second call
 * throws IllegalStateException.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  private View llBackView;

  private View tvReleaseView;

  private View llPreviewView;

  private View llChangeView;

  private View tvAddView;

  private View tvClassifyView;

  @UiThread
  public EditVideoActivity_ViewBinding(EditVideoActivity target) {
    // Lookups go through the decor view, so this must run after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoActivity_ViewBinding(final EditVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'editClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap forwards a single
    // click to editClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'editClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no field in this class.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'editClick'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    llPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'editClick'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'editClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'editClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    // The checkbox is bound but receives no listener from this class.
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvRelease = null;
    target.ivCover = null;
    target.llPreview = null;
    target.llChange = null;
    target.tvTitle = null;
    target.edtTitle = null;
    target.tvAdd = null;
    target.tvClassify = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // Removing the listeners stops the views from holding handlers that reference the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    llPreviewView.setOnClickListener(null);
    llPreviewView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
  }
}
