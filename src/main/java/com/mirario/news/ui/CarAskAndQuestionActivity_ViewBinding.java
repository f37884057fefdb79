/*
 * Binds the activity's annotated view fields and its back-button click handler to views found
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root. Each lookup is required, so a missing id or a wrong view type
 * fails the binding.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class CarAskAndQuestionActivity_ViewBinding implements Unbinder {
  private CarAskAndQuestionActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View rlBackView;

  @UiThread
  public CarAskAndQuestionActivity_ViewBinding(CarAskAndQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAskAndQuestionActivity_ViewBinding(final CarAskAndQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'carClick'");
    rlBackView = view;
    // Forwards clicks on rl_back to carClick, which finishes the current activity, with rapid
    // repeat taps debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAskAndQuestionActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
