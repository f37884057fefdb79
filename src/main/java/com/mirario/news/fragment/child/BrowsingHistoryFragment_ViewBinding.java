/*
 * Connects the four view fields of BrowsingHistoryFragment to views found by id under the given
 * root view, and sets them back to null on unbind. ButterKnife's findRequiredViewAsType throws if
 * an id is missing or the view has the wrong type. unbind works only once: a second call throws,
 * because target has already been cleared.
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

public class BrowsingHistoryFragment_ViewBinding implements Unbinder {
    private BrowsingHistoryFragment target;

    @UiThread
    public BrowsingHistoryFragment_ViewBinding(BrowsingHistoryFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowsingHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.rlBlank = null;
        target.rlRoot = null;
    }
}
