/*
 * Shows a feed built around followed media: a horizontal strip of media accounts above a vertical
 * list of content rows, where the content adapter can host a shared video player view.
 * Pull-to-refresh and load-more both go through getList, which either resets the page counter to 1
 * or advances it, then rebuilds the media strip and appends content when the response arrives. A
 * scroll listener on the content list does two jobs: it starts paging early, and it stops and
 * detaches the shared player when the playing row scrolls out of view, posting the watched seconds
 * through recordPlayTime. The first time the fragment becomes visible, and any call to loadData,
 * start an automatic refresh; hiding the fragment stops and detaches the player.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.RecommendAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.AttentionBean;
import com.mirario.news.entity.MediaInfoBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.FansListActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionFragment
        extends BaseFragment {
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.ll_atten)
    public LinearLayout llAtten;
    public Unbinder unbinder;
    /**
     * Obtained once here and handed to RecommendAdapter below, so both this fragment and the
     * adapter refer to the same player view; it is removed from whichever parent holds it when its
     * row scrolls away or the fragment is hidden.
     */
    private AliyunVodPlayerView aliyunVodPlayerView;
    @BindView(R.id.tv_my_att)
    public TextView tvMyAtt;
    @BindView(R.id.recy_att)
    public RecyclerView recyAtt;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.tv_see_more)
    public TextView tvSeeMore;

    /**
     * 1-based page sent to the server. Refresh sets it back to 1; page 1 replaces both lists,
     * while later pages only append content.
     */
    private int page = 1;
    @BindView(R.id.recy_content)
    public RecyclerView recyContent;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Media id of the stored user, passed to the fans list by the see-more button; it stays null
     * when no USERINFO object is stored.
     */
    private String mediaId;


    private BaseRecyclerAdapter<MediaInfoBean> attAdpater;
    /**
     * Backing list for the horizontal media strip; the follow button, item clicks and setFollow
     * all index into it by adapter position.
     */
    private List<MediaInfoBean> mediaList = new ArrayList<>();
    /**
     * Content rows shown by RecommendAdapter. Page 1 clears the list, and each response with a
     * non-zero follow count appends its content.
     */
    private List<RecommendListBean> contentList = new ArrayList<>();
    private int _lastItemPosition;
    /**
     * Together with _lastItemPosition, this records the last visible range of the content list so
     * the scroll listener can tell direction. It starts at -1, so the first callback with a
     * visible row counts as scrolling down.
     */
    private int _firstItemPosition = -1;
    private RecommendAdapter adapter;
    /**
     * Gate for scroll-triggered paging. It is cleared when a scroll fires a request and when a
     * later page comes back empty; it is set again by refresh or by a later page that still has
     * content.
     */
    private boolean isLoadMore = true;
    private boolean isPlayComplete = false;
    private boolean thisPlayStatus = false;
    /**
     * Follow count from the last response. Zero switches the header to suggestion mode and makes
     * the media strip show each intro and follow button.
     */
    private int myFollow;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if (userBean != null) {
            mediaId = userBean.getMediaid();
        }
        aliyunVodPlayerView = AliyunVodPlayerView.getInstance(activity);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Load-more only advances the page. Refresh goes back to page 1, re-enables load-more and
        // clears the no-more-data state that an empty later page or a zero follow count may have
        // set.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                AttentionFragment.this.getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoadMore = true;
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                AttentionFragment.this.getList();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());//创建布局管理器
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyAtt.addItemDecoration(new SpaceItemDecoration(6));
        recyAtt.setLayoutManager(mLayoutManager);//设置布局管理器
        recyAtt.setAdapter(attAdpater = new BaseRecyclerAdapter<MediaInfoBean>(mediaList, R.layout.layout_home_media_item) {
            @Override
            public void onBindItem(SmartViewHolder holder, final MediaInfoBean model, final int position) {
                // With any follows, the intro and follow button are hidden; with none, they are
                // shown so the user can follow the suggested media.
                if (myFollow > 0) {
                    holder.setVisible(R.id.media_jies, false);
                    holder.setVisible(R.id.tv_follow, false);
                } else {
                    holder.setVisible(R.id.media_jies, true);
                    holder.setVisible(R.id.tv_follow, true);
                }
                holder.text(R.id.media_name, model.getMedia_name());
                holder.setHeadImageUrl(R.id.media_img, getActivity(), model.getMedia_img());
                if (TextUtils.isEmpty(model.getM_details())) {
                    holder.text(R.id.media_jies, "暂无简介");
                } else {
                    holder.text(R.id.media_jies, model.getM_details());
                }
                TextView tvfllow = holder.itemView.findViewById(R.id.tv_follow);
                // isfollow 0 shows the follow label on the login_shape background; any other value
                // shows the followed label on follow_bc.
                if (model.getIsfollow() == 0) {
                    holder.text(R.id.tv_follow, "关注");
                    tvfllow.setBackgroundResource(R.drawable.login_shape);
                } else {
                    holder.text(R.id.tv_follow, "已关注");
                    tvfllow.setBackgroundResource(R.drawable.follow_bc);
                }
                tvfllow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read from mediaList at the position captured when the row was
                        // bound, and setFollow flips that same entry after the request succeeds.
                        setFollow(mediaList.get(position).getId(), position);
                    }
                });
            }
        });
        attAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Router.newIntent(getActivity())
                        .putString("MEDIAID",mediaList.get(position).getId())
                        .putString("FORMTYPE","0")
                        .to(HomePageAvtivity.class)
                        .launch();
            }
        });
        // The adapter receives llRoot and the shared player view, and the scroll listener below
        // later reads its play position and start time.
        adapter = new RecommendAdapter(getActivity(), contentList, llRoot, aliyunVodPlayerView);
        recyContent.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recyContent.addItemDecoration(decoration);
        recyContent.setItemAnimator(new DefaultItemAnimator());
        recyContent.setAdapter(adapter);
        recyContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Early paging runs only once more than 12 rows are loaded, and only when the
                    // last visible row is exactly size minus 5 while scrolling down. For example,
                    // with 20 rows a request fires when row 15 becomes the last visible one, and
                    // isLoadMore blocks a second request until a response or refresh sets it
                    // again.
                    if (contentList != null && contentList.size() > 12) {
                        if (lastVisibleItemPosition == contentList.size() - 5 && _lastItemPosition < lastVisibleItemPosition && isLoadMore) {
                            isLoadMore = false;
                            page++;
                            AttentionFragment.this.getList();
                        }
                    }
                    // Scrolling down means the first visible index grew. If the old first row, now
                    // above the screen, was the playing row, the player is stopped, removed and
                    // its watch time recorded. For example, with previous first 3, new first 4 and
                    // play position 3, playback stops.
                    if (_firstItemPosition < firstVisibleItemPosition) {
                        int playPosition = adapter.getPlayPosition();
                        if (_firstItemPosition == playPosition) {
                            if (aliyunVodPlayerView != null) {
                                aliyunVodPlayerView.onStop();
                                ViewGroup parent = (ViewGroup) aliyunVodPlayerView.getParent();
                                if (parent != null) {
                                    parent.removeView(aliyunVodPlayerView);
                                    // Play time is posted only when the player was actually
                                    // attached to a parent; a detached player records nothing.
                                    recordPlayTime(contentList.get(playPosition).getId());
                                }
                            }
                        }

                        // The range is stored only when a direction is detected, so a callback
                        // that changes neither edge keeps the old range.
                        _firstItemPosition = firstVisibleItemPosition;
                        _lastItemPosition = lastVisibleItemPosition;
                    } else if (_lastItemPosition > lastVisibleItemPosition) {
                        int playPosition = adapter.getPlayPosition();
                        if (_lastItemPosition == playPosition) {
                            if (aliyunVodPlayerView != null) {
                                aliyunVodPlayerView.onStop();
                                ViewGroup parent = (ViewGroup) aliyunVodPlayerView.getParent();
                                if (parent != null) {
                                    parent.removeView(aliyunVodPlayerView);
                                    recordPlayTime(contentList.get(playPosition).getId());
                                }
                            }
                        }

                        _firstItemPosition = firstVisibleItemPosition;
                        _lastItemPosition = lastVisibleItemPosition;
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取关注信息
     */
    private void getList() {
        // Token and version come from stored preferences; page is the current counter, so the
        // caller must set it before calling.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));

        Api.getApiService().getAttentionList(map)
                .enqueue(new RequestCallBack<AttentionBean>(activity, refreshLayout) {
                    @Override
                    public void onResponse() {
                        if (data != null) {
                            // The follow count also picks the llAtten background: dqg_line with no
                            // follows, app_white otherwise.
                            myFollow = data.getMyfollow_count();
                            if (myFollow==0){
                                llAtten.setBackgroundResource(R.color.dqg_line);
                            }else {
                                llAtten.setBackgroundResource(R.color.app_white);
                            }
                            // On page 1 both lists are cleared. Each media item's isfollow is set
                            // to the follow count, so with follows the strip shows them as
                            // followed, and without follows they show the follow label.
                            if (page == 1) {
                                mediaList.clear();
                                contentList.clear();
                                if (data.getList_media() != null && data.getList_media().size() > 0) {
                                    for (MediaInfoBean bean : data.getList_media()) {
                                        bean.setIsfollow(myFollow);
                                    }
                                    mediaList.addAll(data.getList_media());
                                }
                                attAdpater.refresh(mediaList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // For later pages, an empty content list turns off both footer
                                // load-more and scroll paging.
                                if (data.getList_content().size() == 0) {
                                    refreshLayout.setEnableLoadmore(false);
                                    isLoadMore = false;
                                }else {
                                    isLoadMore = true;
                                }
                            }
                            // With zero follows, the header switches to suggestion mode, load-more
                            // is turned off and content is never appended, so the content list
                            // stays empty after page 1. Otherwise content is appended, and an
                            // empty page shows the no-more-data footer.
                            if (data.getMyfollow_count() == 0) {
                                tvMyAtt.setText("大家都在关注");
                                tvSeeMore.setVisibility(View.GONE);
                                tvLook.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadmore(false);

                            } else {
                                tvMyAtt.setText("我的关注");
                                tvLook.setVisibility(View.GONE);
                                tvSeeMore.setVisibility(View.VISIBLE);
                                contentList.addAll(data.getList_content());
                                adapter.notifyDataSetChanged();
                                if (data.getList_content().size() == 0) {
                                    refreshLayout.finishLoadmoreWithNoMoreData();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The see-more button opens the fans list with FORMTYPE "2" and the user's media id. The look
     * button casts the host to MainActivity and switches its pager to index 1, so this branch
     * needs that host.
     */
    @OnClick({R.id.tv_look, R.id.tv_see_more})
    public void attentionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_more:
                Router.newIntent(getActivity())
                        .putString("FORMTYPE", "2")
                        .putString("MEDIAID", mediaId)
                        .to(FansListActivity.class)
                        .launch();
                break;
            case R.id.tv_look:
                ((MainActivity) getActivity()).setViewpagerItem(1);
                break;
            default:
        }
    }

    /**
     * Computes whole seconds since the adapter's start time; integer division truncates, so 7,900
     * ms elapsed is sent as 7. A start time of 0 skips the request. The post uses action 3 and
     * content_type 2, and its response is ignored.
     */
    private void recordPlayTime(String contentId) {
        long lastTime = adapter.getStartTime();
        long playTime;
        if (lastTime != 0) {
            playTime = (System.currentTimeMillis() - lastTime) / 1000;
            Log.i("XIANJIWANGLOG停留时长", playTime + "");
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "2");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", contentId);
            map.put("stay_time", playTime + "");
            map.put("action", "3");
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
                @Override
                public void onResponse() {

                }
            });
        }
    }

    /**
     * The local flag flips only after the follow request succeeds, toggling between 0 and 1 for
     * the entry at the given position, and only that row is rebound.
     */
    private void setFollow(String mediaid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, getActivity()) {
            @Override
            public void onResponse() {
                if (mediaList.get(position).getIsfollow() == 0) {
                    mediaList.get(position).setIsfollow(1);
                } else {
                    mediaList.get(position).setIsfollow(0);
                }
                attAdpater.notifyItemChanged(position);
            }
        });
    }

    /**
     * autoRefresh leads to the onRefresh listener, which loads page 1.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refreshLayout.autoRefresh();
    }


    /**
     * 一级recycler当前可是item的tag
     */
    public int getViewTag() {
        if (adapter != null) {
            return adapter.getTag();
        }
        return 0;
    }

    /**
     * 设置一级recycler当前可是item的tag
     */
    public void setViewTag(int tag) {
        // The adapter is used without a null check, so initView must have run first.
        adapter.setTag(tag);
    }

    /**
     * 一级获取二级recycler
     */
    public RecyclerView getPlayRecycler() {

        // Returns null once the view bindings are cleared, because unbind sets this field to null.
        return recyContent;
    }

    /**
     * The null check covers calls made before binding or after unbind.
     */
    public void loadData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Hiding stops and detaches the player without posting play time; the analytics page end
        // and start calls bracket each visible period.
        if (!isVisible) {
            MobclickAgent.onPageEnd("首页-关注");
            if (aliyunVodPlayerView != null) {
                aliyunVodPlayerView.onStop();
                ViewGroup parent = (ViewGroup) aliyunVodPlayerView.getParent();
                if (parent != null) {
                    parent.removeView(aliyunVodPlayerView);
                }
            }
        } else {
            MobclickAgent.onPageStart("首页-关注");
        }
    }
}
