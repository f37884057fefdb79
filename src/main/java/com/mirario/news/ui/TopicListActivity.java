/*
 * Shows one topic: a header with the topic's image, title, description, discussion count and host,
 * above a paged list of posts that can play video in one shared player view. initPage reads the
 * title from the intent and sets up the list, refresh layout and scroll effects. It then fires the
 * detail request and the first page request, and each load-more raises page and appends the next
 * page to headlineList. playEvent moves the player view into a tapped item. The flag comeHomeBack,
 * cleared by the Home-key receiver and by phone-call events, decides whether onStop detaches the
 * player or only pauses it so that onRestart can resume it.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.mirario.news.R;
import com.mirario.news.adapter.HeadLineAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VtopicDetailBean;
import com.mirario.news.event.HeadLinePlayEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.JudgeNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题列表
 */
 
public class TopicListActivity extends BaseActivity {
    @BindView(R.id.tv_topic_name)
    public TextView tvTopicName;
    @BindView(R.id.tv_talk_num)
    public TextView tvTalkNum;
    @BindView(R.id.tv_host)
    public TextView tvHost;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.scrollView)
    public JudgeNestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.toolbar_username)
    public TextView toolbarUsername;
    @BindView(R.id.buttonBarLayout)
    public ButtonBarLayout buttonBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.tv_topic_content)
    public TextView tvTopicContent;
    @BindView(R.id.fl_root)
    public FrameLayout flRoot;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Half of the refresh header's pull distance in pixels; it is combined with mScrollY to shift
     * the header image.
     */
    private int mOffset = 0;
    /**
     * Scroll position clamped to the range 0 to threshold (170dp in pixels); it drives the toolbar
     * fade and the header image offset.
     */
    private int mScrollY = 0;
    private AliyunVodPlayerView videoView;
    /**
     * True for an ordinary leave, so onStop stops and detaches the player. A Home press or a phone
     * call sets it false, so onStop only pauses the player and onRestart resumes it; onRestart
     * then sets it back to true.
     */
    private boolean comeHomeBack = true;
    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    /**
     * Watches the close-system-dialogs broadcast and marks the leave as a Home press when the
     * reason extra equals homeKeyValue; it is registered in initPage and unregistered in
     * onDestroy.
     */
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        public String reasonKey = "reason";
        public String homeKeyValue = "homekey";

        private HomeKeyClickReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKeyValue)){
                    // appInBackground is false only between onStart and onStop, so a broadcast
                    // that arrives after the activity stopped leaves the flag alone.
                    if (!appInBackground){
                        Log.i("NEWSAPPLOGMain","search主页键点击");
                        comeHomeBack = false;
                    }
                }
            }
        }
    }
    private String topicTitle;
    private int page = 1;
    private List<RecommendListBean> headlineList = new ArrayList<>();
    private HeadLineAdapter adapter;
    private boolean isLoadMore = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_list;
    }
    @Override
    public void initData() {
        initPage();
    }
    private void initPage() {
        // The first and last characters are dropped, e.g. "#Rain#" becomes "Rain"; an empty or
        // missing title is kept as is, and the result is sent as topictitle in both requests.
        topicTitle = getIntent().getStringExtra("TOPICTITLE");
        if (!TextUtils.isEmpty(topicTitle)){
            topicTitle = topicTitle.substring(1,topicTitle.length()-1);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh is off, so the list grows only through load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        recycler.setItemViewCacheSize(20);
        recycler.setFocusableInTouchMode(false);
        recycler.setFocusable(false);
        //设置布局管理器
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        //设置分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.microhead_divider));
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // One player view, built on the application context, is handed to the adapter and moved
        // between item containers by playEvent.
        videoView = AliyunVodPlayerView.getInstance(this.getApplicationContext());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested, and getTopicList's callback appends it to
                // headlineList.
                page++;
                getTopicList();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isLoadMore = true;
                getTopicList();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The header image moves by half the pull distance, less the current scroll. The
                // toolbar fades as the pull grows: percent 0.4 gives alpha 0.6, and any percent of
                // 1 or more gives 0.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });
        adapter = new HeadLineAdapter(this,headlineList,videoView,flRoot);
        recycler.setAdapter(adapter);
        getTopicDetails();
        getTopicList();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public int previousScrollY = 0;
            // Scroll distance over which the toolbar fades in and the header image stops following
            // the scroll.
            public int threshold = DensityUtil.dp2px(170);
            // White with its alpha byte cleared, so a computed alpha can be OR-ed into the top
            // byte.
            public int toolbarColor = ContextCompat.getColor(getApplicationContext(), R.color.app_white) & 0x00FFFFFF;
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                int headLocation = location[1];
                // Updates apply only when the previous call's position was below the threshold, so
                // past it the toolbar and header keep their final state.
                if (previousScrollY < threshold) {
                    scrollY = Math.min(threshold, scrollY);
                    mScrollY = scrollY>threshold?threshold:scrollY;
                    buttonBarLayout.setAlpha(1f*mScrollY/threshold);
                    // Example: with threshold 510 px and scrollY 255, the alpha byte is
                    // 255*255/510 = 127, so the background is 0x7FFFFFFF (half-transparent white)
                    // and the button bar alpha is 0.5.
                    toolbar.setBackgroundColor(((255 * mScrollY/threshold)<<24) | toolbarColor);
                    ivHeader.setTranslationY(mOffset-mScrollY);
                }
                // At the very top the arrow_left icon is shown; anywhere lower, back_normal is
                // shown.
                if (scrollY==0) {
                    ivBack.setImageResource(R.mipmap.arrow_left);
                }else {
                    ivBack.setImageResource(R.mipmap.back_normal);
                }
                previousScrollY = scrollY;
            }
        });
        // The title bar starts hidden and appears as the scroll listener raises its alpha.
        buttonBarLayout.setAlpha(0f);
        //监听键
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        //注册键
        registerReceiver(homeKeyClickReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
    /**
     * Requests the topic's details and fills the header views; nothing is shown if the response or
     * its background image URL is null.
     */
    private void getTopicDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin","2");
        map.put("topictitle",topicTitle);
        Api.getApiService().getVtopicDetails(map).enqueue(new RequestCallBack<VtopicDetailBean>() {
            @Override
            public void onResponse() {
                if (data!=null && data.getBackground_imgurl()!=null){
                    Glide.with(TopicListActivity.this)
                        .load(data.getBackground_imgurl())
                        .into(ivHeader);
                    tvTopicName.setText("#"+data.getTitle()+"#");
                    tvTopicContent.setText(data.getContent());
                    tvTalkNum.setText(data.getDiscuss_count());
                    tvHost.setText(data.getMedia_name());
                }
            }
        });
    }
    /**
     * Requests the current value of page for this topic and appends the posts it returns; callers
     * set page before calling.
     */
    private void getTopicList() {
        Map<String, String> map = new HashMap<>();
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin","2");
        map.put("topictitle",topicTitle);
        map.put("page",page+"");
        Api.getApiService().getTopicDetailList(map).enqueue(new RequestCallBack<List<RecommendListBean>>(true,this,refreshLayout){
            @Override
            public void onResponse() {
                if (data!=null){
                    // An empty page ends load-more. On the first page, an empty result also shows
                    // the blank view and a non-empty one hides it.
                    if (data.size()==0){
                        refreshLayout.finishLoadmoreWithNoMoreData();
                        isLoadMore = false;
                    }else {
                        isLoadMore = true;
                    }
                    if (page==1){
                        if (data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else {
                            rlBlank.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                    // Results are appended, never replaced, so each page adds to the posts already
                    // listed.
                    headlineList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; it must happen for playEvent and callEvent to be delivered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player and takes it out of its parent so it is not left inside this
        // activity's views.
        if (videoView!=null){
            videoView.onStop();
            ViewGroup parentView = (ViewGroup)videoView.getParent();
            if (parentView != null) parentView.removeView(videoView);
        }
        if (homeKeyClickReceiver!=null) unregisterReceiver(homeKeyClickReceiver);//取消注册home键监听
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent phoneCallEvent){
        comeHomeBack = false;
    }
    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("NEWSAPPLOGMain","onRestart");
        // Resumes only after a Home press or a call, and only if the player is still attached to a
        // view.
        if (videoView != null && !comeHomeBack && videoView.getParent()!=null) {
            videoView.onResume();//恢复播放
        }
        comeHomeBack = true;
    }
    /**
     * Read by the Home-key receiver; onStart clears it and onStop sets it.
     */
    private boolean appInBackground = false;
    @Override
    public void onStart() {
        super.onStart();
        appInBackground = false;

    }
    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        // On an ordinary leave, unless the adapter's tag is 1, the player is stopped and removed
        // from its container.
        if (adapter!=null && adapter.getTag()!=1){
            if (videoView!=null){
                if (comeHomeBack) videoView.onStop();
                ViewGroup parentView = (ViewGroup)videoView.getParent();
                if (parentView != null && comeHomeBack){
                    parentView.removeView(videoView);
                }
            }
        }
        // For home key or call: pause but stay attached. If the player was not playing before the
        // pause, the flag resets so onRestart will not resume.
        if (!comeHomeBack && videoView!=null){
            // Read before pause, because pausing ends playback and would make this always false.
            boolean wasPlaying = videoView.isPlaying();
            videoView.pause();
            if (!wasPlaying)comeHomeBack = true;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(HeadLinePlayEvent playEvent){
        int playItem = playEvent.getPlayItem();
        if (recycler!=null){
            View itemView = recycler.getLayoutManager().findViewByPosition(playItem);
            if (itemView !=null){
                RelativeLayout rlVideo = itemView.findViewById(R.id.rl_video);
                if (videoView!=null){
                    ViewGroup parentView = (ViewGroup)videoView.getParent();
                    // A view can have only one parent, so the player leaves its current container
                    // before addView.
                    if (parentView != null)parentView.removeView(videoView);
                    if (rlVideo!=null){
                        rlVideo.addView(videoView);
                        // Tag 2 marks that the player sits in an item; onStop compares the tag
                        // with 1.
                        adapter.setTag(2);
                    }
                }
            }
        }
    }
    @OnClick({R.id.rl_back})
    public void toClick(View view) {
        App.getInstance().finishCurrentActivity();
    }
}
