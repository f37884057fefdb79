/*
 * Shows one media account's short headline posts (xtype "3") in a divided, paged list whose rows
 * can play video inline in one player view obtained in initView. HomepageHeadAdapter gets that
 * player and reports the playing position and start time. While the user scrolls, this fragment
 * tracks the visible window. When the playing row leaves that window, or the tab is hidden, it
 * stops the player, detaches it and posts the seconds watched through recordPlayTime. Page 1 loads
 * on first visibility, loadmore appends further pages, and load-more is switched off once a page
 * comes back with fewer than 15 rows. Follow state and return from landscape are passed on to the
 * adapter.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.mirario.news.R;
import com.mirario.news.adapter.HomepageHeadAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.ListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The argument constructor is why this lint check is suppressed. It also puts mediaId and isFollow
 * in the arguments, so when Android re-creates the fragment through the empty constructor,
 * handleArguments reads them back and takes refreshLayout from HomePageAvtivity again.
 */
@SuppressLint("ValidFragment")
public class HomePageHeadLineFragment extends BaseFragment {

    public Unbinder unbinder;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Obtained in initView and handed to the adapter; the scroll listener and
     * onFragmentVisibleChange stop it and detach it from its parent.
     */
    private AliyunVodPlayerView videoView;
    private HomepageHeadAdapter adapter;
    private int page = 1;
    private List<ListBean> mList = new ArrayList<>();
    private String mediaId;
    /**
     * Host's refresh container; getList switches its load-more off when a short page arrives.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Visible window from the previous onScrolled; the scroll listener compares it with the new
     * window to see which rows left the screen.
     */
    private int _lastItemPosition;
    /**
     * Starts at -1, so the first onScrolled, with a first visible row of 0, always takes the
     * top-index-grew branch.
     */
    private int _firstItemPosition = -1;
    private boolean isPlayComplete = false;
    private int isFollow;

    public HomePageHeadLineFragment() {
    }

