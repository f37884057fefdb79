/*
 * Binds a list of TopicBean replies under one topic to a RecyclerView, choosing one of ten view
 * types from each item's is_relate, style, relate_type and relate_style strings. Every holder
 * extends ViewHolderBase, so onBindViewHolder first fills the shared author, text, praise, share
 * and reply-list views through setItemView, and then fills the layout-specific media or
 * forwarded-content area. One AliyunVodPlayerView supplied by the caller is moved into whichever
 * landscape-video row is tapped: getVideoData fetches a play credential, startVideo hands it to
 * the player, and recordVideoTime reports how long the previous row played. Reply paging, praise
 * and stay-time reporting go to Api through RequestCallBack, and taps on forwarded content go
 * through setItemClick to a detail screen chosen by relate_type. The host reads back the playing
 * row, the play start time and the toHor screen-mode tag through the getters.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.TopicBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.ClickMoreListener;
import com.mirario.news.event.HomePagePlayEvent;
import com.mirario.news.event.TopicReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.CommentActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.MeetDetailActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TopicReplayAdapter extends RecyclerView.Adapter {

    /**
     * The constants are the view type values shared by getItemViewType, onCreateViewHolder and
     * both onBindViewHolder overloads. TYPE_ONE is 0, the same value RecyclerView.Adapter's
     * default getItemViewType returns, so an unrecognised style also ends up as TYPE_ONE.
     */
    public static final int TYPE_ONE = 0; // 微博-图片
    public static final int TYPE_TWO = 1; // 微博-长图
    public static final int TYPE_THREE = 2; // 微博-竖屏视频
    public static final int TYPE_FOUR = 3; // 微博-横屏视频
    public static final int TYPE_FIVE = 4; // 转发视频
    public static final int TYPE_SIX = 5; // 转发图片
    public static final int TYPE_SEVEN = 6; // 转发长图
    public static final int TYPE_EIGHT = 7; // 转发微博竖屏视频
    public static final int TYPE_NINE = 8; // 转发微博横屏视频
    public static final int TYPE_TEN = 9; // 转发其他
    public static final int TYPE_ELEVEN = 10;
    // 声明列表
    private List<TopicBean> mList;
    // 填充器
    private LayoutInflater mLayoutInflater;
    // 上下文
    private Activity context;
    // 话题ID
    private String topicId;
    // 跟布局
    private View root;
    // 视频播放器
    private AliyunVodPlayerView videoView;
    // 横屏的tag
    private int toHor = 0;
    // 播放item
    private int playPosition;
    /**
     * Receives reply requests: an empty comment id means a reply to the row's own item, a
     * non-empty one means a reply to that comment.
     */
    private TopicReplayListener replayListener;
    // 播放开始时间
    private long startVideoTime = 0;

    /**
     * Leaves every field at its default value; the row-building methods rely on the fields that
     * the other constructor sets.
     */
    public TopicReplayAdapter() {
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public TopicReplayAdapter(Activity context, List<TopicBean> mList, View root, AliyunVodPlayerView videoView, String topicId, TopicReplayListener replayListener) {
        // The list reference is kept rather than copied, so the caller's later edits to it are
        // what getItemCount and the bind methods see after a notify call.
        this.context = context;
        this.mList = mList;
        // root is only used as the anchor view handed to the share popup.
        this.root = root;
        // This player view is shared by every landscape-video row; it is detached and re-added
        // whenever another row is tapped, so at most one row holds it at a time.
        this.videoView = videoView;
        this.topicId = topicId;
        this.replayListener = replayListener;
        // The inflater is created once from the activity and reused by onCreateViewHolder for
        // every row.
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Lets the host reset the screen-mode tag, which the fullscreen button handler sets to 1 on
     * entering fullscreen and to 2 on leaving it.
     */
    public void setToHor(int toHor) {
        this.toHor = toHor;
    }

    /**
     * 获取数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }


    /**
     * 获取类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The string comparisons start from the constant, so a null field simply fails the match.
        // Any is_relate value other than "0", null included, takes the forwarded-content branch.
        if ("0".equals(mList.get(position).getIs_relate())) {
            // Styles "0" to "3" all share the grid-of-images layout; for example style "2" gives
            // TYPE_ONE and style "6" gives TYPE_FOUR.
            if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) ||
                    "2".equals(mList.get(position).getStyle()) || "3".equals(mList.get(position).getStyle())) {
                return TopicReplayAdapter.TYPE_ONE;
            } else if ("4".equals(mList.get(position).getStyle())) {
                return TopicReplayAdapter.TYPE_TWO;
            } else if ("5".equals(mList.get(position).getStyle())) {
                return TopicReplayAdapter.TYPE_THREE;
            } else if ("6".equals(mList.get(position).getStyle())) {
                return TopicReplayAdapter.TYPE_FOUR;
            } else {
                // The default RecyclerView.Adapter implementation returns 0, which is TYPE_ONE.
                return super.getItemViewType(position);
            }
        } else {
            // For forwarded content, relate_type "2" is a forwarded video whatever its
            // relate_style, and only relate_type "3" looks at relate_style; for example
            // relate_type "3" with relate_style "4" gives TYPE_SEVEN.
            if ("2".equals(mList.get(position).getRelate_type())) {
                return TopicReplayAdapter.TYPE_FIVE;
            } else if ("3".equals(mList.get(position).getRelate_type())) {
                if ("0".equals(mList.get(position).getRelate_style()) || "1".equals(mList.get(position).getRelate_style()) ||
                        "2".equals(mList.get(position).getRelate_style()) || "3".equals(mList.get(position).getRelate_style())) {
                    return TopicReplayAdapter.TYPE_SIX;
                } else if ("4".equals(mList.get(position).getRelate_style())) {
                    return TopicReplayAdapter.TYPE_SEVEN;
                } else if ("5".equals(mList.get(position).getRelate_style())) {
                    return TopicReplayAdapter.TYPE_EIGHT;
                } else if ("6".equals(mList.get(position).getRelate_style())) {
                    return TopicReplayAdapter.TYPE_NINE;
                }
            } else {
                // Every relate_type other than "2" and "3", null included, uses the generic
                // forwarded layout.
                return TopicReplayAdapter.TYPE_TEN;
            }
        }
        // This return is reached only when relate_type is "3" and relate_style is outside "0" to
        // "6".
        return TopicReplayAdapter.TYPE_ONE;
    }


    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case must build the holder class that onBindViewHolder casts to for the same type.
        // TYPE_NINE reuses ViewHolderFive and the forwarded-video layout, and any other value,
        // TYPE_ELEVEN included, gets the image-grid holder.
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_topic_wei_photo, parent, false));
            case TYPE_TWO:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_topic_wei_longphoto, parent, false));
            case TYPE_THREE:
                return new ViewHolderThree(mLayoutInflater.inflate(R.layout.layout_topic_v_video, parent, false));
            case TYPE_FOUR:
                return new ViewHolderFour(mLayoutInflater.inflate(R.layout.layout_topic_hor_video, parent, false));
            case TYPE_FIVE:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_topic_forward_video, parent, false));
            case TYPE_SIX:
                return new ViewHolderSix(mLayoutInflater.inflate(R.layout.layout_topic_forward_photo, parent, false));
            case TYPE_SEVEN:
                return new ViewHolderSeven(mLayoutInflater.inflate(R.layout.layout_topic_forward_longphoto, parent, false));
            case TYPE_EIGHT:
                return new ViewHolderEight(mLayoutInflater.inflate(R.layout.layout_topic_forward_v_video, parent, false));
            case TYPE_NINE:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_topic_forward_video, parent, false));
            case TYPE_TEN:
                return new ViewHolderTen(mLayoutInflater.inflate(R.layout.layout_topic_forward_other, parent, false));
            default:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_topic_wei_photo, parent, false));

        }
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The type is computed again from the item at this position, so it matches the holder
        // created for it as long as the list has not changed since creation.
        int type = getItemViewType(position);
        // The shared views are bound before the switch, so each case only fills the area its own
        // layout adds.
        setItemView(mList.get(position), holder, position);
        switch (type) {
            case TYPE_ONE:
                // 微博-图片
                ViewHolderOne hOne = (ViewHolderOne) holder;
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider);
                itemDecoration.setDrawable(drawable);
                // The inner RecyclerView belongs to a reused holder, so its layout manager and
                // adapter are set again on each bind to drop the previous item's images.
                hOne.recycler_photo.setItemAnimator(new DefaultItemAnimator());
                // The decoration is added only once per holder; without this check, every rebind
                // would stack another spacing decoration and widen the gaps.
                if (hOne.recycler_photo.getItemDecorationCount() == 0) {
                    hOne.recycler_photo.addItemDecoration(new SpaceItemDecoration(8));
                }
                GridLayoutManager manager;
                // One or four images use two columns and any other count uses three; for example
                // four images form a 2×2 grid, while five fill a row of three and a row of two.
                if (mList.get(position).getTtimages() != null && (mList.get(position).getTtimages().size() == 4 || mList.get(position).getTtimages().size() == 1)) {
                    manager = new GridLayoutManager(context, 2);
                } else {
                    manager = new GridLayoutManager(context, 3);
                }
                hOne.recycler_photo.setLayoutManager(manager);
                // The grid adapter is replaced when there is at least one image, and cleared otherwise.
                if (mList.get(position).getTtimages() != null && mList.get(position).getTtimages().size() > 0) {
                    BaseRecyclerAdapter<String> baseRecyclerAdapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                        @Override
                        public void convertItem(SmartViewHolder holder, String bean, int index) {
                            holder.setImageUrl(R.id.round_iv, context, bean);
                        }
                    };
                    hOne.recycler_photo.setAdapter(baseRecyclerAdapter);
                    // The click handler reads the item again at tap time and passes the whole
                    // image list plus the tapped index i, so the banner screen can open on the
                    // image that was tapped.
                    baseRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            RecommendListBean recommendListBean = new RecommendListBean();
                            recommendListBean.setTtimages(mList.get(position).getTtimages());
                            Router.newIntent(context)
                                    .putSerializable("RECOMMEND", recommendListBean)
                                    .putInt("INDEX", i)
                                    .to(ImageBannerActivity.class)
                                    .launch();
                        }
                    });
                } else {
                    // Clearing the adapter keeps a recycled holder from still showing the images
                    // of the item it was last bound to.
                    hOne.recycler_photo.setAdapter(null);
                }
                break;
            case TYPE_TWO:
                // 微博-长图
                ViewHolderTwo hTwo = (ViewHolderTwo) holder;
                // Requires the item's image list to be non-null and to hold at least one URL; only
                // the first one is shown.
                String longPhotoUrl = mList.get(position).getTtimages().get(0);
                // The URL is stored as a tag under the view's own id so the asynchronous load can
                // check, when it finishes, that the holder still shows this item.
                hTwo.iv_photo.setTag(R.id.iv_photo, longPhotoUrl);
                Glide.with(context).asBitmap().load(longPhotoUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // If the holder was rebound to another row while the bitmap loaded, the
                        // tag no longer equals this URL and the stale bitmap is dropped.
                        if (longPhotoUrl.equals(hTwo.iv_photo.getTag(R.id.iv_photo))) {
                            hTwo.iv_photo.setImageBitmap(bitmap);
                        }
                    }
                });
                hTwo.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendListBean recommendListBean = new RecommendListBean();
                        recommendListBean.setTtimages(mList.get(position).getTtimages());
                        // The long-image screen always opens on index 0 with TYPE "longphoto".
                        Router.newIntent(context)
                                .putSerializable("RECOMMEND", recommendListBean)
                                .putString("TYPE", "longphoto")
                                .putInt("INDEX", 0)
                                .to(LongPhotoActivity.class)
                                .launch();
                    }
                });
                break;
            case TYPE_THREE:
                // 微博-竖屏视频
                ViewHolderThree hThree = (ViewHolderThree) holder;
                // Portrait videos do not play inline; this row only shows a cover and hands
                // playback to PortraitActivity.
                Glide.with(context).load(mList.get(position).getImageurl()).into(hThree.iv_cover);
                hThree.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("PRODUCTID", mList.get(position).getId())
                                .putInt("VIDEOFORM", 3)
                                .putString("COVER", mList.get(position).getImageurl())
                                .putString("ALIVOID", mList.get(position).getAlivod_vid())
                                .to(PortraitActivity.class)
                                .launch();

                        // Detaching the shared player from whatever row holds it stops it from
                        // being shown inline while the portrait screen is open.
                        if (videoView != null) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (parent != null) {
                                parent.removeView(videoView);
                            }
                        }
                    }
                });
                break;
            case TYPE_FOUR:
                // 微博-横屏视频
                ViewHolderFour hFour = (ViewHolderFour) holder;
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) hFour.rl_video.getLayoutParams();
                // The video box is sized in code so it keeps a 16:9 ratio at any screen width.
                rl.width = SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30);
                // Integer division happens before the multiplication; for example, if the screen
                // width minus dp2px(28) were 996 px, 996 / 16 = 62 and 62 × 9 gives a height of
                // 558 px.
                rl.height = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(28)) / 16 * 9;
                hFour.rl_video.setLayoutParams(rl);
                Glide.with(context).load(mList.get(position).getImageurl()).into(hFour.iv_cover);
                hFour.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            // Stopping the player and seeking to 0 resets the shared view before
                            // it is moved, so the new row does not continue the previous row's
                            // video.
                            videoView.onStop();
                            videoView.setCoverUrl(mList.get(position).getImageurl(), context);
                            videoView.seekTo(0);
                            if (videoView.getPlayerView() == null) {
                                videoView.initVideoView();
                            }
                        }

                        // The time is recorded only if the player was attached to some row,
                        // meaning something may have been playing.
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if (parent != null) {
                            parent.removeView(videoView);
                            // 记录时间
                            recordVideoTime();
                        }

                        // playPosition changes only after recordVideoTime has run, so the stay
                        // time is reported for the row that was playing, not for the one just
                        // tapped.
                        playPosition = position;
                        hFour.rl_video.addView(videoView);
                        // Playback starts later, once getVideoData's request for the play
                        // credential returns; until then the player shows the cover set above.
                        getVideoData(mList.get(position).getAlivod_vid(), videoView);
                        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                            @Override
                            public void onButtonClick(int type) {
                                // In small mode the button opens the landscape list screen at this
                                // row's position; otherwise the player is in full screen and is
                                // brought back to portrait small mode.
                                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                    toHor = 1;
                                    // 进入全屏
                                    Router.newIntent(context)
                                            .putInt("VIEWSTYLE", 4)
                                            .putInt("VIDEOPOSITION", position)
                                            .to(VideoListHorActivity.class)
                                            .launch();
                                } else {
                                    // 退出全屏
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    // The event carries this row's position and view style 4 so
                                    // the screen that receives it can resume the same item before
                                    // App finishes its current activity.
                                    HomePagePlayEvent homePagePlayEvent = new HomePagePlayEvent();
                                    homePagePlayEvent.setPlayItem(position);
                                    homePagePlayEvent.setViewStyle(4);
                                    EventBus.getDefault().post(homePagePlayEvent);
                                    App.getInstance().finishCurrentActivity();

                                }
                            }
                        });

                        // When playback completes in full screen, it takes the same exit path as
                        // the button handler: portrait orientation, small mode, HomePagePlayEvent,
                        // then App finishes its current activity.
                        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                // setPlayStatus runs on every completion, whether the player is in
                                // full screen or in small mode.
                                videoView.setPlayStatus();
                                if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    HomePagePlayEvent homePagePlayEvent = new HomePagePlayEvent();
                                    homePagePlayEvent.setPlayItem(position);
                                    homePagePlayEvent.setViewStyle(4);
                                    EventBus.getDefault().post(homePagePlayEvent);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                    }
                });
                break;
            case TYPE_FIVE:
                // 转发视频
                ViewHolderFive hFive = (ViewHolderFive) holder;
                Glide.with(context).load(mList.get(position).getRelate_imageurl()).into(hFive.iv_relate_cover);
                // Without a media name, the title is plain text and the row's click listener is
                // removed, so a reused holder keeps no handler from an earlier item.
                if (TextUtils.isEmpty(mList.get(position).getRelate_media_name())) {
                    hFive.tv_relate_title.setText(mList.get(position).getRelate_title());
                    hFive.ll_relate.setOnClickListener(null);
                } else {
                    // The text is "@" + media name + title; for example, name "ab" and title "cd"
                    // give "@abcd", and the colour covers "@ab", the first three characters.
                    SpannableStringBuilder sb = new SpannableStringBuilder("@" + mList.get(position).getRelate_media_name() + mList.get(position).getRelate_title());
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                    String keys = "@" + mList.get(position).getRelate_media_name();
                    // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right at the end of the
                    // coloured prefix would also take the colour.
                    sb.setSpan(fcs, 0, keys.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    hFive.tv_relate_title.setText(sb);
                    hFive.tv_relate_title.setMovementMethod(LinkMovementMethod.getInstance());
                    setItemClick(mList.get(position), hFive.ll_relate);
                }
                break;
            case TYPE_SIX:
                // 转发图片
                ViewHolderSix hSix = (ViewHolderSix) holder;
                // Added once per holder for the same reason as in the TYPE_ONE grid: rebinds would
                // otherwise stack spacing.
                if (hSix.recycler_relate_photo.getItemDecorationCount() == 0) {
                    hSix.recycler_relate_photo.addItemDecoration(new SpaceItemDecoration(8));
                }
                GridLayoutManager hSixManager;
                // The column rule matches the TYPE_ONE grid: one or four related images give two
                // columns, any other count gives three.
                if (mList.get(position).getRelate_ttimages() != null && (mList.get(position).getRelate_ttimages().size() == 4 || mList.get(position).getRelate_ttimages().size() == 1)) {
                    hSixManager = new GridLayoutManager(context, 2);
                } else {
                    hSixManager = new GridLayoutManager(context, 3);
                }
                hSix.recycler_relate_photo.setLayoutManager(hSixManager);
                if (mList.get(position).getRelate_ttimages() != null && mList.get(position).getRelate_ttimages().size() > 0) {
                    BaseRecyclerAdapter<String> baseRecyclerAdapter = new BaseRecyclerAdapter<String>(mList.get(position).getRelate_ttimages(), R.layout.layout_photo_item) {
                        @Override
                        public void convertItem(SmartViewHolder holder, String bean, int index) {
                            holder.setImageUrl(R.id.round_iv, context, bean);
                        }
                    };
                    hSix.recycler_relate_photo.setAdapter(baseRecyclerAdapter);
                }
                setRelateTitle(mList.get(position), hSix.tv_relate_title);
                setItemClick(mList.get(position), hSix.ll_relate);
                break;
            case TYPE_SEVEN:
                // 转发长图
                ViewHolderSeven hSeven = (ViewHolderSeven) holder;
                setRelateTitle(mList.get(position), hSeven.tv_relate_title);
                // Requires relate_ttimages to be non-null and non-empty; only the first image is
                // shown.
                Glide.with(context).load(mList.get(position).getRelate_ttimages().get(0)).into(hSeven.iv_relate_photo);
                setItemClick(mList.get(position), hSeven.ll_relate);
                break;
            case TYPE_EIGHT:
                // 转发微博竖屏视频
                ViewHolderEight hEight = (ViewHolderEight) holder;
                setRelateTitle(mList.get(position), hEight.tv_relate_title);
                Glide.with(context).load(mList.get(position).getRelate_imageurl()).into(hEight.iv_relate_cover);
                setItemClick(mList.get(position), hEight.ll_relate);
                break;
            case TYPE_NINE:
                // 转发微博横屏视频  跟转发微博视频一样无区别
                ViewHolderFive hNine = (ViewHolderFive) holder;
                // A horizontal forwarded video is bound exactly like TYPE_NINE's holder layout
                // expects, through the same ViewHolderFive fields.
                setRelateTitle(mList.get(position), hNine.tv_relate_title);
                Glide.with(context).load(mList.get(position).getRelate_imageurl()).into(hNine.iv_relate_cover);
                setItemClick(mList.get(position), hNine.ll_relate);
                break;
            case TYPE_TEN:
                // 转发其他
                ViewHolderTen hTen = (ViewHolderTen) holder;
                // Unlike TYPE_FIVE, the click listener is set here whether or not there is a media
                // name.
                if (TextUtils.isEmpty(mList.get(position).getRelate_media_name())) {
                    hTen.tv_relate_title.setText(mList.get(position).getRelate_title());
                } else {
                    SpannableStringBuilder sb = new SpannableStringBuilder("@" + mList.get(position).getRelate_media_name() + mList.get(position).getRelate_title());
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                    String keys = "@" + mList.get(position).getRelate_media_name();
                    sb.setSpan(fcs, 0, keys.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    hTen.tv_relate_title.setText(sb);
                }
                // Loaded as a bitmap, so the icon shows a single still frame even if the URL
                // points to an animated image.
                Glide.with(context).asBitmap().load(mList.get(position).getRelate_imageurl()).into(hTen.iv_relate_icon);
                setItemClick(mList.get(position), hTen.ll_relate);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind, so the work goes to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int viewType = getItemViewType(position);
            // The first payload is cast to String, so any payload sent with notifyItemChanged for
            // this adapter has to be a String.
            String flag = (String) payloads.get(0);
            switch (viewType) {
                case TYPE_ONE:
                    ViewHolderOne hOne = (ViewHolderOne) holder;
                    break;
                case TYPE_TWO:
                    ViewHolderTwo hTwo = (ViewHolderTwo) holder;
                    break;
                case TYPE_THREE:
                    ViewHolderThree hThree = (ViewHolderThree) holder;
                    break;
                case TYPE_FOUR:
                    ViewHolderFour hFour = (ViewHolderFour) holder;
                    break;
                case TYPE_FIVE:
                    ViewHolderFive hFive = (ViewHolderFive) holder;
                    break;
                case TYPE_SIX:
                    ViewHolderSix hSix = (ViewHolderSix) holder;
                    break;
                case TYPE_SEVEN:
                    ViewHolderSeven hSeven = (ViewHolderSeven) holder;
                    break;
                case TYPE_EIGHT:
                    ViewHolderEight hEight = (ViewHolderEight) holder;
                    break;
                case TYPE_NINE:
                    ViewHolderFive hNine = (ViewHolderFive) holder;
                    break;
                case TYPE_TEN:
                    ViewHolderTen hTen = (ViewHolderTen) holder;
                    break;
            }
        }
    }

    /**
     * ViewHolder绑定静态数据
     *
     * @param item
     * @param holder
     */
    private void setItemView(TopicBean item, RecyclerView.ViewHolder holder, int position) {
        // Every holder class built by onCreateViewHolder extends ViewHolderBase, which makes this
        // cast hold for every view type.
        ViewHolderBase viewHolderBase = (ViewHolderBase) holder;
        viewHolderBase.tv_name.setText(item.getMedia_name());
        if (TextUtils.isEmpty(item.getTitle())) {
            viewHolderBase.tv_content.setText(item.getDetails());
        } else {
            // The title is wrapped in brackets and put before the details; for example, title "Hi"
            // and details "x" give "[Hi]x".
            String content = "[" + item.getTitle() + "]" + item.getDetails();
            SpannableStringBuilder sb = new SpannableStringBuilder("[" + item.getTitle() + "]" + item.getDetails());
            // The bold span runs from index 1 to the first "]", so only the title letters are
            // bold: in "[Hi]x" that is indexes 1 to 3, the text "Hi".
            sb.setSpan(new StyleSpan(Typeface.BOLD), 1, content.indexOf("]"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolderBase.tv_content.setText(sb);
        }
        viewHolderBase.tv_time.setText(item.getPublish());
        viewHolderBase.tv_gender.setText("LV." + item.getMedia_level());
        Glide.with(context).load(item.getMedia_img()).into(viewHolderBase.iv_head);

        // Counts arrive as strings; only the exact string "0" hides the number, and any other
        // value, an empty string included, is shown as it is.
        if ("0".equals(item.getPraise_count())) {
            viewHolderBase.tv_zan_num.setVisibility(View.GONE);
        } else {
            viewHolderBase.tv_zan_num.setVisibility(View.VISIBLE);
            viewHolderBase.tv_zan_num.setText(item.getPraise_count());
        }
        if ("0".equals(item.getIspraise())) {
            viewHolderBase.iv_zan.setImageResource(R.mipmap.unzan);
        } else {
            viewHolderBase.iv_zan.setImageResource(R.mipmap.zan);
        }

        // With no replies, the expand row is hidden and tv_tag is shown instead; with replies, the
        // reverse, and the expand row shows the reply count.
        if ("0".equals(item.getReply_count())) {
            viewHolderBase.ll_open_talk.setVisibility(View.GONE);
            viewHolderBase.tv_tag.setVisibility(View.VISIBLE);
        } else {
            viewHolderBase.ll_open_talk.setVisibility(View.VISIBLE);
            viewHolderBase.tv_expend_num.setText("展开" + item.getReply_count() + "条回复");
            viewHolderBase.tv_tag.setVisibility(View.GONE);
        }

        // replyList is a separate copy made at bind time, so the inner adapter does not hold the
        // item's own list as its starting data.
        List<CommentBean> replyList = new ArrayList<>();
        if (item.getReplys() != null && item.getReplys().size() > 0) {
            replyList.addAll(item.getReplys());
        }

        // The reply list starts hidden on every bind, so a reused holder does not keep an earlier
        // item's expanded state.
        viewHolderBase.recycler_comment.setVisibility(View.GONE);
        viewHolderBase.recycler_comment.setLayoutManager(new LinearLayoutManager(context));
        viewHolderBase.recycler_comment.setItemAnimator(new DefaultItemAnimator());
        BaseRecyclerAdapter<CommentBean> adapter = new BaseRecyclerAdapter<CommentBean>(replyList, R.layout.layout_topic_replay_item) {
            @Override
            public void convertItem(SmartViewHolder holder, @SuppressLint("RecyclerView") CommentBean bean, int index) {
                // Only the last row of the bound reply list shows tv_expand; the test uses
                // replyList, the list captured when this item was bound.
                if (index == replyList.size() - 1) {
                    holder.setVisible(R.id.tv_expand, true);
                } else {
                    holder.setVisible(R.id.tv_expand, false);
                }
                holder.setImageUrl(R.id.circle_head, context, bean.getAuthors().getAvatar());
                holder.text(R.id.tv_replay_name, bean.getAuthors().getNickname());
                holder.text(R.id.tv_replay_content, bean.getDetails());
                holder.text(R.id.tv_replay_time, bean.getCreated_at());
                // A count of "0" leaves the count text blank instead of showing 0.
                if ("0".equals(bean.getPraise_count())) {
                    holder.text(R.id.tv_replay_zan_num, "");
                } else {
                    holder.text(R.id.tv_replay_zan_num, bean.getPraise_count());
                }
                if ("0".equals(bean.getReplys_count())) {
                    holder.text(R.id.tv_replay, "回复");
                } else {
                    holder.text(R.id.tv_replay, bean.getReplys_count() + "回复");
                }
                TextView tv_expand = holder.itemView.findViewById(R.id.tv_expand);
                TextView tv_replay = holder.itemView.findViewById(R.id.tv_replay);
                tv_replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A comment without replies is answered in place through the listener; one
                        // with replies opens CommentActivity on that comment.
                        if ("0".equals(bean.getReplys_count())) {
                            replayListener.clickReplay(item.getId(), bean.getId());
                        } else {
                            Router.newIntent(context)
                                    .putString("RTYPE", "2")
                                    .putString("FORMTYPE", "1")
                                    .putString("VIDEOID", item.getId())
                                    .putSerializable("COMBEAN", bean)
                                    .to(CommentActivity.class)
                                    .launch();
                            // The custom slide animation replaces the default transition for the
                            // screen just launched, so it has to run right after the launch call.
                            context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                        }
                    }
                });
                tv_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page number is advanced and stored on the item before the request is
                        // sent, so each tap asks for the page after the last one requested.
                        int page = item.getPage() + 1;
                        item.setPage(page);
                        getMoreReplay(page, item.getId(), new ClickMoreListener() {
                            @Override
                            public void clickMore(List<CommentBean> list) {
                                if (list.size() > 0) {
                                    tv_expand.setEnabled(true);
                                    // The newly loaded page is put before the replies the item
                                    // already holds. The combined list replaces the adapter's
                                    // contents.
                                    item.getReplys().addAll(0, list);
                                    // refresh here belongs to the enclosing inner reply adapter,
                                    // and it is given a new copy of the item's replies.
                                    refresh(new ArrayList<>(item.getReplys()));
                                } else {
                                    // An empty page disables the expand link so no further page
                                    // requests are sent from this row.
                                    tv_expand.setText("一 暂无更多回复");
                                    tv_expand.setEnabled(false);
                                }
                            }
                        });
                    }
                });
            }
        };
        viewHolderBase.recycler_comment.setAdapter(adapter);
        // The inner adapter is refreshed with the item's own reply list right after being
        // attached.
        adapter.refresh(item.getReplys());
        viewHolderBase.iv_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share uses the item's share fields, with root as the anchor view, and passes the
                // item id along with a fixed type code.
                MyUtils.showCarShare(context, root, item.getShare_title(), item.getShare_url(), item.getShare_imgurl(), item.getShare_details(), item.getId(), "22");
            }
        });

        viewHolderBase.ll_open_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开回复
                viewHolderBase.recycler_comment.setVisibility(View.VISIBLE);
                viewHolderBase.ll_open_talk.setVisibility(View.GONE);
            }
        });
        viewHolderBase.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 赞
                praiseRelateContent(item, position);
            }
        });

        viewHolderBase.ll_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复直接回复到这条微博即可
                replayListener.clickReplay(item.getId(), "");
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param item
     * @param linearLayout
     */
    private void setItemClick(TopicBean item, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // relate_type decides which detail screen opens and which extra key carries
                // relate_id. Type "5" and any value outside "1" to "13" do nothing, and "11" and
                // "12" open the same meeting screen with FORMTYPE "1" or "2".
                if ("1".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("ASSOYID", item.getRelate_id())
                            .to(AssoyDetailActivity.class)
                            .launch();
                } else if ("2".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("ID", item.getRelate_id())
                            .to(VideoPlayActivity.class)
                            .launch();
                } else if ("3".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("HEADID", item.getRelate_id())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                } else if ("4".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("DATAID", item.getRelate_id())
                            .to(DataDetailActivity.class)
                            .launch();
                } else if ("5".equals(item.getRelate_type())) {
                } else if ("6".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("DEMANDID", item.getRelate_id())
                            .to(DemandDetailActivity.class)
                            .launch();
                } else if ("7".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("RESULTID", item.getRelate_id())
                            .to(ResultDetailActivity.class)
                            .launch();
                } else if ("8".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("QAID", item.getRelate_id())
                            .to(QADetailActivity.class)
                            .launch();
                } else if ("9".equals(item.getRelate_type())) {
                    // Type "9" also passes relate_wenda_id, because the target screen is given
                    // both a reply id and a parent id.
                    Router.newIntent(context)
                            .putString("REPLYID", item.getRelate_id())
                            .putString("WENDAID", item.getRelate_wenda_id())
                            .to(AskDetailActivity.class)
                            .launch();
                } else if ("10".equals(item.getRelate_type())) {
                    // Types "10" and "13" open the same product screen, told apart only by LTYPE
                    // "12" or "15".
                    Router.newIntent(context)
                            .putString("PRODUCTID", item.getRelate_id())
                            .putString("LTYPE", "12")
                            .to(ProductDetailActivity.class)
                            .launch();
                } else if ("11".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("MEETID", item.getRelate_id())
                            .putString("FORMTYPE", "1")
                            .to(MeetDetailActivity.class)
                            .launch();

                } else if ("12".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("MEETID", item.getRelate_id())
                            .putString("FORMTYPE", "2")
                            .to(MeetDetailActivity.class)
                            .launch();
                } else if ("13".equals(item.getRelate_type())) {
                    Router.newIntent(context)
                            .putString("PRODUCTID", item.getRelate_id())
                            .putString("LTYPE", "15")
                            .to(ProductDetailActivity.class)
                            .launch();
                }
            }
        });
    }

    /**
     * Recycler点击查看更多回复
     */
    private void getMoreReplay(int page, String id, ClickMoreListener clickMoreListener) {
        // Asks for one page of replies under the item whose id is given, within this adapter's
        // topic; the token and version come from SPUtils.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("iid", topicId);
        map.put("reply_id", id);
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getReplayList(map).enqueue(new RequestCallBack<List<CommentBean>>() {
            @Override
            public void onResponse() {
                // data is filled by RequestCallBack; when it is null the listener is not called,
                // so the expand link keeps its current state.
                if (data != null) {
                    clickMoreListener.clickMore(data);
                }
            }
        });
    }

    /**
     * Index of the row that was last tapped to play inline; it starts at 0 before any tap.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Time in milliseconds at which the latest play credential arrived, or 0 if no landscape video
     * has started yet.
     */
    public long getStartTime() {
        return startVideoTime;
    }

    /**
     * Returns the screen-mode tag: 0 at first, 1 after the fullscreen button in small mode, 2
     * after leaving full screen.
     */
    public int getTag() {
        return toHor;
    }

    /**
     * Item赞功能
     */
    private void praiseRelateContent(TopicBean topicBean, int position) {
        // Sends a praise request for the given item within this topic with rtype "2"; the response
        // is not read, so the icon and count keep their bound values until the item is bound
        // again.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("iid", this.topicId);
        map.put("reply_id", topicBean.getId());
        map.put("rtype", "2");
        Api.getApiService().setLike(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {


            }
        });
    }

    /**
     * 获取视频播放凭证并开始播放
     */
    private void getVideoData(String alivod_vid, AliyunVodPlayerView videoPlayerView) {
        // Requests the play credential for the given video id; the request is asynchronous, so
        // startVideo runs later on the response.
        Map<String, String> map = new HashMap<>();
        //调用阿里云点播视频API
        //获取PlayAuth
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", alivod_vid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, context) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // The start time is taken when the credential arrives, not when the row was
                    // tapped, so the recorded stay excludes the request time.
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data, alivod_vid, videoPlayerView);
                }
            }
        });
    }

    /**
     * 记录返回  视频播放的时间
     */
    private void recordVideoTime() {
        // Nothing is reported before the first video has started, since startVideoTime is still 0.
        if (startVideoTime != 0) {
            // Milliseconds become whole seconds by integer division; for example, 12,500 ms
            // elapsed is reported as 12.
            long time = (System.currentTimeMillis() - startVideoTime) / 1000;
            Log.i("NEWSAPPLOG停留时长", time + "");
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "3");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            // Uses playPosition, which at this point still holds the row that was playing because
            // the click handler updates it only afterwards.
            map.put("content_id", mList.get(playPosition).getId());
            map.put("stay_time", time + "");
            map.put("action", "3");
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, context) {
                @Override
                public void onResponse() {

                }
            });
        }
    }

    /**
     * 俩个关联标题--文本
     *
     * @param item
     * @param textView
     */
    private void setRelateTitle(TopicBean item, TextView textView) {
        // There are four cases, chosen by whether a media name and a title exist; the media name
        // is coloured and the title is bold with its brackets.
        if (TextUtils.isEmpty(item.getRelate_media_name())) {
            if (TextUtils.isEmpty(item.getRelate_title())) {
                // Neither a media name nor a title: only the related details are shown, with no
                // styling.
                textView.setText(item.getRelate_details());
            } else {
                String content = "[" + item.getRelate_title() + "]" + item.getRelate_details();
                SpannableStringBuilder sb = new SpannableStringBuilder(content);
                // As in setItemView, the bold span covers only the title letters, from index 1 to
                // the first "]".
                sb.setSpan(new StyleSpan(Typeface.BOLD), 1, content.indexOf("]"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(sb);
            }
        } else {
            if (TextUtils.isEmpty(item.getRelate_title())) {
                // With a media name but no related title, "@name" is followed by the related
                // details.
                SpannableStringBuilder sb = new SpannableStringBuilder("@" + item.getRelate_media_name() + item.getRelate_details());
                ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                String keys = "@" + item.getRelate_media_name();
                sb.setSpan(fcs, 0, keys.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(sb);
            } else {
                // For example, name "ab", title "Hi" and details "x" give "@ab[Hi]x".
                String content = "@" + item.getRelate_media_name() + "[" + item.getRelate_title() + "]" + item.getRelate_details();
                SpannableStringBuilder sb = new SpannableStringBuilder(content);
                //设置字体加粗
                sb.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf("["), content.indexOf("]", content.indexOf("[")) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置前景色色
                ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                String keys = "@" + item.getRelate_media_name();
                sb.setSpan(fcs, 0, keys.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(sb);
            }
        }
    }

    /**
     * 开始播放视频
     */
    private void startVideo(VideoAuthBean videoAuthBean, String alivod_vid, AliyunVodPlayerView videoPlayerView) {
        // The credential needs the region and play auth from the server plus the video id the
        // request was made for.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(videoAuthBean.getRegion());
        vidAuth.setPlayAuth(videoAuthBean.getPlayAuth());
        vidAuth.setVid(alivod_vid);

        videoPlayerView.setButtonVisible(true);
        videoPlayerView.setTitleBarCanShow(false);
        // Auto-play is switched on before setAuthInfo, so playback starts as soon as the player
        // has the source.
        videoPlayerView.setAutoPlay(true);
        videoPlayerView.setCirclePlay(true);
        videoPlayerView.setAuthInfo(vidAuth);
    }

    /**
     * ViewHolder基类
     */
    public class ViewHolderBase extends RecyclerView.ViewHolder {

        // LinearLayout
        public LinearLayout ll_open_talk, ll_zan, ll_replay;
        // 评论列表
        public RecyclerView recycler_comment;
        // 图片
        public CircleImageView iv_head;
        // 文字
        public TextView tv_name, tv_gender, tv_time, tv_content, tv_zan_num, tv_replay_num, tv_tag, tv_expend_num;
        /**
         * tv_replay_num is looked up here but not written by setItemView.
         */
        public ImageView iv_zan, iv_gengduo;

        /**
         * Looks up all the shared views once per holder so that setItemView can bind any view type
         * through this base class.
         */
        public ViewHolderBase(@NonNull View view) {
            super(view);
            ll_open_talk = view.findViewById(R.id.ll_open_talk);
            recycler_comment = view.findViewById(R.id.recycler_comment);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_gender = view.findViewById(R.id.tv_gender);
            tv_time = view.findViewById(R.id.tv_time);
            iv_gengduo = view.findViewById(R.id.iv_gengduo);
            tv_content = view.findViewById(R.id.tv_content);
            ll_zan = view.findViewById(R.id.ll_zan);
            tv_zan_num = view.findViewById(R.id.tv_zan_num);
            iv_zan = view.findViewById(R.id.iv_zan);
            ll_replay = view.findViewById(R.id.ll_replay);
            tv_replay_num = view.findViewById(R.id.tv_replay_num);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_expend_num = view.findViewById(R.id.tv_expend_num);
        }
    }

    /**
     * Holder for original posts with an image grid; the inner RecyclerView gets its layout manager
     * and adapter on each bind.
     */
    public class ViewHolderOne extends ViewHolderBase {

        public RecyclerView recycler_photo;

        public ViewHolderOne(@NonNull View view) {
            super(view);
            recycler_photo = view.findViewById(R.id.recycler_photo);
        }
    }

    /**
     * Holder for an original long image; the image view also carries the URL tag used to drop late
     * bitmap loads.
     */
    public class ViewHolderTwo extends ViewHolderBase {

        public ImageView iv_photo;

        public ViewHolderTwo(@NonNull View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Holder for an original portrait video: a cover image inside a clickable box that opens the
     * portrait player.
     */
    public class ViewHolderThree extends ViewHolderBase {

        public ImageView iv_cover;
        public RelativeLayout rl_video;

        public ViewHolderThree(@NonNull View view) {
            super(view);
            iv_cover = view.findViewById(R.id.iv_cover);
            rl_video = view.findViewById(R.id.rl_video);
        }
    }

    /**
     * Holder for an original landscape video; rl_video is the container the shared player view is
     * added to when tapped.
     */
    public class ViewHolderFour extends ViewHolderBase {

        public ImageView iv_cover;
        public RelativeLayout rl_video;

        public ViewHolderFour(@NonNull View view) {
            super(view);
            iv_cover = view.findViewById(R.id.iv_cover);
            rl_video = view.findViewById(R.id.rl_video);
        }
    }

    /**
     * Shared by TYPE_FIVE and TYPE_NINE, because both use the same forwarded-video layout.
     */
    public class ViewHolderFive extends ViewHolderBase {

        public ImageView iv_relate_cover;
        public TextView tv_relate_title;
        public LinearLayout ll_relate;

        public ViewHolderFive(@NonNull View view) {
            super(view);
            iv_relate_cover = view.findViewById(R.id.iv_relate_cover);
            ll_relate = view.findViewById(R.id.ll_relate);
            tv_relate_title = view.findViewById(R.id.tv_relate_title);
        }
    }

    /**
     * Holder for forwarded image posts: a grid of related images, the related title and the
     * clickable related block.
     */
    public class ViewHolderSix extends ViewHolderBase {

        public RecyclerView recycler_relate_photo;
        public TextView tv_relate_title;
        public LinearLayout ll_relate;

        public ViewHolderSix(@NonNull View view) {
            super(view);
            recycler_relate_photo = view.findViewById(R.id.recycler_relate_photo);
            tv_relate_title = view.findViewById(R.id.tv_relate_title);
            ll_relate = view.findViewById(R.id.ll_relate);
        }
    }

    /**
     * Holder for a forwarded long image, showing only the first related image.
     */
    public class ViewHolderSeven extends ViewHolderBase {

        public ImageView iv_relate_photo;
        public TextView tv_relate_title;
        public LinearLayout ll_relate;

        public ViewHolderSeven(@NonNull View view) {
            super(view);
            iv_relate_photo = view.findViewById(R.id.iv_relate_photo);
            tv_relate_title = view.findViewById(R.id.tv_relate_title);
            ll_relate = view.findViewById(R.id.ll_relate);
        }
    }

    /**
     * Holder for a forwarded portrait video; it shows the related cover and opens the related item
     * on click.
     */
    public class ViewHolderEight extends ViewHolderBase {

        public ImageView iv_relate_cover;
        public TextView tv_relate_title;
        public LinearLayout ll_relate;

        public ViewHolderEight(@NonNull View view) {
            super(view);
            iv_relate_cover = view.findViewById(R.id.iv_relate_cover);
            tv_relate_title = view.findViewById(R.id.tv_relate_title);
            ll_relate = view.findViewById(R.id.ll_relate);
        }
    }

    /**
     * Holder for the generic forwarded layout used by relate_type values other than "2" and "3".
     */
    public class ViewHolderTen extends ViewHolderBase {

        public ImageView iv_relate_icon;
        public TextView tv_relate_title;
        public LinearLayout ll_relate;

        public ViewHolderTen(@NonNull View view) {
            super(view);
            iv_relate_icon = view.findViewById(R.id.iv_relate_icon);
            tv_relate_title = view.findViewById(R.id.tv_relate_title);
            ll_relate = view.findViewById(R.id.ll_relate);
        }
    }

}
