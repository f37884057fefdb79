/*
 * Shows the list returned by getMyReleaseTopic in a paged RecyclerView with pull-to-refresh and
 * load-more. Both gestures set page and call getTopicList. Its callback clears recomList on page
 * 1, toggles the blank placeholder, appends the new rows and refreshes mAdpater. Each row shows
 * text, an optional image and a status that decides whether the delete, edit and failure-reason
 * views appear. Delete asks for confirmation and then removes the row locally, while edit opens
 * CreateTopicActivity with the row's bean. Loading starts from autoRefresh the first time the
 * fragment becomes visible. ButterKnife binds the views in onCreateView and clears them in
 * onDestroyView.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.CreateTopicActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTopicFeagment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * Created in initView over recomList; getTopicList and deleteItem both push recomList back
     * into it through refresh.
     */
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * One-based page sent with each request: onRefresh resets it to 1 and onLoadmore increments it
     * before fetching.
     */
    private int page = 1;
    /**
     * Backing list shared by the adapter, the network callback and deleteItem; it is emptied only
     * when a page-1 response arrives.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    public Unbinder unbinder;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_topic;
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
                // Incremented before the request, so after pages 1 and 2 have loaded the next
                // load-more asks for page 3.
                page++;
                getTopicList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response path clear recomList before adding, so a
                // refresh replaces rather than appends.
                page = 1;
                getTopicList();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.layout_release_result_item) {
            @SuppressLint("RecyclerView")
            @Override
            public void convertItem(SmartViewHolder holder, final RecommendListBean bean, final int position) {

                holder.text(R.id.tv_title, bean.getTitle());
                holder.text(R.id.tv_details, bean.getDescription());
                holder.text(R.id.tv_time, bean.getCreated_at());

                // TextUtils.isEmpty is true for both null and "", so either hides the image view
                // instead of loading it.
                if (TextUtils.isEmpty(bean.getImageurl())) {
                    holder.setVisible(R.id.round_iv, false);
                } else {
                    holder.setVisible(R.id.round_iv, true);
                    holder.loadResultImageUrl(R.id.round_iv, getActivity(), bean.getImageurl());
                }
                // Only status values "1", "0" and "2" are handled; any other value leaves label,
                // colour and button visibility as the recycled holder last had them.
                holder.setVisible(R.id.tv_status, true);
                // Status "1" hides delete and the failure text and keeps edit; "0" and "2" show
                // both delete and edit.
                if ("1".equals(bean.getStatus())) {
                    holder.text(R.id.tv_status, "已发布");
                    holder.textColorId(R.id.tv_status, R.color.text_title);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_fail, false);
                } else if ("0".equals(bean.getStatus())) {
                    holder.text(R.id.tv_status, "审核中");
                    holder.textColorId(R.id.tv_status, R.color.theme_color);
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_fail, false);
                } else if ("2".equals(bean.getStatus())) {
                    holder.text(R.id.tv_status, "未通过审核");
                    holder.textColorId(R.id.tv_status, R.color.text_red);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_delete, true);

                    // The failure-reason view appears only for a rejected item that actually
                    // carries a non-empty reason.
                    if (!TextUtils.isEmpty(bean.getFail_reason())) {
                        holder.setVisible(R.id.tv_fail, true);
                        holder.text(R.id.tv_fail, bean.getFail_reason());
                    } else {
                        holder.setVisible(R.id.tv_fail, false);
                    }
                }

                // Listeners are set again on every bind so a recycled row acts on the bean and
                // position it currently shows.
                TextView deleteView = holder.itemView.findViewById(R.id.tv_delete);
                TextView editView = holder.itemView.findViewById(R.id.tv_edit);

                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is attached to rlRoot; deleteItem runs only from confirm, and
                        // cancel does nothing.
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(bean.getId(), position);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });

                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole bean is passed as a serializable extra under the key
                        // "TOPICBEAN".
                        Router.newIntent(getActivity())
                                .putSerializable("TOPICBEAN", bean)
                                .to(CreateTopicActivity.class).launch();
                    }
                });
            }
        });

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Requests the current page with the stored token and version, then merges the result into
     * recomList on the response callback.
     */
    private void getTopicList() {

        Map map = new HashMap();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // Page is sent as a string, for example "2" on the first load-more.
        map.put("page", page + "");
        Api.getApiService().getMyReleaseTopic(map).enqueue(new RequestCallBack<List<RecommendListBean>>(false, getActivity(), refreshLayout) {
            @Override
            public void onResponse() {

                // A null body returns early, so the list, the adapter and the blank view stay as
                // they were.
                if (data == null) return;

                // The blank placeholder is decided only by the first page: an empty page 1 shows
                // it, while an empty later page just appends nothing.
                if (page == 1) {
                    recomList.clear();
                    if (data.size() > 0) {
                        rlBlank.setVisibility(View.GONE);
                    } else {
                        rlBlank.setVisibility(View.VISIBLE);
                    }
                }
                recomList.addAll(data);
                mAdpater.refresh(recomList);
            }
        });
    }

    /**
     * Removes the row only from the local list by its bound position and redraws the adapter.
     */
    private void deleteItem(String id, final int position) {
        recomList.remove(position);
        mAdpater.refresh(recomList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the view fields bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycler, refreshLayout, rlBlank and rlRoot; a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Triggers the refresh listener, so the first load goes through onRefresh with page reset
        // to 1.
        refreshLayout.autoRefresh();
    }
}
