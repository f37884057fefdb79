/*
 * Shows one media account's videos in a paged RecyclerView. The first page loads when the fragment
 * first becomes visible, and each later page loads when the host calls loadmore. getList sends
 * mediaId and page through Api and writes into mList, which the adapter also holds: page 1
 * replaces the list and shows or hides the blank view, and later pages append. Each row's more
 * button opens a follow/report popup, and row taps open the player. mediaId, isFollow and
 * refreshLayout come from the argument constructor or, after re-creation, from arguments and the
 * host activity.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The argument constructor also puts mediaId and isFollow in the arguments, so an instance the
 * system re-creates through the no-argument constructor reads them back in handleArguments and
 * takes refreshLayout from HomePageAvtivity again.
 */
@SuppressLint("ValidFragment")
public class HomePageVideoFragment extends BaseFragment {
    /**
     * ButterKnife assigns these views in onCreateView, and unbinder releases them in
     * onDestroyView.
     */
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    public Unbinder unbinder;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    private BaseRecyclerAdapter<ListBean> mAdpater;
    /**
     * The adapter is built on this same list, so clear and addAll change its contents before
     * refresh or loadmore redraws the rows.
     */
    private List<ListBean> mList = new ArrayList<>();
    private String mediaId;
    public SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request. It starts at 1, only loadmore increases it, and nothing
     * here resets it.
     */
    private int page = 1;
    /**
     * Follow state as passed to the popup and to follow; follow reads 0 as "not followed yet" and
     * flips to 1, and reads any other value as followed and flips to 0.
     */
    private int isFollow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_video;
    }

    @Override
    public void initView(View view, Bundle state) {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());

        // Binds title, image and publish time for each row and attaches the popup to its more
        // button.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<ListBean>(mList, R.layout.layout_homepage_video_item) {
            @Override
            public void convert(SmartViewHolder holder, ListBean model, final int position) {
                holder.text(R.id.tv_essay_content, model.getTitle());
                holder.setLongImageUrl(R.id.iv_photo, getActivity(), model.getImageurl());
                holder.text(R.id.tv_essay_time, model.getPublish());

                ImageView iv_more = holder.itemView.findViewById(R.id.iv_more);
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup gets the current isFollow. clickFollow reads mediaId and
                        // isFollow when it is tapped, so a setFollow call between binding and
                        // clicking is honoured.
                        MyUtils.showFollowsAndReport(getActivity(), rlRoot, isFollow, new MyUtils.FollowAndReportLister() {
                            @Override
                            public void clickFollow() {
                                follow(mediaId, isFollow);
                            }

                            @Override
                            public void clickReport() {
                                // Reports with TYPE "2" and the row's item id. The id is read from
                                // mList at the position captured when the row was bound.
                                Router.newIntent(getActivity())
                                        .putString("TYPE", "2")
                                        .putString("CLASSID", mList.get(position).getId())
                                        .to(ReportActivity.class).launch();
                            }
                        });
                    }
                });
            }
        });

        // A row tap opens VideoPlayActivity with that row's item id.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Router.newIntent(getActivity())
                        .putString("ID", mList.get(position).getId())
                        .to(VideoPlayActivity.class)
                        .launch();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view that super.onCreateView returns, and keeps
        // the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed, which is why the response code
        // null-checks rlBlank.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads the current page, page 1 unless loadmore ran first, without a loading indicator.
        getList(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Pairs analytics page start and end with visibility changes, so each visible stretch is
        // recorded as one page view.
        if (!isVisible) {
            MobclickAgent.onPageEnd("\u81ea\u5a92\u4f53\u4e3b\u9875_\u89c6\u9891");
        } else {
            MobclickAgent.onPageStart("\u81ea\u5a92\u4f53\u4e3b\u9875_\u89c6\u9891");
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
     * @param isShowLoading 是否显示加载条
     */
    private void getList(boolean isShowLoading) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("api_origin", "2");
        paramsMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        paramsMap.put("version", SPUtils.getInstance().getString("VERSION"));
        paramsMap.put("xtype", "2");
        paramsMap.put("mediaid", mediaId);
        paramsMap.put("page", page + "");
        // The callback gets refreshLayout so it can end the refresh or load-more animation; data
        // holds the parsed list.
        Api.getApiService().getMediaList(paramsMap).enqueue(new RequestCallBack<List<ListBean>>(isShowLoading, activity, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // First page: for example, 0 items empties mList, shows rlBlank and turns off
                    // load-more, while 10 items hides rlBlank and shows all 10.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.GONE);
                            }
                        } else {
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            if (refreshLayout != null) {
                                // An empty first page means there is nothing further to page
                                // through.
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                        mList.addAll(data);
                        mAdpater.refresh(mList);
                    } else {
                        // Later pages: an empty response turns off load-more; otherwise only the
                        // new items go to the adapter's loadmore after they are added to mList.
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
     * Only stores the value for the next popup or follow call; the list is not reloaded.
     */
    public void setFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * @param mediaId 自媒体id
     * @param isFollow 关注还是取消关注
     */
    private void follow(final String mediaId, final int isFollow) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("api_origin", "2");
        paramsMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        paramsMap.put("mediaid", mediaId);
        // Sent with a loading indicator; the toast shows the server's message.
        Api.getApiService().follow(paramsMap).enqueue(new RequestCallBack(true, activity) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                FollowEvent followEvent = new FollowEvent();
                // Flips the state it was given: isFollow 0 posts an event with 1 and sets every
                // item's ismdfollow to 1, and any other value gives 0 in both places.
                if (isFollow == 0) {
                    followEvent.setIsFollow(1);
                } else {
                    followEvent.setIsFollow(0);
                }
                EventBus.getDefault().post(followEvent);

                for (ListBean listBean : mList) {
                    if (isFollow == 0) {
                        listBean.setIsmdfollow(1);
                    } else {
                        listBean.setIsmdfollow(0);
                    }
                }
                mAdpater.refresh(mList);
            }
        });
    }

    /**
     * Used when the system re-creates the fragment; fields are then filled in handleArguments.
     */
    public HomePageVideoFragment() {
    }

    public HomePageVideoFragment(String mediaId, SmartRefreshLayout refreshLayout, int isFollow) {
        this.mediaId = mediaId;
        this.refreshLayout = refreshLayout;
        this.isFollow = isFollow;
        // Stores mediaId and isFollow under MEDIAID and ISFOLLOW so handleArguments can restore
        // them; refreshLayout cannot be stored in a Bundle.
        Bundle arguments = new Bundle();
        arguments.putString("MEDIAID", mediaId);
        arguments.putInt("ISFOLLOW", isFollow);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        mediaId = arguments.getString("MEDIAID");
        isFollow = arguments.getInt("ISFOLLOW");
        // Requires the host to be a HomePageAvtivity; any other activity makes this cast throw.
        refreshLayout = ((HomePageAvtivity) getActivity()).refreshLayout;
    }

    public void loadmore() {
        // For example, page goes from 1 to 2 and page 2 is requested, and its items are appended
        // in onResponse.
        page++;
        getList(false);
    }

    /**
     * Returns the live list that backs the adapter, not a copy.
     */
    public List<ListBean> getAllData() {
        return mList;
    }
}
