/*
 * Shows one paged list of question-and-answer items inside a SmartRefreshLayout, either for a
 * category or for a search word. Pull-to-refresh resets to page 1 and increments refreshCount.
 * Load-more, from the footer or from scrolling near the end, increments page. Both paths call
 * getQAList, which sends a request and merges the reply into recomList, the list the adapter
 * reads. refreshCount lets replies from an earlier refresh be dropped, and isLoadMore stops the
 * scroll trigger from firing again until a page arrives.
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
import com.mirario.news.adapter.HomeWendaAdapter;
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

@SuppressLint("ValidFragment")
public class QAChildFragment extends BaseFragment {

    /**
     * Page number sent with each request. A reply for page 1 replaces the list; any larger page
     * appends to it.
     */
    private int page = 1;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    public Unbinder unbinder;

    /**
     * Shared with HomeWendaAdapter, so it is changed in place rather than replaced, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<RecommendListBean> recomList=new ArrayList<>();
    private HomeWendaAdapter adapter;
    /**
     * Gate for the scroll-based load-more. It is cleared when that request starts and set again by
     * a non-empty later page. An empty later page clears it until the next refresh.
     */
    private boolean isLoadMore = true;
    /**
     * Generation counter. Each pull-to-refresh increments it, and a reply is applied only if the
     * counter still equals the value captured when its request was sent.
     */
    private int refreshCount;
    /**
     * Last visible position seen on the previous scroll callback, so the trigger fires only while
     * moving forward onto the threshold.
     */
    private int _lastItemPosition;
    private String category;
    private String word;
    private String formType;
    private String classifyName;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;


    /**
     * Leaves all four fields null. TextUtils.isEmpty treats a null word as empty, so requests take
     * the category branch.
     */
    public QAChildFragment() {
        // Required empty public constructor
    }

    /**
     * An empty word selects the category listing keyed by category; a non-empty word switches
     * requests to search. formType and word go to the adapter, and classifyName and category form
     * the analytics page name.
     */
    public QAChildFragment(String category,String word,String formType,String classifyName ) {
        this.category=category;
        this.word=word;
        this.formType=formType;
        this.classifyName=classifyName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_child;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer path does not check isLoadMore. After an empty page, getQAList puts
                // the footer into the library's no-more-data state instead.
                page++;
                getQAList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and clears any no-more-data footer state left by an earlier empty
                // page. Incrementing refreshCount makes a reply still in flight from the old
                // generation be ignored.
                page = 1;
                refreshCount++;
                refreshlayout.setEnableLoadmore(true);
                refreshlayout.resetNoMoreData();
                isLoadMore = true;
                getQAList();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));

        recycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dqg_line)));
        recycler.addItemDecoration(divider);

        //给RecyclerView设置适配器
        adapter=new HomeWendaAdapter(getActivity(),recomList,formType,word);

        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                if (manager instanceof LinearLayoutManager) {

                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;

                    int lastItemPosition = linearManager.findLastVisibleItemPosition();

                    // Prefetches when the list holds more than 12 items and the last visible row
                    // reaches the fifth-from-last index while moving forward. With 20 items the
                    // threshold is position 15: scrolling from 14 to 15 requests page+1 once, and
                    // it cannot fire again until the reply restores isLoadMore.
                    if (recomList!=null&&recomList.size()>12&&lastItemPosition == (recomList.size() - 5) &&_lastItemPosition < lastItemPosition && isLoadMore) {

                        //最后一个 && 可以加载
                        isLoadMore =false;

                        page++;

                        getQAList();

                    }

                    // Updated on every scroll, including backward ones, so the next comparison
                    // uses the latest position.
                    _lastItemPosition = lastItemPosition;

                }

            }

        });
    }

    /**
     * Called by the parent to reload. The null check skips calls made before the view is bound or
     * after it is unbound.
     */
    public void loadData() {

        if (refreshLayout != null) {

            refreshLayout.autoRefresh();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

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

        refreshLayout.autoRefresh();
    }

    /**
     * The analytics start is recorded whenever word is empty, but the end only when formType is
     * also "2". The page name is classifyName, plus "_" and category when category is non-empty.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible){
            if (TextUtils.isEmpty(word)&&"2".equals(formType)){
                MobclickAgent.onPageEnd("首页_问答_"+classifyName+(!TextUtils.isEmpty(category)?"_"+category:""));
            }
        }else {
            if (TextUtils.isEmpty(word)){
                MobclickAgent.onPageStart("首页_问答_"+classifyName+(!TextUtils.isEmpty(category)?"_"+category:""));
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

    /**
     * Sends the stored TOKEN and VERSION with the current page. Category requests carry cateid and
     * search requests carry keyword.
     */
    private void getQAList(){
        Map<String,String> params = new HashMap<>();
        String token = SPUtils.getInstance().getString("TOKEN");

        params.put("token",token);
        params.put("api_origin","2");
        params.put("xtype","8");

        params.put("page",page+"");
        params.put("version",SPUtils.getInstance().getString("VERSION"));
        Call call;
        if (TextUtils.isEmpty(word)){
            params.put("cateid",category);
            call = Api.getApiService().getRecommendList(params);
        }else {
            params.put("keyword",word);
            call = Api.getApiService().getSearchList(params);
        }
        // Captures the refresh generation at send time for the stale-reply check below.
        final int requestRefresh = refreshCount;
        call.enqueue(new RequestCallBack<List<RecommendListBean>>(activity,refreshLayout){
            @Override
            public void onResponse() {
                // Drops replies from an earlier refresh generation, and replies that arrive after
                // onDestroyView has nulled the bound views.
                if (requestRefresh != refreshCount || rlBlank == null) {
                    return;
                }
                if (data!=null) {
                    // An empty first page shows the blank view and ends load-more. On later pages,
                    // an empty reply marks no more data and keeps the scroll trigger off, while a
                    // non-empty one turns it back on.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else {
                            //没有更多的数据了
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (data.size()==0){
                            //没有更多的数据了
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            isLoadMore =false;
                        }else {
                            isLoadMore =true;
                        }
                    }
                    // Runs on page 1 too, after the clear, so the list then holds exactly the
                    // first page.
                    recomList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
