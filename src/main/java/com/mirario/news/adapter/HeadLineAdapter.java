/*
 * Feeds a RecyclerView from a shared list of recommended items, turning each item into one of five
 * row kinds picked by getItemViewType from its style string or, failing that, its ltype. A full
 * bind fills author, text, images, counters and like/follow states, and wires taps to detail,
 * author, image, share and ad screens; horizontal-video rows also move the single shared player
 * view into the tapped row and fetch play credentials before playback. Like and follow taps send a
 * request, flip the matching items in mList and call notifyItemChanged with a "praise" or "focus"
 * payload, which the payload overload passes to changeData so only those widgets are redrawn.
 * Player state (playPosition, alivid, startVideoTime, toHor) is shared across rows:
 * recordVideoTime reports seconds played for the previous row when the player leaves it, and toHor
 * records the last screen change for callers of getTag.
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.ImageBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.HeadLinePlayEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the rows of a feed screen. mList is held by reference, not copied, and the like/follow
 * callbacks change its items in place, so the caller's list sees those flags and counts change.
 */
public class HeadLineAdapter extends RecyclerView.Adapter {
    /**
     * The five view-type codes returned by getItemViewType and switched on in onCreateViewHolder
     * and both onBindViewHolder overloads. TYPE_FOUR is 3 and TYPE_FIVE is 4, so the names follow
     * creation order, not the numbers.
     */
    private final int TYPE_ONE = 0;//图文
    private final int TYPE_TWO = 1;//一张大图
    private final int TYPE_THREE = 2;//视频
    private final int TYPE_FOUR = 3;//广告
    private final int TYPE_FIVE = 4;//视频横屏
    /**
     * Used for inflation, Glide requests, colours, routing new screens and as the context of every
     * request callback.
     */
    private Activity activity;
    private List<RecommendListBean> mList;
    private LayoutInflater layoutInflater;
    /**
     * One player view shared by all horizontal-video rows. It may be null; every use checks first,
     * and it is removed from its current parent before being added to another row or before
     * leaving for another screen.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Passed unchanged to MyUtils.showShare as the root view for the share dialog.
     */
    private View rlRoot;
    private boolean isFollow = false;
    /**
     * Index of the row the shared player was last attached to; recordVideoTime reads the item id
     * at this index, so it must be read before it is overwritten with a new row.
     */
    private int playPosition;
    private String alivid;
    /**
     * Time in milliseconds set when play credentials arrive; zero means nothing has been timed
     * yet, and recordVideoTime then reports nothing.
     */
    private long startVideoTime;
    /**
     * 0 at start, 1 after the small-screen button opens the horizontal list screen, 2 after
     * leaving full screen by button or by completion; callers read and reset it through getTag and
     * setTag.
     */
    private int toHor = 0;//记录视频列表转屏定位

    /**
     * Returns toHor, so a caller can tell whether the user last went to the horizontal screen (1)
     * or came back from it (2).
     */
    public int getTag() {
        return toHor;
    }

    /**
     * Lets the caller overwrite toHor, for example back to 0 once it has acted on the last screen
     * change.
     */
    public void setTag(int tag) {
        this.toHor = tag;
    }

    /**
     * Keeps references to the caller's objects; the inflater is built once here so
     * onCreateViewHolder does not build one per row.
     */
    public HeadLineAdapter(Activity activity, List<RecommendListBean> mList, AliyunVodPlayerView videoView, View rlRoot) {
        this.activity = activity;
        this.mList = mList;
        this.videoView = videoView;
        this.rlRoot = rlRoot;
        layoutInflater = LayoutInflater.from(activity);
        // Zero marks that no play time is running, so a player detach before the first credential
        // response sends no stay-time report.
        startVideoTime = 0;
    }

