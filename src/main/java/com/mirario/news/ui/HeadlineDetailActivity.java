/*
 * Shows one headline post, chosen by an id in the launching intent, with its text, media, author
 * bar, linked product, advert, a paged comment list and a praise list, plus like, favourite,
 * follow, share and reply actions. initView reads the extras, wires the views and listeners, then
 * fires the detail, reply and praise requests. Each callback writes shared fields (page, comList,
 * praiseList, the flag ints, zanNum) and then redraws views. The post's style decides which of the
 * image grid, long image, vertical video and horizontal video blocks is shown. The horizontal
 * video plays in an Aliyun player view that moves between this screen and a landscape activity
 * through SinglePlayerHolder. Lifecycle hooks pause the player and report page and video time to
 * the server, and a PhoneCallEvent flag decides whether the player resumes on restart.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.CommentAdapter;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.HeadLineDetailBean;
import com.mirario.news.entity.ImageBean;
import com.mirario.news.entity.PraiseBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.DetailHorEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.MyScrollViewScroll;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SoftKeyboardStateHelper;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadlineDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_media_name)
    public TextView tvMediaName;
    @BindView(R.id.tv_attent)
    public TextView tvAttent;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;
    @BindView(R.id.tv_message_num)
    public TextView tvMessageNum;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;   // 放置列表图片
    @BindView(R.id.iv_long_photo)
    public ImageView ivLongPhoto; // 长图
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop; // 广告图
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.round_product)
    public RoundImageView roundProduct;
    @BindView(R.id.tv_zan_num)
    public TextView tvZanNum;
    @BindView(R.id.tv_comment_num)
    public TextView tvCommentNum;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_input)
    public TextView tvInput;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;

    @BindView(R.id.ll_zan)
    public LinearLayout llZan;
    @BindView(R.id.view_zan)
    public View viewZan;
    @BindView(R.id.ll_pinglun)
    public LinearLayout llPinglun;
    @BindView(R.id.view_comment)
    public View viewComment;

    @BindView(R.id.rl_status)
    public RelativeLayout rlStatus;
    @BindView(R.id.rl_media)
    public RelativeLayout rlMedia;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.iv_hor_play)
    public ImageView ivHorPlay; // 横屏
    @BindView(R.id.rl_hor_video)
    public RelativeLayout rlHorVideo; // 横屏
    @BindView(R.id.rl_long_photo)
    public RelativeLayout rlLongPhoto;
    @BindView(R.id.rl_like)
    public RelativeLayout rlLike;
    @BindView(R.id.rl_product)
    public RelativeLayout rlProduct;
    @BindView(R.id.rl_collect)
    public RelativeLayout rlCollect;
    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView; // 阿里的视频

    /**
     * Records whether the last jump from rl_message or showInput went to the bottom, so the next
     * rl_message tap scrolls the other way.
     */
    private boolean isScroll = false;
    private boolean isEnlarge = false;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The same list object is handed to CommentAdapter, so it is only changed in place with clear
     * and addAll and then notified, never replaced.
     */
    private List<CommentBean> comList = new ArrayList<>();
    /**
     * Backs zanAdapter; praise pages are appended to it, and the user's own entry is added or
     * removed when a like is toggled.
     */
    private List<PraiseBean> praiseList = new ArrayList<>();
    /**
     * 1-based page number read by both getReplyList and getPraiseList when they build their
     * requests; load-more increments it, and page 1 means the comment list starts fresh.
     */
    private int page = 1;
    private boolean showInput = false; // 是否已经初始化弹出输入框
    private IndicateAdapter myFragmentAdapter;
    private CommentAdapter adapter;
    private BaseRecyclerAdapter<PraiseBean> zanAdapter;

    private AdvBean advTop;
    /**
     * Comes from the TYPE extra; showInput acts only on "1" or "2".
     */
    private String type;
    private String mediaid;
    private String relateType; // 相关产品类型，1 产品，2 会议
    private String productId;
    private String productTitle;

    private List<String> longPhotoPath = new ArrayList<>();
    private boolean isPlayComplete = false;
    private boolean thisPlayStatus = false;
    /**
     * Set to 1 when the player is handed to HorizontalVideoActivity and to 2 when full screen is
     * left.
     */
    private int viewType = 0;

    /**
     * False only between a PhoneCallEvent and the next onRestart; while it is false, onStop pauses
     * the player and onRestart resumes it.
     */
    private boolean comeHomeBack = true;
    private String headId;
    /**
     * Alivod_vid starts as the intent extra and is replaced by the details' video id when the
     * details carry one; alivod_vstyle becomes "2" for style 5 and "1" for style 6.
     */
    private String Alivod_vid, alivod_vstyle; // 视频vid

    /**
     * Stays 0 until an auth response starts playback; onPause reports video time only when it is
     * non-zero.
     */
    private long startVideoTime = 0;

    /**
     * The static members from here take the activity as an explicit argument and read, write or
     * forward to its private members, and each setter returns the value it just stored. The
     * anonymous callbacks below go through them rather than touching the fields directly.
     */
    public static boolean setIsReplay(HeadlineDetailActivity headlineDetailActivity, boolean isReplay) {
        headlineDetailActivity.isReplay = isReplay;
        return headlineDetailActivity.isReplay;
    }

    public static String getMediaid(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.mediaid;
    }

    public static int getIsmdfollow(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.ismdfollow;
    }

    public static int setIsmdfollow(HeadlineDetailActivity headlineDetailActivity, int ismdfollow) {
        headlineDetailActivity.ismdfollow = ismdfollow;
        return headlineDetailActivity.ismdfollow;
    }

    public static List getPraiseList2(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.praiseList;
    }

    public static int setViewType(HeadlineDetailActivity headlineDetailActivity, int viewType) {
        headlineDetailActivity.viewType = viewType;
        return headlineDetailActivity.viewType;
    }

    public static CustomPopWindow getMypop(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.mypop;
    }

    public static BaseRecyclerAdapter getZanAdapter(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.zanAdapter;
    }

    public static List getComList(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.comList;
    }

    public static CommentAdapter getAdapter(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.adapter;
    }

    public static ShareBean setShareBean(HeadlineDetailActivity headlineDetailActivity, ShareBean shareBean) {
        headlineDetailActivity.shareBean = shareBean;
        return headlineDetailActivity.shareBean;
    }

    public static int getLikeStatus(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.likeStatus;
    }

    public static int getMediaHight(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.mediaHight;
    }

    public static int setMediaHight(HeadlineDetailActivity headlineDetailActivity, int mediaHight) {
        headlineDetailActivity.mediaHight = mediaHight;
        return headlineDetailActivity.mediaHight;
    }

    public static String getZanNum(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.zanNum;
    }

    public static String setZanNum(HeadlineDetailActivity headlineDetailActivity, String zanNum) {
        headlineDetailActivity.zanNum = zanNum;
        return headlineDetailActivity.zanNum;
    }

    public static UserBean getUserBean(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.userBean;
    }

    public static void reloadReplyList(HeadlineDetailActivity headlineDetailActivity) {
        headlineDetailActivity.getReplyList();
    }

    public static int getIsfavor(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.isfavor;
    }

    public static int setIsfavor(HeadlineDetailActivity headlineDetailActivity, int isfavor) {
        headlineDetailActivity.isfavor = isfavor;
        return headlineDetailActivity.isfavor;
    }

    public static int getPage(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.page;
    }

    public static String setCoverPath(HeadlineDetailActivity headlineDetailActivity, String coverPath) {
        headlineDetailActivity.coverPath = coverPath;
        return headlineDetailActivity.coverPath;
    }

    /**
     * Post-increment: returns the page before the step, so page 1 returns 1 and leaves page at 2.
     */
    public static int incrementPage(HeadlineDetailActivity headlineDetailActivity) {
        int i = headlineDetailActivity.page;
        headlineDetailActivity.page = i + 1;
        return i;
    }

    public static void renderItemView(HeadlineDetailActivity headlineDetailActivity, HeadLineDetailBean headLineDetailBean) {
        headlineDetailActivity.setItemView(headLineDetailBean);
    }

    public static void renderRecyclerView(HeadlineDetailActivity headlineDetailActivity, HeadLineDetailBean headLineDetailBean) {
        headlineDetailActivity.setRecyclerView(headLineDetailBean);
    }

    public static void renderLongPhoto(HeadlineDetailActivity headlineDetailActivity, HeadLineDetailBean headLineDetailBean) {
        headlineDetailActivity.setLongPhoto(headLineDetailBean);
    }

    public static long setStartVideoTime(HeadlineDetailActivity headlineDetailActivity, long startVideoTime) {
        headlineDetailActivity.startVideoTime = startVideoTime;
        return headlineDetailActivity.startVideoTime;
    }

    public static void forwardStartVideo(HeadlineDetailActivity headlineDetailActivity, VideoAuthBean videoAuthBean, String vidId, AliyunVodPlayerView aliyunVodPlayerView) {
        headlineDetailActivity.startVideo(videoAuthBean, vidId, aliyunVodPlayerView);
    }

    public static String getHeadId(HeadlineDetailActivity headlineDetailActivity) {
        return headlineDetailActivity.headId;
    }

    public static int setLikeStatus(HeadlineDetailActivity headlineDetailActivity, int likeStatus) {
        headlineDetailActivity.likeStatus = likeStatus;
        return headlineDetailActivity.likeStatus;
    }

    @Override
    public void initView() {

        // HEADID is sent as iid, inform_id, ryid or content_id by every request on this screen, so
        // all of them target whatever this extra holds.
        headId = getIntent().getStringExtra("HEADID");
        Alivod_vid = getIntent().getStringExtra("Alivod_vid");
        type = getIntent().getStringExtra("TYPE");
        // userPraise mirrors the logged-in user as a praise entry so that a successful like can
        // show them in the praise list at once; it stays null when no USERINFO is stored.
        userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if (userBean != null) {
            userPraise = new PraiseBean();
            userPraise.setAvatar(userBean.getAvatar());
            userPraise.setId(userBean.getMediaid());
            userPraise.setNickname(userBean.getNickname());
        }
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));

        // 记录媒体信息栏高度
        rlMedia.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after rlMedia has been laid out; read any earlier, the
                // measured height would be 0 and the scroll threshold would ignore the bar's
                // height.
                setMediaHight(HeadlineDetailActivity.this, rlMedia.getMeasuredHeight());
            }
        });

        initScrollListtener();

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Pull-to-refresh is off and only load-more is on: comments page forward only, and page 1
        // is loaded once, from initView.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page must be advanced before the reload, because getReplyList reads page
                // when it builds the request; the reply callback then appends instead of clearing.
                incrementPage(HeadlineDetailActivity.this);
                reloadReplyList(HeadlineDetailActivity.this);
            }
        });

        // The detail response may arrive before or after the reply and praise responses; the
        // render methods do not read either list.
        getDetails();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(null);
        recycler.setFocusableInTouchMode(false);
        recycler.setHasFixedSize(true);

        // Not focusable in touch mode, so a touch on the image grid does not move focus into it.
        recyclerview.setFocusableInTouchMode(false);

        // CommentAdapter receives comList itself, so a later clear or addAll followed by
        // notifyDataSetChanged is what refreshes it.
        adapter = new CommentAdapter(this, comList, headId, "1", "2");
        recycler.setAdapter(adapter);
        // Binds only the avatar and nickname; this adapter shares the recycler with the comment
        // adapter and is swapped in by the ll_zan tap.
        zanAdapter = new BaseRecyclerAdapter<PraiseBean>(praiseList, R.layout.layout_zan_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, PraiseBean model, int position) {
                holder.setHeadImageUrl(R.id.circle_head, HeadlineDetailActivity.this, model.getAvatar());
                holder.text(R.id.tv_name, model.getNickname());
            }
        };
        zanAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the praiser's home page with the entry's id as MEDIAID; for userPraise
                // that id is the user's mediaid set in initView.
                Router.newIntent(HeadlineDetailActivity.this)
                        .putString("MEDIAID", ((PraiseBean) getPraiseList2(HeadlineDetailActivity.this).get(position)).getId())
                        .putString("FORMTYPE", "0")
                        .to(HomePageAvtivity.class).launch();
            }
        });
        // Both lists are first requested with page still at 1.
        getReplyList();
        getPraiseList();


        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
            @Override
            public void onButtonClick(int button) {
                // In small mode, button 2 hands the player to HorizontalVideoActivity with request
                // code 11, and any other button asks App to finish its current activity.
                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                    if (button == 2) {
                        viewType = 1;
                        SinglePlayerHolder.getInstance().gotoDetail(videoView, HeadlineDetailActivity.this,
                                HorizontalVideoActivity.class, 11);
                    } else {
                        //返回
                        App.getInstance().finishCurrentActivity();
                    }
                } else {
                    // Outside small mode the back action forces sensor portrait, drops full mode
                    // to small, takes the player view back from SinglePlayerHolder and re-parents
                    // it into rlHorVideo.
                    viewType = 2;
                    // 全屏点击返回按钮退出横屏
                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();//停止监听屏幕方向
                        videoView.setTitleBarCanShow(false);
                        videoView.changeScreenMode(AliyunScreenMode.Small, true);
                    }
                    // The returned view may still be attached elsewhere; it must be removed from
                    // that parent first, because addView throws for a child that already has a
                    // parent.
                    videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
                    if (videoView != null) {
                        ViewGroup videoParent = (ViewGroup) videoView.getParent();
                        if (videoParent != null) {
                            videoParent.removeView(videoView);
                        }
                        rlHorVideo.addView(videoView);
                    }
                    // Asks App to finish whatever it holds as the current activity, then scrolls
                    // this screen back to the top.
                    App.getInstance().finishCurrentActivity();
                    scrollView.scrollTo(0, 0);
                }
            }
        });
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion in small mode only the play-state UI is reset; otherwise the same
                // leave-full-screen sequence as the back button runs, re-parenting the player into
                // rlHorVideo.
                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                    videoView.setPlayStatus();
                } else {
                    viewType = 2;
                    videoView.setPlayStatus();
                    // 播放完成后退出横屏
                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();//停止监听屏幕方向
                        videoView.setTitleBarCanShow(false);
                        videoView.changeScreenMode(AliyunScreenMode.Small, true);
                    }
                    videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
                    if (videoView != null) {
                        ViewGroup videoParent = (ViewGroup) videoView.getParent();
                        if (videoParent != null) {
                            videoParent.removeView(videoView);
                        }
                        rlHorVideo.addView(videoView);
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
                // State code 6 restarts playback with rePlay; any other state is passed to
                // switchPlayerState.
                if (playerState == 6) {
                    videoView.rePlay();
                } else {
                    videoView.switchPlayerState();
                }
            }
        });

        // 软键盘收起时关闭弹窗
        new SoftKeyboardStateHelper(rlRoot).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (getMypop(HeadlineDetailActivity.this) != null) {
                    getMypop(HeadlineDetailActivity.this).dissmiss();
                }
            }
        });


    }

    /**
     * Butter Knife routes taps on every listed view id to this one method, which branches on the
     * id; each listed id has a case below.
     */
    @OnClick({R.id.rl_back, R.id.tv_follow, R.id.iv_long_photo, R.id.tv_attent, R.id.tv_name, R.id.tv_media_name, R.id.circle_head, R.id.iv_head,
            R.id.iv_search, R.id.iv_more, R.id.iv_play, R.id.iv_hor_play, R.id.ll_pinglun, R.id.ll_zan, R.id.rl_comment, R.id.rl_message, R.id.rl_collect,
            R.id.rl_like, R.id.rl_share, R.id.tv_look, R.id.iv_adv_top, R.id.ll_growth})
    public void headClick(View view) {
        switch (view.getId()) {
            case R.id.rl_collect:
                // 收藏
                collect();
                break;
            case R.id.rl_message:
                // 滑到评论
                if (isScroll) {
                    isScroll = false;
                    scrollView.fullScroll(View.FOCUS_UP);
                } else {
                    isScroll = true;
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    if (comList.size() == 0) {
                        showInputDialog("", "");
                    }
                }
                break;
            case R.id.circle_head:
            case R.id.iv_head:
            case R.id.tv_media_name:
            case R.id.tv_name:
                // Avatar and name taps open the author's home page with FORMTYPE "2"; mediaid
                // stays null until the detail response has arrived.
                Router.newIntent(HeadlineDetailActivity.this)
                        .putString("MEDIAID", mediaid)
                        .putString("FORMTYPE", "2")
                        .to(HomePageAvtivity.class).launch();
                break;
            case R.id.tv_attent:
            case R.id.tv_follow:
                // 关注
                follow();
                break;
            case R.id.tv_look:
                // 产品详情
                if (TextUtils.isEmpty(relateType)) {
                    Router.newIntent(this)
                            .putString("PRODUCTID", productId)
                            .putString("PRODUCTNAME", productTitle)
                            .to(ProductDetailActivity.class).launch();
                } else {
                    if ("1".equals(relateType)) {
                        // 产品
                        Router.newIntent(this)
                                .putString("PRODUCTID", productId)
                                .putString("PRODUCTNAME", productTitle)
                                .to(ProductDetailActivity.class).launch();
                    } else {
                        if ("2".equals(relateType)) {
                            Router.newIntent(this)
                                    .putString("FORMTYPE", "1")
                                    .putString("MEETID", productId)
                                    .to(MeetDetailActivity.class).launch();
                        } else {
                            Router.newIntent(this)
                                    .putString("FORMTYPE", "2")
                                    .putString("MEETID", productId)
                                    .to(MeetDetailActivity.class).launch();
                        }
                    }
                }
                break;

            case R.id.ll_growth:
                // 兑换
                Router.newIntent(this).to(GrowthExchangeActivity.class).launch();
                break;
            case R.id.iv_search:
                // 搜索
                Router.newIntent(this).putInt("MAININDEX", 0).putInt("HOMEINDEX", 100).to(SearchActivity.class).launch();
                break;
            case R.id.rl_like:
                // 点赞
                setLike();
                break;
            case R.id.rl_share:
            case R.id.iv_more:
                // 分享
                MyUtils.showShareAndReport(HeadlineDetailActivity.this, rlRoot, shareBean, "3", headId);
                break;
            case R.id.rl_comment:
                //评论
                showInputDialog("", "");
                break;
            case R.id.ll_pinglun:
                // Comments and praises share one RecyclerView; these two cases only swap which
                // adapter it shows.
                recycler.setAdapter(adapter);
                break;
            case R.id.ll_zan:
                recycler.setAdapter(zanAdapter);
                break;
            case R.id.rl_back:
                // Back asks App to finish its current activity instead of calling finish here
                // directly.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_adv_top:
                //广告
                goToAdv(advTop);
                break;
            case R.id.iv_play:
                // 视频放大
                Router.newIntent(this)
                        .putString("PRODUCTID", headId)
                        .putInt("VIDEOFORM", 3)
                        .putString("COVER", coverPath)
                        .putString("ALIVOID", Alivod_vid)
                        .to(PortraitActivity.class).launch();
                break;
            // The play overlay (the icon's frame with its word) is hidden before the auth request returns.
            case R.id.iv_hor_play:
                ((View) ivHorPlay.getParent()).setVisibility(View.GONE);
                // Uses whatever Alivod_vid holds at tap time, either the intent extra or the id
                // from the details.
                getVideoData(Alivod_vid, videoView);
                break;
            case R.id.iv_long_photo:
                // 长图
                RecommendListBean listBeanLong = new RecommendListBean();
                listBeanLong.setTtimages(longPhotoPath);
                Router.newIntent(this).putSerializable("RECOMMEND", listBeanLong)
                        .putInt("INDEX", 0).to(LongPhotoActivity.class).launch();
                break;
            default:
                break;
        }
    }

    private void goToAdv(AdvBean advBean) {
        // advTop stays null until a detail response carries an advert, and the advert image stays
        // hidden until then.
        MyUtils.goToAdv(advBean, this);
    }


    /**
     * Holds rlMedia's measured height, stored once after layout and subtracted in the scroll
     * threshold; mypop is read by the keyboard listener and dismissed only when non-null.
     */
    private int mediaHight;
    private CustomPopWindow mypop;


    private void initScrollListtener() {
        scrollView.setOnScrollListener(new MyScrollViewScroll.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Shows the compact author bar once the scroll offset, less the media bar height,
                // passes the bar's on-screen y. E.g. mediaHight 120, rlMedia at y 250 and scrollY
                // 400: 400 − 120 = 280 > 250, so the avatar, name and follow button appear.
                int[] position = new int[2];
                rlMedia.getLocationOnScreen(position);
                int y = position[1];
                if (scrollY - getMediaHight(HeadlineDetailActivity.this) > y) {
                    // 超过了媒体信息栏的位置，显示头像跟名字
                    circleHead.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    tvAttent.setVisibility(View.VISIBLE);
                } else {
                    circleHead.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    tvAttent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * zanNum is the praise count as a decimal string; setLike parses it, so it must stay numeric
     * or empty. coverPath is passed as COVER to the portrait player.
     */
    private String zanNum;
    private String coverPath;

    private void setItemView(HeadLineDetailBean headLineDetailBean) {
        // With no details only the advert block at the end runs, and every field set here keeps
        // its earlier value.
        if (headLineDetailBean.getDetails() != null) {
            mediaid = headLineDetailBean.getDetails().getMedia_id();
            // Builds the body as an optional bracketed title, then the text, then an optional
            // source suffix; a source containing 示例 is left out. E.g. title "A", text "B" and
            // source "C" give "【A】B(来源：C)".
            String name_first = "";
            if (!TextUtils.isEmpty(headLineDetailBean.getDetails().getTitle())) {
                name_first = "【" + headLineDetailBean.getDetails().getTitle() + "】";
            }
            String from = "";
            if (!TextUtils.isEmpty(headLineDetailBean.getDetails().getInform_from())
                    && !headLineDetailBean.getDetails().getInform_from().contains("示例")) {
                from = "(来源：" + headLineDetailBean.getDetails().getInform_from() + ")";
            }
            PatternUtils.changeContent(HeadlineDetailActivity.this, name_first + headLineDetailBean.getDetails().getDetails() + from, tvContent);
            // A count of "0" shows only the label; any other value is appended after it, and the
            // same rule is applied to the praise count below.
            if ("0".equals("" + headLineDetailBean.getDetails().getReply_count())) {
                tvCommentNum.setText("评论 ");
            } else {
                tvCommentNum.setText("评论 " + headLineDetailBean.getDetails().getReply_count());
            }
            zanNum = headLineDetailBean.getDetails().getPraise_count();
            if ("0".equals("" + headLineDetailBean.getDetails().getPraise_count())) {
                tvZanNum.setText("赞 ");
            } else {
                tvZanNum.setText("赞 " + headLineDetailBean.getDetails().getPraise_count());
            }

            // The same author image fills both the compact bar avatar and the media bar avatar.
            Glide.with(this).load(headLineDetailBean.getDetails().getMedia_img()).into(circleHead);
            Glide.with(this).load(headLineDetailBean.getDetails().getMedia_img()).into(ivHead);

            tvMediaName.setText(headLineDetailBean.getDetails().getMedia_name());
            tvName.setText(headLineDetailBean.getDetails().getMedia_name());


            // The style picks one media block: "0" to "3" the image grid, "4" the long image, "5"
            // the vertical video with its cover in ivVideo, and "6" the horizontal player. Any
            // other style leaves the four blocks as the layout set them.
            if ("0".equals(headLineDetailBean.getDetails().getStyle())
                    || "1".equals(headLineDetailBean.getDetails().getStyle())
                    || "2".equals(headLineDetailBean.getDetails().getStyle())
                    || "3".equals(headLineDetailBean.getDetails().getStyle())) {
                // 九宫格列表
                rlLongPhoto.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlHorVideo.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                if ("4".equals(headLineDetailBean.getDetails().getStyle())) {
                    // 长图
                    rlLongPhoto.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    rlHorVideo.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    if ("5".equals(headLineDetailBean.getDetails().getStyle())) {
                        // 竖屏视频
                        rlLongPhoto.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                        rlHorVideo.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        Glide.with(this)
                                .asBitmap()
                                .load(headLineDetailBean.getDetails().getImageurl())
                                .into(ivVideo);
                        alivod_vstyle = "2";
                    } else {
                        if ("6".equals(headLineDetailBean.getDetails().getStyle())) {
                            // 横屏视频
                            rlLongPhoto.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.GONE);
                            rlHorVideo.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                            alivod_vstyle = "1";
                            videoView.setCoverUri(headLineDetailBean.getDetails().getImageurl());
                            // The cast requires rlHorVideo's parent to be a LinearLayout. The
                            // player spans the screen width less dp2px(28) at 16:9, and the
                            // integer division runs before the multiply: a 1080 px width with
                            // dp2px(28) = 84 gives 996 wide and 996 / 16 * 9 = 62 * 9 = 558 high.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlHorVideo.getLayoutParams();
                            params.width = SystemUtil.getScreenWidthPx(this) - SystemUtil.dp2px(28);
                            params.height = (SystemUtil.getScreenWidthPx(this) - SystemUtil.dp2px(28)) / 16 * 9;
                            params.rightMargin = SystemUtil.dp2px(15);
                            params.leftMargin = SystemUtil.dp2px(15);
                            rlHorVideo.setLayoutParams(params);
                        }
                    }
                }
            }
            // The details override the intent's video id only when they carry a video object.
            if (headLineDetailBean.getDetails().getTtalivod() != null) {
                Alivod_vid = headLineDetailBean.getDetails().getTtalivod().getVideo_id();
            }

            // 0 means not favourited, not liked and not followed; the action callbacks below flip
            // these flags between 0 and 1 after each successful request.
            isfavor = headLineDetailBean.getDetails().getIsfavor();
            likeStatus = headLineDetailBean.getDetails().getIspraise();
            ismdfollow = headLineDetailBean.getDetails().getIsmdfollow();

            // The badge on rl_message is hidden for an empty or "0" reply count.
            if (TextUtils.isEmpty(headLineDetailBean.getDetails().getReply_count())) {
                tvMessageNum.setVisibility(View.GONE);
            } else {
                if ("0".equals(headLineDetailBean.getDetails().getReply_count())) {
                    tvMessageNum.setVisibility(View.GONE);
                } else {
                    tvMessageNum.setVisibility(View.VISIBLE);
                    tvMessageNum.setText("" + headLineDetailBean.getDetails().getReply_count());
                }
            }

            // With no product id the product row is hidden, and relateType, productId and
            // productTitle keep their earlier values.
            if (TextUtils.isEmpty(headLineDetailBean.getDetails().getProduct_id())) {
                rlProduct.setVisibility(View.GONE);
            } else {
                relateType = headLineDetailBean.getDetails().getRlt_type();
                productId = headLineDetailBean.getDetails().getProduct_id();
                productTitle = headLineDetailBean.getDetails().getProduct_title();
                tvProductName.setText(headLineDetailBean.getDetails().getProduct_title());
                // For type "1", an empty price shows 面议 and otherwise "￥ " plus the price; other
                // types show the price text as it is, in the title colour.
                if ("1".equals(headLineDetailBean.getDetails().getRlt_type())) {
                    if (TextUtils.isEmpty(headLineDetailBean.getDetails().getProduct_price())) {
                        tvProductPrice.setText("面议");
                    } else {
                        tvProductPrice.setText("￥ " + headLineDetailBean.getDetails().getProduct_price());
                    }
                } else {
                    tvProductPrice.setText(headLineDetailBean.getDetails().getProduct_price());
                    tvProductPrice.setTextColor(getResources().getColor(R.color.text_title));
                }
                Glide.with(this)
                        .asBitmap()
                        .load(headLineDetailBean.getDetails().getProduct_imgurl())
                        .into(roundProduct);
            }


            // Icons and both follow buttons start from the server flags, and any non-zero flag
            // counts as set.
            if (headLineDetailBean.getDetails().getIsfavor() == 0) {
                ivCollect.setImageResource(R.mipmap.collect);
            } else {
                ivCollect.setImageResource(R.mipmap.clooected);
            }
            if (headLineDetailBean.getDetails().getIspraise() == 0) {
                ivLike.setImageResource(R.mipmap.dianzan);
            } else {
                ivLike.setImageResource(R.mipmap.liked);
            }

            if (headLineDetailBean.getDetails().getIsmdfollow() == 0) {
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.login_shape);
                tvAttent.setText("关注");
                tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                tvAttent.setBackgroundResource(R.drawable.login_shape);
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.follow_bc);
                tvAttent.setText("已关注");
                tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                tvAttent.setBackgroundResource(R.drawable.follow_bc);
            }
        }
        // The advert image is shown only when an advert is present; advTop then feeds the
        // iv_adv_top tap.
        if (headLineDetailBean.getAdvert_detail() != null) {
            ivAdvTop.setVisibility(View.VISIBLE);
            advTop = headLineDetailBean.getAdvert_detail();
            Glide.with(this)
                    .asBitmap()
                    .load(headLineDetailBean.getAdvert_detail().getAdimgurl())
                    .into(ivAdvTop);
        }
    }

    private void setLongPhoto(HeadLineDetailBean headLineDetailBean) {
        if (headLineDetailBean.getDetails() != null) {
            // A missing or empty image list changes nothing; otherwise longPhotoPath is replaced
            // with the list and the first image is loaded as a bitmap into ivLongPhoto.
            if (headLineDetailBean.getDetails().getTtimages() != null) {
                if (headLineDetailBean.getDetails().getTtimages().size() > 0) {
                    longPhotoPath.clear();
                    longPhotoPath.addAll(headLineDetailBean.getDetails().getTtimages());
                    Glide.with(this)
                            .asBitmap()
                            .load(headLineDetailBean.getDetails().getTtimages().get(0))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int imageWidth = bitmap.getWidth();
                                    int imageHeight = bitmap.getHeight();
                                    ivLongPhoto.setImageBitmap(bitmap);
                                }
                            });
                }
            }
        }
    }

    private void setRecyclerView(HeadLineDetailBean headLineDetailBean) {
        if (headLineDetailBean.getDetails() != null) {
            // 宫格图片
            GridLayoutManager gridLayoutManager = null;
            if (headLineDetailBean.getDetails().getTtimages() != null) {
                // One or four images use two columns (four gives a 2×2 grid); any other count, or
                // no list at all, uses three.
                if (headLineDetailBean.getDetails().getTtimages().size() == 4 || headLineDetailBean.getDetails().getTtimages().size() == 1) {
                    gridLayoutManager = new GridLayoutManager(this, 2);
                } else {
                    gridLayoutManager = new GridLayoutManager(this, 3);
                }
            } else {
                gridLayoutManager = new GridLayoutManager(this, 3);
            }
            // Adds an 8-unit SpaceItemDecoration on each call; the detail callback is the shown
            // caller.
            recyclerview.addItemDecoration(new SpaceItemDecoration(8));
            recyclerview.setLayoutManager(gridLayoutManager);
            // Processed images in ttimagesafter are used instead of the raw urls when present, and
            // their gif flag shows the rl_gif marker. A tap in either adapter opens
            // ImageBannerActivity on the raw ttimages list at the tapped position, so the two
            // lists are expected to line up by index.
            if (headLineDetailBean.getDetails().getTtimagesafter() != null && headLineDetailBean.getDetails().getTtimagesafter().size() > 0) {
                BaseRecyclerAdapter<ImageBean> adapter = new BaseRecyclerAdapter<ImageBean>(headLineDetailBean.getDetails().getTtimagesafter(), R.layout.layout_photo_item) {

                    @Override
                    public void onBindViewHolder(SmartViewHolder holder, ImageBean model, int position) {
                        if ("1".equals(model.getIsgif())) {
                            holder.setVisible(R.id.rl_gif, true);
                        } else {
                            holder.setVisible(R.id.rl_gif, false);
                        }
                        holder.setImageUrl(R.id.round_iv, HeadlineDetailActivity.this, model.getImgurl());
                    }
                };
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RecommendListBean listBean = new RecommendListBean();
                        listBean.setTtimages(headLineDetailBean.getDetails().getTtimages());
                        Router.newIntent(HeadlineDetailActivity.this).putSerializable("RECOMMEND", listBean)
                                .putInt("INDEX", position).to(ImageBannerActivity.class).launch();
                    }
                });
                recyclerview.setAdapter(adapter);
            } else {
                // Falls back to ttimages, bound as plain image urls.
                BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(headLineDetailBean.getDetails().getTtimages(), R.layout.layout_photo_item) {
                    @Override
                    public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                        holder.setImageUrl(R.id.round_iv, HeadlineDetailActivity.this, model);
                    }
                };
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RecommendListBean listBean = new RecommendListBean();
                        listBean.setTtimages(headLineDetailBean.getDetails().getTtimages());
                        Router.newIntent(HeadlineDetailActivity.this).putSerializable("RECOMMEND", listBean)
                                .putInt("INDEX", position).to(ImageBannerActivity.class).launch();
                    }
                });
                recyclerview.setAdapter(adapter);
            }
        }
    }

    private void showInputDialog(String topReplyId, String replyId) {
        // Each call builds and adds a fresh dialog fragment; empty ids mean a top-level comment.
        showDialogFragment(topReplyId, replyId);
    }

    private void showSoft(EditText editText) {
        //延时弹出
        Handler handler = new Handler();
        // Shows the keyboard for editText 50 ms later. new Handler() binds to the calling thread's
        // Looper, so this must be called on a thread that has one, such as the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 50);
    }

    private int ismdfollow;
    private UserBean userBean;
    public PraiseBean userPraise;
    /**
     * likeStatus holds 0 or 1 from the details' ispraise and is flipped by setLike; likeNum is not
     * read by the methods shown.
     */
    private int likeStatus;
    private String likeNum;

    private ShareBean shareBean;

    private int isfavor;

    /**
     * Holds the latest dialog; the reply callback reads this field, so it always acts on whichever
     * dialog was created last.
     */
    public CustomDialogFragment dialogFragment;

    private boolean isReplay = false;  // 是否调用了评论接口

    private void setLike() {
        // Every request here sends api_origin "2" and the stored TOKEN. The like request has no
        // like/unlike field, and the local state is flipped on each success.
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("version", SPUtils.getInstance().getString("VERSION"));
        data.put("rtype", "2");
        data.put("iid", headId);
        Api.getApiService().setLike(data).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // RecommentEvent type 2 tells subscribers about this like, but it carries
                // likeStatus as it was before the toggle below.
                RecommentEvent recommentEvent = new RecommentEvent();
                recommentEvent.setType(2);
                recommentEvent.setMediaid(getHeadId(HeadlineDetailActivity.this));
                recommentEvent.setIsPraise(getLikeStatus(HeadlineDetailActivity.this));
                EventBus.getDefault().post(recommentEvent);

                // An empty count is treated as "0" before parsing. Liking adds one and appends
                // userPraise; unliking subtracts one, clamps at 0 and shows the bare label for
                // zero. E.g. "5" becomes "6" on a like and "4" on an unlike, and "0" on an unlike
                // becomes -1 and is clamped back to "0".
                if (TextUtils.isEmpty(getZanNum(HeadlineDetailActivity.this))) {
                    setZanNum(HeadlineDetailActivity.this, "0");
                }
                if (getLikeStatus(HeadlineDetailActivity.this) == 0) {
                    setLikeStatus(HeadlineDetailActivity.this, 1);
                    setZanNum(HeadlineDetailActivity.this, "" + (Integer.parseInt(getZanNum(HeadlineDetailActivity.this)) + 1));
                    ivLike.setImageResource(R.mipmap.liked);
                    tvZanNum.setText("赞" + getZanNum(HeadlineDetailActivity.this));
                    getPraiseList2(HeadlineDetailActivity.this).add(userPraise);
                    zanAdapter.refresh(getPraiseList2(HeadlineDetailActivity.this));
                } else {
                    setLikeStatus(HeadlineDetailActivity.this, 0);
                    setZanNum(HeadlineDetailActivity.this, "" + (Integer.parseInt(getZanNum(HeadlineDetailActivity.this)) - 1));
                    ivLike.setImageResource(R.mipmap.dianzan);
                    if (Integer.parseInt(getZanNum(HeadlineDetailActivity.this)) < 0) {
                        setZanNum(HeadlineDetailActivity.this, "0");
                    }
                    if ("0".equals(getZanNum(HeadlineDetailActivity.this))) {
                        tvZanNum.setText("赞");
                    } else {
                        tvZanNum.setText("赞" + getZanNum(HeadlineDetailActivity.this));
                    }
                    // Finds the user's entry by nickname; with several matches the last one wins,
                    // and only that one entry is removed. Without a stored user, nothing is
                    // removed.
                    PraiseBean praiseBean = null;
                    for (PraiseBean bean : (List<PraiseBean>) getPraiseList2(HeadlineDetailActivity.this)) {
                        if (getUserBean(HeadlineDetailActivity.this) != null) {
                            if (getUserBean(HeadlineDetailActivity.this).getNickname().equals(bean.getNickname())) {
                                praiseBean = bean;
                            }
                        }
                    }
                    if (praiseBean != null) {
                        getPraiseList2(HeadlineDetailActivity.this).remove(praiseBean);
                    }

                    zanAdapter.refresh(getPraiseList2(HeadlineDetailActivity.this));
                }
            }
        });
    }

    private void collect() {
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("type", "2");
        data.put("iid", headId);
        // The favourite request has no add/remove field either; the flag and icon are flipped only
        // after the server accepts, and the server message is always toasted.
        Api.getApiService().collect(data).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (getIsfavor(HeadlineDetailActivity.this) == 0) {
                    setIsfavor(HeadlineDetailActivity.this, 1);
                    ivCollect.setImageResource(R.mipmap.clooected);
                } else {
                    ivCollect.setImageResource(R.mipmap.collect);
                    setIsfavor(HeadlineDetailActivity.this, 0);
                }
            }
        });
    }

    private void follow() {
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("mediaid", mediaid);
        // The request carries only the author's mediaid, with no follow/unfollow field; the local
        // flag is flipped on each success.
        Api.getApiService().follow(data).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {

                ToastUtil.shortShow(result.msg);

                // Type 1 event with the author id and the follow flag as it was before the toggle;
                // after it, both follow buttons change together.
                RecommentEvent recommentEvent = new RecommentEvent();
                recommentEvent.setType(1);
                recommentEvent.setMediaid(getMediaid(HeadlineDetailActivity.this));
                recommentEvent.setIsFollow(getIsmdfollow(HeadlineDetailActivity.this));
                EventBus.getDefault().post(recommentEvent);

                if (getIsmdfollow(HeadlineDetailActivity.this) == 0) {
                    setIsmdfollow(HeadlineDetailActivity.this, 1);
                    tvFollow.setText("已关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.follow_bc);
                    tvAttent.setText("已关注");
                    tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                    tvAttent.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    setIsmdfollow(HeadlineDetailActivity.this, 0);
                    tvFollow.setText("关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.login_shape);
                    tvAttent.setText("关注");
                    tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                    tvAttent.setBackgroundResource(R.drawable.login_shape);
                }

            }
        });
    }

    private void getDetails() {
        Map<String, String> data = new HashMap<>();
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("version", SPUtils.getInstance().getString("VERSION"));
        data.put("api_origin", "2");
        data.put("inform_id", headId);
        // Fetches the post by inform_id; all rendering waits for this callback.
        Api.getApiService().getHeadLineDetail(data).enqueue(
                new RequestCallBack<HeadLineDetailBean>(true, this, "headline") {
                    @Override
                    public void onResponse() {
                        // Null data leaves the screen unfilled. setItemView runs first and sets
                        // mediaid, Alivod_vid and the flags, then the grid and long image are
                        // built, and the scroll resets to the top after the content changes
                        // height.
                        if (data != null) {
                            setShareBean(HeadlineDetailActivity.this, data.getShare());
                            // coverPath is read from details, when they came, for the iv_play
                            // launch; the render methods below check details themselves.
                            if (data.getDetails() != null) {
                                setCoverPath(HeadlineDetailActivity.this, data.getDetails().getImageurl());
                            }
                            renderItemView(HeadlineDetailActivity.this, data);
                            renderRecyclerView(HeadlineDetailActivity.this, data);
                            renderLongPhoto(HeadlineDetailActivity.this, data);
                            scrollView.scrollTo(0, 0);
                        }
                    }
                }
        );
    }


    /**
     * Set in each onResume and measured against in the next onPause.
     */
    private long enterTime;  // 页面进入时间

    private void startVideo(VideoAuthBean videoAuthBean, String vidId, AliyunVodPlayerView aliyunVodPlayerView) {
        // 设置播放凭证并开始播放
        VidAuth vidAuth = new VidAuth();
        // Region and play auth come from the server, and the vid is the one that was requested;
        // auto play is switched on and looping off before setAuthInfo hands the source to the
        // player.
        vidAuth.setRegion(videoAuthBean.getRegion());
        vidAuth.setPlayAuth(videoAuthBean.getPlayAuth());
        vidAuth.setVid(vidId);
        aliyunVodPlayerView.setButtonVisible(true);
        aliyunVodPlayerView.setTitleBarCanShow(false);
        aliyunVodPlayerView.setAutoPlay(true);
        aliyunVodPlayerView.setCirclePlay(false);
        aliyunVodPlayerView.setAuthInfo(vidAuth);

    }

    private void getVideoData(String videoId, AliyunVodPlayerView aliyunVodPlayerView) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", videoId);

        // Auth is fetched again on every play tap; startVideoTime is stamped only when data
        // arrives.
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // 开始视频播放
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data, videoId, aliyunVodPlayerView);
                }
            }
        });
    }

    private void getPraiseList() {
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("rtype", "2");
        data.put("iid", headId);
        data.put("page", "" + page);
        // Praises are always appended and never cleared; page is whatever value it holds at call
        // time, which is 1 when called from initView.
        Api.getApiService().getPraiseList(data).enqueue(new RequestCallBack<List<PraiseBean>>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    getPraiseList2(HeadlineDetailActivity.this).addAll(data);
                    zanAdapter.refresh(getPraiseList2(HeadlineDetailActivity.this));
                }
            }
        });
    }

    private void getReplyList() {
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("rtype", "2");
        data.put("iid", headId);
        data.put("page", "" + page);
        Api.getApiService().getReplyList(data).enqueue(new RequestCallBack<List<CommentBean>>(false, this, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // Page 1 replaces the list, toggles the empty text and calls showInput once
                    // the data is known; later pages append. An empty page turns load-more off and
                    // marks the footer as finished, so the footer triggers no further requests
                    // after the last page.
                    if (getPage(HeadlineDetailActivity.this) == 1) {
                        getComList(HeadlineDetailActivity.this).clear();
                        if (data.size() > 0) {
                            getComList(HeadlineDetailActivity.this).addAll(data);
                            tvBlank.setVisibility(View.GONE);
                        } else {
                            tvBlank.setVisibility(View.VISIBLE);
                        }
                        showInput();
                    } else {
                        getComList(HeadlineDetailActivity.this).addAll(data);
                    }
                    getAdapter(HeadlineDetailActivity.this).notifyDataSetChanged();


                    if (data.size() == 0) {
                        // 已全部加载完毕
                        refreshLayout.setEnableLoadmore(false);
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }


                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The player resumes on restart only when comeHomeBack is false, which means a
        // PhoneCallEvent arrived since the last reset; the flag is then set back to true.
        if (videoView != null) {
            if (videoView.getParent() != null) {
                if (!comeHomeBack) {
                    videoView.onResume();
                }
            }
        }
        comeHomeBack = true;
    }

    public void showInput() {

        // For TYPE "1" the first reply page jumps to the bottom once and opens the reply box when
        // there are no comments; the showInput flag stops later calls from doing it again. For "2"
        // it scrolls smoothly by rlStatus's height, and any other type does nothing.
        if ("1".equals(type)) {
            if (showInput) {
                return;
            }
            showInput = true;
            scrollView.fullScroll(View.FOCUS_DOWN);
            isScroll = true;
            if (comList.size() == 0) {
                showInputDialog("", "");
            }
        } else if ("2".equals(type)) {
            isScroll = true;
            scrollView.smoothScrollTo(0, rlStatus.getMeasuredHeight());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page name includes headId, so each post is tracked separately under the
        // same prefix.
        MobclickAgent.onPageStart("微头条详情" + headId);
        MobclickAgent.onResume(this);
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("微头条详情" + headId);
        MobclickAgent.onPause(this);
        // An absent or idle player resets comeHomeBack to true, so only playback running when a
        // PhoneCallEvent came in is resumed later.
        if (videoView == null || !videoView.isPlaying()) {
            comeHomeBack = true;
        }
        if (videoView != null) {
            videoView.pause();
        }
        // Stay time is whole seconds since onResume, e.g. 95,400 ms gives 95; it is sent with
        // content_type "3", and the callback ignores the response.
        long stayTime = (System.currentTimeMillis() - enterTime) / 1000;
        Log.i("APPLOG停留时长", stayTime + "");
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("content_type", "3");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("content_id", headId);
        data.put("stay_time", stayTime + "");
        Api.getApiService().postStayTime(data).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
        // Video time is sent only once playback has started; it counts from the auth response to
        // this pause.
        if (startVideoTime != 0) {
            recordVideoTime();
        }
    }

    private void recordVideoTime() {
        // Same report as the page stay time, but measured from startVideoTime and sent with action
        // "3".
        long stayTime = (System.currentTimeMillis() - startVideoTime) / 1000;
        Log.i("APPLOG停留时长", stayTime + "");
        Map<String, String> data = new HashMap<>();
        data.put("api_origin", "2");
        data.put("content_type", "3");
        data.put("token", SPUtils.getInstance().getString("TOKEN"));
        data.put("content_id", headId);
        data.put("stay_time", stayTime + "");
        data.put("action", "3"); // 3播放时长
        Api.getApiService().postStayTime(data).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause has already paused the player; this repeats it only while the PhoneCallEvent
        // flag is set.
        if (!comeHomeBack) {
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headline_detail;
    }

    public void showDialogFragment(String topReplyId, String replyId) {
        // The listener posts the reply when the dialog submits, passing topReplyId and replyId
        // unchanged (empty for a top-level comment). On success it sets isReplay, clears the input
        // and the draft kept under headId, and closes the dialog; the comment list is not
        // reloaded.
        dialogFragment = new CustomDialogFragment(headId, new ReplayListener() {
            @Override
            public void replay(String content) {
                Map<String, String> data = new HashMap<>();
                data.put("api_origin", "2");
                data.put("token", SPUtils.getInstance().getString("TOKEN"));
                data.put("rtype", "2");
                data.put("ryid", getHeadId(HeadlineDetailActivity.this));
                data.put("details", content);
                data.put("top_reply_id", topReplyId);
                data.put("reply_id", replyId);

                Api.getApiService().reply(data).enqueue(new RequestCallBack(true, HeadlineDetailActivity.this) {
                    @Override
                    public void onResponse() {
                        setIsReplay(HeadlineDetailActivity.this, true);
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        dialogFragment.setEditTextNull(); // 清空输入框
                        ReplayCache.getInstance().removeCacheMap(getHeadId(HeadlineDetailActivity.this)); // 清空草稿
                        dialogFragment.dismiss();
                    }
                });
            }
        });
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent phoneCallEvent) {
        // Makes the next onStop pause the player and the next onRestart resume it.
        comeHomeBack = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is destroyed and nulled before unregistering, and the null checks in the
        // other lifecycle methods rely on this.
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullBackEve(DetailHorEvent detailHorEvent) {
        // On returning from the landscape screen, full screen is left, and the shared player view
        // is taken back from SinglePlayerHolder and re-parented into rlHorVideo.
        fullScreen(this, false);
        AliyunVodPlayerView playerView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
        if (playerView != null) {
            ViewGroup videoParent = (ViewGroup) playerView.getParent();
            if (videoParent != null) {
                videoParent.removeView(playerView);
            }
            rlHorVideo.addView(playerView);
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 241 with RESULT_OK shows the fewer-recommendations toast; any other result
        // is ignored.
        if (requestCode == 241 && resultCode == RESULT_OK) {
            ToastUtil.shortShow("我们将减少类似推荐");
        }
    }

}
