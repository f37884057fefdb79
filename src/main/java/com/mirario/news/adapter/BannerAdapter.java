/*
 * Pages a product's images in a ViewPager and, when a video id is given, turns the first page into
 * a video entry point. Tapping page 0 either opens PortraitActivity when the style is "2", or
 * moves the caller's AliyunVodPlayerView into that page, fetches play auth through getVideoData
 * and starts it with startVideo. Tapping any other page opens ImageBannerActivity at the tapped
 * index. toHor records a switch to landscape (1) or back to portrait (2) and is read through
 * getTag. startVideoTime is set when auth arrives, and recordTime reports the elapsed seconds.
 */
package com.mirario.news.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.ProductVideoEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BannerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Activity context;
    private LayoutInflater layoutInflater;
    /**
     * One player owned by the caller. It is moved into whichever page starts playback.
     */
    private AliyunVodPlayerView videoView;
    private String alivodid;
    private String productId;
    private String alivod_style;
    /**
     * Stays 0 until a player button or completion event. It becomes 1 after leaving for the
     * landscape activity and 2 after returning to the small screen. setFormHor can overwrite it.
     */
    private int toHor = 0;
    /**
     * Time in milliseconds when play auth arrived. A value of 0 means no playback has started, so
     * recordVideoTime sends nothing.
     */
    private long startVideoTime = 0;

    public BannerAdapter(Activity context, List<String> imageUrls, AliyunVodPlayerView videoView, String alivodid, String alivod_style, String productId) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.videoView = videoView;
        this.alivodid = alivodid;
        this.alivod_style = alivod_style;
        this.layoutInflater = LayoutInflater.from(context);
        this.productId = productId;
        startVideoTime = 0;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    public int getTag() {
        return toHor;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, because container.addView below attaches it.
        View itemView = layoutInflater.inflate(R.layout.layout_banner_image, null);
        itemView.setTag(position);
        ImageView imageView = itemView.findViewById(R.id.imageview);
        ImageView playView = itemView.findViewById(R.id.iv_play);
        AliyunVodPlayerView pageVideoView = itemView.findViewById(R.id.video_view);
        RelativeLayout bannerLayout = itemView.findViewById(R.id.rl_banner);
        // The play icon appears only on the first page, and only when a video id exists.
        if (position == 0 && !TextUtils.isEmpty(alivodid)) {
            playView.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是视频
                if (position == 0 && !TextUtils.isEmpty(alivodid)) {
                    // Style "2" plays in a separate portrait activity, passing the form code,
                    // product id, cover image and video id. Any other style plays inline in this
                    // page.
                    if ("2".equals(alivod_style)) {
                        Router.newIntent(context)
                                .putInt("VIDEOFORM", 12)
                                .putString("PRODUCTID", productId)
                                .putString("COVER", imageUrls.get(position))
                                .putString("ALIVOID", alivodid)
                                .to(PortraitActivity.class)
                                .launch();
                    } else {
                        playView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        // The shared player is stopped and detached from its current parent first,
                        // because a View can have only one parent and addView would otherwise
                        // throw.
                        if (BannerAdapter.this.videoView != null) {
                            BannerAdapter.this.videoView.onStop();
                            ViewGroup parent = (ViewGroup) BannerAdapter.this.videoView.getParent();
                            if (parent != null) {
                                parent.removeView(BannerAdapter.this.videoView);
                            }
                            bannerLayout.addView(BannerAdapter.this.videoView);
                            BannerAdapter.this.videoView.setCoverUrl(imageUrls.get(position), context);
                            // Initializes the inner player only if it does not exist yet, so
                            // repeated taps reuse it.
                            if (BannerAdapter.this.videoView.getPlayerView() == null) {
                                BannerAdapter.this.videoView.initVideoView();
                            }
                            // Playback begins only after the auth response arrives asynchronously.
                            getVideoData(BannerAdapter.this.videoView);
                        }
                    }

                    // These listeners are attached on every tap of the video page, including the
                    // style "2" branch, whenever the shared player exists.
                    if (videoView == null) return;
                    videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                        @Override
                        public void onButtonClick(int tag) {
                            // In small mode the button opens the landscape list activity and sets
                            // toHor to 1. In full mode it forces portrait, shrinks the player,
                            // hides the title bar, posts ProductVideoEvent, finishes the current
                            // activity and sets toHor to 2.
                            if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                toHor = 1;
                                Router.newIntent(context)
                                        .putInt("VIDEOPOSITION", position)
                                        .putInt("VIEWSTYLE", 6)
                                        .putInt("FORMVIEW", 1)
                                        .to(VideoListHorActivity.class)
                                        .launch();
                            } else {
                                //切换到小屏
                                toHor = 2;
                                App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                videoView.stopOrientationWatchDog();
                                // 切换到竖屏（设置非全屏显示）
                                videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                videoView.setTitleBarCanShow(false);
                                EventBus.getDefault().post(new ProductVideoEvent());
                                App.getInstance().finishCurrentActivity();
                            }
                        }
                    });

                    videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            // When playback ends, the play status is reset. If the player is in
                            // full screen, it runs the same return-to-portrait sequence as the
                            // button path.
                            videoView.setPlayStatus();
                            if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                                //切换到小屏
                                toHor = 2;
                                App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                videoView.stopOrientationWatchDog();
                                // 切换到竖屏（设置非全屏显示）
                                videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                videoView.setTitleBarCanShow(false);
                                EventBus.getDefault().post(new ProductVideoEvent());
                                App.getInstance().finishCurrentActivity();
                            }
                        }
                    });

                } else {
                    // Passes the whole image list with the tapped index, so the gallery opens at
                    // this image and can page through all of them.
                    RecommendListBean reBean = new RecommendListBean();
                    reBean.setTtimages(imageUrls);
                    Router.newIntent(context)
                            .putSerializable("RECOMMEND", reBean)
                            .putInt("INDEX", position)
                            .to(ImageBannerActivity.class)
                            .launch();
                }
            }
        });
        container.addView(itemView);

        Glide.with(context)
                .asBitmap()
                .load(imageUrls.get(position))
                .into(imageView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    private void getVideoData(AliyunVodPlayerView videoView) {
        // The request carries the origin flag, the stored token and this product's video id.
        Map<String, String> map = new HashMap<>(16);
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", alivodid);
        Api.getApiService()
                .getAliyunVideoData(map)
                .enqueue(new RequestCallBack<VideoAuthBean>(false, context) {
                    @Override
                    public void onResponse() {
                        // Null data leaves the player idle and startVideoTime unchanged.
                        if (data != null) {
                            // Stay time is measured from the arrival of auth, not from the tap.
                            startVideoTime = System.currentTimeMillis();
                            startVideo(data, alivodid, videoView);
                        }
                    }
                });
    }

    /**
     * 记录停留时长
     */
    private void recordVideoTime() {
        // startVideoTime is not reset here, so each call reports the time since the same start.
        if(startVideoTime!=0) {
            long currentTime = System.currentTimeMillis();
            // Truncates to whole seconds; for example, 95,400 ms elapsed gives 95.
            long stayTime = (currentTime - startVideoTime) / 1000;
            Log.i("XIANJIWANGLOG停留时长", stayTime + "");
            Map<String, String> map = new HashMap<>(16);
            map.put("api_origin", "2");
            // Sends fixed type and action codes with the product id and the stay seconds. The
            // response body is ignored.
            map.put("content_type", "12");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("content_id", productId);
            map.put("stay_time", stayTime + "");
            map.put("action", "3");
            Api.getApiService()
                    .postStayTime(map)
                    .enqueue(new RequestCallBack<Object>(false, context) {
                        @Override
                        public void onResponse() {

                        }
                    });
        }
    }

    private void startVideo(VideoAuthBean itemData, String videoid, AliyunVodPlayerView videoView) {
        // Builds the auth from the response's region and play auth plus the given video id.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(itemData.getRegion());
        vidAuth.setPlayAuth(itemData.getPlayAuth());
        vidAuth.setVid(videoid);
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(false);
        // Autoplay is on and looping is off. The auth is handed to the player only after these
        // settings are applied.
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);//关闭循环播放
        videoView.setAuthInfo(vidAuth);
    }

    /**
     * Public entry point that lets the owner report the stay time, for example when leaving the
     * page.
     */
    public void recordTime(){
        recordVideoTime();
    }

    /**
     * Lets the caller overwrite the landscape/portrait marker that getTag returns.
     */
    public void setFormHor(int toHor) {
        this.toHor = toHor;
    }


}
