/*
 * Binds a ReleaseResultActivity to the views of its layout by resource id. It fills twelve
 * activity fields and routes clicks on six views (cancel, release, video, classify, cover and
 * selected image) through debouncing listeners to the activity's dataClick. The constructor must
 * finish before unbind. unbind clears the activity fields, detaches the six listeners held in this
 * object's fields and refuses a second call. Lookups run in the order written, and a missing or
 * mistyped view aborts construction with an exception, leaving the fields assigned before it set
 * and the rest untouched.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class ReleaseResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private ReleaseResultActivity target;

  /**
   * One field per clickable view, kept only so unbind can reach the view to remove its listener.
   */
  private View tvCancelView;
  private View tvReleaseView;
  private View rlVideoView;
  private View rlClassifyView;
  private View ivCoverView;
  private View ivSelectedView;

  @UiThread
  public ReleaseResultActivity_ViewBinding(ReleaseResultActivity target) {
    // The decor view covers the whole window, so views can be found anywhere in the layout once it
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseResultActivity_ViewBinding(final ReleaseResultActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept because the same instance gets the listener after the cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'dataClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class ignores a click that comes before the previous accepted click's
      // re-enable has run on the main thread. For example, tapping cover and then selected image
      // in quick succession yields one dataClick call.
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'dataClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // edt_content is a plain EditText, while edt_input below must be a PictureAndTextEditorView; a
    // class mismatch in the layout throws at the lookup.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'dataClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", MyRecyclerView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClassify' and method 'dataClick'");
    target.rlClassify = Utils.castView(view, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
    rlClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    // ivCover is both a field and a click source, so it is fetched untyped, cast, stored and given
    // a listener, in that order.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'dataClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'dataClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    ivSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseResultActivity target = this.target;
    // A second unbind throws IllegalStateException because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.edtInput = null;
    target.rlVideo = null;
    target.dataRecycler = null;
    target.tvProperty = null;
    target.rlClassify = null;
    target.ivCover = null;
    target.ivSelected = null;
    target.flImage = null;

    // Each listener is removed before its reference is dropped. The anonymous listener holds the
    // activity and would otherwise keep it reachable through the view after this binding is
    // released.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ivSelectedView.setOnClickListener(null);
    ivSelectedView = null;
  }
}
