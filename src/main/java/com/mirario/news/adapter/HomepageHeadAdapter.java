/*
 * Binds a list of feed posts into four row layouts, chosen by each item's style string: image
 * grids, a single long image, a video cover that opens a separate player screen, and an inline
 * video row that hosts one shared player view. Every row wires its like, comment, share and detail
 * clicks; likes and follows go through the network API and, on success, change the in-memory
 * ListBean objects and post events on the default EventBus. A like change is redrawn through a
 * "praise" payload, so only the like icon and count are rebound. The shared AliyunVodPlayerView
 * moves between rows on click, and playback starts only after an auth request returns. The time
 * since that start is reported when the player leaves a row, and the host reads or resets playback
 * state through the public accessors at the end.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mirario.news.entity.ImageBean;
import com.mirario.news.entity.ListBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.FollowEvent;
import com.mirario.news.event.HomePagePlayEvent;
import com.mirario.news.event.PraiseEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 头条头部通用ADAPTER
 */
public class HomepageHeadAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType. TYPE_ONE is 0, the same value the base adapter
     * returns by default, so any unrecognized style is inflated with the image-grid layout.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;
    private final int TYPE_THREE = 2;
    private final int TYPE_FOUR = 3;
    private Activity activity;
    private List<ListBean> mList;
    private LayoutInflater layoutInflater;
    /**
     * Anchor view passed to the share and follow/report popups in MyUtils.
     */
    private View rootView;
    /**
     * Follow state for the single media account this adapter shows. The more-menu reads it, and
     * only setFollow changes it.
     */
    private int isFollow;
    private String mediaId;
    /**
     * One player instance shared by every TYPE_FOUR row. It is detached from whichever row holds
     * it before being added to the row that was clicked.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Value read by the host through getTag: 0 initially, 1 after the small-screen button opened
     * the horizontal list, 2 after the player was brought back from full screen.
     */
    private int toHor = 0;
    /**
     * Time in milliseconds when the last auth request succeeded and playback was started. A value
     * of 0 means no playback has started, so no stay time is reported.
     */
    private long startVideoTime = 0;
    /**
     * Id of the post whose video last started inline. recordVideoTime reports against this id.
     */
    private String preVideoId = "";
    private String alivid;
    /**
     * Adapter position of the TYPE_FOUR row that last received the player. Exposed through
     * getPlayPosition.
     */
    private int playPosition;

    public HomepageHeadAdapter(Activity activity, List<ListBean> mList, View rootView, AliyunVodPlayerView videoView, int isFollow, String mediaId) {
        this.activity = activity;
        this.mList = mList;
        this.rootView = rootView;
        this.videoView = videoView;
        this.isFollow = isFollow;
        this.mediaId = mediaId;
        layoutInflater = LayoutInflater.from(activity);
        // Playback timing starts unset, so the first player move reports no stay time.
        startVideoTime = 0;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Styles "0" to "3" share the image-grid layout, "4" is the long image, "5" the video
        // cover and "6" the inline video. A null or other style falls through to the base method,
        // which returns 0, i.e. TYPE_ONE.
        if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) || "2".equals(mList.get(position).getStyle()) || "3".equals(mList.get(position).getStyle())) {
            return TYPE_ONE;
        } else if ("4".equals(mList.get(position).getStyle())) {
            return TYPE_TWO;
        } else if ("5".equals(mList.get(position).getStyle())) {
            return TYPE_THREE;
        } else if ("6".equals(mList.get(position).getStyle())) {
            return TYPE_FOUR;
        } else {
            // The base implementation returns 0, so for example style "9" is bound as an
            // image-grid row.
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only ever yields 0 to 3, so one of these cases always matches and the
        // null return below is not reached.
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(layoutInflater.inflate(R.layout.layout_my_headline_photo, parent, false));
            case TYPE_TWO:
                return new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_my_long_photo, parent, false));
            case TYPE_THREE:
                return new ViewHolderThree(layoutInflater.inflate(R.layout.layout_my_video, parent, false));
            case TYPE_FOUR:
                return new ViewHolderFour(layoutInflater.inflate(R.layout.layout_horizontal_video, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With no payload this is a full bind. With a payload only the like views are refreshed,
        // leaving the image grid, the cover and any attached player untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = getItemViewType(position);
            // Only the first payload is read, and it must be a String, otherwise the cast throws.
            // hasPraise sends "praise".
            String payload = (String) payloads.get(0);
            switch (type) {
                case TYPE_ONE: {
                    ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                    changeData(payload, viewHolderOne.iv_dianzan, viewHolderOne.tv_dianzan, position);
                    break;
                }
                case TYPE_TWO: {
                    ViewHolderTwo vierHolderTwo = (ViewHolderTwo) holder;
                    changeData(payload, vierHolderTwo.iv_dianzan, vierHolderTwo.tv_dianzan, position);
                    break;
                }
                case TYPE_THREE: {
                    ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                    changeData(payload, viewHolderThree.iv_dianzan, viewHolderThree.tv_dianzan, position);
                    break;
                }
                case TYPE_FOUR: {
                    ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
                    changeData(payload, viewHolderFour.iv_dianzan, viewHolderFour.tv_dianzan, position);
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * The payload text is not inspected. The like icon, its colour and the count are re-read from
     * the current ListBean, which hasPraise has already updated.
     */
    private void changeData(String payload, ImageView ivDianzan, TextView tvDianzan, int position) {
        setPraiseStatus(ivDianzan, tvDianzan, mList.get(position).getIspraise());
        setTextNum(tvDianzan, mList.get(position).getPraise_count());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ONE: {
                ViewHolderOne viewHolder = (ViewHolderOne) holder;
                // With a title, the text shown is the title in 【】 brackets followed by the
                // details, e.g. title "A" and details "B" give "【A】B". PatternUtils then formats
                // it into the TextView.
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(activity, mList.get(position).getDetails(), viewHolder.tv_content);
                } else {
                    PatternUtils.changeTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), viewHolder.tv_content);
                }
                // An istechn value of exactly "0" shows the comment icon. Any other value,
                // including null, shows the info icon.
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolder.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    viewHolder.iv_message.setImageResource(R.mipmap.info_icon);
                }
                viewHolder.tv_name.setText(mList.get(position).getMedia_name());
                Glide.with(activity)
                        .asBitmap()
                        .placeholder(R.mipmap.head)
                        .load(mList.get(position).getMedia_img())
                        .into(viewHolder.iv_head);
                viewHolder.rl_status.setVisibility(View.GONE);
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_publish_time.setText(mList.get(position).getPublish());
                ((View) viewHolder.iv_gengduo.getParent()).setVisibility(View.VISIBLE);
                setTextNum(viewHolder.tv_comment, mList.get(position).getReply_count());
                setTextNum(viewHolder.tv_dianzan, mList.get(position).getPraise_count());
                setPraiseStatus(viewHolder.iv_dianzan, viewHolder.tv_dianzan, mList.get(position).getIspraise());
                // Holders are recycled, so the spacing decoration is added only on the first bind.
                // Adding it on every bind would stack extra 8-unit gaps each time.
                if (viewHolder.recycler.getItemDecorationCount() == 0) {
                    viewHolder.recycler.addItemDecoration(new SpaceItemDecoration(8));
                }

                final GridLayoutManager layoutManager;
                // Exactly 1 or 4 images use two columns, so 4 images form a 2×2 block. Any other
                // count, or a null list, uses three columns; for example 5 images lay out as 3
                // then 2.
                if (mList.get(position).getTtimages() != null && (mList.get(position).getTtimages().size() == 4 || mList.get(position).getTtimages().size() == 1)) {
                    layoutManager = new GridLayoutManager(activity, 2);
                } else {
                    layoutManager = new GridLayoutManager(activity, 3);
                }
                viewHolder.recycler.setLayoutManager(layoutManager);

                // When the processed ttimagesafter list has entries, its ImageBeans are shown with
                // a GIF badge where isgif is "1". Otherwise the raw ttimages URLs are shown
                // without a badge.
                if (mList.get(position).getTtimagesafter() != null && mList.get(position).getTtimagesafter().size() > 0) {
                    BaseRecyclerAdapter<ImageBean> adapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(), R.layout.layout_photo_item) {
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, ImageBean model, int position) {
                            holder.setImageUrl(R.id.round_iv, activity, model.getImgurl());
                            if ("1".equals(model.getIsgif())) {
                                holder.setVisible(R.id.rl_gif, true);
                            } else {
                                holder.setVisible(R.id.rl_gif, false);
                            }
                        }
                    };
                    viewHolder.recycler.setAdapter(adapter);
                    adapter.setOnItemClickListener((parent, view, index, id) -> {
                        RecommendListBean bean = new RecommendListBean();
                        // The banner screen always receives the raw ttimages list, and the clicked
                        // index is used as a position in that list.
                        bean.setTtimages(mList.get(position).getTtimages());
                        Router.newIntent(activity)
                                .putSerializable("RECOMMEND", bean)
                                .putInt("INDEX", index)
                                .to(ImageBannerActivity.class)
                                .launch();
                    });
                } else {
                    BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                            holder.setImageUrl(R.id.round_iv, activity, model);
                        }
                    };
                    viewHolder.recycler.setAdapter(adapter);
                    adapter.setOnItemClickListener((parent, view, index, id) -> {
                        RecommendListBean bean = new RecommendListBean();
                        bean.setTtimages(mList.get(position).getTtimages());
                        Router.newIntent(activity)
                                .putSerializable("RECOMMEND", bean)
                                .putInt("INDEX", index)
                                .to(ImageBannerActivity.class)
                                .launch();
                    });
                }

                // Launches the detail screen on every ACTION_UP inside the grid. Returning false
                // leaves the event unconsumed, so the RecyclerView still handles scrolling and
                // item clicks itself.
                viewHolder.recycler.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Router.newIntent(activity)
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                    return false;
                });

                // The comment button opens the same detail screen as a row tap, adding TYPE "1".
                viewHolder.ll_comment.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("TYPE", "1")
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });

                // Liking is sent to the server first. The row only changes after the request
                // succeeds, through the payload bind.
                viewHolder.ll_dianzan.setOnClickListener(v -> hasPraise(mList.get(position).getId(), position));

                viewHolder.ll_share.setOnClickListener(v -> showShareDialog(position, "3"));

                holder.itemView.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });

                viewHolder.iv_gengduo.setOnClickListener(v -> clickMore(position, "3"));
                break;
            }
            case TYPE_TWO: {
                ViewHolderTwo viewHolder = (ViewHolderTwo) holder;
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(activity, mList.get(position).getDetails(), viewHolder.tv_content);
                } else {
                    PatternUtils.changeTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), viewHolder.tv_content);
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolder.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    viewHolder.iv_message.setImageResource(R.mipmap.info_icon);
                }
                viewHolder.tv_name.setText(mList.get(position).getMedia_name());
                Glide.with(activity)
                        .asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(viewHolder.iv_head);
                setTextNum(viewHolder.tv_dianzan, mList.get(position).getPraise_count());
                setTextNum(viewHolder.tv_comment, mList.get(position).getReply_count());
                viewHolder.rl_status.setVisibility(View.GONE);
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_publish_time.setText(mList.get(position).getPublish());
                ((View) viewHolder.iv_gengduo.getParent()).setVisibility(View.VISIBLE);
                setPraiseStatus(viewHolder.iv_dianzan, viewHolder.tv_dianzan, mList.get(position).getIspraise());
                // The first ttimages entry is the long image, so this row requires a non-null,
                // non-empty list; otherwise get(0) throws.
                Glide.with(activity)
                        .asBitmap()
                        .load(mList.get(position).getTtimages().get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                // The load finishes asynchronously. If the holder has been
                                // recycled for another position by then, the bitmap is dropped so
                                // the wrong image never appears in the new row.
                                if (viewHolder.getAdapterPosition() == position) {
                                    viewHolder.iv_photo.setImageBitmap(resource);
                                }
                            }
                        });

                // The long-image screen always opens at index 0 with the full ttimages list.
                viewHolder.iv_photo.setOnClickListener(v -> {
                    RecommendListBean bean = new RecommendListBean();
                    bean.setTtimages(mList.get(position).getTtimages());
                    Router.newIntent(activity)
                            .putSerializable("RECOMMEND", bean)
                            .putInt("INDEX", 0)
                            .to(LongPhotoActivity.class)
                            .launch();
                });
                viewHolder.ll_comment.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("TYPE", "1")
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });

                viewHolder.ll_dianzan.setOnClickListener(v -> hasPraise(mList.get(position).getId(), position));

                viewHolder.ll_share.setOnClickListener(v -> showShareDialog(position, "3"));


                holder.itemView.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });

                viewHolder.iv_gengduo.setOnClickListener(v -> clickMore(position, "3"));
                break;
            }
            case TYPE_THREE: {
                ViewHolderThree viewHolder = (ViewHolderThree) holder;
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(activity, mList.get(position).getDetails(), viewHolder.tv_content);
                } else {
                    PatternUtils.changeTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), viewHolder.tv_content);
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolder.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    viewHolder.iv_message.setImageResource(R.mipmap.info_icon);
                }
                viewHolder.tv_name.setText(mList.get(position).getMedia_name());
                setTextNum(viewHolder.tv_dianzan, mList.get(position).getPraise_count());
                setTextNum(viewHolder.tv_comment, mList.get(position).getReply_count());
                Glide.with(activity)
                        .asBitmap()
                        .placeholder(R.mipmap.head)
                        .load(mList.get(position).getMedia_img())
                        .into(viewHolder.iv_head);
                Glide.with(activity)
                        .asBitmap()
                        .load(mList.get(position).getImageurl())
                        .into(viewHolder.iv_video);
                viewHolder.rl_status.setVisibility(View.GONE);
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_publish_time.setText(mList.get(position).getPublish());
                ((View) viewHolder.iv_gengduo.getParent()).setVisibility(View.VISIBLE);
                setPraiseStatus(viewHolder.iv_dianzan, viewHolder.tv_dianzan, mList.get(position).getIspraise());
                // A tap on the cover opens the portrait player screen with VIDEOFORM 3, the cover
                // URL and the video id. The shared inline player is then detached from any row
                // that holds it.
                viewHolder.rl_video.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("PRODUCTID", mList.get(position).getId())
                            .putInt("VIDEOFORM", 3)
                            .putString("COVER", mList.get(position).getImageurl())
                            .putString("ALIVOID", mList.get(position).getAlivod_vid())
                            .to(PortraitActivity.class)
                            .launch();
                    if (videoView != null) {
                        ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(videoView);
                            // Stay time is posted only if a playback actually started, i.e. an
                            // auth response has set startVideoTime since the adapter was created.
                            if (startVideoTime != 0) {
                                recordVideoTime();
                            }
                        }
                    }
                });

                // Video rows also pass the video id to the detail screen so it can play the same
                // clip.
                viewHolder.ll_comment.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("Alivod_vid", mList.get(position).getAlivod_vid())
                            .putString("TYPE", "1")
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });

                viewHolder.ll_dianzan.setOnClickListener(v -> hasPraise(mList.get(position).getId(), position));

                viewHolder.ll_share.setOnClickListener(v -> showShareDialog(position, "3"));


                holder.itemView.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("Alivod_vid", mList.get(position).getAlivod_vid())
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });

                viewHolder.iv_gengduo.setOnClickListener(v -> clickMore(position, "3"));
                break;
            }

            case TYPE_FOUR: {
                ViewHolderFour viewHolder = (ViewHolderFour) holder;
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(activity, mList.get(position).getDetails(), viewHolder.tv_content);
                } else {
                    PatternUtils.changeTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), viewHolder.tv_content);
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolder.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    viewHolder.iv_message.setImageResource(R.mipmap.info_icon);
                }
                // The follow label is always hidden here. The text and background set below still
                // track ismdfollow, so the label is correct if it is ever made visible.
                viewHolder.tv_focus.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rl_video.getLayoutParams();
                // The container fills the screen width minus 30 dp and takes a 16:9 height based
                // on the width minus 28 dp. Integer division runs first: with 996 px left after
                // the margin, 996 / 16 = 62, and 62 * 9 = 558 px.
                layoutParams.width = SystemUtil.getScreenWidthPx(activity) - SystemUtil.dp2px(30);
                layoutParams.height = (SystemUtil.getScreenWidthPx(activity) - SystemUtil.dp2px(28)) / 16 * 9;
                viewHolder.rl_video.setLayoutParams(layoutParams);
                viewHolder.rl_status.setVisibility(View.GONE);
                viewHolder.tv_name.setText(mList.get(position).getMedia_name());
                setTextNum(viewHolder.tv_dianzan, mList.get(position).getPraise_count());
                setTextNum(viewHolder.tv_comment, mList.get(position).getReply_count());
                Glide.with(activity)
                        .asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(viewHolder.iv_head);
                Glide.with(activity)
                        .asBitmap()
                        .load(mList.get(position).getImageurl())
                        .into(viewHolder.iv_cover);
                setPraiseStatus(viewHolder.iv_dianzan, viewHolder.tv_dianzan, mList.get(position).getIspraise());
                // An ismdfollow of 0 shows the unfollowed label. Any other value shows the
                // followed label and background.
                if (mList.get(position).getIsmdfollow() == 0) {
                    viewHolder.tv_focus.setText("关注");
                    viewHolder.tv_focus.setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolder.tv_focus.setBackgroundResource(R.drawable.login_shape);
                } else {
                    viewHolder.tv_focus.setText("已关注");
                    viewHolder.tv_focus.setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolder.tv_focus.setBackgroundResource(R.drawable.follow_bc);
                }
                // The steps run in order: the shared player is stopped, given this row's cover and
                // rewound, then moved here. The new video is fetched last, so the previous clip
                // never plays inside this row.
                viewHolder.rl_video.setOnClickListener(v -> {
                    if (videoView != null) {
                        videoView.onStop();
                        videoView.setCoverUrl(mList.get(position).getImageurl(), activity);
                        videoView.seekTo(0);
                        // The player's inner view is built only when it does not exist yet, so
                        // repeated clicks reuse one view.
                        if (videoView.getPlayerView() == null) {
                            videoView.initVideoView();
                        }
                    }
                    // A view can have only one parent, so the player must be removed from its old
                    // row before addView below. Stay time for the previous clip is posted at this
                    // point.
                    ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(videoView);
                        if (startVideoTime != 0) {
                            recordVideoTime();
                        }
                    }
                    // preVideoId is overwritten only after recordVideoTime has run, so the stay
                    // time just posted is tied to the previous clip's id, not this one.
                    alivid = mList.get(position).getAlivod_vid();
                    viewHolder.rl_video.addView(videoView);

                    playPosition = position;
                    preVideoId = mList.get(position).getId();
                    // Playback begins asynchronously. startVideoTime is reset when the auth
                    // response arrives, not at the click.
                    getVideoData(mList.get(position).getAlivod_vid(), videoView);
                    // The listener is set on the shared player, so each newly played row replaces
                    // the previous row's handler. In small mode the button opens the horizontal
                    // list at this position. In full mode it forces portrait, returns the player
                    // to small mode, announces the position with HomePagePlayEvent and finishes
                    // the current activity.
                    videoView.setButtonClickListener((buttonType) -> {
                        if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                            toHor = 1;
                            Router.newIntent(activity)
                                    .putInt("VIEWSTYLE", 2)
                                    .putInt("VIDEOPOSITION", position)
                                    .to(VideoListHorActivity.class)
                                    .launch();
                        } else {
                            toHor = 2;
                            // The full-screen view runs in another activity, found through
                            // App.currentActivity. The orientation watchdog is stopped first so
                            // the sensor does not switch the player back to landscape while that
                            // activity closes.
                            App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            videoView.stopOrientationWatchDog();
                            videoView.changeScreenMode(AliyunScreenMode.Small, true);
                            videoView.setTitleBarCanShow(false);
                            HomePagePlayEvent homePagePlayEvent = new HomePagePlayEvent();
                            homePagePlayEvent.setPlayItem(position);
                            EventBus.getDefault().post(homePagePlayEvent);
                            App.getInstance().finishCurrentActivity();
                        }
                    });
                    // When a clip ends in full screen, the same return-to-list steps run as for
                    // the button, so the user lands back on this row. In small mode only the play
                    // status is updated.
                    videoView.setOnCompletionListener(() -> {
                        videoView.setPlayStatus();
                        if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                            toHor = 2;
                            App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            videoView.stopOrientationWatchDog();
                            videoView.changeScreenMode(AliyunScreenMode.Small, true);
                            videoView.setTitleBarCanShow(false);
                            HomePagePlayEvent homePagePlayEvent = new HomePagePlayEvent();
                            homePagePlayEvent.setPlayItem(position);
                            EventBus.getDefault().post(homePagePlayEvent);
                            App.getInstance().finishCurrentActivity();
                        }
                    });
                });
                holder.itemView.setOnClickListener(v -> Router.newIntent(activity)
                        .putString("Alivod_vid", mList.get(position).getAlivod_vid())
                        .putString("HEADID", mList.get(position).getId())
                        .to(HeadlineDetailActivity.class)
                        .launch());
                viewHolder.ll_comment.setOnClickListener(v -> {
                    Router.newIntent(activity)
                            .putString("TYPE", "1")
                            .putString("HEADID", mList.get(position).getId())
                            .to(HeadlineDetailActivity.class)
                            .launch();
                });
                viewHolder.ll_dianzan.setOnClickListener(v -> hasPraise(mList.get(position).getId(), position));

                viewHolder.ll_share.setOnClickListener(v -> showShareDialog(position, "3"));
                break;
            }
            default:
                break;
        }
    }

    /**
     * A count of exactly "0" shows no number, so an unliked post displays just the icon. Any other
     * string, such as "12", is shown as given.
     */
    private void setTextNum(TextView textView, String count) {
        if ("0".equals(count)) {
            textView.setText("");
        } else {
            textView.setText(count);
        }
    }

    /**
     * Only status 0 counts as not liked. Any other value shows the liked icon and theme colour.
     */
    private void setPraiseStatus(ImageView imageView, TextView textView, int status) {
        if (status == 0) {
            imageView.setImageResource(R.mipmap.unzan);
            textView.setTextColor(activity.getResources().getColor(R.color.text_title));
        } else {
            imageView.setImageResource(R.mipmap.zan);
            textView.setTextColor(activity.getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Sends a like toggle for the item with rtype "2". The server reply carries no new state, so
     * the local state is flipped on success; a failed request leaves the row unchanged.
     */
    private void hasPraise(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "2");
        map.put("iid", id);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                PraiseEvent event = new PraiseEvent();
                RecommentEvent praiseEvent = new RecommentEvent();
                praiseEvent.setType(2);
                // RecommentEvent is posted with the state from before the toggle, so listeners
                // receive the old like value for this id.
                praiseEvent.setIsPraise(mList.get(position).getIspraise());
                praiseEvent.setMediaid(id);
                EventBus.getDefault().post(praiseEvent);
                // For example, an unliked post with count "12" becomes liked with "13", and a
                // liked one with "12" becomes unliked with "11". The count must parse as an
                // integer, or parseInt throws NumberFormatException.
                if (mList.get(position).getIspraise() == 0) {
                    event.setType("1");
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                } else {
                    event.setType("2");
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                }
                // Passing a payload routes to the partial bind, which redraws only the like views
                // of this row.
                notifyItemChanged(position, "praise");
                // PraiseEvent type "1" means the post is now liked, and "2" means it is now
                // unliked.
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * The popup's follow action always targets the adapter-wide mediaId and isFollow, whichever
     * row was tapped. The report action sends the row's own id with the given type.
     */
    private void clickMore(int position, String type) {
        MyUtils.showFollowsAndReport(activity, rootView, isFollow, new MyUtils.FollowAndReportLister() {
            @Override
            public void clickFollow() {
                follow(mediaId, isFollow);
            }

            @Override
            public void clickReport() {
                Router.newIntent(activity)
                        .putString("TYPE", type)
                        .putString("CLASSID", mList.get(position).getId())
                        .to(ReportActivity.class)
                        .launch();
            }
        });
    }

    /**
     * On success the follow state is inverted: isfollow 0 becomes 1 and anything else becomes 0.
     * FollowEvent carries the new value.
     */
    private void follow(String mediaid, int isfollow) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, activity) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                FollowEvent event = new FollowEvent();
                if (isfollow == 0) {
                    event.setIsFollow(1);
                } else {
                    event.setIsFollow(0);
                }
                EventBus.getDefault().post(event);

                // Every item is marked with the new state because all rows belong to the same
                // media account. No notify call follows, so visible labels change only on their
                // next bind.
                for (ListBean info : mList) {
                    if (isfollow == 0) {
                        info.setIsmdfollow(1);
                    } else {
                        info.setIsmdfollow(0);
                    }
                }
            }
        });
    }

    /**
     * Passes the row's share title, URL, image and details, plus its id and the content type, to
     * the shared share popup.
     */
    private void showShareDialog(int position, String type) {
        MyUtils.showShare(activity, rootView,
                mList.get(position).getShare_title(),
                mList.get(position).getShare_url(),
                mList.get(position).getShare_imgurl(),
                mList.get(position).getShare_details(),
                mList.get(position).getId(), type);
    }

    /**
     * Holder for the image-grid layout. It owns a nested RecyclerView whose layout manager and
     * adapter are replaced on every bind.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_publish_time;
        private TextView tv_content;
        private RecyclerView recycler;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_bottom;
        private ImageView iv_dianzan;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private RelativeLayout rl_status;
        private CheckBox checkBox;
        private ImageView iv_gengduo;
        private ImageView iv_message;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.circle_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            recycler = itemView.findViewById(R.id.recycler);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_status = itemView.findViewById(R.id.rl_status);
            checkBox = itemView.findViewById(R.id.check);
            iv_gengduo = itemView.findViewById(R.id.iv_gengduo);
            iv_message = itemView.findViewById(R.id.iv_message);
        }
    }

    /**
     * Holder for the long-image layout. It has a single ImageView instead of a grid.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_publish_time;
        private TextView tv_content;
        private ImageView iv_photo;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_bottom;
        private ImageView iv_dianzan;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private RelativeLayout rl_status;
        private CheckBox checkBox;
        private ImageView iv_gengduo;
        private ImageView iv_message;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.circle_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_status = itemView.findViewById(R.id.rl_status);
            checkBox = itemView.findViewById(R.id.check);
            iv_gengduo = itemView.findViewById(R.id.iv_gengduo);
            iv_message = itemView.findViewById(R.id.iv_message);
        }
    }

    /**
     * Holder for the video-cover layout. rl_video is the tap target that opens the portrait player
     * screen.
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_publish_time;
        private TextView tv_content;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_bottom;
        private ImageView iv_dianzan;
        private ImageView iv_video;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private RelativeLayout rl_status;
        private CheckBox checkBox;
        private ImageView iv_gengduo;
        private RelativeLayout rl_video;
        private ImageView iv_message;

        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.circle_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            iv_video = itemView.findViewById(R.id.iv_video);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_status = itemView.findViewById(R.id.rl_status);
            checkBox = itemView.findViewById(R.id.check);
            iv_gengduo = itemView.findViewById(R.id.iv_gengduo);
            rl_video = itemView.findViewById(R.id.rl_video);
            iv_message = itemView.findViewById(R.id.iv_message);
        }
    }

    /**
     * Holder for the inline-video layout. Its head image uses R.id.iv_head rather than
     * circle_head, and rl_video is the container the shared player is added to.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_content;
        private RelativeLayout rl_video;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_close;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private RelativeLayout rl_status;
        private ImageView iv_message;

        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_video = itemView.findViewById(R.id.rl_video);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_status = itemView.findViewById(R.id.rl_status);
            iv_message = itemView.findViewById(R.id.iv_message);
        }
    }


    /**
     * Asks the server for playback credentials for the clip. The timer and playback start only
     * when the response has data; on null data the player stays stopped with the new cover
     * showing.
     */
    private void getVideoData(String alivod_vid, AliyunVodPlayerView videoView) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", alivod_vid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, activity) {
            @Override
            public void onResponse() {
                if (data != null) {
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data, alivod_vid, videoView);
                }
            }
        });
    }

    /**
     * The region, play auth and video id are wrapped into a VidAuth. Autoplay is turned on and
     * looping off before setAuthInfo, so the clip plays once as soon as the player has loaded it.
     */
    private void startVideo(VideoAuthBean videoAuthBean, String vid, AliyunVodPlayerView videoView) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(videoAuthBean.getRegion());
        vidAuth.setPlayAuth(videoAuthBean.getPlayAuth());
        vidAuth.setVid(vid);
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        videoView.setAuthInfo(vidAuth);
    }

    /**
     * Whole seconds since playback started, truncated: 65,400 ms gives 65. It is posted as content
     * type "3" and action "3" for the post id in preVideoId, and the response is ignored.
     */
    private void recordVideoTime() {
        long time = (System.currentTimeMillis() - startVideoTime) / 1000;
        Log.i("NEWSAPPLOG停留时长", time + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "3");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("content_id", preVideoId);
        map.put("stay_time", time + "");
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * Returns toHor, so the host can tell whether the player left for the horizontal list (1) or
     * came back from full screen (2). setToHor lets the host reset it.
     */
    public int getTag() {
        return toHor;
    }

    public void setToHor(int toHor) {
        this.toHor = toHor;
    }

    /**
     * A value of 0 tells the host that no inline playback has started yet.
     */
    public long getStartTime() {
        return startVideoTime;
    }

    public void setFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Position of the row that last received the shared player. It is set when the row is clicked,
     * before the auth response arrives.
     */
    public int getPlayPosition() {
        return playPosition;
    }
}
