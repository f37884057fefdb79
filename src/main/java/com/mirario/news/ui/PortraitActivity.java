/*
 * Plays one video in a full-width portrait player, using the video id, cover, content id, start
 * position and content type taken from the launching Intent. initData sizes the player, then
 * getVideoData asks the API for a play auth, and startVideo gives that auth to the player with
 * auto-play on. startVideoTime is set when the auth arrives. On each pause recordVideoTime posts
 * the seconds watched since then. EventBus registration in onCreate and unregistration in
 * onDestroy bracket the videoPlayEvent handler, which stops or retries playback.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.VideoPlayEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：竖屏视频播放
 */

public class PortraitActivity extends BaseActivity {

    /**
     * Set by the binding constructor and cleared to null by unbind, so the lifecycle methods below
     * check it for null before using it.
     */
    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView;//视频播放控件
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    private String alivoid;//视频id
    private String coverImage;//封面图
    private String productId;//内容id
    private String type;
    /**
     * Zero means no play auth has arrived yet: recordVideoTime reports nothing and onResume leaves
     * it unchanged while it is zero.
     */
    private long startVideoTime = 0;//视频开始播放时间戳
    /**
     * Defaults to 0 when the SEEKTO extra is absent, and is applied in startVideo before the
     * source is set.
     */
    private int seekTo;//播放初始位置
    /**
     * Sent as content_type in the stay-time report, and defaults to 0 when the VIDEOFORM extra is
     * missing.
     */
    private int form;//上报停留时长时的内容类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_portrait;
    }

    @Override
    public void initData() {
        videoView.hideSystemUI();
        // Missing string extras come back as null, and alivoid is put into the auth request as it
        // is.
        alivoid = getIntent().getStringExtra("ALIVOID");
        coverImage = getIntent().getStringExtra("COVER");
        productId = getIntent().getStringExtra("PRODUCTID");
        type = getIntent().getStringExtra("TYPE");
        seekTo = getIntent().getIntExtra("SEEKTO", 0);
        form = getIntent().getIntExtra("VIDEOFORM", 0);
        videoView.changeScreenButton();
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        //宽为屏幕宽度，宽高比为 9:16
        imageParams.width = SystemUtil.getScreenWidthPx(this);
        // Integer division happens before the multiply, so a 1080 px width gives 1080 / 9 = 120,
        // then 120 * 16 = 1920 px, and a 1081 px width also gives 1920.
        int videoHeight = SystemUtil.getScreenWidthPx(this) / 9 * 16;
        imageParams.height = videoHeight;
        videoView.setLayoutParams(imageParams);
        // The cover is set only when the COVER extra is non-empty, and the player's own default
        // shows otherwise.
        if (!TextUtils.isEmpty(coverImage)) {
            videoView.setCoverUrl(coverImage, this);
        }
        //获取视频授权播放密钥
        getVideoData();
        // Every button the player reports closes the page, whatever the value of what.
        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
            @Override
            public void onButtonClick(int what) {
                //点击按钮 关闭当前页面
                App.getInstance().finishCurrentActivity();
            }
        });
        // Setting circle play to false in startVideo lets this fire once playback ends, and it
        // then closes the page.
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //视频防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        // EventBus throws if a subscriber registers twice, so registration happens only when it is
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 页面关闭 回收video资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
        // Pairs with the registration in onCreate, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        // This runs on every pause, so one visit posts one report per pause, each measured from
        // the start time or the last resume.
        recordVideoTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After playback has started, each resume restarts the timer. A pause at 70,000 ms and a
        // resume at 90,000 ms mean the 20 s in the background are not counted.
        if (startVideoTime != 0) {
            startVideoTime = System.currentTimeMillis();
        }
    }

    @OnClick({R.id.rl_back})
    public void porClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    /**
     * Sends the stored token and version with the video id, and on success passes the returned
     * region and play auth to startVideo.
     */
    private void getVideoData() {
        HashMap<String, String> paraMap = new HashMap();
        paraMap.put("api_origin", "2");
        paraMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        paraMap.put("version", SPUtils.getInstance().getString("VERSION"));
        paraMap.put("alivod_vid", alivoid);
        Api.getApiService().getAliyunVideoData(paraMap).enqueue(new RequestCallBack<VideoAuthBean>(false, this) {
            @Override
            public void onResponse() {
                // The timer starts only when auth data arrives, so a failed or empty response
                // leaves startVideoTime at 0 and no stay time is ever reported.
                if (data != null) {
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data, alivoid, videoView);
                }
            }
        });
    }

    private void recordVideoTime() {
        if (startVideoTime == 0) {
            return;
        }
        // Elapsed time is truncated to whole seconds: a start at 10,000 ms and a pause at 75,500
        // ms give 65,500 / 1000 = 65.
        long duration = ((System.currentTimeMillis() - startVideoTime) / 1000);
        Log.i("APPLOG停留时长", duration + "");
        HashMap<String, String> paraMap = new HashMap();
        paraMap.put("api_origin", "2");
        paraMap.put("content_type", form + "");
        paraMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        paraMap.put("version", SPUtils.getInstance().getString("VERSION"));
        paraMap.put("content_id", productId);
        paraMap.put("stay_time", duration + "");
        paraMap.put("action", "3");
        // The response is ignored, so a failed report is not retried.
        Api.getApiService().postStayTime(paraMap).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    //用授权信息设置播放源并播放
    private void startVideo(VideoAuthBean videoAuthBean, String vid, AliyunVodPlayerView videoView) {
        // Region and play auth come from the server response, and the vid comes from the Intent
        // extra.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(videoAuthBean.getRegion());//设置point节点
        vidAuth.setPlayAuth(videoAuthBean.getPlayAuth());
        vidAuth.setVid(vid);
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);//播放完之后是否循环播放
        // The start position is set before setAuthInfo, so it is already in place when auto-play
        // begins on the new source.
        videoView.seekTo(seekTo);//设置播放初始位置
        videoView.setAuthInfo(vidAuth);//设置播放源
    }

    /**
     * Delivered on the main thread, so the player calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayEvent(VideoPlayEvent event) {
        int eventType = event.getType();
        // Type 10 stops the player, type 12 calls reTry, and any other type is ignored.
        if (eventType == 10) {
            //来电 暂停播放
            if (videoView != null) {
                Log.i("APPLOGLAIDIAN", "来电通知");
                videoView.onStop();
            }
        } else if (eventType == 12 && videoView != null) {
            //挂断电话 恢复播放
            Log.i("APPLOGLAIDIAN", "挂断电话");
            videoView.reTry();
        }
    }
}
