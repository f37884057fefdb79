/*
 * Connects LetterWindowActivity's fields and click handler to the views of its layout. The
 * constructor looks up each id under source and stores the view in the activity's public field. It
 * routes clicks on the back area and on the right-hand text to letterClick through Butter Knife's
 * debouncing listener. It keeps those two clickable views so unbind can detach their listeners;
 * unbind also clears the activity's fields, and it works only once per binding.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class LetterWindowActivity_ViewBinding implements Unbinder {
    private LetterWindowActivity target;

    private View rlBackView;

    private View tvRightView;

    @UiThread
    public LetterWindowActivity_ViewBinding(LetterWindowActivity target) {
        // The one-argument form searches the whole window through its decor view, so it must run
        // after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LetterWindowActivity_ViewBinding(final LetterWindowActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks the id, naming both the field and the
        // method bound to it.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'letterClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.letterClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'letterClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.letterClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterWindowActivity target = this.target;
        // A second unbind fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.edtInput = null;
        target.tvRight = null;

        // Listeners are removed so these views no longer hold a reference back to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
