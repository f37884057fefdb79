/*
 * Shows a paged, pull-to-refresh list of TopicDetailBean rows fetched from getMyFollowTopic for
 * the held mediaId, and each row has a pin button and a follow button. The views are bound in
 * onCreateView, initView wires the refresh layout and the adapter, and autoRefresh on first
 * visibility loads page 1. Refresh and load-more both call getDataList, which shares page,
 * loadedPage and recomList with the adapter: page 1 clears the list and sets the blank view, and
 * every answered page is appended before the whole list goes to the adapter. setTop and followTop
 * each send one request and flip the row's string flag between "0" and "1" when the server
 * answers.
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
import com.mirario.news.entity.TopicDetailBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.TopicActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：我关注的话题
 */
public class FollowTopicsFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    public Unbinder unbinder;
    /**
     * Page sent by the next list request; just before the call, refresh sets it to 1 and load-more
     * sets it to loadedPage + 1.
     */
    private int page = 1;
    // The last page whose rows were received.
    private int loadedPage;
    /**
     * The adapter is built on this same list, and the row click, setTop and followTop index it by
     * adapter position.
     */
    private List<TopicDetailBean> recomList = new ArrayList<>();
    private BaseRecyclerAdapter<TopicDetailBean> mAdpater;

    /**
     * Sent as mediaid with every list request; only the one-argument constructor sets it.
     */
    private String mediaId;

    public FollowTopicsFragment() {
    }

    @SuppressLint("ValidFragment")
    public FollowTopicsFragment(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_topic;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is set to the one after the last received page before the request. For
                // example, after the first load it asks for page 2.
                page = loadedPage + 1;
                getDataList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the response handler clear the list and recompute the blank view,
                // and loadedPage goes back to 1 when that answer arrives.
                page = 1;
                getDataList();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration item = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        item.setDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dqg_line)));
        recycler.addItemDecoration(item);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // mAdpater is kept so that getDataList, setTop and followTop can refresh the list or
        // redraw a single row.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<TopicDetailBean>(recomList, R.layout.layout_my_follow_topic) {
            @Override
            public void convert(SmartViewHolder holder, @SuppressLint("RecyclerView") TopicDetailBean item, int position) {
                holder.text(R.id.tv_topic_name, item.getTitle());
                // Shows the count followed by a fixed suffix; for example, a count of 12 shows
                // "12人参与讨论".
                holder.text(R.id.tv_topic_num, item.getDiscuss_count() + "人参与讨论");
                TextView tvSetTop = holder.itemView.findViewById(R.id.tv_set_top);
                TextView tvAttenion = holder.itemView.findViewById(R.id.tv_attent);
                // istop "0" offers pinning; any other value, null included, offers unpinning.
                if ("0".equals(item.getIstop())) {
                    tvSetTop.setText("置顶");
                    tvSetTop.setTextColor(getResources().getColor(R.color.theme_color));
                    tvSetTop.setBackgroundResource(R.drawable.box_top_bc);
                } else {
                    tvSetTop.setText("取消置顶");
                    tvSetTop.setTextColor(getResources().getColor(R.color.app_white));
                    tvSetTop.setBackgroundResource(R.drawable.follow_bc);

                }
                // Only isFollow "1" draws the followed style; any other value, null included,
                // draws the follow style.
                if ("1".equals(item.getIsFollow())) {
                    tvAttenion.setTextColor(getResources().getColor(R.color.app_white));
                    tvAttenion.setBackgroundResource(R.drawable.follow_bc);
                    tvAttenion.setText("已关注");
                } else {
                    tvAttenion.setTextColor(getResources().getColor(R.color.theme_color));
                    tvAttenion.setBackgroundResource(R.drawable.box_top_bc);
                    tvAttenion.setText("关注");
                }
                // Both listeners are replaced on every bind, so they carry the id and position
                // from this row's latest bind.
                tvSetTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTop(item.getId(), position);
                    }
                });
                tvAttenion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followTop(item.getId(), position);
                    }
                });
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped topic, passing its id under TOPICID; position indexes recomList
                // directly.
                Router.newIntent(getActivity())
                        .putString("TOPICID", recomList.get(position).getId())
                        .to(TopicActivity.class).launch();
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
        // Unbinding nulls the three view fields until a new view is bound.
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
     * Sends the topic id to followTopic along with token and version. When the server answers,
     * shows its message and flips isFollow: "0" becomes "1", and anything else becomes "0". The
     * flag is read from recomList when the answer arrives, not at click time.
     */
    private void followTop(String topicId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("topic_id", topicId);
        Api.getApiService().followTopic(map).enqueue(new RequestCallBack(true, getActivity()) {
            @Override
            public void onResponse() {

                ToastUtil.shortShow(result.msg);
                if ("0".equals(recomList.get(position).getIsFollow())) {
                    recomList.get(position).setIsFollow("1");
                } else {
                    recomList.get(position).setIsFollow("0");
                }
                // Redraws only that row; convert reads the new flag and restyles the follow
                // button.
                mAdpater.notifyItemChanged(position);
            }

        });
    }

    private void getDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("mediaid", mediaId);
        map.put("page", page + "");
        // This callback gets only refreshLayout, while the row actions pass a flag and the
        // activity.
        Api.getApiService().getMyFollowTopic(map).enqueue(new RequestCallBack<List<TopicDetailBean>>(refreshLayout) {
            @Override
            public void onResponse() {
                // When data is null, the list, the blank view and loadedPage all stay as they
                // were.
                if (data != null) {
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() == 0) {
                            rlBlank.setVisibility(View.VISIBLE);
                        } else {
                            rlBlank.setVisibility(View.GONE);
                        }
                    }
                    // Rows are appended for every page; because page 1 clears first, a refresh
                    // leaves exactly page 1's rows.
                    recomList.addAll(data);
                    // The page is recorded only when an answer carries data, so load-more asks for
                    // the page after the last one that did; for example, if page 3 returns null
                    // data, loadedPage stays 2 and the next pull-up asks for page 3 again.
                    loadedPage = page;
                    // The whole list is passed to refresh, for later pages as well as for page 1.
                    mAdpater.refresh(recomList);
                }
            }

        });
    }

    /**
     * Sends a pin toggle for the topic. When the server answers, shows its message and flips
     * istop: "0" becomes "1", and anything else becomes "0". It then redraws that row so convert
     * restyles the pin button.
     */
    private void setTop(String topicId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("topic_id", topicId);
        Api.getApiService().setTopTopic(map).enqueue(new RequestCallBack(true, getActivity()) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if ("0".equals(recomList.get(position).getIstop())) {
                    recomList.get(position).setIstop("1");
                } else {
                    recomList.get(position).setIstop("0");
                }
                mAdpater.notifyItemChanged(position);
            }

        });
    }
}
