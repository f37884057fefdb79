package com.mirario.news.ui;

import android.support.v4.app.Fragment;

import com.mirario.news.R;
import com.mirario.news.fragment.child.MyResultFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的成果: MyDemandActivity's two tabs over MyResultFragment, 我咨询的 (type 1, consulted results) and 我发布的
 * (type 2, released results). The "INDEX" extra (0 or 1) picks the tab shown first.
 */
public class MyResultActivity extends MyDemandActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_result;
    }

    @Override
    protected String pageTitle() {
        return "我的成果";
    }

    @Override
    protected List<String> tabTitles() {
        return Arrays.asList("我咨询的", "我发布的");
    }

    @Override
    protected Fragment page(int type) {
        return new MyResultFragment(type);
    }
}
