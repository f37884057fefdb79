/*
 * Shows one paged list of records from the collect, praise or comment endpoint, chosen by
 * contentType 1, 2 or 3. Pull to refresh posts a FavoritesLikesEvent and reloads from page 1; load
 * more increments page and appends. The first time the page becomes visible, it starts an
 * automatic refresh. setChange marks every item for edit mode, and the host removes checked items
 * through setRefresh or empties the list through cleanAll. contentType is saved with the instance
 * state and read back in initView.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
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
import com.mirario.news.adapter.MyCollectHeadLineAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.api.ApiService;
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

@SuppressLint("ValidFragment")
public class MyCollectHeadLineFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * One-based page counter; onResponse treats page 1 as a replace and any higher page as an
     * append.
     */
    private int page = 1;
    private MyCollectHeadLineAdapter adapter;

    /**
     * The same list object backs the adapter and is returned by getPageList, so changes made
     * through it show after notifyDataSetChanged.
     */
    private List<RecommendListBean> mList = new ArrayList<>();
    /**
     * Kept so that items arriving by load more join edit mode.
     */
    private boolean headEdit = false;
    /**
     * With the no-argument constructor this stays 0, unless initView restores it from the saved
     * state.
     */
    private int contentType;//1 收藏 2 点赞 3 评论

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycollect_headline;
    }


    public MyCollectHeadLineFragment() {}

    public MyCollectHeadLineFragment(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The stored value wins; the current value is only the default when the key is
            // missing.
            contentType = savedInstanceState.getInt("contentType", contentType);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so getList sends the next page number.
                page++;
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Posted before the reload on every pull to refresh.
                FavoritesLikesEvent event = new FavoritesLikesEvent();
                event.setType(1);
                EventBus.getDefault().post(event);
                page = 1;
                getList(false);
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyCollectHeadLineAdapter(getActivity(), mList, contentType,rlRoot);
        recycler.setAdapter(adapter);
    }


    /**
     * Sets the edit flag on every item. Switching off also unchecks them, while switching on keeps
     * existing checks.
     */
    public void setChange(boolean headEdit) {
        this.headEdit = headEdit;
        for (RecommendListBean all : mList) {
            all.setEdit(headEdit);
            if (!headEdit) {
                all.setChecked(headEdit);
            }

        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Changes the endpoint and reloads from page 1.
     */
    public void setRefresh(int contentType) {
        this.contentType = contentType;
        page = 1;
        getList(false);
    }

    /**
     * The first argument is not used. Each entry of the given list is removed from this.mList by
     * List.remove, which drops only the first equal element. Edit mode is then turned off for what
     * remains, without changing headEdit.
     */
    public void setRefresh(int contentType, List<RecommendListBean> mList) {
        for (RecommendListBean all : mList) {
            this.mList.remove(all);
        }
        for (RecommendListBean all : this.mList) {
            all.setEdit(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the blank view, which the next page-1 response hides again if it brings data.
     */
    public void cleanAll() {
        mList.clear();
        adapter.notifyDataSetChanged();
        rlBlank.setVisibility(View.VISIBLE);
    }

    public List<RecommendListBean> getPageList() {
        return mList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets an instance rebuilt through the no-argument constructor recover its endpoint in
        // initView.
        outState.putInt("contentType", contentType);
    }

    /**
     * 获取列表
     *
     * @param isLoading 是否加载更多
     */
    private void getList(final boolean isLoading) {
        Map<String, String> paramsMap = new HashMap<>();
        // Fixed request parameters; token and version are read from SPUtils on each call, and page
        // is sent as text.
        paramsMap.put("api_origin", "2");
        paramsMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        paramsMap.put("version", SPUtils.getInstance().getString("VERSION"));
        paramsMap.put("ltype", "2");
        paramsMap.put("page", page + "");
        ApiService apiService = Api.getApiService();
        (contentType == 1 ? apiService.getMyCollectList(paramsMap)
                : contentType == 2 ? apiService.getMyPraiseList(paramsMap)
                : contentType == 3 ? apiService.getMyCommentList(paramsMap) : null)
                .enqueue(new RequestCallBack<List<RecommendListBean>>(false, activity, refreshLayout) {
            @Override
            public void onResponse() {
                // A null body leaves the list and the blank view unchanged.
                if (data != null) {
                    // Page 1 replaces the list, and the blank view follows the size of the data.
                    // Example: an empty first page gives an empty list and a visible blank view.
                    if (page == 1) {
                        mList.clear();
                        if (rlBlank == null) {
                            // The view has been destroyed; only the list is updated.
                        } else if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Appended items get the edit flag and start unchecked, so they match rows
                        // already shown in edit mode.
                        if (headEdit) {
                            for (RecommendListBean item : data) {
                                item.setEdit(true);
                                item.setChecked(false);
                            }
                        }
                    }
                    // Items from the praise endpoint are marked as praised before they are added.
                    if (contentType == 2) {
                        for (RecommendListBean item : data) {
                            item.setIspraise(1);
                        }
                    }
                    mList.addAll(data);
                    // adapter is null until initView has run.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires onRefresh, so the first load goes through the same path as a manual
        // pull.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

    }
}
