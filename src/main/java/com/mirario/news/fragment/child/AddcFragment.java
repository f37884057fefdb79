/*
 * Fragment subclass that fills BaseFragment's hooks with layout id 0 and empty handlers for
 * arguments and view setup.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.view.View;

import com.mirario.news.app.BaseFragment;

/**
 * 关注 fragment
 */

public class AddcFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void handleArguments(Bundle args) {
    }

    @Override
    public void initView(View view, Bundle bundle) {
    }


}
