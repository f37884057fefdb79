/*
 * A child fragment that shows a pull-to-refresh list. It binds its recycler and refresh layout
 * when the view is created, releases them when the view is destroyed, and starts a refresh the
 * first time it becomes visible.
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

public class PraiseFragment extends BaseFragment {

    public Unbinder unbinder;
    @BindView(R.id.praise_recycler)
    public RecyclerView praiseRecycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_praise;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // onDestroyView unbinds through this Unbinder, so binding must happen here, before any use
        // of the view fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Works only while refreshLayout is bound, which holds between onCreateView and
        // onDestroyView.
        refreshLayout.autoRefresh();
    }

}
