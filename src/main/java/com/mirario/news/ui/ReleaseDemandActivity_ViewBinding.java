/*
 * Connects a ReleaseDemandActivity to the views of its layout. The constructor looks up each view
 * by resource id and stores it in the activity's matching field. Five of those views also get a
 * debouncing click listener that forwards every click to the activity's demandClick method. The
 * five clickable views are kept in this object's own fields so that unbind can detach their
 * listeners later. unbind must follow the constructor and may run only once: it nulls the activity
 * fields and listeners, and a second call throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class ReleaseDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private ReleaseDemandActivity target;

  private View tvCancelView;
  private View tvReleaseView;
  private View rlAddressView;
  private View rlClassifyView;
  private View rlDataView;

  @UiThread
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDemandActivity_ViewBinding(final ReleaseDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent.
    // The view is fetched untyped first because the same instance is needed both for the typed
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'demandClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // a runnable it posts to the view has run, so a quick double tap reaches demandClick once. The
    // clicked view is passed on so one handler serves all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.demandClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'demandClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.demandClick(v);
      }
    });
    // Views without a click method are bound straight to their type; the lookup throws if the id
    // refers to a view of another class.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'demandClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.demandClick(v);
      }
    });
    target.edtMin = Utils.findRequiredViewAsType(source, R.id.edt_min, "field 'edtMin'", EditText.class);
    target.tvDemandCategory = Utils.findRequiredViewAsType(source, R.id.tv_demand_category, "field 'tvDemandCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClassify' and method 'demandClick'");
    target.rlClassify = Utils.castView(view, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
    rlClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.demandClick(v);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'demandClick'");
    target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    rlDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.demandClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a second
    // call fails fast at the check below.
    ReleaseDemandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.edtMin = null;
    target.tvDemandCategory = null;
    target.rlClassify = null;
    target.tvData = null;
    target.rlData = null;

    // Removing each listener drops the anonymous class, which holds the activity, from the view;
    // the view fields are then cleared so this object keeps no views.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
  }
}
