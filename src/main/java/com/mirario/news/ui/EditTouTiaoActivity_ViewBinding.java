/*
 * Binds the post-editing screen's views to an EditTouTiaoActivity and sends taps on five of them
 * to the activity's toutiaoClick. The constructor looks up each view by id and casts it to the
 * field's type, attaching a listener on the clickable ones. The input, image and checkbox views
 * are bound without listeners, so changes to them must be read by the activity itself. unbind
 * clears the activity's fields and then the listeners, and may run only once per binder.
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
import com.mirario.news.widget.MyRecyclerView;

public class EditTouTiaoActivity_ViewBinding implements Unbinder {
  private EditTouTiaoActivity target;

  /**
   * One saved reference per clickable view, kept so unbind can remove listeners after the
   * activity's own fields are nulled.
   */
  private View tvCancelClickView;
  private View tvReleaseClickView;
  private View ivSelectedClickView;
  private View tvAddClickView;
  private View tvClassifyClickView;

  @UiThread
  public EditTouTiaoActivity_ViewBinding(EditTouTiaoActivity target) {
    // Searches the whole window's view tree, so the layout set by the activity must contain every
    // id used below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTouTiaoActivity_ViewBinding(final EditTouTiaoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class fails the bind at once with an exception naming the
    // quoted field, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'toutiaoClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // Every listener in this binder forwards to the same toutiaoClick, so that method must branch
    // on the view passed in; the debouncing wrapper drops a second tap that comes in while the
    // first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toutiaoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'toutiaoClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toutiaoClick(p0);
      }
    });
    // The title and content inputs, location icon and image list are bound only; no change or
    // click callbacks are set here.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    // The image view ivSelected is clickable, unlike ivLocation above.
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'toutiaoClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    ivSelectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toutiaoClick(p0);
      }
    });
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'toutiaoClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toutiaoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'toutiaoClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    tvClassifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toutiaoClick(p0);
      }
    });
    // The checkbox is bound without a listener, so its checked state is only seen when the
    // activity reads it.
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTouTiaoActivity target = this.target;
    // Clearing the target before anything else turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.ivLocation = null;
    target.recycler = null;
    target.ivSelected = null;
    target.flImage = null;
    target.llRoot = null;
    target.tvAdd = null;
    target.tvClassify = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // The saved copies are used because the activity fields are already null; removing the
    // listeners drops their captured reference to the activity.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvReleaseClickView.setOnClickListener(null);
    tvReleaseClickView = null;
    ivSelectedClickView.setOnClickListener(null);
    ivSelectedClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    tvClassifyClickView.setOnClickListener(null);
    tvClassifyClickView = null;
  }
}
