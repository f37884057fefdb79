/*
 * Binds a mixed feed of RecommendListBean items to a RecyclerView and picks one of sixteen row
 * layouts for each item from its ltype and a few secondary fields. getItemViewType chooses the
 * type. onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder fills
 * that holder and wires its taps. A tap either opens a detail screen through Router or, when an
 * AdapterItemClickListener was supplied, passes the position to it. Follow, like, report and
 * inline video actions go through private helpers that call the API, then change mList and notify
 * the adapter. One shared player view moves between video rows, and requestedVid lets only the
 * newest play request start playback.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.MeetDetailActivity;
import com.mirario.news.ui.MicroHeadlinesActivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.MyTextView;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter keeps mList by reference and doesn't copy it. showCloseDialog removes entries from
 * it, the follow and praise helpers change flags on its beans, and getList returns the same list,
 * so the caller's list and this adapter always show the same state.
 */
public class RecommendAdvAdapter extends RecyclerView.Adapter {

    /**
     * Passed to Glide, to Router as the launch source, to resource lookups, to the MyUtils dialogs
     * and to every RequestCallBack created here.
     */
    private Activity context;
    private List<RecommendListBean> mList;

    //基本样式
    public static final int TYPE_ONE = 0;
    /**
     * Returned for ltype 2. The row uses h_video_item and, with no listener, opens
     * VideoPlayActivity with the vid and the item id.
     */
    public static final int TYPE_TWO = 1;
    //视频作者样式
    public static final int TYPE_THREE = 2;
    //数据样式
    public static final int TYPE_FOUR = 3;
    //面议样式
    public static final int TYPE_FIVE = 4;
    //微头条长图样式
    public static final int TYPE_SIX = 5;
    //微头条组图样式
    public static final int TYPE_SEVEN = 6;
    //赛事样式
    public static final int TYPE_EIGHT = 7;
    //问答发布样式
    public static final int TYPE_NINE = 8;
    /**
     * Returned for ltype 20. The row is a single ad image, and a tap on it is turned into an
     * AdvBean for MyUtils.goToAdv.
     */
    public static final int TYPE_TEN = 9;
    /**
     * Returned for ltype 8 when getIsreply is not 0. This row adds the reply text, the answer
     * count and a grid of reply images to the question title.
     */
    public static final int TYPE_ELEVEN = 10;
    //会议样式
    public static final int TYPE_TWELVE = 11;
    //横屏视频
    public static final int TYPE_THIRTEEN = 12;
    //媒体样式
    public static final int TYPE_FOURTEEN = 13;
    //商品样式
    public static final int TYPE_FIFTEEN = 14;
    //无图正文样式
    public static final int TYPE_SEVENTEEN = 15;

    /**
     * Created once from context in each constructor and reused by onCreateViewHolder for every
     * layout type.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Set only by the second constructor. When it is null or empty, titles are shown as they are.
     * Otherwise titles go through MyUtils.putstr with it. Feed bodies always go through
     * MyUtils.editString, which receives word even when it is null.
     */
    private String word;

    /**
     * Set only by the third constructor. When it is non-null, taps on rows of types ONE, TWO,
     * FOUR, FIVE, EIGHT, TWELVE and SEVENTEEN call itemClick with the bound position instead of
     * launching a screen. Types ONE and SEVENTEEN also show getInform_title and hide the close
     * icon's parent view.
     */
    private AdapterItemClickListener mListener;

    /**
     * One player shared by the TYPE_THREE and TYPE_THIRTEEN rows. A tap on a cover moves it into
     * that row's container, and a view can have only one parent, so at most one row holds it at a
     * time. It stays null with the third constructor.
     */
    private AliyunVodPlayerView videoView;

    /**
     * Scratch flag written only in hasFocus's response callback. It records whether the tapped
     * item was followed, and the loop that follows sets every matching item to the opposite state.
     */
    private boolean isFollow = false;

    /**
     * Anchor view passed to MyUtils.showShare. It stays null with the third constructor.
     */
    private View rootView;

    /**
     * Vid of the latest play auth request. Replies for any other vid are ignored.
     */
    private String requestedVid;

    /**
     * Feed constructor with a player and no keyword or listener. Taps open detail screens and
     * titles are shown unchanged.
     */
    public RecommendAdvAdapter (Activity context, List<RecommendListBean> mList, View rootView, AliyunVodPlayerView videoView) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.videoView = videoView;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Search-result constructor. It matches the first constructor but also stores word, which
     * changes how titles are rendered and is passed to MyUtils.editString for bodies.
     */
    public RecommendAdvAdapter (Activity context, List<RecommendListBean> mList, View rootView, String word, AliyunVodPlayerView videoView) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.word = word;
        this.videoView = videoView;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * List constructor with a click listener and no player, share anchor or keyword. The video
     * containers in TYPE_THREE and TYPE_THIRTEEN then fall back to the row's own click.
     */
    public RecommendAdvAdapter (Activity context, List<RecommendListBean> mList, AdapterItemClickListener mListener) {
        this.context = context;
        this.mList = mList;
        this.mListener = mListener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null list counts as empty. getItemViewType and onBindViewHolder read mList without a null
     * check, and with a count of zero they are never called.
     */
    @Override
    public int getItemCount() {
        return mList!= null ? mList.size() : 0;
    }

    /**
     * Picks a layout from getLtype first. For three ltypes it then checks a second field: ltype 1
     * checks getImageurl, ltype 3 checks getStyle and ltype 8 checks getIsreply. For example,
     * ltype 3 with style "4" gives TYPE_SIX. Ltype 5 or 10, which have no branch of their own,
     * fall to TYPE_ONE.
     */
    @Override
    public int getItemViewType(int position) {
        // Ltype 1 is the article row. TextUtils.isEmpty treats null as empty, so a missing image
        // URL also selects the layout without a picture.
        if (mList.get(position).getLtype() == 1) {
            if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                return TYPE_SEVENTEEN;
            } else {
                return TYPE_ONE;
            }
        } else if (mList.get(position).getLtype() == 2) {
            return TYPE_TWO;
        } else if (mList.get(position).getLtype() == 3) {
            // Styles "0" to "3" all use the photo grid. The literal is on the left of each equals
            // call, so a null style doesn't throw here.
            if ("0".equals(mList.get(position).getStyle())||"1".equals(mList.get(position).getStyle())||"2".equals(mList.get(position).getStyle())||"3".equals(mList.get(position).getStyle())) {
                return TYPE_SEVEN;
            } else if ("4".equals(mList.get(position).getStyle())) {
                return TYPE_SIX;
            } else if ("5".equals(mList.get(position).getStyle())){
                return TYPE_THREE;
            } else if ("6".equals(mList.get(position).getStyle())){
                return TYPE_THIRTEEN;
            }
            // Any style not matched above, including null or "7", takes the portrait video layout,
            // the same one style "5" chooses.
            return TYPE_THREE;
        } else if (mList.get(position).getLtype() == 4) {
            return TYPE_FOUR;
        } else if (mList.get(position).getLtype() == 6) {
            return TYPE_FIVE;
        } else if (mList.get(position).getLtype() == 7) {
            return TYPE_EIGHT;
        } else if (mList.get(position).getLtype() == 8) {
            // Ltype 8 without a reply and ltype 9 both give TYPE_NINE. Only ltype 8 with
            // getIsreply not 0 goes to the fuller TYPE_ELEVEN layout.
            if (mList.get(position).getIsreply() == 0) {
                return TYPE_NINE;
            } else {
                return TYPE_ELEVEN;
            }
        } else if (mList.get(position).getLtype() == 9) {
            return TYPE_NINE;
        } else if (mList.get(position).getLtype() == 20) {
            return TYPE_TEN;
        } else if (mList.get(position).getLtype() == 11||mList.get(position).getLtype() == 12) {
            return TYPE_TWELVE;
        } else if (mList.get(position).getLtype() == 13) {
            return TYPE_FOURTEEN;
        } else if (mList.get(position).getLtype() == 14) {
            return TYPE_FIFTEEN;
        } else {
            return TYPE_ONE;
        }
    }

