/*
 * A screen that only sets its title and closes itself when the back area is tapped; the back view
 * has no field and is wired only for its click.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;

public class PushSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("推送设置");
    }

    @OnClick(R.id.rl_back)
    public void pushClick(View v){
        App.getInstance().finishCurrentActivity();
    }
}
