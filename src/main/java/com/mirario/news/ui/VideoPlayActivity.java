/*
 * An Android screen that plays one video with the Aliyun VOD player and shows its details, related
 * videos, comments, and like, collect, follow, share and dislike actions. initData wires the views
 * and fires two requests: getVideoDetail fills the player and the page, and getReplyList pages in
 * comments. Picking a related video reuses the same screen: it reports the stay time, swaps
 * videoId, resets comment paging and reloads both requests. The player view moves between this
 * screen and the full-screen detail screens through SinglePlayerHolder, and EventBus events bring
 * it back, seek it or mark an incoming call. Lifecycle callbacks pause and resume playback, drive
 * analytics page tracking and post stay time to the server.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.CommentAdapter;
import com.mirario.news.adapter.VideoRecommendAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.RelateBean;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.entity.VideoBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.DetailHorEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.event.VideoPlayEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SoftKeyboardStateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for one video; its fields hold the current video's state, which is replaced each
 * time a related video is chosen rather than starting a new activity.
 */
public class VideoPlayActivity extends BaseActivity  {

    @BindView(R.id.recycler_comment)
    public MyRecyclerView recyclerComment;
    @BindView(R.id.round_product)
    public RoundImageView roundProduct;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;
    @BindView(R.id.tv_play_num)
    public TextView tvPlayNum;
    @BindView(R.id.tv_play_time)
    public TextView tvPlayTime;
    @BindView(R.id.recycler_video_list)
    public MyRecyclerView recyclerVideoList;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.iv_dianzan)
    public ImageView ivDianzan;
    @BindView(R.id.tv_dianzan)
    public TextView tvDianzan;
    @BindView(R.id.rl_like)
    public RelativeLayout rlLike;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.tv_message_num)
    public TextView tvMessageNum;
    @BindView(R.id.rl_collect)
    public RelativeLayout rlCollect;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.iv_sina)
    public ImageView ivSina;
    @BindView(R.id.iv_pengyq)
    public ImageView ivPengyq;
    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;
    @BindView(R.id.video_view)
    public AliyunVodPlayerView videoView;
    @BindView(R.id.tv_input)
    public TextView tvInput;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.ll_dianzan)
    public LinearLayout llDianzan;
    @BindView(R.id.rl_product)
    public RelativeLayout rlProduct;
    @BindView(R.id.ll_1)
    public LinearLayout ll1;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.rl_person)
    public RelativeLayout rlPerson;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_left)
    public RelativeLayout rlLeft;
    @BindView(R.id.ll_dislike)
    public LinearLayout llDislike;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.rl_bottom)
    public LinearLayout detailBottom;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;


    /**
     * Id of the video on screen; comment, like, collect, reply and stay-time requests all read it,
     * so it must be updated before those calls when the video changes.
     */
    private String videoId;
    /**
     * Linked item from the detail response: relateType picks which screen the tv_look button
     * opens, productId and productTitle are passed to it.
     */
    private String relateType,productId,productTitle;
    /**
     * Display style from the detail response; "2" selects the taller player layout and the
     * portrait full-screen activity, any other value the 16:9 layout and the horizontal one.
     */
    private String alivod_vstyle;
    /**
     * Praise count kept as a string so it can be shown directly; setLike parses it, adds or
     * subtracts one, and writes it back.
     */
    private String likeNum;
    private String coverPath;
    private String mediaid;
    private String form;
    private VideoBean videoBean;
    private VideoAuthBean videoAuthBean;
    /**
     * Related videos shown in recyclerVideoList; the recommend adapter holds this same list, so it
     * is cleared and refilled in place, never replaced.
     */
    private List<RelateBean> lists=new ArrayList<>();
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Comment page to request next, starting at 1; load-more increments it and switching video
     * resets it to 1.
     */
    private int page=1;
    /**
     * Comments shown in recyclerComment; every CommentAdapter created here shares this list, so it
     * is cleared and refilled in place.
     */
    private List<CommentBean> comList=new ArrayList<>();
    private boolean isEnlarge=false;
    private CommentAdapter adapter;
    private VideoRecommendAdapter recommendAdapter;
    /**
     * Tracks whether the last message-button tap scrolled to the bottom, so the next tap scrolls
     * back to the top.
     */
    private boolean isScroll=false;
    private boolean isScreen=true;
    /**
     * Set on the first window focus so the open-comment behaviour for FORMTYPE "1" runs only once.
     */
    private boolean showInput=false;
    /**
     * 1 when the user has praised the video, 0 otherwise; seeded from the detail response and
     * flipped by setLike.
     */
    private int isPraise=0;
    /**
     * Follow and collect flags from the detail response, 0 or 1; follow and collectVideo flip them
     * after a response to keep the button look in step.
     */
    private int ismdfollow,isCollect;
    private int horHeight;
    private int vHeight;
    /**
     * Share data from the detail response; share buttons do nothing while it is null.
     */
    private ShareBean shareBean;
    private float downY;
    private int lastY;
    private int moveY;
    private int startY;
    private int endY;
    private boolean isPlayComplete=false;
    private boolean playOver=false;
    /**
     * Popup currently or last shown by showDislikeDialog; the keyboard-closed listener dismisses
     * it and the dislike button checks it before opening another.
     */
    private CustomPopWindow mypop;
    /**
     * Set to 1 when the player is handed to a full-screen activity and 2 when it returns.
     */
    private int viewTag=0;
    /**
     * Whether the player was last sent to the portrait full-screen activity; on return it decides
     * between scrolling to top and resizing the player to half the screen height.
     */
    private boolean isPort=false;
    /**
     * Stays true except after a PhoneCallEvent; while false, onStop pauses the player and
     * onRestart resumes it, then onRestart sets it back to true.
     */
    private boolean comeHomeBack=true;
    private long startVideoTime=0;
    /**
     * Set after a reply is accepted by the server.
     */
    private boolean isReplay=false;
    private int changeHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * Called by BaseActivity to set up the screen; it reads the intent extras, sets up paging,
     * both lists and the player listeners, then starts the detail and first comment requests.
     */
    @Override
    public void initData() {
        // "ID" is the video to show and "FORMTYPE" the entry type; FORMTYPE "1" makes the page
        // jump to comments on first focus.
        videoId = getIntent().getStringExtra("ID");
        form=getIntent().getStringExtra("FORMTYPE");
        // 16:9 height from screen width with integer division first, e.g. width 1080 gives 1080/16
        // = 67, then 67*9 = 603 pixels.
        horHeight = (SystemUtil.getScreenWidthPx(this)/16)*9;
        // Thirteen twentieths of screen height, e.g. 1920/20 = 96, then 96*13 = 1248 pixels.
        vHeight = (SystemUtil.getScreenHeightPx(this)/20)*13;
        layoutParams= (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Only load-more is used: pulling up fetches the next comment page, pull-to-refresh is
        // off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getReplyList();
            }
        });
        // Both requests run in parallel; the detail answer fills the player and page, the reply
        // list fills comments, and neither waits for the other.
        getVideoDetail(videoId);
        getReplyList();
        DividerItemDecoration decoration=new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(context));
        recyclerVideoList.addItemDecoration(decoration);
        // Tapping a related video reuses this activity: the old video's stay time and page-end
        // event are reported first, then the state is reset for the new id.
        recommendAdapter=new VideoRecommendAdapter(this,lists, new AdapterItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Must run before videoId changes, so the stay time is posted against the video
                // being left; enterTime is then reset to time the new one.
                recordRedTime();
                MobclickAgent.onPageEnd("视频详情"+videoId);
                enterTime=System.currentTimeMillis();
                // Asks the player to clear its last frame on stop so the previous video's picture
                // isn't left on screen while the new one loads.
                videoView.clearFrameWhenStop(true);
                videoId=lists.get(position).getId();
                // Paging restarts: page 1 makes getReplyList clear comList, and the load-more
                // footer is re-enabled because an earlier empty page may have disabled it.
                page=1;
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                // A new adapter is built because CommentAdapter takes the video id in its
                // constructor; it still wraps the shared comList.
                adapter = new CommentAdapter(VideoPlayActivity.this,comList,videoId,"1","3");
                recyclerComment.setAdapter(adapter);
                scrollview.scrollTo(0,0);
                getVideoDetail(lists.get(position).getId());
                getReplyList();
                MobclickAgent.onPageStart("视频详情"+videoId);
            }
        });
        recyclerVideoList.setAdapter(recommendAdapter);
        recyclerComment.setLayoutManager(new LinearLayoutManager(context));
        recyclerComment.setItemAnimator(new DefaultItemAnimator() );
        adapter = new CommentAdapter(this,comList,videoId,"1","3");
        recyclerComment.setAdapter(adapter);
        // Handles the player's own buttons; behaviour depends on whether the player is inline
        // (Small) or has been moved to a full-screen screen.
        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
            @Override
            public void onButtonClick(int type) {
                if(videoView.getScreenMode()==AliyunScreenMode.Small){
                    // Type 2 in inline mode hands the player view to a full-screen activity
                    // through SinglePlayerHolder with request code 11; any other button type in
                    // inline mode closes this screen.
                    if(type==2){

                        //切换到竖屏播放
                        if("2".equals(alivod_vstyle)){
                            viewTag=1;
                            isPort=true;
                            SinglePlayerHolder.getInstance().gotoDetail(videoView,VideoPlayActivity.this,PortVideoDetailActivity.class,11);
                        }else{
                            viewTag=1;
                            isPort=false;
                            SinglePlayerHolder.getInstance().gotoDetail(videoView,VideoPlayActivity.this,HorizontalVideoActivity.class,11);
                        }
                    }else{

                        // Ends whichever activity App reports as current, which is this screen
                        // while the player is inline.
                        App.getInstance().finishCurrentActivity();
                    }
                }else{
                    // Not inline: the button was pressed on a full-screen screen, so the player is
                    // forced back to portrait and Small mode, reattached here, and the full-screen
                    // activity is closed.
                    viewTag=2;
                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                        videoView.stopOrientationWatchDog();
                        videoView.changeScreenMode(AliyunScreenMode.Small, true);
                    }
                    // The holder returns the shared player view; a view can have only one parent,
                    // so it is removed from its current parent before rlVideo adds it, else
                    // addView would throw.
                    videoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
                    if (videoView != null) {
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if (parent != null) {
                            parent.removeView(videoView);
                        }
                        rlVideo.addView(videoView);
                    }
                    // Closes the current activity, which at this point is the full-screen screen
                    // hosting the player, not this one.
                    App.getInstance().finishCurrentActivity();

                    // Landscape return scrolls the page to the top; portrait return sizes the
                    // player to full width and half the screen height, e.g. 1920/20*10 = 960
                    // pixels.
                    if(!isPort){
                        scrollview.scrollTo(0,0);
                    }else{
                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                        layoutParams.width= SystemUtil.getScreenWidthPx(VideoPlayActivity.this);
                        layoutParams.height=(SystemUtil.getScreenHeightPx(VideoPlayActivity.this)/20)*10;
                        videoView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
        // On completion the player only updates its play state when inline; when full-screen it
        // also brings the player back here and closes the full-screen screen, the same steps as
        // the return button.
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if(videoView.getScreenMode()==AliyunScreenMode.Small){
                    videoView.setPlayStatus();
                }else{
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

                    if(!isPort){
                        scrollview.scrollTo(0,0);
                    }else{
                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                        layoutParams.width= SystemUtil.getScreenWidthPx(VideoPlayActivity.this);
                        layoutParams.height=(SystemUtil.getScreenHeightPx(VideoPlayActivity.this)/20)*10;
                        videoView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
        videoView.setTitleBarCanShow(false);
        // State 6 restarts playback from the start with rePlay; any other state toggles play and
        // pause.
        videoView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playState) {
                if(playState==6){
                    videoView.rePlay();
                }else{
                    videoView.switchPlayerState();
                }
            }
        });
        // Watches rlRoot for the soft keyboard; when it closes, an open dislike popup is dismissed
        // too.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rlRoot);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if(mypop!=null){
                    mypop.dissmiss();
                }
            }

        });
    }




    /**
     * Requests the detail for the given id with the stored token and version; on a non-null answer
     * it starts playback, sizes the player box and fills the rest of the page.
     */
    private void getVideoDetail(String id) {
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("video_id", id);
        Api.getApiService().getVideoDetail(map).enqueue(new RequestCallBack<VideoBean>(true,this,"video") {
            @Override
            public void onResponse() {
                // A null data body leaves the page as it was, including the previous video's
                // state.
                if(data!=null){
                    shareBean=data.getShare();
                    videoBean=data;
                    // Playback is set up before the layout change; startVideo only passes auth
                    // info, so the player box is resized right after in the same callback.
                    startVideo(data);
                    alivod_vstyle=videoBean.getDetails().getAlivod_vstyle();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
                    // Style "2" uses half the screen height, e.g. 1920/20*10 = 960; other styles
                    // use width-based 16:9, e.g. 1080/16*9 = 603.
                    if("2".equals(alivod_vstyle)){
                        layoutParams.width = SystemUtil.getScreenWidthPx(VideoPlayActivity.this);
                        layoutParams.height = (SystemUtil.getScreenHeightPx(VideoPlayActivity.this) / 20) * 10;
                    }else{
                        layoutParams.width = SystemUtil.getScreenWidthPx(VideoPlayActivity.this);
                        layoutParams.height = (SystemUtil.getScreenWidthPx(VideoPlayActivity.this) / 16) * 9;
                    }
                    rlVideo.setLayoutParams(layoutParams);
                    // Cover image url kept from the details block.
                    coverPath = videoBean.getDetails().getImageurl();
                    setOtherData(data);
                }
            }
        });
    }
    /**
     * Fetches comment page `page` for the current video and appends it to comList; an empty page
     * ends load-more.
     */
    private void getReplyList() {
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("rtype","3");
        map.put("iid",videoId);
        map.put("page",page+"");
        // The refresh layout is given to the callback along with the request.
        Api.getApiService().getReplyList(map).enqueue(new RequestCallBack<List<CommentBean>>(false,this,refreshLayout) {
            @Override
            public void onResponse() {
                if(data!=null){
                    // Only page 1 clears the list and decides the empty hint, so load-more pages
                    // append and never touch tvBlank.
                    if(page==1){
                        comList.clear();
                        if(data.size()>0){
                            tvBlank.setVisibility(View.GONE);
                        }else{
                            tvBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    comList.addAll(data);
                    adapter.notifyDataSetChanged();
                    // An empty page means no more comments: load-more is disabled and the footer
                    // shows the no-more state until a video switch resets it.
                    if(data.size()==0){
                        refreshLayout.setEnableLoadmore(false);
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
        });
    }
    private void changeVideoHeight(int height) {
    }

    /**
     * Sets the stored rlVideo layout params to full width and 16:9 height, then applies them to
     * the player view.
     */
    private void setVideoPlay() {
        layoutParams.width = SystemUtil.getScreenWidthPx(this);
        layoutParams.height = (SystemUtil.getScreenWidthPx(this) / 16) * 9;
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Fills the page from the detail response: media, title, counts and product card, then the
     * advert and the user's follow, collect and praise flags.
     */
    private void setOtherData(VideoBean data) {
        // Everything up to the closing brace before the advert check, including the product card,
        // reply count and related list, is skipped when details are missing.
        if(data.getDetails()!=null) {
            Glide.with(this).asBitmap().load(data.getDetails().getMedia_img()).into(ivHead);
            tvName.setText(data.getDetails().getMedia_name());
            tvVideoTitle.setText(data.getDetails().getVideo_title());
            tvPlayNum.setText(data.getDetails().getView_count()+"次播放");
            tvPlayTime.setText(data.getDetails().getPublish());

            // Sends a "video-detail" analytics event with the current id and title each time a
            // detail is shown.
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("videoId", videoId);
            eventParams.put("videoTitle", data.getDetails().getVideo_title());
            MobclickAgent.onEventObject(this,"video-detail",eventParams);
            // A praise count of "0" hides the counter; any other string, including empty, is shown
            // as is.
            if("0".equals(data.getDetails().getPraise_count())){
                tvDianzan.setVisibility(View.GONE);
            }else{
                tvDianzan.setVisibility(View.VISIBLE);
                tvDianzan.setText(data.getDetails().getPraise_count());
            }
            tvMessageNum.setText(data.getDetails().getReply_count());
            mediaid=data.getDetails().getMedia_id();
            likeNum=data.getDetails().getPraise_count();

        // The product card shows only when a product id is present; its fields are stored for the
        // tv_look button.
        if(TextUtils.isEmpty(data.getDetails().getProduct_id())){
            rlProduct.setVisibility(View.GONE);
        }else{
            relateType=data.getDetails().getRlt_type();
            productId=data.getDetails().getProduct_id();
            productTitle=data.getDetails().getProduct_title();
            tvProductName.setText(data.getDetails().getProduct_title());
            // Type "1" shows a currency price, or a fixed text when the price is empty; other
            // types show the price field as plain text in the title colour.
            if("1".equals(data.getDetails().getRlt_type())){
                if(TextUtils.isEmpty(data.getDetails().getProduct_price())){
                    tvProductPrice.setText("面议");
                }else{
                    tvProductPrice.setText("￥ "+data.getDetails().getProduct_price());
                }
            }else {
                tvProductPrice.setText(data.getDetails().getProduct_price());
                tvProductPrice.setTextColor(getResources().getColor(R.color.text_title));
            }
            Glide.with(this).asBitmap().load(data.getDetails().getProduct_imgurl()).into(roundProduct);
        }
        // Reply count is hidden when empty or "0"; otherwise the badge shows the server's string.
        if(TextUtils.isEmpty(data.getDetails().getReply_count())){
            tvMessageNum.setVisibility(View.GONE);
        }else{
            if("0".equals(data.getDetails().getReply_count())){
                tvMessageNum.setVisibility(View.GONE);
            }else{
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText(data.getDetails().getReply_count()+"");
            }
        }
        // Refills the shared related list in place so the adapter sees the new items.
        lists.clear();
        lists.addAll(data.getRelate());
        recommendAdapter.notifyDataSetChanged();
        }
        // The top advert is shown and stored for its click only when the response has one.
        if(data.getAdvert_title()!=null){
            ivAdvTop.setVisibility(View.VISIBLE);
            advTop=data.getAdvert_title();
            Glide.with(this).asBitmap().load(data.getAdvert_title().getAdimgurl()).into(ivAdvTop);
        }
        // The user-state block sets the follow, collect and praise flags; each flag is 0 or
        // non-zero, and non-zero is treated as set.
        if(data.getData()!=null){
            ismdfollow=data.getData().getIsmdfollow();
            if(ismdfollow==0){
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.login_shape);
            }else{
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.follow_bc);
            }
            isCollect=data.getData().getIsfavor();
            if(data.getData().getIsfavor()==0){
                ivCollect.setImageResource(R.mipmap.collect);
            }else{
                ivCollect.setImageResource(R.mipmap.clooected);
            }
            isPraise=data.getData().getIspraise();
            if(data.getData().getIspraise()==0){
                ivDianzan.setImageResource(R.mipmap.unzan);
                llDianzan.setBackgroundResource(R.drawable.dianzan_video_selected);
                ivLike.setImageResource(R.mipmap.dianzan);
                tvDianzan.setTextColor(getResources().getColor(R.color.text_title));
            }else{
                ivLike.setImageResource(R.mipmap.liked);
                ivDianzan.setImageResource(R.mipmap.zan);
                llDianzan.setBackgroundResource(R.drawable.detail_like_selected);
                tvDianzan.setTextColor(getResources().getColor(R.color.theme_color));
            }
        }
    }
    /**
     * Builds VidAuth from region, play auth and vid and hands it to the player with auto play on
     * and looping off; a VideoAuthBean keeps region and play auth.
     */
    private void startVideo(VideoBean vBean) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(vBean.getDetails().getRegion());
        vidAuth.setPlayAuth(vBean.getDetails().getPlayAuth());
        vidAuth.setVid(vBean.getDetails().getAlivod_vid());
        videoAuthBean=new VideoAuthBean();
        videoAuthBean.setRegion(vBean.getDetails().getRegion());
        videoAuthBean.setPlayAuth(vBean.getDetails().getPlayAuth());
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        videoView.setAuthInfo(vidAuth);
    }


    /**
     * Request code 241 with RESULT_OK only shows a toast; other results are passed to the
     * superclass and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==241&&resultCode==RESULT_OK){
            ToastUtil.shortShow("我们将减少类似推荐");
        }
    }

    /**
     * Runs once on first focus when opened with FORMTYPE "1": with no comments loaded yet it opens
     * the reply dialog, otherwise it scrolls to the comments.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus&&"1".equals(form)&&showInput==false){
            showInput=true;
            // Depends on whether the first comment page has arrived by the time focus is gained.
            if(comList.size()==0){
                showInputDialog("","");
            }else{
                isScroll=true;
                scrollview.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * Registers for EventBus before any event can arrive; the check avoids double registration,
     * which EventBus rejects with an exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(VideoPlayActivity.this)){
            EventBus.getDefault().register(VideoPlayActivity.this);
        }
    }

    /**
     * Called on the main thread when a full-screen screen posts DetailHorEvent; it leaves full
     * screen and moves the shared player view back into rlVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullBackEve(DetailHorEvent event){
        fullScreen(this, false);
        // The view from the holder must be detached from its old parent first, since a view can
        // have only one parent.
        AliyunVodPlayerView mVideoView = (AliyunVodPlayerView) SinglePlayerHolder.getInstance().regetVideoView();
        if(mVideoView!=null){
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null) {
                parent.removeView(mVideoView);
            }
            rlVideo.addView(mVideoView);
            // Same sizing as the return button: landscape scrolls to the top, portrait sizes the
            // player field to full width and half the screen height.
            if(!isPort){
                scrollview.scrollTo(0,0);
            }else{
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.width= SystemUtil.getScreenWidthPx(VideoPlayActivity.this);
                layoutParams.height=(SystemUtil.getScreenHeightPx(VideoPlayActivity.this)/20)*10;
                videoView.setLayoutParams(layoutParams);
            }
        }

    }


    /**
     * Marks an incoming call so the lifecycle callbacks pause on stop and resume on restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event){
        Log.i("NEWSAPPLOGDetail","来电");
        comeHomeBack=false;
    }

    /**
     * Type 1 seeks the player to the given position and starts it; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayEvent(VideoPlayEvent event){
        int seekPosition = event.getSeekPosition();
        if(event.getType() == 1) {
            if (videoView != null) {
                videoView.seekTo(seekPosition);
                videoView.start();
            }
        }
    }

    /**
     * Resumes the player only after a call event cleared comeHomeBack and only if the player is
     * still attached to a parent; then clears the call mark.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("NEWSAPPLOGDetail","onRestart");
        if(videoView!=null&&videoView.getParent()!=null){
            if(!comeHomeBack){
                videoView.onResume();
            }
        }
        comeHomeBack=true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("NEWSAPPLOGDetail","onStart");
    }

    /**
     * Starts analytics page tracking for the current id and restarts the timer that recordRedTime
     * reads.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频详情"+videoId);
        MobclickAgent.onResume(this);
        enterTime=System.currentTimeMillis();
        startVideoTime=System.currentTimeMillis();
    }

    /**
     * Ends page tracking, pauses playback and posts the stay time; a paused player sets
     * comeHomeBack so a later restart will not resume it.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频详情"+videoId);
        MobclickAgent.onPause(this);
        Log.i("NEWSAPPLOGDetail","onPause");
        // Read before the pause below, which would otherwise make the player always report not
        // playing.
        if(!videoView.isPlaying()){
            comeHomeBack=true;
        }
        if(videoView!=null){
            videoView.pause();
        }
        recordRedTime();
    }

    /**
     * Pauses again on stop only when a call event is pending, logging the player state first.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i("NEWSAPPLOGDetail","onStop");
        if(!comeHomeBack){
            if(videoView!=null){
                Log.i("NEWSAPPLOGDetail","getPlayerState"+videoView.getPlayerState());
                videoView.pause();
            }
        }
    }

    /**
     * Releases the player before the superclass teardown and nulls the field, so later null checks
     * skip it; EventBus unregistration comes last.
     */
    @Override
    public void onDestroy() {
        if(videoView!=null){
            videoView.onDestroy();
            videoView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 进入页面的时间，用于计算停留时长
     */
    private long enterTime ;
    /**
     * 记录时长
     */
    private void recordRedTime() {
        // Whole seconds since enterTime, truncated, e.g. 12,500 ms gives 12.
        long stayTime=(System.currentTimeMillis()-enterTime) / 1000;
        Log.i("NEWSAPPLOG停留时长",stayTime+"");

        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("content_id", videoId);
        map.put("stay_time", stayTime +"");
        // Result is ignored; the stay time is posted with content_type "2" for the current
        // videoId.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false,this) {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * 记录视频时长
     */
    private void recordVideoTime() {
        // Same timing as recordRedTime from the same enterTime, e.g. 9,999 ms gives 9 seconds.
        long stayTime=(System.currentTimeMillis()-enterTime) / 1000;
        Log.i("NEWSAPPLOG停留时长",stayTime+"");

        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("content_id", videoId);
        map.put("stay_time", stayTime +"");
        // Only difference from recordRedTime: the request carries action "3".
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false,this) {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * Toggles praise on the video through the server; the like buttons pass an empty reply id, and
     * the local count and icons flip only after a response.
     */
    private void setLike(String replyId) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "3");
        map.put("iid", videoId);
        map.put("reply_id",replyId);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false,this) {
            @Override
            public void onResponse() {
                // Any server message is shown, then the local state is toggled whatever the
                // message says.
                if(!TextUtils.isEmpty(result.msg)){
                    ToastUtil.shortShow(result.msg);
                }
                // No toggle happens before a detail with user state has loaded.
                if(videoBean!=null&&videoBean.getData()!=null){
                    if(isPraise==1){
                        isPraise=0;
                        // Un-praise subtracts one, e.g. "5" becomes "4"; "1" becomes "0", which
                        // hides the counter; a result below zero is clamped to "0".
                        likeNum=Integer.parseInt(likeNum)-1+"";
                        ivLike.setImageResource(R.mipmap.dianzan);
                        llDianzan.setBackgroundResource(R.drawable.dianzan_video_selected);
                        ivDianzan.setImageResource(R.mipmap.unzan);
                        if(Integer.parseInt(likeNum)<0||Integer.parseInt(likeNum)==0){
                            likeNum="0";
                            tvDianzan.setVisibility(View.GONE);
                        }else{
                            tvDianzan.setVisibility(View.VISIBLE);
                        }
                        tvDianzan.setText(likeNum);
                        tvDianzan.setTextColor(getResources().getColor(R.color.text_title));
                    }else{
                        isPraise=1;
                        tvDianzan.setVisibility(View.VISIBLE);
                        ivLike.setImageResource(R.mipmap.liked);
                        ivDianzan.setImageResource(R.mipmap.zan);
                        // Praise adds one, e.g. "0" becomes "1", and the counter is always shown.
                        likeNum=Integer.parseInt(likeNum)+1+"";
                        tvDianzan.setText(likeNum);
                        llDianzan.setBackgroundResource(R.drawable.detail_like_selected);
                        tvDianzan.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                }
            }
        });
    }
    /**
     * Toggles collect through the server with type "3"; the icon flips after a response only when
     * a detail with user state has loaded.
     */
    private void collectVideo() {
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("type","3");
        map.put("iid",videoId);
        Api.getApiService().collect(map).enqueue(new RequestCallBack(true,this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if(videoBean!=null&&videoBean.getData()!=null){
                    if(isCollect==1){
                        isCollect=0;
                        ivCollect.setImageResource(R.mipmap.collect);
                    }else{
                        isCollect=1;
                        ivCollect.setImageResource(R.mipmap.clooected);
                    }
                }
            }
        });
    }
    /**
     * Toggles follow of the video's media account by mediaid; the button flips after any response,
     * even before a detail has loaded.
     */
    private void follow() {
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid",mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true,this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if(ismdfollow==0){
                    ismdfollow=1;
                    tvFollow.setText("已关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.follow_bc);
                }else{
                    ismdfollow=0;
                    tvFollow.setText("关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.login_shape);
                }
            }
        });
    }
    /**
     * Click handler for the action bar, product card, advert, follow, dislike, back and growth
     * buttons.
     */
    @OnClick({R.id.ll_dislike, R.id.tv_follow, R.id.rl_comment, R.id.iv_adv_top, R.id.ll_dianzan, R.id.rl_message, R.id.rl_collect, R.id.rl_like, R.id.tv_look, R.id.rl_left, R.id.ll_growth})
    public void videoClick(View view) {
        switch (view.getId()) {
            case R.id.ll_growth:
                Router.newIntent(this).to(GrowthExchangeActivity.class).launch();
                break;

            case R.id.ll_dislike:
                // Opens the dislike popup only when none exists or the last one is no longer
                // showing, so repeated taps don't stack popups.
                if(mypop==null||(mypop!=null&&mypop.popIsShow()==false)){
                    showDislikeDialog();
                }

                break;
            case R.id.ll_dianzan:
            case R.id.rl_like:
                setLike("");
                break;
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.tv_follow:
                follow();
                break;
            case R.id.rl_comment:
            case R.id.rl_message:
                // The comment bar opens the reply dialog; the message icon toggles between the
                // comments and the top, and opens the dialog if there are no comments.
                if(view.getId()==R.id.rl_comment) {
                    showInputDialog("","");
                }else {
                    if(!isScroll){
                        isScroll=true;
                        scrollview.fullScroll(View.FOCUS_DOWN);
                        if(comList.size()==0){
                            showInputDialog("","");
                        }
                    }else{
                        isScroll=false;
                        scrollview.fullScroll(View.FOCUS_UP);
                    }
                }
                break;
            case R.id.rl_collect:
                collectVideo();
                break;
            case R.id.tv_look:
                // Empty or "1" relate type opens the product screen, "2" opens the meet screen
                // with FORMTYPE "1", and any other value opens it with FORMTYPE "2".
                if(TextUtils.isEmpty(relateType)){
                    Router.newIntent(VideoPlayActivity.this)
                            .putString("PRODUCTID",productId)
                            .putString("PRODUCTNAME",productTitle)
                            .to(ProductDetailActivity.class)
                            .launch();
                    return;
                }
                if("1".equals(relateType)){
                    Router.newIntent(VideoPlayActivity.this)
                            .putString("PRODUCTID",productId)
                            .putString("PRODUCTNAME",productTitle)
                            .to(ProductDetailActivity.class)
                            .launch();
                }else if("2".equals(relateType)){
                    Router.newIntent(VideoPlayActivity.this)
                            .putString("FORMTYPE","1")
                            .putString("MEETID",productId)
                            .to(MeetDetailActivity.class)
                            .launch();
                }else{
                    Router.newIntent(VideoPlayActivity.this)
                            .putString("FORMTYPE","2")
                            .putString("MEETID",productId)
                            .to(MeetDetailActivity.class)
                            .launch();
                }
                break;
            case R.id.rl_left:
                // Back button closes the activity App reports as current.
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    /**
     * Share, report and author-profile clicks; everything except the avatar and name needs
     * shareBean from the detail response.
     */
    @OnClick({R.id.iv_wechat, R.id.iv_pengyq, R.id.iv_sina, R.id.rl_share, R.id.iv_head, R.id.tv_name})
    public void videoDetailClick(View view) {
        // Returns early for share buttons until shareBean has loaded, which keeps the share calls
        // below from reading a null bean.
        if(shareBean==null&&view.getId()!=R.id.iv_head&&view.getId()!=R.id.tv_name){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
                Router.newIntent(this).putString("MEDIAID", mediaid).putString("FORMTYPE","3").to(HomePageAvtivity.class).launch();
                break;
            case R.id.iv_wechat:
                MyUtils.showShareDialog("Wechat",shareBean.getShare_title(),shareBean.getShare_imgurl(),shareBean.getShare_url(),shareBean.getShare_details(),videoId,"2");
                break;
            case R.id.iv_sina:
                MyUtils.showShareDialog("SinaWeibo",shareBean.getShare_title(),shareBean.getShare_imgurl(),shareBean.getShare_url(),shareBean.getShare_details(),videoId,"2");
                break;
            case R.id.iv_pengyq:
                MyUtils.showShareDialog("WechatMoments",shareBean.getShare_title(),shareBean.getShare_imgurl(),shareBean.getShare_url(),shareBean.getShare_details(),videoId,"2");
                break;
            case R.id.rl_share:
                MyUtils.showShareAndReport(this,rlRoot,shareBean,"2",videoId);
                break;
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoft(EditText mEditText) {
        // The keyboard request is posted through a new main-thread Handler and runs 100 ms later
        // rather than right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示输入法
                inputManager.showSoftInput(mEditText, 0);
            }
        }, 100);
    }


    /**
     * Hands the advert to MyUtils to open; advTop is null until a detail with an advert has
     * loaded.
     */
    private void goToAdv(AdvBean ad) {
        MyUtils.goToAdv(ad, this);
    }
    /**
     * Top advert from the latest detail response that had one.
     */
    private AdvBean advTop;

    /**
     * Dislike choices as fields, so they keep their values between openings of the popup; each tap
     * on an option flips one.
     */
    public boolean notInterested;
    public boolean notWantToWatch;
    public boolean blacklistAuthor;
    /**
     * Reused buffer for the chosen reasons; it is emptied after each Done tap so reasons don't
     * pile up.
     */
    public StringBuilder dislikeReason = new StringBuilder();
    /**
     * Inflates the dislike layout, shows it as a bottom popup over a dimmed background, then wires
     * its options.
     */
    private void showDislikeDialog() {
        View view = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.lauout_dislike_item, null);
        // Tapping outside dismisses the popup; background alpha 0.5 sets how dark the page behind
        // it goes.
        mypop = new CustomPopWindow.PopupWindowBuilder(VideoPlayActivity.this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(view)
                .enableOutsideTouchableDissmiss(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)//控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(
                        rlRoot,
                        Gravity.BOTTOM, 0, 0);





        // Views are looked up after the popup is shown; the listeners below only need them before
        // the user taps.
        RelativeLayout notInterest = view.findViewById(R.id.rl_not_interest);
        RelativeLayout notWatch = view.findViewById(R.id.rl_not_look);
        RelativeLayout lahei = view.findViewById(R.id.rl_lahei);
        RelativeLayout report = view.findViewById(R.id.rl_report);
        TextView revoke1 = view.findViewById(R.id.tv_revoke1);
        TextView revoke2 = view.findViewById(R.id.tv_revoke2);
        TextView revoke3 = view.findViewById(R.id.tv_revoke3);
        TextView tvCompleted = view.findViewById(R.id.tv_completed);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypop.dissmiss();
            }
        });

        // Each option flips its flag and shows its marker when set, INVISIBLE when cleared so the
        // row keeps its layout size.
        notInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notInterested=!notInterested;
                if(notInterested) {
                    revoke1.setVisibility(View.VISIBLE);
                }else {
                    revoke1.setVisibility(View.INVISIBLE);
                }
            }
        });
        notWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notWantToWatch=!notWantToWatch;
                if(notWantToWatch) {
                    revoke2.setVisibility(View.VISIBLE);
                }else {
                    revoke2.setVisibility(View.INVISIBLE);
                }
            }
        });
        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blacklistAuthor=!blacklistAuthor;
                if(blacklistAuthor) {
                    revoke3.setVisibility(View.VISIBLE);
                }else {
                    revoke3.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Joins the chosen reasons in a fixed order, shows them in a toast and clears the buffer;
        // the flags and the popup are left as they are.
        tvCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notInterested){
                    dislikeReason.append("不感兴趣");
                }
                if(notWantToWatch){
                    dislikeReason.append("不想看");
                }
                if(blacklistAuthor){
                    dislikeReason.append("拉黑作者");
                }
                ToastUtil.shortShow(dislikeReason.toString());
                dislikeReason.setLength(0);
            }
        });
        // Report closes the popup first, then opens the report screen with type "2" and this
        // video's id.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypop.dissmiss();
                Router.newIntent(VideoPlayActivity.this)
                        .putString("TYPE", "2")
                        .putString("CLASSID", videoId)
                        .to(ReportActivity.class)
                        .launch();
            }
        });
    }


    /**
     * Opens the reply dialog; empty ids post a top-level comment on the video.
     */
    private void showInputDialog(String topReplyId,String replyId) {
        showDialogFragment(topReplyId,replyId);
    }

    public CustomDialogFragment replyDialog;
    /**
     * Creates a new reply dialog each time and keeps it in replyDialog so the request callback can
     * clear and close it.
     */
    public void showDialogFragment(String topReplyId,String replyId) {
        // The listener runs with the text the user entered; the reply ids are captured from this
        // call.
        replyDialog = new CustomDialogFragment(videoId, new ReplayListener() {
            @Override
            public void replay(String editMsg) {
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("rtype", "3");
                map.put("ryid", videoId);
                map.put("details", editMsg);
                // Empty strings mean a top-level comment; other values are sent so the server can
                // attach the reply to an existing comment.
                map.put("top_reply_id",topReplyId);
                map.put("reply_id",replyId);
                Api.getApiService().reply(map).enqueue(new RequestCallBack<Object>(true, VideoPlayActivity.this) {
                    @Override
                    public void onResponse() {
                        // On success the cached draft for this video is dropped and the dialog is
                        // cleared and closed; the comment list is not reloaded here, as the toast
                        // says the comment is under review.
                        isReplay=true;
                        ReplayCache.getInstance().removeCacheMap(videoId);
                        replyDialog.setEditTextNull();
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        replyDialog.dismiss();
                    }
                });
            }
        });

        // Shown with an empty tag through the support fragment manager.
        replyDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Static nested class so it holds no implicit reference to the activity.
     */
    public static class PlayerPreparedListener implements IPlayer.OnPreparedListener {

        /**
         * Weak reference, so the player holding this listener does not keep a finished activity in
         * memory.
         */
        private WeakReference<VideoPlayActivity> mWeakReference;

        public PlayerPreparedListener(VideoPlayActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onPrepared() {
            Log.d("NEWSAPPLOG","播放准备完成");
        }
    }
}
