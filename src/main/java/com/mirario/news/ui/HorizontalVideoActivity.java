/*
 * Shows a player view that is already in use elsewhere in full screen: it takes the view from
 * SinglePlayerHolder and moves it into this screen's container rather than creating a new player.
 * initData detaches the stashed view from its old parent, sizes it to the screen and switches it
 * to full-screen mode. It then starts or resumes playback unless the player is in state 6. The
 * back key switches the view to small mode, posts a DetailHorEvent and closes the screen.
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
import com.mirario.news.event.DetailHorEvent;
import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class HorizontalVideoActivity extends BaseActivity {
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    private int form; // 页面来源
    private AliyunVodPlayerView videoView;

    /**
     * 隐藏
     */
    private void hideSystemUi(){
        // Flags depend on API level: 12 through 18 get fullscreen with hidden navigation, while 19
        // and above add sticky immersive mode so that bars shown by a swipe hide again; 11 and
        // below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            rlVideo.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19){
            rlVideo.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 返回
     */
    private void putBackInfo(){
        // 如果为全屏要将全屏改为小屏
        if (videoView.getScreenMode() == AliyunScreenMode.Full) {
            videoView.stopOrientationWatchDog();
            videoView.changeScreenMode(AliyunScreenMode.Small, true);
        }

        // The event carries no data; it only signals that this full-screen page is closing.
        DetailHorEvent detailHorEvent = new DetailHorEvent();
        EventBus.getDefault().post(detailHorEvent);
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void initData() {
        hideSystemUi();

        form = getIntent().getIntExtra("VIDEOFORM", 0);
        videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().getStashedPlayerView();

        if (videoView != null) {
            // A View can have only one parent, so it is removed from its current container first;
            // addView would throw otherwise.
            ViewGroup viewGroup = (ViewGroup) videoView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(videoView);
            }
            rlVideo.addView(videoView);
        } else {
            // No stashed player (the page was restored without the screen that handed it over):
            // there is nothing to show full screen.
            finish();
            return;
        }

        // The view is sized to the current screen width and height in pixels, as reported by
        // SystemUtil at this moment.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.height = SystemUtil.getScreenHeightPx(this);
        params.width = SystemUtil.getScreenWidthPx(this);
        videoView.setLayoutParams(params);

        // State 6 is handled apart from the others: setPlayStatus runs before the mode change, and
        // the autoplay, resume and start steps below are skipped.
        if (videoView.getPlayerState() == 6){
            videoView.setPlayStatus();
        }
        videoView.changeScreenMode(AliyunScreenMode.Full, true);
        videoView.startOrientationWatchDog();

        if (videoView != null && videoView.getPlayerState() != 6) {
            videoView.setAutoPlay(true);
            videoView.onResume();
            videoView.start();
        }
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_horizontal_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off BaseActivity's swipe-back, leaving the back key path through putBackInfo as
        // the way to leave this screen.
        setSwipeBackEnable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Portrait is requested before putBackInfo switches to small mode and finishes;
            // returning true consumes the key so the default back handling does not run as well.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            putBackInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