    /**
     * Recomputes the type from position and casts the holder to that type's class. This is correct
     * because onCreateViewHolder built the holder from the same value. Click listeners are created
     * again on every bind and capture this call's position, and most of them read mList at that
     * position when tapped. The close buttons instead read getAdapterPosition at the moment of the
     * tap.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                final ViewHolderOne one = (ViewHolderOne) holder;
                // The title source depends on the mode. With a listener, the title is
                // getInform_title and the whole close area is hidden by hiding the close icon's
                // parent. Otherwise the title is getTitle, passed through MyUtils.putstr when a
                // keyword is set.
                if (mListener != null) {
                    one.getTitleView().setText(mList.get(position).getInform_title());
                    ((View) one.getCloseView().getParent()).setVisibility(View.GONE);
                } else {
                    //普通样式加载
                    if (TextUtils.isEmpty(word)) {
                        one.getTitleView().setText(mList.get(position).getTitle());
                    } else {
                        one.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                    }
                }
                one.getTimeView().setText(mList.get(position).getPublish());
                // An empty URL hides the image. A non-empty URL shows the view again and loads it.
                if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                    one.getImageView().setVisibility(View.GONE);
                } else {
                    one.getImageView().setVisibility(View.VISIBLE);
                    Glide.with(context).asBitmap()
                            .load(mList.get(position).getImageurl())
                            .into(one.getImageView());
                }
                // Style "1" is passed to the report handling. getAdapterPosition is read when the
                // icon is tapped, so a row that moved after earlier removals still removes itself.
                one.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloseDialog(view, one.getAdapterPosition(), "1");
                    }
                });

                // The same tap handling is repeated for TYPE_SEVENTEEN, so both article layouts
                // lead to AssoyDetailActivity with ASSOYID.
                one.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            Router.newIntent(context)
                                    .putString("ASSOYID", mList.get(position).getId())
                                    .to(AssoyDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;

            case TYPE_TWO:
                final ViewHolderTwo two = (ViewHolderTwo) holder;
                //普通样式加载
                if (TextUtils.isEmpty(word)) {
                    two.getTitleView().setText(mList.get(position).getTitle());
                } else {
                    two.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                two.getAuthorView().setText(mList.get(position).getAuthor());
                two.getTimeView().setText(mList.get(position).getPublish());
                // Unlike TYPE_ONE, this type has no empty-URL check, and the cover view's
                // visibility is never changed here. Glide receives getImageurl as it is.
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getImageurl())
                        .into(two.getVideoImage());
                two.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            // VODVID carries getAlivod_vid and ID carries the item id. This screen
                            // receives no bean, unlike the micro headline screens, which get
                            // HEADLINEBEAN.
                            Router.newIntent(context)
                                    .putString("VODVID", mList.get(position).getAlivod_vid())
                                    .putString("ID", mList.get(position).getId())
                                    .to(VideoPlayActivity.class)
                                    .launch();
                        }
                    }
                });
                two.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloseDialog(view, two.getAdapterPosition(), "2");
                    }
                });
                break;

            case TYPE_THREE:
                final ViewHolderThree three = (ViewHolderThree) holder;
                // The avatar and the cover come from different fields: getMedia_img for the author
                // and getImageurl for the video cover.
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(three.getHeadImage());
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getImageurl())
                        .into(three.getCoverImage());
                three.getNameView().setText(mList.get(position).getMedia_name());
                three.getCommentView().setText(mList.get(position).getReply_count());
                // getPraise_count holds a number as a string. hasPraise parses it, changes it by
                // one and writes it back, and the value is shown here as plain text.
                three.getDianzanCountView().setText(mList.get(position).getPraise_count());
                // A non-empty title is wrapped in corner brackets and placed before the details.
                // For example, title "A" and details "B" become "【A】B" before MyUtils.editString
                // renders it with word.
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    MyUtils.editString(context, "【" + mList.get(position).getTitle() + "】" +
                                    mList.get(position).getDetails(),
                            three.getContentView(), word);
                } else {
                    MyUtils.editString(context, mList.get(position).getDetails(),
                            three.getContentView(), word);
                }
                // The like icon follows getIspraise: 0 shows unzan and any other value shows zan.
                // hasPraise flips this flag and rebinds the row, so the icon and the count change
                // together.
                if (mList.get(position).getIspraise()==0) {
                    three.getDianzanIcon().setImageResource(R.mipmap.unzan);
                } else {
                    three.getDianzanIcon().setImageResource(R.mipmap.zan);
                }
                // getIsmdfollow 0 gives the first label on login_shape, and any other value gives
                // the second label on follow_bc. The text color is app_white in both cases.
                // hasFocus changes this flag on every item from the same media.
                if (mList.get(position).getIsmdfollow()==0) {
                    three.getFocusView().setText("关注");
                    three.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    three.getFocusView().setBackgroundResource(R.drawable.login_shape);
                } else {
                    three.getFocusView().setText("已关注");
                    three.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    three.getFocusView().setBackgroundResource(R.drawable.follow_bc);
                }
                // Sharing reads the share fields of the item at the bound position and uses
                // rootView as the dialog anchor.
                three.getShareLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // Follow sends getMedia_id, not the item id, so hasFocus can update every row that
                // comes from the same media.
                three.getFocusView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                three.getCommentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The comment area opens the headline detail with TYPE "1". Tapping the
                        // row itself opens the micro headline screen and passes the whole bean
                        // as a Serializable.
                        Router.newIntent(context)
                                .putString("TYPE", "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                three.getDianzanLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking sends the item id. The count and the icon change only after the
                        // request's response arrives, not at the tap.
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                // Style "3" is shared by every micro headline and video row: TYPE_THREE, TYPE_SIX,
                // TYPE_SEVEN and TYPE_THIRTEEN all pass it.
                three.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloseDialog(view, three.getAdapterPosition(), "3");
                    }
                });
                three.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("HEADID", mList.get(position).getId())
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                three.getVideoLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A list without a player (a detail screen's related items) opens the item.
                        if (videoView == null) { three.itemView.performClick(); return; }
                        if (videoView != null) {
                            // The shared player is stopped and reset before it moves, so whatever
                            // was playing in the previous row ends before a new source is
                            // requested for this one.
                            videoView.clearFrameWhenStop(false);
                            videoView.onStop();
                            videoView.reset();
                        }
                        // An Android view can have only one parent, so the player is detached from
                        // the row that held it before addView. Adding it while it is still
                        // attached would throw IllegalStateException.
                        ViewGroup viewParent = (ViewGroup) videoView.getParent();
                        if (viewParent != null) {
                            viewParent.removeView(videoView);
                        }
                        three.getVideoLayout().addView(videoView);
                        // The source is requested only at this point. getVideoData and then
                        // startVideo give it to the player once the auth reply for this vid
                        // arrives.
                        getVideoData(mList.get(position).getAlivod_vid(), videoView);
                    }
                });
                break;

            case TYPE_FOUR:
                final ViewHolderFour four = (ViewHolderFour) holder;
                // The type icon is set before the title. It depends on getDtype, and setIconData
                // leaves the previous image in place for a dtype it doesn't list.
                setIconData(four, position);
                if (TextUtils.isEmpty(word)) {
                    four.getTitleView().setText(mList.get(position).getTitle());
                } else {
                    four.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                four.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            Router.newIntent(context)
                                    .putString("DATAID", mList.get(position).getId())
                                    .to(DataDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;

            case TYPE_FIVE:
                final ViewHolderFive five = (ViewHolderFive) holder;
                // The budget, or a fixed bracketed text when getBudget_val is empty, is placed
                // before the title, and only that prefix is colored theme_color. For example,
                // budget "500" and title "X" give "[500]X", and the span covers indexes 0 to 5,
                // which are the five characters of "[500]".
                SpannableStringBuilder spannableStringBuilder = null;
                String budget;
                if (TextUtils.isEmpty(mList.get(position).getBudget_val())) {
                    budget = "[面议]";
                } else {
                    budget = "[" + mList.get(position).getBudget_val() + "]";
                }
                spannableStringBuilder = new SpannableStringBuilder(
                        budget + mList.get(position).getTitle());
                //给字体加色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55,true);
                spannableStringBuilder.setSpan(foregroundColorSpan, 0, budget.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                five.getDetailsView().setText(spannableStringBuilder);
                // Location and category are each two fields joined by a slash. String
                // concatenation turns a null part into the text null, so such a part shows as that
                // word.
                five.getLocationView().setText(mList.get(position).getProvince_name() + "/" + mList.get(position).getCity_name());
                five.getCategoryView().setText(mList.get(position).getParent_name() + "/" + mList.get(position).getCategory_name());
                five.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener, the tap only reports the position. Otherwise DEMANDID
                        // carries the item id to DemandDetailActivity.
                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            Router.newIntent(context)
                                    .putString("DEMANDID", mList.get(position).getId())
                                    .to(DemandDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;

            case TYPE_SIX:
                final ViewHolderSix six = (ViewHolderSix) holder;
                // Fills the same header, counts, like state and follow state as TYPE_THREE. The
                // difference is the single long photo in place of a video container.
                six.getNameView().setText(mList.get(position).getMedia_name());
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(six.getHeadImage());
                six.getCommentView().setText(mList.get(position).getReply_count());
                six.getDianzanCountView().setText(mList.get(position).getPraise_count());
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    MyUtils.editString(context, "【" + mList.get(position).getTitle() + "】" +
                                    mList.get(position).getDetails(),
                            six.getContentView(), word);
                } else {
                    MyUtils.editString(context, mList.get(position).getDetails(),
                            six.getContentView(), word);
                }
                if (mList.get(position).getIspraise()==0) {
                    six.getDianzanIcon().setImageResource(R.mipmap.unzan);
                } else {
                    six.getDianzanIcon().setImageResource(R.mipmap.zan);
                }
                if (mList.get(position).getIsmdfollow()==0) {
                    six.getFocusView().setText("关注");
                    six.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    six.getFocusView().setBackgroundResource(R.drawable.login_shape);
                } else {
                    six.getFocusView().setText("已关注");
                    six.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    six.getFocusView().setBackgroundResource(R.drawable.follow_bc);
                }
                // This reads the first entry of getTtimages, so a style "4" item has to carry a
                // non-null list with at least one image. The bitmap is loaded at its original size,
                // not the view's, so the crop below works on the source pixels.
                Glide.with(context).asBitmap().load(mList.get(position).getTtimages().get(0)).override(Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(six.getPhotoImage()) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The crop keeps the top 360 source rows of a taller bitmap. For example,
                        // a 1080 by 2400 source becomes 1080 by 360, and a 1080 by 300 source is
                        // copied whole. The override doesn't call super, so this cropped bitmap is
                        // the one the view shows.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Bitmap bitmap;
                        if (height > 360) {
                            bitmap = Bitmap.createBitmap(resource, 0, 0, width, 360, null, false);
                        } else {
                            bitmap = Bitmap.createBitmap(resource, 0, 0, width, height, null, false);
                        }
                        six.getPhotoImage().setImageBitmap(bitmap);
                    }
                });
                // The banner opens at the first picture for the long-image row.
                six.getPhotoImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putSerializable("RECOMMEND", mList.get(position))
                                .putInt("INDEX", 0)
                                .to(ImageBannerActivity.class)
                                .launch();
                    }
                });
                // The row tap opens MicroHeadlinesActivity with the id and the whole bean, the
                // same as in the other micro headline layouts.
                six.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("HEADID", mList.get(position).getId())
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                six.getShareLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                six.getFocusView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                six.getCommentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(context)
                                .putString("TYPE", "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                six.getDianzanLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                six.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloseDialog(view, six.getAdapterPosition(), "3");
                    }
                });
                break;

            case TYPE_SEVEN:
                final ViewHolderSeven seven = (ViewHolderSeven) holder;
                // Header, counts, like state and follow state are filled the same way as in
                // TYPE_THREE and TYPE_SIX. The photo grid below takes the place of a single image.
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(seven.getHeadImage());
                seven.getNameView().setText(mList.get(position).getMedia_name());
                seven.getCommentView().setText(mList.get(position).getReply_count());
                seven.getDianzanCountView().setText(mList.get(position).getPraise_count());
                if (mList.get(position).getIspraise()==0) {
                    seven.getDianzanIcon().setImageResource(R.mipmap.unzan);
                } else {
                    seven.getDianzanIcon().setImageResource(R.mipmap.zan);
                }
                if (mList.get(position).getIsmdfollow()==0) {
                    seven.getFocusView().setText("关注");
                    seven.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    seven.getFocusView().setBackgroundResource(R.drawable.login_shape);
                } else {
                    seven.getFocusView().setText("已关注");
                    seven.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    seven.getFocusView().setBackgroundResource(R.drawable.follow_bc);
                }
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    MyUtils.editString(context, "【" + mList.get(position).getTitle() + "】" +
                                    mList.get(position).getDetails(),
                            seven.getContentView(), word);
                } else {
                    MyUtils.editString(context, mList.get(position).getDetails(),
                            seven.getContentView(), word);
                }
                // Holders are reused, so the spacing decoration is added only when none exists.
                // Without this check, each rebind would stack another SpaceItemDecoration(8) on
                // the grid.
                if (seven.getPhotoRecycler().getItemDecorationCount() == 0) {
                    seven.getPhotoRecycler().addItemDecoration(new SpaceItemDecoration(8));
                }
                GridLayoutManager gridLayoutManager = null;
                // The column count comes from the picture count. One or four pictures use two
                // columns, so four form a 2 by 2 block. Any other count, or a null list, uses
                // three, so five pictures lay out as three and then two.
                if (mList.get(position).getTtimages()!=null) {
                    if (mList.get(position).getTtimages().size() == 4 || mList.get(position).getTtimages().size() == 1) {
                        gridLayoutManager = new GridLayoutManager(context, 2);
                    } else {
                        gridLayoutManager = new GridLayoutManager(context, 3);
                    }
                } else {
                    gridLayoutManager = new GridLayoutManager(context, 3);
                }
                // A new layout manager and a new inner adapter are created on every bind, so the
                // grid always reflects this item's list and not the list of the row the holder
                // showed before.
                seven.getPhotoRecycler().setLayoutManager(gridLayoutManager);
                // The inner onBindViewHolder's position parameter hides the outer one only inside
                // that method. The click listener below still reads the row position for mList and
                // uses index as the picture index.
                BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                    @Override
                    public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                        holder.setImageUrl(R.id.round_iv, context, model);
                    }
                };
                seven.getPhotoRecycler().setAdapter(adapter);
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        // position picks the feed item, and index tells the banner which
                        // picture of it to open first.
                        Router.newIntent(context)
                                .putSerializable("RECOMMEND", mList.get(position))
                                .putInt("INDEX", index)
                                .to(ImageBannerActivity.class)
                                .launch();
                    }
                });
                seven.getShareLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Share, follow, comment, like and close behave as in TYPE_THREE. Only the
                        // photo taps differ, because they open the banner at a chosen picture.
                        showShareDialog(position);
                    }
                });
                seven.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("HEADID", mList.get(position).getId())
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                seven.getFocusView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                seven.getCommentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(context)
                                .putString("TYPE", "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                seven.getDianzanLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                seven.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloseDialog(view, seven.getAdapterPosition(), "3");
                    }
                });
                break;

            case TYPE_EIGHT:
                final ViewHolderEight eight = (ViewHolderEight) holder;
                // Result rows show the title, highlighted when a keyword is set. With no listener,
                // a tap opens ResultDetailActivity with RESULTID.
                if (TextUtils.isEmpty(word)) {
                    eight.getTitleView().setText(mList.get(position).getTitle());
                } else {
                    eight.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                eight.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            Router.newIntent(context)
                                    .putString("RESULTID", mList.get(position).getId())
                                    .to(ResultDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                eight.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Style "7" goes to showCloseDialog, which removes this row from mList
                        // once a report is chosen.
                        showCloseDialog(view, eight.getAdapterPosition(), "7");
                    }
                });
                break;

            case TYPE_NINE:
                final ViewHolderNine nine = (ViewHolderNine) holder;
                if (TextUtils.isEmpty(word)) {
                    nine.getTitleView().setText(mList.get(position).getTitle());
                } else {
                    nine.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // The write area opens ReleaseWendaActivity with TYPE 2 and the question's id and
                // title. A tap anywhere else on the row opens QADetailActivity with QAID.
                nine.getWriteLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("WENDAID", mList.get(position).getId())
                                .putString("WENDATITLE", mList.get(position).getTitle())
                                .putInt("TYPE", 2)
                                .to(ReleaseWendaActivity.class)
                                .launch();
                    }
                });
                nine.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("QAID", mList.get(position).getId())
                                .to(QADetailActivity.class)
                                .launch();
                    }
                });
                nine.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Style "8" marks the question rows. Like the other styles, it ends with
                        // the row being removed after a report.
                        showCloseDialog(view, nine.getAdapterPosition(), "8");
                    }
                });
                break;

            case TYPE_TEN:
                final ViewHolderTen ten = (ViewHolderTen) holder;
                // The placeholder icon shows until the ad image has loaded. Unlike most rows, this
                // one ignores the listener and word entirely.
                Glide.with(context).asBitmap()
                        .placeholder(R.mipmap.mirario_icon)
                        .load(mList.get(position).getAdimgurl())
                        .into(ten.getAdvImage());
                ten.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is turned into an AdvBean. Concatenating with "" turns the
                        // inform id, inform type and reply id into strings whatever type their
                        // getters return, and a null object would become the text null. The
                        // destination is left to MyUtils.goToAdv.
                        AdvBean ab = new AdvBean();
                        ab.setAdgo_informid(""+mList.get(position).getAdgo_informid());
                        ab.setAdgo_informtype(""+mList.get(position).getAdgo_informtype());
                        ab.setAdgo_name(mList.get(position).getAdgo_name());
                        ab.setAdgo_replyid(""+mList.get(position).getAdgo_replyid());
                        ab.setAdgo_title(mList.get(position).getAdgo_title());
                        ab.setAdgo_type(mList.get(position).getAdgo_type());
                        ab.setAdgo_url(mList.get(position).getAdgo_url());
                        ab.setAdtype(mList.get(position).getAdtype());
                        MyUtils.goToAdv(ab, context);
                    }
                });
                break;

            case TYPE_ELEVEN:
                final ViewHolderEleven eleven = (ViewHolderEleven) holder;
                if (TextUtils.isEmpty(word)) {
                    eleven.getTitleView().setText(mList.get(position).getTitle());
                } else {
                    eleven.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // The reply body comes from getReply_detail. The answer count is joined to a fixed
                // suffix, so a count of 3 shows 3 directly followed by that suffix.
                eleven.getAskDetailView().setText(mList.get(position).getReply_detail());
                eleven.getAskNumView().setText(mList.get(position).getCount_posts() + "回答");
                // The image grid is shown only for a non-null, non-empty getImg_arr and is hidden
                // otherwise. Setting visibility on both paths keeps a reused holder from showing a
                // previous row's pictures.
                if (mList.get(position).getImg_arr()!=null&&mList.get(position).getImg_arr().size()>0) {
                    eleven.getAskRecycler().setVisibility(View.VISIBLE);
                    // Added once per holder for the same reason as in TYPE_SEVEN. Note that one
                    // picture gets three columns here, while TYPE_SEVEN gives it two.
                    if (eleven.getAskRecycler().getItemDecorationCount()==0) {
                        eleven.getAskRecycler().addItemDecoration(new SpaceItemDecoration(8));
                    }
                    // The columns follow the size of getImg_arr: exactly four gives 2x2, and any
                    // other size gives three. The pictures shown come from getImg_arr.
                    GridLayoutManager askLayoutManager = new GridLayoutManager(context, mList.get(position).getImg_arr().size() == 4 ? 2 : 3);
                    eleven.getAskRecycler().setLayoutManager(askLayoutManager);
                    BaseRecyclerAdapter<String> askAdapter = new BaseRecyclerAdapter<String>(mList.get(position).getImg_arr(), R.layout.layout_photo_item) {
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                            holder.setImageUrl(R.id.round_iv, context, model);
                        }
                    };
                    eleven.getAskRecycler().setAdapter(askAdapter);
                } else {
                    eleven.getAskRecycler().setVisibility(View.GONE);
                }
                eleven.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Style "9" matches none of the named branches in showCloseDialog and
                        // takes the last one, which also removes the row.
                        showCloseDialog(view, eleven.getAdapterPosition(), "9");
                    }
                });
                eleven.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens AskDetailActivity rather than the QADetailActivity used by
                        // TYPE_NINE. The extras are the title, the question id and the reply id
                        // from getReply_id.
                        Router.newIntent(context)
                                .putString("TITLE", mList.get(position).getTitle())
                                .putString("WENDAID", mList.get(position).getId())
                                .putString("REPLYID", mList.get(position).getReply_id())
                                .to(AskDetailActivity.class)
                                .launch();
                    }
                });
                break;

            case TYPE_TWELVE:
                final ViewHolderTwelve twelve = (ViewHolderTwelve) holder;
                if (TextUtils.isEmpty(word)) {
                    twelve.getTitleView().setText(mList.get(position).getTitle());
                } else {
                    twelve.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // Time comes from getZdate and the picture from getZimg, which no other layout
                // here reads. The address joins getForeign_area and getProvince_name with no
                // separator between them.
                twelve.getTimeView().setText(mList.get(position).getZdate());
                twelve.getAddressView().setText(mList.get(position).getForeign_area()+mList.get(position).getProvince_name());
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getZimg())
                        .into(twelve.getImageView());
                twelve.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            // Only ltype 11 and 12 reach this layout, so the else branch handles
                            // ltype 12 and sends FORMTYPE "2".
                            if (mList.get(position).getLtype() == 11) {
                                Router.newIntent(context)
                                        .putString("FORMTYPE", "1")
                                        .putString("MEETID", mList.get(position).getId())
                                        .to(MeetDetailActivity.class)
                                        .launch();
                            } else {
                                Router.newIntent(context)
                                        .putString("FORMTYPE", "2")
                                        .putString("MEETID", mList.get(position).getId())
                                        .to(MeetDetailActivity.class)
                                        .launch();
                            }
                        }
                    }
                });
                break;

            case TYPE_THIRTEEN:
                final ViewHolderThirteen thirteen = (ViewHolderThirteen) holder;
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(thirteen.getHeadImage());
                // The cast only works when rl_video sits inside a RelativeLayout, because
                // getLayoutParams returns the parent's kind of params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thirteen.getVideoLayout().getLayoutParams();
                layoutParams.width = SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30);
                // The height is the width scaled to 16:9, with integer division done first. For
                // example, with a 1080 px screen and dp2px(30) returning 90, the width is 990,
                // 990/16 is 61, and 61 times 9 gives 549 rather than 556.
                layoutParams.height = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30))/16*9;
                thirteen.getVideoLayout().setLayoutParams(layoutParams);
                Glide.with(context).asBitmap()
                        .load(mList.get(position).getImageurl())
                        .into(thirteen.getCoverImage());
                thirteen.getNameView().setText(mList.get(position).getMedia_name());
                thirteen.getCommentView().setText(mList.get(position).getReply_count());
                thirteen.getDianzanCountView().setText(mList.get(position).getPraise_count());
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    MyUtils.editString(context, "【" + mList.get(position).getTitle() + "】" +
                                    mList.get(position).getDetails(),
                            thirteen.getContentView(), word);
                } else {
                    MyUtils.editString(context, mList.get(position).getDetails(),
                            thirteen.getContentView(), word);
                }
                if (mList.get(position).getIspraise()==0) {
                    thirteen.getDianzanIcon().setImageResource(R.mipmap.unzan);
                } else {
                    thirteen.getDianzanIcon().setImageResource(R.mipmap.zan);
                }
                if (mList.get(position).getIsmdfollow()==0) {
                    thirteen.getFocusView().setText("关注");
                    thirteen.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    thirteen.getFocusView().setBackgroundResource(R.drawable.login_shape);
                } else {
                    thirteen.getFocusView().setText("已关注");
                    thirteen.getFocusView().setTextColor(context.getResources().getColor(R.color.app_white));
                    thirteen.getFocusView().setBackgroundResource(R.drawable.follow_bc);
                }
                // Uses the same inline play sequence as TYPE_THREE, except that the player goes
                // into this wider container, which was sized above.
                thirteen.getVideoLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A list without a player (a detail screen's related items) opens the item.
                        if (videoView == null) { thirteen.itemView.performClick(); return; }
                        if (videoView != null) {
                            videoView.clearFrameWhenStop(false);
                            videoView.onStop();
                            videoView.reset();
                        }
                        ViewGroup viewParent = (ViewGroup) videoView.getParent();
                        if (viewParent != null) {
                            viewParent.removeView(videoView);
                        }
                        thirteen.getVideoLayout().addView(videoView);
                        getVideoData(mList.get(position).getAlivod_vid(), videoView);
                    }
                });
                thirteen.getShareLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                thirteen.getFocusView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                thirteen.getCommentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(context)
                                .putString("TYPE", "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                thirteen.getDianzanLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasPraise(mList.get(position).getId(), position);
                    }
                });
                thirteen.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCloseDialog(view, thirteen.getAdapterPosition(), "3");
                    }
                });
                thirteen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .putString("HEADID", mList.get(position).getId())
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                break;

            case TYPE_FOURTEEN:
                final ViewHolderFourTeen fourTeen = (ViewHolderFourTeen) holder;
                // The avatar shows the head placeholder until getMedia_img loads into the
                // CircleImageView.
                Glide.with(context).asBitmap()
                        .placeholder(R.mipmap.head)
                        .load(mList.get(position).getMedia_img())
                        .into(fourTeen.getCircleHead());
                // An empty or null introduction shows a fixed fallback text instead of a blank
                // line.
                if (TextUtils.isEmpty(mList.get(position).getM_details())) {
                    fourTeen.getMediaInfoView().setText("暂无简介");
                } else {
                    fourTeen.getMediaInfoView().setText(mList.get(position).getM_details());
                }
                if (TextUtils.isEmpty(word)) {
                    fourTeen.getMediaNameView().setText(mList.get(position).getMedia_name());
                } else {
                    fourTeen.getMediaNameView().setText(MyUtils.putstr(word, mList.get(position).getMedia_name(), context));
                }
                // getMyfollow 1 shows the second label in text_title color, and any other value
                // shows the first label in theme_color. This flag is separate from the
                // getIsmdfollow flag the headline rows use, and hasMediaFocus is what flips it.
                if (mList.get(position).getMyfollow() == 1) {
                    fourTeen.getFollowView().setText("已关注");
                    fourTeen.getFollowView().setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    fourTeen.getFollowView().setText("关注");
                    fourTeen.getFollowView().setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // Member levels 2 to 5 each choose a badge, and any other value hides the icon,
                // which also clears a badge left by a reused holder. The "" prefix lets the
                // comparison work whatever type getMember returns, so 3 gives "3" and the gold
                // badge.
                if ("2".equals(""+mList.get(position).getMember())) {
                    fourTeen.getLevelIcon().setVisibility(View.VISIBLE);
                    fourTeen.getLevelIcon().setImageResource(R.mipmap.silver);
                } else if ("3".equals(""+mList.get(position).getMember())) {
                    fourTeen.getLevelIcon().setVisibility(View.VISIBLE);
                    fourTeen.getLevelIcon().setImageResource(R.mipmap.gold);
                } else if ("4".equals(""+mList.get(position).getMember())) {
                    fourTeen.getLevelIcon().setVisibility(View.VISIBLE);
                    fourTeen.getLevelIcon().setImageResource(R.mipmap.platinum);
                } else if ("5".equals(""+mList.get(position).getMember())) {
                    fourTeen.getLevelIcon().setVisibility(View.VISIBLE);
                    fourTeen.getLevelIcon().setImageResource(R.mipmap.diamond);
                } else {
                    fourTeen.getLevelIcon().setVisibility(View.GONE);
                }
                fourTeen.getFollowView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends getId, not getMedia_id, as the media id to hasMediaFocus. Only
                        // this bean's getMyfollow changes afterwards.
                        hasMediaFocus(mList.get(position).getId(), position);
                    }
                });
                fourTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole row opens HomePageAvtivity with MEDIAID set to the item id,
                        // whichever follow state it shows.
                        Router.newIntent(context)
                                .putString("MEDIAID", mList.get(position).getId())
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;

            case TYPE_FIFTEEN:
                final ViewHolderFifTeen fifTeen = (ViewHolderFifTeen) holder;
                // The product picture comes from getImageurl and shows the head placeholder until
                // it loads.
                Glide.with(context).asBitmap()
                        .placeholder(R.mipmap.head)
                        .load(mList.get(position).getImageurl())
                        .into(fifTeen.getRoundProduct());
                if (TextUtils.isEmpty(word)) {
                    fifTeen.getProductNameView().setText(mList.get(position).getTitle());
                } else {
                    fifTeen.getProductNameView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // getProduct_price is set as given. No currency sign or formatting is added here.
                fifTeen.getProductPriceView().setText(mList.get(position).getProduct_price());
                fifTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product screen receives both the name and the id. A listener, if one
                        // was given, is not consulted for this type.
                        Router.newIntent(context)
                                .putString("PRODUCTNAME", mList.get(position).getTitle())
                                .putString("PRODUCTID", mList.get(position).getId())
                                .to(ProductDetailActivity.class)
                                .launch();
                    }
                });
                break;

            case TYPE_SEVENTEEN:
                final ViewHolderSevenTeen seventeen = (ViewHolderSevenTeen) holder;
                // Mirrors TYPE_ONE's title and close handling without the image view. It is used
                // for ltype 1 items whose image URL is empty.
                if (mListener != null) {
                    seventeen.getTitleView().setText(mList.get(position).getInform_title());
                    ((View) seventeen.getCloseView().getParent()).setVisibility(View.GONE);
                } else {
                    //普通样式加载
                    if (TextUtils.isEmpty(word)) {
                        seventeen.getTitleView().setText(mList.get(position).getTitle());
                    } else {
                        seventeen.getTitleView().setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                    }
                }
                seventeen.getTvTime().setText(mList.get(position).getPublish());
                seventeen.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses style "1", the same as TYPE_ONE, so both article layouts are
                        // removed the same way after a report.
                        showCloseDialog(view, seventeen.getAdapterPosition(), "1");
                    }
                });

                seventeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.itemClick(position);
                        } else {
                            Router.newIntent(context)
                                    .putString("ASSOYID", mList.get(position).getId())
                                    .to(AssoyDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Each type value inflates its own layout with attachToRoot false, because RecyclerView
     * attaches item views itself. getItemViewType returns only the sixteen constants listed here,
     * so the default branch isn't reached through it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case TYPE_ONE:
                // TYPE_ONE and TYPE_SEVENTEEN use different layouts but follow the same bind
                // rules, apart from the image.
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_essoy_item, viewGroup, false));

            case TYPE_TWO:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.h_video_item, viewGroup, false));

            case TYPE_THREE:
                return new ViewHolderThree(mLayoutInflater.inflate(R.layout.v_video_item, viewGroup, false));

            case TYPE_FOUR:
                return new ViewHolderFour(mLayoutInflater.inflate(R.layout.data_item, viewGroup, false));

            case TYPE_FIVE:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_demand_item, viewGroup, false));

            case TYPE_SIX:
                return new ViewHolderSix(mLayoutInflater.inflate(R.layout.layout_long_photo, viewGroup, false));

            case TYPE_SEVEN:
                return new ViewHolderSeven(mLayoutInflater.inflate(R.layout.layout_weitoutiao_photo, viewGroup, false));

            case TYPE_EIGHT:
                return new ViewHolderEight(mLayoutInflater.inflate(R.layout.layout_recommend_result_item, viewGroup, false));

            case TYPE_NINE:
                return new ViewHolderNine(mLayoutInflater.inflate(R.layout.layout_ask_item, viewGroup, false));

            case TYPE_TEN:
                return new ViewHolderTen(mLayoutInflater.inflate(R.layout.layout_recommend_adv, viewGroup, false));

            case TYPE_ELEVEN:
                return new ViewHolderEleven(mLayoutInflater.inflate(R.layout.layout_home_ask_item, viewGroup, false));

            case TYPE_TWELVE:
                return new ViewHolderTwelve(mLayoutInflater.inflate(R.layout.layout_meet_item, viewGroup, false));

            case TYPE_THIRTEEN:
                return new ViewHolderThirteen(mLayoutInflater.inflate(R.layout.layout_horizontal_video, viewGroup, false));

            case TYPE_FOURTEEN:
                return new ViewHolderFourTeen(mLayoutInflater.inflate(R.layout.layout_media_item, viewGroup, false));

            case TYPE_FIFTEEN:
                return new ViewHolderFifTeen(mLayoutInflater.inflate(R.layout.layout_product_search_item, viewGroup, false));

            case TYPE_SEVENTEEN:
                return new ViewHolderSevenTeen(mLayoutInflater.inflate(R.layout.layout_essoy_nophoto_item, viewGroup, false));

            default:
                return null;
        }
    }

    /**
     * 基本样式
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        private MyTextView title;
        private TextView tv_time;
        private ImageView iv_image;
        private ImageView iv_close;

        /**
         * Looks up the layout_essoy_item views once, so each bind reuses these references.
         * findViewById returns null for an id the layout lacks, and that failure would only show
         * when a bind uses the field.
         */
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_close = itemView.findViewById(R.id.iv_close);
        }

        MyTextView getTitleView() {
            return title;
        }

        ImageView getCloseView() {
            return iv_close;
        }

        TextView getTimeView() {
            return tv_time;
        }

        ImageView getImageView() {
            return iv_image;
        }
    }

    /**
     * Holder for the h_video_item rows of ltype 2: title, author, time, cover image and close
     * icon.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private MyTextView tv_title;
        private TextView tv_time;
        private TextView tv_author;
        private ImageView iv_close;
        private ImageView iv_video;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_author = itemView.findViewById(R.id.tv_author);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_video = itemView.findViewById(R.id.iv_video);
        }

        MyTextView getTitleView() {
            return tv_title;
        }

        TextView getAuthorView() {
            return tv_author;
        }

        TextView getTimeView() {
            return tv_time;
        }

        ImageView getVideoImage() {
            return iv_video;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 视频作者样式
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        private MyTextView tv_content;
        private TextView tv_comment;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_share;
        private ImageView iv_close;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_dianzan;
        private RelativeLayout rl_video;

        /**
         * Looks up the v_video_item views. rl_video is the container the shared player is added to
         * when the cover area is tapped.
         */
        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_share = itemView.findViewById(R.id.ll_share);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_video = itemView.findViewById(R.id.rl_video);
        }

        RelativeLayout getVideoLayout() {
            return rl_video;
        }

        ImageView getHeadImage() {
            return iv_head;
        }

        ImageView getCoverImage() {
            return iv_cover;
        }

        TextView getNameView() {
            return tv_name;
        }

        TextView getCommentView() {
            return tv_comment;
        }

        TextView getDianzanCountView() {
            return tv_dianzan;
        }

        MyTextView getContentView() {
            return tv_content;
        }

        ImageView getDianzanIcon() {
            return iv_dianzan;
        }

        TextView getFocusView() {
            return tv_focus;
        }

        LinearLayout getShareLayout() {
            return ll_share;
        }

        LinearLayout getCommentLayout() {
            return ll_comment;
        }

        LinearLayout getDianzanLayout() {
            return ll_dianzan;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 数据样式(需要添加小图标)
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {

        private ImageView iv_data;
        private MyTextView tv_title;

        /**
         * iv_data receives the dtype icon from setIconData, and tv_title receives the highlighted
         * or plain title.
         */
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            iv_data = itemView.findViewById(R.id.iv_data);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

        ImageView getDataIcon() {
            return iv_data;
        }

        MyTextView getTitleView() {
            return tv_title;
        }
    }

    /**
     * 面议样式
     */
    public class ViewHolderFive extends RecyclerView.ViewHolder {

        private MyTextView tv_details;
        private TextView tv_location;
        private TextView tv_category;

        /**
         * tv_details receives the colored budget prefix and the title as one spannable string, so
         * this layout has no separate title view.
         */
        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_category = itemView.findViewById(R.id.tv_category);
        }

        MyTextView getDetailsView() {
            return tv_details;
        }

        TextView getLocationView() {
            return tv_location;
        }

        TextView getCategoryView() {
            return tv_category;
        }
    }

    /**
     * 微头条长图样式
     */
    public class ViewHolderSix extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        private MyTextView tv_content;
        private ImageView iv_photo;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_close;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_dianzan;
        private TextView tv_comment;

        /**
         * Has the same action views as ViewHolderThree, with iv_photo for the cropped long image
         * in place of a video container.
         */
        public ViewHolderSix(@NonNull View itemView) {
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
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }

        TextView getNameView() {
            return tv_name;
        }

        ImageView getHeadImage() {
            return iv_head;
        }

        TextView getCommentView() {
            return tv_comment;
        }

        TextView getDianzanCountView() {
            return tv_dianzan;
        }

        MyTextView getContentView() {
            return tv_content;
        }

        ImageView getDianzanIcon() {
            return iv_dianzan;
        }

        TextView getFocusView() {
            return tv_focus;
        }

        ImageView getPhotoImage() {
            return iv_photo;
        }

        LinearLayout getShareLayout() {
            return ll_share;
        }

        LinearLayout getCommentLayout() {
            return ll_comment;
        }

        LinearLayout getDianzanLayout() {
            return ll_dianzan;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 微头条组图样式
     */
    public class ViewHolderSeven extends RecyclerView.ViewHolder {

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
        private TextView tv_dianzan;
        private TextView tv_comment;

        /**
         * recycler is the nested photo grid. Its decoration, layout manager and adapter are set
         * during bind, not here.
         */
        public ViewHolderSeven(@NonNull View itemView) {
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
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }

        ImageView getHeadImage() {
            return iv_head;
        }

        TextView getNameView() {
            return tv_name;
        }

        TextView getCommentView() {
            return tv_comment;
        }

        TextView getDianzanCountView() {
            return tv_dianzan;
        }

        ImageView getDianzanIcon() {
            return iv_dianzan;
        }

        TextView getFocusView() {
            return tv_focus;
        }

        TextView getContentView() {
            return tv_content;
        }

        RecyclerView getPhotoRecycler() {
            return recycler;
        }

        LinearLayout getShareLayout() {
            return ll_share;
        }

        LinearLayout getCommentLayout() {
            return ll_comment;
        }

        LinearLayout getDianzanLayout() {
            return ll_dianzan;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 赛事样式
     */
    public class ViewHolderEight extends RecyclerView.ViewHolder {

        private MyTextView tv_title;
        private ImageView iv_close;

        /**
         * The result row needs only a title and a close icon. The item view itself carries the
         * tap.
         */
        public ViewHolderEight(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);
        }

        MyTextView getTitleView() {
            return tv_title;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 首页问答
     */
    public class ViewHolderNine extends RecyclerView.ViewHolder {

        private MyTextView tv_title;
        private ImageView iv_close;
        private RelativeLayout rl_write;

        /**
         * rl_write is the area whose tap opens the answer editor. The rest of the row opens the
         * question.
         */
        public ViewHolderNine(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);
            rl_write = itemView.findViewById(R.id.rl_write);
        }

        MyTextView getTitleView() {
            return tv_title;
        }

        RelativeLayout getWriteLayout() {
            return rl_write;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 收集的广告
     */
    public class ViewHolderTen extends RecyclerView.ViewHolder {

        private ImageView round_adv;

        /**
         * Only the ad image is looked up. The whole item view carries the click that builds the
         * AdvBean.
         */
        public ViewHolderTen(@NonNull View itemView) {
            super(itemView);
            round_adv = itemView.findViewById(R.id.round_adv);
        }

        ImageView getAdvImage() {
            return round_adv;
        }
    }

    /**
     * 首页问答
     */
    public class ViewHolderEleven extends RecyclerView.ViewHolder {

        private MyTextView tv_title;
        private TextView tv_ask_detail;
        private RecyclerView recycler_ask;
        private TextView tv_ask_num;
        private ImageView iv_close;

        /**
         * recycler_ask shows the reply images and is hidden when getImg_arr is null or empty.
         */
        public ViewHolderEleven(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ask_detail = itemView.findViewById(R.id.tv_ask_detail);
            recycler_ask = itemView.findViewById(R.id.recycler_ask);
            tv_ask_num = itemView.findViewById(R.id.tv_ask_num);
            iv_close = itemView.findViewById(R.id.iv_close);
        }

        MyTextView getTitleView() {
            return tv_title;
        }

        TextView getAskDetailView() {
            return tv_ask_detail;
        }

        TextView getAskNumView() {
            return tv_ask_num;
        }

        RecyclerView getAskRecycler() {
            return recycler_ask;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * Holder for the meeting rows of ltype 11 and 12: title, date, address and picture.
     */
    public class ViewHolderTwelve extends RecyclerView.ViewHolder {

        private MyTextView title;
        private TextView tv_time;
        private TextView tv_address;
        private ImageView iv_image;

        public ViewHolderTwelve(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_image = itemView.findViewById(R.id.iv_image);
        }

        MyTextView getTitleView() {
            return title;
        }

        TextView getTimeView() {
            return tv_time;
        }

        TextView getAddressView() {
            return tv_address;
        }

        ImageView getImageView() {
            return iv_image;
        }
    }

    /**
     * Has the same views as ViewHolderThree for the landscape layout. During bind, rl_video is
     * resized to the screen width minus 30 dp at 16:9.
     */
    public class ViewHolderThirteen extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        private MyTextView tv_content;
        private TextView tv_comment;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_share;
        private ImageView iv_close;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_dianzan;
        private RelativeLayout rl_video;

        public ViewHolderThirteen(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_share = itemView.findViewById(R.id.ll_share);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_video = itemView.findViewById(R.id.rl_video);
        }

        ImageView getHeadImage() {
            return iv_head;
        }

        RelativeLayout getVideoLayout() {
            return rl_video;
        }

        ImageView getCoverImage() {
            return iv_cover;
        }

        TextView getNameView() {
            return tv_name;
        }

        TextView getCommentView() {
            return tv_comment;
        }

        TextView getDianzanCountView() {
            return tv_dianzan;
        }

        MyTextView getContentView() {
            return tv_content;
        }

        ImageView getDianzanIcon() {
            return iv_dianzan;
        }

        TextView getFocusView() {
            return tv_focus;
        }

        LinearLayout getShareLayout() {
            return ll_share;
        }

        LinearLayout getCommentLayout() {
            return ll_comment;
        }

        LinearLayout getDianzanLayout() {
            return ll_dianzan;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * Holder for media rows: circular avatar, level badge, name, introduction and follow button.
     */
    public class ViewHolderFourTeen extends RecyclerView.ViewHolder {

        private CircleImageView circleHead;
        private ImageView iv_dengji;
        private MyTextView meida_name;
        private TextView meida_info;
        private TextView tv_follow;

        public ViewHolderFourTeen(@NonNull View itemView) {
            super(itemView);
            circleHead = itemView.findViewById(R.id.circle_head);
            iv_dengji = itemView.findViewById(R.id.iv_dengji);
            meida_name = itemView.findViewById(R.id.meida_name);
            meida_info = itemView.findViewById(R.id.meida_info);
            tv_follow = itemView.findViewById(R.id.tv_follow);
        }

        CircleImageView getCircleHead() {
            return circleHead;
        }

        TextView getMediaInfoView() {
            return meida_info;
        }

        MyTextView getMediaNameView() {
            return meida_name;
        }

        TextView getFollowView() {
            return tv_follow;
        }

        ImageView getLevelIcon() { return iv_dengji; }
    }

    /**
     * Holder for product rows: rounded picture, name and price.
     */
    public class ViewHolderFifTeen extends RecyclerView.ViewHolder {

        private RoundImageView round_product;
        private MyTextView tv_product_name;
        private TextView tv_product_price;

        public ViewHolderFifTeen(@NonNull View itemView) {
            super(itemView);
            round_product = itemView.findViewById(R.id.round_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
        }

        RoundImageView getRoundProduct() {
            return round_product;
        }

        MyTextView getProductNameView() {
            return tv_product_name;
        }

        TextView getProductPriceView() {
            return tv_product_price;
        }
    }

    /**
     * 基本样式
     */
    public class ViewHolderSevenTeen extends RecyclerView.ViewHolder {

        private MyTextView title;
        private TextView tv_time;
        private TextView tv_media;
        private ImageView iv_close;

        /**
         * Text-only article row. No image view is looked up, so its bind code never loads a
         * picture.
         */
        public ViewHolderSevenTeen(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_media = itemView.findViewById(R.id.tv_media);
            iv_close = itemView.findViewById(R.id.iv_close);
        }

        TextView getTvTime() {
            return tv_time;
        }

        MyTextView getTitleView() {
            return title;
        }

        ImageView getCloseView() {
            return iv_close;
        }
    }

    /**
     * 关注数据处理
     */
    private void hasFocus(final String mediaId, final int position) {
        // Sends a follow request with the stored token and, when the response arrives, sets the
        // follow state of every row from that media. The bean is taken at the tap, but its flag is
        // read in the callback. For example, if the tapped row has getIsmdfollow 0, isFollow
        // becomes false and every item whose getMedia_id equals mediaId gets 1. Several rows can
        // change, so the whole list is rebound with notifyDataSetChanged.
        final RecommendListBean bean = mList.get(position);
        Map<String, String> params = new HashMap<>();
        // api_origin "2" and the token stored under TOKEN go with every request this adapter
        // sends.
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("mediaid", mediaId);
        Api.getApiService().follow(params).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                if (bean.getIsmdfollow() == 0) {
                    isFollow = false;
                } else {
                    isFollow = true;
                }
                for (RecommendListBean rlb : mList) {
                    // mediaId must be non-null, because equals is called on it. Items whose media
                    // id is null simply fail the comparison and keep their flag.
                    if (mediaId.equals(rlb.getMedia_id())) {
                        if (isFollow) {
                            rlb.setIsmdfollow(0);
                        } else {
                            rlb.setIsmdfollow(1);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 关注数据处理
     */
    private void hasMediaFocus(final String mediaId, final int position) {
        // Calls the same follow endpoint with the same parameters as hasFocus. The response flips
        // getMyfollow on the tapped bean only: 0 becomes 1 and any other value becomes 0.
        final RecommendListBean bean = mList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("mediaid", mediaId);
        Api.getApiService().follow(params).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                if (bean.getMyfollow() == 0) {
                    bean.setMyfollow(1);
                } else {
                    bean.setMyfollow(0);
                }
                // Only one row changed, so only its current position is rebound.
                int index = mList.indexOf(bean);
                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * 点赞数据处理
     */
    private void hasPraise(final String id, final int position) {
        // Sends a like toggle with rtype "2", the item id as iid and the stored VERSION. In the
        // response, the bean's flag and count flip together: ispraise 0 with count "7" becomes 1
        // with "8", and 1 with "8" becomes 0 with "7". getPraise_count must hold a whole number,
        // or Integer.parseInt throws NumberFormatException inside the callback.
        final RecommendListBean bean = mList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("rtype", "2");
        params.put("iid", id);
        Api.getApiService().setLike(params).enqueue(new RequestCallBack(false, context) {

            @Override
            public void onResponse() {
                // result comes from RequestCallBack. A null or empty msg shows no toast, but the
                // flag and the count still change.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                if (bean.getIspraise() == 0) {
                    bean.setIspraise(1);
                    bean.setPraise_count(Integer.parseInt(bean.getPraise_count()) + 1 + "");
                } else {
                    bean.setIspraise(0);
                    bean.setPraise_count(Integer.parseInt(bean.getPraise_count()) - 1 + "");
                }
                // Only the tapped row's icon and count change, so its current position is rebound.
                int index = mList.indexOf(bean);
                if (index >= 0) {
                    notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * 加载视频数据方法
     */
    private void getVideoData(final String vid, final AliyunVodPlayerView alivcVideoView) {
        // Requests play auth for a vid. requestedVid is written before enqueue, so a later tap on
        // another row replaces it. For example, tapping vid a and then vid b leaves requestedVid
        // at b, and a's reply, even if it arrives last, doesn't start playback.
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("alivod_vid", vid);
        requestedVid = vid;
        Api.getApiService().getAliyunVideoData(params).enqueue(new RequestCallBack<VideoAuthBean>(false, context) {
            @Override
            public void onResponse() {
                // Playback is started only when the reply carries data for the latest requested
                // vid. Otherwise the player stays in the row without a source.
                if (data != null && TextUtils.equals(vid, requestedVid)) {
                    startVideo(data, vid, alivcVideoView);
                }
            }
        });
    }

    /**
     * 开始播放视频方法
     */
    private void startVideo(VideoAuthBean vab, String vid, AliyunVodPlayerView alivcVideoView) {
        // Builds a VidAuth from the reply's region and play auth plus the vid that was requested,
        // not one taken from the reply. It then hides the player's buttons and title bar, turns
        // auto-play on and looping off, and sets the source last. No explicit start call follows:
        // playback relies on the auto-play setting made just before setAuthInfo.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(vab.getRegion());
        vidAuth.setPlayAuth(vab.getPlayAuth());
        vidAuth.setVid(vid);
        alivcVideoView.setButtonVisible(false);
        alivcVideoView.setTitleBarCanShow(false);
        alivcVideoView.setAutoPlay(true);
        alivcVideoView.setCirclePlay(false);
        alivcVideoView.setAuthInfo(vidAuth);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(int position) {
        // Passes the bound item's share title, URL, image, details and id, with a fixed type "3"
        // and rootView as the anchor. The dialog itself is built by MyUtils.showShare.
        MyUtils.showShare(context,
                rootView,
                mList.get(position).getShare_title(),
                mList.get(position).getShare_url(),
                mList.get(position).getShare_imgurl(),
                mList.get(position).getShare_details(),
                mList.get(position).getId(),
                "3");
    }

    /**
     * 显示举报对话框
     */
    private void showCloseDialog(View view, final int position, final String style) {
        // A row whose place the adapter doesn't know yet (NO_POSITION) can't be removed.
        if (position < 0) {
            return;
        }
        // The row is removed only when the report dialog calls report. Showing the dialog alone
        // changes nothing. Each style branch removes the entry at position and notifies its
        // removal, so every style has the same effect.
        MyUtils.showReportDialog(context, view, new ReportNewInterface() {
            @Override
            public void report(String type) {
                if ("1".equals(style)) {
                    // notifyItemRemoved comes after the list removal, so RecyclerView updates only
                    // this row and the rows after it shift up one place. position was read with
                    // getAdapterPosition at the tap, so it was this row's index at that moment.
                    mList.remove(position);
                    notifyItemRemoved(position);
                } else if ("2".equals(style)) {
                    mList.remove(position);
                    notifyItemRemoved(position);
                } else if ("3".equals(style)) {
                    mList.remove(position);
                    notifyItemRemoved(position);
                } else if ("7".equals(style)) {
                    mList.remove(position);
                    notifyItemRemoved(position);
                } else if ("8".equals(style)) {
                    mList.remove(position);
                    notifyItemRemoved(position);
                } else {
                    mList.remove(position);
                    notifyItemRemoved(position);
                }
            }
        });
    }
    /**
     * 设置icon
     */
    private void setIconData(ViewHolderFour four, int position) {
        // dtype "1" to "10" choose data0 to data9, one lower than the dtype, so "4" shows data3.
        // Any other dtype, including null, sets nothing, and a reused holder keeps the icon of the
        // row it showed before.
        if ("1".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data0);
        } else if ("2".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data1);
        } else if ("3".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data2);
        } else if ("4".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data3);
        } else if ("5".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data4);
        } else if ("6".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data5);
        } else if ("7".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data6);
        } else if ("8".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data7);
        } else if ("9".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data8);
        } else if ("10".equals(mList.get(position).getDtype())) {
            four.getDataIcon().setImageResource(R.mipmap.data9);
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Callers that change it must notify the adapter
     * themselves.
     */
    public List<RecommendListBean> getList() {
        return mList;
    }

    /**
     * Returns the Activity given to the constructor, the same one used for Glide, Router and the
     * dialogs.
     */
    public Activity getContext() {
        return context;
    }
}
