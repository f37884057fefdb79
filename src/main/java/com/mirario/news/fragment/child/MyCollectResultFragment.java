/*
 * Shows a paged, pull-to-refresh list of the user's collected results fetched from the
 * collect-list API, with an edit mode in which each row shows a checkbox. The refresh layout's
 * callbacks reset or advance the page counter and call getList, whose response either replaces
 * mList (page 1) or appends to it, and stops further loading when a page comes back empty. A host
 * switches edit mode through setChange, reads selections through getPageList, and drops rows
 * through setRefresh or cleanAll. Refreshes and checkbox taps post FavoritesLikesEvent with types
 * 1 and 2 on the default EventBus. cleanAll, setChange and setRefresh use the adapter built in
 * initView, so they need initView to have run first.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 *说明: 我的收藏
 */
@SuppressLint("ValidFragment")
public class MyCollectResultFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    public Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private int layout;
    private int contentType;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;

    // 页数默认 在这里控制
    private int page = 1;
    /**
     * Rows handed to the adapter; page 1 replaces its contents and later pages append, and row
     * clicks and checkbox taps look items up in it by position.
     */
    private List<RecommendListBean> mList = new ArrayList<>();

    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Remembers edit mode so that items arriving on later pages get their checkbox shown and
     * unchecked.
     */
    private boolean isResultEdit = false;

    public MyCollectResultFragment() {

    }

    public MyCollectResultFragment(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect_result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Empties the list, redraws and shows the blank placeholder.
     */
    public void cleanAll() {
        mList.clear();
        mAdpater.refresh(mList);
        rlBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before fetching so getList requests the next one.
                page += 1;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Posts a type-1 FavoritesLikesEvent before reloading.
                FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                favoritesLikesEvent.setType(1);
                EventBus.getDefault().post(favoritesLikesEvent);

                // Re-enables load-more and clears the no-more-data state an empty page set
                // earlier, then restarts at page 1 so the response replaces mList.
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                page = 1;
                getList(false);
            }
        });
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(mDividerItemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, R.layout.layout_result_item) {
            @Override
            public void convert(SmartViewHolder holder, final RecommendListBean model, final int position) {
                holder.text(R.id.tv_title,model.getTitle());
                holder.text(R.id.tv_details,model.getDetails());
                // Checkbox visibility follows each item's edit flag, set by setChange or, for
                // appended pages, by getList.
                if(model.isEdit()){
                    holder.setVisible(R.id.check,true);
                }else {
                    holder.setVisible(R.id.check,false);
                }
                final CheckBox checkBox = holder.itemView.findViewById(R.id.check);
                // Rows are recycled, so the checked state is reapplied from the model on every
                // bind.
                checkBox.setChecked(model.isChecked());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the model's flag instead of reading the CheckBox, then posts a
                        // type-2 event.
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                        favoritesLikesEvent.setType(2);
                        EventBus.getDefault().post(favoritesLikesEvent);
                    }
                });
                // Items with no image URL hide the whole image block; otherwise the play icon
                // shows only when isvideo is the string "2".
                if(TextUtils.isEmpty(model.getImageurl())) {
                    holder.setVisible(R.id.rl_image,false);
                }else {
                    holder.setVisible(R.id.rl_image,true);
                    holder.loadResultImageUrl(R.id.round_iv,getActivity(),model.getImageurl());
                    if("2".equals(model.getIsvideo())){
                        holder.setVisible(R.id.iv_play,true);
                    }else {
                        holder.setVisible(R.id.iv_play,false);
                    }
                }

            }

        };
        recycler.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with the clicked item's id under the RESULTID key.
                Router.newIntent(getActivity())
                        .putString("RESULTID", mList.get(position).getId())
                        .to(ResultDetailActivity.class)
                        .launch();
            }
        });

    }

    /**
     * Returns mList itself, so callers see the checked flags the checkboxes have set.
     */
    public List<RecommendListBean> getPageList() {
        return mList;
    }

    /**
     * Applies the mode to every loaded item; leaving edit mode also unchecks them all, while
     * entering it keeps existing checks.
     */
    public void setChange(boolean isResultEdit) {
        this.isResultEdit = isResultEdit;
        for(RecommendListBean recommendListBean : mList){
            recommendListBean.setEdit(isResultEdit);
            if(!isResultEdit){
                recommendListBean.setChecked(isResultEdit);
            }
        }
        mAdpater.refresh(mList);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // On first visibility autoRefresh fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the token and version stored in SPUtils, the current page and fixed api_origin and
     * ltype values; the callback's data field holds the parsed list.
     */
    private void getList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("ltype", "4");
        params.put("page", page + "");
        Call call = Api.getApiService().getMyCollectList(params);
        // With a null Call no request is sent.
        if (null != call) {
            call.enqueue(new RequestCallBack<List<RecommendListBean>>(isRefresh, activity, refreshLayout) {
                @Override
                public void onResponse() {
                    // unbind nulls rlBlank once the view is destroyed, so a response arriving
                    // later is dropped here.
                    if (rlBlank == null) {
                        return;
                    }
                    if (data != null) {
                        // Page 1 replaces the list and toggles the placeholder by emptiness; a
                        // refresh returning 0 items clears mList and shows rl_blank.
                        if (page == 1) {
                            mList.clear();
                            if(data.size() > 0){
                                rlBlank.setVisibility(View.GONE);
                            }else {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            mList.addAll(data);
                            mAdpater.refresh(mList);
                        } else {
                            // Items from later pages take on the current edit mode, unchecked, so
                            // they match the rows already shown.
                            if(isResultEdit) {
                                for(RecommendListBean recommendListBean : data){
                                    recommendListBean.setEdit(true);
                                    recommendListBean.setChecked(false);
                                }
                            }
                            if (data.size() > 0) {
                                mList.addAll(data);
                                mAdpater.loadmore(data);
                            }
                        }
                        // Any empty page, the first included, marks the footer as having no more
                        // data until the next refresh resets it.
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is how getList's callback detects a destroyed view.
        unbinder.unbind();
    }



    /**
     * Removes each item in checkedList from mList, then hides the checkboxes on the rest and
     * redraws.
     */
    public void setRefresh(int position,List<RecommendListBean> checkedList) {
        for(RecommendListBean recommendListBean : checkedList){
            mList.remove(recommendListBean);
        }
        for(RecommendListBean recommendListBean : mList){
            recommendListBean.setEdit(false);
        }
        mAdpater.refresh(mList);
    }
}
