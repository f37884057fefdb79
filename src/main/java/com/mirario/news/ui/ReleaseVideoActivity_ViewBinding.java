/*
 * Connects the release-video screen's layout to ReleaseVideoActivity through Butter Knife. The
 * constructor looks up thirteen views into the activity's fields and sends clicks from seven views
 * to the single videoClick handler. unbind reverses both steps and may be called only once per
 * binding.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null by unbind, which marks the binding
   * as cleared.
   */
  private ReleaseVideoActivity target;

  /**
   * Each clicked view is kept here as well as in the activity, so unbind can still detach its
   * listener after the activity's fields are nulled.
   */
  private View tvReleaseView;

  private View llPreviewView;

  private View llChangeView;

  private View tvAddCoverView;

  private View tvAddView;

  private View tvClassifyView;

  private View llBackView;

  @UiThread
  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    // Uses the window's decor view as the search root, so every view in the window can be found;
    // the layout must already be inflated, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when the id is missing or the view
    // has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Found as a plain View first, because the same view is both stored in a typed field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'videoClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on release
    // reaches videoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the clicked view, so videoClick must tell
        // the sources apart by that view, for example by its id.
        target.videoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'videoClick'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    llPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'videoClick'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cover, "field 'tvAddCover' and method 'videoClick'");
    target.tvAddCover = Utils.castView(view, R.id.tv_add_cover, "field 'tvAddCover'", TextView.class);
    tvAddCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick(p0);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'videoClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'videoClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick(p0);
      }
    });
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
    // ll_back is bound for its click only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'videoClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing the field makes a second unbind throw instead of touching views
    // that were already released.
    ReleaseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the screen is torn down.
    target.ivBack = null;
    target.tvRelease = null;
    target.llPreview = null;
    target.llChange = null;
    target.tvAddCover = null;
    target.tvTishi = null;
    target.ivCover = null;
    target.rlTop = null;
    target.edtTitle = null;
    target.tvAdd = null;
    target.tvClassify = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // Each listener captures the activity, so it is removed to break the reference from the view
    // back to the activity.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    llPreviewView.setOnClickListener(null);
    llPreviewView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    tvAddCoverView.setOnClickListener(null);
    tvAddCoverView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
