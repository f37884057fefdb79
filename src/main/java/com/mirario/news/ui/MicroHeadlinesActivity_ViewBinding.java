/*
 * Binds an activity's back button, title image, list, refresh layout and root layout to its public
 * fields, and sends back-button clicks to its microClick method; unbind undoes this. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup throws an exception naming the field if the ID is absent or the view has
 * the wrong type.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class MicroHeadlinesActivity_ViewBinding implements Unbinder {
  private MicroHeadlinesActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View rlBackClickView;

  @UiThread
  public MicroHeadlinesActivity_ViewBinding(MicroHeadlinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroHeadlinesActivity_ViewBinding(final MicroHeadlinesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'microClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, then forwards to microClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.microClick(v);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroHeadlinesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call throw instead of touching
    // released views.
    this.target = null;

    target.rlBack = null;
    target.ivTitle = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlRoot = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
