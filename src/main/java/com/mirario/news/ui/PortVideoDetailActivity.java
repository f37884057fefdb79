/*
 * Shows a shared video player full screen in its own activity. initData hides the system bars and
 * takes the player view stashed in SinglePlayerHolder. It moves that view from its old parent into
 * this layout at screen size, switches it to full mode and then resumes playback. The back key
 * goes through putBackInfo, which returns the player to small mode, posts a DetailHorEvent and
 * closes the activity.
 */
package com.mirario.news.ui;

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

public class PortVideoDetailActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Player view borrowed from SinglePlayerHolder. It is null when nothing was stashed, and the
     * layout then stays empty.
     */
    private AliyunVodPlayerView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_port_video_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is disabled, leaving the back key, which goes through putBackInfo, as the way
        // out.
        setSwipeBackEnable(false);
        fullScreen(this, true);
    }

    private void hideSystemUi() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // API 12–18 hides both bars without immersive mode. API 19 and up hides both bars with
        // sticky immersive mode.
        if (currentApiVersion > 11 && currentApiVersion < 19) {
            rlRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (currentApiVersion >= 19) {
            rlRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    |View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void initData() {
        hideSystemUi();
        videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance()
                .getStashedPlayerView();
        if (videoView != null) {
            // A view can have only one parent, so it is removed from wherever it was shown before
            // being added here.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            rlRoot.addView(videoView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            // Width and height are set to the screen size in pixels so the player fills the
            // layout.
            layoutParams.height = SystemUtil.getScreenHeightPx(this);
            layoutParams.width = SystemUtil.getScreenWidthPx(this);
            videoView.setLayoutParams(layoutParams);

            videoView.changeScreenMode(AliyunScreenMode.Full, true);
            videoView.setButtonVisible(true);
            videoView.setTitleBarCanShow(true);
        }
        // Playback resumes unless the player reports state 6; with no player, this block is
        // skipped.
        if (videoView != null && videoView.getPlayerState() != 6) {
            videoView.setAutoPlay(true);
            videoView.onResume();
            videoView.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the default handling does not also run, because
        // putBackInfo closes the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            putBackInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void putBackInfo() {
        // Orientation watching is stopped and small mode restored only while the player is still
        // in full mode.
        if (videoView != null && videoView.getScreenMode() == AliyunScreenMode.Full) {
            videoView.stopOrientationWatchDog();
            videoView.changeScreenMode(AliyunScreenMode.Small, true);
        }
        DetailHorEvent event = new DetailHorEvent();
        // A DetailHorEvent is posted on the default bus on every back press, whether or not a
        // player was present.
        EventBus.getDefault().post(event);
        App.getInstance().finishCurrentActivity();
    }

}
