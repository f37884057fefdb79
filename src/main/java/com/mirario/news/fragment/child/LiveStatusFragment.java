/*
 * A single page with the fragment_live_status layout. ButterKnife binds its refresh layout and
 * RecyclerView in onCreateView and releases them in onDestroyView. It sets no adapter and loads no
 * data, and initView does nothing.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.app.BaseFragment;

/**
 * 直播间
 */
public class LiveStatusFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.live_recycler)
    public RecyclerView liveRecycler;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_status;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base class's onCreateView, which supplies the view that holds
        // refreshLayout and live_recycler.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
