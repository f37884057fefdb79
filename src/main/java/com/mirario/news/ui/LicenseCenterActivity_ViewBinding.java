/*
 * Binds LicenseCenterActivity's four view fields and routes clicks from its three rows to
 * licenseClick. The constructor finds each id under source, failing with the quoted description if
 * it is missing, and casts it to the field's type. It keeps the three clickable views so unbind
 * can later remove their debouncing listeners. unbind nulls the activity's fields and those views,
 * and throws if it is called a second time.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class LicenseCenterActivity_ViewBinding implements Unbinder {
    private LicenseCenterActivity target;

    private View rlBackView;

    private View rlBusinessLicenseView;

    private View rlLicenseView;

    @UiThread
    public LicenseCenterActivity_ViewBinding(LicenseCenterActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LicenseCenterActivity_ViewBinding(final LicenseCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'licenseClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.licenseClick(clicked);
            }
        });
        // tv_title has no click handler, so only its field is set and no view is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_business_license, "field 'rlBusinessLicense' and method 'licenseClick'");
        target.rlBusinessLicense = Utils.castView(view, R.id.rl_business_license, "field 'rlBusinessLicense'", RelativeLayout.class);
        rlBusinessLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.licenseClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_license, "field 'rlLicense' and method 'licenseClick'");
        target.rlLicense = Utils.castView(view, R.id.rl_license, "field 'rlLicense'", RelativeLayout.class);
        rlLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.licenseClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LicenseCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so any later unbind call fails the check above.
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.rlBusinessLicense = null;
        target.rlLicense = null;

        // Each kept view drops its listener, which holds the activity, before the reference to it
        // is released.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlBusinessLicenseView.setOnClickListener(null);
        rlBusinessLicenseView = null;
        rlLicenseView.setOnClickListener(null);
        rlLicenseView = null;
    }
}
