/*
 * Wires the views of a ReleaseDataActivity to its fields and sends clicks on seven of them to its
 * dataClick method, then undoes all of that in unbind. The constructor finds each id under the
 * source view, casts it and stores it on the target. For clickable views it also keeps the view in
 * a private field, so unbind can later detach that view's listener. unbind may run only once after
 * construction; a second call throws because target is already null.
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
import com.mirario.news.widget.PictureAndTextEditorView;

public class ReleaseDataActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards is what marks the bindings as cleared.
   */
  private ReleaseDataActivity target;

  /**
   * Clickable views are kept here as well as on the target, because unbind nulls the target's
   * fields first and still needs these references to remove the listeners.
   */
  private View tvCancelView;
  private View tvReleaseView;
  private View rlVideoView;
  private View rlAnnexView;
  private View tvPropertyView;
  private View tvIndustryView;
  private View ivSelectedView;

  @UiThread
  public ReleaseDataActivity_ViewBinding(ReleaseDataActivity target) {
    // The window's decor view is the search root, so every bound id must already be in the
    // activity's content, meaning the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDataActivity_ViewBinding(final ReleaseDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is absent, so a
    // layout without tv_cancel crashes here instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'dataClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // double tap reaches dataClick once; all seven handlers call that one method and pass it the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'dataClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and they need no private
    // reference.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'dataClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_annex, "field 'rlAnnex' and method 'dataClick'");
    target.rlAnnex = Utils.castView(view, R.id.rl_annex, "field 'rlAnnex'", RelativeLayout.class);
    rlAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'dataClick'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    tvPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'dataClick'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // edtInput is typed as the app's PictureAndTextEditorView; the cast fails if the layout
    // declares another view type under edt_input.
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'dataClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    ivSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDataActivity target = this.target;
    // A second unbind stops here, because the view references below are already null and calling
    // setOnClickListener on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views even if the activity object
    // itself stays reachable.
    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.rlVideo = null;
    target.rlAnnex = null;
    target.dataRecycler = null;
    target.tvProperty = null;
    target.tvIndustry = null;
    target.edtPrice = null;
    target.edtPassword = null;
    target.edtInput = null;
    target.ivSelected = null;
    target.flImage = null;
    target.tvPrompt = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // Removing each listener releases the anonymous handler, which captured target in the
    // constructor.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlAnnexView.setOnClickListener(null);
    rlAnnexView = null;
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    ivSelectedView.setOnClickListener(null);
    ivSelectedView = null;
  }
}
