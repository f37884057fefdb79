/*
 * Shows a paged list of demand items from the API, fetched by category or through the search
 * endpoint when a keyword is set, inside a pull-to-refresh layout. Pull-to-load-more and a scroll
 * prefetch both raise page and call getDataList, whose reply either replaces recomList on page 1
 * or appends to it; the adapter draws from that same list. refreshCount tags each request so
 * replies from an earlier refresh are dropped, and replies that arrive after the view is destroyed
 * are dropped too. The first time the fragment is shown it starts a refresh, and visibility
 * changes report analytics page start and end for category lists only.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.mirario.news.adapter.HomeDemandAdapter;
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
 * Lint's fragment-constructor check is off because settings come in through constructor arguments.
 * The constructor also puts them in the arguments, and handleArguments reads them back.
 */
@SuppressLint("ValidFragment")
public class DemandChildFragment extends BaseFragment {
    /**
     * Public so the generated binding class can assign them; they are null before onCreateView and
     * after onDestroyView.
     */
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;

    /**
     * With an empty word the category is sent as cateid to the demand endpoint; otherwise word
     * goes to search as keyword.
     */
    private String category;
    private String word;
    /**
     * Starts at 1, is reset by a refresh, raised before each further request and lowered again
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Shared with the adapter, so it is changed only in place.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Closed while a prefetch is pending or after an empty later page; reopened by a refresh, a
     * non-empty later page or a failure.
     */
    private boolean isLoadMore = true;
    /**
     * Refresh counter; each request keeps a copy and its reply is ignored once the two differ.
     */
    private int refreshCount;
    private String classifyName;
    public Unbinder unbinder;
    /**
     * Previous last visible position, compared with the new one so the prefetch fires only while
     * scrolling down.
     */
    private int lastItemPosition;
    private HomeDemandAdapter adapter;

    public DemandChildFragment(String category, String word, String classifyName) {
        this.category = category;
        this.word = word;
        this.classifyName = classifyName;
        Bundle arguments = new Bundle();
        // The same keys are read in handleArguments; renaming one side loses that setting on
        // recreation.
        arguments.putString("CATEID", category);
        arguments.putString("WORD", word);
        arguments.putString("CLASSIFYNAME", classifyName);
        setArguments(arguments);
    }

    /**
     * On recreation the framework uses this constructor; handleArguments then reads the three
     * settings back from the arguments.
     */
    public DemandChildFragment() {
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Absent keys give null, which TextUtils.isEmpty treats as empty, so the category path is
        // used.
        category = arguments.getString("CATEID");
        word = arguments.getString("WORD");
        classifyName = arguments.getString("CLASSIFYNAME");
    }

    @Override
    public int getLayoutId() {
        // Must provide recycler, refreshLayout and rl_blank, which the binding requires.
        return R.layout.fragment_demand_child;
    }

    @Override
    public void initView(View rootView, Bundle saveInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Not gated by isLoadMore: each pull asks for the next page.
                page++;
                getDataList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads from page 1, invalidates in-flight replies through the new
                // counter, and clears any no-more-data state from the previous round.
                page = 1;
                refreshCount++;
                refreshlayout.setEnableLoadmore(true);
                refreshlayout.resetNoMoreData();
                isLoadMore = true;
                getDataList();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The divider is a solid colour drawable taken from a colour resource.
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.dqg_line));
        dividerItemDecoration.setDrawable(drawable);
        recycler.addItemDecoration(dividerItemDecoration);

        // The adapter shares recomList and is given the keyword.
        adapter = new HomeDemandAdapter(getActivity(), recomList, word);
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    // 当最后在最后，说明有上拉操作，当第二次到底部时，上次已经拉过。
                    if (recomList != null && recomList.size() > 12
                            && lastPosition == recomList.size() - 5
                            && lastItemPosition < lastPosition
                            && isLoadMore) {
                        // Fires with more than 12 items when the fifth-last item becomes the last
                        // visible one while scrolling down and no prefetch is pending. With 15
                        // items that is position 10. It stays closed until a response or a failure
                        // reopens it.
                        isLoadMore = false;
                        page++;
                        getDataList();
                    }
                    // Updated on every scroll event so the next check compares against the latest
                    // position.
                    lastItemPosition = lastPosition;
                }
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh runs onRefresh, so the first page loads only when the fragment is first
        // shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // For a category list the page name is classifyName, plus "_" and the category when set,
        // e.g. "Home" and "5" give "Home_5".
        if (isVisible) {
            if (TextUtils.isEmpty(word)) {
                MobclickAgent.onPageStart(classifyName + (!TextUtils.isEmpty(category) ? ("_" + category) : ""));
            }

        } else {
            if (TextUtils.isEmpty(word)) {
                MobclickAgent.onPageEnd(classifyName + (!TextUtils.isEmpty(category) ? ("_" + category) : ""));
            }

        }
    }

    /**
     * Builds the request from the stored token and version and the current page; the same map goes
     * to the demand or search endpoint.
     */
    private void getDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("xtype", "6");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Call call;
        if (TextUtils.isEmpty(word)) {
            map.put("cateid", category);
            call = Api.getApiService().getDemandList(map);
        } else {
            map.put("keyword", word);
            call = Api.getApiService().getSearchList(map);
        }
        // Example: page 2 is in flight when a refresh raises refreshCount from 3 to 4; that page 2
        // reply keeps 3 and is skipped.
        final int requestRefresh = refreshCount;
        call.enqueue(new RequestCallBack<List<RecommendListBean>>(getActivity(), refreshLayout) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // A later page that failed is stepped back, so the next load-more or prefetch asks
                // for it again.
                if (requestRefresh == refreshCount && page > 1) {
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
                // With a null body nothing changes.
                if (data != null) {
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the blank view and marks the footer as
                            // having no more data.
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (data.size() == 0) {
                            // 没有更多了
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            isLoadMore = false;
                        } else {
                            isLoadMore = true;
                        }
                    }
                    // On page 1 the list was just cleared, so this replaces it; on later pages it
                    // appends.
                    recomList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Starts a refresh from outside; skipped when the view is gone and refreshLayout is null.
     */
    public void loadData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the getView check in onResponse guards against.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
