/*
 * Fills PrivateLetterActivity's six view fields from its layout and routes back-area clicks to
 * letterClick; unbind nulls the fields and removes that listener. The one-argument constructor
 * searches the decor view, so the content view has to be set first. Every lookup throws if its id
 * is missing or the view is of another type.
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

/**
 * Binds PrivateLetterActivity's views; a click on rl_back goes to letterClick.
 */
public class PrivateLetterActivity_ViewBinding implements Unbinder {
    /**
     * Not null while the views are bound; unbind sets it to null, so a second call throws.
     */
    private PrivateLetterActivity target;

    private View viewRlBack;

    @UiThread
    public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateLetterActivity_ViewBinding(final PrivateLetterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'letterClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener ignores a tap that follows another too quickly, which damps
        // rapid repeat taps on back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.letterClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        // rlRoot is the view passed to MyUtils.setDialogListener when a row's delete is tapped.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateLetterActivity target = this.target;
        // Throwing here stops a repeated unbind from clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.rlBlank = null;
        target.rlRoot = null;

        // Removed through the saved view, because target.rlBack is already null at this point.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
