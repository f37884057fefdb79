/*
 * Shows the user's history items in a pull-to-refresh list that loads one page at a time from the
 * server, with a blank view when the first page is empty, and lets an outer screen toggle an edit
 * mode and remove items. A refresh resets to page 1; load-more asks for the page after the last
 * one applied. Each response replaces the list (page 1) or appends to it. The list is shared with
 * the adapter and exposed by getPageList, and setChange and setRefresh change that same list and
 * redraw. The first load starts when the fragment first becomes visible.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.BrowsingHistoryAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BrowsingHistoryFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public Unbinder unbinder;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * page is the page being requested; loadedPage is the last page whose response was applied, so
     * a response with null data leaves loadedPage as it was and the next load-more asks for the
     * same page again.
     */
    private int page = 1;
    private int loadedPage = 1;
    private BrowsingHistoryAdapter adapter;
    /**
     * The adapter holds this same instance, so it is only changed in place and never reassigned.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private boolean isPageEdit = false;


    @Override
    public void initView(View view, Bundle savedInstanceState) {

        //declare refresh header
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));

        //declare load footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        refreshLayout.setEnableRefresh(true);

        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 are applied, loadedPage is 2, so this requests page
                // 3.
                page = loadedPage + 1;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //通知重置编辑
                FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                favoritesLikesEvent.setType(1);
                EventBus.getDefault().post(favoritesLikesEvent);

                page = 1;
                // Turns load-more back on, since an empty page may have switched it off.
                refreshLayout.setEnableLoadmore(true);

                requestList();
            }
        });
        adapter = new BrowsingHistoryAdapter(getActivity(), recomList,rlRoot);
        recycler.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(decoration);

        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);

    }

    private void requestList() {
        //请求数据
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("api_origin", "2");
        params.put("page", page + "");
        Api.getApiService().getHistoryList(params).enqueue(new RequestCallBack<List<RecommendListBean>>(activity,refreshLayout) {
            @Override
            public void onResponse() {
                // The getView() check skips the update once the view is destroyed, because the
                // bound view fields are cleared then.
                if(data!=null && getView()!=null){
                    loadedPage = page;
                    // The first page replaces the list and decides whether the blank view shows;
                    // later pages only append.
                    if (page == 1) {
                        recomList.clear();

                        if(data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Items arriving while in edit mode are set editable and unchecked to
                        // match the rows already shown.
                        if(isPageEdit){
                            for (RecommendListBean bean : data) {
                                bean.setEdit(true);
                                bean.setChecked(false);
                            }
                        }
                    }

                    // An empty page marks the end, so load-more stays off until the next refresh.
                    if(data.size()==0){
                        refreshLayout.setEnableLoadmore(false);
                    }
                    recomList.addAll(data);

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    public List<RecommendListBean> getPageList() {
        return recomList;
    }

    /**
     * Empties the list and shows the blank view locally, without a request and without resetting
     * page or loadedPage.
     */
    public void cleanAll() {
        recomList.clear();
        adapter.notifyDataSetChanged();
        rlBlank.setVisibility(View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_browsing_histore;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the network callback checks getView()
        // first.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        // Starts the refresh through the layout, which calls onRefresh and so loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Turning edit mode off also unchecks every item; turning it on keeps the existing checks.
     */
    public void setChange(boolean isPageEdit) {
        this.isPageEdit = isPageEdit;

        for (RecommendListBean bean : recomList) {
            bean.setEdit(isPageEdit);
            if(!isPageEdit){
                bean.setChecked(isPageEdit);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setRefresh(List<RecommendListBean> list) {
        // Items are removed with remove(Object), so matching depends on RecommendListBean
        // equality; the rest then leave edit mode, while isPageEdit is left unchanged.
        for (RecommendListBean bean : list) {
            recomList.remove(bean);
        }

        for (RecommendListBean bean : recomList) {
            bean.setEdit(false);
        }

        adapter.notifyDataSetChanged();
    }
}
