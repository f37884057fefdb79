/*
 * About screen that shows the local version name and routes row taps. Back closes the current
 * activity through App, and contact opens the dialer. The privacy and agreement rows open
 * WebViewActivity with a document URL and a title, and the license row opens
 * LicenseCenterActivity. initView fills in the title and version text and keeps the version string
 * in a field for checkVersion's request.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.rl_version)
    public RelativeLayout rlVersion;
    @BindView(R.id.rl_user_agreement)
    public RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_license_center)
    public RelativeLayout rlLicenseCenter;

    public String version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Sends api_origin "2" and the local version name to the app-version endpoint. version is set
     * only in initView, so an earlier call would send null. The response handler does nothing.
     */
    private void checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("version", version);
        Api.getApiService().getAppVersion(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.rl_contact, R.id.rl_yinsi, R.id.rl_user_agreement, R.id.rl_version, R.id.rl_license_center})
    public void aboutClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_contact:
                // ACTION_DIAL only fills the number into the dialer and needs no call permission,
                // so the user still confirms the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100")));
                break;
            case R.id.rl_yinsi:
                // Both document links are built on Api.baseUrl(), so they follow whatever base the
                // API uses. WEBTITLE carries the text for the web screen's title.
                Router.newIntent(AboutActivity.this).putString("url", Api.baseUrl() + "doc/rules/2195").putString("WEBTITLE", "隐私政策").to(WebViewActivity.class).launch();
                break;
            case R.id.rl_user_agreement:
                Router.newIntent(AboutActivity.this).putString("url", Api.baseUrl() + "doc/rules/2196").putString("WEBTITLE", "用户服务协议").to(WebViewActivity.class).launch();
                break;
            case R.id.rl_version:
                break;
            case R.id.rl_license_center:
                Router.newIntent(AboutActivity.this).to(LicenseCenterActivity.class).launch();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("关于");
        // Saved in the field so that later checkVersion requests send the same value the label
        // shows.
        version = MyUtils.getLocalVersionName(this);
        tvVersion.setText(version);
    }
}
