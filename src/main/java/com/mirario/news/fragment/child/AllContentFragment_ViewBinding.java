/*
 * Fills AllContentFragment's three bound view fields from the source view by id, and sets them
 * back to null on unbind. Utils.findRequiredViewAsType fails if a view is missing or has another
 * type.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class AllContentFragment_ViewBinding implements Unbinder {
  private AllContentFragment target;

  @UiThread
  public AllContentFragment_ViewBinding(AllContentFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllContentFragment target = this.target;
    // A second unbind throws, so the fragment must call it only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so this binding no longer holds the fragment.
    this.target = null;

    target.recycler = null;
    target.rlRoot = null;
    target.rlBlank = null;
  }
}
