/*
 * Shows one media account's content as a paged RecyclerView and manages the video player its
 * adapter uses. Pages come from getMediaList: page 1 replaces mList, later pages append to it, and
 * an empty page stops further loading. A scroll listener asks for the next page near the end of
 * the list. The same listener compares the new visible window with the previous one. When the
 * adapter's playing item leaves that window, or when the fragment is hidden, it stops and detaches
 * the player and posts the watch time.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.mirario.news.adapter.AllContentAdapter;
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
 * Suppressed because of the argument constructor. It also puts mediaId, mediaName, mediaImage,
 * isMine and isFollow in the arguments, so when the system re-creates the fragment through the
 * no-argument constructor, handleArguments reads them back and takes refreshLayout from
 * HomePageAvtivity again.
 */
@SuppressLint("ValidFragment")
public class AllContentFragment extends BaseFragment {
    /**
     * Public because AllContentFragment_ViewBinding assigns it directly. It is null again once
     * onDestroyView unbinds.
     */
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Created in initView, so setformHor, setFollow, recordVideoTime and list responses all need
     * initView to have run first.
     */
    private AllContentAdapter adapter;
    /**
     * One-based page number sent to the server. A response for page 1 replaces mList, and any
     * other page appends to it.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so adding rows and calling notifyDataSetChanged is how new
     * rows appear.
     */
    private List<ListBean> mList = new ArrayList<>();
    /**
     * Previous first visible position. Starting at -1 makes the first scroll with a visible item
     * take the upward branch.
     */
    private int _firstItemPosition = -1;
    private int _lastItemPosition;
    /**
     * Taken in initView from AliyunVodPlayerView.getInstance and handed to the adapter. This class
     * only stops the player and removes it from its parent.
     */
    private AliyunVodPlayerView videoView;//播放器核心类
    private boolean thisPlayStatus = false;
    private boolean isPlayComplete = false;
    /**
     * Gates scroll-triggered paging. Only a later page that comes back non-empty sets it back to
     * true.
     */
    private boolean isLoadMore = true;
    private String mediaId,mediaName,mediaImage;
    private boolean isMine;//是否为本人
    /**
     * Passed to RequestCallBack with each list request. Its load-more is switched off once the
     * server returns an empty page.
     */
    private SmartRefreshLayout refreshLayout;
    private int isFollow;
    public Unbinder binder;


    public AllContentFragment() {
    }

    public   AllContentFragment( String mediaId, String mediaName, String mediaImage, boolean mine, SmartRefreshLayout refreshLayout, int isFollow) {
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaImage = mediaImage;
        isMine = mine;
        this.refreshLayout = refreshLayout;
        this.isFollow = isFollow;
        // These keys must match the ones handleArguments reads back.
        Bundle arguments = new Bundle();
        arguments.putString("MEDIAID", mediaId);
        arguments.putString("MEDIANAME", mediaName);
        arguments.putString("MEDIAIMAGE", mediaImage);
        arguments.putBoolean("ISMINE", mine);
        arguments.putInt("ISFOLLOW", isFollow);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        mediaId = arguments.getString("MEDIAID");
        mediaName = arguments.getString("MEDIANAME");
        mediaImage = arguments.getString("MEDIAIMAGE");
        isMine = arguments.getBoolean("ISMINE");
        isFollow = arguments.getInt("ISFOLLOW");
        // The host activity must be a HomePageAvtivity, because any other host makes this cast
        // throw ClassCastException.
        refreshLayout = ((HomePageAvtivity) getActivity()).refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allcontent;
    }


