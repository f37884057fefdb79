/*
 * Shows a feed that mixes ad cards and video cards in a RecyclerView, and picks each row's layout
 * from the item's ltype. The host passes in one AliyunVodPlayerView that all video cards share.
 * Tapping a card's video area removes the player from its current parent, adds it to that card and
 * asks for play auth. Playback starts only if the reply still matches the last tapped vid. Every
 * way out of a card calls detachPlayer first, which stops the player and posts the watched
 * seconds; like and follow taps call the API and then flip local flags and rebind rows, while
 * toHor, playPosition and startVideoTime are exposed through getters so the host can resume or
 * hand off playback.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoAdapter extends RecyclerView.Adapter {

    /**
     * View type values come only from getItemViewType: TYPE_ONE for ad rows and TYPE_TWO for video
     * rows, and onCreateViewHolder switches on them.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    private Activity context;
    private LayoutInflater mLayoutInflater;
    private List<RecommendListBean> mList;
    /**
     * alivid is the vid of the most recently tapped card, and getVideoData drops any reply whose
     * vid differs from it. preVideoId is the item id that recordVideoTime reports.
     */
    private String alivid,coverPath, word, preVideoId;
    private boolean isScreen = true;
    private int seekToPosition;
    private View rootView;
    private AliyunVodPlayerView videoView;
    /**
     * Adapter position of the card that last received the shared player. The host reads it through
     * getPlayPosition.
     */
    private int playPosition;
    private int formType;
    /**
     * Starts at 0. The fullscreen button sets it to 1 when it opens VideoListHorActivity from
     * small mode, and to 2 when full screen goes back to portrait. The host reads and resets it
     * with getTag and setTag.
     */
    private int toHor = 0;
    /**
     * Holds the most recent play-auth reply that getVideoData accepted.
     */
    private VideoAuthBean videoAuthBean;
    private boolean isHor = false;
    /**
     * Set to the current time when a play-auth reply is accepted. 0 means no timed playback, and
     * detachPlayer then reports nothing.
     */
    private long startVideoTime = 0;

    /**
     * Constructor for feeds without a search word. word stays null, so titles are shown as plain
     * text.
     */
    public HomeVideoAdapter(Activity context, List<RecommendListBean> mList,View rootView,AliyunVodPlayerView videoView,int formType) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.videoView = videoView;
        this.preVideoId = "";
        this.formType = formType;
        mLayoutInflater = LayoutInflater.from(context);
        startVideoTime = 0;
    }
    /**
     * Constructor for search results. word is used to build titles and is passed to
     * VideoListHorActivity and to PlayViewEvent.
     */
    public HomeVideoAdapter(Activity context, List<RecommendListBean> mList,View rootView,AliyunVodPlayerView videoView,String word,int formType) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.videoView = videoView;
        this.word = word;
        this.preVideoId = "";
        this.formType = formType;
        mLayoutInflater = LayoutInflater.from(context);
        startVideoTime = 0;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type outside the two cases, and getItemViewType never returns
        // one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_adv_item, viewGroup, false));
                break;
            case TYPE_TWO:
                holder = new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_home_video_item, viewGroup, false));
                break;
        }
        return holder;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item, so the cast below always matches the holder that
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ONE) {
            ViewHolderOne viewHolder = (ViewHolderOne) holder;
            viewHolder.tv_title.setText(mList.get(position).getAdgo_title());
            viewHolder.tv_adv_name.setText(mList.get(position).getAdgo_name());
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getAdimgurl())
                    .into(viewHolder.round_adv);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            // The player is detached before the ad opens, so stay time for any inline video is
            // posted before the user leaves the feed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detachPlayer();
                    AdvBean advBean = new AdvBean();
                    // Appending "" turns these ids into the strings that AdvBean's setters take.
                    advBean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                    advBean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                    advBean.setAdgo_name(mList.get(position).getAdgo_name());
                    advBean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                    advBean.setAdgo_title(mList.get(position).getAdgo_title());
                    advBean.setAdgo_type(mList.get(position).getAdgo_type());
                    advBean.setAdgo_cartag(mList.get(position).getAdgo_cartag());
                    advBean.setAdgo_url(mList.get(position).getAdgo_url());
                    advBean.setAdtype(mList.get(position).getAdtype());
                    MyUtils.goToAdv(advBean, context);
                }
            });
        } else {
            ViewHolderTwo viewHolder = (ViewHolderTwo) holder;
            // With no search word the raw title is shown. Otherwise MyUtils.putstr builds the
            // title from the word and the title text.
            if (TextUtils.isEmpty(word)) {
                viewHolder.tv_title.setText(mList.get(position).getVideo_title());
            } else {
                viewHolder.tv_title.setText(MyUtils.putstr(word,mList.get(position).getVideo_title(),context));
            }
            viewHolder.author_name.setText(mList.get(position).getMedia_name());
            // A new ShareBean is built on each bind, and the share-button listener below captures
            // it.
            ShareBean bean = new ShareBean();
            bean.setShare_title(mList.get(position).getShare_title());
            bean.setShare_details(mList.get(position).getShare_details());
            bean.setShare_imgurl(mList.get(position).getShare_imgurl());
            bean.setShare_url(mList.get(position).getShare_url());
            // The video container is sized from the screen width: width is screen minus 30dp,
            // height is 16:9 of screen minus 28dp. Integer division comes first, so 1000px becomes
            // 1000/16 = 62, times 9 = 558px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rl_view.getLayoutParams();
            layoutParams.width = SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30);
            layoutParams.height = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(28)) / 16 * 9;
            viewHolder.rl_view.setLayoutParams(layoutParams);
            // An ismdfollow of 0 shows the follow label in the theme colour. Any other value shows
            // the followed label in the title colour.
            if (mList.get(position).getIsmdfollow() == 0) {
                viewHolder.tv_attention.setText("关注");
                viewHolder.tv_attention.setTextColor(context.getResources().getColor(R.color.theme_color));
            } else {
                viewHolder.tv_attention.setText("已关注");
                viewHolder.tv_attention.setTextColor(context.getResources().getColor(R.color.text_title));
            }
            // An ispraise of 0 shows the empty like icon. Any other value shows the filled one.
            if (mList.get(position).getIspraise() == 0) {
                viewHolder.iv_dianzan.setImageResource(R.mipmap.unzan);
            } else {
                viewHolder.iv_dianzan.setImageResource(R.mipmap.zan);
            }
            Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolder.author_head);
            Glide.with(context).load(mList.get(position).getImageurl()).into(viewHolder.iv_cover);
            // Tapping the video area plays the video inline in this card, or opens it in the
            // portrait screen.
            viewHolder.rl_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // alivid is stored before the request so that a reply for an earlier tap fails
                    // the check in getVideoData.
                    alivid = mList.get(position).getAlivod_vid();
                    coverPath = mList.get(position).getImageurl();
                    // Videos with vstyle "2" open in PortraitActivity instead of playing inline.
                    // In that case the shared player is stopped, detached and its stay time sent.
                    if ("2".equals(mList.get(position).getAlivod_vstyle())){
                        Router.newIntent(context)
                                .putInt("VIDEOFORM", 2)
                                .putString("PRODUCTID", mList.get(position).getId())
                                .putString("COVER", mList.get(position).getImageurl())
                                .putString("ALIVOID", alivid)
                                .to(PortraitActivity.class)
                                .launch();
                        detachPlayer();
                    }else {
                        // The shared view has to leave its old card before addView, because
                        // Android throws IllegalStateException when a child that already has a
                        // parent is added.
                        detachPlayer();
                        if (videoView != null) {
                            viewHolder.rl_view.addView(videoView);
                            videoView.setCoverUrl(mList.get(position).getImageurl(), context);
                            // preVideoId is updated here, so a later detach reports stay time for
                            // this card's item.
                            preVideoId = mList.get(position).getId();
                            // The inner player is created only when none exists yet, so reusing
                            // the view across cards keeps one player instance.
                            if (videoView.getPlayerView() == null) {
                                videoView.initVideoView();
                            }
                            playPosition = position;
                            getVideoData(alivid, videoView);
                        }
                    }
                    // The listeners below are registered again on every tap. Each new one captures
                    // this card's position and replaces the previous card's.
                    if (videoView == null) {
                        return;
                    }
                    videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                        @Override
                        public void onButtonClick(int type) {
                            // In small mode the fullscreen button hands playback to
                            // VideoListHorActivity at this position. In any other mode it goes
                            // back to portrait: it locks sensor portrait, stops the orientation
                            // watchdog, switches to small mode, posts a PlayViewEvent for this
                            // position with view form "1", and finishes App's current activity.
                            if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                toHor = 1;
                                Router.newIntent(context)
                                        .putInt("VIDEOPOSITION", position)
                                        .putInt("FORMVIEW", 1)
                                        .putString("SEARCHWORD", word)
                                        .to(VideoListHorActivity.class)
                                        .launch();

                            } else {
                                toHor = 2;
                                App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                videoView.stopOrientationWatchDog();
                                // 切换竖屏
                                videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                videoView.setTitleBarCanShow(false);
                                PlayViewEvent event = new PlayViewEvent();
                                event.setPlayItem(position);
                                event.setSearchWord(word);
                                event.setViewForm("1");
                                EventBus.getDefault().post(event);
                                App.getInstance().finishCurrentActivity();
                            }
                        }
                    });
                    // When playback ends the play status is reset. Only if the player is in
                    // full-screen mode, it runs the same return-to-portrait sequence as the
                    // fullscreen button.
                    videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            videoView.setPlayStatus();
                            if (videoView.getScreenMode() == AliyunScreenMode.Full){
                                toHor = 2;
                                App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                videoView.stopOrientationWatchDog();
                                // 切换竖屏
                                videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                videoView.setTitleBarCanShow(false);
                                PlayViewEvent event = new PlayViewEvent();
                                event.setPlayItem(position);
                                event.setSearchWord(word);
                                event.setViewForm("1");
                                EventBus.getDefault().post(event);
                                App.getInstance().finishCurrentActivity();
                            }

                        }
                    });
                }
            });
            // Tapping anywhere else on the card opens the detail screen with FORMTYPE "2".
            // detachPlayer still runs in the same click, so stay time is posted.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context)
                            .putString("FORMTYPE", "2")
                            .putString("ID", mList.get(position).getId())
                            .to(VideoPlayActivity.class)
                            .launch();
                    detachPlayer();
                }
            });
            // The info icon opens the same detail screen with FORMTYPE "1", after the player is
            // detached.
            viewHolder.iv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detachPlayer();
                    Router.newIntent(context)
                            .putString("FORMTYPE", "1")
                            .putString("ID", mList.get(position).getId())
                            .to(VideoPlayActivity.class)
                            .launch();
                }
            });
            // Liking changes no row state here. setPraise flips the flag only when its callback
            // runs.
            viewHolder.iv_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPraise(mList.get(position).getId(), position);
                }
            });
            viewHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasFocus(mList.get(position).getMedia_id(), position);
                }
            });
            // Opens the share-and-report sheet for this video with content type "2" and the
            // ShareBean built during bind.
            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detachPlayer();
                    MyUtils.showShareAndReport(context, rootView, bean, "2", mList.get(position).getId());
                }
            });
            // The author avatar opens the media home page with FORMTYPE "3".
            viewHolder.author_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detachPlayer();
                    Router.newIntent(context)
                            .putString("MEDIAID", mList.get(position).getMedia_id())
                            .putString("FORMTYPE", "3")
                            .to(HomePageAvtivity.class)
                            .launch();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // ltype 为 20 的条目按广告布局显示
        if (mList.get(position).getLtype() == 20) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }
    /**
     * Returns toHor: 0, 1 or 2, as set by the fullscreen and completion handlers or by setTag.
     */
    public int getTag(){
        return toHor;
    }
    public int getPlayPosition(){
        return playPosition;
    }
    public void setTag(int tag){
        this.toHor = tag;
    }
    public long getStartTime(){
        return startVideoTime;
    }
    /**
     * This does not set a start time. It clears startVideoTime to 0, so the next detachPlayer
     * posts no stay time until a new auth reply arrives.
     */
    public void setStartTime(){
        this.startVideoTime = 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty feed, so no rows are bound.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holder for ad rows. round_adv shows the ad image and view_line is the divider, which is
     * always made visible.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_adv_name;
        private RoundImageView round_adv;
        private View view_line;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
            view_line = itemView.findViewById(R.id.view_line);
        }

    }

    /**
     * Holder for video rows. rl_view is bound to R.id.rl_video, the container that holds the cover
     * and receives the shared player.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_title, author_name;
        private RelativeLayout rl_view;
        private ImageView iv_info, iv_cover, iv_play, iv_dianzan, iv_more;
        private TextView tv_attention;
        private CircleImageView author_head;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            author_name = itemView.findViewById(R.id.author_name);
            tv_attention = itemView.findViewById(R.id.tv_attention);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            iv_more = itemView.findViewById(R.id.iv_more);
            rl_view = itemView.findViewById(R.id.rl_video);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            author_head = itemView.findViewById(R.id.author_head);
            iv_info = itemView.findViewById(R.id.iv_info);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Asks the API for play auth for vid. The reply is used only if it has data, vid still equals
     * alivid, and the view is still attached to a card. For example, if card A (vid a) and then
     * card B (vid b) are tapped before A's reply arrives, A's reply fails the vid check and is
     * dropped. A reply that arrives after the player has been detached fails the parent check.
     */
    private void getVideoData(String vid, AliyunVodPlayerView view) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", vid);
        Api.getApiService().getAliyunVideoData(map)
                .enqueue(new RequestCallBack<VideoAuthBean>(false,context) {
                    @Override
                    public void onResponse() {
                        if (data != null && TextUtils.equals(vid, alivid) && view.getParent() != null) {
                            // Timing starts when auth is accepted, not when the card is tapped, so
                            // recordVideoTime leaves out the network wait.
                            startVideoTime = System.currentTimeMillis();
                            videoAuthBean = data;
                            startVideo(data, vid, view);
                        }
                    }
                });
    }

    /**
     * 喜欢/取消喜欢
     */
    private void setPraise(String id, int position) {
        // Sends a like toggle with rtype "3" for item id. When the callback's onResponse runs, any
        // server message is shown as a toast.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "3");
        map.put("iid", id);
        Api.getApiService().setLike(map)
                .enqueue(new RequestCallBack(false,context) {
                    @Override
                    public void onResponse() {
                        if (!TextUtils.isEmpty(result.msg)) {
                            ToastUtil.shortShow(result.msg);
                        }
                        // The local flag flips either way: 0 becomes 1 and any other value becomes
                        // 0. notifyItemChanged rebinds just that row so the icon updates.
                        if (mList.get(position).getIspraise() == 0) {
                            mList.get(position).setIspraise(1);
                        } else {
                            mList.get(position).setIspraise(0);
                        }
                        notifyItemChanged(position);
                    }
                });
    }

    /**
     * 关注
     */
    private void hasFocus(String mediaId, int position) {
        // Sends a follow toggle for mediaId. mediaId must be non-null, because equals is called on
        // it in the loop.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaId);
        Api.getApiService().follow(map)
                .enqueue(new RequestCallBack(true,context) {
                    @Override
                    public void onResponse() {
                        ToastUtil.shortShow(result.msg);
                        // The tapped row's flag is read once before the loop. Then every item from
                        // the same media gets the opposite value, so all of that author's cards
                        // agree. For example, a flag of 1 sets every matching item to 0.
                        int ismdfollow = mList.get(position).getIsmdfollow();
                        for (RecommendListBean bean : mList) {
                            if (mediaId.equals(bean.getMedia_id())) {
                                if (ismdfollow == 1) {
                                    bean.setIsmdfollow(0);
                                } else {
                                    bean.setIsmdfollow(1);
                                }
                            }
                        }
                        // A full refresh is used because the loop can change more than one row.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds a VidAuth from the reply's region and play auth plus the vid. It turns on the
     * player's buttons, hides the title bar, enables autoplay and turns off looping. setAuthInfo
     * is called last, after these options are set.
     */
    private void startVideo(VideoAuthBean authBean, String vid, AliyunVodPlayerView view) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(authBean.getRegion());
        vidAuth.setPlayAuth(authBean.getPlayAuth());
        vidAuth.setVid(vid);
        view.setButtonVisible(true);
        view.setTitleBarCanShow(false);
        view.setAutoPlay(true);
        view.setCirclePlay(false);
        view.setAuthInfo(vidAuth);
    }


    /**
     * Seeks the shared player to currentposition and starts it. This does nothing when the host
     * gave no player.
     */
    public void refresh(int currentposition) {
        if (videoView != null) {
            videoView.seekTo(currentposition);
            videoView.start();
        }
    }

    /**
     * Stops the shared player and takes it off its card. startVideoTime stays 0 until a play-auth
     * response arrives, and setStartTime() puts it back to 0. So a zero value means no playback has
     * started since the last reset, and no stay time is sent.
     */
    private void detachPlayer() {
        if (videoView == null) {
            return;
        }
        // The player is stopped whether or not it is attached. Stay time is posted only when it
        // was actually on a card, so a second call finds no parent and posts nothing.
        videoView.onStop();
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
            if (startVideoTime != 0) {
                recordVideoTime();
            }
        }
    }

    /**
     * Posts whole seconds since startVideoTime for preVideoId, with content type "2" and action
     * "3". Integer division truncates, so 95,400 ms becomes 95. The reply is ignored.
     */
    private void recordVideoTime(){
        long endTime = System.currentTimeMillis();
        long second = (endTime - startVideoTime) / 1000;
        Log.i("NEWSAPPLOG停留时长", second + "");
        Map<String,String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("content_id",preVideoId);
        map.put("stay_time", second + "");
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false,context) {
            @Override
            public void onResponse() {

            }
        });
    }
}
