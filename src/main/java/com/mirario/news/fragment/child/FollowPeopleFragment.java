/*
 * Shows a paged, pull-to-refresh list of FollowBean rows fetched from getMyFollowList for the held
 * mediaId, and each row has a button that toggles following. The three views are bound in
 * onCreateView, initView wires the refresh layout and the adapter, and the first time the fragment
 * becomes visible autoRefresh loads page 1. Refresh and load-more both go through getDataList,
 * which shares page and recomList with the adapter: page 1 replaces the list and sets the blank
 * view, and later pages append. Tapping a row opens the home page for that row's id, and tapping
 * its button calls follow, which flips the row's myfollow flag once the server answers.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mirario.news.entity.FollowBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：我关注的人
 */
public class FollowPeopleFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Set in onCreateView and used in onDestroyView; after unbind the bound view fields are null
     * until a new view is made.
     */
    public Unbinder unbinder;
    /**
     * Page of the current or next list request; 1 means a refresh that replaces the list.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, and follow and the row click index it by adapter
     * position, so its order must match the rows shown.
     */
    private List<FollowBean> recomList = new ArrayList<>();
    private BaseRecyclerAdapter<FollowBean> mAdpater;

    /**
     * Sent as mediaid with every list request; set by the one-argument constructor or restored by
     * handleArguments.
     */
    private String  mediaId;

    /**
     * The framework re-creates fragments through this public no-arg constructor. On that path
     * handleArguments reads mediaId back from the arguments that the other constructor set.
     */
    public FollowPeopleFragment() {
    }

    @SuppressLint("ValidFragment")
    public FollowPeopleFragment( String  mediaId) {
        this.mediaId= mediaId;
        Bundle arguments = new Bundle();
        // The key MEDIAID must match the one read in handleArguments, or the id is lost when the
        // fragment is re-created.
        arguments.putString("MEDIAID", mediaId);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // If the Bundle has no MEDIAID entry, getString returns null and mediaId becomes null.
        mediaId = arguments.getString("MEDIAID");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_people;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The header and footer provide the pull-down and pull-up indicators, and both gestures
        // reach the listener below.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so getDataList asks for the next page; for
                // example, the first pull-up after page 1 asks for page 2.
                page++;
                getDataList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler clear the list and recompute the blank
                // view. Load-more, which an empty page turned off, is turned on again.
                page = 1;
                refreshlayout.setEnableLoadmore(true);
                getDataList();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration item = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        item.setDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dqg_line)));
        recycler.addItemDecoration(item);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // mAdpater is kept so that the response handlers can call refresh, loadmore and
        // notifyItemChanged on the same adapter.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<FollowBean>(recomList, R.layout.layout_fans_item) {
            @Override
            public void convert(SmartViewHolder holder, @SuppressLint("RecyclerView") FollowBean item, int position) {
                holder.text(R.id.tv_name,item.getMedia_name());
                holder.setImageUrl(R.id.circle_head,getActivity(),item.getMedia_img());
                // An empty or null description shows a fixed placeholder text instead.
                if (TextUtils.isEmpty(item.getM_details())){
                    holder.text(R.id.tv_introduce,"暂无简介");
                }else{
                    holder.text(R.id.tv_introduce,item.getM_details());
                }
                // Only myfollow 1 draws the followed style; any other value draws the follow
                // style.
                if (item.getMyfollow()==1){
                    holder.text(R.id.tv_attention,"已关注");
                    holder.textColorId(R.id.tv_attention,R.color.text_title);
                    holder.setTextBack(R.id.tv_attention,R.drawable.attention_unfocus);
                }else{
                    holder.text(R.id.tv_attention,"关注");
                    holder.textColorId(R.id.tv_attention,R.color.app_white);
                    holder.setTextBack(R.id.tv_attention,R.drawable.attention_focus);
                }
                // The click listener is replaced on every bind, so it holds the item and position
                // from this row's latest bind.
                TextView quickAttention=holder.itemView.findViewById(R.id.tv_attention);
                quickAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag as it is at click time tells follow which way to flip it once
                        // the server answers.
                        follow(item.getMyfollow(), position);
                    }
                });
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the home page of the tapped row, passing the row's id under MEDIAID;
                // position indexes recomList directly.
                Router.newIntent(getActivity())
                        .putString("MEDIAID", recomList.get(position).getId())
                        .to(HomePageAvtivity.class).launch();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills recycler, refreshLayout and rlBlank from the inflated view and
        // returns the unbinder that onDestroyView uses.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields, so any response that arrives later has to check
        // getView before touching them.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires onRefresh, so the first load waits until the fragment is first
        // visible.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends one follow request for the row's id whichever way the flag points, and flips the local
     * flag only in onResponse, so the row changes only after the server answers. type is the flag
     * read at click time: 1 becomes 0, and any other value becomes 1.
     */
    private void follow(final int type, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", recomList.get(position).getId());

        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, getActivity()) {
            @Override
            public void onResponse() {

                if (type == 1) {
                    recomList.get(position).setMyfollow(0);
                } else {
                    recomList.get(position).setMyfollow(1);
                }
                // Redraws only that row; convert reads the new flag and restyles the button.
                mAdpater.notifyItemChanged(position);
            }

        });
    }


    private void getDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("mediaid", mediaId);
        // The page is sent as text; for example, the second pull-up sends "3".
        map.put("page", page + "");

        Api.getApiService().getMyFollowList(map).enqueue(new RequestCallBack<List<FollowBean>>(false,getActivity(),refreshLayout) {
            @Override
            public void onResponse() {
                // A view destroyed before the answer has its bound views unbound, so the answer is
                // dropped.
                if (getView() == null) return;
                // When data is null, the list, the blank view and the load-more state all stay as
                // they were.
                if (data != null) {
                    // Page 1 replaces the whole list and decides whether the blank view shows;
                    // later pages only append.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else{
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                        recomList.addAll(data);
                        mAdpater.refresh(recomList);
                    } else {
                        // An empty later page adds nothing, and the check below then turns
                        // load-more off.
                        if (data.size() > 0) {
                            recomList.addAll(data);
                            mAdpater.loadmore(data);
                        }
                    }

                    // Any empty page, including an empty first page, disables load-more until
                    // the next refresh.
                    if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }

        });

    }

}
