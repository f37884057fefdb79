/*
 * Looks up CommentActivity's views by id, stores them in its fields, and routes clicks on the
 * close icon and the input bar to commentClick; unbind undoes both. The one-argument constructor
 * searches the whole window, so it works only once the layout has been inflated into it.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

/**
 * Binds CommentActivity's views; clicks on iv_close and tv_input go to commentClick.
 */
public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewIvClose;

    private View viewTvInput;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws if the id is absent, and the description names the field and
        // method bound to it. castView then throws if the view is of another type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'commentClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run commentClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'commentClick'");
        target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
        viewTvInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.tvInput = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvInput.setOnClickListener(null);
        viewTvInput = null;
    }
}
