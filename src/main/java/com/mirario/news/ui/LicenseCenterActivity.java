/*
 * Acts as a menu screen for licence pages: initView sets the title, and licenseClick, wired
 * through Butter Knife, either closes the screen or opens BusinessLicenseActivity.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;

public class LicenseCenterActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView       tvTitle;
    @BindView(R.id.rl_business_license)
    public RelativeLayout rlBusinessLicense;
    @BindView(R.id.rl_license)
    public RelativeLayout rlLicense;

    @Override
    public void initView() {
        // The title is fixed text rather than taken from the intent; tv_title comes from the
        // layout that getLayoutId names.
        tvTitle.setText("证照中心");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_license_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_back,R.id.rl_business_license,R.id.rl_license})
    public void licenseClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Closing goes through App's finishCurrentActivity rather than calling finish() on
                // this activity directly.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_business_license:
                // Router launches BusinessLicenseActivity with no extras.
                Router.newIntent(this).to(BusinessLicenseActivity.class).launch();
                break;
            case R.id.rl_license:
                break;
        }
    }
}
