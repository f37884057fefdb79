/*
 * Connects a ReleaseTouTiaoActivity to its layout. The constructor looks each view up by resource
 * id, assigns eleven activity fields, and sends clicks on six views through debouncing listeners
 * to the activity's toutiaoClick with the clicked view. Two of those views, tv_save and
 * iv_selected, have no activity field and are reachable only through this object's references.
 * unbind releases the activity fields and all six listeners, and may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ReleaseTouTiaoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  private ReleaseTouTiaoActivity target;

  private View tvCancelView;
  private View tvReleaseView;
  private View tvAddView;
  private View tvClassifyView;
  /**
   * tvSaveView and ivSelectedView are the only references to their views in this binding, since
   * the activity has no field for either.
   */
  private View tvSaveView;
  private View ivSelectedView;

  @UiThread
  public ReleaseTouTiaoActivity_ViewBinding(ReleaseTouTiaoActivity target) {
    // Requires the content view to be set already, because the search starts at the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTouTiaoActivity_ViewBinding(final ReleaseTouTiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'toutiaoClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toutiaoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'toutiaoClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toutiaoClick(v);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // Typed as the support library RecyclerView; a different class at this id throws during
    // lookup.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // ll_root is expected to be a RelativeLayout; a different class at this id throws
    // IllegalStateException during lookup.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'toutiaoClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toutiaoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'toutiaoClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toutiaoClick(v);
      }
    });
    // No click listener is attached here to the check box or its label, so toutiaoClick is not
    // reached through them.
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
    // The description names only the method because tv_save has no field; a missing view still
    // throws, with this text in the message.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'toutiaoClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toutiaoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected, "method 'toutiaoClick'");
    ivSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toutiaoClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTouTiaoActivity target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_save and iv_selected have no activity field, so only these eleven are cleared.
    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.ivLocation = null;
    target.recycler = null;
    target.llRoot = null;
    target.tvAdd = null;
    target.tvClassify = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // Detaching each listener breaks the link from the view to the activity captured by the
    // anonymous listener, after which the view references are dropped.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivSelectedView.setOnClickListener(null);
    ivSelectedView = null;
  }
}
