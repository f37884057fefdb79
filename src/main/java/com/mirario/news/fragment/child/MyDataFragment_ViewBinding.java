/*
 * ButterKnife binding for MyDataFragment: the constructor finds four views by id in the source
 * view and assigns them to the fragment's fields, and unbind clears those fields.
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

public class MyDataFragment_ViewBinding implements Unbinder {
    private MyDataFragment target;

    @UiThread
    public MyDataFragment_ViewBinding(MyDataFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has a different type, so the
        // layout must contain all four ids.
        target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'recyclerData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDataFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerData = null;
        target.refreshLayout = null;
        target.rlBlank = null;
        target.rlRoot = null;
    }
}
