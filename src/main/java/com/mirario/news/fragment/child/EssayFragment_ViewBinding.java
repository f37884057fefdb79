/*
 * Connects EssayFragment's four view fields to views found by id under a root view, and clears
 * them again. The constructor looks up each view with findRequiredViewAsType, which throws an
 * exception naming the field if the view is missing or of the wrong type. unbind nulls those
 * fields and the stored target.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class EssayFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null marks the bindings as cleared.
   */
  private EssayFragment target;

  @UiThread
  public EssayFragment_ViewBinding(EssayFragment target, View source) {
    this.target = target;

    target.essayRecycler = Utils.findRequiredViewAsType(source, R.id.essay_recycler, "field 'essayRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails the check above instead of
    // nulling the fields again.
    this.target = null;

    target.essayRecycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
