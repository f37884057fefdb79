/*
 * Shows a scrolling list of micro headline posts. The list starts with the post passed in the
 * launching intent, then pages in related posts from the recommend-list endpoint through
 * pull-to-refresh, footer load-more and a prefetch during scrolling. One shared video player view
 * is moved into whichever row a HeadLinePlayEvent names. It is stopped and detached when that row
 * scrolls out of view, and each time the watch time is reported from the adapter's start time.
 * Lifecycle callbacks, a Home-key broadcast receiver and PhoneCallEvent work together through the
 * comeHomeBack flag to decide whether the player stays attached and resumes after the activity
 * returns. EventBus follow and praise events update matching rows in place, and the time until the
 * user scrolls past the first post is reported once.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.news.R;
import com.mirario.news.adapter.HeadLineAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.HeadLinePlayEvent;
import com.mirario.news.event.PhoneCallEvent;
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

public class MicroHeadlinesActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Obtained through AliyunVodPlayerView.getInstance and moved between rows, so whether it has a
     * parent tells whether it is currently placed in a row.
     */
    private AliyunVodPlayerView videoView;

    /**
     * 1-based page sent as "page". It is incremented before each load-more request and reset to 1
     * on refresh, and a page-1 response replaces the list instead of appending.
     */
    private int page = 1;

    /**
     * headid is sent as ttid, used as content_id for the first-post stay time and appended to the
     * analytics page name. cplace and isRec only shape request parameters.
     */
    private String headid, cplace, isRec;
    /**
     * Index 0 holds the intent's bean, added in initViews and re-added after each page-1 clear,
     * with server items after it. The adapter gets this same list, so notifyDataSetChanged shows
     * every change made here.
     */
    private List<RecommendListBean> headlineList = new ArrayList<>();
    private HeadLineAdapter adapter;
    private boolean isFirst = true;
    /**
     * Starts at -1 and, like _lastItemPosition, holds the visible window from the previous
     * onScrolled call, so each callback can compare the old and new windows.
     */
    private int _firstItemPosition = -1;
    private int _lastItemPosition;
    /**
     * Gates the scroll prefetch. It is cleared when a prefetch fires, set again when a later page
     * returns items, cleared when an empty page ends the list, and set on refresh.
     */
    private boolean isLoadMore = true;
    /**
     * Bumped on each pull-to-refresh. getHeadLinesList snapshots it so responses to requests made
     * before the latest refresh are dropped.
     */
    private int refreshCount;
    /**
     * True means an ordinary leave. False, set by the Home receiver or PhoneCallEvent, keeps the
     * player attached in onStop and lets onRestart resume it.
     */
    private boolean comeHomeBack = true;
    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    /**
     * True between onStop and onStart. The receiver ignores Home presses while it is set.
     */
    private boolean appInBackground = false;
    private long enterTime;
    /**
     * Makes recordRedTime run only once per activity instance.
     */
    private boolean recordIsRed = true;
    private RecommendListBean recommendListBean;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_micro_headlines;
    }

    @Override
    public void initViews() {
        ivTitle.setVisibility(View.VISIBLE);
        headid = getIntent().getStringExtra("HEADID");
        cplace = getIntent().getStringExtra("CPLACE");
        isRec = getIntent().getStringExtra("ISRECOM");
        videoView = AliyunVodPlayerView.getInstance(getApplicationContext());

        // Kept in a field so page-1 responses can put it back at the top of the list.
        recommendListBean = (RecommendListBean) getIntent().getSerializableExtra("HEADLINEBEAN");

        headlineList.add(recommendListBean);


        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The footer path always requests the next page, independent of isLoadMore.
                page++;
                getHeadLinesList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets paging and re-enables the footer, including clearing the no-more
                // state set by finishLoadmoreWithNoMoreData. It also bumps refreshCount so any
                // in-flight request is ignored.
                page = 1;
                refreshCount++;
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                isLoadMore = true;
                getHeadLinesList();
            }
        });

        recycler.setItemViewCacheSize(20);
        recycler.setFocusableInTouchMode(false);
        recycler.setFocusable(false);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);

        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.microhead_divider));
        recycler.addItemDecoration(decoration);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same list, the shared player and the root layout.
        adapter = new HeadLineAdapter(MicroHeadlinesActivity.this, headlineList, videoView, rlRoot);

        recycler.setAdapter(adapter);

        // The first request runs with page 1, so the response clears the list and rebuilds it as
        // the intent bean plus the server items.
        getHeadLinesList();

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // This local holds the current last visible index, while
                    // MicroHeadlinesActivity.this._lastItemPosition still holds the value from the
                    // previous callback.
                    int _lastItemPosition = manager.findLastVisibleItemPosition();
                    int firstItem = manager.findFirstVisibleItemPosition();

                    // A first visible index of 1 means the intent's post at index 0 has just left
                    // the top.
                    if (firstItem == 1) {
                        if (recordIsRed) {
                            recordIsRed = false;
                            recordRedTime();
                        }
                    }
                    if (headlineList != null) {
                        // Prefetch fires only while scrolling down, when the last visible index
                        // equals exactly size - 8. With 20 items it fires when index 12 becomes
                        // the last visible row and the previous last index was smaller.
                        if (headlineList.size() > 14 && _lastItemPosition == headlineList.size() - 8 && MicroHeadlinesActivity.this._lastItemPosition < _lastItemPosition && isLoadMore) {
                            isLoadMore = false;
                            page++;
                            getHeadLinesList();
                        }
                    }

                    // The first visible index grew. If a row that left the top was the playing
                    // one, stop the shared player, detach it and report the watch time.
                    if (MicroHeadlinesActivity.this._firstItemPosition < firstItem) {
                        //上划
                        int playPosition = adapter.getPlayPosition();
                        // Example: the first visible index moves from 2 to 4, so a playing row at
                        // 2 or 3 has left the screen.
                        if (playPosition >= MicroHeadlinesActivity.this._firstItemPosition && playPosition < firstItem) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vp = (ViewGroup) videoView.getParent();
                                if (vp != null) {
                                    vp.removeView(videoView);
                                    if (adapter != null) {
                                        if (adapter.getStartTime() != 0) {
                                            // The id is taken from the row that was playing, not
                                            // from the rows now visible.
                                            recordVideoTime(headlineList.get(playPosition).getId());
                                        }
                                    }
                                }
                            }

                        }
                    } else if (MicroHeadlinesActivity.this._lastItemPosition > _lastItemPosition) {
                        //回到顶部
                        int playPosition = adapter.getPlayPosition();
                        // The last visible index shrank. If a row that left the bottom was the
                        // playing one, do the same stop, detach and report.
                        if (playPosition > _lastItemPosition && playPosition <= MicroHeadlinesActivity.this._lastItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vp = (ViewGroup) videoView.getParent();
                                if (vp != null) {
                                    vp.removeView(videoView);
                                    if (adapter != null) {
                                        if (adapter.getStartTime() != 0) {
                                            recordVideoTime(headlineList.get(playPosition).getId());
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // The window is stored after every scroll, also when it only grew.
                    MicroHeadlinesActivity.this._firstItemPosition = firstItem;
                    MicroHeadlinesActivity.this._lastItemPosition = _lastItemPosition;
                }
            }
        });

        homeKeyClickReceiver = new HomeKeyClickReceiver();
        // Home presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey". The receiver
        // is unregistered in onDestroy.
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * 获取微头条特定列表
     */
    private void getHeadLinesList() {
        // Token and version come from SPUtils. An empty cplace is sent as an empty string, and
        // corigin is "1" only when the ISRECOM extra is non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("xtype", "4");
        map.put("ttid", headid);
        map.put("page", page + "");
        if (!TextUtils.isEmpty(cplace)){
            map.put("cplace", cplace);
        }else {
            map.put("cplace", "");
        }
        if (!TextUtils.isEmpty(isRec)){
            map.put("corigin", "1");
        }else {
            map.put("corigin", "0");
        }
        // Example: a load-more is sent with refreshCount 0 and the user then pulls to refresh,
        // making it 1. The load-more response sees 0 != 1 and returns without touching the list.
        final int requestRefresh = refreshCount;
        Api.getApiService().getRecommendList(map).enqueue(new RequestCallBack<List<RecommendListBean>>(true, MicroHeadlinesActivity.this, refreshLayout) {
            @Override
            public void onResponse() {
                if (requestRefresh != refreshCount) {
                    return;
                }
                if (data != null) {

                    // page is read when the response arrives, so the branch follows the page value
                    // current at that moment.
                    if (page == 1) {
                        headlineList.clear();
                        headlineList.add(recommendListBean);
                    } else {
                        if (null != data) {
                            // An empty later page marks the footer as finished and stops the
                            // scroll prefetch. A non-empty one re-arms the prefetch.
                            if (data.size() == 0) {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                        }
                    }
                    headlineList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void microClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Start point for the first-post stay time in recordRedTime.
        enterTime = System.currentTimeMillis();
    }

    /**
     * A call has the same effect as a Home press: the player stays in its row through onStop and
     * is resumed in onRestart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        comeHomeBack = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player comes from a shared getInstance, so it is stopped and removed from this
        // activity's rows before the activity goes away.
        if (videoView != null) {
            videoView.onStop();
            ViewGroup vp = (ViewGroup) videoView.getParent();
            if (vp != null) {
                vp.removeView(videoView);
            }
        }
        if (homeKeyClickReceiver != null) {
            unregisterReceiver(homeKeyClickReceiver);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page opened with the same name in onResume.
        MobclickAgent.onPageEnd("微头条列表_"+headid);
        MobclickAgent.onPause(this);
        // A nonzero adapter start time means a video is being watched, so its elapsed time is
        // reported for the row at the adapter's play position.
        if (adapter != null) {
            if (adapter.getStartTime() != 0) {
                recordVideoTime(headlineList.get(adapter.getPlayPosition()).getId());
            }
        }


    }


    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("XIANJIWANGLOGMain", "onRestart");
        // The player resumes only after a Home or call leave and only if it is still attached; an
        // ordinary leave removed it in onStop.
        if (videoView != null) {
            if (!comeHomeBack) {
                if (videoView.getParent() != null) {
                    videoView.onResume();
                }
            }
        }
        comeHomeBack = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微头条列表_"+headid);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        appInBackground = false;

    }

    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        // Captured before videoView.onStop below, because that call changes the playing state.
        boolean playing = videoView != null && videoView.isPlaying();
        if (adapter != null) {
            // Tag 1 skips this block; playEvent sets tag 2 when it places the player. The player
            // is removed from its row only on an ordinary leave.
            if (adapter.getTag() != 1) {
                if (videoView != null) {
                    videoView.onStop();
                    ViewGroup vp = (ViewGroup) videoView.getParent();
                    if (vp != null) {
                        if (comeHomeBack) {

                            vp.removeView(videoView);
                        }

                    }
                }

            }

        }

        // On a Home or call leave the player is paused. If it was not playing before the stop, the
        // flag is reset, so onRestart will not resume it.
        if (!comeHomeBack) {
            if (videoView != null) {
                videoView.pause();
                if (!playing) {
                    comeHomeBack = true;
                }
            }
        }
    }


    /**
     * Moves the shared player into the rl_video container of the row named by the event and marks
     * the adapter tag as 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(HeadLinePlayEvent event) {

        int playItem = event.getPlayItem();
        if (recycler != null) {
            // findViewByPosition returns null for positions that are not laid out, and then
            // nothing happens.
            View view = recycler.getLayoutManager().findViewByPosition(playItem);

            if (view != null) {


                RelativeLayout rl_video = view.findViewById(R.id.rl_video);


                if (videoView != null) {
                    ViewGroup vp = (ViewGroup) videoView.getParent();
                    if (vp != null) {
                        vp.removeView(videoView);
                    }

                    if (rl_video != null) {
                        rl_video.addView(videoView);
                        adapter.setTag(2);
                    }

                }
            }

        }

    }

    /**
     * Type 1 updates follow state for every row with the event's media id, and type 2 updates
     * praise for rows whose id matches. Events with isForm 2 change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(RecommentEvent event) {
        Log.d("XIANJIWANGLOG", "RecommendFragment收到信息");
        int type = event.getType();
        String mediaid;

        if (type == 1) {
            mediaid = event.getMediaid();
            if (TextUtils.isEmpty(mediaid)) {
                return;
            }
            if (event.getIsForm() != 2) {
                for (RecommendListBean bean : headlineList) {
                    if (mediaid.equals(bean.getMedia_id())) {
                        // The bean gets the opposite of the event value: isFollow 1 sets
                        // ismdfollow to 0, and any other value sets it to 1.
                        if (event.getIsFollow() == 1) {
                            bean.setIsmdfollow(0);

                        } else {
                            bean.setIsmdfollow(1);
                        }


                    }
                }
                adapter.notifyDataSetChanged();

            }
        } else if (type == 2) {
            mediaid = event.getMediaid();
            if (TextUtils.isEmpty(mediaid)) {
                return;
            }

            if (event.getIsForm() != 2) {

                for (RecommendListBean bean : headlineList) {
                    if (mediaid.equals(bean.getId())) {
                        if (event.getIsPraise() == 1) {
                            bean.setIspraise(0);
                            // praise_count is stored as a string, so it is parsed, adjusted and
                            // turned back into text. Example: "5" becomes "4" when isPraise is 1
                            // and "6" otherwise.
                            bean.setPraise_count(Integer.parseInt(bean.getPraise_count()) - 1+"");

                        } else {
                            bean.setIspraise(1);
                            bean.setPraise_count(Integer.parseInt(bean.getPraise_count()) + 1+"");
                        }


                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An inner class, so it writes the activity's comeHomeBack and reads appInBackground directly.
     */
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        public String reasonKey = "reason";
        public String homeKeyValue = "homekey";

        private HomeKeyClickReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKeyValue)) {
                    // A Home press that arrives after onStop is ignored, so only a press that
                    // leaves a visible activity marks the leave.
                    if (!appInBackground) {
                        Log.i("XIANJIWANGLOGMain", "search主页键点击");
                        comeHomeBack = false;
                    }

                }
            }
        }
    }


    /**
     * 记录进入页面后首条微头条的停留时间
     */
    private void recordRedTime() {
        // Seconds from onCreate until index 0 scrolled off, by integer division: 12750 ms gives
        // 12.
        long leaveTime = System.currentTimeMillis();//当前时间

        long timeQuantum = leaveTime - enterTime;

        long seconds = timeQuantum / 1000;

        Log.i("XIANJIWANGLOG停留时长", seconds + "");

        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "3");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", headid);
        map.put("stay_time", seconds + "");

        // Fire-and-forget: the response is not used.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * Reports seconds since the adapter's start time for the given post id. It sends the same
     * fields as recordRedTime plus version and action "3".
     */
    private void recordVideoTime(String contentId) {
        long startTime = adapter.getStartTime();

        if (startTime != 0) {
            long endTime = System.currentTimeMillis();

            long timeQuantum = endTime - startTime;

            long seconds = timeQuantum / 1000;

            Log.i("XIANJIWANGLOG停留时长", seconds + "");

            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "3");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", contentId);
            map.put("stay_time", seconds + "");
            map.put("action", "3");
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, this) {
                @Override
                public void onResponse() {

                }
            });
        }
    }

}
