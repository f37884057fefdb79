/*
 * Shows the user's saved demand items as a paged list with pull-to-refresh, load-more and an edit
 * mode that puts a checkbox on each row. Refresh and load-more both go through getList, which
 * fetches one page into the shared mList: page 1 replaces the list and later pages append to it.
 * Edit mode is held per item and in isDemandEdit, and setChange switches it. setRefresh and
 * cleanAll remove rows, and getPageList hands out the same list object the fragment changes.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 说明:--我的收藏需求
 */
@SuppressLint("ValidFragment")
public class MyCollectDemandFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request; reset to 1 on refresh and advanced before each
     * load-more.
     */
    private int page = 1;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Item clicks and checkbox clicks look up rows here by adapter position, so rows are added
     * here in the same order they are given to the adapter.
     */
    private List<RecommendListBean> mList = new ArrayList<>();
    public Unbinder unbinder;
    private int contentType;
    /**
     * Remembers edit mode so that rows arriving on later pages also get the checkbox.
     */
    private boolean isDemandEdit = false;

    public MyCollectDemandFragment() {
    }

    /**
     * A fragment with a non-default constructor triggers the lint check that the class-level
     * SuppressLint silences.
     */
    public MyCollectDemandFragment(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect_demand;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, so getList asks for the next
                // page.
                page++;
                getList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull-to-refresh, including the first one started by autoRefresh, posts a
                // type-1 FavoritesLikesEvent before page 1 is reloaded.
                FavoritesLikesEvent event = new FavoritesLikesEvent();
                event.setType(1);
                EventBus.getDefault().post(event);
                page = 1;
                // Load-more is re-enabled and the no-more-data flag cleared here because an empty
                // page turns it off through finishLoadmoreWithNoMoreData.
                refreshlayout.setEnableLoadmore(true);
                refreshlayout.resetNoMoreData();
                getList();
            }
        });


        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable((ContextCompat.getDrawable(context, R.drawable.divider)));
        recycler.addItemDecoration(mDividerItemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, R.layout.layout_demand_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, final RecommendListBean model, final int position) {


                String budget;
                // TextUtils.isEmpty treats both null and "" as empty, so a missing budget shows
                // the fixed bracketed label.
                if (TextUtils.isEmpty(model.getBudget_val())) {
                    budget = "[面议]";

                } else {
                    budget = "[" + model.getBudget_val() + "]";
                }

                // For a budget of "5000" and the title "Logo", the text becomes "[5000]Logo".
                String text = budget + model.getTitle();
                SpannableStringBuilder sp = new SpannableStringBuilder(text);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(55, true);
                // Only the bracketed prefix is coloured. For "[5000]" the span covers indices 0 to
                // 6, which are the six prefix characters.
                sp.setSpan(redSpan, 0, budget.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.text(R.id.tv_details, sp);
                if (model.isEdit()) {
                    holder.setVisible(R.id.check, true);
                } else {
                    holder.setVisible(R.id.check, false);
                }
                // Rows are recycled, so the checked state is restored from the model on every
                // bind.
                CheckBox check = holder.itemView.findViewById(R.id.check);
                check.setChecked(model.isChecked());
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the model's flag, not just the view's, then posts a type-2 event
                        // so listeners can react to the change in selection.
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });

                holder.setVisible(R.id.ll_bottom, false);
            }
        });

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with the tapped item's id passed under the key
                // "DEMANDID".
                Router.newIntent(getActivity())
                        .putString("DEMANDID", mList.get(position).getId())
                        .to(DemandDetailActivity.class)
                        .launch();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the root view. The unbinder is kept so
        // onDestroyView can release the fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and the null check in onResponse relies on
        // that.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The list loads only the first time the fragment becomes visible. autoRefresh runs the
        // onRefresh listener, which fetches page 1.
        refreshLayout.autoRefresh();
    }


    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("ltype", "5");
        map.put("page", page + "");
        Call call = Api.getApiService().getMyCollectList(map);

        // The request is sent only if the service returned a call.
        if (call != null)
            call.enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
                @Override
                public void onResponse() {
                    // A response that arrives after onDestroyView finds the view fields null and
                    // is dropped.
                    if (rlBlank == null || refreshLayout == null) {
                        return;
                    }
                    if (data != null) {
                        // Page 1 replaces the whole list and shows the blank view when the list is
                        // empty.
                        if (page == 1) {
                            mList.clear();
                            if (data.size() > 0) {
                                rlBlank.setVisibility(View.GONE);
                            } else {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            mList.addAll(data);
                            mAdpater.refresh(mList);
                        } else {
                            if (isDemandEdit) {
                                // Rows appended while in edit mode start with the checkbox shown
                                // and unchecked, matching the rows already on screen.
                                for (RecommendListBean recommend : data) {
                                    recommend.setEdit(true);
                                    recommend.setChecked(false);
                                }
                            }

                            if (data.size() > 0) {
                                mList.addAll(data);
                                mAdpater.loadmore(data);
                            }
                        }

                        // An empty page, page 1 included, turns off further load-more until the
                        // next refresh resets it.
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();

                        }

                    }
                }
            });
    }

    /**
     * Entering edit mode keeps each item's checked state. Leaving it clears every check, because
     * isEdit is false there. The list is then redrawn.
     */
    public void setChange(boolean isEdit) {
        isDemandEdit = isEdit;
        for (RecommendListBean recommend : mList) {
            recommend.setEdit(isEdit);
            if (!isEdit) {
                recommend.setChecked(isEdit);
            }
        }
        mAdpater.refresh(mList);
    }

    public void setRefresh(int type, List<RecommendListBean> list) {


        // Each given item is removed from mList by equals. Every remaining row then leaves edit
        // mode.
        for (RecommendListBean recommend : list) {
            mList.remove(recommend);
        }
        for (RecommendListBean recommend : mList) {
            recommend.setEdit(false);
        }

        mAdpater.refresh(mList);
    }

    public void cleanAll() {
        mList.clear();
        mAdpater.refresh(mList);
        // Shows the blank view directly, because no request runs to toggle it.
        rlBlank.setVisibility(View.VISIBLE);
    }

    public List<RecommendListBean> getPageList() {
        // Returns the live list rather than a copy, so changes by the caller show up in the
        // adapter's data.
        return mList;
    }

}
