/*
 * Splash-advertisement screen that shows a locally cached image, GIF or video ad, refreshes the ad
 * settings from the server, then opens MainActivity or LoginActivity. initData loads the cached ad
 * from SPUtils and the app files directory and always calls getAdv, which either starts a
 * countdown from the server's ad time or moves on at once. The first flag is shared by every exit
 * path (countdown end, skip, ad tap, network result, onDestroy) so that only the first of them
 * navigates.
 */
package com.mirario.news.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.HttpImgThread;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

import retrofit2.Call;

public class AdvertiseActivity extends BaseActivity {

    @BindView(R.id.iv_adv)
    public ImageView ivAdv;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_skip)
    public LinearLayout llSkip;
    @BindView(R.id.view_video)
    public VideoView viewVideo;

    /**
     * Countdown driving tvTime; it stays null when no cached ad file exists, which getAdv's
     * callbacks take as the signal to move on at once.
     */
    private CountDownTimer timer;
    /**
     * True until the screen has navigated away or been destroyed; each doNext call is guarded by
     * it so a late timer or network callback cannot launch a second screen.
     */
    private boolean first = true;
    private File file;
    private String advName;
    private String advType;
    /**
     * Self-reposting check that waits for video playback to advance before swapping the image for
     * the skip button.
     */
    private Runnable runable_play;
    private MediaPlayer mediaPlayer;
    public Handler handler = new Handler();
    private AdvBean advBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing first here stops any request or timer callback that arrives after destruction
        // from starting another activity.
        first = false;
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initData() {
        File dir = getFilesDir();
        advName = SPUtils.getInstance().getString("HOMEADV");
        advType = SPUtils.getInstance().getString("HOMEADVTYPE");
        advBean = SPUtils.getInstance().getObject("HOMEADVBEAN",AdvBean.class);
        file = new File(dir,advName);
        runable_play = new Runnable() {
            @Override
            public void run() {
                // A playback position above zero means the video is running, so the image is
                // hidden and skip shown; GONE then ends the loop below.
                if(mediaPlayer!=null){
                    if(mediaPlayer.getCurrentPosition()>0){
                        ivAdv.setVisibility(View.GONE);
                        llSkip.setVisibility(View.VISIBLE);
                    }
                }
                // Dropping runable_play and handler stops further posting, which is why onDestroy
                // checks handler for null.
                if (ivAdv.getVisibility()==View.GONE) {
                    runable_play = null;
                    handler = null;
                    return;
                }
                // A zero delay re-queues the check behind pending main-thread messages, so it
                // repeats until playback starts.
                handler.postDelayed(runable_play,0);
            }
        };
        // Only an ad file that exists on disk is shown; otherwise the screen leaves at once,
        // though getAdv still runs and refreshes the stored ad settings.
        if(file.exists()&&!TextUtils.isEmpty(advName)){
            // Type "1" is an image ad and "2" a video ad; any other stored type shows nothing and
            // waits on getAdv's outcome.
            if("1".equals(advType)){
                ivAdv.setVisibility(View.VISIBLE);
                // GIFs are detected by "gif" anywhere in the path and decoded with GifDrawable so
                // they animate; an IOException just leaves the image empty.
                if(file.getAbsolutePath().contains("gif")){
                    try {
                        GifDrawable gifDrawable = new GifDrawable( file );
                        ivAdv.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Glide.with(this).load(file).into(ivAdv);
                }
            }else if("2".equals(advType)){
                viewVideo.setVideoPath(file.getAbsolutePath());
                viewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer1) {
                        mediaPlayer = mediaPlayer1;
                        viewVideo.start();
                        handler.post(runable_play);
                    }
                });
            }
        }else{
            if(first)
                doNext();
        }
        getAdv();
    }

    private Call call;
    /**
     * Fetches the current ad definition and decides how long the screen stays; the Call is kept in
     * the call field.
     */
    private void getAdv(){
        Map<String ,String > params=new HashMap();
        params.put("token",SPUtils.getInstance().getString("TOKEN"));
        params.put("version",SPUtils.getInstance().getString("VERSION"));
        params.put("api_origin","2");
        params.put("type","1");
        call= Api.getApiService().getAdv(params);
        call.enqueue(new RequestCallBack<AdvBean>(){
            @Override
            public void onFailure(Call call, Throwable throwable) {
                super.onFailure(call, throwable);
                if(first)
                    doNext();
            }

            @Override
            public void onResponse() {
                if(data!=null){
                    // An ad time of 0 means no ad: the stored name and type are cleared so the
                    // next launch moves straight on.
                    if(data.getAdtime()!=0){
                        SPUtils.getInstance().putObject("HOMEADVBEAN",data);
                        SPUtils.getInstance().put("HOMEADVTYPE",""+data.getAdtype());
                        // With a cached file on screen the countdown runs for the server's
                        // seconds, e.g. adtime 5 gives 5000 ms; without one no timer starts and
                        // the check below navigates immediately.
                        if(file.exists()&&!TextUtils.isEmpty(advName)){
                            startTimer(data.getAdtime()*1000l);
                            if(!TextUtils.isEmpty(data.getAdimgurl())){
                                File dir = getFilesDir();
                                // The URL's last path segment is compared with the stored name,
                                // e.g. ".../ad/b.gif" gives "b.gif", and HttpImgThread starts only
                                // when they differ.
                                String[] imgArr = data.getAdimgurl().split("/");
                                String imgName = imgArr[imgArr.length - 1];
                                if(!imgName.equals(SPUtils.getInstance().getString("HOMEADV")))
                                    new HttpImgThread(AdvertiseActivity.this,data.getAdimgurl(),""+data.getAdtype()).start();
                            }
                        }else{
                            new HttpImgThread(AdvertiseActivity.this,data.getAdimgurl(),""+data.getAdtype()).start();
                        }
                    }else{
                        SPUtils.getInstance().put("HOMEADV","");
                        SPUtils.getInstance().put("HOMEADVTYPE","");
                    }

                }
                // Reached whether or not data arrived; the screen leaves here unless a countdown
                // now owns the exit.
                if(timer==null&&first)
                    doNext();
            }

            @Override
            public void onErrorMessage(String msg) {
                if(timer==null&&first)
                    doNext();
            }
        });
    }

    /**
     * Stores a non-empty channel list in IndicatorCache and in SPUtils under HOMEPAGETITLE and
     * HOMEPAGECATE; a null or empty result changes nothing.
     */
    private void getChannelList(){
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getFieldList(params).enqueue(new RequestCallBack<List<CategorysBean>>() {
            @Override
            public void onResponse() {
                if (data != null && data.size() > 0) {
                    IndicatorCache.getInstance().setChannelList(data);
                    SPUtils.getInstance().putDataList("HOMEPAGETITLE",data);
                    SPUtils.getInstance().putDataList("HOMEPAGECATE",data);
                }
            }
        });
    }


    /**
     * Ticks once a second; integer division shows whole seconds left, so 4999 ms remaining
     * displays 4, and onFinish shows 0 and leaves if nothing else has.
     */
    private void startTimer(long mills){
        timer = new CountDownTimer(mills,1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText((l/1000)+"");
            }

            @Override
            public void onFinish() {
                tvTime.setText("0");
                if(first)
                    doNext();
            }
        };
        timer.start();
    }


    /**
     * Marks the screen done and stops the countdown, then opens MainActivity only when ISFIELD and
     * ISPERFECT are both stored as 1, otherwise LoginActivity, finishing this activity either way.
     */
    private void doNext(){
        first=false;
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(SPUtils.getInstance().getInt("ISFIELD")==1&&SPUtils.getInstance().getInt("ISPERFECT")==1){
            Router.newIntent(this).to(MainActivity.class).launch();
            App.getInstance().finishCurrentActivity();
        }else{
            Router.newIntent(this).to(LoginActivity.class).launch();
            App.getInstance().finishCurrentActivity();
        }
    }


    @OnClick({R.id.iv_adv,R.id.ll_skip})
    public void advClick(View view){
        switch (view.getId()){
            case R.id.iv_adv:
                if(advBean!=null){
                    goToADV();
                }
                break;
            case R.id.ll_skip:
                // Skip acts only when MyUtils.isFastClick() returns true and no exit has happened
                // yet.
                if (MyUtils.isFastClick()){
                    if(first)
                        doNext();
                }

                break;
        }
    }

    /**
     * Same routing as doNext, but passes the cached AdvBean as the serializable extra ADVBEAN to
     * whichever screen opens.
     */
    public void goToADV(){
        first=false;
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(SPUtils.getInstance().getInt("ISFIELD")==1&&SPUtils.getInstance().getInt("ISPERFECT")==1){
            Router.newIntent(this).putSerializable("ADVBEAN",advBean).to(MainActivity.class).launch();
            App.getInstance().finishCurrentActivity();
        }else{
            Router.newIntent(this).putSerializable("ADVBEAN",advBean).to(LoginActivity.class).launch();
            App.getInstance().finishCurrentActivity();
        }
    }
}
