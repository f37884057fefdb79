/*
 * Hosts the app's main screen: four tab pages in a pager that the user cannot swipe, one shared
 * video player view that is moved between list items, a menu for publishing content, city
 * selection by picker or location, a version check that can start an APK download, and cover-frame
 * extraction for a chosen video. The fields currentIndex, videoView, comeHomeBack and
 * appInBackground are shared state. Tab clicks, pager callbacks, lifecycle callbacks and EventBus
 * handlers all read or change them. onCreate registers the call listener, the home-key receiver
 * and EventBus, and initData builds the fragments. The stop and restart callbacks either detach
 * the player or pause and later resume it, depending on whether the home key or an incoming call
 * interrupted the screen. onDestroy releases everything that onCreate and getLocation set up.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VersionBean;
import com.mirario.news.event.HomeFragmentListener;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.event.VideoPlayEvent;
import com.mirario.news.fragment.main.DataFragment;
import com.mirario.news.fragment.main.ExChangeFragment;
import com.mirario.news.fragment.main.HomeFargment;
import com.mirario.news.fragment.main.MyFragment;
import com.mirario.news.fragment.main.VideoFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.DownApkUtil;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.NoScrollViewPager;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements View.OnClickListener so that every row of the publish popup built in
 * showReleaseDialog sends its clicks to onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    /**
     * The list order sets the pager positions: 0 home, 1 video, 2 data, 3 my. These match the
     * values of currentIndex and the tab ids handled in homeClick.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.mainboard)
    public View mainboard;
    @BindView(R.id.view1)
    public View view1;
    private NoScrollViewPager viewpager;
    private HomeFargment homeFragment;
    private VideoFragment videoFragment;
    private ExChangeFragment exChangeFragment;
    private DataFragment dataFragment;
    private MyFragment myFragment;
    /**
     * The pager position of the visible tab. Both homeClick and onPageSelected set it. onStop,
     * setFormHor and horinontalBackEvent only act on values 0 and 1, the pages that can hold the
     * player.
     */
    private int currentIndex = 0;
    /**
     * One player view from AliyunVodPlayerView.getInstance, given to both the home and video
     * fragments. It is added to and removed from list item containers, so before it moves it has
     * to be detached from its current parent.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Stays true for 2000 ms after the first back press, so that a second press inside that window
     * exits the app.
     */
    private boolean isExit = false;
    private CustomPopWindow mypop;
    /**
     * Makes the notification-permission check run only on the first focus gain. Later focus
     * changes after dialogs or other screens do not repeat it.
     */
    private boolean isFirst = true;
    /**
     * While this popup is non-null and showing, dispatchTouchEvent drops every touch on the
     * activity.
     */
    private CustomPopWindow updataPop;
    private File file;
    /**
     * The duration of the chosen video in whole seconds. startThread uses it to space the six
     * cover frames.
     */
    private int videoTime;
    /**
     * The path of the most recently chosen video. The frame thread compares its own copy against
     * this value before publishing its results.
     */
    private String videoUrl;
    private boolean isPlayComplete = false;

    /**
     * 用于判断是否来电
     */
    private TelephonyManager mTelephonyManager;
    /**
     * 通话监听
     */
    private PhoneStateListener listener = new PhoneStateListener() {
        // 通话状态改变时触发
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing clears comeHomeBack, so onStop pauses the player in place instead of
            // detaching it. It also posts a PhoneCallEvent so that subscribers can react to the
            // call. The idle and off-hook states only log.
            super.onCallStateChanged(state, incomingNumber);
            // 根据电话状态进行相应的操作
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断的状态
                    Log.i("XIANJIWANGLOGMain","挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电响铃的状态
                    Log.i("XIANJIWANGLOGMain","来电");
                    comeHomeBack = false;
                    EventBus.getDefault().post(new PhoneCallEvent());
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //通话的状态
                    Log.i("XIANJIWANGLOGMain","接听");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * True when the screen is left normally, in which case onStop stops and detaches the player. A
     * home-key press or an incoming call sets it false, so onStop only pauses and onRestart
     * resumes. onRestart always resets it to true.
     */
    private boolean comeHomeBack = true;
    /**
     * Kept as a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private HomeKeyClickReceiver homeKeyClickReceiver = null;


    //监听home键接收器
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        /**
         * Closing the system dialogs broadcasts an extra under this key. The value matched in
         * onReceive marks a home-key press, as opposed to other reasons such as the recent-apps
         * key.
         */
        public String SYSTEM_REASON = "reason";
        public String SYSTEM_HOME_REASON = "homekey";

        /**
         * The constructor is private, so only the enclosing activity creates the receiver.
         */
        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_REASON)) {
                    // Acts only while the activity is between onStart and onStop. A home broadcast
                    // that arrives after the app is already stopped therefore leaves comeHomeBack
                    // unchanged.
                    if (!appInBackground) {
                        Log.i("XIANJIWANGLOGMain","主页键点击");
                        comeHomeBack = false;
                    }
                }
            }
        }
    }


    /**
     * Set true in onStop and false in onStart. The home-key receiver reads it to ignore broadcasts
     * while the activity is stopped.
     */
    private boolean appInBackground = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the display on while this activity is in front, so that video playback is not cut
        // off by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Creates the WeChat API object, stores it on App.api for other screens to use, and
        // registers the app id with it.
        App.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        App.api.registerApp("YOUR_WECHAT_APP_ID");
        setSwipeBackEnable(false);
        fullScreen(this, true);
        // EventBus throws if the same subscriber registers twice, so registration is guarded. This
        // activity receives VideoPlayEvent and PlayViewEvent on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Despite its name, this only starts the call-state listener.
        registReceiver();
        //注册home广播
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Starts the version request at creation. A response with status "1" or "2" starts a
        // download right away.
        getApkVersion();
    }

    //show push dialog
    private void showOpenPushDialog() {
        // Inflated without a parent. The layout params set on the next lines supply its size and
        // its 25 px side margins.
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_push_item, null);
        final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(25, 0, 25, 0);
        view.setLayoutParams(param);

        // Shown centered over mainboard. The close icon dismisses the popup. The open button goes
        // to the settings screen and leaves the popup showing.
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create().showAtLocation(mainboard, Gravity.CENTER, 0, 0);

        ImageView ivCLose = view.findViewById(R.id.iv_close);
        TextView tvOpen = view.findViewById(R.id.tv_open);
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotificationSettings(MainActivity.this);
            }
        });
    }

    //check push notification
    private void checkNotification() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        // Asks whether this app may post notifications. If not, the prompt to enable them is
        // shown, provided the activity is not finishing, because a popup needs a live window.
        boolean isEnabled = notification.areNotificationsEnabled();
        Log.d("XIANJIWANGLOGPUSHOPEN", "" + isEnabled);
        if (!isEnabled && !isFinishing()) {
            showOpenPushDialog();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain rather than in onCreate, because showing a popup anchored
        // on mainboard needs that view attached to a window, which it is once the window has
        // focus.
        if (hasFocus) {
            if (isFirst) {
                checkNotification();
                isFirst = false;
            }
        }
    }

    /**
     * A static entry point so that the anonymous click listener in showOpenPushDialog can reach
     * the private gotoSetting.
     */
    public static void openNotificationSettings(MainActivity context) {
        context.gotoSetting();
    }

    /**
     * Picks the settings intent by OS level. API 26 and above open the app's notification settings
     * with EXTRA_APP_PACKAGE. API 21 to 25 open the same action with the "app_package" and
     * "app_uid" extras. Older versions fall back to the app details page, addressed by a package
     * URI.
     */
    private void gotoSetting() {
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//5.0以上到8.0以下
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {//5.0以下
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A static helper that opens the given URL in whatever app handles ACTION_VIEW. It works with
     * any Context.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the touch before any view sees it, which makes the update popup
        // modal over the whole activity.
        if (updataPop != null && updataPop.popIsShow()) {
            //不让点击
            return false;
        } else {
            //否则让点击
            return super.dispatchTouchEvent(ev);
        }
    }

    @OnClick({R.id.tab_index, R.id.tab_order, R.id.tab_client, R.id.tab_my})
    public void homeClick(View view) {
        // Tapping the tab that is already selected refreshes that page instead of switching to it.
        // For example, with currentIndex 1, tapping tab_order calls videoFragment.refreData(). The
        // "my" tab hides the top bar and its divider and passes false to fullScreen. The other
        // three tabs show them and pass true. setCurrentItem is called with smoothScroll false, so
        // pages jump without animation.
        switch (view.getId()) {
            case R.id.tab_index://home页
                if (currentIndex == 0) {
                    refreData(0);
                }
                rlTop.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                fullScreen(this, true);
                viewpager.setCurrentItem(0, false);
                currentIndex = 0;
                break;

            case R.id.tab_order://视频页
                if (currentIndex == 1) {
                    refreData(1);
                }
                rlTop.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                fullScreen(this, true);
                viewpager.setCurrentItem(1, false);
                currentIndex = 1;
                break;

            case R.id.tab_client://数据页
                if (currentIndex == 2) {
                    refreData(2);
                }
                fullScreen(this, true);
                rlTop.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(2, false);
                currentIndex = 2;
                break;

            case R.id.tab_my://我的页
                if (currentIndex == 3) {
                    refreData(3);
                }
                fullScreen(this, false);
                viewpager.setCurrentItem(3, false);
                rlTop.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                currentIndex = 3;
                break;
        }
    }

    /**
     * The null checks cover clicks that arrive before initData has created the fragments. Any
     * index outside 0 to 3 does nothing.
     */
    private void refreData(int index) {
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    homeFragment.refreshData();
                }
                break;

            case 1:
                if (videoFragment != null) {
                    videoFragment.refreData();
                }
                break;
            case 2:
                if (dataFragment != null) {
                    dataFragment.refreData();
                }
                break;

            case 3:
                if (myFragment != null) {
                    myFragment.refreData();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    private String area_id;
    private String area_name;

    @BindView(R.id.ll_release)
    public LinearLayout llRelease;

    @BindView(R.id.bottomBar)
    public BottomBar bottomBar;

    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;

    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @OnClick({R.id.rl_search, R.id.ll_release, R.id.rl_address})
    public void mainClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                // Assumes initData has already created homeFragment.
                int homePageCurrentIndex = homeFragment.getHomePageCurrentIndex();
                // SearchActivity reads HOMEINDEX as the detail screens send it (3 data, 4 result, 5 demand, 7/8 exhibition/meeting, 100 headline)
                homePageCurrentIndex = homePageCurrentIndex < 10 ? new int[]{0, 0, 2, 100, 4, 0, 3, 5, 7, 8}[homePageCurrentIndex] : 0;
                Router.newIntent(this)
                        .putInt("MAININDEX", currentIndex)
                        .putInt("HOMEINDEX", homePageCurrentIndex)
                        .to(SearchActivity.class)
                        .launch();
                // Stops and detaches the player so that the video does not keep playing behind the
                // search screen.
                stopPlay();
                break;

            case R.id.ll_release:
                showReleaseDialog();
                break;

            case R.id.rl_address:
                Intent intent = new Intent();
                intent.setClass(this, CitySelectedActivity.class);
                // Request code 241 is matched in onActivityResult, where the chosen city is read
                // back.
                startActivityForResult(intent, 241);
                break;
        }
    }

    /**
     * Returns only the home fragment, whichever tab is showing.
     */
    public Fragment getFragment() {
        return homeFragment;
    }

    public View getMainboard() {
        return mainboard;
    }

    /**
     * Builds the publish menu sliding up from the bottom. The popup is kept in mypop so that
     * onClick can dismiss it. Every row, including the hidden topic row, routes its clicks through
     * this activity's onClick.
     */
    private void showReleaseDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_release_item, null);
        LinearLayout weitoutiao = view.findViewById(R.id.ll_weitoutiao);
        LinearLayout write = view.findViewById(R.id.ll_write);
        LinearLayout video = view.findViewById(R.id.ll_release_video);
        LinearLayout question = view.findViewById(R.id.ll_question);
        LinearLayout sale = view.findViewById(R.id.ll_sale);
        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
        LinearLayout ll_growth = view.findViewById(R.id.ll_growth);
        RelativeLayout cancel = view.findViewById(R.id.rl_cancel);
        // The topic row is hidden, but its listener is still set below.
        ll_topic.setVisibility(View.GONE);//隐藏创建话题按钮

        mypop = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(view)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create().showAtLocation(mainboard, Gravity.BOTTOM, 0, 0);

        weitoutiao.setOnClickListener(this);
        write.setOnClickListener(this);
        video.setOnClickListener(this);
        question.setOnClickListener(this);
        sale.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_topic.setOnClickListener(this);
        ll_growth.setOnClickListener(this);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // When launched with an "ADVBEAN" extra, the activity opens that advertisement right away
        // through MyUtils.goToAdv.
        AdvBean bean = (AdvBean) intent.getSerializableExtra("ADVBEAN");
        if (bean != null) {
            MyUtils.goToAdv(bean, this);
        }
        //获取版本名
        String localVersionName = MyUtils.getLocalVersionName(this);
        if (!TextUtils.isEmpty(localVersionName)) {
            // The stored "VERSION" is sent as a request parameter by isRelease, isReleaseVideo and
            // getUserInfo. It is only overwritten when the local version name is non-empty.
            SPUtils.getInstance().put("VERSION", localVersionName);
        }
        getUserInfo();
        // Both the home and video fragments get this same player instance, which is why stopPlay
        // and the lifecycle callbacks can act on it from here.
        videoView = AliyunVodPlayerView.getInstance(this);
        viewpager = findViewById(R.id.viewpager);
        videoFragment = new VideoFragment(videoView);
        // The callback value chooses the action: 1 shows the city selector, 2 reloads the area
        // through refreshCarData, and any other value hides the city selector.
        homeFragment = new HomeFargment(videoView, new HomeFragmentListener() {
            @Override
            public void clickCar(int isCar) {
                if (isCar == 1) {//进入购车
                    rlAddress.setVisibility(View.VISIBLE);
                } else if (isCar == 2) {//刷新列表
                    refreshAddressData(MainActivity.this);
                } else {
                    rlAddress.setVisibility(View.GONE);
                }
            }
        });
        exChangeFragment = new ExChangeFragment();
        dataFragment = new DataFragment();
        myFragment = new MyFragment();
        // Turns off swiping, so pages change only through the tab clicks and setCurrentItem.
        viewpager.setNoScroll(true);
        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(videoFragment);
        fragments.add(dataFragment);
        fragments.add(myFragment);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {

            }
        });
        IndicateAdapter adapter = new IndicateAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // With the limit equal to the page count (4), every page stays alive. The fragment methods
        // called from this activity then always have created views behind them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex and the bottom bar in step with the pager whenever the page
                // changes.
                currentIndex = i;
                if (bottomBar != null) {
                    bottomBar.selectTabAtPosition(i, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // When playback ends, the player's play status is updated and its screen mode is read.
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                getVideoView(MainActivity.this).setPlayStatus();
                getVideoView(MainActivity.this).getScreenMode();
            }
        });
        videoView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {


            @Override
            public void onPlayBtnClick(int playState) {
                // A play state value of 6 restarts playback from the beginning. Any other state
                // toggles between play and pause through switchPlayerState.
                if (playState == 6) {
                    getVideoView(MainActivity.this).rePlay();
                } else {
                    getVideoView(MainActivity.this).switchPlayerState();
                }
            }
        });
    }

    private String advName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 123 is the video picker started from isReleaseVideo. TIME arrives in milliseconds
        // and is reduced to whole seconds, so 95000 becomes 95. The old cover list is cleared,
        // frame extraction starts, and the release screen opens at once while the covers are still
        // being made.
        if (resultCode == RESULT_OK && requestCode == 123) {
            if (data != null) {
                IndicatorCache.getInstance().setCoverList(null);
                videoUrl = data.getStringExtra("PATH");
                videoTime = (int) (data.getLongExtra("TIME", 0) / 1000);
                startThread();
                Router.newIntent(this)
                        .putString("VIDEOURL", videoUrl)
                        .to(ReleaseVideoActivity.class)
                        .launch();
            }
        } else if (requestCode == 241 && data != null) {
            String cityName = data.getStringExtra("CITYNAME");
            String cityId = data.getStringExtra("CITYID");
            tvAddress.setText(cityName);
            area_name = cityName;
            if (!TextUtils.isEmpty(cityId)) {
                area_id = cityId;
            } else {
                area_id = "";
            }
            SPUtils.getInstance().put("AREAID", area_id);
            refreshList(area_id);
            SPUtils.getInstance().put("AREANAME", cityName);
        }else if (requestCode == 2){
            if (resultCode == RESULT_OK && data != null){
                IndicatorCache.getInstance().setCoverList(null);
                videoUrl = MyUtils.getRealPathFromURI(data.getData(),this);
                Log.d("XIANJIWANGLOG","videoUrl ="+videoUrl);
                videoTime = getLocalVideoDuration(videoUrl);

            }
        }
    }

    //获取本地视频播放时长
    public static int getLocalVideoDuration(String videoPath) {
        int second = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath); //path是本地视频文件的路径
            second = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return second;
    }

    private void startThread() {
        // Copies the path and duration into finals so the worker thread keeps the values from the
        // moment it started, even if a new selection replaces the fields.
        final String url = videoUrl;
        final int time = videoTime;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With a duration of zero or less the thread does nothing, so no cover list is
                // published and the loading dialog is left as it is.
                if (time > 0) {
                    final List<Bitmap> frameList = new ArrayList<>();
                    // The step is one sixth of the duration, rounded to three decimals. For 95
                    // seconds the step is 15.833, so frames are taken at 0, 15.833 and so on up to
                    // 79.165 seconds. The time is scaled by one million because getFrameAtTime
                    // takes microseconds, so frame 1 is requested at 15833000.
                    double end_time = new BigDecimal(time).divide(new BigDecimal(6), 3, RoundingMode.HALF_UP).doubleValue();
                    for (int i = 0; i < 6; i++) {
                        Bitmap bitmap = createThumbnail(MainActivity.this, i, url, new Double(1000 * 1000 * end_time * i).longValue());
                        Log.d("XIANJIWANGLOGFRAME",String.valueOf(bitmap) +"videoTime ="+time+",i ="+i);
                        // Frames that cannot be read are skipped, so the published list can hold
                        // fewer than six bitmaps.
                        if (bitmap != null) {
                            frameList.add(bitmap);
                        }
                        // After the sixth attempt the loading dialog is dismissed and the list is
                        // handed to the UI thread.
                        if (i == 5) {
                            dismissLoadingDialog(MainActivity.this);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Publishes only if no newer video was chosen in the meantime,
                                    // so an older thread cannot overwrite the covers of a newer
                                    // selection.
                                    if (TextUtils.equals(url, videoUrl))
                                        IndicatorCache.getInstance().setCoverList(frameList);
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        // Each row closes the popup first. The rows that open publishing screens stop the player
        // before leaving. The short-post and video rows first ask the server whether the user may
        // publish.
        switch (view.getId()) {
            case R.id.rl_cancel:
                mypop.dissmiss();
                break;

            case R.id.ll_weitoutiao:
                mypop.dissmiss();
                stopPlay();
                isRelease();
                break;

            case R.id.ll_write:
                mypop.dissmiss();
                Router.newIntent(this).to(ReleaseAssoyActivity.class).launch();
                stopPlay();
                break;

            case R.id.ll_release_video:
                mypop.dissmiss();
                stopPlay();
                isReleaseVideo();
                break;

            case R.id.ll_topic:
                mypop.dissmiss();
                Router.newIntent(this).to(CreateTopicActivity.class).launch();
                break;
            case R.id.ll_growth:
                mypop.dissmiss();
                Router.newIntent(this).to(GrowthExchangeActivity.class).launch();
                break;

            case R.id.ll_question:
                mypop.dissmiss();
                Router.newIntent(this).to(QuestionActivity.class).launch();
                stopPlay();
                break;

            case R.id.ll_sale:
                mypop.dissmiss();
                Router.newIntent(this).to(ReleaseDataActivity.class).launch();
                stopPlay();
                break;
        }
    }


    /**
     * Sends the stored token and version to the server. Status 1 opens the short-post editor, and
     * any other status shows the server's message when there is one. A null result does nothing.
     */
    private void isRelease() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        Api.getApiService().isReleaseTT(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                if (result != null) {
                    if (result.status == 1) {
                        Router.newIntent(MainActivity.this).to(ReleaseTouTiaoActivity.class).launch();
                    } else {
                        if (!TextUtils.isEmpty(result.msg)) {
                            ToastUtil.shortShow(result.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * On status 1, asks for the storage permission group and then opens the video picker with
     * request code 123, whose result onActivityResult handles. A denied permission does nothing.
     * Any other status shows the server's message when it is non-empty.
     */
    private void isReleaseVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        Api.getApiService().isReleaseVideo(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                if (result != null) {
                    if (result.status == 1) {
                        PermissionManager.permission(MainActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(MainActivity.this, VideoSelectedActivity.class);
                                        MainActivity.this.startActivityForResult(intent, 123);
                                    }

                                    @Override
                                    public void onDenied() {
                                    }
                                }, "android.permission-group.STORAGE");
                    } else {
                        if (!TextUtils.isEmpty(result.msg)) {
                            ToastUtil.shortShow(result.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Created anew by each getLocation call, with any previous client destroyed first. onDestroy
     * releases the last one.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // On success, every "市" character is removed from the city name before it is shown and
            // saved as AREANAME. Locating then stops and the home list refreshes with an empty
            // area id. On failure, an error text is shown and the list still refreshes with an
            // empty id, so the home list always reloads either way.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    setAreaName(MainActivity.this, aMapLocation.getCity().replace("市", ""));
                    tvAddress.setText(aMapLocation.getCity().replace("市", ""));
                    SPUtils.getInstance().put("AREANAME", getAreaName(MainActivity.this));
                    mLocationClient.stopLocation();
                    refreshHomeList(MainActivity.this, "");
                } else {
                    Log.e("高德地图", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    tvAddress.setText("定位失败，请重新定位");
                    refreshHomeList(MainActivity.this, "");
                }
            }
        }
    };

    private void getLocation() {
        try {
            // The SDK's privacy consent and display flags are set before the client is created.
            AMapLocationClient.updatePrivacyAgree(this.getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(this.getApplicationContext(), true, true);
            // Destroys any earlier client so that repeated calls do not leave two clients running.
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * The current page's view tag matters only for pages 0 and 1. Other pages leave the tag at 0.
     * With tag 1 on a normal exit the player is left alone. Otherwise a normal exit stops and
     * detaches it. After a home-key press or a call, the player is only paused. If it was already
     * paused, comeHomeBack is reset to true so that onRestart does not resume it. For example,
     * home pressed while playing leads to a pause and then a resume on return.
     */
    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        Log.i("XIANJIWANGLOGMain", "onStop");
        int tag = 0;
        if (currentIndex == 0) {
            tag = homeFragment.getViewTag();
        } else if (currentIndex == 1) {
            tag = videoFragment.getViewTag();
        }

        if (tag == 1) {

        } else {
            if (comeHomeBack) {
                if (videoView != null) {
                    videoView.onStop();
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                }
            }
        }

        if (!comeHomeBack) {
            if (videoView != null) {
                boolean wasPlaying = videoView.isPlaying();
                videoView.pause();
                if (!wasPlaying) {
                    comeHomeBack = true;
                }
            }
        }
    }

    /**
     * Stops playback and removes the player from its current container. The same instance can be
     * added to another container later.
     */
    public void stopPlay() {
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("XIANJIWANGLOGMain", "onRestart");
        // Resumes only when the last stop was an interruption and the player is still attached,
        // that is, when onStop paused it instead of detaching it.
        if (videoView != null && !comeHomeBack) {
            if (videoView.getParent() != null) {
                videoView.onResume();
            }
        }
        comeHomeBack = true;
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before super. EventBus, the home receiver, the call listener and
        // the location client are released after it.
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //注销home广播
        unregisterReceiver(homeKeyClickReceiver);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE unregisters the call listener that telephony() set up.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and handled as a double press to exit, so it never
        // reaches the default handler that would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.i("XIANJIWANGLOGMain", "HOME键");
            // A home key delivered here marks an interruption in the same way as the home
            // broadcast, so onStop pauses instead of detaching.
            comeHomeBack = false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The only receiver-like setup done here is the call-state listener.
     */
    private void registReceiver() {
        telephony();
    }

    //来电监听
    private void telephony(){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // 设置一个监听器
        if (telephonyManager != null) {
            try {
                // Any exception from listen is swallowed. Call detection then stays off, and
                // onStop never sees a call interruption.
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Delegates to the home fragment, so this must not be called before initData.
     */
    public void setViewpagerItem(int tag) {
        homeFragment.setViewPagerItem(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume and pause to Umeng analytics so that it can track the session.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.i("XIANJIWANGLOGMain", "onPause");
    }


    /**
     * For example, presses at 0 ms and 1500 ms exit the app, while presses at 0 ms and 2500 ms
     * just show the toast again. The timer resets the flag on its own thread, and each first press
     * creates a new Timer.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            App.getInstance().finishAllActivity();
        }
    }


    /**
     * 获取软件本身版本信息
     */
    private void getApkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("version", MyUtils.getLocalVersionName(this));
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // App statuses "1" and "2" both start a download of app_down_url. Any other status, and a
        // failed request, change nothing on screen.
        Api.getApiService().getAppVersion(map).enqueue(new RequestCallBack<VersionBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    if ("1".equals(data.getApp_status())) {
                        startApkDownload(MainActivity.this, data.getApp_down_url());
                    } else if ("2".equals(data.getApp_status())) {
                        startApkDownload(MainActivity.this, data.getApp_down_url());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * A static entry point so that the anonymous callback can reach the private download method.
     */
    public static void startApkDownload(MainActivity context, final String versionLink) {
        context.goToDownloadApk(versionLink);
    }


    private void goToDownloadApk(String url) {
        // The URL must be non-empty and contain "http", so addresses with an https scheme pass as
        // well. Otherwise a toast reports that the download address is invalid.
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            DownApkUtil apkUtil = new DownApkUtil(this, url);
            apkUtil.startDownApk();

        } else {
            ToastUtil.shortShow("下载地址无效");
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation. Layout and player handling are unaffected here.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            System.out.println("现在是横屏");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            System.out.println("现在是竖屏");
        }

    }

    private LoadingDialog dialog;

    private void showDialog() {
        // Creates a new dialog on each call and makes it non-cancelable, so the user cannot
        // dismiss it with back.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The static form lets the frame-extraction thread close the dialog at the end of its loop.
     */
    public static void dismissLoadingDialog(MainActivity activity) {
        activity.dismissDialog();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        String token = SPUtils.getInstance().getString("TOKEN");
        map.put("token", token);
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // Caches the returned user under "USERINFO". A null response leaves the cached user
        // unchanged.
        Api.getApiService().getUserInfo(map).enqueue(new RequestCallBack<UserBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    SPUtils.getInstance().putObject("USERINFO", data);
                }
            }
        });
    }

    private void refreshCarData() {
        // A saved area id shows the saved name and refreshes straight away. With no id, the app
        // asks for the location permission. Granting it starts a one-shot fix whose listener
        // refreshes the list. Denying it refreshes with the area id just read, which is empty.
        area_id = SPUtils.getInstance().getString("AREAID");
        area_name = SPUtils.getInstance().getString("AREANAME");
        if (TextUtils.isEmpty(area_id)) {
            PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            getLocation();
                        }

                        @Override
                        public void onDenied() {
                            refreshHomeList(MainActivity.this, getAreaId(MainActivity.this));
                        }
                    }, "android.permission-group.LOCATION");
        } else {
            tvAddress.setText(area_name);
            refreshList(area_id);
        }
    }


    public static void refreshAddressData(MainActivity activity) {
        activity.refreshCarData();
    }

    private void refreshList(String area_id) {
        // Sends the given id together with the current area_name field, so the name should be set
        // before this is called.
        homeFragment.setRefresh(area_id, area_name);
    }

    public static String getAreaName(MainActivity activity) {
        return activity.area_name;
    }

    /**
     * Returns the stored name so callers can chain on it.
     */
    public static String setAreaName(MainActivity activity, String areaName) {
        activity.area_name = areaName;
        return areaName;
    }

    public static void requestLocation(MainActivity activity) {
        activity.getLocation();
    }

    public static String getAreaId(MainActivity activity) {
        return activity.area_id;
    }

    public static void refreshHomeList(MainActivity activity, String areaId) {
        activity.refreshList(areaId);
    }

    /**
     * A static accessor used by the player listeners set up in initData.
     */
    public static AliyunVodPlayerView getVideoView(MainActivity activity) {
        return activity.videoView;
    }

    public static Bitmap createThumbnail(MainActivity activity, int index, String url, long millis) {
        return activity.createVideoThumbnail(index, url, millis);
    }

    private Bitmap createVideoThumbnail(int index, String url, long millis) {

        // OPTION_CLOSEST_SYNC returns the key frame nearest the requested time, so two nearby
        // times can return the same picture. A runtime failure on a path that cannot be read or
        // decoded returns null. The retriever is released either way.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            return retriever.getFrameAtTime(millis, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayEvent(VideoPlayEvent play) {
        // Seeks to the position carried by the event before starting, so playback continues from
        // where the other screen left off. Nothing happens if no player exists.
        int currentSeekPosition = play.getSeekPosition();
        int type = play.getType();
        if (videoView != null) {
            videoView.seekTo(currentSeekPosition);
            videoView.start();
        }
    }

    //横竖屏视屏播放切换
    private void setFormHor(int viewTag) {
        if (currentIndex == 0) {
            homeFragment.setViewTag(viewTag);
        } else if (currentIndex == 1) {
            videoFragment.setViewTag(viewTag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void horinontalBackEvent(PlayViewEvent playViewEvent) {
        int playItem = playViewEvent.getPlayItem();
        String searchWord = playViewEvent.getSearchWord();
        String viewForm = playViewEvent.getViewForm();
        // Handles only a return from landscape that carries no search word and has viewForm "1".
        // The player goes back into the video container of the list item at playItem on the
        // current page. If that item is not laid out, for example because it was scrolled away,
        // findViewByPosition returns null and nothing moves. The player is removed from its old
        // parent first, because a view can have only one parent. After the move the page's tag is
        // set to 2.
        if (TextUtils.isEmpty(searchWord) && "1".equals(viewForm)) {
            //从横屏返回竖屏
            RecyclerView recyclerView = null;
            if (currentIndex == 0) {
                recyclerView = homeFragment.getPlayRecycler();
            } else if (currentIndex == 1) {
                recyclerView = videoFragment.getRecycler();
            }
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View itemView = layoutManager.findViewByPosition(playItem);
                if (itemView != null) {
                    RelativeLayout rlVideo = itemView.findViewById(R.id.rl_video);
                    if (videoView != null) {
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if (parent != null) {
                            parent.removeView(videoView);
                        }
                        if (rlVideo != null) {
                            rlVideo.addView(videoView);
                            setFormHor(2);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the background flag so that home-key broadcasts count again. It also fetches the
        // player instance again if the field is null.
        appInBackground = false;
        Log.i("XIANJIWANGLOGMain", "onStart");
        if (videoView == null) {
            videoView = AliyunVodPlayerView.getInstance(this);
        }
    }

}