    @Override
    public void initView(View view, Bundle bundle) {
        //创建播放器实例
        videoView = AliyunVodPlayerView.getInstance(getContext());
        adapter = new AllContentAdapter(getActivity(), mList, rlRoot, mediaName, mediaImage, isMine, videoView, isFollow,mediaId);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(mDividerItemDecoration);
        recycler.setAdapter(adapter);
        // On every scroll it checks whether to fetch the next page and whether the playing item
        // has left the window, then stores the window for the next call.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerV, int newState) {
                super.onScrollStateChanged(recyclerV, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    //上啦加载更多
                    if (mList != null && mList.size() > 12) {
                        int listSize = mList.size();
                        // Fires only when the last visible position lands exactly on size minus 5
                        // while moving down with no load pending. For example, with 20 items a
                        // last position moving from 14 to 15 requests the next page. Lists of 12
                        // or fewer never page from scrolling.
                        if (lastItemPosition == listSize - 5 && _lastItemPosition < lastItemPosition
                                && isLoadMore) {
                            // Cleared before the request so scroll callbacks that arrive while it
                            // is in flight do not raise page again.
                            isLoadMore = false;
                            page++;
                            getList(false);
                        }
                    }
                    //向上滑动
                    if (_firstItemPosition < firstItemPosition) {
                        //获得现在播放的位置
                        int playPosition = adapter.getPlayPosition();
                        // True when the playing item was in the rows that just left the top. For
                        // example, if first moves from 2 to 4, items 2 and 3 qualify and item 4
                        // does not.
                        if (playPosition >= _firstItemPosition && playPosition < firstItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                //防止停止后， 又继续播放
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                // Watch time is posted only while the player is still attached, so
                                // a player that was already removed is not counted twice.
                                if (parent != null) {
                                    parent.removeView(videoView);
                                    recordVideoTime(mList.get(playPosition).getId());

                                }
                            }
                        }
                    } //向下滑动
                    else if (_lastItemPosition > lastItemPosition) {
                        int playPosition = adapter.getPlayPosition();
                        // Mirror case for rows leaving the bottom. If last moves from 9 to 7, a
                        // playing item at 8 or 9 is stopped and one at 7 is not.
                        if (playPosition > lastItemPosition && playPosition <= _lastItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                //防止停止后， 又继续播放
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent != null) {
                                    parent.removeView(videoView);
                                    recordVideoTime(mList.get(playPosition).getId());

                                }
                            }
                        }
                    }
                    // The window is stored after every scroll, also when it only grew.
                    _firstItemPosition = firstItemPosition;
                    _lastItemPosition = lastItemPosition;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("XIANJIWANGLOG", "HomeVideoFragment>>>videoView");
    }

    /**
     * Returns mList itself, not a copy, so a caller's changes reach the adapter's data.
     */
    public List<ListBean> getAllData() {
        return mList;
    }

    public RecyclerView getPlayRecycler() {
        return recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view the base class inflated and keeps the Unbinder for onDestroyView.
        binder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    public int getViewTag() {
        // Returns 0 until initView has created the adapter.
        if(adapter!=null) {
            return adapter.getTag();
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Response handlers null-check rlBlank because a request can
        // finish after this point.
        binder.unbind();
    }

    /**
     * Unlike the scroll path, this neither checks nor clears isLoadMore.
     */
    public void loadmore() {
        page++;
        getList(false);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load happens here, not in initView, so the list stays empty until the fragment
        // is first shown.
        getList(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) {//不可见
            // Start and end use the same page name so the two analytics calls pair up.
            MobclickAgent.onPageEnd("自媒体主页_全部");
            if (videoView != null) {
                videoView.onStop();
                //防止停止后， 又继续播放
                ViewGroup parent = (ViewGroup) videoView.getParent();
                if (parent != null) {
                    parent.removeView(videoView);
                    // A non-null videoView means initView ran, so adapter exists. The playing
                    // position must still be a valid index into mList.
                    recordVideoTime(mList.get(adapter.getPlayPosition()).getId());
                }

            }
        } else {//可见
            MobclickAgent.onPageStart("自媒体主页_全部");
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
     * Requests the current page for mediaId with the stored token and version. isEnable is only
     * forwarded to RequestCallBack.
     */
    private void getList(boolean isEnable) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("xtype", "0");
        map.put("mediaid", mediaId);
        map.put("page", page + "");
        // onResponse reads the parsed rows from the callback's data field and does nothing when
        // that field is null.
        Api.getApiService().getMediaList(map).enqueue(new RequestCallBack<List<ListBean>>(isEnable, activity, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // An empty first page shows the blank view and switches off load-more, while a
                    // non-empty one hides the blank view.
                    if (page == 1) {
                        mList.clear();
                        if(data.size()>0) {
                            if(rlBlank!=null) {
                                rlBlank.setVisibility(View.GONE);
                            }
                        }else{
                            if(rlBlank!=null) {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            if(refreshLayout!=null) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }

                    } else {
                        // On later pages an empty result ends both scroll paging and
                        // refresh-layout paging, while a non-empty one re-arms the scroll trigger.
                        if (data.size() == 0) {
                            if(refreshLayout!=null) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                            isLoadMore = false;
                        } else {
                            isLoadMore = true;
                        }
                    }
                    // Runs after any clear above, so page 1 replaces the rows and later pages
                    // append to them.
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }
    //设置对应的字段  此字段用以区分视频类型
    public void setformHor(int formHor) {
        // Forwards the value to the adapter, so it must not be called before initView.
        adapter.setToHor(formHor);
    }
    /**
     *  停留时长统计
     * @param contentId
     */
    private void recordVideoTime(String contentId){
        long playStopTime,playStartTime;
        // Nothing is posted when the adapter reports a start time of 0.
        if((playStartTime=adapter.getStartTime())!=0) {
            playStopTime= System.currentTimeMillis();
            Log.i("XIANJIWANGLOG停留时长", ((playStopTime -playStartTime)/(1000)) +"");
            // Elapsed time in milliseconds, sent as whole seconds, so 12,345 ms goes out as 12.
            long stayTime=(playStopTime -playStartTime);
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "3");// 内容类型 2-图集 3-视频
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", contentId);
            map.put("stay_time", (stayTime/1000) +"");
            map.put("action", "3");
            // The response is ignored, so each stay time is sent once.
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
                @Override
                public void onResponse() {

                }
            });
        }

    }


    public void setFollow(int follow) {
        // Forwards the follow state to the adapter and needs initView to have run.
        adapter.setFollow(follow);
    }
}
