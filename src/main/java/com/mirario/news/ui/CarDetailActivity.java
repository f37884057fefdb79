/*
 * Shows one car brand's detail page: a header image with the brand name and description, a
 * two-column grid of recommended videos, and a paged list of content rows whose one shared video
 * player moves between rows. initView wires both lists, the scroll effects and paging, then
 * getCarDetail fetches carId-keyed data, with page 1 replacing both lists and later pages
 * appending content. The shared player is stopped and detached when its row scrolls away, and
 * re-attached to a row when a PlayViewEvent arrives. In onStop it is either paused or stopped
 * depending on comeHomeBack, which a home-key broadcast or PhoneCallEvent clears and onRestart or
 * onStop restores, so only interruptions resume playback.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.RecommendAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.BrandDetailBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.JudgeNestedScrollView;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_username)
    public TextView toolbarUsername;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.scroll_view)
    public JudgeNestedScrollView scrollView;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.tv_brand_name)
    public TextView tvBrandName;
    @BindView(R.id.tv_brand_desc)
    public TextView tvBrandDesc;
    @BindView(R.id.tv_look_detail)
    public TextView tvLookDetail;
    @BindView(R.id.recom_recy)
    public MyRecyclerView recomRecy;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.fl_root)
    public FrameLayout flRoot;

    /**
     * Filled after the first layout pass by the toolbar.post runnable; until then it is 0, so the
     * scroll listener compares view1's screen position against 0.
     */
    public int toolbarHeight = 0;
    /**
     * Never assigned in this class, so the header translation is simply the negative of mScrollY.
     */
    private int mOffset = 0;
    /**
     * Scroll distance clamped to the 170dp fade range; drives both the toolbar alpha and the
     * header offset.
     */
    private int mScrollY = 0;
    /**
     * Content page sent to the server; starts at 1 and only grows, on each load-more.
     */
    private int page = 1;

    /**
     * Brand tag read from the "CARID" extra; sent as adgo_cartag in the detail request and passed
     * to the share dialog.
     */
    private String carId;
    /**
     * True unless a home-key press or phone call interrupted playback; decides whether onStop
     * detaches the player or only pauses it, and whether onRestart resumes it.
     */
    private boolean comeHomeBack = true;
    /**
     * Backing list for the grid adapter; its contents are replaced only when page 1 arrives.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    /**
     * Backing list for the content adapter; cleared on page 1 and appended to on later pages.
     */
    private List<RecommendListBean> contentList = new ArrayList<>();

    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    private RecommendAdapter adapter;
    /**
     * One player instance, handed to RecommendAdapter and moved between row containers by this
     * activity.
     */
    private AliyunVodPlayerView videoView;
    private int brandNameHeight;
    /**
     * Last visible content position from the previous scroll event, used to notice the playing row
     * leaving the bottom.
     */
    private int _lastItemPosition;
    /**
     * Starts at -1 so the first onScrolled with any visible row takes the upward branch and
     * records real positions.
     */
    private int _firstItemPosition = -1;

    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    /**
     * Set in onStop and cleared in onStart so the receiver ignores home-key broadcasts that arrive
     * while the activity is already hidden.
     */
    private boolean appInBackground = false;
    /**
     * Null until the first response, which keeps the share button inert until then.
     */
    private ShareBean shareBean;
    /**
     * Brand name and HTML description are kept for the introduction screen opened from
     * tv_look_detail; both stay null until a response with brand details arrives.
     */
    private String title;
    private String detailHtml;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        carId = getIntent().getStringExtra("CARID");

        //使用网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(CarDetailActivity.this, 2);
        recomRecy.setLayoutManager(layoutManager);
        //设置间隔
        recomRecy.addItemDecoration(new SpaceItemDecoration(12));
        // Binds each recommendation's image and title; a click opens VideoPlayActivity with the id
        // taken from recomList at the clicked position.
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.layout_video_recom) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, RecommendListBean model, int position) {
                holder.setImageUrl(R.id.iv_recom, CarDetailActivity.this, model.getImageurl());
                holder.text(R.id.tv_title, model.getTitle());
            }
        };
        recomRecy.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Router.newIntent(CarDetailActivity.this)
                        .putString("ID", recomList.get(i).getId())
                        .to(VideoPlayActivity.class)
                        .launch();
            }
        });


        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request so the fetched page follows the last one
                // shown; false makes getCarDetail append rather than replace.
                page++;
                getCarDetail(false);
            }
        });
        // The same videoView is passed to RecommendAdapter below, so the adapter and this activity
        // act on one player.
        videoView = AliyunVodPlayerView.getInstance(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        // contentList is given to the adapter here; getCarDetail edits this list and then calls
        // notifyDataSetChanged.
        adapter = new RecommendAdapter(CarDetailActivity.this, contentList, flRoot, videoView, 3);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        //设置Item增加、移除动画
        recycler.setItemAnimator(new DefaultItemAnimator());
        //设置水平分割线
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        recycler.addItemDecoration(divider);
        recycler.setAdapter(adapter);

        // Heights are read in a posted runnable because views have no measured size yet while
        // initView runs.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbar.getHeight();
                brandNameHeight = tvBrandName.getMeasuredHeight();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Fade range of 170dp converted to pixels.
            private int h = DensityUtil.dp2px(170);
            // Black with its alpha byte masked off, so a computed alpha can be OR-ed into the top
            // byte.
            private int toolbarColor = ContextCompat.getColor(getApplicationContext(), R.color.black) & 0x00FFFFFF;

            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                view1.getLocationOnScreen(location);
                // Once view1's top on screen rises above the toolbar height, false is passed to
                // setNeedScroll; otherwise true.
                if (location[1] < toolbarHeight) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
                //获得tvBrandName距离屏幕顶部的距离
                int[] locationUser = new int[2];
                tvBrandName.getLocationOnScreen(locationUser);

                // The toolbar title appears once scrolled far enough past the brand name; with
                // brandNameHeight 60 and the name at screen y 300, it shows when scrollY exceeds
                // 430.
                if (scrollY - brandNameHeight > locationUser[1] + 70) {
                    toolbarUsername.setVisibility(View.VISIBLE);
                } else {
                    toolbarUsername.setVisibility(View.GONE);
                }

                // 改变 toolbar 的透明度并移动头图
                if (lastScrollY < h) {
                    // Runs only while the previous position was below h; clamping makes the
                    // crossing event land exactly on h, so the toolbar ends fully opaque and the
                    // header stops. Alpha is mScrollY*255/h in the top byte: with h of 510px and
                    // scrollY 255 it is 127.
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    toolbar.setBackgroundColor(toolbarColor | mScrollY * 255 / h << 24);
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }

                // Holds the clamped value when the branch ran, so once h is reached later events
                // skip the update until a position below h has been stored.
                lastScrollY = scrollY;

            }
        });


        // The first page is requested only after the listeners above are in place; true is
        // forwarded as isFrist to RequestCallBack.
        getCarDetail(true);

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
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //一屏最后一个item的position
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    //一屏第一个item的position
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // Direction comes from the previous edges: a larger first position means rows
                    // left the top, a smaller last position means rows left the bottom. If the row
                    // leaving is the playing one, the player is stopped, detached and its time
                    // reported; e.g. previous first 2, now 3, playing 2 removes the player. Edges
                    // update only when a branch runs.
                    if (_firstItemPosition < firstItemPosition) {//向上滚动
                        int playPosition = adapter.getPlayPosition();
                        //要滑出一屏的item等于播放中的item需要移除播放器
                        if (_firstItemPosition == playPosition && videoView != null) {
                            videoView.onStop();
                            //移除旧的父容器
                            ViewGroup parent = ((ViewGroup) videoView.getParent());
                            if (parent != null) {
                                parent.removeView(videoView);
                                // Stay time is reported only after the player was actually
                                // detached and the adapter holds a start time.
                                if (adapter != null && adapter.getStartTime() != 0) {
                                    recordVideoTime(contentList.get(playPosition).getId());
                                }
                            }
                        }
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                    } else if (_lastItemPosition > lastItemPosition) {//往下滚动
                        int playPosition = adapter.getPlayPosition();
                        //要滑出一屏的item等于播放中的item需要移除播放器
                        if (_lastItemPosition == playPosition && videoView != null) {
                            videoView.onStop();
                            //移除旧的父容器
                            ViewGroup parent = ((ViewGroup) videoView.getParent());
                            if (parent != null) {
                                parent.removeView(videoView);
                                if (adapter != null && adapter.getStartTime() != 0) {
                                    recordVideoTime(contentList.get(playPosition).getId());
                                }
                            }
                        }
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                    }
                }
            }
        });

        //注册广播HomeKeyClickReceiver
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        // Listens for the system-dialog close broadcast, which carries the "homekey" reason when
        // Home is pressed; it is unregistered in onDestroy.
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Builds the request from carId, page and the stored TOKEN and VERSION strings. On a non-null
     * response it stores share content, fills the header when brand details exist, reloads
     * recommendations on page 1, appends any content rows, then refreshes the content adapter.
     */
    private void getCarDetail(boolean isFrist) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("adgo_cartag", carId);
        map.put("page", page + "");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));

        Api.getApiService().getCarDetail(map).enqueue(new RequestCallBack<BrandDetailBean>(isFrist, CarDetailActivity.this, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    shareBean = data.getShare_content();
                    if (data.getBrand_details() != null) {
                        Glide.with(CarDetailActivity.this).asBitmap().load(data.getBrand_details().getBrand_image()).into(ivHeader);
                        tvBrandName.setText(data.getBrand_details().getBrand_name());
                        tvBrandDesc.setText(data.getBrand_details().getBrand_desc());
                        toolbarUsername.setText(data.getBrand_details().getBrand_name());
                        title = data.getBrand_details().getBrand_name();
                        detailHtml = data.getBrand_details().getBrand_desc_html();
                    }
                    // Checks page when the response arrives, so only the first page clears both
                    // lists; later pages append after the existing rows.
                    if (page == 1) {
                        contentList.clear();
                        recomList.clear();
                        recomList.addAll(data.getRecommend_videos());
                        mAdpater.refresh(recomList);
                    }
                    if (data.getContent_list() != null && data.getContent_list().size() > 0) {
                        contentList.addAll(data.getContent_list());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Back finishes through App, search opens SearchActivity, more opens sharing only once
     * shareBean has loaded, and look-detail passes title and detailHtml, which stay null until a
     * response fills them.
     */
    @OnClick({R.id.rl_back, R.id.iv_search, R.id.iv_more, R.id.tv_look_detail})
    public void carClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                //退出当前的activity
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_search:
                Router.newIntent(this)
                        .to(SearchActivity.class)
                        .launch();
                break;
            case R.id.iv_more:
                if (shareBean != null) {
                    // carId and content type "21" go with the share; "21" is also the content_type
                    // used when reporting stay time.
                    MyUtils.showCarShare(this, flRoot, shareBean.getShare_title(), shareBean.getShare_url(), shareBean.getShare_imgurl(), shareBean.getShare_details(),carId,"21");
                }
                break;
            case R.id.tv_look_detail:
                Router.newIntent(this)
                        .putString("NAME", title)
                        .putString("DETAIL", detailHtml)
                        .to(JianJieDetailActivity.class)
                        .launch();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        // Marks an interruption so onStop pauses the player instead of detaching it and onRestart
        // resumes it.
        comeHomeBack = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void horinontalBackEvent(PlayViewEvent event) {
        // Re-attaches the player to the row at playItem only when no search word is set and
        // viewForm is "3"; nothing happens if that row is not laid out, since findViewByPosition
        // then returns null.
        int playItem = event.getPlayItem();
        String searchWord = event.getSearchWord();
        String viewForm = event.getViewForm();
        /**非搜索状态下并且viewForm为"3"时*/
        if (TextUtils.isEmpty(searchWord) && "3".equals(viewForm)) {
            if (recycler != null) {
                View itemView = recycler.getLayoutManager().findViewByPosition(playItem);
                if (itemView != null) {
                    RelativeLayout rlVideo = itemView.findViewById(R.id.rl_video);
                    if (videoView != null) {
                        ViewGroup parent = ((ViewGroup) videoView.getParent());
                        if (parent != null) {
                            // The player must leave its old parent first, because addView throws
                            // for a view that already has a parent.
                            parent.removeView(videoView);
                        }
                        if (rlVideo != null) {
                            rlVideo.addView(videoView);
                            // Marks the adapter with form 2, which onStop reads back through
                            // getTag.
                            setFormHor(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * 销毁数据
     */
    @Override
    public void onDestroy() {
        // Unregisters EventBus and the receiver, then stops and detaches the player so it is not
        // left inside this activity's views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //销毁监听
        if (homeKeyClickReceiver != null) {
            unregisterReceiver(homeKeyClickReceiver);
        }
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = ((ViewGroup) videoView.getParent());
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
    }


    /**
     * 重新开始
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("XIANJIWANGLOGMain", "onRestart");
        // Resumes only after an interruption and only while the player is still attached; the flag
        // is then reset so later stops behave normally.
        if (videoView != null && !comeHomeBack && videoView.getParent() != null) {
            videoView.onResume();
        }
        comeHomeBack = true;
    }

    /**
     * 开始
     */
    @Override
    public void onStart() {
        super.onStart();
        appInBackground = false;
    }

    /**
     * 退到后台时停止或暂停播放器
     */
    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        Log.i("XIANJIWANGLOGMain", "onStop");
        // An adapter tag of 1 skips this step; any other tag stops and detaches the player when no
        // interruption was flagged.
        if (adapter.getTag() != 1) {
            if (comeHomeBack && videoView != null) {
                videoView.onStop();
                ViewGroup parent = ((ViewGroup) videoView.getParent());
                if (parent != null) {
                    parent.removeView(videoView);
                }
            }
        }
        // On a home-key or call interruption, the player is only paused. If it was not playing
        // before the pause, the flag is reset so onRestart will not resume it.
        if (!comeHomeBack && videoView != null) {
            boolean wasPlaying = videoView.isPlaying();
            videoView.pause();
            if (!wasPlaying) {
                comeHomeBack = true;
            }
        }
    }

    /**
     * 监听Home键点击
     */
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        public String SYSTEM_REASON = "reason";
        public String SYSTEM_HOME_KEY = "homekey";  //home key

        /**
         * Private constructor; the outer activity creates the one instance in initView.
         */
        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();  //"android.intent.action.CLOSE_SYSTEM_DIALOGS"
            // comeHomeBack is cleared only for the home-key reason and only while the activity is
            // still in the foreground.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY) && !appInBackground) {
                    //表示按了home键,程序到了后台
                    Log.i("XIANJIWANGLOGMain", "主页键点击");
                    comeHomeBack = false;
                }
            }
        }
    }

    private void setFormHor(int form) {
        // Stores the form value on the adapter for onStop to check.
        adapter.setTag(form);
    }

    /**
     * Reports viewing time for a content id in whole seconds by integer division: start 1000 ms
     * and stop 6500 ms gives 5. Nothing is sent when the adapter's start time is 0.
     */
    private void recordVideoTime(String id) {
        long startTime = adapter.getStartTime();//获取开始时间
        if (startTime != 0) {
            long stopTime = System.currentTimeMillis();
            long time = (stopTime - startTime) / 1000;
            Log.i("XIANJIWANGLOG停留时长", time + "");

            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "21");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", id);
            map.put("stay_time", time + "");
            map.put("action", "3");
            // The response is ignored; the empty onResponse makes this a one-way report.
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, CarDetailActivity.this) {
                @Override
                public void onResponse() {
                }
            });
        }
    }
}
