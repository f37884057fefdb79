/*
 * Shows one media account's articles in a paged list and lets the user follow that account or
 * report an article from any row. The first time the fragment becomes visible, getList fetches
 * page 1 with xtype "1". A host calls loadmore to move to the next page and append it, and
 * load-more on refreshLayout is switched off when a page brings no rows. Clicking a row opens the
 * article detail. A follow request from any row posts a FollowEvent and then rewrites the follow
 * flag on every loaded row, all of which were fetched for the single mediaId.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.ListBean;
import com.mirario.news.event.FollowEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The argument constructor is why this lint check is suppressed. It also puts mediaId and isFollow
 * in the arguments, so when Android re-creates the fragment through the empty constructor,
 * handleArguments reads them back and takes refreshLayout from HomePageAvtivity again.
 */
@SuppressLint("ValidFragment")
public class HomePageEassyFragment extends BaseFragment {

    public Unbinder unbinder;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Wraps mList; getList hands it the whole list on page 1 and only the newly fetched rows on
     * later pages.
     */
    private BaseRecyclerAdapter<ListBean> mAdpater;
    /**
     * One-based page sent with each request: page 1 replaces the list, and any higher value
     * appends to it.
     */
    private int page = 1;
    private String mediaId;
    private List<ListBean> mList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Follow state read each time a row's menu opens and passed as follow's type argument.
     */
    private int isFollow;

    public HomePageEassyFragment() {
    }

    /**
     * Used by the host screen; refreshLayout is the parent's refresh container, whose load-more
     * getList switches off.
     */
    public HomePageEassyFragment(String mediaId, SmartRefreshLayout refreshLayout, int isFollow) {
        this.mediaId = mediaId;
        this.refreshLayout = refreshLayout;
        this.isFollow = isFollow;
        Bundle arguments = new Bundle();
        arguments.putString("MEDIAID", mediaId);
        arguments.putInt("ISFOLLOW", isFollow);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        mediaId = arguments.getString("MEDIAID");
        isFollow = arguments.getInt("ISFOLLOW");
        // Requires the host activity to be HomePageAvtivity, otherwise this cast throws
        // ClassCastException.
        refreshLayout = ((HomePageAvtivity) getActivity()).refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allcontent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Each row shows the title, the publish time, an optional photo and a more icon that opens
        // the follow/report menu.
        mAdpater = new BaseRecyclerAdapter<ListBean>(mList, R.layout.layout_homepage_eassy) {
            @Override
            public void bindItem(SmartViewHolder holder, ListBean bean, final int position) {
                holder.text(R.id.tv_essay_content, bean.getTitle());
                // Rows without an image URL hide the whole photo frame, so a recycled holder does
                // not keep showing the previous row's picture.
                if (TextUtils.isEmpty(bean.getImageurl())) {
                    holder.setVisible(R.id.fl_photo, false);
                } else {
                    holder.setVisible(R.id.fl_photo, true);
                    holder.loadImageUrl(R.id.iv_photo, getActivity(), bean.getImageurl());
                }
                holder.text(R.id.tv_essay_time, bean.getPublish());
                ImageView iv_more = holder.itemView.findViewById(R.id.iv_more);
                // A new listener is set on every bind and replaces the one left from the holder's
                // previous row.
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFollow is read at click time, so a later setFollow changes the state
                        // passed to the menu and to follow.
                        MyUtils.showFollowsAndReport(getActivity(), rlRoot, isFollow, new MyUtils.FollowAndReportLister() {
                            @Override
                            public void clickFollow() {
                                follow(mediaId, isFollow);
                            }

                            @Override
                            public void clickReport() {
                                // position is the bind-time index captured by this closure and
                                // picks the reported article's id, sent with TYPE "1".
                                Router.newIntent(getActivity())
                                        .putString("TYPE", "1")
                                        .putString("CLASSID", mList.get(position).getId())
                                        .to(ReportActivity.class)
                                        .launch();
                            }
                        });


                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
        // Opens AssoyDetailActivity with the clicked row's id under ASSOYID.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击进入详情页
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Router.newIntent(getActivity())
                        .putString("ASSOYID", mList.get(position).getId())
                        .to(AssoyDetailActivity.class)
                        .launch();
            }
        });
    }

    public List<ListBean> getAllData() {
        return mList;
    }

    /**
     * page is advanced before the request, so the response is treated as a later page and
     * appended.
     */
    public void loadmore() {
        page++;
        getList(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class inflated from getLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Data loads lazily, on first visibility only, with showLoading false.
        getList(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Ends or starts the analytics page for this tab as its visibility changes.
        if (!isVisible) {
            MobclickAgent.onPageEnd("自媒体主页_文章");
        } else {
            MobclickAgent.onPageStart("自媒体主页_文章");
        }
    }

    /**
     * Only stores the value; shown rows pick it up the next time their more icon is tapped.
     */
    public void setFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Sends token and version from SPUtils, xtype "1", mediaId and the current page.
     */
    private void getList(final boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("xtype", "1");
        map.put("mediaid", mediaId);
        map.put("page", page + "");
        Api.getApiService().getMediaList(map).enqueue(new RequestCallBack<List<ListBean>>(showLoading, activity, refreshLayout) {
            @Override
            public void onResponse() {
                // A null data leaves both the list and the load-more state unchanged.
                if (data != null) {
                    // Example: page 1 with 0 rows clears the list, shows rlBlank and disables
                    // load-more; page 1 with 10 rows hides rlBlank and replaces the list with
                    // them.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            // rlBlank is null once unbind has run, so a response arriving after
                            // the view is gone skips the blank view.
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.GONE);
                            }
                        } else {
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                        mList.addAll(data);
                        mAdpater.refresh(mList);
                    } else {
                        // On a later page an empty result only switches off load-more, and page
                        // keeps its advanced value; otherwise the rows go into mList and only they
                        // are passed to the adapter.
                        if (data.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            mList.addAll(data);
                            mAdpater.loadmore(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * 产生关注动作
     *
     * @param mediaId
     * @param type    0 关注 ；1 取消关注
     */
    private void follow(final String mediaId, final int type) {
        // The request carries only token and mediaid; type is not sent and only decides the local
        // state set after the response.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaId);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, activity) {
            @Override
            public void onResponse() {
                // Shows the server's message from result as a toast.
                ToastUtil.shortShow(result.msg);
                //修改头部的关注状态
                FollowEvent event = new FollowEvent();
                // The event carries the new state: type 0 gives 1, and any other type gives 0.
                if (type == 0) {
                    event.setIsFollow(1);
                } else {
                    event.setIsFollow(0);
                }
                EventBus.getDefault().post(event);
                //不刷新列表，直接修改条目
                for (ListBean bean : mList) {
                    if (type == 0) {
                        bean.setIsmdfollow(1);
                    } else {
                        bean.setIsmdfollow(0);
                    }
                }
                mAdpater.refresh(mList);
            }
        });
    }
}
