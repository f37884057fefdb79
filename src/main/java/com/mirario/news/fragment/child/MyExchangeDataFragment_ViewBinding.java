/*
 * Looks up the four views that MyExchangeDataFragment needs by id inside the given root view and
 * stores them in the fragment's fields. unbind clears them again. Each lookup fails at once if the
 * id is missing or the view has the wrong type.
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

public class MyExchangeDataFragment_ViewBinding implements Unbinder {
  private MyExchangeDataFragment target;

  @UiThread
  public MyExchangeDataFragment_ViewBinding(MyExchangeDataFragment target, View source) {
    this.target = target;

    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'recyclerData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  /**
   * Can clear the bindings only once: the first call sets target to null, so any later call throws
   * before touching the fragment.
   */
  @CallSuper
  @Override
  public void unbind() {
    MyExchangeDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerData = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;
  }
}
