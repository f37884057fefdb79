/*
 * Wires a ReleaseDemandFirstActivity to its layout. Each view is looked up by resource id in a
 * source view and written into the activity's field of the same role. Five of them (cancel,
 * release, video, annex and the selected image) get a debouncing listener that calls the
 * activity's dataClick with the clicked view. References to those five views are held here so
 * unbind can remove their listeners. The title field, the custom editor, the recycler and the
 * image frame are bound without listeners.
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

public class ReleaseDemandFirstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the single allowed unbind call.
   */
  private ReleaseDemandFirstActivity target;

  private View tvCancelView;
  private View tvReleaseView;
  private View rlVideoView;
  private View rlAnnexView;
  private View ivSelectedView;

  @UiThread
  public ReleaseDemandFirstActivity_ViewBinding(ReleaseDemandFirstActivity target) {
    // Searches the whole window from its decor view, which requires the activity's layout to be
    // inflated before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDemandFirstActivity_ViewBinding(final ReleaseDemandFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // If tv_cancel is missing from the hierarchy this throws, and the message text names both the
    // field and the dataClick method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'dataClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Asks for the app's PictureAndTextEditorView directly, so a layout that puts a different view
    // class at edt_input fails here rather than at first use.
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
    view = Utils.findRequiredView(source, R.id.rl_annex, "field 'rlAnnex' and method 'dataClick'");
    target.rlAnnex = Utils.castView(view, R.id.rl_annex, "field 'rlAnnex'", RelativeLayout.class);
    rlAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'dataClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    ivSelectedView = view;
    // Same pattern as the other clickable views: the listener captures the final target parameter,
    // which is why unbind must detach it.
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
    ReleaseDemandFirstActivity target = this.target;
    // Calling unbind twice throws here, because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.edtTitle = null;
    target.edtInput = null;
    target.rlVideo = null;
    target.rlAnnex = null;
    target.dataRecycler = null;
    target.ivSelected = null;
    target.flImage = null;

    // Only the five clickable views are kept here; the other bound views are released just by
    // nulling the activity fields above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlAnnexView.setOnClickListener(null);
    rlAnnexView = null;
    ivSelectedView.setOnClickListener(null);
    ivSelectedView = null;
  }
}
