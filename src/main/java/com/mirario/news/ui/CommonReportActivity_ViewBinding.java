/*
 * Binds each of CommonReportActivity's injected views by id, and sends taps on the back area and
 * the submit button through debounced listeners to reportClick. unbind clears the fields and the
 * listeners. Binding from the activity searches its window's decor view, so it has to run after
 * the layout is set.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.R;

/**
 * Binds CommonReportActivity's views; clicks on rl_back and btn_completed go to reportClick.
 */
public class CommonReportActivity_ViewBinding implements Unbinder {
    private CommonReportActivity target;

    /**
     * Kept only so unbind can detach the listener from the same view.
     */
    private View viewRlBack;

    private View viewBtnCompleted;

    @UiThread
    public CommonReportActivity_ViewBinding(CommonReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonReportActivity_ViewBinding(final CommonReportActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is required: a missing rl_back throws, and castView throws if the view is not
        // a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'reportClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view with this id must be a MyRecyclerView; a plain RecyclerView fails the type
        // check and throws.
        target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_report, "field 'recyclerReport'", MyRecyclerView.class);
        target.edtQuestion = Utils.findRequiredViewAsType(source, R.id.edt_question, "field 'edtQuestion'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_completed, "field 'btnCompleted' and method 'reportClick'");
        target.btnCompleted = Utils.castView(view, R.id.btn_completed, "field 'btnCompleted'", Button.class);
        viewBtnCompleted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonReportActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.recyclerReport = null;
        target.edtQuestion = null;
        target.tvNum = null;
        target.btnCompleted = null;

        // The listeners are removed so the views no longer reach the activity through them.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewBtnCompleted.setOnClickListener(null);
        viewBtnCompleted = null;
    }
}
