/*
 * Connects ContactInformationActivity's public view fields to the views in its layout and routes
 * both clickable views to contactClick; unbind undoes all of it. The one-argument constructor
 * searches the activity's decor view, so it has to run after the content view is set. Each lookup
 * throws if the id is absent or the view has the wrong type. The two clickable views are also kept
 * in this class's own fields, so unbind can detach their listeners after the activity's fields
 * have been nulled.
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

import com.mirario.news.R;

/**
 * Binds ContactInformationActivity's views; clicks on rl_back and btn_commit go to contactClick.
 */
public class ContactInformationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only while it is bound; unbind sets it to null, and that null value marks
     * the bindings as already released.
     */
    private ContactInformationActivity target;

    private View viewRlBack;

    private View viewBtnCommit;

    @UiThread
    public ContactInformationActivity_ViewBinding(ContactInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactInformationActivity_ViewBinding(final ContactInformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the quoted text names the field and
        // the method in the error message; castView then checks that the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'contactClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener ignores a tap that follows another one too quickly, which damps
        // rapid repeat taps on back or submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactClick(p0);
            }
        });
        // The views that are not clickable are found and type-checked in a single call, and a
        // failure names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'contactClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInformationActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.edtName = null;
        target.edtPhone = null;
        target.edtContent = null;
        target.btnCommit = null;

        // The listeners are removed through the views this class kept, because target's view
        // fields were nulled just above.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
