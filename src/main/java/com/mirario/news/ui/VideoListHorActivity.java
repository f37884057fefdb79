/*
 * Shows one shared AliyunVodPlayerView instance full screen by moving it from its current parent
 * into rlRoot. The intent extras say where the player came from. On Back the activity sets
 * portrait orientation, returns the player to small mode and posts an EventBus event carrying the
 * video position, then finishes. Which event is posted depends on viewSty. onDestroy sets sensor
 * portrait orientation again for any other exit.
 */
package com.mirario.news.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.HeadLinePlayEvent;
import com.mirario.news.event.HomePagePlayEvent;
import com.mirario.news.event.PlayViewEvent;

import org.greenrobot.eventbus.EventBus;

public class VideoListHorActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    private AliyunVodPlayerView videoView;
    /**
     * All three come from intent extras and default to 0. viewSty 0 posts PlayViewEvent, 1 posts
     * HeadLinePlayEvent, and any other value posts HomePagePlayEvent.
     */
    private int videoPosition,viewSty,formView;
    private String searchWord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list_hor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void initData() {
        hideSystemUi();
        videoPosition = getIntent().getIntExtra("VIDEOPOSITION", 0);
        formView = getIntent().getIntExtra("FORMVIEW", 0);
        viewSty = getIntent().getIntExtra("VIEWSTYLE",0);
        searchWord = getIntent().getStringExtra("SEARCHWORD");
        videoView = AliyunVodPlayerView.getInstance(this);  //播放器对象
        // A view can have only one parent, and addView throws IllegalStateException if the player
        // is still attached elsewhere, so it is detached first.
        ViewGroup vp = (ViewGroup) videoView.getParent();
        if (vp != null) {
            vp.removeView(videoView);
        }
        rlRoot.addView(videoView);
        // State 6 triggers setPlayStatus, and any other state turns on auto-play below, so exactly
        // one of the two runs.
        if (videoView.getPlayerState() == 6) {
            videoView.setPlayStatus();
        }
        // 显示按钮
        videoView.setButtonVisible(true);
        //显示返回键
        videoView.setTitleBarCanShow(true);
        // 全屏界面
        videoView.changeScreenMode(AliyunScreenMode.Full, true);
        // 播放
        if (videoView != null && videoView.getPlayerState() != 6) {
            videoView.setAutoPlay(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
    /**
     * 退出全屏，回传播放信息并关闭界面
     */
    private void putBackInfo() {
        // The orientation watcher is stopped before switching to small mode.
        videoView.stopOrientationWatchDog();
        //竖屏
        videoView.changeScreenMode(AliyunScreenMode.Small, true);
        videoView.setTitleBarCanShow(false);
        if (viewSty == 0) {
            PlayViewEvent playViewEvent = new PlayViewEvent();
            playViewEvent.setPlayItem(videoPosition);
            playViewEvent.setSearchWord(searchWord);
            // formView is sent as a string.
            playViewEvent.setViewForm(formView + "");
            EventBus.getDefault().post(playViewEvent);
        } else if (viewSty == 1) {
            HeadLinePlayEvent headLinePlayEvent = new HeadLinePlayEvent();
            headLinePlayEvent.setPlayItem(videoPosition);
            EventBus.getDefault().post(headLinePlayEvent);
        } else {
            HomePagePlayEvent homePagePlayEvent = new HomePagePlayEvent();
            homePagePlayEvent.setPlayItem(videoPosition);
            homePagePlayEvent.setViewStyle(viewSty);
            EventBus.getDefault().post(homePagePlayEvent);

        }
        //关闭界面
        App.getInstance().finishCurrentActivity();
    }

    /**
     * 隐藏SystemUi
     */
    private void hideSystemUi() {
        // API 12 to 18 hide the navigation and status bars. From API 19, IMMERSIVE_STICKY is added
        // as well, so a swipe shows the bars briefly and they hide again. API 11 and below get no
        // change.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            rlRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            rlRoot.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes Back, so putBackInfo posts the event and finishes the activity
        // instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            putBackInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
