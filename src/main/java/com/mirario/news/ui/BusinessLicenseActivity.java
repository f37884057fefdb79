/*
 * Shows the business licence screen. initTitle sets the title and loads an image whose address is
 * derived from the API base URL, and the only click handler closes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;

public class BusinessLicenseActivity extends BaseActivity{

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_license)
    public ImageView ivLicense;

    @Override
    public void initTitle() {
        tvTitle.setText("营业执照");
        // Every "api/" in the base URL is replaced, so a base of the form X/api/ becomes
        // X/front/app/images/yingyezhizhao.jpg; a base without "api/" is loaded unchanged.
        Glide.with(this)
                .asBitmap()
                .load(Api.baseUrl().replace("api/", "front/app/images/yingyezhizhao.jpg"))
                .into(ivLicense);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_license;
    }

    @OnClick({R.id.rl_back})
    public void busClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }
}
