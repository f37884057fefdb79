/*
 * Shows the full detail screen for one demand record, fetched from the server by id. getDetail
 * fills the title, a colored budget prefix, HTML body, project fields, favorite icon, related
 * demands, attachments, ad images and the dock button. The scroll view stays hidden and a loading
 * dialog stays up until the WebView finishes or fails. An optional video plays in rlVideo and is
 * handed to HorizontalVideoActivity through SinglePlayerHolder for landscape, then moved back.
 * enterTime and startVideoTime record reading and viewing time, which is reported on pause and
 * before switching to a related demand. EventBus is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.mirario.news.adapter.HomeDemandAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.DemandDetails;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.UploadInfo;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.DemandEvent;
import com.mirario.news.event.DetailHorEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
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

public class DemandDetailActivity extends BaseActivity {
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.iv_sina)
    public ImageView ivSina;
    @BindView(R.id.iv_pengyq)
    public ImageView ivPengyq;
    @BindView(R.id.tv_down)
    public TextView tvDown;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView;

    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.iv_adv_middle)
    public ImageView ivAdvMiddle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.ll_help)
    public LinearLayout llHelp;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_dock)
    public TextView tvDock;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    /**
     * Id of the demand on screen, first from the intent and then replaced by the server's id and
     * by related-item clicks; collect, share, dock and both time reports all read it.
     */
    private String demandId;
    /**
     * Backing list handed to HomeDemandAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.tv_text)
    public TextView tvText;
    private HomeDemandAdapter adapter;
    /**
     * Measured height of tvText, set after the first layout pass; it stays 0 until then, so early
     * scroll checks compare against the raw scroll offset.
     */
    private int mediaHight;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.tv_project_number)
    public TextView tvProjectNumber;
    @BindView(R.id.tv_project_status)
    public TextView tvProjectStatus;
    @BindView(R.id.tv_project_category)
    public TextView tvProjectCategory;
    @BindView(R.id.tv_project_location)
    public TextView tvProjectLocation;
    @BindView(R.id.annex_recycler)
    public MyRecyclerView annexRecycler;
    /**
     * Image URLs pulled from the detail HTML; openImage uses it to build the gallery list and the
     * start index.
     */
    private String[] imageArr;
    private BaseRecyclerAdapter<UploadInfo> mAdpater;
    private List<UploadInfo> annexList = new ArrayList<>();
    /**
     * Favorite flag taken from the server: 0 means not favorited, any other value means favorited;
     * collect flips it only after a successful request.
     */
    private int isFavorite;
    private LoadingDialog dialog;
    private ShareBean shareBean;
    private AdvBean advTop;
    private AdvBean advMiddle;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    /**
     * Video id, play style and cover URL, written only when the loaded demand has a video id.
     */
    private String vodvid;
    private String alivod_vstyle;
    private String coverPath;
    private boolean isPlayComplete = false;
    private boolean thisPlayStatus = false;
    /**
     * Set to 1 when the player is handed to the landscape screen and to 2 when it is brought back
     * to small mode.
     */
    private int viewType = 0;
    /**
     * Start of the current reading period in milliseconds; reset in onResume and when a related
     * demand is opened.
     */
    private long enterTime;
    /**
     * Becomes false after a PhoneCallEvent; while false, onStop pauses the player and onRestart
     * resumes it, and onRestart then sets it back to true.
     */
    private boolean comeHomeBack = true;
    /**
     * Start of the current viewing period; 0 means no video has been started for this demand, so
     * no viewing time is reported.
     */
    private long startVideoTime=0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_detail;
    }


    @Override
    public void initView() {
        // Without the "DEMANDID" extra this is null, and null is then sent as demand_id.
        demandId = getIntent().getStringExtra("DEMANDID");
        ivTitle.setVisibility(View.VISIBLE);
        setWebView(webview);
        // The height is read in a posted runnable because a view only has a measured size after
        // layout; reading it here directly would give 0.
        tvText.post(new Runnable() {
            @Override
            public void run() {
                mediaHight = tvText.getMeasuredHeight();
            }
        });
        initScrollListtener();
        // Kept invisible until the WebView's onPageFinished or onReceivedError shows it, so a
        // half-filled page is never shown.
        scrollView.setVisibility(View.INVISIBLE);
        getDetail(demandId, false);

        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Opening a related demand reloads this same activity instead of starting a new one.
        adapter = new HomeDemandAdapter(this, recomList, new AdapterItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (videoView!=null){
                    videoView.onStop();
                }
                // Both time reports read demandId and the start times, so they must run before
                // demandId is reassigned below, or the time would be filed under the new demand.
                recordRedTime();
                if (startVideoTime != 0) recordVideoTime();
                // Clearing startVideoTime stops viewing time from being reported for the new
                // demand until its video is actually started.
                startVideoTime = 0;
                enterTime=System.currentTimeMillis();
                demandId = recomList.get(position).getId();
                getDetail(recomList.get(position).getId(), false);
                scrollView.scrollTo(0, 0);
            }
        });
        recycler.setAdapter(adapter);
        annexRecycler.setLayoutManager(new LinearLayoutManager(context));
        annexRecycler.setItemAnimator(new DefaultItemAnimator());
        // Each attachment row shows only the file name; tapping it hands the file URL to any app
        // that handles ACTION_VIEW.
        mAdpater = new BaseRecyclerAdapter<UploadInfo>(annexList, R.layout.item_sample) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, UploadInfo model, int position) {
                holder.text(R.id.name, model.getFilename());
            }
        };
        annexRecycler.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(annexList.get(i).getFileurl()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent); //启动浏览器
            }
        });


        // In small mode, mode 2 hands the player view to HorizontalVideoActivity through
        // SinglePlayerHolder with request code 11, and any other mode finishes the current
        // activity. In any other screen mode, the code forces portrait, shrinks a Full player,
        // moves the held view back into rlVideo and finishes the activity App reports as current.
        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {

            @Override
            public void onButtonClick(int mode) {
                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                    if (mode == 2) {
                        viewType = 1;
                        SinglePlayerHolder.getInstance().gotoDetail(videoView, DemandDetailActivity.this, HorizontalVideoActivity.class, 11);
                    } else {
                        App.getInstance().finishCurrentActivity();
                    }
                } else {
                    viewType = 2;
                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo
                            .SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();
                        videoView.setTitleBarCanShow(false);
                        videoView.changeScreenMode(AliyunScreenMode.Small, true);
                    }
                    // A View may have only one parent, so it is detached from its old container
                    // before addView; otherwise Android throws IllegalStateException.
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
        // When playback ends outside small mode, the code runs the same return-to-portrait steps
        // as the button listener, so landscape playback returns here on its own.
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                    videoView.setPlayStatus();

                } else {
                    viewType = 2;
                    videoView.setPlayStatus();

                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo
                            .SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();
                        videoView.setTitleBarCanShow(false);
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
            public void onPlayBtnClick(int playState) {
                // A play state of 6 restarts the video from the beginning; any other state toggles
                // between playing and paused.
                if (playState == 6) {
                    videoView.rePlay();
                } else {
                    videoView.switchPlayerState();
                }
            }
        });
    }


    /**
     * Any DemandEvent, whatever it carries, puts the dock button into its docked, disabled state
     * without reloading the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void demandEvent(DemandEvent event) {
        tvDock.setText("已对接");
        tvDock.setBackgroundResource(R.drawable.unfollow);
        tvDock.setEnabled(false);
    }

    /**
     * Records that the screen is being left for a phone call, which changes how onStop and
     * onRestart treat the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        comeHomeBack = false;
    }

    /**
     * The loading dialog shown here is dismissed on error or failure in this callback, but on
     * success only later, when the WebView finishes, fails or hits an SSL error.
     */
    private void getDetail(String id, boolean isRecom) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("demand_id", id);
        Api.getApiService().getDemandDetail(params).enqueue(new RequestCallBack<DemandDetails>(isRecom, this, "demand") {

            @Override
            public void onErrorMessage(String errorMsg) {
                super.onErrorMessage(errorMsg);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onResponse() {
                // The id from the server replaces the requested one, so later actions use the id
                // the server returned.
                demandId = data.getDetails().getId();
                shareBean = data.getShare();
                // An empty video id hides the whole video area; otherwise the cover is shown and
                // the id, style and cover URL are kept for demandClick.
                if (TextUtils.isEmpty(data.getDetails().getAlivod_vid())) {
                    rlVideo.setVisibility(View.GONE);
                } else {
                    rlVideo.setVisibility(View.VISIBLE);
                    vodvid = data.getDetails().getAlivod_vid();
                    videoView.setCoverUri(data.getDetails().getImg_url());
                    alivod_vstyle = data.getDetails().getAlivod_vstyle();
                    coverPath = data.getDetails().getImg_url();

                }
                tvTitle.setText(data.getDetails().getTitle());
                // Example: a budget value of "5万" gives the prefix "[预算:5万]", and an empty budget
                // gives "[面议]"; the span below colors only those prefix characters, 0 to
                // s.length(), before the title.
                String s;
                if (TextUtils.isEmpty(data.getDetails().getBudget_val())) {
                    s = "[面议]";
                } else {
                    s = "[预算:" + data.getDetails().getBudget_val() + "]";
                }
                //    创建一个 SpannableString对象
                SpannableStringBuilder sb = new SpannableStringBuilder(s + data.getDetails()
                        .getTitle());
//                    设置字体颜色
                ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor
                        (R.color.theme_color));
//                    设置字体大小
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(55, true);
//                    设置前景
                sb.setSpan(fcs, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvText.setText(sb);
                // Images are taken from the raw HTML before it is wrapped, so their order matches
                // the img tags openImage receives from the page.
                imageArr = MyUtils.getImgs(data.getDetails().getDetails());
                // The body is wrapped in a page whose viewport meta fits device width and blocks
                // user zoom; with a null base URL, relative links in the body have no host to
                // resolve against.
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> </style></head><body>" + data.getDetails().getDetails() + "</body></html>";
                webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                // The status must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException inside this callback, and no later field is filled.
                String status = MyUtils.getDemandStatus(Integer.parseInt(data.getDetails().getStatus
                        ()));
                tvProjectNumber.setText("项目编号:" + data.getDetails().getProno());
                tvProjectStatus.setText("项目状态:" + status);
                tvProjectCategory.setText("项目分类:" + data.getDetails().getParent_name() + "/" +
                        data.getDetails().getCategory_name());
                tvProjectLocation.setText("项目地址:" + data.getDetails().getProvince_name() + "/" +
                        data.getDetails().getCity_name());


                // Icon and flag are set together so collect toggles from the state shown.
                isFavorite = data.getData().getIsfavor();
                if (data.getData().getIsfavor() == 0) {
                    ivCollect.setImageResource(R.mipmap.collect);
                } else {
                    ivCollect.setImageResource(R.mipmap.clooected);
                }
                // A null related list leaves the previous related items on screen; a non-null
                // list, even an empty one, replaces them.
                if (data.getRelate() != null) {
                    recomList.clear();
                    recomList.addAll(data.getRelate());
                    adapter.notifyDataSetChanged();
                }

                // Attachments are always cleared, and the download label appears only when at
                // least one upload exists.
                annexList.clear();
                if (data.getDetails().getUploads() != null && data.getDetails().getUploads().size() > 0) {

                    annexList.addAll(data.getDetails().getUploads());
                    tvDown.setVisibility(View.VISIBLE);
                } else {
                    tvDown.setVisibility(View.GONE);
                }
                mAdpater.refresh(annexList);
                // 广告位
                if (data.getAdvert_title() != null) {
                    ivAdvTop.setVisibility(View.VISIBLE);
                    advTop = data.getAdvert_title();
                    Glide.with(DemandDetailActivity.this).asBitmap().load(data.getAdvert_title()
                            .getAdimgurl()).into(ivAdvTop);
                } else {
                    ivAdvTop.setVisibility(View.GONE);
                }
                if (data.getAdvert_detail() != null) {
                    ivAdvMiddle.setVisibility(View.VISIBLE);
                    advMiddle = data.getAdvert_detail();
                    Glide.with(DemandDetailActivity.this).asBitmap().load(data.getAdvert_detail()
                            .getAdimgurl()).into(ivAdvMiddle);
                } else {
                    ivAdvMiddle.setVisibility(View.GONE);
                }

                //按钮状态
                if (data.getData().getIstender() == 0) {
                    if ("已发布".equals(status)) {
                        tvDock.setText("申请对接");
                        tvDock.setBackgroundResource(R.drawable.call_item_bc);
                        tvDock.setEnabled(true);
                    } else {
                        tvDock.setText("已结束");
                        tvDock.setBackgroundResource(R.drawable.unfollow);
                        tvDock.setEnabled(false);
                    }
                } else {
                    tvDock.setText("已对接");
                    tvDock.setBackgroundResource(R.drawable.unfollow);
                    tvDock.setEnabled(false);
                }
            }
        });

    }

    /**
     * The server toggles the favorite for type "demand" and the current demandId; the local flag
     * and icon flip only on success, and the server message is shown as a toast.
     */
    private void collect() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("type", "demand");
        map.put("iid", demandId);
        Api.getApiService().resultFavorites(map).enqueue(new RequestCallBack(true, this) {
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
    }


    /**
     * iv_more and iv_share open the same share-and-report popup; "6" is also the content_type sent
     * in the time reports.
     */
    @OnClick({R.id.iv_more, R.id.iv_search, R.id.iv_share, R.id.iv_wechat, R.id.iv_sina, R.id.iv_pengyq,
            R.id.iv_adv_top, R.id.iv_adv_middle})
    public void detailClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.iv_share:
                MyUtils.showShareAndReport(this, rlRoot, shareBean, "6", demandId);
                break;
            // Opens search with fixed tab indices 0 and 5 passed as extras.
            case R.id.iv_search:
                Router.newIntent(DemandDetailActivity.this)
                        .putInt("MAININDEX", 0)
                        .putInt("HOMEINDEX", 5)
                        .to(SearchActivity.class)
                        .launch();
                break;
            // Each button passes a share platform name to MyUtils.showShareDialog along with the
            // share data from the last loaded detail.
            case R.id.iv_wechat:
                MyUtils.showShareDialog("Wechat", shareBean, demandId, "6");
                break;
            case R.id.iv_sina:
                MyUtils.showShareDialog("SinaWeibo", shareBean, demandId, "6");
                break;
            case R.id.iv_pengyq:
                MyUtils.showShareDialog("WechatMoments", shareBean, demandId, "6");
                break;

            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.iv_adv_middle:
                goToAdv(advMiddle);
                break;
        }
    }

    @OnClick({R.id.ll_help, R.id.rl_back, R.id.iv_collect, R.id.tv_dock, R.id.rl_video, R.id
            .tv_release})
    public void demandClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_collect:
                collect();
                break;
            case R.id.ll_help:
                Router.newIntent(this)
                        .putString("url", Api.baseUrl() + "doc/rules/2198")
                        .putString("WEBTITLE", "帮助")
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.tv_dock:
                Router.newIntent(DemandDetailActivity.this)
                        .putString("DEMANDID", demandId)
                        .to(DemandDockActivity.class)
                        .launch();
                break;
            case R.id.tv_release:
                Router.newIntent(DemandDetailActivity.this)
                        .to(ReleaseDemandFirstActivity.class)
                        .launch();
                break;
            // Play style "2" opens PortraitActivity with the id, cover and video id. Any other
            // style plays inline: if nothing is playing, the play overlay's parent is hidden and
            // playback credentials are requested; a tap during playback does nothing.
            case R.id.rl_video:
                if ("2".equals(alivod_vstyle)) {
                    Router.newIntent(DemandDetailActivity.this)
                            .putString("PRODUCTID", demandId)
                            .putInt("VIDEOFORM", 6)
                            .putString("COVER", coverPath)
                            .putString("ALIVOID", vodvid)
                            .to(PortraitActivity.class)
                            .launch();
                } else {
                    if (!videoView.isPlaying()) {
                        ((View) ivPlay.getParent()).setVisibility(View.GONE);
                        getVideoData();
                    }
                }
                break;
        }
    }

    /**
     * Fired when landscape playback ends elsewhere: leaves full screen, moves the held player view
     * back into rlVideo and scrolls to the top. The local variable leaves the videoView field
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullBackEve(DetailHorEvent event) {
        fullScreen(DemandDetailActivity.this, false);
        AliyunVodPlayerView videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
        if (videoView != null) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            rlVideo.addView(videoView);
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Requests playback credentials for vodvid; startVideoTime is set when they arrive, slightly
     * before playback actually begins.
     */
    private void getVideoData() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", vodvid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>
                (false,this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data);
                }

            }
        });

    }

    /**
     * Region, auth token and video id together identify the stream. Because auto-play is on,
     * passing the VidAuth to the player starts playback without a separate start call.
     */
    private void startVideo(VideoAuthBean data) {
        VidAuth vidAuth = new VidAuth();
        // 设置播放地区和播放凭证
        vidAuth.setRegion(data.getRegion());
        vidAuth.setPlayAuth(data.getPlayAuth());
        // 设置播放视频vid
        vidAuth.setVid(vodvid);
        // 设置是否自动播放
        videoView.setAutoPlay(true);
        // 设置是否循环播放
        videoView.setCirclePlay(false);
        // 设置播放信息
        videoView.setAuthInfo(vidAuth);
    }

    /**
     * Shows the text title once the page has scrolled past the summary text. Example: scrollY 900,
     * mediaHight 100 and an on-screen tvText top of 700 give 800 > 700, so tvTitle shows and
     * ivTitle hides.
     */
    private void initScrollListtener() {
        scrollView.setOnScrollListener(new MyScrollViewScroll.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                //滑动距离 减去视频高度
                int[] tLocation = new int[2];
                tvText.getLocationOnScreen(tLocation);
                int tvY = tLocation[1];
                if (scrollY - mediaHight > tvY) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    ivTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
     * JS调用java代码
     *
     * 先注册 addJavascriptInterface()
     *
     * */
    @SuppressLint("JavascriptInterface")
    public void setWebView(WebView webView) {
        // Enables JavaScript and exposes this activity under the name "imagelistner". On API 17
        // and above, only methods annotated @JavascriptInterface, here only openImage, can be
        // called from page script.
        WebSettings webSettings = webView.getSettings();
        //滚动条覆盖在内容外侧
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //不阻塞网络图片加载
        webSettings.setBlockNetworkImage(false);
        // 支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        // The check is strictly greater than LOLLIPOP, so API 21 itself keeps the default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.addJavascriptInterface(this, "imagelistner");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest
                    request) {
                return super.shouldInterceptRequest(view, request);
            }


            // Click handlers are injected only after the page finishes, because the img elements
            // must exist first; then the content is shown from the top and the dialog closed.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                imgReset(webView);
                DemandDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        scrollView.scrollTo(0, 0);
                        dismissDialog();
                    }
                });
            }

            // This overload also fires for failed sub-resources such as a single image, which
            // still reveals the page and closes the dialog.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                    error) {
                super.onReceivedError(view, request, error);
                DemandDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        dismissDialog();

                    }
                });
            }

            // Cancelling the handler stops the load; the dialog is closed so the screen is not
            // locked.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
                    error) {
                // 证书无效时不继续加载
                handler.cancel();
                dismissDialog();

            }
        });
    }

    /**
     * Called from page script, on the WebView's JavaScript thread rather than the main thread. An
     * empty src is ignored. With imageArr set, the index is the src's position, or -1 when the src
     * is not in the array; without it, a one-image list starting at 0 is used.
     */
    @JavascriptInterface
    public void openImage(String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        int position = 0;
        //转数组成list
        List<String> images;
        if (imageArr != null) {
            images = Arrays.asList(imageArr);
            position = images.indexOf(img);
        } else {
            images = new ArrayList<>();
            images.add(img);
        }
        RecommendListBean ttImages = new RecommendListBean();
        ttImages.setTtimages(images);

        Router.newIntent(DemandDetailActivity.this)
                .putSerializable("RECOMMEND", ttImages)
                .putInt("INDEX", position)
                .to(ImageBannerActivity.class)
                .launch();
    }

    //注入js函数监听
    private static void imgReset(WebView view) {
        // The "imagelistner" name in the script must match the name given to
        // addJavascriptInterface, or clicks reach nothing. Each img gets an onclick that passes
        // its src to openImage.
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "var img = objs[i]; " +
                "objs[i].onclick=function(){window.imagelistner.openImage(this.src);}" +
                "}" +
                "})()");
    }

    private void goToAdv(AdvBean data) {
        MyUtils.goToAdv(data, this);
    }

    /**
     * One dialog is reused for the whole activity; it cannot be cancelled with back and is shown
     * only if not already showing, so overlapping loads show a single dialog.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists or when it is already dismissed, which happens when
     * several callbacks each try to close it.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player before the subscriber is removed from EventBus.
        if (videoView != null) {
            videoView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name includes the current demand id, matching onPageStart in
        // onResume.
        MobclickAgent.onPageEnd("需求详情" + demandId);
        MobclickAgent.onPause(this);
        // If nothing is playing, any earlier call flag is cleared so a later onStop leaves the
        // player alone.
        if (videoView == null || !videoView.isPlaying()) {
            comeHomeBack = true;
        }
        if (videoView != null) {
            videoView.pause();
        }
        // Each pause closes a reading period, and a viewing period if one was started. The start
        // times are reset in onResume, so each foreground period is reported once.
        recordRedTime();
        if (startVideoTime!=0){
            recordVideoTime();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is paused again here only when the screen was left for a call.
        if (!comeHomeBack) {
            if (videoView != null) {
                videoView.pause();
            }
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The player resumes only if its view is still attached and the screen was left for a
        // call; then the flag is reset.
        if (videoView != null && videoView.getParent() != null && !comeHomeBack) {
            videoView.onResume();
        }
        comeHomeBack = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("需求详情" + demandId); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Example for video: started at 0 s and paused at 30 s reports 30 s; resumed at 100 s sets
        // the start to 100 s, so a pause at 130 s reports another 30 s.
        enterTime = System.currentTimeMillis();
        if (startVideoTime != 0) startVideoTime = System.currentTimeMillis();
    }


    //记录停留时长的方法
    private void recordRedTime() {
        // Whole seconds by integer division, so 59,999 ms reports 59 s. The callback ignores the
        // response, so a failed report is not retried.
        long stayTime = (System.currentTimeMillis() - enterTime) / 1000;
        Log.i("NEWSLOG停留时长", stayTime + "");
        Map map = new HashMap();
        map.put("api_origin", "2");
        map.put("content_type", "6");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", demandId);
        map.put("stay_time", "" + stayTime);
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int
            resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 241 with RESULT_OK shows the toast; other results are passed to the
        // superclass only.
        if (requestCode == 241) {
            if (resultCode == RESULT_OK) {
                ToastUtil.shortShow("我们将减少类似推荐");
            }
        }
    }

    /**
     * Same report as the reading time, but measured from startVideoTime and marked with action
     * "3".
     */
    private void recordVideoTime() {
        long stayTime = (System.currentTimeMillis() - startVideoTime)/1000;
        Log.i("NEWSLOG停留时长", stayTime + "");
        Map map = new HashMap();
        map.put("api_origin", "2");
        map.put("content_type", "6");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", demandId);
        map.put("stay_time", "" + stayTime);
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false,DemandDetailActivity.this) {
            @Override
            public void onResponse() {

            }
        });
    }
}
