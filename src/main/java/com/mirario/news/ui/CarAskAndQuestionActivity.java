/*
 * Shows a paged, pull-to-refresh list of question-and-answer items fetched from the recommend-list
 * endpoint. initView sets up the refresh layout, builds the adapter over the shared recomList and
 * makes the first request. Pulling down resets page to 1, and pulling up increments it before
 * getQAList runs again. The response clears recomList on page 1, appends each page's results,
 * toggles the blank placeholder, and marks the footer finished when a page comes back empty.
 */
package com.mirario.news.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.HomeWendaAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarAskAndQuestionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;

    /**
     * A 1-based page index sent with each request. onRefresh resets it to 1, and onLoadmore
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * The adapter holds this list by reference, so it is changed in place rather than replaced,
     * and every change ends with notifyDataSetChanged.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private HomeWendaAdapter adapter;
    /**
     * Set to false when a later page returns no items, and back to true on a non-empty page or a
     * refresh.
     */
    private boolean isLoadMore = true;
    private String category;

    private String word, formType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_ask_and_question;
    }

    @OnClick({R.id.rl_back})
    public void carClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void initView() {
        tvTitle.setText("汽车问答");
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request, so the first load-more after page 1 asks
                // for page 2.
                page++;
                getQAList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // A refresh re-enables loading and clears the no-more-data state an empty page may
                // have set; otherwise the footer would stay finished after pulling down.
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                isLoadMore = true;
                getQAList();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDec = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDec.setDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dqg_line)));
        recycler.addItemDecoration(itemDec);
        adapter = new HomeWendaAdapter(CarAskAndQuestionActivity.this, recomList, formType, "");
        recycler.setAdapter(adapter);
        // The initial load of page 1 runs once the views and adapter exist.
        getQAList();
    }

    // Loads the current page of Q&A items; page 1 replaces the list, later pages append
    private void getQAList() {
        Map<String, String> param = new HashMap<>();
        // The token and version are read from SPUtils under the keys TOKEN and VERSION. The page
        // is sent as decimal text, so page 3 becomes "3".
        param.put("token", SPUtils.getInstance().getString("TOKEN"));
        param.put("api_origin", "2");
        param.put("xtype", "8");
        param.put("cateid", "434");
        param.put("page", page + "");
        param.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getRecommendList(param).enqueue(new RequestCallBack<List<RecommendListBean>>(CarAskAndQuestionActivity.this, refreshLayout) {
            @Override
            public void onResponse(){
                // A null data leaves both the list and the views untouched.
                if (data != null) {
                    // Clearing before the addAll below makes page 1 replace the list instead of
                    // appending to it. An empty first page shows rl_blank and ends loading.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page ends paging, and the addAll of an empty list then
                        // changes nothing.
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            isLoadMore = false;
                        } else {
                            isLoadMore = true;
                        }
                    }
                    recomList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
