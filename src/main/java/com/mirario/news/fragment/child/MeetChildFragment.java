/*
 * An empty page: it returns 0 as its layout id and sets nothing up in initView.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.view.View;

import com.mirario.news.app.BaseFragment;

/**
 * 会议
 */
public class MeetChildFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
