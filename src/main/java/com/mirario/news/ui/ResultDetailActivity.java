/*
 * Shows the detail page for one result item. initView sizes the layout and calls getDetail, whose
 * response fills the title, share data, favorite flag, an HTML body in the WebView, the
 * related-items list, an optional video block and two ad banners. When the page finishes loading,
 * an injected script sends image taps to openImage, which opens a gallery. Tapping a related row
 * reloads this same activity in place, after recordRedTime and recordVideoTime report the time
 * spent on the item being left. A player view held by SinglePlayerHolder moves to a landscape
 * activity and back, and comeHomeBack decides whether onStop pauses it and onRestart resumes it.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.RecommendAdvAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.DetailHorEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.MyScrollViewScroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ResultDetailActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.iv_pengyq)
    public ImageView ivPengyq;
    @BindView(R.id.iv_sina)
    public ImageView ivSina;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.recycler)
    public MyRecyclerView recycler;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_advisory)
    public TextView tvAdvisory;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_adv_middle)
    public ImageView ivAdvMiddle;
    /**
     * Not assigned anywhere in this class; the related list is bound through mAdpater instead.
     */
    private RecommendAdvAdapter adapter;
    private List<RecommendListBean> recomList = new ArrayList<>();
    private ShareBean shareBean;
    /**
     * Favorite flag: 0 shows the plain collect icon and any other value the collected one.
     * getDetail sets it and the collect click flips it.
     */
    private int isFavorite;
    private String resultId;
    /**
     * Measured height of tvText, captured after layout. The scroll listener subtracts it from
     * scrollY to decide when the toolbar title appears.
     */
    private int mediaHight;
    private String title = "";
    /**
     * Image URLs pulled out of the detail HTML by MyUtils.getImgs. openImage uses them to find
     * where the tapped image sits in the gallery.
     */
    private String[] imageArr;
    private LoadingDialog dialog;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    private String alivid;
    private boolean isPlayComplete = false;
    private boolean thisPlayStatus = false;
    /**
     * Set to 1 when the player is handed to the landscape activity and to 2 whenever the player
     * comes back to this page.
     */
    private int viewType = 0;
    /**
     * While true, onStop returns early and onRestart skips resuming the player. Only a
     * PhoneCallEvent sets it false, and onRestart always resets it to true.
     */
    private boolean comeHomeBack = true;
    /**
     * Zero means no video clock is running. getVideoData starts it when auth arrives, onResume
     * restarts it if it is non-zero, and onPause reports it.
     */
    private long startVideoTime = 0;
    /**
     * Value "2" sends a tap on the video block to PortraitActivity instead of playing inline.
     */
    private String alivod_vstyle;
    private String coverPath;
    private AdvBean advTop;
    private AdvBean advMiddle;

    /**
     * Each static setX helper assigns one field on the given activity and returns the value passed
     * in. The anonymous callbacks use these helpers through ResultDetailActivity.this.
     */
    public static ShareBean setShareBean(ResultDetailActivity mActivity, ShareBean shareBean) {
        mActivity.shareBean = shareBean;
        return shareBean;
    }

    public static int setIsFavorite(ResultDetailActivity mActivity, int isFavorite) {
        mActivity.isFavorite = isFavorite;
        return isFavorite;
    }

    public static void callDismissDialog(ResultDetailActivity mActivity) {
        mActivity.dismissDialog();
    }

    /**
     * Shared by the WebView callbacks and the request error paths, so whichever finishes first
     * closes the loading dialog. A second call does nothing because isShowing is checked.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public static String setResultId(ResultDetailActivity mActivity, String resultId) {
        mActivity.resultId = resultId;
        return resultId;
    }

    public static int setMediaHight(ResultDetailActivity mActivity, int height) {
        mActivity.mediaHight = height;
        return height;
    }

    public static String[] setImageArr(ResultDetailActivity mActivity, String[] imageArr) {
        mActivity.imageArr = imageArr;
        return imageArr;
    }

    public static long setStartVideoTime(ResultDetailActivity mActivity, long time) {
        mActivity.startVideoTime = time;
        return time;
    }

    /**
     * Reuses one dialog instance. It cannot be cancelled by the user, so it stays up until
     * dismissDialog runs from a load or error callback.
     */
    private void showDialog() {
        if (dialog == null) dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) dialog.show();
    }

    public static String setAlivid(ResultDetailActivity mActivity, String alivid) {
        mActivity.alivid = alivid;
        return alivid;
    }

    public static String setAlivodVstyle(ResultDetailActivity mActivity, String alivod_vstyle) {
        mActivity.alivod_vstyle = alivod_vstyle;
        return alivod_vstyle;
    }

    public static String setCoverPath(ResultDetailActivity mActivity, String coverPath) {
        mActivity.coverPath = coverPath;
        return coverPath;
    }

    public static AdvBean setAdvTop(ResultDetailActivity mActivity, AdvBean advBean) {
        mActivity.advTop = advBean;
        return advBean;
    }

    public static AdvBean setAdvMiddle(ResultDetailActivity mActivity, AdvBean advBean) {
        mActivity.advMiddle = advBean;
        return advBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_detail;
    }

    @Override
    public void initView() {
        ivTitle.setVisibility(View.VISIBLE);
        // Only the starting id. getDetail replaces it with the id returned by the server, and
        // tapping a related row replaces it again.
        resultId = getIntent().getStringExtra("RESULTID");
        setWebView(webview);
        // The measured height is zero until the first layout pass, so the read is posted to run
        // after layout.
        tvText.post(new Runnable() {
            @Override
            public void run() {
                setMediaHight(ResultDetailActivity.this, tvText.getMeasuredHeight());
            }
        });
        initScrollListtener();
        // Kept invisible until the WebView reports page finished or an error. This hides the
        // half-filled page behind the loading dialog.
        scrollView.setVisibility(View.INVISIBLE);
        getDetail(resultId);
        LinearLayout.LayoutParams linearparams = (LinearLayout.LayoutParams) rlVideo.getLayoutParams();
        // The width is the screen minus 30dp. The height uses the screen minus 28dp, divided by 16
        // and then multiplied by 9 for a 16:9 box. For example, a 1080px screen at density 3 gives
        // width 990 and height 996/16=62, times 9 = 558. The integer division truncates before the
        // multiply.
        linearparams.width = SystemUtil.getScreenWidthPx(this) - SystemUtil.dp2px(30);
        linearparams.height = (SystemUtil.getScreenWidthPx(this) - SystemUtil.dp2px(28)) / 16 * 9;
        rlVideo.setLayoutParams(linearparams);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.item_result_recom) {
            @Override
            public void onBindViewHolder(SmartViewHolder viewHolder, RecommendListBean model, int i) {
                ImageView v = viewHolder.itemView.findViewById(R.id.round_adv);
                // Rows with ltype 20 show only the ad image. All other rows show title, details
                // and an optional thumbnail.
                if (model.getLtype() == 20) {
                    viewHolder.setVisible(R.id.rl_content, false);
                    viewHolder.setVisible(R.id.round_adv, true);
                    Glide.with(ResultDetailActivity.this).asBitmap()
                            .placeholder(R.mipmap.mirario_icon)
                            .load(model.getAdimgurl()).into(v);

                } else {
                    viewHolder.setVisible(R.id.rl_content, true);
                    viewHolder.setVisible(R.id.round_adv, false);
                    viewHolder.text(R.id.tv_title, model.getTitle());
                    viewHolder.text(R.id.tv_details, model.getDetails());
                    // With no image URL the whole image block is hidden. Otherwise the play badge
                    // appears only when isvideo is the string "2".
                    if (TextUtils.isEmpty(model.getImageurl())) {
                        viewHolder.setVisible(R.id.rl_image, false);
                    } else {
                        viewHolder.setVisible(R.id.rl_image, true);
                        viewHolder.loadResultImageUrl(R.id.round_iv, ResultDetailActivity.this, model.getImageurl());
                        if ("2".equals(model.getIsvideo()))
                            viewHolder.setVisible(R.id.iv_play, true);
                        else viewHolder.setVisible(R.id.iv_play, false);
                    }
                }
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ad rows are turned into an AdvBean for MyUtils.goToAdv. The id and type fields
                // are turned into strings by adding "".
                if (recomList.get(position).getLtype() == 20) {
                    AdvBean bean = new AdvBean();
                    bean.setAdgo_informid(recomList.get(position).getAdgo_informid() + "");
                    bean.setAdgo_informtype(recomList.get(position).getAdgo_informtype() + "");
                    bean.setAdgo_name(recomList.get(position).getAdgo_name());
                    bean.setAdgo_replyid(recomList.get(position).getAdgo_replyid() + "");
                    bean.setAdgo_title(recomList.get(position).getAdgo_title());
                    bean.setAdgo_type(recomList.get(position).getAdgo_type());
                    bean.setAdgo_url(recomList.get(position).getAdgo_url());
                    bean.setAdtype(recomList.get(position).getAdtype());
                    MyUtils.goToAdv(bean, ResultDetailActivity.this);
                } else {
                    // The stop and both time reports must run before resultId changes, because
                    // recordRedTime and recordVideoTime send the current resultId and measure from
                    // enterTime and startVideoTime.
                    if (videoView != null) videoView.onStop();
                    recordRedTime();
                    if (startVideoTime != 0) recordVideoTime();
                    // Clears the video clock so the new item reports no video time until its own
                    // auth arrives.
                    setStartVideoTime(ResultDetailActivity.this, 0);
                    enterTime = System.currentTimeMillis();
                    resultId = recomList.get(position).getId();
                    getDetail(recomList.get(position).getId());
                    // Returns to the top because the content below is about to be replaced by the
                    // new item's detail.
                    scrollView.scrollTo(0, 0);
                    MobclickAgent.onPageStart("成果详情" + resultId);
                }
            }
        });

        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
            @Override
            public void onButtonClick(int button) {
                // In small mode, button 2 hands the shared player to HorizontalVideoActivity with
                // request code 11. Any other button finishes the current activity.
                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                    if (button == 2) {
                        viewType = 1;
                        SinglePlayerHolder.getInstance()
                                .gotoDetail(videoView, ResultDetailActivity.this, HorizontalVideoActivity.class, 11);
                    } else {
                        App.getInstance().finishCurrentActivity();
                    }
                } else {//横竖屏
                    viewType = 2;
                    // Forces sensor portrait on whatever App reports as the current activity,
                    // before the player leaves full screen.
                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();
                        videoView.setTitleBarCanShow(false);
                        videoView.changeScreenMode(AliyunScreenMode.Small, true);
                    }
                    // The field is rebound to the view held by SinglePlayerHolder. That view is
                    // detached from its old parent before being added to rlVideo, because Android
                    // throws IllegalStateException when a view that already has a parent is added
                    // again.
                    videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
                    if (videoView != null) {
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if (parent != null) {
                            parent.removeView(videoView);
                        }
                        rlVideo.addView(videoView);
                    }
                    // Finishes the activity App reports as current, then shows the top of this
                    // page where the player now sits.
                    App.getInstance().finishCurrentActivity();
                    scrollView.scrollTo(0, 0);
                }

            }
        });

        videoView.setOnCompletionListener(
                new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // In small mode the end of playback only resets the play controls. In any
                        // other mode it takes the same return-to-page path as the button listener.
                        if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                            videoView.setPlayStatus();
                        } else {
                            viewType = 2;
                            videoView.setPlayStatus();
                            App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                                videoView.stopOrientationWatchDog();
                                videoView.changeScreenMode(AliyunScreenMode.Small, true);
                            }
                            videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
                            if (videoView != null) {
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent != null) {
                                    parent.removeView(videoView);
                                }
                                rlVideo.addView(videoView);
                            }
                            App.getInstance().finishCurrentActivity();
                            scrollView.scrollTo(0, 0);
                        }
                    }
                });
        videoView.setTitleBarCanShow(false);
        videoView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                // Player state 6 restarts playback from the start through rePlay. Any other state
                // toggles between play and pause.
                if (playerState == 6) {
                    videoView.rePlay();
                } else {
                    videoView.switchPlayerState();
                }
            }
        });
    }

    private void initScrollListtener() {
        scrollView.setOnScrollListener(new MyScrollViewScroll.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Reads tvText's screen y at each scroll event. For example, with mediaHight 60
                // and y 200, the toolbar title shows once scrollY exceeds 260, and the title image
                // shows again below that.
                int[] location = new int[2];
                tvText.getLocationOnScreen(location);
                int y = location[1];
                if ((scrollY - mediaHight) > y) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    ivTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the player source from the region and play auth returned by the server plus the
     * stored alivid. Autoplay starts playback as soon as the auth is set, and circle play is off,
     * so the video does not loop.
     */
    private void startVideo(VideoAuthBean bean) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(bean.getRegion());
        vidAuth.setPlayAuth(bean.getPlayAuth());
        vidAuth.setVid(alivid);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        videoView.setAuthInfo(vidAuth);
    }

    private void getVideoData() {
        Map<String, String> map = new HashMap<>();
        // Auth is requested for the current alivid. A null response leaves the player untouched
        // and the video clock unchanged.
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", alivid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // The video-time clock starts only when auth has arrived. The next onPause
                    // measures from this moment or from the latest resume.
                    setStartVideoTime(ResultDetailActivity.this, System.currentTimeMillis());

                    startVideo(data);
                }
            }
        });
    }

    private void goToAdv(AdvBean bean) {
        MyUtils.goToAdv(bean, ResultDetailActivity.this);
    }


    /**
     * @param webview 点击图片  调用js方法循环遍历，获取imageUrl并重新给每个image重新设置点击事件
     */
    private static void imgReset(WebView webview) {
        // Runs only after the page has finished loading, when the img elements exist. The script
        // object name imagelistner must match the name passed to addJavascriptInterface in
        // setWebView, or the taps reach nothing.
        webview.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{" + "var img = objs[i]; " + "objs[i].onclick=function(){window.imagelistner.openImage(this.src);}" + "}" + "})()");
    }

    /**
     * 图片点击的回调接口
     *
     * @param img 图片的url地址
     */
    @JavascriptInterface
    public void openImage(String img) {
        // The WebView calls this method from its JavaScript bridge thread, not the UI thread. It
        // returns early on an empty src.
        if (TextUtils.isEmpty(img)) return;
        int index = 0;
        List<String> strings = null;
        if (imageArr != null) {
            strings = Arrays.asList(imageArr);
            index = strings.indexOf(img);

        } else {
            strings = new ArrayList<>();
            strings.add(img);
        }
        // The gallery reads its URLs from the ttimages list of a RecommendListBean passed as a
        // serializable extra.
        RecommendListBean bean = new RecommendListBean();
        bean.setTtimages(strings);
        Router.newIntent(this)
                .putSerializable("RECOMMEND", bean)
                .putInt("INDEX", index)
                .to(ImageBannerActivity.class)
                .launch();

    }


    @SuppressLint("JavascriptInterface")
    public void setWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        //垂直滚动条是否有叠加样式
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // JavaScript must be on, both for the injected tap script and for the bridge object added
        // below.
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);

        // The mixed content setting is applied only when the API level is above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Exposes this activity to page scripts under the name used by imgReset.
        webview.addJavascriptInterface(this, "imagelistner");//js交互

        //WebViewClient帮助WebView去处理一些页面控制和请求通知
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //html加载完成之后，添加监听图片的点击js函数
                imgReset(webview);
                // Reveals the page, jumps to its top and closes the dialog once the content has
                // loaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        scrollView.scrollTo(0,0);
                        callDismissDialog(ResultDetailActivity.this);
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Also reveals the page and closes the dialog on a load error, so the user is not
                // left behind a dialog that cannot be cancelled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        callDismissDialog(ResultDetailActivity.this);
                    }
                });

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load, so the request does not go ahead, and closes the loading
                // dialog.
                handler.cancel();
                callDismissDialog(ResultDetailActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("成果详情" + resultId); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Restarts the page timer. A running video clock is also restarted, so time spent away
        // from the page is not counted twice.
        enterTime = System.currentTimeMillis();
        if (startVideoTime != 0) startVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成果详情" + resultId);
        MobclickAgent.onPause(this);
        // Marks a normal leave when nothing is playing. This leaves comeHomeBack false only when a
        // call event arrived and the video is still playing.
        if (videoView == null || !videoView.isPlaying()) {
            comeHomeBack = true;
        }
        if (videoView != null) videoView.pause();
        // Each pause reports the stay time since the last resume. Video time is reported only
        // while its clock is running.
        recordRedTime();
        if (startVideoTime != 0) {
            recordVideoTime();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes the player only if a call interrupted playback and the view is still attached.
        // The flag is then reset for the next pause.
        if (videoView != null && videoView.getParent() != null && !comeHomeBack) {
            videoView.onResume();
        }
        comeHomeBack = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // After a normal leave, onPause has already paused the player. The extra pause here runs
        // only on the call-interrupt path.
        if (comeHomeBack) return;
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player before unregistering from the bus.
        if (videoView != null) videoView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_share, R.id.iv_wechat, R.id.iv_pengyq, R.id.iv_sina, R.id.iv_search, R.id.iv_more})
    public void detailClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
            // Both buttons open the same panel that combines sharing and reporting. The "7" passed
            // here matches the content_type sent in the stay-time reports.
            case R.id.iv_share:
                MyUtils.showShareAndReport(ResultDetailActivity.this, rlRoot, shareBean, "7", resultId);
                break;


            case R.id.iv_wechat:
                // These three buttons share straight to one platform each, named by the key string
                // passed to showShareDialog.
                MyUtils.showShareDialog("Wechat", shareBean, resultId, "7");
                break;
            case R.id.iv_pengyq:
                MyUtils.showShareDialog("WechatMoments", shareBean, resultId, "7");
                break;
            case R.id.iv_sina:
                MyUtils.showShareDialog("SinaWeibo", shareBean, resultId, "7");
                break;
            case R.id.iv_search:
                // Opens search with main index 0 and home index 4.
                Router.newIntent(ResultDetailActivity.this)
                        .putInt("MAININDEX", 0)
                        .putInt("HOMEINDEX", 4)
                        .to(SearchActivity.class)
                        .launch();
                break;
        }
    }

    @OnClick({R.id.tv_release, R.id.tv_advisory, R.id.iv_adv_top, R.id.iv_adv_middle, R.id.rl_back, R.id.rl_video, R.id.iv_collect})
    public void resultClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_video:
                // Style "2" hands the item, cover and video id to PortraitActivity with video form
                // 7. Any other style plays inline.
                if ("2".equals(alivod_vstyle)) {
                    Router.newIntent(ResultDetailActivity.this)
                            .putString("PRODUCTID", resultId)
                            .putInt("VIDEOFORM", 7)
                            .putString("COVER", coverPath)
                            .putString("ALIVOID", alivid)
                            .to(PortraitActivity.class)
                            .launch();
                } else {
                    // Inline playback hides the play overlay (the parent of ivPlay) and fetches
                    // fresh auth each time it is tapped while not playing.
                    if (!videoView.isPlaying()) {
                        ((View) ivPlay.getParent()).setVisibility(View.GONE);
                        getVideoData();
                    }
                }
                break;
            case R.id.iv_collect:
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("type", "achieve");
                map.put("iid", resultId);
                // The server toggles the favorite. The local flag and icon flip only in
                // onResponse, so a failed request leaves them as they were.
                Api.getApiService().resultFavorites(map).enqueue(new RequestCallBack(true, ResultDetailActivity.this) {
                    @Override
                    public void onResponse() {
                        ToastUtil.shortShow(result.msg);
                        if (isFavorite == 0) {
                            isFavorite = 1;
                            ivCollect.setImageResource(R.mipmap.clooected);
                        } else {
                            isFavorite = 0;
                            ivCollect.setImageResource(R.mipmap.collect);
                        }
                    }
                });
                break;
            case R.id.iv_adv_middle:
                // These banners are visible only when getDetail stored a matching ad, so the click
                // passes the ad stored for that slot.
                goToAdv(advMiddle);
                break;
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.tv_advisory:
                Router.newIntent(ResultDetailActivity.this)
                        .putString("RESULTID", resultId)
                        .to(ContactInformationActivity.class)
                        .launch();
                break;
            case R.id.tv_release:
                Router.newIntent(ResultDetailActivity.this)
                        .to(ReleaseResultActivity.class)
                        .launch();
                break;
        }
    }

    private void getDetail(String id) {
        // The dialog opened here is closed by the WebView load or error callbacks, or by this
        // request's error paths.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("achieve_id", id);
        map.put("api_origin", "2");
        Api.getApiService().getResultDetail(map).enqueue(new RequestCallBack<DataDetailBean>(false, this, "result") {
            @Override
            public void onResponse() {
                if (data != null) {
                    setShareBean(ResultDetailActivity.this, data.getShare());
                    setIsFavorite(ResultDetailActivity.this, data.getData().getIsfavor());
                    tvText.setText(data.getDetails().getTitle());
                    tvTitle.setText(data.getDetails().getTitle());
                    // Replaces resultId with the server's id, which later stay-time reports,
                    // shares and favorites use.
                    setResultId(ResultDetailActivity.this, data.getDetails().getId());
                    setImageArr(ResultDetailActivity.this, MyUtils.getImgs(data.getDetails().getDetails()));
                    // Wraps the HTML fragment in a page whose viewport meta fits the device width
                    // and turns off user zoom. It is loaded with a null base URL.
                    String body = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\">" +
                            " </style></header>" +
                            "<body>" + data.getDetails().getDetails()
                            + "</body></html>";
                    webview.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                    if (data.getData().getIsfavor() == 0) {
                        ivCollect.setImageResource(R.mipmap.collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.clooected);
                    }
                    // The list is always cleared first, so a missing or empty relate list leaves
                    // the related section empty rather than stale.
                    recomList.clear();
                    if (data.getRelate() != null && data.getRelate().size() > 0) {
                        recomList.addAll(data.getRelate());
                    }

                    mAdpater.refresh(recomList);

                    //更新视频地址
                    if (!TextUtils.isEmpty(data.getDetails().getAli_vid())) {
                        setAlivid(ResultDetailActivity.this, data.getDetails().getAli_vid());
                        rlVideo.setVisibility(View.VISIBLE);
                        videoView.setCoverUri(data.getDetails().getImg_url());
                        setAlivodVstyle(ResultDetailActivity.this, data.getDetails().getAlivod_vstyle());
                        setCoverPath(ResultDetailActivity.this, data.getDetails().getImg_url());
                    } else {
                        setAlivid(ResultDetailActivity.this, "");
                        rlVideo.setVisibility(View.GONE);
                    }
                    // Each ad slot is shown and stored only when the response includes that ad.
                    // Otherwise it is hidden.
                    if (data.getAdvert_title() != null) {
                        ivAdvTop.setVisibility(View.VISIBLE);
                        setAdvTop(ResultDetailActivity.this, data.getAdvert_title());
                        Glide.with(ResultDetailActivity.this).asBitmap().load(data.getAdvert_title().getAdimgurl()).into(ivAdvTop);
                    } else {
                        ivAdvTop.setVisibility(View.GONE);
                    }

                    if (data.getAdvert_detail() != null) {
                        ivAdvMiddle.setVisibility(View.VISIBLE);
                        setAdvMiddle(ResultDetailActivity.this, data.getAdvert_detail());
                        Glide.with(ResultDetailActivity.this).asBitmap()
                                .load(data.getAdvert_detail().getAdimgurl()).into(ivAdvMiddle);
                    } else {
                        ivAdvMiddle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissDialog();
            }

        });
    }

    /**
     * Start of the current reading session in milliseconds. onResume and a related-row tap reset
     * it.
     */
    private long enterTime;

    private void recordRedTime() {
        // Whole seconds since enterTime, using integer division. For example, 65,400 ms gives 65.
        // The response is ignored.
        long useTime = (System.currentTimeMillis() - enterTime) / 1000;
        Log.i("NEWSAPPLOG停留时长", useTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "7");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", resultId);
        map.put("stay_time", useTime + "");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {

            }
        });
    }

    private void recordVideoTime() {
        // Same report as recordRedTime, but measured from startVideoTime and tagged with action
        // "3".
        long useTime = (System.currentTimeMillis() - startVideoTime) / 1000;
        Log.i("NEWSAPPLOG停留时长", useTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "7");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", resultId);
        map.put("stay_time", useTime + "");
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullBackEve(DetailHorEvent event) {
        // Runs on the main thread when the landscape player sends its return event. Leaves full
        // screen, then moves the shared player view back into rlVideo, detaching it from its old
        // parent first.
        fullScreen(this, false);
        viewType = 2;
        AliyunVodPlayerView playerView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
        if (playerView != null) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent != null) {
                parent.removeView(playerView);
            }
            rlVideo.addView(playerView);
            scrollView.scrollTo(0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        // Marks playback as interrupted by a call, so onStop pauses the player and onRestart
        // resumes it.
        comeHomeBack = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 241 with RESULT_OK shows a confirmation toast. Other results are
        // ignored here.
        if (requestCode == 241 && resultCode == RESULT_OK) {
            ToastUtil.shortShow("我们将减少类似推荐");
        }
    }
}
