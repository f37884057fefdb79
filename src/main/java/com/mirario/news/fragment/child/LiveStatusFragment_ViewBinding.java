package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

/**
 * Binds the refresh layout and list of LiveStatusFragment, and clears them on unbind.
 */
public class LiveStatusFragment_ViewBinding implements Unbinder {
  private LiveStatusFragment target;

  @UiThread
  public LiveStatusFragment_ViewBinding(LiveStatusFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'liveRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.liveRecycler = null;
  }
}
