/*
 * Connects ReportActivity's layout to its fields and its click handler. The constructor finds each
 * required view under the given root, casts it into the activity's public fields, and routes
 * clicks on five views to reportClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.MyRecyclerView;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields, and null marks the binding as already
     * cleared.
     */
    private ReportActivity target;
    /**
     * The views that got listeners are kept so unbind can detach those listeners again.
     */
    private View rlBackView;
    private View ivAddView;
    private View rlLiftCheckView;
    private View rlInroadCheckView;
    private View btnCompletedView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'reportClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        this.rlBackView = view;
        // The debouncing listener turns rapid repeat taps into one reportClick call, which helps
        // keep submit from being sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_report, "field 'recyclerReport'", MyRecyclerView.class);
        target.rbLift = Utils.findRequiredViewAsType(source, R.id.rb_lift, "field 'rbLift'", RadioButton.class);
        target.rbViolate = Utils.findRequiredViewAsType(source, R.id.rb_violate, "field 'rbViolate'", RadioButton.class);
        target.rgInfringement = Utils.findRequiredViewAsType(source, R.id.rg_infringement, "field 'rgInfringement'", RadioGroup.class);
        target.edtQuestion = Utils.findRequiredViewAsType(source, R.id.edt_question, "field 'edtQuestion'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'reportClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        this.ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_completed, "field 'btnCompleted' and method 'reportClick'");
        target.btnCompleted = Utils.castView(view, R.id.btn_completed, "field 'btnCompleted'", Button.class);
        this.btnCompletedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
        target.liftCheck = Utils.findRequiredViewAsType(source, R.id.lift_check, "field 'liftCheck'", CheckBox.class);
        target.inroadCheck = Utils.findRequiredViewAsType(source, R.id.inroad_check, "field 'inroadCheck'", CheckBox.class);
        // The lift and inroad rows are bound only for clicks; they have no field in the activity.
        view = Utils.findRequiredView(source, R.id.rl_lift_check, "method 'reportClick'");
        this.rlLiftCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_inroad_check, "method 'reportClick'");
        this.rlInroadCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.reportClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlBack = null;
            target.tvTitle = null;
            target.recyclerReport = null;
            target.rbLift = null;
            target.rbViolate = null;
            target.rgInfringement = null;
            target.edtQuestion = null;
            target.tvNum = null;
            target.ivAdd = null;
            target.btnCompleted = null;
            target.liftCheck = null;
            target.inroadCheck = null;
            // Detaching the listeners drops their references to the activity held by the anonymous
            // classes.
            this.rlBackView.setOnClickListener(null);
            this.rlBackView = null;
            this.ivAddView.setOnClickListener(null);
            this.ivAddView = null;
            this.btnCompletedView.setOnClickListener(null);
            this.btnCompletedView = null;
            this.rlLiftCheckView.setOnClickListener(null);
            this.rlLiftCheckView = null;
            this.rlInroadCheckView.setOnClickListener(null);
            this.rlInroadCheckView = null;
        }
    }
}
