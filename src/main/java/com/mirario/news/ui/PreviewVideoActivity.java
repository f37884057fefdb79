/*
 * Previews a video from a direct URL, a video id, or both, as given in the Intent. A non-empty URL
 * is set as a local source at once. A non-empty id starts an auth request whose response is later
 * set as the source through setAuthInfo. The player pauses in onPause, stops in onStop, and is
 * released in onDestroy. The close area finishes the page.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;

public class PreviewVideoActivity extends BaseActivity {

    @BindView(R.id.ali_video_play)
    public AliyunVodPlayerView aliVideoPlay;
    @BindView(R.id.rl_close)
    public RelativeLayout rlClose;
    /**
     * Taken from the VIDEOURL extra, and may be null or empty.
     */
    private String videoUrl;
    /**
     * Taken from the ALIVID extra. When it is empty, no auth request is made.
     */
    private String aliVid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_video;
    }

    @Override
    public void initData() {
        videoUrl = getIntent().getStringExtra("VIDEOURL");
        aliVid = getIntent().getStringExtra("ALIVID");
        aliVideoPlay.setButtonVisible(false);//隐藏按钮
        // Only a non-empty URL becomes a UrlSource, so with both extras empty nothing is given to
        // the player.
        if (!TextUtils.isEmpty(videoUrl)) {
            UrlSource urlSource;
            urlSource = new UrlSource();
            urlSource.setUri(videoUrl);
            aliVideoPlay.setLocalSource(urlSource);
        }
        //有视频id时获取授权后播放
        if (!TextUtils.isEmpty(aliVid)) {
            getVideoData();
        }
        // With circle play off the listener runs at the end, so the video rewinds and stays
        // stopped instead of closing the page.
        aliVideoPlay.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //播放结束后回到开头并停止
                aliVideoPlay.rePlay();
                aliVideoPlay.onStop();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aliVideoPlay != null) {
            aliVideoPlay.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (aliVideoPlay != null) {
            // Stops on onStop as well as pausing in onPause, since a page going fully out of view
            // passes through both.
            aliVideoPlay.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aliVideoPlay != null) {
            aliVideoPlay.pause();
        }
    }

    @OnClick({R.id.rl_close})
    public void previewClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    private void getVideoData() {
        HashMap<String, String> paraMap = new HashMap();
        // Same request as PortraitActivity's, except that api_origin here is "1".
        paraMap.put("api_origin", "1");
        paraMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        paraMap.put("version", SPUtils.getInstance().getString("VERSION"));
        paraMap.put("alivod_vid", aliVid);
        Api.getApiService().getAliyunVideoData(paraMap).enqueue(new RequestCallBack<VideoAuthBean>(true, this) {
            @Override
            public void onResponse() {
                // Null data leaves the player unchanged, and any URL source set in initData stays
                // in place.
                if (data != null) {
                    startVideo(data, aliVid, aliVideoPlay);
                }
            }
        });
    }

    //用授权信息设置播放源并播放
    private void startVideo(VideoAuthBean videoAuthBean, String vid, AliyunVodPlayerView videoView) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(videoAuthBean.getRegion());//设置point节点
        vidAuth.setPlayAuth(videoAuthBean.getPlayAuth());
        vidAuth.setVid(vid);
        // Unlike the portrait page, no seek position is set, and buttons stay hidden.
        videoView.setButtonVisible(false);
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);//播放完之后不循环播放
        videoView.setAuthInfo(vidAuth);//设置播放源
    }
}