    public HomePageHeadLineFragment(String mediaId, SmartRefreshLayout refreshLayout, int isFollow) {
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
        // The player comes from AliyunVodPlayerView.getInstance with this fragment's context,
        // before the adapter that receives it is built.
        videoView = AliyunVodPlayerView.getInstance(getContext());
        //设置recyclerView
        recycler.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(itemDecoration);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the list, the root layout, the player, the follow state and
        // mediaId; later follow changes reach it through setFollow.
        adapter = new HomepageHeadAdapter(getActivity(), mList, rlRoot, videoView, isFollow,mediaId);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();//只有LinearLayoutManager才有findLastVisibleItemPosition方法
                // The window checks run only for a LinearLayoutManager; with any other manager the
                // stored window is never updated.
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int last_temp = layoutManager.findLastVisibleItemPosition();
                    int first_temp = layoutManager.findFirstVisibleItemPosition();
                    // The top index grew, so the items above the new first row have left the screen.
                    // The player is stopped only if one of those items was the one playing.
                    if (_firstItemPosition < first_temp) {
                        //说明视频需要暂停并移除
                        //找到正在播放的position
                        int playPosition = adapter.getPlayPosition();
                        // Every item that left is compared. The window is then updated,
                        // whether or not anything was playing.
                        if (playPosition >= _firstItemPosition && playPosition < first_temp) {
                            // The player is stopped before it is removed, and play time is sent
                            // only when it was still attached to a parent.
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent != null) {
                                    parent.removeView(videoView);
                                    //记录播放时长
                                    recordPlayTime(mList.get(playPosition).getId());
                                }
                            }
                        }
                    } else if (_lastItemPosition > last_temp) {
                        // The bottom index shrank while scrolling up. Example: window 3..8 becomes
                        // 1..6; play position 7 passes 7 > 6 and 7 <= 8, so the player is stopped
                        // and removed.
                        int playPosition = adapter.getPlayPosition();
                        if (playPosition > last_temp && playPosition <= _lastItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent != null) {
                                    parent.removeView(videoView);
                                    //记录播放时长
                                    recordPlayTime(mList.get(playPosition).getId());
                                }
                            }
                        }
                    }
                    // The window is stored after every scroll, also when it only grew.
                    _firstItemPosition = first_temp;
                    _lastItemPosition = last_temp;
                }
            }
        });
    }

    public List<ListBean> getAllData() {
        return mList;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    /**
     * Returns the adapter's tag, or 0 if initView has not yet created the adapter.
     */
    public int getViewTag() {
        if (adapter != null) {
            return adapter.getTag();
        }
        return 0;
    }

    public void loadmore() {
        // page is advanced before the request, so the response is appended rather than replacing
        // the list.
        page++;
        getList(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs; the player is stopped in onFragmentVisibleChange and in the scroll listener,
        // not here.
        Log.i("NEWSLOG", "HomeVideoFragment>>>videoView");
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
        getList(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Hiding the tab ends the analytics page and stops and detaches the player the same way
        // scrolling it out does.
        if (!isVisible) {
            MobclickAgent.onPageEnd("自媒体主页_微头条");
            //不可见的时候 移除播放视频
            if (videoView != null) {
                videoView.onStop();
                ViewGroup parent = (ViewGroup) videoView.getParent();
                if (parent != null) {
                    parent.removeView(videoView);
                    //记录播放时长
                    if (adapter != null) {
                        long startTime = adapter.getStartTime();
                        // A start time of 0 means the adapter has no recorded play start, so the
                        // list lookup and the report are skipped.
                        if (startTime != 0) {
                            int playPositon = adapter.getPlayPosition();
                            // The adapter's play position is used directly as the index into
                            // mList.
                            String id = mList.get(playPositon).getId();
                            recordPlayTime(id);
                        }
                    }
                }
            }
        } else {
            MobclickAgent.onPageStart("自媒体主页_微头条");
        }
    }

    public void setFollow(int isFollow) {
        // Forwards to the adapter, so the adapter must exist, which means initView has already
        // run.
        adapter.setFollow(isFollow);
    }

    /**
     * Same parameters as the article list, except xtype "3".
     */
    private void getList(final boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("xtype", "3");
        map.put("mediaid", mediaId);
        map.put("page", page + "");
        Api.getApiService().getMediaList(map).enqueue(new RequestCallBack<List<ListBean>>(showLoading, activity, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // Only page 1 clears the list and shows rlBlank when the response has no rows,
                    // or hides it when it has some.
                    if (page == 1) {
                        mList.clear();
                        if (rlBlank != null) {
                            if (data.size() > 0) {
                                rlBlank.setVisibility(View.GONE);
                            }else{
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Checked on every page. Example: 12 rows switch off load-more, while 15 leave
                    // it on; the rows are then appended and the whole list is redrawn.
                    if (data.size() < 15 && refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 供从横屏转竖屏使用
     *
     * @param position
     */
    public void setformHor(int position) {
        // Passes the row position to the adapter's setToHor.
        adapter.setToHor(position);
    }

    /**
     * 记录播放时长
     */
    private void recordPlayTime(String id) {
        // The start time comes from the adapter; 0 means no play start is recorded, and nothing is
        // sent.
        long startTime = adapter.getStartTime();
        if (startTime == 0) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Integer division drops the remainder: a start of 1000 ms and an end of 8500 ms give 7
        // seconds.
        long stayTime = (endTime - startTime) / 1000;
        Log.i("NEWSLOG" + "停留时长", stayTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        // content_type "3" and action "3" are sent as given, along with the content id and the
        // seconds watched.
        map.put("content_type", "3");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("content_id", id);
        map.put("stay_time", stayTime + "");
        map.put("action", "3");
        // The report runs with showLoading false, and its response is ignored.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
            }
        });
    }
}
