/*
 * Shows the version-update screen. initData sets the title text, and updataClick receives clicks
 * on both rl_back and tv_updata, closing the screen for rl_back.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;

/**
 * 版本更新
 */

public class VersionUpdataActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_updata)
    public TextView tvUpdata;
    @Override
    public int getLayoutId() {
        return R.layout.activity_version_updata;
    }
    @Override
    public void initData() {
        tvTitle.setText("版本更新");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick({R.id.rl_back,R.id.tv_updata})
    public void updataClick(View view) {
        // The view id is compared because both bound views share this handler.
        if (view.getId() == R.id.rl_back) {
            App.getInstance().finishCurrentActivity();
        }

    }
}
