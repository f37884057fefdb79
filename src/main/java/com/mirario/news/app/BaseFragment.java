package com.mirario.news.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every page. onCreateView only inflates getLayoutId(), so that a subclass can bind its
 * views on the returned view; handleArguments and initView run after that, in onViewCreated.
 * Pages in a ViewPager load lazily: onFragmentFirstVisible runs the first time the page is shown,
 * onFragmentVisibleChange on every change of visibility, and loadData2 each later time it shows.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;

    private View rootView;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleArguments(getArguments());
        initView(view, savedInstanceState);
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, onViewCreated reports the visibility.
        if (rootView == null) {
            return;
        }
        dispatchVisible(isVisibleToUser);
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (isFragmentVisible) {
                return;
            }
            isFragmentVisible = true;
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            } else {
                loadData2();
            }
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    /**
     * 处理传入的参数; receives getArguments(), which may be null.
     */
    public void handleArguments(Bundle arguments) {
    }

    /**
     * 第一次可见时加载数据
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * 可见状态改变
     */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * 再次可见时刷新数据
     */
    public void loadData2() {
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
