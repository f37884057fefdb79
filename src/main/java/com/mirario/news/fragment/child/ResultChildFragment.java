/*
 * Shows one paged list of RecommendListBean items in a RecyclerView inside a SmartRefreshLayout:
 * either a category's recommendations or keyword search results. Pull-to-refresh resets page to 1,
 * while pull-up load-more and a scroll prefetch near the list's end advance it. All three go
 * through getDataList, whose callback replaces or extends recomList and notifies the adapter.
 * refreshCount tags each request so that replies from before the latest refresh are dropped. The
 * first visibility and each loadData call trigger autoRefresh, and visibility changes of a
 * category list are reported to the analytics agent as page starts and ends.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.umeng.analytics.MobclickAgent;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.HomeResultAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The lint warning is suppressed because of the argument constructor. It also puts category, word
 * and classifyName in the arguments, so a fragment the system rebuilds through the empty
 * constructor reads them back in handleArguments.
 */
@SuppressLint("ValidFragment")
public class ResultChildFragment extends BaseFragment{
    /**
     * Set in onCreateView and used in onDestroyView; the bound views are null outside that span.
     */
    public Unbinder unbinder;

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    private String category;
    private String word;
    private String classifyName;
    /**
     * Pages are 1-based. Page 1 replaces the list and later pages append to it. A failed request
     * steps it back.
     */
    private int page = 1;
    /**
     * The adapter built in initView holds this same list, so it is only changed in place (clear,
     * addAll) and never reassigned. The adapter sees changes only after notifyDataSetChanged.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    /**
     * Gates scroll-triggered paging. It is cleared when a prefetch starts and set again when a
     * later page comes back non-empty or a request fails.
     */
    private boolean isLoadMore = true;
    /**
     * Counts pull-to-refresh events. getDataList copies it into each request, and a reply whose
     * copy no longer matches is ignored, along with its page rollback.
     */
    private int refreshCount;
    private HomeResultAdapter adapter;

    public ResultChildFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_child;
    }

    /**
     * An empty word makes getDataList load the recommendation list for category; any other word
     * makes it run a keyword search.
     */
    public ResultChildFragment(String category, String word,String classifyName) {
        this.category = category;
        this.word = word;
        this.classifyName = classifyName;
        Bundle arguments = new Bundle();
        arguments.putString("CATEID", category);
        arguments.putString("WORD", word);
        arguments.putString("CLASSIFYNAME", classifyName);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        category = arguments.getString("CATEID");
        word = arguments.getString("WORD");
        classifyName = arguments.getString("CLASSIFYNAME");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //设置头部刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        //设置底部样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //设置刷新功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Bumping refreshCount here makes any older request still in flight stale.
                // Load-more and its no-more-data state are switched back on because an earlier
                // empty page may have turned them off.
                page = 1;
                refreshCount++;
                refreshlayout.setEnableLoadmore(true);
                refreshlayout.resetNoMoreData();
                isLoadMore = true;
                getDataList();
            }


            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request goes out; onFailure steps it back if the
                // request fails.
                page++;
                getDataList();
            }

        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.dqg_line));
        dividerItemDecoration.setDrawable(colorDrawable);
        recycler.addItemDecoration(dividerItemDecoration);
        adapter = new HomeResultAdapter(getActivity() ,recomList,word);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Prefetch only applies to lists longer than 12 items. It fires when the last
                    // visible position lands exactly on the fifth item from the end while moving
                    // forward. For example, with 20 items it fires at position 15, provided the
                    // previous last position was below 15.
                    if (recomList != null && recomList.size() > 12) {
                        if (lastItemPosition == (recomList.size() - 5) && _lastItemPosition < lastItemPosition) {
                            //更新page，重新请求数据
                            if (isLoadMore){
                                isLoadMore = false;
                                page++;
                                getDataList();
                            }
                        }
                    }
                    // Stored so the next onScrolled call can tell forward scrolling from backward.
                    _lastItemPosition = lastItemPosition;
                }
            }
        });
    }

    public void loadData() {
        if (refreshLayout != null){
            refreshLayout.autoRefresh();
        }
    }
    /**
     * Last visible position seen by the previous onScrolled call; it starts at 0.
     */
    private int _lastItemPosition;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the same binding is cleared twice, so each onCreateView must pair with
        // exactly one onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The initial load goes through autoRefresh, so it follows the same onRefresh path as a
        // pull, with page 1 and a new refreshCount.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // Page events are only sent for category lists (empty word). The page name is classifyName
        // plus "_" and category when category is non-empty; for example, classifyName "A" with
        // category "3" gives "A_3".
        if (!isVisible) {
            if (TextUtils.isEmpty(word)){
                MobclickAgent.onPageEnd(classifyName +(!TextUtils.isEmpty(category) ? "_"+category : ""));
            }
        } else {
            if (TextUtils.isEmpty(word)){
                MobclickAgent.onPageStart(classifyName +(!TextUtils.isEmpty(category) ? "_"+category : ""));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //获取信息列表
    private void getDataList(){
        // token and version are read from SPUtils storage; api_origin and xtype are fixed values
        // sent with every request.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("xtype", "7");
        map.put("page", page+"");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Call inforListCall;
        // An empty word sends cateid to the recommendation endpoint; otherwise keyword goes to the
        // search endpoint.
        if (TextUtils.isEmpty(word)){
            map.put("cateid", category);
            inforListCall = Api.getApiService().getRecommendList(map);
        }else{
            map.put("keyword", word);
            inforListCall = Api.getApiService().getSearchList(map);
        }

        // Captured so that both callbacks can tell whether a refresh happened while this request
        // was in flight.
        final int requestRefresh = refreshCount;
        inforListCall.enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // Requests issued before the latest refresh skip the rollback, because that
                // refresh has already set page back to 1.
                if (requestRefresh == refreshCount) {
                    page--;
                    isLoadMore = true;
                }
            }

            @Override
            public void onResponse() {
                // A reply that comes after onDestroyView finds the views unbound and is dropped.
                if (requestRefresh != refreshCount || getView() == null) {
                    return;
                }
                // A null data leaves the list, blank view and paging state as they were.
                if (data != null) {
                    // Page 1 clears the list before adding, so a refresh replaces it. An empty
                    // first page shows rlBlank and marks the footer as having no more data.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else{
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    } else if(data.size()==0){
                        refreshLayout.finishLoadmoreWithNoMoreData();
                        isLoadMore = false;
                    }else{
                        isLoadMore = true;
                    }
                    // Also reached for an empty page, where it adds nothing.
                    recomList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
