/*
 * Renders a mixed feed of content items from a list of ListBean in a RecyclerView. Each row gets
 * one of nine layouts, chosen from the item's ltype and style fields. getItemViewType picks the
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the views and
 * wires clicks that open detail, report, share or follow screens through Router and MyUtils.
 * Praise requests change the list entry in place and then trigger a payload rebind, which only
 * refreshes the praise icon and count. A single AliyunVodPlayerView is moved between
 * horizontal-video rows, and the adapter records which row holds it, when timing started and the
 * last screen-mode action taken.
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
import android.widget.FrameLayout;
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
import com.mirario.news.entity.ImageBean;
import com.mirario.news.entity.ListBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.FollowEvent;
import com.mirario.news.event.HomePagePlayEvent;
import com.mirario.news.event.PraiseEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.ui.VideoPlayActivity;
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

import retrofit2.Call;

/**
 * Rows are bound by index into mList, which is the caller's own list object. Every handler
 * re-reads mList.get(position) when it runs, so it sees the entry's current field values. The
 * index it uses is the one captured at the last bind of that row.
 */
public class AllContentAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and both
     * onBindViewHolder overloads. TYPE_EIGHT is paired with ViewHolderThirteen, not with a holder
     * named after eight.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_FOUR = 3;
    public static final int TYPE_FIVE = 4;
    public static final int TYPE_SIX = 5;
    public static final int TYPE_SEVEN = 6;
    public static final int TYPE_EIGHT = 7;
    public static final int TYPE_NINE = 8;
    /**
     * Built once from the activity in the constructor and reused for every inflate in
     * onCreateViewHolder.
     */
    private LayoutInflater mLayoutInflater;
    private List<ListBean> mList;
    private Activity context;
    /**
     * The avatar URL and user name are the same for every row. Each header shows these values
     * rather than anything taken from the item.
     */
    private String avater;
    private String userName;
    /**
     * When true, the ask area of TYPE_FOUR rows is hidden; when false, it is shown.
     */
    private boolean isMine;
    /**
     * Starts at 0. It is set to 1 when the small-mode player button opens the horizontal list
     * screen, and to 2 when full screen is left by the button or by completion. getTag exposes it
     * and setToHor lets the host reset it.
     */
    private int toHor = 0;
    /**
     * The row index that last received the shared player. It stays 0 until the first horizontal
     * video is tapped.
     */
    private int playPosition;
    /**
     * Passed to MyUtils as the anchor for the share popup and the follow/report popup.
     */
    private View rootView;
    /**
     * Epoch milliseconds when play auth last arrived for the shared player. A value of 0 means no
     * timing has started, and recordVideoTime is skipped while it is 0.
     */
    private long startVideoTime = 0;
    /**
     * The one player view shared by all horizontal-video rows. It may be null, in which case the
     * video taps in TYPE_EIGHT rows do nothing, and the TYPE_THREE and TYPE_EIGHT detach steps are
     * skipped.
     */
    private AliyunVodPlayerView videoView;
    /**
     * The follow state shown in the more-popup and used by follow to decide which way to toggle.
     * This class does not change it after a follow request; the host updates it through setFollow.
     */
    private int isFollow;
    /**
     * Sent as mediaid by follow. It is the same for every row, so following from any row's
     * more-popup targets this one id.
     */
    private String mediaId;
    /**
     * The id of the item last moved into the shared player. recordVideoTime sends it as
     * content_id, so it must still hold the previous video's id when timing is reported.
     */
    private String preVideoId = "";
    private String alivid;

    /**
     * Stores the references as given, so the adapter and the caller share the same list object.
     * startVideoTime begins at 0, so no stay time is reported before a video has really been
     * started.
     */
    public AllContentAdapter(Activity context, List<ListBean> list, View rootView, String userName,
                             String avater, boolean isMine, AliyunVodPlayerView videoView, int isFollow, String mediaId) {
        this.context = context;
        mList = list;
        this.rootView = rootView;
        this.avater = avater;
        this.userName = userName;
        this.isMine = isMine;
        this.videoView = videoView;
        this.isFollow = isFollow;
        this.mediaId = mediaId;
        mLayoutInflater = LayoutInflater.from(context);
        startVideoTime = 0;
    }

    /**
     * TYPE_ONE and TYPE_TWO inflate the same layout, as do TYPE_FOUR and TYPE_FIVE. The pairs
     * differ only in which holder looks up the views and how onBindViewHolder fills them.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_home_all_essay_item, parent, false));
            case TYPE_TWO:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_home_all_essay_item, parent, false));
            case TYPE_THREE:
                return new ViewHolderThree(mLayoutInflater.inflate(R.layout.layout_homepage_mic_video, parent, false));
            case TYPE_FOUR:
                return new ViewHolderFour(mLayoutInflater.inflate(R.layout.layout_home_mic_wenda, parent, false));
            case TYPE_FIVE:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_home_mic_wenda, parent, false));
            case TYPE_SIX:
                return new ViewHolderSix(mLayoutInflater.inflate(R.layout.layout_home_mic_long_photo, parent, false));
            case TYPE_SEVEN:
                return new ViewHolderSeven(mLayoutInflater.inflate(R.layout.layout_home_mic_photo, parent, false));
            case TYPE_EIGHT:
                return new ViewHolderThirteen(mLayoutInflater.inflate(R.layout.layout_homepage_hor_video, parent, false));
            case TYPE_NINE:
                return new ViewHolderNine(mLayoutInflater.inflate(R.layout.layout_homepage_data, parent, false));
            default:
                break;
        }
        return null;
    }

    /**
     * Each field is compared as "" + value, so it works whether the getter returns a number or a
     * String, and a null becomes "null", which matches no branch. Worked cases: ltype 3 with style
     * 4 gives TYPE_SIX; ltype 3 with style 7 falls to TYPE_THREE; ltype 8 gives TYPE_FOUR; ltype 5
     * or null reaches the final return and gives TYPE_ONE.
     */
    @Override
    public int getItemViewType(int position) {
        if ("1".equals("" + mList.get(position).getLtype())) {
            return TYPE_ONE;
        } else if ("2".equals("" + mList.get(position).getLtype())) {
            return TYPE_TWO;
        } else if ("3".equals("" + mList.get(position).getLtype())) {
            //实时短视频 样式
            if ("0".equals("" + mList.get(position).getStyle()) || "1".equals("" + mList.get(position).getStyle()) ||
                    "2".equals("" + mList.get(position).getStyle()) || "3".equals("" + mList.get(position).getStyle())) {
                return TYPE_SEVEN;
            } else if ("4".equals("" + mList.get(position).getStyle())) {
                return TYPE_SIX;
            } else if ("5".equals("" + mList.get(position).getStyle())) {
                return TYPE_THREE;
            } else if ("6".equals("" + mList.get(position).getStyle())) {
                return TYPE_EIGHT;
            } else {
                return TYPE_THREE;
            }
        } else if ("4".equals("" + mList.get(position).getLtype())) {
            return TYPE_NINE;
        } else if ("8".equals("" + mList.get(position).getLtype())) {
            return TYPE_FOUR;
        } else if ("9".equals("" + mList.get(position).getLtype())) {
            return TYPE_FIVE;
        }

        return TYPE_ONE;
    }

    /**
     * Lets the host find the row that currently holds the shared player, for example to scroll
     * back to it or to resume it.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Returns 0 until the first play auth response. After that it keeps the time of the latest
     * response, because nothing here resets it.
     */
    public long getStartTime() {
        return startVideoTime;
    }

    /**
     * Returns toHor, the marker set by the player button and completion handlers; 0 means neither
     * has fired since construction or since the last setToHor.
     */
    public int getTag() {
        return toHor;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * This is the partial rebind path. With no payloads it falls back to the full bind below.
     * Otherwise only the first payload is read and cast to String; the only payload this class
     * sends is "praise", from hasPraise. TYPE_ONE, TYPE_TWO and TYPE_FOUR rows have no praise
     * views and reach the default case, so nothing is redrawn for them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = getItemViewType(position);
            String payload = (String) payloads.get(0);
            switch (type) {
                case TYPE_THREE:
                    ViewHolderThree threeHolder = (ViewHolderThree) holder;
                    changeData(payload, threeHolder.iv_dianzan, threeHolder.tv_dianzan, position);
                    break;
                case TYPE_SEVEN:
                    ViewHolderSeven holderSeven = (ViewHolderSeven) holder;
                    changeData(payload, holderSeven.iv_dianzan, holderSeven.tv_dianzan, position);
                    break;
                case TYPE_SIX:
                    ViewHolderSix holderSix = (ViewHolderSix) holder;
                    changeData(payload, holderSix.iv_dianzan, holderSix.tv_dianzan, position);
                    break;
                case TYPE_EIGHT:
                    ViewHolderThirteen holderThirteen = (ViewHolderThirteen) holder;
                    changeData(payload, holderThirteen.iv_dianzan, holderThirteen.tv_dianzan, position);
                    break;
                case TYPE_FIVE:
                    ViewHolderFive holderFive = (ViewHolderFive) holder;
                    changeData(payload, holderFive.iv_dianzan, holderFive.tv_dianzan, position);
                    break;
                case TYPE_NINE:
                    ViewHolderNine nine = (ViewHolderNine) holder;
                    changeData(payload, nine.iv_dianzan, nine.tv_dianzan, position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Redraws only the praise icon, its text color and the count, taken from the current list
     * entry; the payload value itself is not read. Example: ispraise 1 with praise_count "12"
     * shows the filled icon in the theme color with "12", while a count of "0" shows blank text
     * instead of a zero.
     */
    @SuppressLint("SetTextI18n")
    private void changeData(String payload, ImageView iv_dianzan, TextView tv_dianzan, int position) {
        if (mList.get(position).getIspraise() == 0) {
            iv_dianzan.setImageResource(R.mipmap.unzan);
            tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
        } else {
            iv_dianzan.setImageResource(R.mipmap.zan);
            tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
        }
        if ("0".equals(mList.get(position).getPraise_count())) {
            tv_dianzan.setText("");
        } else {
            tv_dianzan.setText(mList.get(position).getPraise_count() + "");
        }
    }

    /**
     * This is the full bind. Each row type sets every view it uses both ways, for example visible
     * versus gone and filled versus empty icon, because holders are reused and would otherwise
     * keep the previous item's state. Click listeners are replaced on every bind, so they always
     * point at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ONE:
                ViewHolderOne holderOne = (ViewHolderOne) holder;
                holderOne.title.setText(mList.get(position).getTitle());
                // An article with no image URL hides the whole photo frame. The else branch makes
                // the frame visible again, in case this recycled holder hid it for an earlier
                // item.
                if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                    holderOne.fl_photo.setVisibility(View.GONE);
                } else {
                    holderOne.fl_photo.setVisibility(View.VISIBLE);
                    Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderOne.iv_photo);
                }
                Glide.with(context).asBitmap().load(avater).into(holderOne.head_avter);
                holderOne.tv_homepage_name.setText(userName);
                holderOne.tv_homepage_time.setText(mList.get(position).getPublish());
                holderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("ASSOYID", mList.get(position).getId()).to(AssoyDetailActivity.class).launch();
                    }
                });
                holderOne.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "1");
                    }
                });
                break;
            case TYPE_FOUR:
                ViewHolderFour holderFour = (ViewHolderFour) holder;
                holderFour.tv_title.setText(mList.get(position).getTitle());
                Glide.with(context).asBitmap().load(avater).into(holderFour.head_avter);
                holderFour.tv_homepage_name.setText(userName);
                holderFour.tv_homepage_time.setText(mList.get(position).getPublish());
                holderFour.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("QAID", mList.get(position).getId()).to(QADetailActivity.class).launch();
                    }
                });
                // Hiding the ask area on the viewer's own feed leaves only the title, header and
                // item click.
                if (isMine) {
                    holderFour.rl_ask.setVisibility(View.GONE);
                } else {
                    holderFour.rl_ask.setVisibility(View.VISIBLE);
                }
                // Opens the answer editor with the question id and title. TYPE is sent as an int
                // here, while other screens receive TYPE as a String.
                holderFour.rl_write.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("WENDAID", mList.get(position).getId())
                                .putString("WENDATITLE", mList.get(position).getTitle()).putInt("TYPE", 2).to(ReleaseWendaActivity.class).launch();
                    }
                });
                holderFour.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "8");
                    }
                });
                break;
            // Both layouts come from the same file, so this forces the answer text and bottom bar
            // on and the ask bar off, giving the opposite arrangement of TYPE_FOUR.
            case TYPE_FIVE:
                //问答回答
                ViewHolderFive holderFive = (ViewHolderFive) holder;
                Glide.with(context).asBitmap().load(avater).into(holderFive.head_avter);
                holderFive.tv_homepage_name.setText(userName);
                holderFive.tv_homepage_time.setText(mList.get(position).getPublish());
                holderFive.tv_title.setText(mList.get(position).getTitle());
                holderFive.tv_ask_detail.setVisibility(View.VISIBLE);
                holderFive.rl_bottom.setVisibility(View.VISIBLE);
                holderFive.rl_ask.setVisibility(View.GONE);
                holderFive.tv_ask_detail.setText(mList.get(position).getReply_detail());
                // A count of "0" shows blank text, and any other string is shown as it is. The
                // same rule is repeated for every praise and reply counter below.
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderFive.tv_dianzan.setText("");
                } else {
                    holderFive.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderFive.tv_comment.setText("");
                } else {
                    holderFive.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderFive.iv_dianzan.setImageResource(R.mipmap.unzan);
                    holderFive.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderFive.iv_dianzan.setImageResource(R.mipmap.zan);
                    holderFive.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                holderFive.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position, "8");
                    }
                });
                holderFive.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("QAID", mList.get(position).getId()).to(QADetailActivity.class).launch();
                    }
                });
                holderFive.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("TYPE", "1")
                                .putString("WENDAID", mList.get(position).getId()).putString("REPLYID", mList.get(position).getReply_id())
                                .to(AskDetailActivity.class).launch();
                    }
                });
                holderFive.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "2" matches neither "1" nor "3" in hasPraise, so it takes the
                        // reply-praise branch and the request is keyed by reply_id instead of the
                        // item id.
                        hasPraise(mList.get(position).getReply_id(), position, "2");
                    }
                });
                holderFive.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "9");
                    }
                });
                break;
            case TYPE_SIX:
                ViewHolderSix holderSix = (ViewHolderSix) holder;
                // A non-empty title is put in front of the details inside 【】, and PatternUtils
                // then renders the combined text into the TextView. With an empty title, only the
                // details are rendered.
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(context, mList.get(position).getDetails(), holderSix.tv_content);
                } else {
                    PatternUtils.changeTopicContent(context, "【" + mList.get(position).getTitle() + "】"
                            + mList.get(position).getDetails(), holderSix.tv_content);
                }
                holderSix.tv_homepage_time.setText(mList.get(position).getPublish());
                Glide.with(context).asBitmap().load(avater).into(holderSix.head_avter);
                holderSix.tv_homepage_name.setText(userName);
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderSix.tv_dianzan.setText("");
                } else {
                    holderSix.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                // An istechn value of "0" shows the normal comment icon, and any other value,
                // including null, shows the info icon.
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderSix.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    holderSix.iv_message.setImageResource(R.mipmap.info_icon);
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderSix.tv_comment.setText("");
                } else {
                    holderSix.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderSix.iv_dianzan.setImageResource(R.mipmap.unzan);
                    holderSix.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderSix.iv_dianzan.setImageResource(R.mipmap.zan);
                    holderSix.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // Blanks the image and cancels the previous Glide request held in photoTarget
                // before starting a new one. Without this, a recycled holder could receive a late
                // bitmap meant for the item it showed before. The new target is kept so the next
                // bind can cancel it in turn.
                holderSix.iv_photo.setImageBitmap(null);
                Glide.with(context).clear(holderSix.photoTarget);
                // Only the first entry of ttimages is loaded, so this layout expects the list to
                // be non-null and non-empty.
                holderSix.photoTarget = Glide.with(context).asBitmap().load(mList.get(position).getTtimages().get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holderSix.iv_photo.setImageBitmap(resource);
                    }
                });
                // Opens the long-photo viewer with the full image list, mode "long" and start
                // index 0; the image tap opens that viewer instead of the detail screen opened by
                // the row tap.
                holderSix.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendListBean bean = new RecommendListBean();
                        bean.setTtimages(mList.get(position).getTtimages());
                        Router.newIntent(context).putSerializable("RECOMMEND", bean)
                                .putString("TYPE", "long").putInt("INDEX", 0).to(LongPhotoActivity.class).launch();
                    }
                });
                holderSix.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderSix.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("TYPE", "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderSix.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position, "1");
                    }
                });
                holderSix.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position, "3");
                    }
                });
                holderSix.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "3");
                    }
                });
                break;
            case TYPE_SEVEN:
                //短视频-图文
                ViewHolderSeven holderSeven = (ViewHolderSeven) holder;
                Glide.with(context).asBitmap().load(avater).into(holderSeven.head_avter);
                holderSeven.tv_homepage_name.setText(userName);
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(context, mList.get(position).getDetails(), holderSeven.tv_content);
                } else {
                    PatternUtils.changeTopicContent(context, "【" + mList.get(position).getTitle() + "】"
                            + mList.get(position).getDetails(), holderSeven.tv_content);
                }
                holderSeven.tv_homepage_time.setText(mList.get(position).getPublish());
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderSeven.tv_dianzan.setText("");
                } else {
                    holderSeven.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderSeven.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    holderSeven.iv_message.setImageResource(R.mipmap.info_icon);
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderSeven.tv_comment.setText("");
                } else {
                    holderSeven.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderSeven.iv_dianzan.setImageResource(R.mipmap.unzan);
                    holderSeven.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderSeven.iv_dianzan.setImageResource(R.mipmap.zan);
                    holderSeven.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // A decoration is added only when the grid has none. A recycled holder already
                // carries one, and adding another on each bind would stack the spacing.
                if (holderSeven.recycler.getItemDecorationCount() == 0) {
                    holderSeven.recycler.addItemDecoration(new SpaceItemDecoration(8));
                }
                GridLayoutManager manager;
                // One or four images use two columns, so four show as a 2×2 block. Every other
                // count, and a null list, uses three columns. Example: 5 images give a 3-column
                // grid with rows of 3 and 2.
                if (mList.get(position).getTtimages() != null
                        && (mList.get(position).getTtimages().size() == 4 || mList.get(position).getTtimages().size() == 1)) {
                    manager = new GridLayoutManager(context, 2);
                } else {
                    manager = new GridLayoutManager(context, 3);
                }
                holderSeven.recycler.setLayoutManager(manager);
                // When ttimagesafter has entries, the grid is built from those ImageBean objects
                // and can show a GIF marker where isgif is "1". Otherwise it falls back to the
                // plain URL strings in ttimages.
                if (mList.get(position).getTtimagesafter() != null && mList.get(position).getTtimagesafter().size() > 0) {
                    BaseRecyclerAdapter<ImageBean> adapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(), R.layout.layout_photo_item) {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, ImageBean model, int position) {
                            if ("1".equals(model.getIsgif())) {
                                holder.setVisible(R.id.rl_gif, true);
                            } else {
                                holder.setVisible(R.id.rl_gif, false);
                            }
                            holder.setImageUrl(R.id.round_iv, AllContentAdapter.this.context, model.getImgurl());
                        }
                    };
                    holderSeven.recycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            // The banner always receives ttimages, even when the grid was built
                            // from ttimagesafter, and pos is used as the start index into that
                            // list.
                            RecommendListBean bean = new RecommendListBean();
                            bean.setTtimages(mList.get(position).getTtimages());
                            Router.newIntent(context).putSerializable("RECOMMEND", bean).putInt("INDEX", pos).to(ImageBannerActivity.class).launch();
                        }
                    });
                } else {
                    BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                            holder.setImageUrl(R.id.round_iv, AllContentAdapter.this.context, model);
                        }
                    };
                    holderSeven.recycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            RecommendListBean bean = new RecommendListBean();
                            bean.setTtimages(mList.get(position).getTtimages());
                            Router.newIntent(context).putSerializable("RECOMMEND", bean).putInt("INDEX", pos).to(ImageBannerActivity.class).launch();
                        }
                    });
                }
                holderSeven.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position, "3");
                    }
                });
                holderSeven.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderSeven.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("TYPE", "1").putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderSeven.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position, "1");
                    }
                });
                holderSeven.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "3");
                    }
                });
                break;
            case TYPE_THREE:
                //短视频
                ViewHolderThree holderThree = (ViewHolderThree) holder;
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderThree.iv_cover);
                holderThree.tv_homepage_time.setText(mList.get(position).getPublish());
                Glide.with(context).asBitmap().load(avater).into(holderThree.head_avter);
                holderThree.tv_homepage_name.setText(userName);
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderThree.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    holderThree.iv_message.setImageResource(R.mipmap.info_icon);
                }
                if (TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(context, mList.get(position).getDetails(), holderThree.tv_content);
                } else {
                    PatternUtils.changeTopicContent(context, "【" + mList.get(position).getTitle() + "】"
                            + mList.get(position).getDetails(), holderThree.tv_content);
                }
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderThree.tv_dianzan.setText("");
                } else {
                    holderThree.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderThree.tv_comment.setText("");
                } else {
                    holderThree.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderThree.iv_dianzan.setImageResource(R.mipmap.unzan);
                    holderThree.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderThree.iv_dianzan.setImageResource(R.mipmap.zan);
                    holderThree.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // Opens the portrait player screen with the item's id, cover and video id. It also
                // detaches the shared player from any row it sits in, so that row no longer holds
                // it while the new screen is in front.
                holderThree.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putInt("VIDEOFORM", 3)
                                .putString("PRODUCTID", mList.get(position).getId())
                                .putString("COVER", mList.get(position).getImageurl())
                                .putString("ALIVOID", mList.get(position).getAlivod_vid()).to(PortraitActivity.class)
                                .launch();
                        if (videoView != null) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (parent != null) {
                                parent.removeView(videoView);
                            }
                        }
                    }
                });
                holderThree.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position, "3");
                    }
                });
                holderThree.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Integer.parseInt requires reply_count to be numeric, and a non-numeric
                        // value throws before navigation. Example: "5" sends TYPE "2" and "0"
                        // sends TYPE "1".
                        Router.newIntent(context).putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1")
                                .putString("HEADID", mList.get(position).getId()).to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderThree.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderThree.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position, "1");
                    }
                });
                holderThree.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "3");
                    }
                });
                break;
            case TYPE_EIGHT:
                //横短视频
                ViewHolderThirteen holderThirteen = (ViewHolderThirteen) holder;
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderThirteen.iv_cover);
                holderThirteen.tv_homepage_time.setText(mList.get(position).getPublish());
                Glide.with(context).asBitmap().load(avater).into(holderThirteen.head_avter);
                holderThirteen.tv_homepage_name.setText(userName);
                // The video box is sized in code to a 16:9 area. Example on a 1080 px wide screen
                // at density 3: the width is 1080 − 90 = 990 px; the height is (1080 − 84) / 16 =
                // 62 with integer division, then × 9 = 558 px. Because of the truncation, the
                // height can be a few pixels short of an exact 16:9 ratio.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holderThirteen.rl_video.getLayoutParams();
                layoutParams.width = SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30.0F);
                layoutParams.height = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(28.0F)) / 16 * 9;
                holderThirteen.rl_video.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(context, "【" + mList.get(position).getTitle() + "】"
                            + mList.get(position).getDetails(), holderThirteen.tv_content);
                } else {
                    PatternUtils.changeTopicContent(context, mList.get(position).getDetails(), holderThirteen.tv_content);
                }
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderThirteen.tv_dianzan.setText("");
                } else {
                    holderThirteen.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderThirteen.iv_message.setImageResource(R.mipmap.comment);
                } else {
                    holderThirteen.iv_message.setImageResource(R.mipmap.info_icon);
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderThirteen.tv_comment.setText("");
                } else {
                    holderThirteen.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderThirteen.iv_dianzan.setImageResource(R.mipmap.unzan);
                    holderThirteen.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderThirteen.iv_dianzan.setImageResource(R.mipmap.zan);
                    holderThirteen.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                holderThirteen.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position, "3");
                    }
                });
                // This moves the shared player into this row and starts this item's video. The
                // player is stopped, given this item's cover and sought to 0 first, and it gets a
                // new internal player view only when it has none.
                holderThirteen.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            videoView.setCoverUrl(mList.get(position).getImageurl(), context);
                            videoView.seekTo(0);
                            if (videoView.getPlayerView() == null) {
                                videoView.initVideoView();
                            }
                            // If the player is still attached to another row, it is detached, and
                            // the previous video's stay time is reported while preVideoId still
                            // holds the old id. It must be reported before preVideoId is
                            // overwritten below. When the player had no parent, for example on the
                            // first tap, nothing is reported.
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (parent != null) {
                                parent.removeView(videoView);
                                //上报上一个视频的停留时长
                                if (startVideoTime != 0) {
                                    recordVideoTime();
                                }
                            }
                            // After attaching the player, the row index and item id are recorded
                            // for getPlayPosition and later stay-time reports. The play auth
                            // request then runs asynchronously; startVideoTime is only set when
                            // its response arrives.
                            alivid = mList.get(position).getAlivod_vid();
                            holderThirteen.rl_video.addView(videoView);
                            playPosition = position;
                            preVideoId = mList.get(position).getId();
                            getVideoData(mList.get(position).getAlivod_vid(), videoView);
                        }
                        // The listeners below reach into videoView, so they are only installed
                        // when a player exists.
                        if (videoView == null) {
                            return;
                        }
                        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                            @Override
                            public void onButtonClick(int buttonIndex) {
                                // In small mode, the button opens the horizontal list screen at
                                // this row and sets toHor to 1. In any other mode it leaves full
                                // screen by forcing the current activity to sensor portrait and
                                // stopping orientation tracking before switching to small mode. It
                                // then posts the row index in a HomePagePlayEvent and finishes the
                                // current activity, with toHor set to 2.
                                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                    toHor = 1;
                                    Router.newIntent(context).putInt("VIEWSTYLE", 2).putInt("VIDEOPOSITION", position).to(VideoListHorActivity.class).launch();
                                } else {
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    HomePagePlayEvent event = new HomePagePlayEvent();
                                    event.setPlayItem(position);
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                        // When playback completes, the play button state is refreshed. If the
                        // player was in full screen, it then takes the same exit path as the
                        // button above, so the full-screen activity closes and the row index is
                        // posted again.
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
                                    HomePagePlayEvent event = new HomePagePlayEvent();
                                    event.setPlayItem(position);
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                    }
                });
                holderThirteen.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared player is detached before leaving for the detail screen. This
                        // handler and the item click below skip the detach when there is no player.
                        ViewGroup parent = videoView != null ? (ViewGroup) videoView.getParent() : null;
                        if (parent != null) {
                            parent.removeView(videoView);
                        }
                        Router.newIntent(context).putString("TYPE", "1").putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                holderThirteen.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position, "1");
                    }
                });
                holderThirteen.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "3");
                    }
                });
                holderThirteen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = videoView != null ? (ViewGroup) videoView.getParent() : null;
                        if (parent != null) {
                            parent.removeView(videoView);
                        }
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                break;
            case TYPE_TWO:
                ViewHolderTwo holderTwo = (ViewHolderTwo) holder;
                holderTwo.title.setText(mList.get(position).getTitle());
                // The play icon is made visible on every bind because TYPE_TWO rows share the
                // article layout with TYPE_ONE rows.
                holderTwo.iv_play.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(avater).into(holderTwo.head_avter);
                holderTwo.tv_homepage_name.setText(userName);
                holderTwo.tv_homepage_time.setText(mList.get(position).getPublish());
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderTwo.iv_photo);
                holderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("VODVID", mList.get(position).getAlivod_vid())
                                .putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                    }
                });
                holderTwo.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "2");
                    }
                });
                break;
            case TYPE_NINE:
                //媒体号数据
                ViewHolderNine nine = (ViewHolderNine) holder;
                Glide.with(context).asBitmap().load(avater).into(nine.head_avter);
                nine.tv_homepage_name.setText(userName);
                nine.tv_homepage_time.setText(mList.get(position).getPublish());
                nine.tv_title.setText(mList.get(position).getTitle());
                // Picks the data-type icon before the counters are filled; see setIconData for the
                // code-to-icon mapping.
                setIconData(nine, position);
                if ("0".equals(mList.get(position).getPraise_count())) {
                    nine.tv_dianzan.setText("");
                } else {
                    nine.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    nine.tv_comment.setText("");
                } else {
                    nine.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    nine.iv_dianzan.setImageResource(R.mipmap.unzan);
                    nine.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    nine.iv_dianzan.setImageResource(R.mipmap.zan);
                    nine.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                nine.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position, "4");
                    }
                });
                nine.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("DATAID", mList.get(position).getId()).to(DataDetailActivity.class).launch();
                    }
                });
                nine.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("TYPE", "1")
                                .putString("DATAID", mList.get(position).getId()).to(DataDetailActivity.class).launch();
                    }
                });
                nine.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "3" routes to the forum praise call in hasPraise, keyed by
                        // subject_id.
                        hasPraise(mList.get(position).getId(), position, "3");
                    }
                });
                nine.right_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMore(position, "4");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Maps dtype "1" through "10" to the icons data0 through data9, so the icon index is one less
     * than the code; for example "4" shows data3. Any other value, including null, leaves the icon
     * the recycled holder showed last.
     */
    private void setIconData(ViewHolderNine nine, int position) {
        if ("1".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data0);
        } else if ("2".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data1);
        } else if ("3".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data2);
        } else if ("4".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data3);
        } else if ("5".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data4);
        } else if ("6".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data5);
        } else if ("7".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data6);
        } else if ("8".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data7);
        } else if ("9".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data8);
        } else if ("10".equals(mList.get(position).getDtype())) {
            nine.iv_data.setImageResource(R.mipmap.data9);
        }
    }

    //记录视频停留时间
    private void recordVideoTime() {
        long stayTime = (System.currentTimeMillis() - startVideoTime) / 1000;
        Log.i("APPLOG停留时长", stayTime + "");
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("content_type", "3");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("content_id", preVideoId);
        params.put("stay_time", stayTime + "");
        params.put("action", "3");
        Api.getApiService().postStayTime(params).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * Holds the header views shared by the article, video-article and question layouts. Views that
     * a layout lacks come back from findViewById as null.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView head_avter;
        public TextView tv_homepage_name;
        public TextView tv_homepage_time;
        public ImageView right_more;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            head_avter = itemView.findViewById(R.id.head_avter);
            tv_homepage_name = itemView.findViewById(R.id.tv_homepage_name);
            tv_homepage_time = itemView.findViewById(R.id.tv_homepage_time);
            right_more = itemView.findViewById(R.id.right_more);
        }
    }

    /**
     * The title TextView is found under the essay content id, and fl_photo is the frame that the
     * bind hides when there is no image.
     */
    public class ViewHolderOne extends BaseViewHolder {
        private TextView title;
        private ImageView iv_photo;
        private FrameLayout fl_photo;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_essay_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            fl_photo = itemView.findViewById(R.id.fl_photo);
        }
    }

    public class ViewHolderTwo extends BaseViewHolder {
        private TextView title;
        private ImageView iv_photo;
        private ImageView iv_play;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_essay_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Holds the header plus the share, praise and comment bar. It is the base for TYPE_THREE,
     * TYPE_FIVE, TYPE_SIX, TYPE_SEVEN and TYPE_NINE, and its iv_dianzan and tv_dianzan views are
     * the ones changeData redraws.
     */
    public class BaseViewShareHolder extends RecyclerView.ViewHolder {
        public CircleImageView head_avter;
        public TextView tv_homepage_name;
        public TextView tv_homepage_time;
        public ImageView right_more;
        public LinearLayout ll_share;
        public LinearLayout ll_dianzan;
        public LinearLayout ll_comment;
        public ImageView iv_dianzan;
        public TextView tv_dianzan;
        public TextView tv_comment;
        public RelativeLayout rl_bottom;
        public ImageView iv_message;

        public BaseViewShareHolder(@NonNull View itemView) {
            super(itemView);
            head_avter = itemView.findViewById(R.id.head_avter);
            tv_homepage_name = itemView.findViewById(R.id.tv_homepage_name);
            tv_homepage_time = itemView.findViewById(R.id.tv_homepage_time);
            right_more = itemView.findViewById(R.id.right_more);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            rl_bottom = itemView.findViewById(R.id.rl_bottom);
            iv_message = itemView.findViewById(R.id.iv_message);
        }
    }

    /**
     * For the portrait video row, rl_video is the tap target that opens the player screen, and
     * iv_cover shows the item's image URL.
     */
    public class ViewHolderThree extends BaseViewShareHolder {
        private TextView tv_content;
        private ImageView iv_cover;
        private RelativeLayout rl_video;

        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            rl_video = itemView.findViewById(R.id.rl_video);
        }
    }

    /**
     * rl_write opens the answer editor, and rl_ask is the area hidden when isMine is true.
     */
    public class ViewHolderFour extends BaseViewHolder {
        private TextView tv_title;
        private RelativeLayout rl_write;
        private RelativeLayout rl_ask;

        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_write = itemView.findViewById(R.id.rl_write);
            rl_ask = itemView.findViewById(R.id.rl_ask);
        }
    }

    /**
     * Reuses the question layout, but as an answer row with its own title, answer text and ask
     * area, which the bind always hides.
     */
    public class ViewHolderFive extends BaseViewShareHolder {
        private TextView tv_title;
        private TextView tv_ask_detail;
        private RelativeLayout rl_ask;

        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ask_detail = itemView.findViewById(R.id.tv_ask_detail);
            rl_ask = itemView.findViewById(R.id.rl_ask);
        }
    }

    /**
     * photoTarget starts null. It is the most recent Glide request for iv_photo, kept so the next
     * bind can clear it.
     */
    public class ViewHolderSix extends BaseViewShareHolder {
        private TextView tv_content;
        private ImageView iv_photo;
        private SimpleTarget<Bitmap> photoTarget;

        public ViewHolderSix(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }

    /**
     * recycler holds a nested image grid whose layout manager and adapter are replaced on every
     * bind.
     */
    public class ViewHolderSeven extends BaseViewShareHolder {
        private TextView tv_content;
        private RecyclerView recycler;

        public ViewHolderSeven(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            recycler = itemView.findViewById(R.id.recycler);
        }
    }

    /**
     * iv_data is looked up under the iv_icon id, and setIconData fills it from dtype.
     */
    public class ViewHolderNine extends BaseViewShareHolder {

        private ImageView iv_data;
        private TextView tv_title;

        public ViewHolderNine(@NonNull View itemView) {
            super(itemView);
            iv_data = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Extends RecyclerView.ViewHolder directly but declares the same header and action-bar fields
     * as BaseViewShareHolder, so the payload path casts to this class separately. rl_video is both
     * the sized video box and the container the shared player is added to.
     */
    public class ViewHolderThirteen extends RecyclerView.ViewHolder {
        public CircleImageView head_avter;
        public TextView tv_homepage_name;
        public TextView tv_homepage_time;
        public ImageView right_more;
        private TextView tv_content;
        private TextView tv_comment;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_share;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_dianzan;
        private RelativeLayout rl_video;
        private ImageView iv_message;

        public ViewHolderThirteen(@NonNull View view) {
            super(view);
            head_avter = view.findViewById(R.id.head_avter);
            tv_homepage_name = view.findViewById(R.id.tv_homepage_name);
            tv_homepage_time = view.findViewById(R.id.tv_homepage_time);
            right_more = view.findViewById(R.id.right_more);
            tv_content = view.findViewById(R.id.tv_content);
            tv_comment = view.findViewById(R.id.tv_comment);
            ll_dianzan = view.findViewById(R.id.ll_dianzan);
            ll_comment = view.findViewById(R.id.ll_comment);
            ll_share = view.findViewById(R.id.ll_share);
            iv_cover = view.findViewById(R.id.iv_cover);
            iv_dianzan = view.findViewById(R.id.iv_dianzan);
            tv_dianzan = view.findViewById(R.id.tv_dianzan);
            rl_video = view.findViewById(R.id.rl_video);
            iv_message = view.findViewById(R.id.iv_message);
        }
    }

    /**
     * The type code selects the endpoint: "1" sends iid with rtype 2 to setLike, "3" sends
     * subject_id to forumPraise, and any other code sends reply_id with type 2 to
     * forumReplyPraise. The token and version are read from SPUtils on every call.
     */
    private void hasPraise(String id, int pos, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Call call;
        if ("1".equals(type)) {
            //头条点赞
            params.put("rtype", "2");
            params.put("iid", id);
            call = Api.getApiService().setLike(params);
        } else if ("3".equals(type)) {
            //话题点赞
            params.put("subject_id", id);
            call = Api.getApiService().forumPraise(params);
        } else {
            //问答回答点赞
            params.put("type", "2");
            params.put("reply_id", id);
            call = Api.getApiService().forumReplyPraise(params);
        }
        call.enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
                // A server message is shown only when it is non-empty. The local entry is then
                // flipped from its own current state rather than from the response.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                PraiseEvent event = new PraiseEvent();
                // Example: ispraise 0 with praise_count "7" becomes ispraise 1 with "8", and the
                // event type is "1". Undoing goes back to 0 with "6" and event type "2". parseInt
                // requires the count string to be numeric.
                if (mList.get(pos).getIspraise() == 0) {
                    event.setType("1");
                    mList.get(pos).setIspraise(1);
                    mList.get(pos).setPraise_count(Integer.parseInt(mList.get(pos).getPraise_count()) + 1 + "");
                } else {
                    event.setType("2");
                    mList.get(pos).setIspraise(0);
                    mList.get(pos).setPraise_count(Integer.parseInt(mList.get(pos).getPraise_count()) - 1 + "");
                }
                // The "praise" payload routes this row through the partial bind and changeData,
                // and the event then tells other listeners the direction of the change.
                notifyItemChanged(pos, "praise");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Passes the item's share title, URL, image and details along with its id and a form code
     * chosen by the caller. In this class the code is "3" for the three headline-style rows, "4"
     * for data rows and "8" for answer rows.
     */
    private void showShareDialog(int position, String form) {
        MyUtils.showShare(context, rootView, mList.get(position).getShare_title(), mList.get(position).getShare_url(), mList.get(position).getShare_imgurl(),
                mList.get(position).getShare_details(), mList.get(position).getId(), form);
    }

    /**
     * The popup's follow option uses the adapter-wide isFollow and mediaId, so it acts the same
     * from every row. Only the report option uses the row: it sends the row's id and the type code
     * supplied by the caller.
     */
    private void clickMore(int position, String type) {
        MyUtils.showFollowsAndReport(context, rootView, isFollow, new MyUtils.FollowAndReportLister() {
            @Override
            public void clickFollow() {
                follow(mediaId, isFollow);
            }

            @Override
            public void clickReport() {
                Router.newIntent(context).putString("TYPE", type)
                        .putString("CLASSID", mList.get(position).getId())
                        .to(ReportActivity.class).launch();
            }
        });
    }

    /**
     * The isFollow parameter hides the field. The toggle direction comes from the value passed by
     * clickMore, and the field itself is left as it was. Example: 0 posts a FollowEvent with 1 and
     * sets ismdfollow to 1 on every list entry, while 1 sets both to 0.
     */
    private void follow(String mediaid, int isFollow) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("mediaid", mediaid);
        Api.getApiService().follow(params).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                FollowEvent event = new FollowEvent();
                if (isFollow == 0) {
                    event.setIsFollow(1);
                } else {
                    event.setIsFollow(0);
                }
                EventBus.getDefault().post(event);
                for (ListBean bean : mList) {
                    if (isFollow == 0) {
                        bean.setIsmdfollow(1);
                    } else {
                        bean.setIsmdfollow(0);
                    }
                }
            }
        });
    }

    /**
     * The host calls this after a follow change so that the next popup and follow request start
     * from the new state.
     */
    public void setFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Lets the host clear or set the marker that getTag reports after handling a screen-mode
     * change.
     */
    public void setToHor(int toHor) {
        this.toHor = toHor;
    }

    /**
     * Fetches play auth for the video id. Timing starts only when a response with data arrives, so
     * time spent waiting for the request is not counted. If the data is null, nothing plays and
     * startVideoTime keeps its earlier value.
     */
    private void getVideoData(String vid, AliyunVodPlayerView videoView) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("alivod_vid", vid);
        Api.getApiService().getAliyunVideoData(params).enqueue(new RequestCallBack<VideoAuthBean>(false, context) {
            @Override
            public void onResponse() {
                if (data != null) {
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data, vid, videoView);
                }
            }
        });
    }

    /**
     * Builds the VidAuth from the returned region and play auth plus the requested id. The player
     * is set to show its button, hide the title bar, autoplay and loop before the auth info is
     * handed over.
     */
    private void startVideo(VideoAuthBean data, String vid, AliyunVodPlayerView videoView) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(data.getRegion());
        vidAuth.setPlayAuth(data.getPlayAuth());
        vidAuth.setVid(vid);
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(true);
        videoView.setAuthInfo(vidAuth);
    }
}
