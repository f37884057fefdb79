/*
 * Connects MyCollectDemandFragment's three bound view fields to views in a root view, and detaches
 * them again. The constructor finds each view by id, checks its type and assigns it into the
 * fragment. unbind sets those fields back to null.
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

public class MyCollectDemandFragment_ViewBinding implements Unbinder {
    private MyCollectDemandFragment target;

    @UiThread
    public MyCollectDemandFragment_ViewBinding(MyCollectDemandFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the id is missing or has the wrong type, so
        // the layout must contain all three views.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectDemandFragment target = this.target;
        // Clearing target makes a second unbind fail with IllegalStateException instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.rlBlank = null;
    }
}
