/*
 * Binds EditDataActivity's editing form to the activity's fields and routes clicks on seven of its
 * views to dataClick. The constructor finds each required view in the source, checks its type, and
 * for cancel, release, video, annex, property, industry and the selected-image icon attaches a
 * debouncing listener and remembers the view. unbind nulls all fifteen activity fields and then
 * clears and forgets those seven listeners; it may run only once.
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

public class EditDataActivity_ViewBinding implements Unbinder {
  private EditDataActivity target;

  /**
   * Stored only so unbind can remove the listeners; they match the seven clickable views bound
   * below.
   */
  private View tvCancelClickView;

  private View tvReleaseClickView;

  private View rlVideoClickView;

  private View rlAnnexClickView;

  private View tvPropertyClickView;

  private View tvIndustryClickView;

  private View ivSelectedClickView;

  /**
   * Uses the decor view as the search root, so the activity's content view must be in place first.
   */
  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent from source or of the wrong type throws here, and fields bound before the
   * failure stay set.
   */
  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception for a missing tv_cancel, naming the field
    // and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'dataClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // Every clickable view here calls dataClick with itself as the argument, so dataClick is the
    // single place that handles all seven; the debouncing listener drops a second click made
    // before its re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'dataClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // edt_input must be the app's PictureAndTextEditorView, not a plain EditText, or the cast
    // check throws.
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'dataClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_annex, "field 'rlAnnex' and method 'dataClick'");
    target.rlAnnex = Utils.castView(view, R.id.rl_annex, "field 'rlAnnex'", RelativeLayout.class);
    rlAnnexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'dataClick'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    tvPropertyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'dataClick'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'dataClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    ivSelectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataClick(p0);
      }
    });
    // flImage, the terms checkbox and its text get no listener, so a tap on tv_check_content does
    // not reach dataClick through this binding.
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any later callback that uses them must
    // check for null.
    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtInput = null;
    target.rlVideo = null;
    target.rlAnnex = null;
    target.dataRecycler = null;
    target.tvProperty = null;
    target.tvIndustry = null;
    target.edtPrice = null;
    target.edtPassword = null;
    target.ivSelected = null;
    target.flImage = null;
    target.checkboxTiaokuan = null;
    target.tvCheckContent = null;

    // Removing the listeners drops the closures that captured the activity, the other path by
    // which the view tree referenced it.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvReleaseClickView.setOnClickListener(null);
    tvReleaseClickView = null;
    rlVideoClickView.setOnClickListener(null);
    rlVideoClickView = null;
    rlAnnexClickView.setOnClickListener(null);
    rlAnnexClickView = null;
    tvPropertyClickView.setOnClickListener(null);
    tvPropertyClickView = null;
    tvIndustryClickView.setOnClickListener(null);
    tvIndustryClickView = null;
    ivSelectedClickView.setOnClickListener(null);
    ivSelectedClickView = null;
  }
}
