/*
 * Connects SelecteTopicListActivity's annotated view fields to the views found by id under a root
 * view, and routes clicks on the cancel text to searchDataClick. The constructor must run after
 * the activity's layout is set, because every lookup is required. unbind reverses this work by
 * nulling the fields and detaching the click listener, and it may be called only once.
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
import com.mirario.news.widget.ClearEditText;

public class SelecteTopicListActivity_ViewBinding implements Unbinder {
    private SelecteTopicListActivity target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View tvCancelView;

    @UiThread
    public SelecteTopicListActivity_ViewBinding(SelecteTopicListActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be inside the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelecteTopicListActivity_ViewBinding(final SelecteTopicListActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent or if the view is not of the expected type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'searchDataClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops rapid repeat clicks before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchDataClick(v);
            }
        });
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelecteTopicListActivity target = this.target;
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.rlBlank = null;
        target.edtSearch = null;
        target.tvCancel = null;
        target.tvNo = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