    /**
     * Styles "0" to "3" give TYPE_ONE, "4" gives TYPE_TWO, "5" gives TYPE_THREE and "6" gives
     * TYPE_FIVE; ltype is checked only when the style matches none of them, so an item with style
     * "4" and ltype 20 is a TYPE_TWO row, not an ad.
     */
    @Override
    public int getItemViewType(int position) {
        if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) || "2".equals(mList.get(position).getStyle()) || "3".equals(mList.get(position).getStyle())) {
            return TYPE_ONE;
        } else if ("4".equals(mList.get(position).getStyle())) {
            return TYPE_TWO;
        } else if ("5".equals(mList.get(position).getStyle())) {
            return TYPE_THREE;
        }else if ("6".equals(mList.get(position).getStyle())) {
            return TYPE_FIVE;
        }else if (mList.get(position).getLtype() == 20) {
            return TYPE_FOUR;
        } else {
            // The base adapter returns 0 here, the same value as TYPE_ONE, so items with an
            // unknown style and an ltype other than 20 are bound as image-and-text rows.
            return super.getItemViewType(position);
        }
    }

    /**
     * The row index the player was last put into, used by the screen that returns from full screen
     * to find that row again.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Zero until the first credential response; after that, the moment the latest credentials
     * arrived.
     */
    public long getStartTime() {
        return startVideoTime;
    }

    /**
     * A null list is shown as an empty feed rather than failing.
     */
    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = getItemViewType(position);
            String payload = (String) payloads.get(0);
            // Each branch casts the holder to the class made for that type in onCreateViewHolder,
            // then hands the like and follow widgets of that holder to changeData.
            switch (type) {
                case TYPE_ONE:
                    ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                    changeData(payload, viewHolderOne.getFocusText(viewHolderOne), viewHolderOne.getDianzanIcon(viewHolderOne), viewHolderOne.getDianzanText(viewHolderOne), position);
                    break;
                case TYPE_TWO:
                    ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                    changeData(payload, viewHolderTwo.getFocusText(viewHolderTwo), viewHolderTwo.getDianzanIcon(viewHolderTwo), viewHolderTwo.getDianzanText(viewHolderTwo), position);
                    break;
                case TYPE_THREE:
                    ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                    changeData(payload, viewHolderThree.getFocusText(viewHolderThree), viewHolderThree.getDianzanIcon(viewHolderThree), viewHolderThree.getDianzanText(viewHolderThree), position);
                    break;
                // Ad rows have no like or follow widgets, so a payload for them changes nothing.
                case TYPE_FOUR:
                    break;
                case TYPE_FIVE:
                    ViewHolderFive viewHolderFive = (ViewHolderFive) holder;
                    changeData(payload, viewHolderFive.getFocusText(viewHolderFive), viewHolderFive.getDianzanIcon(viewHolderFive), viewHolderFive.getDianzanText(viewHolderFive), position);
                    break;
            }
        }
    }

    /**
     * 更新点赞关注
     */
    private void changeData(String type, TextView tvFocus, ImageView ivDianzan, TextView tvDianzan, int position) {
        if ("praise".equals(type)) {
            if (mList.get(position).getIspraise() == 0) {
                ivDianzan.setImageResource(R.mipmap.unzan);
                tvDianzan.setTextColor(activity.getResources().getColor(R.color.text_title));
            } else {
                ivDianzan.setImageResource(R.mipmap.zan);
                tvDianzan.setTextColor(activity.getResources().getColor(R.color.theme_color));
            }
            if ("0".equals(mList.get(position).getPraise_count())) {
                tvDianzan.setText("");
            } else {
                tvDianzan.setText(mList.get(position).getPraise_count() + "");
            }
        } else {
            // Both follow states use white text; only the label and the background drawable differ
            // between followed and not followed.
            if (mList.get(position).getIsmdfollow() == 0) {
                tvFocus.setText("关注");
                tvFocus.setTextColor(activity.getResources().getColor(R.color.app_white));
                tvFocus.setBackgroundResource(R.drawable.login_shape);
            } else {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(activity.getResources().getColor(R.color.app_white));
                tvFocus.setBackgroundResource(R.drawable.follow_bc);
            }
        }
    }

    /**
     * Inflates the layout that matches each view type; getItemViewType only yields the five
     * constants, so every case reached sets the holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_ONE:
                // Inflated with the parent for layout params but not attached, as RecyclerView
                // requires; it attaches the row itself.
                holder = new ViewHolderOne(layoutInflater.inflate(R.layout.layout_weitoutiao_photo, viewGroup, false));
                break;
            case TYPE_TWO:
                holder = new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_long_photo, viewGroup, false));
                break;
            case TYPE_THREE:
                holder = new ViewHolderThree(layoutInflater.inflate(R.layout.v_video_item, viewGroup, false));
                break;
            case TYPE_FOUR:
                holder = new ViewHolderFour(layoutInflater.inflate(R.layout.layout_adv_item, viewGroup, false));
                break;
            case TYPE_FIVE:
                holder = new ViewHolderFive(layoutInflater.inflate(R.layout.layout_horizontal_video, viewGroup, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_ONE:
                final ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                // Fills the body text from title, details and source; see setTextView for the four
                // combinations.
                setTextView(position, viewHolderOne.getContentText(viewHolderOne), mList.get(position).getInform_from());
                viewHolderOne.getNameText(viewHolderOne).setText(mList.get(position).getMedia_name());
                // dontAnimate drops Glide's transition so a reused avatar view does not fade
                // between the old and new picture.
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).dontAnimate().into(viewHolderOne.getHeadIcon(viewHolderOne));
                // praise_count is a string; exactly "0" shows empty text, any other value is shown
                // as is.
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderOne.getDianzanText(viewHolderOne).setText("");
                } else {
                    viewHolderOne.getDianzanText(viewHolderOne).setText(mList.get(position).getPraise_count() + "");
                }
                // istechn "0" gives the plain comment icon in title colour; any other value,
                // including null, gives the info icon in theme colour.
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolderOne.getMessageIcon(viewHolderOne).setImageResource(R.mipmap.comment);
                    viewHolderOne.getCommentText(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderOne.getMessageIcon(viewHolderOne).setImageResource(R.mipmap.info_icon);
                    viewHolderOne.getCommentText(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderOne.getCommentText(viewHolderOne).setText("");
                } else {
                    viewHolderOne.getCommentText(viewHolderOne).setText(mList.get(position).getReply_count() + "");
                }
                // The same like-state drawing as changeData, done here so a fresh bind matches
                // what the payload path would show.
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderOne.getDianzanIcon(viewHolderOne).setImageResource(R.mipmap.unzan);
                    viewHolderOne.getDianzanText(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderOne.getDianzanIcon(viewHolderOne).setImageResource(R.mipmap.zan);
                    viewHolderOne.getDianzanText(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                // Same follow-button drawing as changeData; the two must stay in step or a partial
                // refresh would look different from a full bind.
                if (mList.get(position).getIsmdfollow() == 0) {
                    viewHolderOne.getFocusText(viewHolderOne).setText("关注");
                    viewHolderOne.getFocusText(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderOne.getFocusText(viewHolderOne).setBackgroundResource(R.drawable.login_shape);
                } else {
                    viewHolderOne.getFocusText(viewHolderOne).setText("已关注");
                    viewHolderOne.getFocusText(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderOne.getFocusText(viewHolderOne).setBackgroundResource(R.drawable.follow_bc);
                }
                // Holders are reused, so the spacing decoration is added only when the inner list
                // has none; adding it on every bind would stack the spacing.
                if (viewHolderOne.getRecycler(viewHolderOne).getItemDecorationCount() == 0) {
                    viewHolderOne.getRecycler(viewHolderOne).addItemDecoration(new SpaceItemDecoration(8));
                }


                // Span count comes from ttimages only: exactly one image gives two columns, any
                // other count or a null list gives three.
                GridLayoutManager gridLayoutManager = null;
                if (null != mList.get(position).getTtimages() && mList.get(position).getTtimages().size() == 1) {
                    gridLayoutManager = new GridLayoutManager(activity, 2);
                } else {
                    gridLayoutManager = new GridLayoutManager(activity, 3);
                }
                viewHolderOne.getRecycler(viewHolderOne).setLayoutManager(gridLayoutManager);

                BaseRecyclerAdapter adapter = null;
                // ImageBean entries from ttimagesafter, which carry a GIF flag, are preferred when
                // present and non-empty; otherwise the plain URL strings in ttimages are used.
                if (null != mList.get(position).getTtimagesafter() && mList.get(position).getTtimagesafter().size() > 0) {
                    if (mList.get(position).getTtimagesafter().size() > 3) {
                        // More than three images: only the first three cells are shown, and the
                        // third (index 2) gets a cover with "+N", where N counts from ttimages.
                        // Example: seven entries in ttimages gives "+4".
                        adapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter().subList(0, 3), R.layout.layout_photo_item) {
                            @Override
                            public void bindItem(SmartViewHolder holder, ImageBean model, int index) {
                                holder.loadImagesUrl(R.id.round_iv, activity, model.getImgurl());
                                if (index == 2) {
                                    holder.setVisible(R.id.rl_cover, true);
                                    holder.text(R.id.tv_photo_num, "+" + (mList.get(position).getTtimages().size() - 3));
                                } else {
                                    holder.setVisible(R.id.rl_cover, false);
                                }
                                // Shows the GIF badge only when isgif is exactly "1", hiding it
                                // otherwise so a reused cell does not keep a stale badge.
                                if ("1".equals(model.getIsgif())) {
                                    holder.setVisible(R.id.rl_gif, true);
                                } else {
                                    holder.setVisible(R.id.rl_gif, false);
                                }
                            }
                        };
                    } else {
                        // Three or fewer images: each is shown in its own cell with no overflow
                        // cover.
                        adapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(), R.layout.layout_photo_item) {
                            @Override
                            public void bindItem(SmartViewHolder holder, ImageBean model, int index) {
                                if ("1".equals(model.getIsgif())) {
                                    holder.setVisible(R.id.rl_gif, true);
                                } else {
                                    holder.setVisible(R.id.rl_gif, false);
                                }
                                holder.loadImagesUrl(R.id.round_iv, activity, model.getImgurl());
                            }
                        };
                    }
                    viewHolderOne.getRecycler(viewHolderOne).setAdapter(adapter);
                    // A tapped cell opens the image viewer with the whole item and the cell index,
                    // which is 0 to 2 here.
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                            Router.newIntent(activity).putSerializable("RECOMMEND", mList.get(position)).putInt("INDEX", index).to(ImageBannerActivity.class).launch();
                        }
                    });

                } else {
                    // With a null ttimages the adapter stays null, and setting it below clears any
                    // inner adapter left from the item this holder showed before.
                    if (null != mList.get(position).getTtimages()) {
                        if (mList.get(position).getTtimages().size() > 3) {
                            // Same three-cell cap and "+N" cover as the ImageBean branch, but for
                            // plain URL strings, with no GIF badge.
                            adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages().subList(0, 3), R.layout.layout_photo_item) {
                                @Override
                                public void bindItem(SmartViewHolder holder, String model, int index) {
                                    holder.setImageUrl(R.id.round_iv, activity, model);
                                    if (index == 2) {
                                        holder.setVisible(R.id.rl_cover, true);
                                        holder.text(R.id.tv_photo_num, "+" + (mList.get(position).getTtimages().size() - 3));
                                    } else {
                                        holder.setVisible(R.id.rl_cover, false);
                                    }
                                }
                            };
                        } else {
                            adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                                @Override
                                public void bindItem(SmartViewHolder holder, String model, int index) {
                                    holder.setImageUrl(R.id.round_iv, activity, model);
                                }
                            };
                        }
                    }
                    viewHolderOne.getRecycler(viewHolderOne).setAdapter(adapter);
                    // The click listener is only attached when there is an adapter, since a null
                    // ttimages leaves none.
                    if (null != adapter) {
                        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                Router.newIntent(activity).putSerializable("RECOMMEND", mList.get(position)).putInt("INDEX", index).to(ImageBannerActivity.class).launch();
                            }
                        });
                    }

                }

                // A tap anywhere else on the row opens the detail screen for this item id.
                viewHolderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity).putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });

                // Follow and unfollow both go through hasFocus; the server call decides the
                // outcome and the callback flips the local state.
                viewHolderOne.getFocusText(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // Opens the detail screen with TYPE "2" when there are replies and "1" otherwise.
                // reply_count must parse as an integer here; a non-numeric value makes parseInt
                // throw.
                viewHolderOne.getCommentLayout(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity).putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1").putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                // The like request carries the item id; the callback flips ispraise and the count
                // and refreshes only the like widgets.
                viewHolderOne.getDianzanLayout(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                viewHolderOne.getShareLayout(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // Avatar and name taps both open the author's home page with FORMTYPE "2", first
                // taking the shared player out of whatever row holds it.
                viewHolderOne.getHeadIcon(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderOne.getNameText(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                break;
            case TYPE_TWO:
                // Single large picture row. It shares the like, follow and comment logic with
                // TYPE_ONE but shows ttimages.get(0), so ttimages must hold at least one entry.
                final ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                setTextView(position, viewHolderTwo.getContentText(viewHolderTwo), mList.get(position).getInform_from());
                // Unlike TYPE_ONE, no dontAnimate here, so Glide's default transition applies to
                // this avatar.
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderTwo.getHeadIcon(viewHolderTwo));
                viewHolderTwo.getNameText(viewHolderTwo).setText(mList.get(position).getMedia_name());
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderTwo.getDianzanText(viewHolderTwo).setText("");
                } else {
                    viewHolderTwo.getDianzanText(viewHolderTwo).setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolderTwo.getMessageIcon(viewHolderTwo).setImageResource(R.mipmap.comment);
                    viewHolderTwo.getCommentText(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderTwo.getMessageIcon(viewHolderTwo).setImageResource(R.mipmap.info_icon);
                    viewHolderTwo.getCommentText(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderTwo.getCommentText(viewHolderTwo).setText("");
                } else {
                    viewHolderTwo.getCommentText(viewHolderTwo).setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderTwo.getDianzanIcon(viewHolderTwo).setImageResource(R.mipmap.unzan);
                    viewHolderTwo.getDianzanText(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderTwo.getDianzanIcon(viewHolderTwo).setImageResource(R.mipmap.zan);
                    viewHolderTwo.getDianzanText(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).getIsmdfollow() == 0) {
                    viewHolderTwo.getFocusText(viewHolderTwo).setText("关注");
                    viewHolderTwo.getFocusText(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderTwo.getFocusText(viewHolderTwo).setBackgroundResource(R.drawable.login_shape);
                } else {
                    viewHolderTwo.getFocusText(viewHolderTwo).setText("已关注");
                    viewHolderTwo.getFocusText(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderTwo.getFocusText(viewHolderTwo).setBackgroundResource(R.drawable.follow_bc);
                }
                // A custom target sets the decoded bitmap on the photo view itself rather than
                // leaving that to the default target.
                Glide.with(activity).asBitmap().load(mList.get(position).getTtimages().get(0)).into(new BitmapImageViewTarget(viewHolderTwo.getPhotoIcon(viewHolderTwo)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        viewHolderTwo.getPhotoIcon(viewHolderTwo).setImageBitmap(resource);
                    }
                });
                // The photo opens the long-picture screen at index 0, with TYPE "longphoto" and
                // the whole item.
                viewHolderTwo.getPhotoIcon(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity).putSerializable("RECOMMEND", mList.get(position)).putString("TYPE", "longphoto").putInt("INDEX", 0).to(LongPhotoActivity.class).launch();
                    }
                });
                viewHolderTwo.getFocusText(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // The row tap opens the same detail screen as TYPE_ONE, with no video id.
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity).putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderTwo.getCommentLayout(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same reply-count rule as in TYPE_ONE: "2" with replies, "1" without;
                        // reply_count must be numeric.
                        Router.newIntent(activity).putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1").putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderTwo.getDianzanLayout(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                viewHolderTwo.getShareLayout(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // Same author-page route as TYPE_ONE, taking the shared player out of its row
                // before leaving.
                viewHolderTwo.getHeadIcon(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderTwo.getNameText(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });

                break;
            case TYPE_THREE:
                // Vertical video row: the cover image comes from imageurl and playback happens on
                // a separate screen, not inline.
                final ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                setTextView(position, viewHolderThree.getContentText(viewHolderThree), mList.get(position).getInform_from());
                viewHolderThree.getNameText(viewHolderThree).setText(mList.get(position).getMedia_name());
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderThree.getDianzanText(viewHolderThree).setText("");
                } else {
                    viewHolderThree.getDianzanText(viewHolderThree).setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolderThree.getMessageIcon(viewHolderThree).setImageResource(R.mipmap.comment);
                    viewHolderThree.getCommentText(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderThree.getMessageIcon(viewHolderThree).setImageResource(R.mipmap.info_icon);
                    viewHolderThree.getCommentText(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderThree.getCommentText(viewHolderThree).setText("");
                } else {
                    viewHolderThree.getCommentText(viewHolderThree).setText(mList.get(position).getReply_count() + "");
                }
                // Avatar and cover are loaded on each bind, replacing what the reused views showed
                // for their previous item.
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderThree.getHeadIcon(viewHolderThree));
                Glide.with(activity).asBitmap().load(mList.get(position).getImageurl()).into(viewHolderThree.getCoverIcon(viewHolderThree));
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderThree.getDianzanIcon(viewHolderThree).setImageResource(R.mipmap.unzan);
                    viewHolderThree.getDianzanText(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderThree.getDianzanIcon(viewHolderThree).setImageResource(R.mipmap.zan);
                    viewHolderThree.getDianzanText(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).getIsmdfollow() == 0) {
                    viewHolderThree.getFocusText(viewHolderThree).setText("关注");
                    viewHolderThree.getFocusText(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderThree.getFocusText(viewHolderThree).setBackgroundResource(R.drawable.login_shape);
                } else {
                    viewHolderThree.getFocusText(viewHolderThree).setText("已关注");
                    viewHolderThree.getFocusText(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderThree.getFocusText(viewHolderThree).setBackgroundResource(R.drawable.follow_bc);
                }
                // Opens the portrait player with VIDEOFORM 3, the item id, cover URL and video id,
                // then removes the shared inline player from any row.
                viewHolderThree.getVideoLayout(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity).putString("PRODUCTID", mList.get(position).getId()).putInt("VIDEOFORM", 3).putString("COVER", mList.get(position).getImageurl()).putString("ALIVOID", mList.get(position).getAlivod_vid()).to(PortraitActivity.class).launch();
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                    }
                });

                viewHolderThree.getFocusText(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // For video rows the detail screen also gets the video id under "Alivod_vid" next
                // to HEADID.
                viewHolderThree.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity).putString("Alivod_vid", mList.get(position).getAlivod_vid()).putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderThree.getCommentLayout(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reply_count decides TYPE "2" or "1" here as in the other rows and must
                        // be numeric.
                        Router.newIntent(activity).putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1").putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderThree.getDianzanLayout(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                viewHolderThree.getShareLayout(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // Author taps detach the shared player before opening the author page, as in the
                // other rows.
                viewHolderThree.getHeadIcon(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderThree.getNameText(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                break;
            case TYPE_FOUR:
                // Ad row: only title, advertiser name and image are shown, with no like, follow or
                // share controls.
                final ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
                viewHolderFour.getTitleText(viewHolderFour).setText(mList.get(position).getAdgo_title());
                viewHolderFour.getAdvNameText(viewHolderFour).setText(mList.get(position).getAdgo_name());
                // The placeholder shows while the ad image loads, and stays if the load fails.
                Glide.with(activity).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getAdimgurl()).into(viewHolderFour.getAdvImage(viewHolderFour));
                viewHolderFour.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the ad fields into a fresh AdvBean; the numeric ids are turned
                        // into strings by appending "", and MyUtils.goToAdv then decides where to
                        // go from adtype and the target fields.
                        AdvBean advBean = new AdvBean();
                        advBean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                        advBean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                        advBean.setAdgo_name(mList.get(position).getAdgo_name());
                        advBean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                        advBean.setAdgo_title(mList.get(position).getAdgo_title());
                        advBean.setAdgo_type(mList.get(position).getAdgo_type());
                        advBean.setAdgo_url(mList.get(position).getAdgo_url());
                        advBean.setAdtype(mList.get(position).getAdtype());
                        MyUtils.goToAdv(advBean, activity);
                    }
                });
                break;
          case TYPE_FIVE:
                // Horizontal video row that plays inline inside rl_video using the shared player.
                final ViewHolderFive viewHolderFive = (ViewHolderFive) holder;
                setTextView(position, viewHolderFive.getContentText(viewHolderFive), mList.get(position).getInform_from());
                // The video box is sized in code: width is screen minus 30dp, height is (screen
                // minus 28dp) / 16 * 9 in integer steps. Example at density 3 on a 1080px screen:
                // width 990, height 996 / 16 = 62, times 9 = 558.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderFive.getVideoLayout(viewHolderFive).getLayoutParams();
                layoutParams.width = SystemUtil.getScreenWidthPx(activity) - SystemUtil.dp2px(30);
                layoutParams.height = (SystemUtil.getScreenWidthPx(activity) - SystemUtil.dp2px(28)) / 16 * 9;
                viewHolderFive.getVideoLayout(viewHolderFive).setLayoutParams(layoutParams);
                // The status overlay in this layout is hidden on every bind.
                viewHolderFive.getStatusLayout(viewHolderFive).setVisibility(View.GONE);
                viewHolderFive.getNameText(viewHolderFive).setText(mList.get(position).getMedia_name());
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderFive.getDianzanText(viewHolderFive).setText("");
                } else {
                    viewHolderFive.getDianzanText(viewHolderFive).setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    viewHolderFive.getMessageIcon(viewHolderFive).setImageResource(R.mipmap.comment);
                    viewHolderFive.getCommentText(viewHolderFive).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderFive.getMessageIcon(viewHolderFive).setImageResource(R.mipmap.info_icon);
                    viewHolderFive.getCommentText(viewHolderFive).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderFive.getCommentText(viewHolderFive).setText("");
                } else {
                    viewHolderFive.getCommentText(viewHolderFive).setText(mList.get(position).getReply_count() + "");
                }
                // Cover and avatar are reloaded each bind; the cover stays visible until the
                // player is added on top of it.
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderFive.getHeadIcon(viewHolderFive));
                Glide.with(activity).asBitmap().load(mList.get(position).getImageurl()).into(viewHolderFive.getCoverIcon(viewHolderFive));
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderFive.getDianzanIcon(viewHolderFive).setImageResource(R.mipmap.unzan);
                    viewHolderFive.getDianzanText(viewHolderFive).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderFive.getDianzanIcon(viewHolderFive).setImageResource(R.mipmap.zan);
                    viewHolderFive.getDianzanText(viewHolderFive).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).getIsmdfollow() == 0) {
                    viewHolderFive.getFocusText(viewHolderFive).setText("关注");
                    viewHolderFive.getFocusText(viewHolderFive).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderFive.getFocusText(viewHolderFive).setBackgroundResource(R.drawable.login_shape);
                } else {
                    viewHolderFive.getFocusText(viewHolderFive).setText("已关注");
                    viewHolderFive.getFocusText(viewHolderFive).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderFive.getFocusText(viewHolderFive).setBackgroundResource(R.drawable.follow_bc);
                }
                // Moves the shared player into this row and starts this item. The order matters:
                // it is taken out of its old parent first, since Android will not add a view that
                // already has a parent, and recordVideoTime runs before playPosition is replaced,
                // so the time is reported for the previous item.
                viewHolderFive.getVideoLayout(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a player there is nothing to attach, so the tap does nothing.
                        if (null == videoView) {
                            return;
                        }
                        // Stops the current playback, shows this item's cover and rewinds before
                        // the new source is set.
                        videoView.onStop();
                        videoView.setCoverUrl(mList.get(position).getImageurl(), activity);
                        videoView.seekTo(0);
                        // Creates the inner player view if it does not exist yet, so the calls
                        // that follow have one to work on.
                        if (null == videoView.getPlayerView()) {
                            videoView.initVideoView();
                        }
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if (null != parent) {
                            parent.removeView(videoView);
                            // Reports time only when the player was inside a row, meaning a detach
                            // from a previous row; the first placement sends nothing.
                            recordVideoTime();
                        }
                        alivid = mList.get(position).getAlivod_vid();
                        playPosition = position;
                        viewHolderFive.getVideoLayout(viewHolderFive).addView(videoView);
                        // Playback starts only after getVideoData receives credentials; until then
                        // the player sits in the row without a source.
                        getVideoData(mList.get(position).getAlivod_vid(), videoView);
                        // In small mode the button opens the horizontal list screen at this row
                        // and sets toHor to 1; in any other mode it forces portrait, leaves full
                        // screen, tells listeners which row to return to through
                        // HeadLinePlayEvent, sets toHor to 2 and finishes the current activity.
                        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                            @Override
                            public void onButtonClick(int state) {
                                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                    toHor = 1;
                                    Router.newIntent(activity).putInt("VIEWSTYLE", 1).putInt("VIDEOPOSITION", position).to(VideoListHorActivity.class).launch();
                                } else {
                                    toHor = 2;
                                    // App.getInstance().currentActivity() is the top activity at
                                    // tap time, which may not be this adapter's activity once the
                                    // horizontal screen is open.
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    HeadLinePlayEvent event = new HeadLinePlayEvent();
                                    event.setPlayItem(position);
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                        // On completion the play button state is reset; if the player is in full
                        // screen it runs the same return-to-portrait steps as the button,
                        // including finishing the current activity and posting the row index.
                        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                videoView.setPlayStatus();
                                if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    HeadLinePlayEvent event = new HeadLinePlayEvent();
                                    event.setPlayItem(position);
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                    }
                });

                // Follow, detail, comment, like, share and author taps behave as in the other
                // content rows.
                viewHolderFive.getFocusText(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                viewHolderFive.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like the vertical video row, the detail screen gets the video id under
                        // "Alivod_vid" together with HEADID.
                        Router.newIntent(activity).putString("Alivod_vid", mList.get(position).getAlivod_vid()).putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderFive.getCommentLayout(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reply_count must be numeric here as well; it picks TYPE "2" with replies
                        // or "1" without.
                        Router.newIntent(activity).putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1").putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderFive.getDianzanLayout(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                viewHolderFive.getShareLayout(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // The author tap takes the shared player out of its row before leaving, so inline
                // playback does not go on in a row the user has left.
                viewHolderFive.getHeadIcon(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderFive.getNameText(viewHolderFive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != videoView) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (null != parent) {
                                parent.removeView(videoView);
                            }
                        }
                        Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2").to(HomePageAvtivity.class).launch();
                    }
                });
                break;
        }
    }

    /**
     * 获取视频播放凭证
     */
    private void getVideoData(String videoId, final AliyunVodPlayerView aliyunVodPlayerView) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", videoId);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, activity) {
            @Override
            public void onResponse() {
                if (null != data) {
                    // The timer starts when credentials arrive, not when frames first show, so the
                    // reported stay time includes player start-up.
                    startVideoTime = System.currentTimeMillis();//点击播放视频
                    startVideo(data, videoId, aliyunVodPlayerView);
                }
            }
        });
    }

    /**
     * 开始播放
     *
     * @param bean                信息对象
     * @param videoId             视频ID
     * @param aliyunVodPlayerView 视频播放器
     */
    private void startVideo(VideoAuthBean bean, String videoId, AliyunVodPlayerView aliyunVodPlayerView) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(bean.getRegion());
        vidAuth.setPlayAuth(bean.getPlayAuth());
        vidAuth.setVid(videoId);
        aliyunVodPlayerView.setButtonVisible(true);
        aliyunVodPlayerView.setTitleBarCanShow(false);
        aliyunVodPlayerView.setAutoPlay(true);
        aliyunVodPlayerView.setCirclePlay(true);
        aliyunVodPlayerView.setAuthInfo(vidAuth);
    }

    /**
     * 内容赋值
     */
    private void setTextView(int position, TextView textView, String source) {
        if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
            if (position == 0) {
                String content = "";
                // An empty or null source, or one containing the marker, is left out entirely,
                // including its brackets.
                if (!TextUtils.isEmpty(source) && !source.contains("示例")) {
                    content = "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails() + "(来源：" + source + ")";
                } else {
                    content = "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails();
                }
                PatternUtils.changeContent(activity, content, textView);
            } else {
                if (!TextUtils.isEmpty(source) && !source.contains("示例")) {
                    PatternUtils.changeTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails() + "(来源：" + source + ")", textView);
                } else {
                    PatternUtils.changeTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), textView);
                }
            }
        } else {
            // Without a title, only the details and the optional source are shown, with the same
            // row-0 split between the two PatternUtils methods.
            if (position == 0) {
                if (!TextUtils.isEmpty(source) && !source.contains("示例")) {
                    PatternUtils.changeContent(activity, mList.get(position).getDetails() + "(来源：" + source + ")", textView);
                } else {
                    PatternUtils.changeContent(activity, mList.get(position).getDetails(), textView);
                }
            } else {
                if (!TextUtils.isEmpty(source) && !source.contains("示例")) {
                    PatternUtils.changeTopicContent(activity, mList.get(position).getDetails() + "(来源：" + source + ")", textView);
                } else {
                    PatternUtils.changeTopicContent(activity, mList.get(position).getDetails(), textView);
                }
            }
        }
    }

    /**
     * Holds the views of an image-and-text row, looked up once when the row is inflated. Each
     * getter takes a holder and returns that holder's view; callers always pass the holder itself.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_content;
        private RecyclerView recycler;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_close;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private ImageView iv_message;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            recycler = itemView.findViewById(R.id.recycler);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        private TextView getFocusText(ViewHolderOne holderOne) {
            return holderOne.tv_focus;
        }

        private ImageView getDianzanIcon(ViewHolderOne holderOne) {
            return holderOne.iv_dianzan;
        }

        private TextView getContentText(ViewHolderOne holderOne) {
            return holderOne.tv_content;
        }

        private TextView getNameText(ViewHolderOne holderOne) {
            return holderOne.tv_name;
        }

        private ImageView getHeadIcon(ViewHolderOne holderOne) {
            return holderOne.iv_head;
        }

        private ImageView getMessageIcon(ViewHolderOne holderOne) {
            return holderOne.iv_message;
        }

        private TextView getCommentText(ViewHolderOne holderOne) {
            return holderOne.tv_comment;
        }

        private RecyclerView getRecycler(ViewHolderOne holderOne) {
            return holderOne.recycler;
        }

        private TextView getDianzanText(ViewHolderOne holderOne) {
            return holderOne.tv_dianzan;
        }

        private LinearLayout getCommentLayout(ViewHolderOne holderOne) {
            return holderOne.ll_comment;
        }

        private LinearLayout getDianzanLayout(ViewHolderOne holderOne) {
            return holderOne.ll_dianzan;
        }

        private LinearLayout getShareLayout(ViewHolderOne holderOne) {
            return holderOne.ll_share;
        }


    }

    /**
     * Holds the views of a single-picture row; the avatar here is a CircleImageView, and iv_photo
     * is the large picture.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_content;
        private ImageView iv_photo;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_close;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private ImageView iv_message;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        private TextView getContentText(ViewHolderTwo holderTwo) {
            return holderTwo.tv_content;
        }

        private CircleImageView getHeadIcon(ViewHolderTwo holderTwo) {
            return holderTwo.iv_head;
        }

        private TextView getNameText(ViewHolderTwo holderTwo) {
            return holderTwo.tv_name;
        }

        private TextView getFocusText(ViewHolderTwo holderTwo) {
            return holderTwo.tv_focus;
        }

        private ImageView getMessageIcon(ViewHolderTwo holderTwo) {
            return holderTwo.iv_message;
        }

        private TextView getCommentText(ViewHolderTwo holderTwo) {
            return holderTwo.tv_comment;
        }

        private ImageView getPhotoIcon(ViewHolderTwo holderTwo) {
            return holderTwo.iv_photo;
        }

        private LinearLayout getCommentLayout(ViewHolderTwo holderTwo) {
            return holderTwo.ll_comment;
        }

        private LinearLayout getDianzanLayout(ViewHolderTwo holderTwo) {
            return holderTwo.ll_dianzan;
        }

        private LinearLayout getShareLayout(ViewHolderTwo holderTwo) {
            return holderTwo.ll_share;
        }

        private ImageView getDianzanIcon(ViewHolderTwo holderTwo) {
            return holderTwo.iv_dianzan;
        }

        private TextView getDianzanText(ViewHolderTwo holderTwo) {
            return holderTwo.tv_dianzan;
        }

    }

    /**
     * Holds the views of a vertical video row; rl_video is the tap target that opens the portrait
     * player and iv_cover shows the cover.
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {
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
        private ImageView iv_message;

        public ViewHolderThree(@NonNull View itemView) {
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
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        private TextView getContentText(ViewHolderThree holderThree) {
            return holderThree.tv_content;
        }

        private TextView getNameText(ViewHolderThree holderThree) {
            return holderThree.tv_name;
        }

        private ImageView getMessageIcon(ViewHolderThree holderThree) {
            return holderThree.iv_message;
        }

        private TextView getCommentText(ViewHolderThree holderThree) {
            return holderThree.tv_comment;
        }

        private ImageView getHeadIcon(ViewHolderThree holderThree) {
            return holderThree.iv_head;
        }

        private ImageView getCoverIcon(ViewHolderThree holderThree) {
            return holderThree.iv_cover;
        }

        private RelativeLayout getVideoLayout(ViewHolderThree holderThree) {
            return holderThree.rl_video;
        }

        private LinearLayout getCommentLayout(ViewHolderThree holderThree) {
            return holderThree.ll_comment;
        }

        private LinearLayout getDianzanLayout(ViewHolderThree holderThree) {
            return holderThree.ll_dianzan;
        }

        private LinearLayout getShareLayout(ViewHolderThree holderThree) {
            return holderThree.ll_share;
        }

        private TextView getFocusText(ViewHolderThree holderThree) {
            return holderThree.tv_focus;
        }

        private ImageView getDianzanIcon(ViewHolderThree holderThree) {
            return holderThree.iv_dianzan;
        }

        private TextView getDianzanText(ViewHolderThree holderThree) {
            return holderThree.tv_dianzan;
        }

    }

    /**
     * Holds the three views an ad row fills: title, advertiser name and the rounded ad image.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RoundImageView round_adv;
        private TextView tv_adv_name;
        private View view_line;

        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
            view_line = itemView.findViewById(R.id.view_line);
        }

        private TextView getTitleText(ViewHolderFour holderFour) {
            return holderFour.tv_title;
        }

        private TextView getAdvNameText(ViewHolderFour holderFour) {
            return holderFour.tv_adv_name;
        }

        private RoundImageView getAdvImage(ViewHolderFour holderFour) {
            return holderFour.round_adv;
        }

    }

    /**
     * Holds the views of a horizontal video row; rl_video receives the shared player when tapped
     * and rl_status is hidden on bind.
     */
    public class ViewHolderFive extends RecyclerView.ViewHolder {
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

        public ViewHolderFive(@NonNull View itemView) {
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

        private ImageView getDianzanIcon(ViewHolderFive holderFive) {
            return holderFive.iv_dianzan;
        }

        private TextView getDianzanText(ViewHolderFive holderFive) {
            return holderFive.tv_dianzan;
        }

        private TextView getContentText(ViewHolderFive holderFive) {
            return holderFive.tv_content;
        }

        private RelativeLayout getVideoLayout(ViewHolderFive holderFive) {
            return holderFive.rl_video;
        }

        private RelativeLayout getStatusLayout(ViewHolderFive holderFive) {
            return holderFive.rl_status;
        }

        private TextView getNameText(ViewHolderFive holderFive) {
            return holderFive.tv_name;
        }

        private ImageView getMessageIcon(ViewHolderFive holderFive) {
            return holderFive.iv_message;
        }

        private TextView getCommentText(ViewHolderFive holderFive) {
            return holderFive.tv_comment;
        }

        private ImageView getHeadIcon(ViewHolderFive holderFive) {
            return holderFive.iv_head;
        }

        private ImageView getCoverIcon(ViewHolderFive holderFive) {
            return holderFive.iv_cover;
        }

        private LinearLayout getCommentLayout(ViewHolderFive holderFive) {
            return holderFive.ll_comment;
        }

        private LinearLayout getDianzanLayout(ViewHolderFive holderFive) {
            return holderFive.ll_dianzan;
        }

        private LinearLayout getShareLayout(ViewHolderFive holderFive) {
            return holderFive.ll_share;
        }

        private TextView getFocusText(ViewHolderFive holderFive) {
            return holderFive.tv_focus;
        }

    }

    /**
     * 点赞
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
                // The toast is skipped when the server sends no message.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }

                RecommentEvent eventPraise = new RecommentEvent();
                eventPraise.setType(2);
                eventPraise.setIsPraise(mList.get(position).getIspraise());
                eventPraise.setMediaid(id);
                eventPraise.setIsForm(2);
                EventBus.getDefault().post(eventPraise);
                // The local flip follows the stored state, not the server reply, so the row shows
                // the opposite of what it showed before the tap.
                if (mList.get(position).getIspraise() == 0) {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                } else {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                }

                // The "praise" payload makes the payload overload redraw only this row's like
                // widgets, not rebind the whole row.
                notifyItemChanged(position, "praise");

            }
        });

    }

    /**
     * 关注
     */
    private void hasFocus(String mediaid, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, activity) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                RecommentEvent event = new RecommentEvent();
                event.setType(1);
                event.setIsFollow(mList.get(position).getIsmdfollow());
                event.setMediaid(mediaid);
                event.setIsForm(2);
                EventBus.getDefault().post(event);
                // The old state is read once before the loop. The loop also rewrites the item at
                // position, and reading it per row would flip later matches the other way.
                int isFollow = mList.get(position).getIsmdfollow();
                for (int i = 0; i < mList.size(); i++) {
                    if (mediaid.equals(mList.get(i).getMedia_id())) {
                        if (isFollow == 1) {
                            mList.get(i).setIsmdfollow(0);
                        } else {
                            mList.get(i).setIsmdfollow(1);
                        }
                    }
                    // Every index is notified with the "focus" payload, matching or not, so each
                    // visible row redraws its follow button from the list.
                    notifyItemChanged(i, "focus");
                }

            }
        });
    }

    /**
     * 上报视频播放时长
     */
    private void recordVideoTime() {
        if (startVideoTime != 0) {
            long endTime = System.currentTimeMillis();//播放视频结束
            long time = (endTime - startVideoTime) / 1000;
            Log.i("EXAMPLELOG停留时长", time + "");
            //保存播放记录
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "3");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", mList.get(playPosition).getId());
            map.put("stay_time", time + "");//停留时间
            map.put("action", "3");
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
                @Override
                public void onResponse() {

                }
            });
        }
    }

    /**
     * 分享
     */
    private void showShareDialog(int position) {
        MyUtils.showShare(activity, rlRoot, mList.get(position).getShare_title(), mList.get(position).getShare_url(), mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(), "3");
    }
}
