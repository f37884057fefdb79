/*
 * Shows a paged, pull-to-refresh list of recommended videos in which every row shares one player
 * view, fetching pages from the recommend endpoint into videoList, which the adapter renders.
 * Loading starts with autoRefresh on first visibility or through loadData. It continues through
 * the refresh footer or through the scroll listener as the list nears its end. After each scroll
 * the listener compares the visible window with the previous one, and once the playing row leaves
 * the screen it stops and detaches the player and reports watch time through recordPlayTime.
 * Hiding the page and stopVideo do the same, and EventBus events update the follow and like state
 * of loaded items.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.news.R;
import com.mirario.news.adapter.HomeVideoAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVideoFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_video_recy)
    public RecyclerView homeVideoRecy;
    @BindView(R.id.rl_root)
    public LinearLayout rlRoot;

    private HomeVideoAdapter adapter;
    /**
     * One player obtained from getInstance; detaching it from its parent is what ends playback in
     * a row.
     */
    private AliyunVodPlayerView videoView;

    /**
     * One-based page sent with each request; a response while it is 1 replaces the list instead of
     * appending.
     */
    private int page = 1;
    public Unbinder unbinder;

    private List<RecommendListBean> videoList = new ArrayList<>();

    private boolean isPlayComplete = false;

    /**
     * Visible window seen at the previous scroll callback; starting at -1 makes the first scroll
     * count as the top edge moving down.
     */
    private int _firstItemPosition = -1;
    private int _lastItemPosition;
    /**
     * Gates the scroll-triggered paging: cleared before each such request, set again when a later
     * page returns items, and left false after an empty page until a pull-refresh resets it.
     */
    private boolean isLoadMore = true;
    /**
     * Bumped on every pull-refresh; each request captures it so responses sent before a newer
     * refresh are dropped.
     */
    private int refreshCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homevideo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        videoView = AliyunVodPlayerView.getInstance(getContext());
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        homeVideoRecy.setItemViewCacheSize(20);
        homeVideoRecy.setLayoutManager(new LinearLayoutManager(context));
        homeVideoRecy.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list object, so changes to videoList become visible after
        // notifyDataSetChanged.
        adapter = new HomeVideoAdapter(getActivity(), videoList,rlRoot,videoView,0);
        homeVideoRecy.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Footer paging advances the page without consulting isLoadMore.
                page++;
                getHomeVideoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                refreshCount++;
                // Re-enables the footer after an earlier finishLoadmoreWithNoMoreData.
                refreshlayout.resetNoMoreData();
                isLoadMore = true;
                getHomeVideoList();
            }
        });

        homeVideoRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                //加载更多
                    if(videoList!=null&&videoList.size()>10&&lastItemPosition == videoList.size() - 4&&_lastItemPosition<lastItemPosition&&isLoadMore){
                        // Reached only with more than 10 rows, the last visible row exactly fourth
                        // from the end and the window moving down; with 20 rows that is row 16
                        // appearing after row 15. Clearing the flag blocks repeat triggers until a
                        // response restores it.
                        isLoadMore = false;
                        page++;
                        getHomeVideoList();
                    }

                    // The top edge moved down. If a row above the new first row held the player,
                    // that row has just gone off the top.
                    if (_firstItemPosition < firstItemPosition) {
                        int currentPosition = adapter.getPlayPosition();//正在播放  或者暂停的视频的位置 若滑过 停止播放

                        // Example: the first visible row moved from 3 to 5, so a player at row 3
                        // or 4 has scrolled off the top.
                        if(currentPosition>=_firstItemPosition&&currentPosition<firstItemPosition){
                            if(videoView!=null){
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup)videoView.getParent();
                                if (parent != null){
                                    parent.removeView(videoView);
                                    // Time is reported only when the player was still attached,
                                    // using the play position as an index into videoList.
                                    recordPlayTime(videoList.get(currentPosition).getId());
                                }
                            }
                        }
                    } else if (_lastItemPosition > lastItemPosition) {
                        // The bottom edge moved up. If a row below the new last row held the
                        // player, it has just gone off the bottom.
                        int currentPosition = adapter.getPlayPosition();//正在播放  或者暂停的视频的位置 若滑过 停止播放
                        // Example: the last visible row moved from 12 to 10, so a player at row 11
                        // or 12 has scrolled off the bottom.
                        if(currentPosition>lastItemPosition&&currentPosition<=_lastItemPosition){
                            if(videoView!=null){
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup)videoView.getParent();
                                if (parent != null){
                                    parent.removeView(videoView);
                                    recordPlayTime(videoList.get(currentPosition).getId());
                                }
                            }
                        }
                    }
                    // The window is stored after every scroll, also when it only grew.
                    _firstItemPosition=firstItemPosition;
                    _lastItemPosition=lastItemPosition;
                }
            }
        });

    }

    public void loadData() {

        if(refreshLayout!=null){
            // autoRefresh fires onRefresh, which resets the page and requests page 1; the null
            // check covers calls before views are bound.
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Hiding stops and detaches the player and reports time for the adapter's play position;
        // showing resets the adapter's start time so the next report measures from now.
        if(!isVisible){
            MobclickAgent.onPageEnd("首页_视频");
            if(videoView!=null){
                videoView.onStop();
                ViewGroup parent = (ViewGroup)videoView.getParent();
                if (parent != null){
                    parent.removeView(videoView);
                    recordPlayTime(videoList.get(adapter.getPlayPosition()).getId());
                }
            }
        }else{
            adapter.setStartTime();
            MobclickAgent.onPageStart("首页_视频");
        }
    }


    /**
     * Sends the watch time of one item in whole seconds since the adapter's start time, skipped
     * when that time is 0. Example: start 10,000 ms and end 25,500 ms give 15, since the division
     * truncates. The response is ignored.
     */
    private void recordPlayTime(String id) {
        long startTime = adapter.getStartTime();
        if (startTime != 0) {
            long endTime = System.currentTimeMillis();
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "2");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", id);
            long sumTime = (endTime - startTime) / 1000;
            map.put("stay_time", sumTime + "");
            map.put("action", "3");
            Log.i("XIANJIWANGLOG停留时长", "" + sumTime);
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
                @Override
                public void onResponse() {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void getHomeVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("xtype", "2");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // Captured now so the callback can tell whether a pull-refresh happened while the request
        // was in flight.
        final int requestRefresh = refreshCount;
        Api.getApiService().getRecommendList(map).enqueue(new RequestCallBack<List<RecommendListBean>>(false, activity,refreshLayout) {
            @Override
            public void onResponse() {
                // Example: a load-more sent at count 1 returns after the user refreshed to 2 and
                // is discarded, so stale rows never mix into the new list.
                if (requestRefresh != refreshCount) {
                    return;
                }
                if (data != null) {
                    // Page 1 clears the list so a refresh replaces it; an empty later page marks
                    // no more data and stops scroll paging; null data changes nothing.
                    if(page==1){
                        videoList.clear();
                    }else{
                        if(data.size()==0){
                            refreshLayout.finishLoadmoreWithNoMoreData();
                            isLoadMore = false;
                        }else{
                            isLoadMore = true;
                        }
                    }
                    videoList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns 0 until initView has created the adapter.
     */
    public int getViewTag(){
        if(adapter!=null){
           return adapter.getTag();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("XIANJIWANGLOG", "onResume首页_视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("XIANJIWANGLOG", "onPause首页_视频");
    }


    @Override
    public void onStop() {
        super.onStop();
        if(videoView!=null){
            videoView.isPlaying();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Same stop, detach and report steps as hiding the page, callable by the host.
     */
    public void stopVideo(){
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = (ViewGroup)videoView.getParent();
            if (parent != null){
                parent.removeView(videoView);
                recordPlayTime(videoList.get(adapter.getPlayPosition()).getId());
            }
        }
    }

    /**
     * Needs initView to have run, since it calls the adapter directly.
     */
    public void setViewTag(int tag){
        adapter.setTag(tag);
    }


    public RecyclerView getPlayRecycler(){
        return homeVideoRecy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreate so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        Log.i("XIANJIWANGLOG","HomeVideoFragment>>>videoView");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(RecommentEvent event) {
        Log.d("XIANJIWANGLOG","HomeVideoFagment收到信息");
        // Type 1 flips the follow flag of every item whose media id matches, setting 0 when the
        // event says followed is 1 and 1 otherwise.
        if (event.getType() == 1) {
            // 关注
            String mediaid = event.getMediaid();
            if(TextUtils.isEmpty(mediaid)){
                return;
            }

            for(RecommendListBean homeVideoBean:videoList){
                if(mediaid.equals(homeVideoBean.getMedia_id())){
                    if(event.getIsFollow()==1){
                        homeVideoBean.setIsmdfollow(0);
                    }else{
                        homeVideoBean.setIsmdfollow(1);
                    }
                }
            }
        } else if (event.getType() == 2) {
            // 点赞
            String mediaid = event.getMediaid();
            if(TextUtils.isEmpty(mediaid)){
                return;
            }
            for(RecommendListBean videoBean:videoList){
                // Type 2 matches on the item id rather than the media id; example: isPraise 1 with
                // count "7" gives ispraise 0 and count "6".
                if(mediaid.equals(videoBean.getId())){
                    if(event.getIsPraise()==1){
                        videoBean.setIspraise(0);
                        videoBean.setPraise_count((Integer.parseInt(videoBean.getPraise_count())-1)+"");
                    }else{
                        videoBean.setIspraise(1);
                        videoBean.setPraise_count((Integer.parseInt(videoBean.getPraise_count())+1)+"");
                    }

                }
            }
        }
        // The list is redrawn for every event, including types that changed nothing.
        adapter.notifyDataSetChanged();
    }

}
