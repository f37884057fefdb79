package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

/**
 * Binds the list, root and empty view of HomePageEassyFragment, and clears them on unbind.
 */
public class HomePageEassyFragment_ViewBinding implements Unbinder {
  private HomePageEassyFragment target;

  @UiThread
  public HomePageEassyFragment_ViewBinding(HomePageEassyFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageEassyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.rlRoot = null;
    target.rlBlank = null;
  }
}
