/*
 * Shows the activity_live_notice layout through BaseActivity and does no setup of its own, since
 * initView is empty.
 */
package com.mirario.news.ui;

import android.os.Bundle;

import com.mirario.news.R;
import com.mirario.news.app.BaseActivity;

public class LiveNoticeActivity extends BaseActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    @Override public void initView() {

    }
}
