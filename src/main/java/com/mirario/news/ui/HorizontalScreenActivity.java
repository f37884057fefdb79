/*
 * Plays one video full screen in landscape with the Aliyun VOD player view, and reports the
 * playback position when the user leaves or the video ends. initData reads the video id, cover,
 * start position and source type from the launching intent, switches the player to full screen and
 * installs the exit and completion listeners. It then calls getVideoData, whose callback passes
 * the returned credentials through launchVideo to startVideo, which seeks and sets the auth
 * source. Registering with EventBus in onCreate lets incoming VideoPlayEvent messages stop or
 * retry playback; onDestroy unregisters.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.entity.VideoPlayerBean;
import com.mirario.news.event.VideoCompletedEvent;
import com.mirario.news.event.VideoPlayEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：横屏播放
 */
public class HorizontalScreenActivity extends BaseActivity {
    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Source type read from VIDEOFORM, default 0; sent back as the type of the VideoPlayEvent
     * posted when the user leaves.
     */
    private int form; // 页面来源
    private String alivoid; // 视频vid
    private VideoAuthBean videoAuthBean; // 阿里云点播信息
    private VideoPlayerBean bean; // 视频详情信息
    /**
     * Start position from SEEKTO, default 0; startVideo applies it before setting the auth source.
     */
    private int seekTo; // 播放时间
    private String coverImage; // 视频封面

    /**
     * 获取VideoAuth
     */
    private void getVideoData(){
        // The request sends a fixed api_origin of "2", the stored token and version, and the video
        // id; the reply is parsed into a VideoAuthBean.
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("alivod_vid",alivoid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, this) {
            @Override
            public void onResponse() {
                // When the result is null nothing is started, and the player keeps only the setup
                // that initData gave it.
                if (data != null){
                    HorizontalScreenActivity.launchVideo(HorizontalScreenActivity.this, data,HorizontalScreenActivity.getAlivoid(HorizontalScreenActivity.this),HorizontalScreenActivity.this.videoView);
                }
            }
        });
    }

    public static int getForm(HorizontalScreenActivity activity) {
        return activity.form;
    }

    public static String getAlivoid(HorizontalScreenActivity activity) {
        return activity.alivoid;
    }

    /**
     * Static bridge that the anonymous callback uses to reach the private startVideo with the
     * credentials, the vid and this screen's player view.
     */
    public static void launchVideo(HorizontalScreenActivity activity, VideoAuthBean videoAuthBean, String alivoid, AliyunVodPlayerView videoView) {
        activity.startVideo(videoAuthBean,alivoid,videoView);
    }

    /**
     * 设置播放源播放视频
     */
    private void startVideo(VideoAuthBean videoAuthBean,String alivoid,AliyunVodPlayerView videoView){
        // VidAuth combines the region and play-auth token from the server reply with the video id.
        // It is handed to the player last, after autoplay, no looping and the seek position are
        // set.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(videoAuthBean.getRegion());
        vidAuth.setPlayAuth(videoAuthBean.getPlayAuth());
        vidAuth.setVid(alivoid);
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(true);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        videoView.seekTo(seekTo);
        videoView.setAuthInfo(vidAuth);
    }

    @Override
    public void initData() {
        alivoid = getIntent().getStringExtra("ALIVOID");
        coverImage = getIntent().getStringExtra("COVER");
        videoAuthBean = (VideoAuthBean) getIntent().getSerializableExtra("VIDEOAUTH");
        seekTo = getIntent().getIntExtra("SEEKTO",0);
        form = getIntent().getIntExtra("VIDEOFORM",0);
        bean = (VideoPlayerBean) getIntent().getSerializableExtra("VIDEOPLAY");

        // The immersive setup runs before the credential request, so the screen is already full
        // screen while the request is pending.
        videoView.hideSystemUI();

        if (!TextUtils.isEmpty(coverImage)){
            videoView.setCoverUrl(coverImage,this);
        }

        videoView.changeScreenMode(AliyunScreenMode.Full, true);
        videoView.startOrientationWatchDog();
        videoView.setButtonVisible(true);
        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
            @Override
            public void onButtonClick(int i) {
                VideoPlayEvent allClose = new VideoPlayEvent();
                allClose.setType(getForm(HorizontalScreenActivity.this));

                allClose.setSeekPosition((int)videoView.getCurrentPosition());
                EventBus.getDefault().post(allClose);
                App.getInstance().finishCurrentActivity();
            }
        });

        // At the natural end, posts a VideoCompletedEvent with the final position and closes;
        // unlike the exit path, it carries no source type.
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                VideoCompletedEvent completed = new VideoCompletedEvent();
                completed.setSeekPosition((int)videoView.getCurrentPosition());
                EventBus.getDefault().post(completed);
                App.getInstance().finishCurrentActivity();
            }
        });

        getVideoData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_horizontal_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Guarded because EventBus throws when an object that is already registered is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null){
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null){
            videoView.pause();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null){
            videoView.onStop();
        }
    }

    /**
     * Runs on the main thread because it acts on the player view; any event type other than the
     * two handled below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayEvent(VideoPlayEvent event){
        switch (event.getType()){
            // 电话来电需要停止视频
            case 10:
                if (videoView != null){
                    Log.i("NEWSLOGLAIDIAN", "来电通知");
                    videoView.onStop();
                }
                break;

            // 挂断电话需要让视频继续播放
            case 12:
                if (videoView != null){
                    Log.i("NEWSLOGLAIDIAN", "挂断电话");
                    videoView.reTry();
                }
                break;
        }
    }
}
