/*
 * Shows a paged list of RecommendListBean items from the API, fetched either by category or, when
 * a keyword is set, through the search endpoint, inside a pull-to-refresh layout. initView wires
 * the refresh layout and a scroll listener; pull-to-load-more and the scroll prefetch both raise
 * page and call getDataList, which builds the request map and enqueues the call. Replies are
 * written into recomList, the same list instance HomeDataAdapter draws from, and refreshCount tags
 * each request so replies that belong to an older refresh are dropped. The first time the fragment
 * becomes visible it starts a refresh. Views are bound in onCreateView and set to null again in
 * onDestroyView, which is why the reply handler checks them for null.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ImageView;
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
import com.mirario.news.adapter.HomeDataAdapter;
import com.mirario.news.adapter.SmartViewHolder;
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
 * Lint's fragment-constructor check is off because settings arrive through constructor arguments.
 * The constructor also puts them in the arguments, and handleArguments reads them back.
 */
@SuppressLint("ValidFragment")
public class DataChildFragment extends BaseFragment {
    /**
     * The bound views are public so the generated binding class can assign them; they are valid
     * only between onCreateView and onDestroyView.
     */
    @BindView(R.id.recycler_data)
    public RecyclerView recyclerData;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_blank)
    public ImageView ivBlank;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * A non-empty word switches getDataList to the search endpoint with a keyword parameter;
     * otherwise category is sent as cateid.
     */
    private String category;
    private String word;
    /**
     * Page numbers start at 1; a refresh sets it back to 1, each load-more or prefetch raises it
     * before the request, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * The adapter holds this exact list, so it is only changed in place with clear and addAll and
     * never reassigned.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    /**
     * Gate for the scroll prefetch: cleared when a prefetch starts, set again by a non-empty later
     * page or a failure, and left cleared by an empty later page.
     */
    private boolean isLoadMore = true;
    /**
     * Refresh counter copied into each request; a reply whose copy differs from the current value
     * is ignored.
     */
    private int refreshCount;
    /**
     * Used only as the prefix of the analytics page name.
     */
    private String classifyName;
    /**
     * Any non-empty value adds iscoupon=1 to every request.
     */
    private String isInvite;
    public Unbinder unbinder;
    /**
     * Last visible position from the previous scroll event, so the prefetch fires only when that
     * position grows, that is when scrolling down.
     */
    private int lastItemPosition;
    private HomeDataAdapter adapter;

    public DataChildFragment(String category, String word, String classifyName, String isInvite) {
        this.category = category;
        this.word = word;
        this.classifyName = classifyName;
        this.isInvite = isInvite;
        // These keys must match the ones handleArguments reads, or the settings are lost when the
        // fragment is recreated.
        Bundle arguments = new Bundle();
        arguments.putString("CATEID", category);
        arguments.putString("WORD", word);
        arguments.putString("CLASSIFYNAME", classifyName);
        arguments.putString("ISINVITE", isInvite);
        setArguments(arguments);
    }

    /**
     * When the framework recreates the fragment it uses this constructor; handleArguments then
     * reads the four settings back from the arguments.
     */
    public DataChildFragment() {
    }

    /**
     * A missing key leaves the field null; TextUtils.isEmpty treats null as empty, so a null word
     * still selects the category list.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        category = arguments.getString("CATEID");
        word = arguments.getString("WORD");
        classifyName = arguments.getString("CLASSIFYNAME");
        isInvite = arguments.getString("ISINVITE");
    }

    /**
     * This layout must contain every id bound above, since the binding throws when a required view
     * is missing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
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
                // Manual load-more is not gated by isLoadMore; it always asks for the next page.
                page++;
                getDataList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts a new round: page 1, a new refresh counter so in-flight replies
                // are discarded, and load-more and the prefetch gate reopened, since an empty
                // first page or a final empty page may have closed them.
                page = 1;
                refreshCount++;
                isLoadMore = true;
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                getDataList();
            }
        });
        recyclerData.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerData.addItemDecoration(dividerItemDecoration);
        recyclerData.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares recomList and also receives the root layout and the keyword.
        adapter = new HomeDataAdapter(getActivity(), recomList,rlRoot,word);
        recyclerData.setAdapter(adapter);

        recyclerData.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    if (recomList != null && recomList.size() > 18
                            && lastPosition == recomList.size() - 5
                            && lastItemPosition < lastPosition
                            && isLoadMore) {
                        // Fires only when there are more than 18 items, the fifth-last item has
                        // just become the last visible one while scrolling down, and no prefetch
                        // is pending. With 20 items that is position 15. isLoadMore stays false
                        // until a response or a failure sets it again.
                        isLoadMore = false;
                        page++;
                        getDataList();
                    }
                    // Stored on every scroll event, including ones that trigger nothing, so the
                    // next comparison is against the newest position.
                    lastItemPosition = lastPosition;
                }
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh runs the onRefresh listener above, so the first page is loaded only once the
        // fragment is first shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The page name is classifyName plus "_" and the category when one is set, e.g. "Tech" and
        // "12" give "Tech_12"; search lists send no analytics.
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
     * Sends the current page with the token and version kept in SPUtils; the reply and failure
     * handlers then update page, isLoadMore and recomList.
     */
    private void getDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("xtype", "3");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Call call;
        if (!TextUtils.isEmpty(isInvite)) {
            map.put("iscoupon", "1");
        }
        if (TextUtils.isEmpty(word)) {
            map.put("cateid", category);
            call = Api.getApiService().getDataList(map);
        } else {
            map.put("keyword", word);
            call = Api.getApiService().getSearchList(map);
        }
        // Example: a refresh while page 3 is in flight raises refreshCount from 1 to 2; the page 3
        // reply still carries 1 and is ignored in onResponse.
        final int requestRefresh = refreshCount;
        call.enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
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
                if (requestRefresh != refreshCount) {
                    return;
                }
                // A null body leaves the list and the views unchanged.
                if (data != null) {
                    // Page 1 replaces the list: it is cleared here and refilled by the addAll
                    // below.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            // unbind sets rlBlank and refreshLayout to null once the view is
                            // destroyed, so a late response checks them first.
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.GONE);
                            }
                        } else {
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            if (refreshLayout != null) {
                                // An empty first page shows the blank view and turns load-more off
                                // until the next refresh turns it on again.
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                    } else {
                        if (data.size() == 0) {
                            // 没有更多了
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                            }
                            isLoadMore = false;
                        } else {
                            isLoadMore = true;
                        }
                    }
                    // Later pages are appended after the items already shown.
                    recomList.addAll(data);
                    // A full data-set notification, so every visible row is rebound.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Public way to trigger a refresh; it does nothing once the view has been destroyed and
     * refreshLayout is null.
     */
    public void loadData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base class has inflated the view; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; calling it again on the same binding would throw.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Chooses the icon from the item's dtype: "1" to "10" map to data0 to data9, and any other
     * value leaves the image as it was.
     */
    private void setIconData(SmartViewHolder helper, int position) {
        if ("1".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data0);
        } else if ("2".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data1);
        } else if ("3".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data2);
        } else if ("4".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data3);
        } else if ("5".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data4);
        } else if ("6".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data5);
        } else if ("7".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data6);
        } else if ("8".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data7);
        } else if ("9".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data8);
        } else if ("10".equals(recomList.get(position).getDtype())) {
            helper.image(R.id.iv_data, R.mipmap.data9);
        }
    }
}
