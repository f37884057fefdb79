/*
 * Shows the detail page for one item identified by an id. The page fetches the item over the API,
 * renders its HTML body in a WebView, and plays an optional Aliyun video. It also lists comments
 * and recommendations, toggles like, collect and follow, sells the item by coupon or WeChat pay,
 * and reports reading and viewing time. The field dataId is the shared key that every request
 * sends, and tapping a recommended item rewrites it and reloads the page in place. setWebView must
 * run before the first getDataDetail, because the WebView client's onPageFinished is what reveals
 * the hidden scroll view and closes the loading dialog.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.CommentAdapter;
import com.mirario.news.adapter.HomeDataAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.PayInfo;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.UploadsBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.DetailHorEvent;
import com.mirario.news.event.PaySuccessEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.MyScrollViewScroll;
import com.mirario.news.widget.SoftKeyboardStateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DataDetailActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_media)
    public RelativeLayout rlMedia;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.data_title)
    public TextView dataTitle;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.author_head)
    public ImageView authorHead;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.tv_message_num)
    public TextView tvMessageNum;
    @BindView(R.id.tv_publish_time)
    public TextView tvPublishTime;
    @BindView(R.id.iv_dianzan)
    public ImageView ivDianzan;
    @BindView(R.id.ll_dianzan)
    public LinearLayout llDianzan;
    @BindView(R.id.tv_dianzan)
    public TextView tvDianzan;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.rl_buy)
    public RelativeLayout rlBuy;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    @BindView(R.id.iv_adv_middle)
    public ImageView ivAdvMiddle;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.recycler_annex)
    public RecyclerView recyclerAnnex;
    @BindView(R.id.tv_data_down_address)
    public TextView tvDataDownAddress;
    @BindView(R.id.tv_link)
    public TextView tvLink;
    @BindView(R.id.tv_password)
    public TextView tvPassword;
    @BindView(R.id.recycler_recom)
    public MyRecyclerView recyclerRecom;
    @BindView(R.id.recycler_popular)
    public MyRecyclerView recyclerPopular;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    @BindView(R.id.rl_collect)
    public RelativeLayout rlCollect;

    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;

    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;

    @BindView(R.id.ll_dislike)
    public LinearLayout llDislike;

    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView;

    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;

    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.iv_play)
    public ImageView ivPlay;

    @BindView(R.id.tv_pay)
    public TextView tvPay;

    @BindView(R.id.tv_blank)
    public TextView tvBlank;

    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;

    @BindView(R.id.iv_pengyq)
    public ImageView ivPengyq;

    @BindView(R.id.iv_sina)
    public ImageView ivSina;
    /**
     * dataId is sent by every request on this page and is replaced when a recommended item is
     * tapped; type comes from the TYPE extra, and the value "1" triggers the one-time scroll to
     * comments in onWindowFocusChanged.
     */
    private String dataId, type;
    /**
     * Measured height of rlMedia, filled after the first layout pass by the post in initData; it
     * stays 0 until then, which lowers the scroll threshold in initScrollListtener.
     */
    private int mediaHight;

    /**
     * Media id from the detail response; 0 means the item has no media page, so follow is hidden
     * and the avatar and name clicks do nothing.
     */
    private int mediaid;
    /**
     * Follow flag from the server, 1 for followed and 0 for not; follow() flips it locally after
     * each reply.
     */
    private int ismdfollow;
    /**
     * Ad beans passed to goToAdv when the matching image is tapped; each is assigned only when a
     * detail response carries that ad.
     */
    private AdvBean advTop, advMiddle;
    /**
     * Backs recommendAdapter; it is cleared and refilled in place so the adapter keeps the same
     * list reference.
     */
    private List<RecommendListBean> dataList = new ArrayList<>();//推荐

    /**
     * Backs the comment adapter; getReplyList clears it on page 1 and appends the results.
     */
    private List<CommentBean> comList = new ArrayList<>();//热门评论
    private CommentAdapter adapter;
    private HomeDataAdapter recommendAdapter;

    /**
     * Loading dialog, created lazily by showDialog and reused for every later detail load.
     */
    private LoadingDialog dialog;
    /**
     * 评论dialog
     */
    public CustomDialogFragment replyDialog;

    /**
     * Page number sent with the reply request; nothing here changes it from 1, so each
     * getReplyList call replaces the whole comment list.
     */
    private int page = 1;


    private boolean isScroll = false;

    private boolean isEnlarge = false;
    /**
     * Like count kept as the server's string; setLike parses it as an int, adds or subtracts one,
     * and writes it back.
     */
    private String likeNum;//点赞数量
    /**
     * Flags from the detail response, 0 for off and 1 for on; setLike and collect flip them after
     * each server reply.
     */
    private int likeStatus, isfavor;

    /**
     * Attachments of the current item, shown by mAdpater; the list is rebuilt on every detail
     * response.
     */
    private List<UploadsBean> annexList = new ArrayList<>();
    private BaseRecyclerAdapter<UploadsBean> mAdpater;
    /**
     * Popup that is dismissed when the soft keyboard closes, if one has been set.
     */
    private CustomPopWindow mypop;
    /**
     * Ensures the TYPE "1" scroll and auto-open in onWindowFocusChanged run only once, even though
     * window focus returns many times.
     */
    private boolean showInput = false;

    /**
     * Set only when the detail has a non-empty alivid; alivod_vstyle "2" routes a video tap to
     * PortraitActivity instead of the inline player.
     */
    private String vodvid, coverPath, alivod_vstyle;// 播放资源id
    private boolean isPlayComplete = false;

    private boolean thisPlayStatus = false;
    private ShareBean shareBean;
    private int viewType = 0;// 1 横屏展示 2回到详情展示竖屏

    /**
     * Cleared by PhoneCallEvent; while false, onStop pauses the video and onRestart resumes it.
     * Both onRestart and onPause (when the video is not playing) set it back to true.
     */
    private boolean comeHomeBack = true;

    /**
     * Start of the current reading window; it is reset in onResume and when switching items, and
     * recordRedTime measures from it.
     */
    private long enterTime;
    /**
     * A value of 0 means no video has started for this item, so recordVideoTime is skipped and
     * onResume leaves the value at 0.
     */
    private long startVideoTime = 0;//起始播放视频时间
    private boolean isReplay = false;//是否已提交评论
    /**
     * The value "1" makes the buy buttons open the coupon or WeChat choice instead of going
     * straight to WeChat pay.
     */
    private String isCoupon;
    /**
     * Price from the detail response; getPayInfo sends it as pay_money.
     */
    private int price;

    /**
     * Image URLs extracted from the current HTML body; openImage uses them to find the position of
     * the tapped image.
     */
    private String[] imageArr;

    /**
     * Captured in initData before any response arrives, so a later unpaid item can restore the
     * original buy button after a paid item set it to the bought state.
     */
    private CharSequence buyText;
    private Drawable buyBackground;

    @Override
    public int getLayoutId() {
        // Layout whose view ids the @BindView fields and the @OnClick handlers refer to.
        return R.layout.activity_data_detail;
    }


    @Override
    public void initData() {
        dataId = getIntent().getStringExtra("DATAID");
        type = getIntent().getStringExtra("TYPE");
        ivMore.setVisibility(View.VISIBLE);
        // Must run before any detail response, because the bought state replaces this text and
        // background.
        buyText = tvBuy.getText();
        buyBackground = rlBuy.getBackground();
        setWebView();
        // Kept invisible until the WebView finishes the body or hits an SSL error, so the page
        // does not show half-filled.
        scrollView.setVisibility(View.INVISIBLE);
        getDataDetail(dataId);
        getReplyList();
        // One divider decoration is shared by all three recycler views.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recyclerRecom.setLayoutManager(new LinearLayoutManager(context));
        recyclerRecom.addItemDecoration(dividerItemDecoration);
        recyclerRecom.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter = new HomeDataAdapter(this, dataList, new AdapterItemClickListener() {
            @Override
            public void itemClick(int position) {
                recordRedTime();
                // Video time is reported only if a video actually started; resetting to 0
                // afterwards keeps onResume from reopening a video window for the new item.
                if (startVideoTime != 0) recordVideoTime();
                startVideoTime = 0;
                enterTime = System.currentTimeMillis();
                // getReplyList reads the field rather than taking a parameter, so dataId has to be
                // updated before it is called.
                dataId = dataList.get(position).getId();
                stopVideo();
                getDataDetail(dataList.get(position).getId());
                getReplyList();
                // The new item's content replaces the old one in the same scroll view, so the view
                // is returned to the top.
                scrollView.scrollTo(0, 0);
            }
        });
        recyclerRecom.setAdapter(recommendAdapter);

        //监听获取媒体rl高度
        rlMedia.post(new Runnable() {
            @Override
            public void run() {
                mediaHight = rlMedia.getMeasuredHeight();
            }
        });

        initScrollListtener();

        recyclerAnnex.setLayoutManager(new LinearLayoutManager(context));
        recyclerAnnex.addItemDecoration(dividerItemDecoration);
        recyclerAnnex.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<UploadsBean>(annexList, R.layout.item_sample) {
            @Override
            public void bindItem(SmartViewHolder holder, UploadsBean uploadsBean, int position) {
                // Each attachment row shows only its file name; tapping a row opens its file_url
                // with ACTION_VIEW in whatever app handles that URI.
                holder.text(R.id.name, uploadsBean.getFile_name());
            }
        };
        recyclerAnnex.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(annexList.get(i).getFile_url()));
                intent.setAction(intent.ACTION_VIEW);
                startActivity(intent);
            }
        });

        recyclerPopular.setLayoutManager(new LinearLayoutManager(context));
        recyclerPopular.setItemAnimator(new DefaultItemAnimator());
        recyclerPopular.addItemDecoration(dividerItemDecoration);
        // The adapter receives dataId once, at construction time.
        adapter = new CommentAdapter(this, comList, dataId, "2", "0");
        recyclerPopular.setAdapter(adapter);

        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
            @Override
            public void onButtonClick(int BUTTON_TYPE) {
                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                    if (BUTTON_TYPE == 2) {
                        viewType = 1;
                        SinglePlayerHolder.getInstance().gotoDetail(videoView, DataDetailActivity.this,
                                HorizontalVideoActivity.class, 11);
                    } else {
                        App.getInstance().finishCurrentActivity();
                    }
                } else {
                    viewType = 2;
                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();
                        videoView.setTitleBarCanShow(false);
                        videoView.changeScreenMode(AliyunScreenMode.Small, true);
                    }
                    // The player view comes back from the holder and may still be attached
                    // elsewhere. A View that already has a parent cannot be added to another
                    // parent, so it is removed first.
                    videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
                    if (null != videoView) {
                        ViewGroup vg = (ViewGroup) videoView.getParent();
                        if (vg != null) {
                            vg.removeView(videoView);
                        }
                        rlVideo.addView(videoView);
                    }

                    App.getInstance().finishCurrentActivity();
                    scrollView.scrollTo(0, 0);
                }
            }
        });

        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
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
                    if (null != videoView) {
                        ViewGroup vg = (ViewGroup) videoView.getParent();
                        if (vg != null) {
                            vg.removeView(videoView);
                        }
                        rlVideo.addView(videoView);
                    }

                    App.getInstance().finishCurrentActivity();
                    scrollView.scrollTo(0, 0);
                }

            }
        });


        // The title bar is kept hidden while the player is embedded in the scrolling page.
        videoView.setTitleBarCanShow(false);
        videoView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                // Player state 6 restarts the video with rePlay; every other state toggles between
                // play and pause.
                if (playerState == 6) {
                    videoView.rePlay();
                } else {
                    videoView.switchPlayerState();
                }
            }
        });

        // Watches rlRoot for keyboard changes; only the close event acts, by dismissing mypop if
        // it is set.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rlRoot);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mypop != null) {
                    mypop.dissmiss();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 241 with RESULT_OK shows a toast about showing fewer similar
        // recommendations; other results are ignored.
        if (requestCode == 241 && resultCode == RESULT_OK) {
            ToastUtil.shortShow("我们将减少类似推荐");
        }
    }


    //webview 加载html中图片
    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        // Network images are blocked until onPageFinished, so the text renders first. JavaScript
        // is enabled because imgReset injects a script that calls back into this activity.
        WebSettings ws = webview.getSettings();
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); // 取消滚动条白边效果
        ws.setBlockNetworkImage(true);
        ws.setJavaScriptEnabled(true); //开启JavaScript支持
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setDisplayZoomControls(false);
        // setMixedContentMode is only called on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The name registered here must match window.imagelistner in the script built by imgReset,
        // or image taps reach nothing.
        webview.addJavascriptInterface(this, "imagelistner");
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webview.getSettings().setBlockNetworkImage(false);
                imgReset(webview);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        scrollView.scrollTo(0, 0);
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the dialog is closed; the scroll view's visibility is left unchanged.
                super.onReceivedError(view, request, error);
                dismissDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        dismissDialog();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                return super.shouldOverrideUrlLoading(view, s);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

    }

    private void startVideo(VideoAuthBean entity) {
        // Builds the play credentials from the region and auth returned by getVideoData, with the
        // vid saved from the detail response. Auto-play is on and looping is off before the source
        // is set.
        VidAuth auth = new VidAuth();
        auth.setRegion(entity.getRegion());
        auth.setPlayAuth(entity.getPlayAuth());
        auth.setVid(vodvid);

        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        videoView.setAuthInfo(auth);
    }

    /**
     * 视频停止
     */
    private void stopVideo() {
        // Stops the current video before a new item loads, so a recommended item does not open
        // with the old video still playing.
        if (videoView != null) {
            videoView.onStop();
        }
    }


    @JavascriptInterface
    public void openImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int index = 0;
        List<String> list;
        if (imageArr != null) {
            list = Arrays.asList(imageArr);
            // indexOf gives -1 when the tapped src is not in imageArr, and that value is passed on
            // as INDEX.
            index = list.indexOf(url);
        } else {
            list = new ArrayList<>();
            list.add(url);
        }
        RecommendListBean listBean = new RecommendListBean();
        listBean.setTtimages(list);
        Router.newIntent(DataDetailActivity.this).putString( "FORM", "detail").putSerializable( "RECOMMEND", listBean).putInt( "INDEX", index).to( ImageBannerActivity.class).launch();
    }

    /***
     * 获取资料详情数据
     */
    private void getDataDetail(String id) {
        // Loads one item by id and fills every section of the page from the response. The dialog
        // shown here is closed on error, on failure, or when the WebView finishes the body.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("version", SPUtils.getInstance().getString(("VERSION")));
        map.put("api_origin", "2");
        map.put("id", id);
        map.put("self", "0");
        Api.getApiService().getDataDetail(map).enqueue(new RequestCallBack<DataDetailBean>(false, this, "data") {

            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                super.onFailure(call, e);
                dismissDialog();
            }

            @Override
            public void onResponse() {
                // Fields are applied only when details is present; the ads and recommendations
                // below are applied from the outer data object either way.
                if (data != null) {
                    if (data.getDetails() != null) {
                        shareBean = data.getShare();
                        price = data.getDetails().getPrice();
                        tvPayMoney.setText("" + data.getDetails().getPrice());
                        tvMoney.setText( "￥ " + data.getDetails().getPrice());
                        dataTitle.setText(data.getDetails().getTitle());
                        Glide.with(DataDetailActivity.this)
                                .asBitmap()
                                .placeholder(R.mipmap.head)
                                .load(data.getDetails().getAvatar())
                                .into(authorHead);
                        Glide.with(DataDetailActivity.this)
                                .asBitmap()
                                .placeholder(R.mipmap.head)
                                .load(data.getDetails().getAvatar())
                                .into(circleHead);
                        tvAuthor.setText(data.getDetails().getNickname());
                        tvName.setText(data.getDetails().getNickname());
                        tvPublishTime.setText(data.getDetails().getCreated_at());
                        isCoupon = data.getDetails().getIscoupon();
                        ismdfollow = data.getDetails().getIs_user_media_follow();
                        // A media id of 0 hides the follow button; otherwise the button's label
                        // and background follow is_user_media_follow.
                        if (data.getDetails().getMedia_id() != 0) {
                            DataDetailActivity.this.mediaid = data.getDetails().getMedia_id();
                            tvFollow.setVisibility(View.VISIBLE);
                            if (ismdfollow == 1) {
                                tvFollow.setText("已关注");
                                tvFollow.setBackgroundResource(R.drawable.follow_bc);
                            } else {
                                tvFollow.setText("关注");
                                tvFollow.setBackgroundResource(R.drawable.login_shape);
                            }
                        } else {
                            tvFollow.setVisibility(View.GONE);
                        }
                        // The reply badge is hidden when the total is 0 and shows the count
                        // otherwise.
                        if (data.getDetails().getTotal_reply_count() == 0) {
                            tvMessageNum.setVisibility(View.GONE);
                        } else {
                            tvMessageNum.setVisibility(View.VISIBLE);
                            tvMessageNum.setText("" + data.getDetails().getTotal_reply_count());
                        }
                        // An empty alivid hides the video block. Otherwise the vid, cover and
                        // style are saved for the tap handler, and playback waits for a tap on
                        // rl_video.
                        if (TextUtils.isEmpty(data.getDetails().getAlivid())) {
                            rlVideo.setVisibility(View.GONE);
                        } else {
                            rlVideo.setVisibility(View.VISIBLE);
                            vodvid = data.getDetails().getAlivid();
                            videoView.setCoverUri(data.getDetails().getAli_vimg());
                            alivod_vstyle = data.getDetails().getAlivod_vstyle();
                            coverPath = data.getDetails().getAli_vimg();
                        }
                        // The image list is taken from the raw body before it is wrapped, so
                        // openImage can match the srcs that the injected script reports.
                        imageArr =  MyUtils.getImgs(data.getDetails().getDetails());
                        // The body is wrapped in a page with a device-width viewport so it fits
                        // the screen width. Both replacements strip non-breaking space entities,
                        // with and without the semicolon: "a&nbsp;b&nbspc" becomes "abc".
                        String cssStr =  "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> </style></header><body>" + data.getDetails().getDetails() + "</body></html>";
                        cssStr = cssStr.replaceAll("&nbsp;", "");
                        cssStr = cssStr.replace("&nbsp", "");
                        // A null base URL loads the page as about:blank, and the body is passed as
                        // UTF-8 HTML.
                        webview.loadDataWithBaseURL(null, cssStr, "text/html", "UTF-8",  null);
                        // A praise count of "0" hides the count label; the check compares strings,
                        // so "0" must match exactly.
                        if ("0".equals(data.getDetails().getPraise_count())) {
                            tvDianzan.setVisibility(View.GONE);
                        } else {
                            tvDianzan.setVisibility(View.VISIBLE);
                            tvDianzan.setText(data.getDetails().getPraise_count());
                        }
                        isfavor = data.getDetails().getIs_user_collect();
                        likeStatus = data.getDetails().getIs_user_praise();
                        likeNum = data.getDetails().getPraise_count();
                        mediaid = data.getDetails().getMedia_id();
                        // The like button's icon, background and text colour follow
                        // is_user_praise, using the same resources setLike uses when it toggles.
                        if (data.getDetails().getIs_user_praise() == 0) {
                            ivDianzan.setImageResource(R.mipmap.unzan);
                            llDianzan.setBackgroundResource(R.drawable.dianzan_video_selected);
                            tvDianzan.setTextColor(getResources().getColor(R.color.text_title));
                        } else {
                            tvDianzan.setTextColor(getResources().getColor(R.color.theme_color));
                            ivDianzan.setImageResource(R.mipmap.zan);
                            llDianzan.setBackgroundResource(R.drawable.detail_like_selected);
                        }
                        if (data.getDetails().getIs_user_collect() == 0) {
                            ivCollect.setImageResource(R.mipmap.collect);
                        } else {
                            ivCollect.setImageResource(R.mipmap.clooected);
                        }

                        tvLink.setText(data.getDetails().getInvite_url());
                        if (!TextUtils.isEmpty(data.getDetails().getPanpwd())) {
                            tvPassword.setVisibility(View.VISIBLE);
                            tvPassword.setText("网盘密码：" + data.getDetails().getPanpwd());
                        } else {
                            tvPassword.setVisibility(View.GONE);
                        }
                        //已支付
                        if (data.getDetails().getPay_status() != 0) {
                            tvBuy.setText( "已购买");
                            rlBuy.setBackgroundResource(R.drawable.follow_bc);
                            rlBuy.setEnabled(false);
                        } else {
                            tvBuy.setText(buyText);
                            rlBuy.setBackground(buyBackground);
                            rlBuy.setEnabled(true);
                        }
                        //免费
                        if (data.getDetails().getPrice() == 0) {
                            rlBuy.setVisibility(View.GONE);
                            tvPay.setVisibility(View.GONE);
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                            tvPay.setVisibility(View.VISIBLE);
                        }

                        //附件
                        if (data.getDetails().getUploads() != null && data.getDetails().getUploads().size() > 0) {
                            annexList.clear();
                            annexList.addAll(data.getDetails().getUploads());
                            mAdpater.refresh(annexList);
                            tvDataDownAddress.setVisibility(View.VISIBLE);
                        } else {
                            annexList.clear();
                            mAdpater.refresh(annexList);
                            tvDataDownAddress.setVisibility(View.GONE);
                        }
                    }
                    if (data.getAdvert_title() != null) {
                        ivAdvTop.setVisibility(View.VISIBLE);
                        advTop = data.getAdvert_title();
                        Glide.with(DataDetailActivity.this).asBitmap().load(data.getAdvert_title().getAdimgurl()).into(ivAdvTop);
                    } else {
                        ivAdvTop.setVisibility(View.GONE);
                    }

                    if (data.getAdvert_detail() != null) {
                        ivAdvMiddle.setVisibility(View.VISIBLE);
                        advMiddle = data.getAdvert_detail();
                        Glide.with(DataDetailActivity.this).asBitmap().load(data.getAdvert_detail().getAdimgurl()).into(ivAdvMiddle);
                    }

                    //推荐

                    if (data.getHot_subjects() != null) {
                        dataList.clear();
                        dataList.addAll(data.getHot_subjects());
                        recommendAdapter.notifyDataSetChanged();
                    }

                }
                scrollView.scrollTo(0, 0);
            }
        });
    }

    private void getVideoData() {
        // Fetches play credentials for vodvid and starts playback. The video clock starts only
        // when the credentials arrive, not when the user taps.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("alivod_vid", vodvid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data);
                }
            }
        });
    }

    // 用户获取评论列表
    private void getReplyList() {
        // Loads comments for the current dataId. On page 1 the list is replaced and the empty
        // label shows when nothing came back; later pages would append.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("id", dataId);
        map.put("page", "" + page);
        Api.getApiService().forumReplyList(map).enqueue(new RequestCallBack<List<CommentBean>>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    if (page == 1) {
                        comList.clear();
                        if (data.size() > 0) {
                            tvBlank.setVisibility(View.GONE);
                        } else {
                            tvBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    comList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void setLike() {
        // Sends a toggle to the server, then flips the local state after any response, and shows
        // the server message if it has one. Example: likeNum "5" becomes "6" on like; unliking
        // from "1" gives "0" and hides the label, and any negative result is clamped to "0".
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("version", SPUtils.getInstance().getString(("VERSION")));
        map.put("subject_id", dataId);
        Api.getApiService().forumPraise(map).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                if (likeStatus == 0) {
                    likeStatus = 1;
                    tvDianzan.setVisibility(View.VISIBLE);
                    likeNum = "" + (Integer.parseInt(likeNum) + 1);
                    tvDianzan.setText(likeNum);
                    llDianzan.setBackgroundResource(R.drawable.detail_like_selected);
                    ivDianzan.setImageResource(R.mipmap.zan);
                    tvDianzan.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    likeStatus = 0;
                    likeNum = "" + (Integer.parseInt(likeNum) - 1);
                    if (Integer.parseInt(likeNum) < 0 || Integer.parseInt(likeNum) == 0) {
                        likeNum = "0";
                        tvDianzan.setVisibility(View.GONE);
                    } else {
                        tvDianzan.setVisibility(View.VISIBLE);
                    }
                    tvDianzan.setText(likeNum);
                    llDianzan.setBackgroundResource(R.drawable.dianzan_video_selected);
                    ivDianzan.setImageResource(R.mipmap.unzan);
                    tvDianzan.setTextColor(getResources().getColor(R.color.text_title));
                }
            }
        });
    }


    /**
     * 收藏
     */
    private void collect() {
        // Sends a collect toggle, then shows the server message and flips isfavor and the icon
        // between the collected and uncollected images.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("api_origin", "2");
        map.put("subject_id", dataId);
        Api.getApiService().forumCollect(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (isfavor == 0) {
                    isfavor = 1;
                    ivCollect.setImageResource(R.mipmap.clooected);
                } else {
                    ivCollect.setImageResource(R.mipmap.collect);
                    isfavor = 0;
                }
            }
        });
    }

    private void showDialog() {
        // The dialog is created once and reused. Making it non-cancelable keeps it up until a
        // response or the page load closes it, and the isShowing check prevents a double show when
        // items switch quickly.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Safe to call before showDialog has ever run, since it checks for null and only dismisses
        // a visible dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    //显示dialog 键盘
    private void showInputDialog(String topReplyId, String replyId) {
        // Both ids are empty when commenting on the item itself, as every call in this class does.
        showDialogFragment(topReplyId, replyId);
    }

    public void showDialogFragment(String topReplyId, String replyId) {
        //用DialogFragment.show()方法调用DialogFragment；
        replyDialog = new CustomDialogFragment(dataId, new ReplayListener() {
            @Override
            public void replay(String content) {
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString(("TOKEN")));
                map.put("subject_id", dataId);
                map.put("details", content);
                map.put("top_reply_id", topReplyId);
                map.put("reply_id", replyId);
                Api.getApiService().forumReply(map).enqueue(new RequestCallBack(true, DataDetailActivity.this) {
                    @Override
                    public void onResponse() {
                        isReplay = true;
                        ReplayCache.getInstance().removeCacheMap(dataId);
                        replyDialog.setEditTextNull();
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        replyDialog.dismiss();
                    }
                });
            }
        });
        replyDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * 稍微延迟弹出软键盘
     *
     * @param editText
     */
    private void showSoft(final EditText editText) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullBackEve(DetailHorEvent event) {
        fullScreen(this, false);
        AliyunVodPlayerView playerView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
        if (null != playerView) {
            ViewGroup vg = (ViewGroup) playerView.getParent();
            if (vg != null) {
                vg.removeView(playerView);
            }
            rlVideo.addView(playerView);
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        comeHomeBack = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("资料详情" + dataId);
        MobclickAgent.onResume(this);
        enterTime = System.currentTimeMillis();
        if (startVideoTime != 0) startVideoTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!comeHomeBack) {
            if (videoView != null) {
                videoView.pause();
            }
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        if (videoView != null && videoView.getParent() != null) {
            if (!comeHomeBack) {
                videoView.onResume();
            }
        }
        comeHomeBack = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资料详情" + dataId);
        MobclickAgent.onPause(this);
        // A video that is not playing marks the leave as an ordinary one, so onRestart does not
        // resume it.
        if (videoView != null && !videoView.isPlaying()) {
            comeHomeBack = true;
        }
        if (videoView != null) {
            videoView.pause();
        }
        recordRedTime();
        if (startVideoTime != 0) {
            recordVideoTime();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // For TYPE "1", the first focus gain scrolls to the bottom of the page. If no comments
        // have arrived yet, the reply dialog also opens, since the reply request may still be in
        // flight.
        if (hasFocus && "1".equals(type) && !showInput) {
            showInput = true;
            // 滚到评论处
            new Handler().postAtTime(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 0);
            isScroll = true;
            if (comList.size() == 0) {
                showInputDialog("", "");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player is destroyed and EventBus is unregistered, so no later event reaches this
        // finished activity.
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private static void imgReset(WebView mWebView) {
        //这里是为了给所有的图片添加点击事件
        String jsStr = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {var img = objs[i]; objs[i].onclick=function(){window.imagelistner.openImage(this.src);}}})()";
        mWebView.loadUrl(jsStr);

    }

    @OnClick({R.id.rl_back, R.id.ll_dianzan, R.id.rl_collect, R.id.rl_share, R.id.rl_message, R.id.rl_buy, R.id.circle_head, R.id.author_head, R.id.tv_name, R.id.ll_media, R.id.ll_dislike,
            R.id.tv_follow,
            R.id.rl_video, R.id.tv_pay})
    public void detailClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.circle_head:
            case R.id.author_head:
            case R.id.tv_name:
            case R.id.ll_media:
                // A mediaid of 0 means the item has no media page, so these taps do nothing.
                if (mediaid != 0) {
                    Router.newIntent(this).
                            putString( "MEDIAID", mediaid + "").
                            putString( "FORMTYPE", "0").
                            to(HomePageAvtivity.class).
                            launch();
                }
                break;
            case R.id.ll_dianzan:
                setLike();
                break;
            case R.id.rl_collect:
                collect();
                break;
            case R.id.rl_share:
                MyUtils.showShareAndReport(this, rlRoot, shareBean, "4", dataId);
                break;
            case R.id.rl_message:
                showInputDialog("", "");
                break;
            case R.id.tv_follow:
                follow();
                break;
            //立即购买
            case R.id.rl_buy:
            case R.id.tv_pay:
                // With isCoupon "1", the coupon or WeChat choice is shown; otherwise WeChat pay
                // starts directly if WeChat is installed, and a toast appears if it is not.
                if ("1".equals(isCoupon)) {
                    showPayDialog();
                } else {
                    if (MyUtils.isWeChatAppInstalled(DataDetailActivity.this)) {
                        getPayInfo();
                    } else {
                        ToastUtil.shortShow("未安装微信,无法付款");
                    }
                }
                break;
            //点击视频 开始播放
            case R.id.rl_video:
                // Style "2" opens PortraitActivity with the item id, cover and vid. Any other
                // style hides the play overlay (ivPlay's parent) and starts the inline player
                // through getVideoData.
                if ("2".equals(alivod_vstyle)) {
                    Router.newIntent(DataDetailActivity.this).
                            putString( "PRODUCTID", dataId).
                            putInt( "VIDEOFORM", 4).
                            putString( "COVER", coverPath).
                            putString( "ALIVOID", vodvid).
                            to(PortraitActivity.class).
                            launch();
                } else {
                    ((View) ivPlay.getParent()).setVisibility(View.GONE);
                    getVideoData();
                }
                break;
            default:
                break;
        }
    }


    private void follow() {
        // Sends a follow toggle for mediaid, then shows the server message and flips ismdfollow.
        // The label and background change, and the text stays white in both states.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put( "token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("mediaid", mediaid + "");
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (ismdfollow == 0) {
                    ismdfollow = 1;
                    tvFollow.setText( "已关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    ismdfollow = 0;
                    tvFollow.setText( "关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.login_shape);
                }
            }
        });
    }

    private void payCoupon() {
        // Pays with a coupon. On response the button shows the bought state at once, then the
        // detail reloads so every field reflects the server.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("version", SPUtils.getInstance().getString(("VERSION")));
        map.put("api_origin", "2");
        map.put("id", dataId);
        Api.getApiService().couponPay(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                rlBuy.setBackgroundResource(R.drawable.follow_bc);
                tvBuy.setText( "已购买");
                rlBuy.setEnabled(false);
                getDataDetail(dataId);
            }
        });
    }

    private void getPayInfo() {
        // Requests WeChat prepay data for the item at the current price. A PayReq is built from
        // the merchant id, prepay id, nonce, timestamp and sign, and sent through App.api.
        Map<String, String> map = new HashMap<>();
        map.put( "token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("api_origin", "2");
        map.put("id", dataId);
        map.put("pay_money", price + "");
        Api.getApiService().getWXPayInfo(map).enqueue(new RequestCallBack<PayInfo>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = data.getMerchant_id();
                    req.prepayId = data.getPrepay_id();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = data.getNonce_str();
                    // The timestamp is sent as a string, so the number from the response is
                    // converted with string concatenation.
                    req.timeStamp = data.getTimestamp() + "";
                    req.sign = data.getSign();
                    App.api.sendReq(req);
                }
            }
        });
    }

    private void initScrollListtener() {
        // Shows the small avatar and name in the title bar once the page has scrolled past the
        // media row. Example: with mediaHight 200 and rlMedia at screen y 300, they appear when
        // scrollY exceeds 570; location[1] is re-read on each scroll because the row moves.
        scrollView.setOnScrollListener(new MyScrollViewScroll.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int[] location = new int[2];
                rlMedia.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
                if (scrollY - mediaHight > location[1] + 70) {
                    circleHead.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                } else {
                    circleHead.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                }
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PaySuccessEvent event) {
        rlBuy.setBackgroundResource(R.drawable.follow_bc);
        tvBuy.setText( "已购买");
        rlBuy.setEnabled(false);
        getDataDetail(dataId);
    }

    private void recordRedTime() {
        // Reports whole seconds since enterTime for the current dataId. Integer division drops the
        // remainder: 125,400 ms gives 125. The response is ignored.
        long exit = System.currentTimeMillis();
        long stayTime = (exit - enterTime) / 1000;
        Log.i("NEWSAPPLOG停留时长", stayTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "4");
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("content_id", dataId);
        map.put("stay_time", stayTime + "");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }


    private void recordVideoTime() {
        // Same report as recordRedTime, with action "3" added and measured from startVideoTime, so
        // it must only run when startVideoTime is nonzero.
        long exit = System.currentTimeMillis();
        long stayTime = (exit - startVideoTime) / 1000;
        Log.i("NEWSAPPLOG停留时长", stayTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "4");
        map.put("token", SPUtils.getInstance().getString(("TOKEN")));
        map.put("content_id", dataId);
        map.put("stay_time", stayTime + "");
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    private void showPayDialog() {
        // Bottom sheet with cancel, WeChat pay and coupon options. Each option dismisses the sheet
        // first; the coupon option leads to a confirmation dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_dialog, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvDownloadCoupon = view.findViewById(R.id.tv_download_coupon);
        TextView tvWeixin = view.findViewById(R.id.tv_weixin);
        tvCancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });

        tvWeixin.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                // Same WeChat check as the direct buy path: without WeChat installed, only a toast
                // appears.
                if (MyUtils.isWeChatAppInstalled(DataDetailActivity.this)) {
                    getPayInfo();
                } else {
                    ToastUtil.shortShow("未安装微信,无法付款");
                }
            }
        });

        tvDownloadCoupon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                showConfirmDialog();
            }
        });
    }

    private void showConfirmDialog() {
        // Centered confirmation for coupon payment. Outside touches are disabled, so the user must
        // choose cancel or confirm, and confirm calls payCoupon.
        View confirmView = LayoutInflater.from(this).inflate(R.layout.layout_confirm_coupon_pay, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(confirmView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
        TextView cancelView = confirmView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = confirmView.findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                payCoupon();
            }
        });
    }

    @OnClick({R.id.iv_adv_middle, R.id.iv_adv_top, R.id.iv_more, R.id.iv_wechat, R.id.iv_pengyq, R.id.iv_sina, R.id.tv_release, R.id.ll_growth, R.id.iv_search})
    public void shareClick(View view) {
        switch (view.getId()) {
            case R.id.iv_adv_middle:
                goToAdv(advMiddle);
                break;
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.iv_more:
                // Uses the same share-and-report sheet as rl_share in detailClick.
                MyUtils.showShareAndReport(this, rlRoot, shareBean, "4", dataId);
                break;
            case R.id.iv_wechat:
                MyUtils.showShareDialog("Wechat", shareBean, dataId, "4");
                break;
            case R.id.iv_pengyq:
                MyUtils.showShareDialog("WechatMoments", shareBean, dataId, "4");
                break;
            case R.id.iv_sina:
                MyUtils.showShareDialog("SinaWeibo", shareBean, dataId, "4");
                break;
            case R.id.tv_release:
                Router.newIntent(this).to(ReleaseDataActivity.class).launch();
                break;
            case R.id.ll_growth:
                Router.newIntent(this).to(GrowthExchangeActivity.class).launch();
                break;
            case R.id.iv_search:
                Router.newIntent(this).putInt( "MAININDEX", 2).to(SearchActivity.class).launch();
                break;
            default:
                break;
        }
    }

    private void goToAdv(AdvBean advBean) {
        // Delegates to MyUtils with whichever ad bean was last loaded for the tapped slot.
        MyUtils.goToAdv(advBean, this);
    }


}
