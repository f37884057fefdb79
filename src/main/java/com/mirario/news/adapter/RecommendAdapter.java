/*
 * RecommendAdapter turns a list of RecommendListBean items into rows of a RecyclerView.
 * getItemViewType reads each item's ltype, plus style, isreply, img_arr or imageurl for some
 * ltypes, and picks a number from 0 to 17; onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and attaches click handlers. The caller passes in one
 * AliyunVodPlayerView, which is moved into a type 1 or type 12 row when its video area is tapped;
 * getVideoData fetches play auth, and startVideo starts playback. Like, follow and media-follow
 * taps post to the server and update the bean when the response arrives. They then call
 * notifyItemChanged, and the payload overload of onBindViewHolder redraws only the like or follow
 * views through changeData or changeTwoData. When the player is taken out of a row, startVideoTime
 * and preVideoId feed recordVideoTime, which posts how long the video was watched.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.ImageBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.MeetDetailActivity;
import com.mirario.news.ui.MicroHeadlinesActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.TopicActivity;
import com.mirario.news.ui.VideoListHorActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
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
import org.greenrobot.eventbus.EventBus;

/**
 * 推荐
 * <p>
 * Adapter for the mixed recommendation feed. Each view type 0 to 17 has its own holder and bind
 * block. Rows share one player view that is moved between rows on play and detached before any
 * navigation.
 * <p>
 * Adapter for the recommend feed. It keeps the caller's list, root view and player by reference,
 * not as copies, so the caller must notify the adapter after changing that list or RecyclerView
 * shows stale rows.
 * <p>
 * Mixed feed adapter. Each item's ltype, and for some types its style, isreply or image fields,
 * picks one view type below, and each view type has its own holder and layout.
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Named constants for the view-type numbers, where each name is one more than its value:
     * TYPE_ONE is 0 and TYPE_EIGHTTEEN is 17. getItemViewType, onCreateViewHolder and
     * onBindViewHolder switch on the literal numbers, not on these names. Editing a value here
     * therefore does not change which layout or bind block a row gets.
     */
    public static final int TYPE_EIGHT = 7;
    public static final int TYPE_EIGHTTEEN = 17;
    public static final int TYPE_ELEVEN = 10;
    public static final int TYPE_FIFTEEN = 14;
    public static final int TYPE_FIVE = 4;
    public static final int TYPE_FOUR = 3;
    public static final int TYPE_FOURTEEN = 13;
    public static final int TYPE_NINE = 8;
    public static final int TYPE_ONE = 0;
    public static final int TYPE_SEVEN = 6;
    public static final int TYPE_SEVENTEEN = 16;
    public static final int TYPE_SIX = 5;
    public static final int TYPE_SIXTEEN = 15;
    public static final int TYPE_TEN = 9;
    public static final int TYPE_THIRTEEN = 12;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_TWELVE = 11;
    public static final int TYPE_TWO = 1;

    /**
     * The binding code and the network callbacks read beans from this list by index, and
     * hasPraise, hasFocus and hasMediaFocus change flags and counts on those beans in place before
     * notifying. getList hands out this same list.
     */
    private List<RecommendListBean> mList;
    /**
     * Serves as the inflater source, the resource lookup for colours, the Glide request context,
     * and, through getContext(RecommendAdapter.this), the context every Router launch starts from.
     */
    private Activity context;
    /**
     * Built once in each constructor from context. onCreateViewHolder inflates with the parent and
     * attachToRoot false, because RecyclerView attaches each row itself.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Nothing in this class assigns it. When it is non-null, item clicks in view types 0, 1, 3, 4,
     * 7, 11, 15 and 16 call itemClick(position) instead of opening a screen. Types 0 and 16 also
     * show inform_title and hide the close icon's parent.
     */
    private AdapterItemClickListener mListener;
    /**
     * Written by hasFocus from the tapped bean's ismdfollow before that flag is flipped, so true
     * means the item was followed before the tap. getIsFollow and setIsFollow read and write it
     * from outside.
     */
    private boolean isFollow = false;
    /**
     * Search word. Only the second constructor sets it, so with the other constructors it stays
     * null, and TextUtils.isEmpty treats null as empty. When it is set, titles go through
     * MyUtils.putstr, and it is passed to PatternUtils.searchTopicContent, VideoListHorActivity
     * and PlayViewEvent.
     */
    private String word;
    /**
     * Handed to MyUtils.showShare and MyUtils.showShareAndReport along with the share data. Only
     * the constructors assign it.
     */
    private View rootView;
    /**
     * Set only by the second constructor. It is passed on as the ISRECOM extra whenever a headline
     * row opens MicroHeadlinesActivity, and stays null with the other constructors.
     */
    private String isRecom;
    /**
     * Written by setToHor, setTag and the player buttons bound in onBindViewHolder (1 when the
     * row's video goes to VideoListHorActivity, 2 when it leaves full screen); getTag reads it.
     */
    private int toHor = 0;
    /**
     * The single player shared by all rows. Many handlers check it for null, but the type 0 and
     * type 16 item clicks, the type 1 item, info and more clicks, and the button and completion
     * listeners call it directly. Those paths therefore need a non-null player.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Set to System.currentTimeMillis() in getVideoData when play auth arrives. Zero means no
     * video has started since construction. The handlers that detach the player call
     * recordVideoTime only when it is non-zero and the player had a parent.
     */
    private long startVideoTime = 0;
    /**
     * Id of the item whose video was last started inline; recordVideoTime sends it as content_id.
     * It is set at tap time, before the auth request returns, and starts empty.
     */
    private String preVideoId = "";
    /**
     * Cover URL of the last tapped type 1 or type 12 video area. It is written before the branch
     * that decides between inline play and PortraitActivity, and getCoverPath reads it.
     */
    private String coverPath;
    /**
     * Video id of the last tapped type 1 or type 12 video area, set on the same tap as coverPath.
     * getAlivid and the static getAlivid read it, and setAlivid overwrites it.
     */
    private String alivid;
    /**
     * Default 1. Only the third constructor replaces it. It travels as the FORMVIEW extra to
     * VideoListHorActivity and as the view form of the PlayViewEvent posted from the full-screen
     * button.
     */
    private int viewType = 1;
    /**
     * Row index whose video was last started inline. It is assigned next to preVideoId, and
     * getPlayPosition and setPlayPosition expose it.
     */
    private int playPosition;

    /**
     * Constructor without a search word or isRecom: word and isRecom stay null and viewType keeps
     * its default of 1.
     */
    public RecommendAdapter(Activity context, List<RecommendListBean> mList, View view, AliyunVodPlayerView videoView) {
        this.context = context;
        this.mList = mList;
        this.rootView = view;
        this.videoView = videoView;
        // Repeats the field's initial 0, which is the value that tells the detach handlers not to
        // call recordVideoTime yet.
        startVideoTime = 0;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Constructor used when a search word and an isRecom value are known; viewType keeps its
     * default of 1.
     */
    public RecommendAdapter(Activity context, List<RecommendListBean> mList, View rootView, String word, AliyunVodPlayerView videoView,String isRecom) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.word = word;
        // isRecom is stored only here and only forwarded to MicroHeadlinesActivity. No decision in
        // this class depends on it.
        this.isRecom = isRecom;
        this.videoView = videoView;
        mLayoutInflater = LayoutInflater.from(context);
        startVideoTime = 0;
    }

    /**
     * Only this constructor sets viewType, so the viewType passed here always replaces the field default
     * of 1, and startVideoTime always starts at 0.
     */
    public RecommendAdapter(Activity context, List<RecommendListBean> mList, View rootView, AliyunVodPlayerView videoView, int viewType) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.viewType = viewType;
        this.videoView = videoView;
        startVideoTime = 0;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Reads mList.get(position) on each check. A few traced cases: ltype 3 with style "4" gives 5,
     * ltype 3 with style "9" or a null style gives 2, ltype 8 with isreply 1 and three images
     * gives 10, and ltype 5 matches no branch and gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getLtype() == 1) {//文章类
            // Articles without an imageurl, whether null or empty, take the no-photo layout of
            // type 16. Articles with an image take type 0.
            if (TextUtils.isEmpty(mList.get(position).getImageurl())){
                return 16;
            }
            return 0;
        } else if (mList.get(position).getLtype() == 2) {
            return 1;
        } else if (mList.get(position).getLtype() == 3) {
            // styles "0" to "3" share one layout
            if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) || "2".equals(mList.get(position).getStyle()) ||"3".equals(mList.get(position).getStyle())) {
                return 6;
            } else if ("4".equals(mList.get(position).getStyle())) {
                return 5;
            } else if ("5".equals(mList.get(position).getStyle())) {
                return 2;
            } else if ("6".equals(mList.get(position).getStyle())) {
                return 12;
            } else {
                // Styles other than "0" to "6", including null, get the same layout as style "5";
                // "x".equals(null) is false, so a null style reaches this else.
                return 2;
            }
        } else if (mList.get(position).getLtype() == 4) {
            return 3;
        } else if (mList.get(position).getLtype() == 6) {
            return 4;
        } else if (mList.get(position).getLtype() == 7) {
            return 7;
        } else if (mList.get(position).getLtype() == 8) {//问答
            // isreply 0 uses the layout of type 8, which ltype 9 also uses. Only items with
            // isreply other than 0 look at their images.
            if (mList.get(position).getIsreply() == 0) {
                return 8;
            } else {
                // Exactly one image selects the single-image layout, type 15. A null list, an
                // empty list, or two or more images select type 10, whose binder hides its image
                // grid when img_arr is null or empty.
                if (mList.get(position).getImg_arr() != null && mList.get(position).getImg_arr().size() == 1) {
                    return 15;
                } else {
                    return 10;
                }
            }
        } else if (mList.get(position).getLtype() == 9) {
            // ltype 9 shares view type 8 with unanswered questions and binds the same way: title,
            // write area, QADetailActivity and close origin "8".
            return 8;
        } else if (mList.get(position).getLtype() == 20) {//广告
            return 9;
        } else if (mList.get(position).getLtype() == 11 || mList.get(position).getLtype() == 12) {//约见
            return 11;
        } else if (mList.get(position).getLtype() == 13) {//自媒体
            return 13;
        } else if (mList.get(position).getLtype() == 14 || mList.get(position).getLtype() == 15) {//商品
            // ltypes 14 and 15 share the product layout; the click handler forwards the ltype as
            // the LTYPE extra.
            return 14;
        }else if (mList.get(position).getLtype() == 21) {
            return 17;
        }
        // Any ltype not matched above, such as 5, 10 or 16, falls back to 0, the
        // article-with-image layout. Case 0 hides its image view when such an item has no
        // imageurl.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows. getItemViewType and onBindViewHolder read mList without a
        // null check, which is fine because RecyclerView does not call them when the count is 0.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Payload-aware bind. An empty payload list, which comes from a plain rebind or from
     * notifyItemChanged without a payload as in hasMediaFocus, runs the full bind. Otherwise only
     * the first payload is used, and it is cast to String. Only view types 1, 2, 5, 6 and 12 have
     * a partial redraw, so a "focus" notification for rows of any other type changes nothing on
     * screen.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int viewType = getItemViewType(position);
            // The cast assumes String payloads. hasPraise posts "praise" and hasFocus posts
            // "focus". If both are queued for the same row before it rebinds, only the one that
            // comes first is redrawn.
            String msg = (String) payloads.get(0);
            switch (viewType) {
                case 1:
                    ViewHolderTwo twoHolder = (ViewHolderTwo) holder;
                    // Type 1 has no count text, so it uses the shorter changeTwoData, whose follow
                    // colours also differ from the other types.
                    changeTwoData(msg, ViewHolderTwo.getTvFocus(twoHolder),ViewHolderTwo.getIvDianzan(twoHolder),position);
                    break;
                case 2:
                    ViewHolderThree threeHolder = (ViewHolderThree) holder;
                    // Types 2, 5, 6 and 12 have the same like and follow views and share
                    // changeData. A "praise" payload updates the icon, count colour and count
                    // text; any other payload updates the follow button.
                    changeData(msg, ViewHolderThree.getTvFocus(threeHolder),ViewHolderThree.getIvDianzan(threeHolder),ViewHolderThree.getTvDianzan(threeHolder),position);
                    break;
                case 5:
                    ViewHolderSix sixHolder = (ViewHolderSix) holder;
                    changeData(msg, ViewHolderSix.getTvFocus(sixHolder),ViewHolderSix.getIvDianzan(sixHolder),ViewHolderSix.getTvDianzan(sixHolder),position);
                    break;
                case 6:
                    ViewHolderSeven sevenHolder = (ViewHolderSeven) holder;
                    changeData(msg, ViewHolderSeven.getTvFocus(sevenHolder),ViewHolderSeven.getIvDianzan(sevenHolder),ViewHolderSeven.getTvDianzan(sevenHolder),position);
                    break;
                case 12:
                    ViewHolderThirteen thirteenHolder = (ViewHolderThirteen) holder;
                    changeData(msg, ViewHolderThirteen.getTvFocus(thirteenHolder),ViewHolderThirteen.getIvDianzan(thirteenHolder),ViewHolderThirteen.getTvDianzan(thirteenHolder),position);
                    break;
            }
        }
    }

    /**
     * Maps each number produced by getItemViewType to one layout and one holder class. A number
     * not listed returns null, so getItemViewType must only produce numbers that have a case here
     * and in onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 16:
                // Type 16 is the article without an image. It uses the no-photo layout and a
                // separate holder that has no image field.
                return new ViewHolderSevenTeen(mLayoutInflater.inflate(R.layout.layout_essoy_nophoto_item,parent,false));
            case 0:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_essoy_item, parent, false));
            case 1:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_homepage_recom_video, parent, false));
            case 2:
                return new ViewHolderThree(mLayoutInflater.inflate(R.layout.v_video_item, parent, false));
            case 3:
                return new ViewHolderFour(mLayoutInflater.inflate(R.layout.data_item, parent, false));
            case 4:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_demand_item, parent, false));
            case 5:
                return new ViewHolderSix(mLayoutInflater.inflate(R.layout.layout_long_photo, parent, false));
            case 6:
                return new ViewHolderSeven(mLayoutInflater.inflate(R.layout.layout_weitoutiao_photo, parent, false));
            case 7:
                return new ViewHolderEight(mLayoutInflater.inflate(R.layout.layout_recommend_result_item, parent, false));
            case 8:
                return new ViewHolderNine(mLayoutInflater.inflate(R.layout.layout_ask_item, parent, false));
            case 9:
                return new ViewHolderTen(mLayoutInflater.inflate(R.layout.layout_adv_item, parent, false));
            case 10:
                return new ViewHolderEleven(mLayoutInflater.inflate(R.layout.layout_home_ask_item, parent, false));
            case 11:
                return new ViewHolderTwelve(mLayoutInflater.inflate(R.layout.layout_meet_item, parent, false));
            case 12:
                return new ViewHolderThirteen(mLayoutInflater.inflate(R.layout.layout_horizontal_video, parent, false));
            case 13:
                return new ViewHolderFourTeen(mLayoutInflater.inflate(R.layout.layout_media_item, parent, false));
            case 14:
                return new ViewHolderFifTeen(mLayoutInflater.inflate(R.layout.layout_product_search_item, parent, false));
            case 15:
                return new ViewHolderSixTeen(mLayoutInflater.inflate(R.layout.layout_wenda_single, parent, false));
            case 17:
                return new ViewHolderEightTeen(mLayoutInflater.inflate(R.layout.layout_result_item, parent, false));

        }
        // Reached only for a number outside 0 to 17.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        switch (getItemViewType(position)) {
            case 0:
                ViewHolderOne holderOne = (ViewHolderOne) holder;
                // With a listener set, the row shows inform_title, applies no search highlight,
                // and hides the close icon's parent view. Nothing here makes that parent visible
                // again.
                if (null != mListener) {
                    holderOne.getTvTitle(holderOne).setText(mList.get(position).getInform_title());
                    ((View) holderOne.getIvClose(holderOne).getParent()).setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(word)) {
                        holderOne.getTvTitle(holderOne).setText(mList.get(position).getTitle());
                    } else {
                        // With a search word, the title is passed through MyUtils.putstr together
                        // with that word, and the result becomes the title text.
                        holderOne.getTvTitle(holderOne).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                    }
                }
                // The visibility is set on every bind because the holder may be reused from a row
                // whose state differs.
                holderOne.getTvMedia(holderOne).setVisibility(View.VISIBLE);
                holderOne.getTvMedia(holderOne).setText(mList.get(position).getMedia_name());
                holderOne.getTvTime(holderOne).setText(mList.get(position).getPublish());
                // Only fallback ltypes can reach this branch with an empty imageurl, because ltype
                // 1 items without one go to type 16. The image is hidden here and made visible
                // again on a later bind that has an image.
                if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                    holderOne.getIvImage(holderOne).setVisibility(View.GONE);
                } else {
                    holderOne.getIvImage(holderOne).setVisibility(View.VISIBLE);
                    // The bitmap is loaded straight into the view, so a reused row replaces
                    // its earlier request. DiskCacheStrategy.RESOURCE keeps the decoded result
                    // on disk rather than the original download.
                    Glide.with(context)
                            .asBitmap()
                            .placeholder(R.mipmap.placeholder_list)
                            .load(mList.get(position).getImageurl())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holderOne.getIvImage(holderOne));
                }
                // The close icon opens the report or close dialog with origin "1", the origin also
                // used by type 16 articles.
                holderOne.getIvClose(holderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "1");
                    }
                });
                // Without a listener, the item opens AssoyDetailActivity with the item id as
                // ASSOYID.
                holderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            // Stops the shared player and removes it from the row that holds it
                            // before the detail screen opens. No watch time is recorded on this
                            // path.
                            videoView.onStop();
                            // getParent is null when the player is not inside any row, and then
                            // removeView is skipped.
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("ASSOYID", mList.get(position).getId())
                                    .to(AssoyDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case 1://视频
                ViewHolderTwo holderTwo = (ViewHolderTwo) holder;
                // The title follows the same search-word rule as the article rows.
                if (TextUtils.isEmpty(word)) {
                    holderTwo.getTvTitle(holderTwo).setText(mList.get(position).getTitle());
                } else {
                    holderTwo.getTvTitle(holderTwo).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // Built on every bind from the item's four share fields. The more-button listener
                // below captures this bean and passes it to MyUtils.showShareAndReport.
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_title(mList.get(position).getShare_title());
                shareBean.setShare_details(mList.get(position).getShare_details());
                shareBean.setShare_imgurl(mList.get(position).getShare_imgurl());
                shareBean.setShare_url(mList.get(position).getShare_url());
                holderTwo.getAuthorName(holderTwo).setText(mList.get(position).getMedia_name());
                // Cover and author image load with no placeholder. Glide's into(ImageView)
                // replaces any earlier request on the same view, so a reused row drops the load
                // started for its previous item.
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderTwo.getIvVideo(holderTwo));
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(holderTwo.getAuthorHead(holderTwo));
                // ismdfollow 0 shows 关注 in theme_color; any other value shows 已关注 in text_title.
                // changeTwoData repeats these exact rules for the "focus" payload, so the two
                // places must change together.
                if (mList.get(position).getIsmdfollow() == 0) {
                    holderTwo.getTvFocus(holderTwo).setText("关注");
                    holderTwo.getTvFocus(holderTwo).setTextColor(context.getResources().getColor(R.color.theme_color));
                } else {
                    holderTwo.getTvFocus(holderTwo).setText("已关注");
                    holderTwo.getTvFocus(holderTwo).setTextColor(context.getResources().getColor(R.color.text_title));
                }
                // The cast requires rl_video's parent in layout_homepage_recom_video to be a
                // LinearLayout. Otherwise it throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holderTwo.getRlVideo(holderTwo).getLayoutParams();
                // The width is the screen width minus 30 dp. The height uses 28 dp and integer
                // division before multiplying. On a 1080 px screen where dp2px gives 90 and 84,
                // the width is 990 and the height is 996 / 16 = 62, then 62 * 9 = 558.
                params.width = SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30.0F);
                params.height = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(28.0F)) / 16 * 9;
                holderTwo.getRlVideo(holderTwo).setLayoutParams(params);

                // Tapping the video area either plays inline in this row or opens
                // PortraitActivity. The player's button and completion listeners are then set
                // again for this row in both cases.
                holderTwo.getRlVideo(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // coverPath and alivid are recorded before the branch, so getCoverPath and
                        // getAlivid reflect the last tapped row even when it opened in
                        // PortraitActivity.
                        coverPath = mList.get(position).getImageurl();
                        alivid = mList.get(position).getAlivod_vid();
                        // Alivod_vstyle "2" opens PortraitActivity with VIDEOFORM 2 and the cover
                        // and video id instead of playing inline. The player is stopped and
                        // detached after the launch is requested, with no time recorded.
                        // preVideoId and playPosition keep their earlier values.
                        if ("2".equals(mList.get(position).getAlivod_vstyle())) {
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putInt("VIDEOFORM", 2)
                                    .putString("PRODUCTID", mList.get(position).getId())
                                    .putString("COVER", mList.get(position).getImageurl())
                                    .putString("ALIVOID", mList.get(position).getAlivod_vid())
                                    .to(PortraitActivity.class)
                                    .launch();
                            // This branch checks for null, but the listener calls below still use
                            // videoView.
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                        } else {
                            // Inline play: the player is taken from its current row, put into this
                            // row's rl_video, and started once auth arrives.
                            if (videoView != null) {
                                videoView.onStop();
                                // The player may still be in another row or in this one. Removing
                                // it first is required because a View can have only one parent,
                                // and addView below would throw IllegalStateException otherwise.
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                    // Time is recorded only when the player had a parent and an
                                    // earlier video had started, with content type "2" for type 1
                                    // rows. This runs before preVideoId is overwritten below, so
                                    // recordVideoTime sends the id of the video being left.
                                    if (startVideoTime != 0) {
                                        callRecordVideoTime("2");
                                    }
                                }
                                // The player becomes a child of this row's video container and is
                                // drawn over its cover image.
                                holderTwo.getRlVideo(holderTwo).addView(videoView);
                                // The cover is shown in the player while the auth request is in
                                // flight.
                                videoView.setCoverUrl(mList.get(position).getImageurl(), getContext(RecommendAdapter.this));
                                // initVideoView runs only when the player has no player view yet,
                                // so later taps reuse the one already made.
                                if (videoView.getPlayerView() == null) {
                                    videoView.initVideoView();
                                }
                            }
                            // Set at tap time, before the async auth returns, so a later switch
                            // reports this id even if playback never started.
                            preVideoId = mList.get(position).getId();
                            playPosition = position;
                            // Asynchronous. startVideoTime and startVideo wait for the response in
                            // getVideoData.
                            callGetVideoData(mList.get(position).getAlivod_vid(), videoView);
                        }
                        // These listeners are set on the single shared player, so each tap
                        // replaces those set by any row before. They capture this row's position,
                        // word and viewType.
                        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                            @Override
                            public void onButtonClick(int clickDirectory) {
                                // In small mode the button sets toHor to 1 and opens
                                // VideoListHorActivity with the row position, the adapter's
                                // viewType and the search word.
                                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                    toHor = 1;
                                    // VIDEOPOSITION is the adapter position captured at bind time,
                                    // not playPosition.
                                    Router.newIntent(getContext(RecommendAdapter.this))
                                            .putInt("VIDEOPOSITION", position)
                                            .putInt("FORMVIEW", viewType)
                                            .putString("SEARCHWORD", word)
                                            .to(VideoListHorActivity.class)
                                            .launch();
                                } else {
                                    // In full screen the button sets toHor to 2 and returns to
                                    // small mode. It requests sensor portrait, stops the
                                    // orientation watchdog, switches mode and hides the title bar.
                                    // It then posts a PlayViewEvent and finishes the current
                                    // activity.
                                    toHor = 2;
                                    // App.getInstance().currentActivity() is whichever activity is
                                    // in front, not necessarily the one passed to this adapter.
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    // The event carries the row position, the search word and the
                                    // adapter's viewType as a String ("1" by default), so
                                    // subscribers can find the row again.
                                    PlayViewEvent event = new PlayViewEvent();
                                    event.setPlayItem(position);
                                    event.setSearchWord(word);
                                    event.setViewForm(viewType + "");
                                    EventBus.getDefault().post(event);
                                    // The event is posted before the activity is finished, so
                                    // subscribers receive it while the full-screen activity still
                                    // exists.
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                        // On completion, setPlayStatus runs first. Only in full screen does the
                        // player go back to portrait and small mode and post the event, then
                        // finish the current activity. In small mode nothing else happens.
                        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                            //播放完成
                            @Override
                            public void onCompletion() {
                                // Runs in both screen modes, before the mode check.
                                videoView.setPlayStatus();
                                if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    PlayViewEvent event = new PlayViewEvent();
                                    event.setPlayItem(position);
                                    event.setSearchWord(word);
                                    // The completion path always sends view form "1", while the
                                    // button path sends the adapter's viewType. The two differ
                                    // only for adapters built with the third constructor.
                                    event.setViewForm("1");
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                    }
                });
                // Without a listener, the item stops and detaches the player and records time as
                // "2" when the rules allow. It then opens VideoPlayActivity with the video id as
                // VODVID and the item id as ID.
                holderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            // videoView is used without a null check here, so this path requires
                            // the player.
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                                // Same guard as the inline branch: a parent and a non-zero start
                                // time are both needed before recording.
                                if (startVideoTime != 0) {
                                    callRecordVideoTime("2");
                                }
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("VODVID", mList.get(position).getAlivod_vid())
                                    .putString("ID", mList.get(position).getId())
                                    .to(VideoPlayActivity.class)
                                    .launch();
                        }

                    }
                });
                // Follows or unfollows the item's media through hasFocus. Every row with the same
                // media_id is updated when the response arrives.
                holderTwo.getTvFocus(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // rtype "3" makes hasPraise flip only ispraise. praise_count is left alone, since
                // this layout shows no count.
                holderTwo.getIvDianzan(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasPraise(mList.get(position).getId(), position, "3");
                    }
                });
                // The info icon opens VideoPlayActivity with FORMTYPE "1" and ID but without
                // VODVID, unlike the item click. It records time the same way.
                holderTwo.getIvInfo(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView.onStop();
                        ViewGroup vpg = (ViewGroup) videoView.getParent();
                        if (vpg != null) {
                            vpg.removeView(videoView);
                            if (startVideoTime != 0) {
                                callRecordVideoTime("2");
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("FORMTYPE", "1")
                                .putString("ID", mList.get(position).getId())
                                .to(VideoPlayActivity.class)
                                .launch();
                    }
                });
                // The more icon stops and detaches the player without recording time, then opens
                // the share-and-report sheet.
                holderTwo.getIvMore(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoView.onStop();
                        ViewGroup vpg = (ViewGroup) videoView.getParent();
                        if (vpg != null) {
                            vpg.removeView(videoView);
                        }
                        // Passes the share bean built at bind, content type "2" and the item id.
                        MyUtils.showShareAndReport(getContext(RecommendAdapter.this), getRootView(RecommendAdapter.this), shareBean, "2", mList.get(position).getId());
                    }
                });
                // The author image opens HomePageAvtivity with the item's media_id and FORMTYPE
                // "3". The headline rows of types 2, 5, 6 and 12 send FORMTYPE "2".
                holderTwo.getAuthorHead(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "3")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                // The author name repeats the author-image handler exactly.
                holderTwo.getAuthorName(holderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "3")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;
            case 2:
                ViewHolderThree holderThree = (ViewHolderThree) holder;
                // Avatar and cover load without placeholders. No inline play happens in this type,
                // so the cover stays in place.
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(holderThree.getIvHead(holderThree));
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderThree.getIvCover(holderThree));
                holderThree.getTvName(holderThree).setText(mList.get(position).getMedia_name());
                // praise_count is a String. "0" hides the number, and any other value is shown as
                // is; "" + null would show the text null.
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderThree.getTvDianzan(holderThree).setText("");
                } else {
                    // The "" prefix turns the value into text for setText.
                    holderThree.getTvDianzan(holderThree).setText("" + mList.get(position).getPraise_count());
                }

                // istechn "0" shows the comment icon with a text_title count. Any other value,
                // including null, shows info_icon with a theme_color count.
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderThree.getIvMessage(holderThree).setImageResource(R.mipmap.comment);
                    holderThree.getTvComment(holderThree).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderThree.getIvMessage(holderThree).setImageResource(R.mipmap.info_icon);
                    holderThree.getTvComment(holderThree).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // As with likes, a "0" reply_count leaves the count blank.
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderThree.getTvComment(holderThree).setText("");
                } else {
                    holderThree.getTvComment(holderThree).setText("" + mList.get(position).getReply_count());
                }
                // ispraise 0 shows unzan with a text_title count, otherwise zan with a theme_color
                // count. changeData mirrors this for the "praise" payload.
                if (mList.get(position).getIspraise() == 0) {
                    holderThree.getIvDianzan(holderThree).setImageResource(R.mipmap.unzan);
                    holderThree.getTvDianzan(holderThree).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderThree.getIvDianzan(holderThree).setImageResource(R.mipmap.zan);
                    holderThree.getTvDianzan(holderThree).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // A non-empty title is wrapped in 【】 and put before the details. Title "A" with
                // details "B" becomes "【A】B", which PatternUtils.searchTopicContent renders into
                // tv_content together with the search word.
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), holderThree.getTvContent(holderThree), word);
                } else {
                    PatternUtils.searchTopicContent(context, mList.get(position).getDetails(), holderThree.getTvContent(holderThree), word);
                }
                // Both states use white text and differ only in label and background: login_shape
                // when not followed, follow_bc when followed. changeData repeats this for the
                // "focus" payload.
                if (mList.get(position).getIsmdfollow() == 0) {
                    holderThree.getTvFocus(holderThree).setText("关注");
                    holderThree.getTvFocus(holderThree).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderThree.getTvFocus(holderThree).setBackgroundResource(R.drawable.login_shape);
                } else {
                    holderThree.getTvFocus(holderThree).setText("已关注");
                    holderThree.getTvFocus(holderThree).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderThree.getTvFocus(holderThree).setBackgroundResource(R.drawable.follow_bc);
                }
                // Share always uses content type "3" for headline rows. showShareDialog stops and
                // detaches the player first.
                holderThree.getLlShare(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowShareDialog(position, "3");
                    }
                });
                holderThree.getTvFocus(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // The comment area opens HeadlineDetailActivity after detaching the player.
                holderThree.getLlComment(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        // TYPE is "2" when reply_count parses above zero and "1" otherwise: "5"
                        // gives "2" and "0" gives "1". Integer.parseInt throws
                        // NumberFormatException for a null or non-numeric count.
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                // The whole like area calls hasPraise with rtype "2", so praise_count goes up or
                // down by one along with the flag.
                holderThree.getLlDianzan(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasPraise(mList.get(position).getId(), position, "2");
                    }
                });
                // Headline rows of types 2, 5, 6 and 12 use close origin "3".
                holderThree.getIvClose(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "3");
                    }
                });
                // The item opens MicroHeadlinesActivity after detaching the player.
                holderThree.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        // Passes the id, ISRECOM, the item's cplace, and the whole bean as
                        // HEADLINEBEAN. putSerializable requires RecommendListBean to be
                        // Serializable.
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("HEADID", mList.get(position).getId())
                                .putString("ISRECOM",isRecom)
                                .putString("CPLACE",mList.get(position).getCplace())
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                // The avatar opens the media home page with FORMTYPE "2".
                holderThree.getIvHead(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                // This layout never plays inline. Tapping the video area opens PortraitActivity
                // with VIDEOFORM 3, and coverPath, alivid, preVideoId and startVideoTime are left
                // unchanged.
                holderThree.getRlVideo(holderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putInt("VIDEOFORM", 3)
                                .putString("PRODUCTID", mList.get(position).getId())
                                .putString("COVER", mList.get(position).getImageurl())
                                .putString("ALIVOID", mList.get(position).getAlivod_vid())
                                .to(PortraitActivity.class)
                                .launch();
                        // The player is detached after the launch is requested, and no time is
                        // recorded.
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                    }
                });
                break;
            case 3:
                ViewHolderFour holderFour = (ViewHolderFour) holder;
                // setIconData chooses the icon from dtype. For a dtype outside "1" to "10", the
                // icon from an earlier bind of this holder stays.
                setIconData(holderFour, position);
                if (TextUtils.isEmpty(word)) {
                    holderFour.getTvTitle(holderFour).setText(mList.get(position).getTitle());
                } else {
                    holderFour.getTvTitle(holderFour).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // Without a listener, the item detaches the player and opens DataDetailActivity
                // with the id as DATAID.
                holderFour.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("DATAID", mList.get(position).getId())
                                    .to(DataDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case 4://需求
                ViewHolderFive holderFive = (ViewHolderFive) holder;
                // An empty or null budget_val uses the fixed bracketed text [面议]. Otherwise the
                // value is put in square brackets.
                String budget;
                if (TextUtils.isEmpty(mList.get(position).getBudget_val())) {
                    budget = "[面议]";
                } else {
                    budget = "[" + mList.get(position).getBudget_val() + "]";
                }
                // The budget prefix comes straight before the title: "5000" and "Logo" give
                // "[5000]Logo", and the six characters "[5000]" take the theme colour.
                SpannableStringBuilder sb = new SpannableStringBuilder(budget + mList.get(position).getTitle());
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55, true);
                // Only the prefix, from 0 to budget.length(), takes the theme colour.
                // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the prefix
                // take the colour too.
                sb.setSpan(span, 0, budget.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // tv_details gets the styled text. Only the colour span is applied here.
                holderFive.getTvDetails(holderFive).setText(sb);
                // Both names empty shows a fixed placeholder, and a single name is shown alone.
                // Both present gives "province/city", so "Zhejiang" and "Hangzhou" become
                // "Zhejiang/Hangzhou".
                if (TextUtils.isEmpty(mList.get(position).getProvince_name()) && TextUtils.isEmpty(mList.get(position).getCity_name())) {
                    holderFive.getLocation(holderFive).setText("暂无地址信息");
                } else if (TextUtils.isEmpty(mList.get(position).getProvince_name())) {
                    holderFive.getLocation(holderFive).setText(mList.get(position).getCity_name());
                } else if (TextUtils.isEmpty(mList.get(position).getCity_name())) {
                    holderFive.getLocation(holderFive).setText(mList.get(position).getProvince_name());
                } else {
                    holderFive.getLocation(holderFive).setText(mList.get(position).getProvince_name() + "/" + mList.get(position).getCity_name());
                }
                // Same four-way rule for the category, with parent_name first: "Design" and "Logo"
                // become "Design/Logo".
                if (TextUtils.isEmpty(mList.get(position).getParent_name()) && TextUtils.isEmpty(mList.get(position).getCategory_name())) {
                    holderFive.getCategory(holderFive).setText("暂无分类信息");
                } else if (TextUtils.isEmpty(mList.get(position).getParent_name())) {
                    holderFive.getCategory(holderFive).setText(mList.get(position).getCategory_name());
                } else if (TextUtils.isEmpty(mList.get(position).getCategory_name())) {
                    holderFive.getCategory(holderFive).setText(mList.get(position).getParent_name());
                } else {
                    holderFive.getCategory(holderFive).setText(mList.get(position).getParent_name() + "/" + mList.get(position).getCategory_name());
                }
                // Without a listener, the item opens DemandDetailActivity with the id as DEMANDID
                // after detaching the player.
                holderFive.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("DEMANDID", mList.get(position).getId())
                                    .to(DemandDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case 5://图文
                ViewHolderSix holderSix = (ViewHolderSix) holder;
                // Header, content, counts and follow button follow the same rules as type 2.
                holderSix.getTvName(holderSix).setText(mList.get(position).getMedia_name());
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(holderSix.getIvHead(holderSix));
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), holderSix.getTvContent(holderSix), word);
                } else {
                    PatternUtils.searchTopicContent(context, mList.get(position).getDetails(), holderSix.getTvContent(holderSix), word);
                }
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderSix.getTvDianzan(holderSix).setText("");
                } else {
                    holderSix.getTvDianzan(holderSix).setText("" + mList.get(position).getPraise_count());
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderSix.getIvMessage(holderSix).setImageResource(R.mipmap.comment);
                    holderSix.getTvComment(holderSix).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderSix.getIvMessage(holderSix).setImageResource(R.mipmap.info_icon);
                    holderSix.getTvComment(holderSix).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderSix.getTvComment(holderSix).setText("");
                } else {
                    holderSix.getTvComment(holderSix).setText("" + mList.get(position).getReply_count());
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderSix.getIvDianzan(holderSix).setImageResource(R.mipmap.unzan);
                    holderSix.getTvDianzan(holderSix).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderSix.getIvDianzan(holderSix).setImageResource(R.mipmap.zan);
                    holderSix.getTvDianzan(holderSix).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).getIsmdfollow() == 0) {
                    holderSix.getTvFocus(holderSix).setText("关注");
                    holderSix.getTvFocus(holderSix).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderSix.getTvFocus(holderSix).setBackgroundResource(R.drawable.login_shape);
                } else {
                    holderSix.getTvFocus(holderSix).setText("已关注");
                    holderSix.getTvFocus(holderSix).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderSix.getTvFocus(holderSix).setBackgroundResource(R.drawable.follow_bc);
                }
                // The old bitmap is cleared and the holder's previous SimpleTarget request is
                // cancelled before a new one starts. A SimpleTarget is not bound to the ImageView,
                // so Glide does not cancel it when the view is reused. Without this, a slow
                // earlier load could put another item's photo into this row. On the first bind
                // photoTarget is null, and Glide's clear ignores null.
                holderSix.iv_photo.setImageBitmap(null);
                Glide.with(context).clear(holderSix.photoTarget);
                // Type 5 needs ttimages to be non-null with at least one entry, otherwise get(0)
                // throws. The returned target is stored so the next bind can clear it.
                holderSix.photoTarget = Glide.with(context).asBitmap().load(mList.get(position).getTtimages().get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The decoded bitmap goes into this holder's iv_photo once it is ready.
                        holderSix.getIvPhoto(holderSix).setImageBitmap(resource);
                    }
                });

                // The photo opens LongPhotoActivity with the whole bean and INDEX 0 after
                // detaching the player.
                holderSix.getIvPhoto(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//显示大图的活动
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }

                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putSerializable("RECOMMEND", mList.get(position))
                                .putInt("INDEX", 0)
                                .to(LongPhotoActivity.class)
                                .launch();
                    }
                });
                // Same destination and extras as the type 2 item click.
                holderSix.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("HEADID", mList.get(position).getId())
                                .putString("CPLACE", mList.get(position).getCplace())
                                .putString("ISRECOM", isRecom)
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                // Share, follow, comment, like and close below behave as in type 2: content type
                // "3", rtype "2" and origin "3".
                holderSix.getLlShare(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowShareDialog(position, "3");
                    }
                });
                holderSix.getTvFocus(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                holderSix.getLlComment(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                holderSix.getLlDianzan(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasPraise(mList.get(position).getId(), position, "2");
                    }
                });
                holderSix.getIvClose(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "3");
                    }
                });
                // The avatar opens the media home page with FORMTYPE "2".
                holderSix.getIvHead(holderSix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;

            case 6://图集
                ViewHolderSeven holderSeven = (ViewHolderSeven) holder;
                // Header, counts, follow and content below follow the type 2 rules.
                Glide.with(context)
                        .asBitmap()
                        .load(mList.get(position).getMedia_img())
                        .into(holderSeven.getIvHead(holderSeven));

                holderSeven.getTvName(holderSeven).setText(mList.get(position).getMedia_name());
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderSeven.getTvDianzan(holderSeven).setText("");
                } else {
                    holderSeven.getTvDianzan(holderSeven).setText("" + mList.get(position).getPraise_count());
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderSeven.getIvMessage(holderSeven).setImageResource(R.mipmap.comment);
                    holderSeven.getTvComment(holderSeven).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderSeven.getIvMessage(holderSeven).setImageResource(R.mipmap.info_icon);
                    holderSeven.getTvComment(holderSeven).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    holderSeven.getTvComment(holderSeven).setText("");
                } else {
                    holderSeven.getTvComment(holderSeven).setText("" + mList.get(position).getReply_count());
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderSeven.getIvDianzan(holderSeven).setImageResource(R.mipmap.unzan);
                    holderSeven.getTvDianzan(holderSeven).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderSeven.getIvDianzan(holderSeven).setImageResource(R.mipmap.zan);
                    holderSeven.getTvDianzan(holderSeven).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).getIsmdfollow() == 0) {
                    holderSeven.getTvFocus(holderSeven).setText("关注");
                    holderSeven.getTvFocus(holderSeven).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderSeven.getTvFocus(holderSeven).setBackgroundResource(R.drawable.login_shape);
                } else {
                    holderSeven.getTvFocus(holderSeven).setText("已关注");
                    holderSeven.getTvFocus(holderSeven).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderSeven.getTvFocus(holderSeven).setBackgroundResource(R.drawable.follow_bc);
                }
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), holderSeven.getTvContent(holderSeven), word);
                } else {
                    PatternUtils.searchTopicContent(context, mList.get(position).getDetails(), holderSeven.getTvContent(holderSeven), word);
                }
                // The 8 spacing decoration is added only when the inner list has none. A reused
                // holder keeps its decorations, and adding one on every bind would stack the
                // spacing.
                if (holderSeven.getRecycler(holderSeven).getItemDecorationCount() == 0)
                    holderSeven.getRecycler(holderSeven).addItemDecoration(new SpaceItemDecoration(8));
                GridLayoutManager manager;
                // Exactly one ttimage gives 2 columns, so the lone image takes half the width. A
                // null list or more images give 3 columns. A new manager is set on every bind.
                if (mList.get(position).getTtimages() != null && mList.get(position).getTtimages().size() == 1) {
                    manager = new GridLayoutManager(context, 2);
                } else {
                    manager = new GridLayoutManager(context, 3);

                }

                holderSeven.getRecycler(holderSeven).setLayoutManager(manager);
                // ttimagesafter, which carries a gif flag per image, is used when it has entries.
                // Otherwise the row falls back to the ttimages URL strings.
                if (mList.get(position).getTtimagesafter() != null && mList.get(position).getTtimagesafter().size() > 0) {
                    BaseRecyclerAdapter<ImageBean> adapter;
                    // With more than three images only the first three are bound, through subList,
                    // which is a view of the bean's own list.
                    if (mList.get(position).getTtimagesafter().size() > 3) {
                        adapter = new BaseRecyclerAdapter<ImageBean>(
                                mList.get(position).getTtimagesafter().subList(0, 3), R.layout.layout_photo_item) {
                            @Override
                            public void convert(SmartViewHolder holder, ImageBean item, int index) {
                                holder.loadImagesUrl(R.id.round_iv, RecommendAdapter.getContext(RecommendAdapter.this), item.getImgurl());
                                // Index 2 is the last visible cell. It shows the cover with "+N".
                                if (index == 2) {
                                    holder.setVisible(R.id.rl_cover, true);
                                    // N is ttimages.size() minus 3, read from ttimages even though
                                    // the cells come from ttimagesafter. Seven ttimages give "+4".
                                    holder.text(R.id.tv_photo_num, "+" + (RecommendAdapter.this.mList.get(position).getTtimages().size() - 3));
                                } else {
                                    holder.setVisible(R.id.rl_cover, false);
                                }
                                // isgif "1" shows the gif badge. The badge is set in both states
                                // because cells are reused.
                                if ("1".equals(item.getIsgif())) {
                                    holder.setVisible(R.id.rl_gif, true);
                                } else {
                                    holder.setVisible(R.id.rl_gif, false);
                                }
                            }
                        };
                    } else {
                        // Three or fewer images are all shown, with no count cover.
                        adapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(),
                                R.layout.layout_photo_item) {
                            @Override
                            public void convert(SmartViewHolder holder, ImageBean item, int index) {
                                if ("1".equals(item.getIsgif())) {
                                    holder.setVisible(R.id.rl_gif, true);
                                } else {
                                    holder.setVisible(R.id.rl_gif, false);
                                }
                                holder.loadImagesUrl(R.id.round_iv, RecommendAdapter.getContext(RecommendAdapter.this), item.getImgurl());
                            }
                        };
                    }
                    // Replaces whatever adapter the reused inner list held from its previous item.
                    holderSeven.getRecycler(holderSeven).setAdapter(adapter);
                    // A thumbnail tap detaches the player and opens ImageBannerActivity with the
                    // bean and the tapped cell index, 0 to 2.
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putSerializable("RECOMMEND", mList.get(position))
                                    .putInt("INDEX", index)
                                    .to(ImageBannerActivity.class)
                                    .launch();
                        }
                    });
                } else {
                    // Stays null when ttimages is null. setAdapter(null) below then empties a
                    // reused inner list, and no click listener is set.
                    BaseRecyclerAdapter<String> adapter = null;
                    // Same three-image limit as above. These cells have no gif badge.
                    if (mList.get(position).getTtimages() != null) {
                        if (mList.get(position).getTtimages().size() > 3) {
                            adapter = new BaseRecyclerAdapter<String>(
                                    mList.get(position).getTtimages().subList(0, 3), R.layout.layout_photo_item) {
                                @Override
                                public void convert(SmartViewHolder holder, String item, int index) {
                                    holder.setImageUrl(R.id.round_iv, RecommendAdapter.getContext(RecommendAdapter.this), item);
                                    if (index == 2) {
                                        holder.setVisible(R.id.rl_cover, true);
                                        // "+N" uses ttimages.size() - 3; five images give "+2".
                                        holder.text(R.id.tv_photo_num, "+" + (RecommendAdapter.this.mList.get(position).getTtimages().size() - 3));
                                    } else {
                                        holder.setVisible(R.id.rl_cover, false);
                                    }
                                }
                            };
                        } else {
                            // Up to three URLs are shown in full.
                            adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(),
                                    R.layout.layout_photo_item) {
                                @Override
                                public void convert(SmartViewHolder holder, String item, int index) {

                                    holder.setImageUrl(R.id.round_iv, RecommendAdapter.getContext(RecommendAdapter.this), item);

                                }
                            };
                        }
                    }

                    holderSeven.getRecycler(holderSeven).setAdapter(adapter);
                    // The tap handler matches the ttimagesafter branch and is attached only when
                    // an adapter exists.
                    if (adapter != null) {
                        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                if (videoView != null) {
                                    videoView.onStop();
                                    ViewGroup vpg = (ViewGroup) videoView.getParent();
                                    if (vpg != null) {
                                        vpg.removeView(videoView);
                                    }
                                }
                                Router.newIntent(getContext(RecommendAdapter.this))
                                        .putSerializable("RECOMMEND", mList.get(position))
                                        .putInt("INDEX", index)
                                        .to(ImageBannerActivity.class)
                                        .launch();
                            }
                        });
                    }
                }
                // Share, item, follow, comment, like, close and avatar handlers below repeat the
                // type 5 versions.
                holderSeven.getLlShare(holderSeven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowShareDialog(position, "3");
                    }
                });
                holderSeven.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("HEADID", mList.get(position).getId())
                                .putString("CPLACE", mList.get(position).getCplace())
                                .putString("ISRECOM", isRecom)
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                // Follow goes through hasFocus with the media_id.
                holderSeven.getTvFocus(holderSeven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // Same TYPE rule as type 2: a reply_count above zero sends "2". A non-numeric
                // count throws.
                holderSeven.getLlComment(holderSeven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                holderSeven.getLlDianzan(holderSeven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasPraise(mList.get(position).getId(), position, "2");
                    }
                });
                // Close origin "3", like the other headline rows.
                holderSeven.getIvClose(holderSeven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "3");
                    }
                });
                holderSeven.getIvHead(holderSeven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;
            case 7:
                // Result row: a title with the search-word rule, an item click and a close icon.
                ViewHolderEight holderEight = (ViewHolderEight) holder;
                if (TextUtils.isEmpty(word)) {
                    holderEight.getTvTitle(holderEight).setText(mList.get(position).getTitle());
                } else {
                    holderEight.getTvTitle(holderEight).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // Without a listener, the item opens ResultDetailActivity with the id as RESULTID
                // after detaching the player.
                holderEight.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("RESULTID", mList.get(position).getId())
                                    .to(ResultDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                // Close origin "7" is used only by this type.
                holderEight.getCloseIcon(holderEight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "7");
                    }
                });
                break;
            case 8://问答
                // Question row, used both for unanswered questions (ltype 8, isreply 0) and for
                // ltype 9.
                ViewHolderNine holderNine = (ViewHolderNine) holder;
                if (TextUtils.isEmpty(word)) {
                    holderNine.getTvTitle(holderNine).setText(mList.get(position).getTitle());
                } else {
                    holderNine.getTvTitle(holderNine).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // The write area opens ReleaseWendaActivity with the question id, its title and
                // the int TYPE 2 after detaching the player.
                holderNine.getWriteLayout(holderNine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("WENDAID", mList.get(position).getId())
                                .putString("WENDATITLE", mList.get(position).getTitle())
                                .putInt("TYPE", 2)
                                .to(ReleaseWendaActivity.class)
                                .launch();
                    }
                });
                // The item click ignores mListener and opens QADetailActivity with the id as QAID.
                holderNine.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("QAID", mList.get(position).getId())
                                .to(QADetailActivity.class)
                                .launch();
                    }
                });
                // Close origin "8".
                holderNine.getCloseIcon(holderNine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "8");
                    }
                });
                break;
            case 9://广告信息
                ViewHolderTen holderTen = (ViewHolderTen) holder;
                // Ad rows take their title from adgo_title rather than title.
                if (TextUtils.isEmpty(word)) {
                    holderTen.getTvTitle(holderTen).setText(mList.get(position).getAdgo_title());
                } else {
                    holderTen.getTvTitle(holderTen).setText(MyUtils.putstr(word, mList.get(position).getAdgo_title(), context));
                }
                holderTen.getAdvName(holderTen).setText(mList.get(position).getAdgo_name());
                // mirario_icon is shown while the ad image loads.
                Glide.with(context)
                        .asBitmap()
                        .placeholder(R.mipmap.mirario_icon)
                        .load(mList.get(position).getAdimgurl())
                        .into(holderTen.getRoundAdv(holderTen));
                // Exposure is reported during the bind itself whenever adgo_isother is "1". A row
                // that scrolls away and back is rebound, so it reports again.
                if ("1".equals(mList.get(position).getAdgo_isother())) {
                    exposureAdv(mList.get(position).getAdgo_isotherurl());
                }
                // Logs each time an ad row is bound.
                Log.d("DEMOAPPLOGADV", "出现广告信息了");
                // The click detaches the player, copies the ad fields into a new AdvBean and hands
                // it to MyUtils.goToAdv.
                holderTen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        AdvBean bean = new AdvBean();
                        // The + "" turns the numeric id and type fields into the Strings AdvBean
                        // takes.
                        bean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                        bean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                        bean.setAdgo_name(mList.get(position).getAdgo_name());
                        bean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                        bean.setAdgo_title(mList.get(position).getAdgo_title());
                        bean.setAdgo_type(mList.get(position).getAdgo_type());
                        bean.setAdgo_cartag(mList.get(position).getAdgo_cartag());
                        bean.setAdgo_url(mList.get(position).getAdgo_url());
                        bean.setAdtype(mList.get(position).getAdtype());
                        // goToAdv receives the Activity from getContext(RecommendAdapter.this).
                        MyUtils.goToAdv(bean, getContext(RecommendAdapter.this));

                    }
                });
                break;

            case 10://问答信息
                ViewHolderEleven holderEleven = (ViewHolderEleven) holder;
                if (TextUtils.isEmpty(word)) {
                    holderEleven.getTvTitle(holderEleven).setText(mList.get(position).getTitle());
                } else {
                    holderEleven.getTvTitle(holderEleven).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // reply_detail is shown as plain text with no highlight.
                holderEleven.getTvAskDetail(holderEleven).setText(mList.get(position).getReply_detail());
                // count_posts followed by a fixed suffix; a count of 3 gives "3回答".
                holderEleven.getTvAskNum(holderEleven).setText(mList.get(position).getCount_posts() + "回答");
                holderEleven.getTvAuthor(holderEleven).setText(mList.get(position).getMedia_name());
                // The image grid is visible only when img_arr has entries. Otherwise it is hidden,
                // and its adapter from an earlier bind stays but is not shown.
                if (mList.get(position).getImg_arr() != null && mList.get(position).getImg_arr().size() > 0) {
                    holderEleven.getRecyclerAsk(holderEleven).setVisibility(View.VISIBLE);
                    // Same one-time decoration guard as type 6.
                    if (holderEleven.getRecyclerAsk(holderEleven).getItemDecorationCount() == 0)
                        holderEleven.getRecyclerAsk(holderEleven).addItemDecoration(new SpaceItemDecoration(8));
                    // Always 3 columns here, unlike the 2-column single-image case of type 6.
                    GridLayoutManager askManager = new GridLayoutManager(context, 3);
                    holderEleven.getRecyclerAsk(holderEleven).setLayoutManager(askManager);
                    if (mList.get(position).getImg_arr() != null) {
                        BaseRecyclerAdapter<String> adapter;
                        // More than three images shows three, with "+N" on the third cell.
                        if (mList.get(position).getImg_arr().size() > 3) {
                            adapter = new BaseRecyclerAdapter<String>(
                                    mList.get(position).getImg_arr().subList(0, 3), R.layout.layout_photo_item) {
                                @Override
                                public void convert(SmartViewHolder holder, String item, int index) {
                                    holder.setImageUrl(R.id.round_iv, RecommendAdapter.getContext(RecommendAdapter.this), item);
                                    if (index == 2) {
                                        holder.setVisible(R.id.rl_cover, true);
                                        // N is img_arr.size() - 3, so five images give "+2".
                                        holder.text(R.id.tv_photo_num, "+" + (RecommendAdapter.this.mList.get(position).getImg_arr().size() - 3));
                                    } else {
                                        holder.setVisible(R.id.rl_cover, false);
                                    }
                                }
                            };
                        } else {
                            // Up to three images are all shown.
                            adapter = new BaseRecyclerAdapter<String>(mList.get(position).getImg_arr(),
                                    R.layout.layout_photo_item) {
                                @Override
                                public void convert(SmartViewHolder holder, String item, int position) {
                                    holder.setImageUrl(R.id.round_iv, RecommendAdapter.getContext(RecommendAdapter.this), item);
                                }
                            };
                        }
                        holderEleven.getRecyclerAsk(holderEleven).setAdapter(adapter);
                        // Tapping an image opens the same AskDetailActivity as the item click, not
                        // an image viewer. position1 is the image index and is not used; the outer
                        // position picks the bean.
                        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {//图片的跳转
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                if (videoView != null) {
                                    videoView.onStop();
                                    ViewGroup vpg = (ViewGroup) videoView.getParent();
                                    if (vpg != null) {
                                        vpg.removeView(videoView);
                                    }
                                }
                                // Passes the title, the question id as WENDAID and the reply id as
                                // REPLYID.
                                Router.newIntent(getContext(RecommendAdapter.this))
                                        .putString("TITLE", mList.get(position).getTitle())
                                        .putString("WENDAID", mList.get(position).getId())
                                        .putString("REPLYID", mList.get(position).getReply_id())
                                        .to(AskDetailActivity.class)
                                        .launch();
                            }
                        });
                    }
                } else {
                    // Hidden when img_arr is null or empty.
                    holderEleven.getRecyclerAsk(holderEleven).setVisibility(View.GONE);
                }
                // Close origin "9", shared with type 15.
                holderEleven.getIvClose(holderEleven).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "9");
                    }
                });
                // The item ignores mListener and opens AskDetailActivity with the same extras as
                // an image tap.
                holderEleven.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//item的点击跳转
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("TITLE", mList.get(position).getTitle())
                                .putString("WENDAID", mList.get(position).getId())
                                .putString("REPLYID", mList.get(position).getReply_id())
                                .to(AskDetailActivity.class)
                                .launch();
                    }
                });
                break;
            case 11://会议
                ViewHolderTwelve holderTwelve = (ViewHolderTwelve) holder;
                if (TextUtils.isEmpty(word)) {
                    holderTwelve.getTvTitle(holderTwelve).setText(mList.get(position).getTitle());
                } else {
                    holderTwelve.getTvTitle(holderTwelve).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // zdate is shown as received.
                holderTwelve.getTvTime(holderTwelve).setText(mList.get(position).getZdate());
                // Joined with no separator: "Overseas" and "Zhejiang" give "OverseasZhejiang". A
                // null part becomes the text null.
                holderTwelve.getTvAddress(holderTwelve).setText(mList.get(position).getForeign_area()+mList.get(position).getProvince_name());
                // The meet image loads without a placeholder.
                Glide.with(context).asBitmap().load(mList.get(position).getZimg()).into(holderTwelve.getIvImage(holderTwelve));
                // Without a listener, the item detaches the player and opens MeetDetailActivity.
                holderTwelve.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            // Only ltypes 11 and 12 reach this view type, so 11 sends FORMTYPE "1"
                            // and 12 sends "2".
                            if (mList.get(position).getLtype() == 11){
                                Router.newIntent(getContext(RecommendAdapter.this))
                                        .putString("FORMTYPE", "1")
                                        .putString("MEETID", mList.get(position).getId())
                                        .to(MeetDetailActivity.class)
                                        .launch();
                            }else{
                                Router.newIntent(getContext(RecommendAdapter.this))
                                        .putString("FORMTYPE", "2")
                                        .putString("MEETID", mList.get(position).getId())
                                        .to(MeetDetailActivity.class)
                                        .launch();
                            }

                        }
                    }
                });
                break;
            case 12:
                ViewHolderThirteen holderThirteen = (ViewHolderThirteen) holder;
                // The avatar loads without a placeholder.
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(holderThirteen.getIvHead(holderThirteen));

                // The cast requires rl_video's parent in layout_horizontal_video to be a
                // RelativeLayout. The size rule matches type 1: 990 by 558 px on the 1080 px
                // example.
                RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) holderThirteen.getRlVideo(holderThirteen).getLayoutParams();
                videoParams.width = SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(30.0F);
                videoParams.height = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(28.0F)) / 16 * 9;
                holderThirteen.getRlVideo(holderThirteen).setLayoutParams(videoParams);

                // rl_status is hidden on every bind, so a reused holder never shows it.
                holderThirteen.getRlStatus(holderThirteen).setVisibility(View.GONE);
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderThirteen.getIvCover(holderThirteen));
                holderThirteen.getTvName(holderThirteen).setText(mList.get(position).getMedia_name());
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), holderThirteen.getTvContent(holderThirteen), word);
                } else {
                    PatternUtils.searchTopicContent(context, mList.get(position).getDetails(), holderThirteen.getTvContent(holderThirteen), word);
                }
                if ("0".equals(mList.get(position).getIstechn())) {
                    holderThirteen.getIvMessage(holderThirteen).setImageResource(R.mipmap.comment);
                    holderThirteen.getTvComment(holderThirteen).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderThirteen.getIvMessage(holderThirteen).setImageResource(R.mipmap.info_icon);
                    holderThirteen.getTvComment(holderThirteen).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderThirteen.getTvDianzan(holderThirteen).setText("");
                } else {
                    holderThirteen.getTvDianzan(holderThirteen).setText("" + mList.get(position).getPraise_count());
                }

                if ("0".equals(mList.get(position).getReply_count())) {
                    holderThirteen.getTvComment(holderThirteen).setText("");
                } else {
                    holderThirteen.getTvComment(holderThirteen).setText("" + mList.get(position).getReply_count());
                }
                if (mList.get(position).getIspraise() == 0) {
                    holderThirteen.getIvDianzan(holderThirteen).setImageResource(R.mipmap.unzan);
                    holderThirteen.getTvDianzan(holderThirteen).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderThirteen.getIvDianzan(holderThirteen).setImageResource(R.mipmap.zan);
                    holderThirteen.getTvDianzan(holderThirteen).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).getIsmdfollow() == 0) {
                    holderThirteen.getTvFocus(holderThirteen).setText("关注");
                    holderThirteen.getTvFocus(holderThirteen).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderThirteen.getTvFocus(holderThirteen).setBackgroundResource(R.drawable.login_shape);
                } else {
                    holderThirteen.getTvFocus(holderThirteen).setText("已关注");
                    holderThirteen.getTvFocus(holderThirteen).setTextColor(context.getResources().getColor(R.color.app_white));
                    holderThirteen.getTvFocus(holderThirteen).setBackgroundResource(R.drawable.follow_bc);
                }
                // Same flow as the type 1 video area, with view form 3 and content type "3".
                holderThirteen.getRlVideo(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        coverPath = mList.get(position).getImageurl();
                        alivid = mList.get(position).getAlivod_vid();
                        // Alivod_vstyle "2" stops and detaches the player before opening
                        // PortraitActivity. Type 1 does the same steps in the other order.
                        if ("2".equals(mList.get(position).getAlivod_vstyle())) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            // SEEKTO is read after onStop, so it carries whatever position the
                            // player reports at that point, cast from long to int.
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putInt("VIDEOFORM", 3)
                                    .putString("PRODUCTID", mList.get(position).getId())
                                    .putString("COVER", mList.get(position).getImageurl())
                                    .putInt("SEEKTO", (int) videoView.getCurrentPosition())
                                    .putString("ALIVOID", mList.get(position).getAlivod_vid())
                                    .to(PortraitActivity.class)
                                    .launch();
                        } else if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                                // Recording uses content type "3" for this row type.
                                if (startVideoTime != 0) {
                                    callRecordVideoTime("3");
                                }
                            }
                            // Requires the removal above, since a View can have only one parent.
                            holderThirteen.getRlVideo(holderThirteen).addView(videoView);
                            videoView.setCoverUrl(mList.get(position).getImageurl(), getContext(RecommendAdapter.this));
                            if (videoView.getPlayerView() == null) {
                                videoView.initVideoView();
                            }
                            // Set before the async auth returns, as in type 1.
                            preVideoId = mList.get(position).getId();
                            playPosition = position;
                            callGetVideoData(mList.get(position).getAlivod_vid(), videoView);
                        }
                        // Same button listener as in type 1, capturing this row's position.
                        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                            @Override
                            public void onButtonClick(int clickDirectory) {
                                if (videoView.getScreenMode() == AliyunScreenMode.Small) {
                                    toHor = 1;
                                    Router.newIntent(getContext(RecommendAdapter.this))
                                            .putInt("VIDEOPOSITION", position)
                                            .putInt("FORMVIEW", viewType)
                                            .putString("SEARCHWORD", word)
                                            .to(VideoListHorActivity.class)
                                            .launch();
                                } else {
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    PlayViewEvent event = new PlayViewEvent();
                                    event.setPlayItem(position);
                                    event.setSearchWord(word);
                                    event.setViewForm(viewType + "");
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                        // Same completion listener as in type 1; it sends view form "1".
                        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                            //播放完成
                            @Override
                            public void onCompletion() {
                                videoView.setPlayStatus();
                                if (videoView.getScreenMode() == AliyunScreenMode.Full) {
                                    toHor = 2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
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
                // Share uses content type "3".
                holderThirteen.getLlShare(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowShareDialog(position, "3");
                    }
                });
                holderThirteen.getTvFocus(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasFocus(mList.get(position).getMedia_id(), position);
                    }
                });
                // Unlike type 2, the comment, item and avatar handlers here record watch time as
                // "3" when the player leaves a row.
                holderThirteen.getLlComment(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                                // Recorded only when the player had a parent and startVideoTime is
                                // non-zero.
                                if (startVideoTime != 0) {
                                    callRecordVideoTime("3");
                                }
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1")
                                .putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                // Like uses rtype "2", so the count changes by one.
                holderThirteen.getLlDianzan(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasPraise(mList.get(position).getId(), position, "2");
                    }
                });

                // Close origin "3".
                holderThirteen.getIvClose(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "3");
                    }
                });
                // The item opens MicroHeadlinesActivity with the same extras as the other headline
                // rows.
                holderThirteen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                                // Same recording guard as the comment handler.
                                if (startVideoTime != 0) {
                                    callRecordVideoTime("3");
                                }
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("HEADID", mList.get(position).getId())
                                .putString("CPLACE",mList.get(position).getCplace())
                                .putString("ISRECOM",isRecom)
                                .putSerializable("HEADLINEBEAN", mList.get(position))
                                .to(MicroHeadlinesActivity.class)
                                .launch();
                    }
                });
                // The avatar opens the media home page with FORMTYPE "2" after detaching and
                // recording.
                holderThirteen.getIvHead(holderThirteen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                                if (startVideoTime != 0) {
                                    callRecordVideoTime("3");
                                }
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;
            case 13:
                ViewHolderFourTeen holderFourTeen = (ViewHolderFourTeen) holder;
                // The media avatar uses the head placeholder while it loads.
                Glide.with(context).asBitmap().placeholder(R.mipmap.head).load(mList.get(position).getMedia_img()).into(holderFourTeen.getCircleHead(holderFourTeen));
                // An empty or null m_details shows a fixed placeholder text.
                if (TextUtils.isEmpty(mList.get(position).getM_details())) {
                    holderFourTeen.getMeidaInfo(holderFourTeen).setText("暂无简介");
                } else {
                    holderFourTeen.getMeidaInfo(holderFourTeen).setText(mList.get(position).getM_details());
                }
                // The media name, not a title, carries the search-word highlight.
                if (TextUtils.isEmpty(word)) {
                    holderFourTeen.getMeidaName(holderFourTeen).setText(mList.get(position).getMedia_name());
                } else {
                    holderFourTeen.getMeidaName(holderFourTeen).setText(MyUtils.putstr(word, mList.get(position).getMedia_name(), context));
                }
                // This row uses myfollow, not ismdfollow: 1 shows 已关注 in text_title, anything else
                // 关注 in theme_color. hasMediaFocus flips this flag.
                if (mList.get(position).getMyfollow() == 1) {
                    holderFourTeen.getTvFollow(holderFourTeen).setText("已关注");
                    holderFourTeen.getTvFollow(holderFourTeen).setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    holderFourTeen.getTvFollow(holderFourTeen).setText("关注");
                    holderFourTeen.getTvFollow(holderFourTeen).setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // getMember() + "" gives the level as text. 2 to 5 show silver, gold, platinum and
                // diamond icons; other values hide the icon. Member 3 gives gold.
                if ("2".equals(mList.get(position).getMember() + "")) {
                    holderFourTeen.getIvDengji(holderFourTeen).setVisibility(View.VISIBLE);
                    holderFourTeen.getIvDengji(holderFourTeen).setImageResource(R.mipmap.silver);
                } else if ("3".equals(mList.get(position).getMember() + "")) {
                    holderFourTeen.getIvDengji(holderFourTeen).setVisibility(View.VISIBLE);
                    holderFourTeen.getIvDengji(holderFourTeen).setImageResource(R.mipmap.gold);
                } else if ("4".equals(mList.get(position).getMember() + "")) {
                    holderFourTeen.getIvDengji(holderFourTeen).setVisibility(View.VISIBLE);
                    holderFourTeen.getIvDengji(holderFourTeen).setImageResource(R.mipmap.platinum);
                } else if ("5".equals(mList.get(position).getMember() + "")) {
                    holderFourTeen.getIvDengji(holderFourTeen).setVisibility(View.VISIBLE);
                    holderFourTeen.getIvDengji(holderFourTeen).setImageResource(R.mipmap.diamond);
                } else {
                    holderFourTeen.getIvDengji(holderFourTeen).setVisibility(View.GONE);
                }
                // Follow calls hasMediaFocus with the item's own id rather than a media_id field.
                // Only this bean changes, and its whole row is rebound.
                holderFourTeen.getTvFollow(holderFourTeen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callHasMediaFocus(mList.get(position).getId(), position);
                    }
                });
                // The item opens HomePageAvtivity with the item id as MEDIAID and no FORMTYPE.
                holderFourTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("MEDIAID", mList.get(position).getId())
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;
            case 14:
                ViewHolderFifTeen holderFifTeen = (ViewHolderFifTeen) holder;
                // The product image uses the head placeholder.
                Glide.with(context).asBitmap().placeholder(R.mipmap.head).load(mList.get(position).getImageurl()).into(holderFifTeen.getRoundProduct(holderFifTeen));
                if (TextUtils.isEmpty(word)) {
                    holderFifTeen.getProductName(holderFifTeen).setText(mList.get(position).getTitle());
                } else {
                    holderFifTeen.getProductName(holderFifTeen).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));

                }
                // product_price is shown as received.
                holderFifTeen.getProductPrice(holderFifTeen).setText(mList.get(position).getProduct_price());
                // The item detaches the player and opens ProductDetailActivity regardless of
                // mListener.
                holderFifTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null) {
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                        }
                        // LTYPE is sent as text, "14" or "15".
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("PRODUCTNAME", mList.get(position).getTitle())
                                .putString("LTYPE", mList.get(position).getLtype() + "")
                                .putString("PRODUCTID", mList.get(position).getId())
                                .to(ProductDetailActivity.class)
                                .launch();
                    }
                });
                break;
            case 15:
                ViewHolderSixTeen holderSixTeen = (ViewHolderSixTeen) holder;
                // Single-image answer row, chosen only when img_arr has exactly one entry.
                if (TextUtils.isEmpty(word)) {
                    holderSixTeen.getTvTitle(holderSixTeen).setText(mList.get(position).getTitle());
                } else {
                    holderSixTeen.getTvTitle(holderSixTeen).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));

                }
                // The cast requires round_ask's parent to be a RelativeLayout. Only the width is
                // changed.
                RelativeLayout.LayoutParams askParams = (RelativeLayout.LayoutParams) holderSixTeen.getRoundAsk(holderSixTeen).getLayoutParams();
                // Width = (screen - 46 dp) / 3 with integer division. On a 1080 px screen where
                // dp2px(46) is 138, that is 942 / 3 = 314.
                askParams.width = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(46.0F)) / 3;
                holderSixTeen.getRoundAsk(holderSixTeen).setLayoutParams(askParams);
                // Detail text and answer count follow the type 10 rules.
                holderSixTeen.getTvDetails(holderSixTeen).setText(mList.get(position).getReply_detail());
                holderSixTeen.getTvAskNum(holderSixTeen).setText(mList.get(position).getCount_posts() + "回答");
                // getItemViewType yields 15 only when img_arr has exactly one entry, so index 0
                // exists here.
                Glide.with(context).asBitmap().load(mList.get(position).getImg_arr().get(0)).into(holderSixTeen.getRoundAsk(holderSixTeen));
                holderSixTeen.getTvAuthor(holderSixTeen).setText(mList.get(position).getMedia_name());
                // Close origin "9", as in type 10.
                holderSixTeen.getIvClose(holderSixTeen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "9");
                    }
                });
                // Without a listener, the item opens QADetailActivity with the id as QAID, not the
                // AskDetailActivity used by type 10.
                holderSixTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup vpg = (ViewGroup) videoView.getParent();
                                if (vpg != null) {
                                    vpg.removeView(videoView);
                                }
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("QAID", mList.get(position).getId())
                                    .to(QADetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case 16:
                ViewHolderSevenTeen holderSevenTeen = (ViewHolderSevenTeen) holder;
                // Same listener rule as type 0: inform_title, no highlight, and the close icon's
                // parent hidden.
                if (null != mListener) {
                    holderSevenTeen.getTvTitle(holderSevenTeen).setText(mList.get(position).getInform_title());
                    ((View) holderSevenTeen.getIvClose(holderSevenTeen).getParent()).setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(word)) {
                        holderSevenTeen.getTvTitle(holderSevenTeen).setText(mList.get(position).getTitle());
                    } else {
                        holderSevenTeen.getTvTitle(holderSevenTeen).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                    }
                }
                // Media name and publish time are set as in type 0. There is no image view to
                // handle.
                holderSevenTeen.getTvMedia(holderSevenTeen).setVisibility(View.VISIBLE);
                holderSevenTeen.getTvMedia(holderSevenTeen).setText(mList.get(position).getMedia_name());
                holderSevenTeen.getTvTime(holderSevenTeen).setText(mList.get(position).getPublish());
                // Close origin "1", shared with type 0.
                holderSevenTeen.getIvClose(holderSevenTeen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callShowCloseDialog(view, position, "1");
                    }
                });
                // Without a listener, the item opens AssoyDetailActivity with the id as ASSOYID.
                holderSevenTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.itemClick(position);
                        } else {
                            // The player is used without a null check, as in type 0.
                            videoView.onStop();
                            ViewGroup vpg = (ViewGroup) videoView.getParent();
                            if (vpg != null) {
                                vpg.removeView(videoView);
                            }
                            Router.newIntent(getContext(RecommendAdapter.this))
                                    .putString("ASSOYID", mList.get(position).getId())
                                    .to(AssoyDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case 17:
                ViewHolderEightTeen holderEightTeen = (ViewHolderEightTeen) holder;
                // Topic row: a title with the search-word rule and a description.
                if (TextUtils.isEmpty(word)) {
                    holderEightTeen.getTvTitle(holderEightTeen).setText(mList.get(position).getTitle());
                } else {
                    holderEightTeen.getTvTitle(holderEightTeen).setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
                }
                // description is shown as plain text.
                holderEightTeen.getTvDetails(holderEightTeen).setText(mList.get(position).getDescription());
                // The image wrapper is hidden when imageurl is empty. The play badge is only
                // updated while the image is shown.
                if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                    holderEightTeen.getRlImage(holderEightTeen).setVisibility(View.GONE);
                } else {
                    holderEightTeen.getRlImage(holderEightTeen).setVisibility(View.VISIBLE);
                    Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holderEightTeen.getRoundIv(holderEightTeen));
                    // isvideo "2" shows the play badge over the image.
                    if ("2".equals(mList.get(position).getIsvideo())) {
                        holderEightTeen.getIvPlay(holderEightTeen).setVisibility(View.VISIBLE);
                    } else {
                        holderEightTeen.getIvPlay(holderEightTeen).setVisibility(View.GONE);
                    }
                }
                // This click checks no mListener and does not stop or detach the shared player
                // before opening TopicActivity.
                holderEightTeen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the topic id as TOPICID.
                        Router.newIntent(getContext(RecommendAdapter.this))
                                .putString("TOPICID", mList.get(position).getId())
                                .to(TopicActivity.class)
                                .launch();
                    }
                });
                break;
        }

    }

    /*
     * Nested view holders that bind the views of the item layouts.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        /**
         * The field types are enforced when findViewById's result is assigned. If tv_title in
         * layout_essoy_item is not a MyTextView, holder creation throws ClassCastException; a
         * missing id leaves null, which fails later in bind.
         */
        private MyTextView title;
        private TextView tv_media;
        private TextView tv_time;
        private ImageView iv_image, iv_close;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            // The field is named title but is looked up by R.id.tv_title.
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_media = itemView.findViewById(R.id.tv_media);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_close = itemView.findViewById(R.id.iv_close);
        }

        /**
         * The getters are static and take the holder as an argument.
         * holderOne.getTvTitle(holderOne) in the bind code is a static call in which only the
         * argument is used.
         */
        public static MyTextView getTvTitle(ViewHolderOne holder) {
            return holder.title;
        }

        public static TextView getTvMedia(ViewHolderOne holder) {
            return holder.tv_media;
        }

        public static TextView getTvTime(ViewHolderOne holder) {
            return holder.tv_time;
        }

        public static ImageView getIvImage(ViewHolderOne holder) {
            return holder.iv_image;
        }

        public static ImageView getIvClose(ViewHolderOne holder) {
            return holder.iv_close;
        }
    }

    /**
     * Holder for the type 1 video row. Its rl_video is where the shared player is attached during
     * inline play.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView author_name;
        private CircleImageView author_head;
        private ImageView iv_dianzan;
        private ImageView iv_video;
        /**
         * Container whose LayoutParams are resized on each bind and into which the player is
         * added.
         */
        private RelativeLayout rl_video;
        private ImageView iv_more, iv_info;
        private TextView tv_focus;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            author_name = itemView.findViewById(R.id.author_name);
            iv_info = itemView.findViewById(R.id.iv_info);
            iv_more = itemView.findViewById(R.id.iv_more);
            // iv_video is looked up by R.id.iv_cover, the cover image under the player.
            iv_video = itemView.findViewById(R.id.iv_cover);
            rl_video = itemView.findViewById(R.id.rl_video);
            author_head = itemView.findViewById(R.id.author_head);
            // tv_focus is looked up by R.id.tv_attention.
            tv_focus = itemView.findViewById(R.id.tv_attention);

        }

        /**
         * Static getters, as in ViewHolderOne. The payload bind calls ViewHolderTwo.getTvFocus and
         * ViewHolderTwo.getIvDianzan in their class-qualified form.
         */
        public static TextView getTvTitle(ViewHolderTwo holder) {
            return holder.tv_title;
        }

        public static TextView getAuthorName(ViewHolderTwo holder) {
            return holder.author_name;
        }

        public static CircleImageView getAuthorHead(ViewHolderTwo holder) {
            return holder.author_head;
        }

        public static ImageView getIvDianzan(ViewHolderTwo holder) {
            return holder.iv_dianzan;
        }

        public static ImageView getIvVideo(ViewHolderTwo holder) {
            return holder.iv_video;
        }

        public static RelativeLayout getRlVideo(ViewHolderTwo holder) {
            return holder.rl_video;
        }

        public static ImageView getIvMore(ViewHolderTwo holder) {
            return holder.iv_more;
        }

        public static ImageView getIvInfo(ViewHolderTwo holder) {
            return holder.iv_info;
        }

        public static TextView getTvFocus(ViewHolderTwo holder) {
            return holder.tv_focus;
        }
    }

    /**
     * Holder for type 2 headline rows. rl_video here is a tap target that opens PortraitActivity;
     * the player is never attached to it.
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_comment;
        private MyTextView tv_content;
        private ImageView iv_cover, iv_close, iv_message, iv_dianzan;
        /**
         * Unlike type 1, its LayoutParams are never resized by this adapter.
         */
        private RelativeLayout rl_video;
        private LinearLayout ll_share, ll_comment, ll_dianzan;
        private TextView tv_focus,tv_dianzan;

        /**
         * tv_content must be a MyTextView in v_video_item because of the field's type.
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
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        public static ImageView getIvHead(ViewHolderThree holder) {
            return holder.iv_head;
        }

        public static TextView getTvName(ViewHolderThree holder) {
            return holder.tv_name;
        }

        public static TextView getTvComment(ViewHolderThree holder) {
            return holder.tv_comment;
        }

        public static MyTextView getTvContent(ViewHolderThree holder) {
            return holder.tv_content;
        }

        public static ImageView getIvCover(ViewHolderThree holder) {
            return holder.iv_cover;
        }

        public static ImageView getIvClose(ViewHolderThree holder) {
            return holder.iv_close;
        }

        public static ImageView getIvMessage(ViewHolderThree holder) {
            return holder.iv_message;
        }

        public static ImageView getIvDianzan(ViewHolderThree holder) {
            return holder.iv_dianzan;
        }

        public static RelativeLayout getRlVideo(ViewHolderThree holder) {
            return holder.rl_video;
        }

        public static LinearLayout getLlShare(ViewHolderThree holder) {
            return holder.ll_share;
        }

        public static LinearLayout getLlComment(ViewHolderThree holder) {
            return holder.ll_comment;
        }

        public static LinearLayout getLlDianzan(ViewHolderThree holder) {
            return holder.ll_dianzan;
        }

        public static TextView getTvFocus(ViewHolderThree holder) {
            return holder.tv_focus;
        }

        public static TextView getTvDianzan(ViewHolderThree holder) {
            return holder.tv_dianzan;
        }
    }

    //资料
    /**
     * Holder for view type 3: an image and a title.
     * Only two views are bound, so any other id in this layout is not reachable through the
     * holder.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private ImageView iv_data;
        private MyTextView tv_title;
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            iv_data = itemView.findViewById(R.id.iv_data);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

        public static ImageView getIvData(ViewHolderFour holder) {
            return holder.iv_data;
        }

        /**
         * Returns the same view as getTvTitle, which is the one the bind code calls.
         */
        public static MyTextView getTitle14(ViewHolderFour holder) {
            return holder.tv_title;
        }

        /**
         * Same field as getTitle14.
         */
        public static MyTextView getTvTitle(ViewHolderFour holder){
            return holder.tv_title;
        }
    }

    //需求
    public class ViewHolderFive extends RecyclerView.ViewHolder {
        /**
         * tv_details must be a MyTextView in layout_demand_item; it receives the styled budget
         * text.
         */
        private MyTextView tv_details;
        private TextView tv_location;
        private TextView tv_category;
        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_category = itemView.findViewById(R.id.tv_category);

        }

        public static MyTextView getTvDetails(ViewHolderFive holder) {
            return holder.tv_details;
        }

        /**
         * Same view as getTvDetails.
         */
        public static MyTextView getDetails4(ViewHolderFive holder) {
            return holder.tv_details;
        }

        /**
         * Location text: province, city, both joined with "/", or the fixed placeholder.
         */
        public static TextView getLocation(ViewHolderFive holder) {
            return holder.tv_location;
        }

        public static TextView getCategory(ViewHolderFive holder) {
            return holder.tv_category;
        }

    }

    /**
     * Holder for type 5. Besides the views it stores the Glide target of its last photo load.
     */
    public class ViewHolderSix extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_comment, tv_focus, tv_dianzan;
        private MyTextView tv_content;
        /**
         * iv_photo is accessed both directly and through getIvPhoto in the bind code.
         */
        private ImageView iv_photo, iv_close, iv_message, iv_dianzan;
        /**
         * Written on each type 5 bind with the target Glide returns, and read on the next bind to
         * clear that request. The bind code reaches this private field directly, since nested
         * classes share access with the outer class.
         */
        private SimpleTarget<Bitmap> photoTarget;
        private LinearLayout ll_share, ll_comment, ll_dianzan;

        /**
         * tv_content must be a MyTextView in layout_long_photo.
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
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        public static ImageView getIvHead(ViewHolderSix holder) {
            return holder.iv_head;
        }

        public static TextView getTvName(ViewHolderSix holder) {
            return holder.tv_name;
        }

        public static TextView getTvComment(ViewHolderSix holder) {
            return holder.tv_comment;
        }

        public static TextView getTvFocus(ViewHolderSix holder) {
            return holder.tv_focus;
        }

        public static TextView getTvDianzan(ViewHolderSix holder) {
            return holder.tv_dianzan;
        }

        public static MyTextView getTvContent(ViewHolderSix holder) {
            return holder.tv_content;
        }

        public static ImageView getIvPhoto(ViewHolderSix holder) {
            return holder.iv_photo;
        }

        public static ImageView getIvClose(ViewHolderSix holder) {
            return holder.iv_close;
        }

        public static ImageView getIvMessage(ViewHolderSix holder) {
            return holder.iv_message;
        }

        public static ImageView getIvDianzan(ViewHolderSix holder) {
            return holder.iv_dianzan;
        }

        public static LinearLayout getLlShare(ViewHolderSix holder) {
            return holder.ll_share;
        }

        public static LinearLayout getLlComment(ViewHolderSix holder) {
            return holder.ll_comment;
        }

        public static LinearLayout getLlDianzan(ViewHolderSix holder) {
            return holder.ll_dianzan;
        }
    }

    /**
     * Holder for type 6 image sets. Its inner RecyclerView gets a new adapter and layout manager
     * on every bind but its decoration only once.
     */
    public class ViewHolderSeven extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        /**
         * Declared as TextView here, while the other headline holders use MyTextView for the same
         * id.
         */
        private TextView tv_content;
        /**
         * Inner image grid. It keeps its decoration across rebinds, which is why the bind code
         * checks getItemDecorationCount before adding one.
         */
        private RecyclerView recycler;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_close;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_dianzan;
        private TextView tv_comment;
        private ImageView iv_message;

        public ViewHolderSeven(@NonNull View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            recycler = view.findViewById(R.id.recycler);
            ll_share = view.findViewById(R.id.ll_share);
            ll_dianzan = view.findViewById(R.id.ll_dianzan);
            ll_comment = view.findViewById(R.id.ll_comment);
            iv_close = view.findViewById(R.id.iv_close);
            iv_dianzan = view.findViewById(R.id.iv_dianzan);
            tv_focus = view.findViewById(R.id.tv_focus);
            tv_dianzan = view.findViewById(R.id.tv_dianzan);
            tv_comment = view.findViewById(R.id.tv_comment);
            iv_message = view.findViewById(R.id.iv_message);
        }

        public static TextView getTvDianzan(ViewHolderSeven holder) {
            return holder.tv_dianzan;
        }

        public static ImageView getIvHead(ViewHolderSeven holder) {
            return holder.iv_head;
        }

        public static TextView getTvName(ViewHolderSeven holder) {
            return holder.tv_name;
        }

        public static ImageView getIvMessage(ViewHolderSeven holder) {
            return holder.iv_message;
        }

        public static TextView getTvComment(ViewHolderSeven holder) {
            return holder.tv_comment;
        }

        public static TextView getTvContent(ViewHolderSeven holder) {
            return holder.tv_content;
        }

        /**
         * Returns the inner grid the bind code configures.
         */
        public static RecyclerView getRecycler(ViewHolderSeven holder) {
            return holder.recycler;
        }

        public static TextView getTvFocus(ViewHolderSeven holder) {
            return holder.tv_focus;
        }

        public static LinearLayout getLlShare(ViewHolderSeven holder) {
            return holder.ll_share;
        }

        public static LinearLayout getLlComment(ViewHolderSeven holder) {
            return holder.ll_comment;
        }

        public static LinearLayout getLlDianzan(ViewHolderSeven holder) {
            return holder.ll_dianzan;
        }

        public static ImageView getIvClose(ViewHolderSeven holder) {
            return holder.iv_close;
        }

        public static ImageView getIvDianzan(ViewHolderSeven holder) {
            return holder.iv_dianzan;
        }
    }

    //结果
    /**
     * Holder for view type 7: a title and a close icon.
     * tv_title is typed MyTextView, so the layout's tv_title must be a MyTextView or a subclass,
     * or construction throws.
     */
    public class ViewHolderEight extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private ImageView iv_close;
        public ViewHolderEight(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);

        }
        /**
         * Same view as getTvTitle, which is the one the bind code calls.
         */
        public static MyTextView getTitle13(ViewHolderEight holder) {
            return holder.tv_title;
        }

        public static ImageView getCloseIcon(ViewHolderEight holder) {
            return holder.iv_close;
        }

        public static MyTextView getTvTitle(ViewHolderEight holder){
            return holder.tv_title;
        }

        /**
         * Same view as getCloseIcon.
         */
        public static ImageView getIvClose(ViewHolderEight holder) {
            return holder.iv_close;
        }
    }

    //问答
    /**
     * Holder for view type 8, the question row: a title, a close icon and a write area that
     * opens ReleaseWendaActivity.
     * Same rule for tv_title as the other holders: it must be a MyTextView. rl_write must be a
     * RelativeLayout for the cast to succeed.
     */
    public class ViewHolderNine extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private ImageView iv_close;
        private RelativeLayout rl_write;
        public ViewHolderNine(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);
            rl_write = itemView.findViewById(R.id.rl_write);

        }

        /**
         * Same view as getRlWrite. The bind code uses this name.
         */
        public static RelativeLayout getWriteLayout(ViewHolderNine holder) {
            return holder.rl_write;
        }

        public static ImageView getCloseIcon(ViewHolderNine holder) {
            return holder.iv_close;
        }
        public static MyTextView getTitle15(ViewHolderNine holder) {
            return holder.tv_title;
        }

        /**
         * Alias of getWriteLayout.
         */
        public static RelativeLayout getRlWrite(ViewHolderNine holder) {
            return holder.rl_write;
        }

        public static ImageView getIvClose(ViewHolderNine holder) {
            return holder.iv_close;
        }

        public static MyTextView getTvTitle(ViewHolderNine holder) {
            return holder.tv_title;
        }
    }


    //广告
    /**
     * Holder for view type 9, the ad row: a title, an advertiser name and an image.
     * round_adv must be a RoundImageView in the layout. tv_adv_name only needs to be some
     * TextView.
     */
    public class ViewHolderTen extends RecyclerView.ViewHolder {
        /**
         * tv_title must be a MyTextView in layout_adv_item.
         */
        private MyTextView tv_title;
        private RoundImageView round_adv;
        private TextView tv_adv_name;
        public ViewHolderTen(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
        }

        /**
         * getTitle18, getTitle12 and getTvTitle all return this same view; the bind code calls
         * getTvTitle.
         */
        public static MyTextView getTitle18(ViewHolderTen holder) {
            return holder.tv_title;
        }
        public static TextView getAdvName(ViewHolderTen holder) {
            return holder.tv_adv_name;
        }
        public static RoundImageView getRoundAdv(ViewHolderTen holder) {
            return holder.round_adv;
        }

        public static MyTextView getTitle12(ViewHolderTen holder) {
            return holder.tv_title;
        }

        /**
         * Same view as getAdvName, which the bind code calls.
         */
        public static TextView getTvAdvName(ViewHolderTen holder) {
            return holder.tv_adv_name;
        }

        public static MyTextView getTvTitle(ViewHolderTen holder) {
            return holder.tv_title;
        }
    }

    /**
     * Holder for type 10, the answer row with an image grid of up to three cells.
     */
    public class ViewHolderEleven extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private TextView tv_ask_detail;
        /**
         * Shown only when img_arr has entries. It gets a new 3-column manager and adapter on each
         * bind and one decoration in total.
         */
        private RecyclerView recycler_ask;
        private TextView tv_ask_num;
        private ImageView iv_close;
        private TextView tv_author;

        /**
         * tv_title must be a MyTextView in layout_home_ask_item.
         */
        public ViewHolderEleven(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_ask_detail = view.findViewById(R.id.tv_ask_detail);
            recycler_ask = view.findViewById(R.id.recycler_ask);
            tv_ask_num = view.findViewById(R.id.tv_ask_num);
            iv_close = view.findViewById(R.id.iv_close);
            tv_author = view.findViewById(R.id.tv_author);
        }


        public static MyTextView getTvTitle(ViewHolderEleven holder) {
            return holder.tv_title;
        }

        public static TextView getTvAskDetail(ViewHolderEleven holder) {
            return holder.tv_ask_detail;
        }

        public static TextView getTvAskNum(ViewHolderEleven holder) {
            return holder.tv_ask_num;
        }

        public static TextView getTvAuthor(ViewHolderEleven holder) {
            return holder.tv_author;
        }

        public static RecyclerView getRecyclerAsk(ViewHolderEleven holder) {
            return holder.recycler_ask;
        }

        public static ImageView getIvClose(ViewHolderEleven holder) {
            return holder.iv_close;
        }
    }

    /**
     * Holder for type 11 meet rows.
     */
    public class ViewHolderTwelve extends RecyclerView.ViewHolder {
        /**
         * Named title but found by R.id.tv_title.
         */
        private MyTextView title;
        private TextView tv_time;
        private TextView tv_address;
        private ImageView iv_image;

        public ViewHolderTwelve(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_address = view.findViewById(R.id.tv_address);
            iv_image = view.findViewById(R.id.iv_image);
        }

        /**
         * Same view as getTvTitle.
         */
        public static MyTextView getTitle19(ViewHolderTwelve holder) {
            return holder.title;
        }

        public static TextView getTvTime(ViewHolderTwelve holder) {
            return holder.tv_time;
        }

        public static TextView getTvAddress(ViewHolderTwelve holder) {
            return holder.tv_address;
        }

        public static ImageView getIvImage(ViewHolderTwelve holder) {
            return holder.iv_image;
        }

        public static MyTextView getTvTitle(ViewHolderTwelve holder) {
            return holder.title;
        }
    }

    /**
     * Holder for type 12. rl_video is resized per bind and receives the shared player for inline
     * play.
     */
    public class ViewHolderThirteen extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_comment;
        private MyTextView tv_content;
        private ImageView iv_cover, iv_close, iv_message, iv_dianzan;
        /**
         * rl_status is hidden on every bind.
         */
        private RelativeLayout rl_video,rl_status;
        private LinearLayout ll_share, ll_comment, ll_dianzan;
        private TextView tv_focus,tv_dianzan;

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
            // Looked up only so the bind can hide it.
            rl_status =itemView.findViewById(R.id.rl_status);

            iv_message = itemView.findViewById(R.id.iv_message);
        }

        public static ImageView getIvHead(ViewHolderThirteen holder) {
            return holder.iv_head;
        }

        public static TextView getTvName(ViewHolderThirteen holder) {
            return holder.tv_name;
        }

        public static TextView getTvComment(ViewHolderThirteen holder) {
            return holder.tv_comment;
        }

        public static MyTextView getTvContent(ViewHolderThirteen holder) {
            return holder.tv_content;
        }

        public static ImageView getIvCover(ViewHolderThirteen holder) {
            return holder.iv_cover;
        }

        public static ImageView getIvClose(ViewHolderThirteen holder) {
            return holder.iv_close;
        }

        public static ImageView getIvMessage(ViewHolderThirteen holder) {
            return holder.iv_message;
        }

        public static ImageView getIvDianzan(ViewHolderThirteen holder) {
            return holder.iv_dianzan;
        }

        public static RelativeLayout getRlVideo(ViewHolderThirteen holder) {
            return holder.rl_video;
        }

        public static RelativeLayout getRlStatus(ViewHolderThirteen holder) {
            return holder.rl_status;
        }

        public static LinearLayout getLlShare(ViewHolderThirteen holder) {
            return holder.ll_share;
        }

        public static LinearLayout getLlComment(ViewHolderThirteen holder) {
            return holder.ll_comment;
        }

        public static LinearLayout getLlDianzan(ViewHolderThirteen holder) {
            return holder.ll_dianzan;
        }

        public static TextView getTvFocus(ViewHolderThirteen holder) {
            return holder.tv_focus;
        }

        public static TextView getTvDianzan(ViewHolderThirteen holder) {
            return holder.tv_dianzan;
        }
    }

    /**
     * Holder for type 13 media rows.
     */
    public class ViewHolderFourTeen extends RecyclerView.ViewHolder {
        private CircleImageView circleHead;
        private ImageView iv_dengji;
        /**
         * meida_name matches the layout id R.id.meida_name and must be a MyTextView there.
         */
        private MyTextView meida_name;
        private TextView meida_info;
        private TextView tv_follow;

        public ViewHolderFourTeen(@NonNull View view) {
            super(view);
            circleHead = view.findViewById(R.id.circle_head);
            iv_dengji = view.findViewById(R.id.iv_dengji);
            meida_name = view.findViewById(R.id.meida_name);
            meida_info = view.findViewById(R.id.meida_info);
            tv_follow = view.findViewById(R.id.tv_follow);
        }

        public static CircleImageView getCircleHead(ViewHolderFourTeen holder) {
            return holder.circleHead;
        }

        public static TextView getMeidaInfo(ViewHolderFourTeen holder) {
            return holder.meida_info;
        }

        public static MyTextView getMeidaName(ViewHolderFourTeen holder) {
            return holder.meida_name;
        }

        public static TextView getTvFollow(ViewHolderFourTeen holder) {
            return holder.tv_follow;
        }

        /**
         * Level badge, hidden unless member is 2 to 5.
         */
        public static ImageView getIvDengji(ViewHolderFourTeen holder) {
            return holder.iv_dengji;
        }
    }

    //商品
    /**
     * Holder for view type 14, the product row: image, name and price. The getters take the
     * holder as an argument and are called as holder.getX(holder).
     * round_product must be a RoundImageView and tv_product_name a MyTextView. tv_product_price
     * only needs to be a TextView.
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

        public static RoundImageView getRoundProduct(ViewHolderFifTeen holder) {
            return holder.round_product;
        }
        public static MyTextView getProductName(ViewHolderFifTeen holder) {
            return holder.tv_product_name;
        }
        public static TextView getProductPrice(ViewHolderFifTeen holder) {
            return holder.tv_product_price;
        }

    }

    /**
     * Holder for type 15. round_ask's width is set on each bind to a third of the space left after
     * 46 dp.
     */
    public class ViewHolderSixTeen extends RecyclerView.ViewHolder {
        private RoundImageView round_ask;
        private TextView tv_title;
        private TextView tv_details;
        private TextView tv_author;
        private TextView tv_ask_num;
        private ImageView iv_close;

        public ViewHolderSixTeen(@NonNull View view) {
            super(view);
            // round_ask must be a RoundImageView in layout_wenda_single.
            round_ask = view.findViewById(R.id.round_ask);
            tv_title = view.findViewById(R.id.tv_title);
            tv_details = view.findViewById(R.id.tv_details);
            tv_author = view.findViewById(R.id.tv_author);
            tv_ask_num = view.findViewById(R.id.tv_ask_num);
            iv_close = view.findViewById(R.id.iv_close);
        }

        public static TextView getTvTitle(ViewHolderSixTeen holder) {
            return holder.tv_title;
        }

        public static RoundImageView getRoundAsk(ViewHolderSixTeen holder) {
            return holder.round_ask;
        }

        public static TextView getTvDetails(ViewHolderSixTeen holder) {
            return holder.tv_details;
        }

        public static TextView getTvAskNum(ViewHolderSixTeen holder) {
            return holder.tv_ask_num;
        }

        public static TextView getTvAuthor(ViewHolderSixTeen holder) {
            return holder.tv_author;
        }

        public static ImageView getIvClose(ViewHolderSixTeen holder) {
            return holder.iv_close;
        }
    }

    /**
     * Holder for type 16, the article with no photo. It has no image field, unlike ViewHolderOne.
     */
    public class ViewHolderSevenTeen extends RecyclerView.ViewHolder {
        private MyTextView title;
        private TextView tv_time;
        private TextView tv_media;
        private ImageView iv_close;

        public ViewHolderSevenTeen(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_media = view.findViewById(R.id.tv_media);
            iv_close = view.findViewById(R.id.iv_close);
        }

        /**
         * Same view as getTvTitle.
         */
        public static MyTextView getTitle17(ViewHolderSevenTeen holder) {
            return holder.title;
        }

        public static ImageView getIvClose(ViewHolderSevenTeen holder) {
            return holder.iv_close;
        }

        public static TextView getTvMedia(ViewHolderSevenTeen holder) {
            return holder.tv_media;
        }

        public static TextView getTvTime(ViewHolderSevenTeen holder) {
            return holder.tv_time;
        }

        public static MyTextView getTvTitle(ViewHolderSevenTeen holder) {
            return holder.title;
        }
    }

    /**
     * Holder for type 17, the topic row.
     */
    public class ViewHolderEightTeen extends RecyclerView.ViewHolder {
        private TextView tv_title;
        /**
         * round_iv is declared as a plain ImageView, so any ImageView in layout_result_item fits.
         */
        private ImageView round_iv;
        /**
         * Wrapper around the image and the play badge; hidden as a whole when there is no
         * imageurl.
         */
        private RelativeLayout rl_image;
        /**
         * Play badge, shown when isvideo is "2".
         */
        private ImageView iv_play;
        private TextView tv_details;

        public ViewHolderEightTeen(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_details = view.findViewById(R.id.tv_details);
            round_iv = view.findViewById(R.id.round_iv);
            rl_image = view.findViewById(R.id.rl_image);
            iv_play = view.findViewById(R.id.iv_play);
        }

        public static TextView getTvTitle(ViewHolderEightTeen holder) {
            return holder.tv_title;
        }

        public static TextView getTvDetails(ViewHolderEightTeen holder) {
            return holder.tv_details;
        }

        public static RelativeLayout getRlImage(ViewHolderEightTeen holder) {
            return holder.rl_image;
        }

        public static ImageView getRoundIv(ViewHolderEightTeen holder) {
            return holder.round_iv;
        }

        public static ImageView getIvPlay(ViewHolderEightTeen holder) {
            return holder.iv_play;
        }
    }

    /**
     * Static entry point to the private hasMediaFocus for code holding the adapter; it does what
     * callHasMediaFocus does.
     */
    public static void accessHasMediaFocus(RecommendAdapter adapter, String mediaid, int position) {
        adapter.hasMediaFocus(mediaid, position);
    }

    /**
     * Lets outside code start a video with an auth bean it already has, skipping getVideoData.
     * startVideoTime is not set on this path.
     */
    public static void accessStartVideo(RecommendAdapter adapter, VideoAuthBean bean, String alivid, AliyunVodPlayerView videoView) {
        adapter.startVideo(bean, alivid, videoView);
    }

    /**
     * Reads the follow state that hasFocus recorded before its last flip.
     */
    public static boolean getIsFollow(RecommendAdapter adapter) {
        return adapter.isFollow;
    }

    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    public static boolean setIsFollow(RecommendAdapter adapter, boolean isFollow) {
        adapter.isFollow = isFollow;
        return isFollow;
    }

    /**
     * Opens the report or close dialog for a row from outside the adapter.
     */
    public static void accessShowCloseDialog(RecommendAdapter adapter, View view, int position, String origin) {
        adapter.showCloseDialog(view, position, origin);
    }

    /**
     * Returns the listener field, which this class never assigns.
     */
    public static AdapterItemClickListener getListener(RecommendAdapter adapter) {
        return adapter.mListener;
    }

    /**
     * Same value as the instance getAlivid.
     */
    public static String getAlivid(RecommendAdapter adapter) {
        return adapter.alivid;
    }

    /**
     * Posts watch time for preVideoId under the given content type. The caller must check
     * startVideoTime itself, since this does not test for 0.
     */
    public static void accessRecordVideoTime(RecommendAdapter adapter, String rtype) {
        adapter.recordVideoTime(rtype);
    }

    /**
     * Starts an auth fetch. When it succeeds, startVideoTime is set and startVideo runs.
     */
    public static void accessGetVideoData(RecommendAdapter adapter, String alivid, AliyunVodPlayerView videoView) {
        adapter.getVideoData(alivid, videoView);
    }

    /**
     * Partial redraw for types 2, 5, 6 and 12. "praise" redraws the like icon, count colour and
     * count text from the bean; any other string redraws the follow button. These rules must stay
     * in step with the full bind. Example: after hasPraise turns count "4" into "5", this shows
     * zan, theme_color and "5".
     */
    private void changeData(String likeType, TextView tvFollow, ImageView ivLike, TextView tvCount, int position) {
        // "praise".equals is null-safe; a null likeType takes the follow branch.
        if ("praise".equals(likeType)) {
            if (mList.get(position).getIspraise() == 0) {
                ivLike.setImageResource(R.mipmap.unzan);
                tvCount.setTextColor(context.getResources().getColor(R.color.text_title));
            } else {
                ivLike.setImageResource(R.mipmap.zan);
                tvCount.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
            // Count text follows the full-bind rule: "0" shows nothing.
            if ("0".equals(mList.get(position).getPraise_count())) {
                tvCount.setText("");
            } else {
                tvCount.setText("" + mList.get(position).getPraise_count());
            }
        } else {
            // Follow styling matches the headline full bind: white text with login_shape or
            // follow_bc.
            if (mList.get(position).getIsmdfollow() == 0) {
                tvFollow.setText("关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.login_shape);
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.follow_bc);
            }
        }
    }

    /**
     * Type 1 version: the like icon only, since that layout has no count, and the follow label
     * changes colour without a background.
     */
    private void changeTwoData(String likeType, TextView tvFollow, ImageView ivLike, int position) {
        // Same null-safe check as changeData.
        if ("praise".equals(likeType)) {
            if (mList.get(position).getIspraise() == 0) {
                ivLike.setImageResource(R.mipmap.unzan);
            } else {
                ivLike.setImageResource(R.mipmap.zan);
            }
        } else {
            // Must match the type 1 full bind, which uses theme_color for 0 and text_title
            // otherwise.
            if (mList.get(position).getIsmdfollow() == 0) {
                tvFollow.setText("关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.theme_color));
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.text_title));
            }
        }
    }

    /**
     * Returns the shared player, the same object the constructor received.
     */
    public static AliyunVodPlayerView getVideoView(RecommendAdapter adapter) {
        return adapter.videoView;
    }

    /**
     * The Activity every Router launch and image load in this class uses.
     */
    public static Activity getContext(RecommendAdapter adapter) {
        return adapter.context;
    }

    /**
     * Writes coverPath and returns it.
     */
    public static String setCoverPath(RecommendAdapter adapter, String coverPath) {
        adapter.coverPath = coverPath;
        return coverPath;
    }

    /**
     * Writes alivid and returns it.
     */
    public static String setAlivid(RecommendAdapter adapter, String alivid) {
        adapter.alivid = alivid;
        return alivid;
    }

    /**
     * 0 means no video has started since construction or since a caller reset it.
     */
    public static long getStartVideoTime(RecommendAdapter adapter) {
        return adapter.startVideoTime;
    }

    /**
     * Setting 0 makes the detach handlers skip recordVideoTime on the next removal.
     */
    public static long setStartVideoTime(RecommendAdapter adapter, long startVideoTime) {
        adapter.startVideoTime = startVideoTime;
        return startVideoTime;
    }

    /**
     * Changes the content_id that the next recordVideoTime sends.
     */
    public static String setPreVideoId(RecommendAdapter adapter, String preVideoId) {
        adapter.preVideoId = preVideoId;
        return preVideoId;
    }

    /**
     * Same field as setTag and getTag.
     */
    public static int setToHor(RecommendAdapter adapter, int toHor) {
        adapter.toHor = toHor;
        return toHor;
    }

    /**
     * Returns the value it stores.
     */
    public static int setPlayPosition(RecommendAdapter adapter, int playPosition) {
        adapter.playPosition = playPosition;
        return playPosition;
    }

    /**
     * Watch time in whole seconds: started at 100000 ms and now at 165500 ms gives 65500 / 1000 =
     * 65. Callers test startVideoTime != 0 first; with 0 the result would be the full epoch time
     * in seconds.
     */
    private void recordVideoTime(String rtype) {
        long recordTime = (System.currentTimeMillis() - startVideoTime) / 1000;
        // Logs the computed seconds before posting.
        Log.i("XIANJIWANGLOG停留时长", recordTime + "");
        // Request fields: api_origin "2", content_type from the caller ("2" for type 1 rows, "3"
        // for type 12), token and version from SPUtils, content_id preVideoId, stay_time in
        // seconds and action "3".
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", rtype);
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // preVideoId still names the video being left, because the handlers call this before
        // assigning the new id.
        map.put("content_id", preVideoId);
        map.put("stay_time", recordTime + "");
        map.put("action", "3");
        // The response is ignored; onResponse is empty.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
            }
        });
    }

    /**
     * Maps dtype "1" to "10" onto icons data0 to data9, one below the dtype; "4" gives data3. Any
     * other dtype, including null, leaves the image view as it was.
     */
    private void setIconData(ViewHolderFour myHolder, int position) {
        // "x".equals(null) is false, so a null dtype passes through every branch without a change.
        if ("1".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data0);
        } else if ("2".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data1);
        } else if ("3".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data2);
        } else if ("4".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data3);
        } else if ("5".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data4);
        } else if ("6".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data5);
        } else if ("7".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data6);
        } else if ("8".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data7);
        } else if ("9".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data8);
        } else if ("10".equals(mList.get(position).getDtype())) {
            // dtype "10" is the last mapped value.
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data9);
        }
    }

    /**
     * 获取视频数据
     */
    private void getVideoData(String alivid, AliyunVodPlayerView videoView) {
        // Posts api_origin "2", the stored token and the video id to get play auth for that video.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", alivid);
        // RequestCallBack is typed with VideoAuthBean, so the callback's data is the auth bean or
        // null.
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, context) {
            @Override
            public void onResponse() {
                // Only a non-null response starts the timer and the player. Otherwise the player
                // stays in the row showing its cover, and startVideoTime keeps its previous value.
                if (data != null) {
                    // Timing starts when auth arrives, not at the tap, so stay time leaves out the
                    // request delay.
                    startVideoTime = System.currentTimeMillis();
                    // alivid and videoView are the values captured when this request was made.
                    startVideo(data, alivid, videoView);
                }
            }
        });
    }

    /**
     * 举报或关闭
     */
    private void showCloseDialog(View view, int position, String origin) {
        // Wraps this adapter, the row position and the origin in a RecommendReportListener for
        // MyUtils.showReportDialog. Origins used in bind: "1" articles, "3" headline rows, "7"
        // results, "8" questions, "9" answers.
        MyUtils.showReportDialog(context, view, new RecommendReportListener(this, position, origin));
    }

    //分享
    private void showShareDialog(int position, String contentType) {
        // Stops and detaches the player before the share sheet opens. No watch time is recorded
        // here, even from type 12 rows.
        if (videoView != null) {
            videoView.onStop();
            ViewGroup p = (ViewGroup) videoView.getParent();
            if (p != null) {
                p.removeView(videoView);
            }
        }
        // Sends the item's share title, URL, image, details and id with the content type. Every
        // share call in bind passes "3".
        MyUtils.showShare(context, rootView, mList.get(position).getShare_title(), mList.get(position).getShare_url(),
                mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(),
                contentType);
    }


    /**
     * The bean is captured at tap time, so the flip in the callback lands on the tapped item even
     * if the list has shifted. Example with rtype "2": ispraise 0 and count "4" become 1 and "5".
     * rtype "3" only flips ispraise.
     */
    private void hasPraise(String id, int position, String rtype) {
        // Taken from mList at the tapped position before the request starts.
        final RecommendListBean bean = mList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", rtype);//2点赞
        map.put("iid", id);
        // The flag flips inside onResponse.
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
                // The server's message is shown only when it is non-empty.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // Toggles from the bean's current flag, so two responses in a row return it to
                // where it started.
                if (bean.getIspraise() == 0) {
                    bean.setIspraise(1);
                    if ("2".equals(rtype)) {
                        // Integer.parseInt throws if praise_count is null or not a number. A "0"
                        // count with ispraise 1 would go to "-1".
                        bean.setPraise_count((Integer.parseInt(bean.getPraise_count()) + 1) + "");
                    }
                } else {
                    bean.setIspraise(0);
                    if ("2".equals(rtype)) {
                        bean.setPraise_count((Integer.parseInt(bean.getPraise_count()) - 1) + "");
                    }
                }
                // The "praise" payload lets the bind code redraw only the like views instead of
                // the whole row, at the tapped item's current position.
                int index = mList.indexOf(bean);
                // indexOf finds the bean's current row by equals. It returns -1 when the bean has
                // left the list, and then no row is notified.
                if (index >= 0) {
                    RecommendAdapter.this.notifyItemChanged(index, "praise");
                }
            }
        });
    }

    /**
     * Returns the live list as a raw List; changes made through it reach the adapter's data
     * directly.
     */
    public static List getList(RecommendAdapter adapter) {
        return adapter.mList;
    }

    /**
     * Follow toggle by media. On response, every row whose media_id equals this one is flipped, so
     * an author shown in several rows changes everywhere. Example: rows 2 and 5 share media m1
     * with ismdfollow 0; the tapped row's 0 sets isFollow false, and both rows become 1.
     */
    private void hasFocus(String mediaid, int position) {
        // Only this bean's flag decides the direction for all matching rows.
        final RecommendListBean bean = mList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        // mediaid.equals below needs a non-null mediaid.
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                // The server message is shown without an emptiness check, unlike hasPraise.
                ToastUtil.shortShow(result.msg);
                // isFollow holds the state before the flip: 0 gives false, and matching rows are
                // set to 1.
                if (bean.getIsmdfollow() == 0) {
                    isFollow = false;
                } else {
                    isFollow = true;
                }
                // Scans the whole list, so the cost grows with the number of rows.
                for (int i = 0; i < mList.size(); i++) {
                    // Rows with a null media_id simply do not match.
                    if (mediaid.equals(mList.get(i).getMedia_id())) {
                        if (isFollow) {
                            mList.get(i).setIsmdfollow(0);
                        } else {
                            mList.get(i).setIsmdfollow(1);
                        }
                    }
                    // Every row is notified with "focus", including rows that do not match. Only
                    // types 1, 2, 5, 6 and 12 redraw for that payload.
                    RecommendAdapter.this.notifyItemChanged(i, "focus");
                }
            }
        });
    }

    /**
     * Toggles myfollow on the tapped bean only: 0 becomes 1, anything else becomes 0. Then the row
     * is fully rebound.
     */
    private void hasMediaFocus(String mediaid, int position) {
        final RecommendListBean bean = mList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                // Unlike hasFocus, no other row with the same media is changed.
                if (bean.getMyfollow() == 0) {
                    bean.setMyfollow(1);
                } else {
                    bean.setMyfollow(0);
                }
                // No payload here, so the payload overload falls through to the full bind for this
                // row.
                int index = mList.indexOf(bean);
                if (index >= 0) {
                    RecommendAdapter.this.notifyItemChanged(index);
                }
            }
        });
    }

    /**
     * 曝光广告
     */
    private void exposureAdv(String id) {
        // Sends the exposure request for the given id and ignores the response.
        Api.getApiService().exposure(id).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
            }
        });
    }

    /**
     * Builds VidAuth from the region and play auth in the response and the video id passed in. It
     * then sets buttons visible, no title bar, autoplay on and looping off, and hands the auth to
     * the player last.
     */
    private void startVideo(VideoAuthBean authBean, String alivid, AliyunVodPlayerView videoView) {
        // A new VidAuth is made for each start; no earlier auth is reused.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(authBean.getRegion());
        vidAuth.setPlayAuth(authBean.getPlayAuth());
        vidAuth.setVid(alivid);
        // These player settings are applied before setAuthInfo.
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        // The auth is handed over last, after every other setting.
        videoView.setAuthInfo(vidAuth);
    }

    /**
     * Same field as setToHor. The button and completion handlers write 1 or 2 to it.
     */
    public void setTag(int toHor) {
        this.toHor = toHor;
    }

    /**
     * 1 after the small-mode button opened VideoListHorActivity, 2 after leaving full screen,
     * otherwise whatever setTag or setToHor last stored.
     */
    public int getTag() {
        return toHor;
    }

    /**
     * Video id of the last tapped video area, whether it played inline or went to
     * PortraitActivity.
     */
    public String getAlivid() {
        return alivid;
    }
    /**
     * Cover URL recorded on the same tap as alivid.
     */
    public String getCoverPath() {
        return coverPath;
    }

    /**
     * 0 until auth for a video has arrived.
     */
    public long getStartTime() {
        return startVideoTime;
    }

    /**
     * Row of the last inline start; a PortraitActivity tap leaves it unchanged.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Search word, null unless the second constructor was used.
     */
    public static String getWord(RecommendAdapter adapter) {
        return adapter.word;
    }

    /**
     * The adapter's viewType field, not a row's view type.
     */
    public static int getViewType(RecommendAdapter adapter){
        return adapter.viewType;
    }

    /**
     * Static form taking the adapter first. The private instance overload of the same name is the
     * one the bind code calls.
     */
    public static void callHasFocus(RecommendAdapter adapter, String mediaid, int position) {
        adapter.hasFocus(mediaid, position);
    }

    /**
     * Static form of the like toggle; rtype "2" also changes praise_count.
     */
    public static void callHasPraise(RecommendAdapter adapter, String id, int position, String rtype) {
        adapter.hasPraise(id, position, rtype);
    }

    /**
     * The view given to the constructor and passed to the share sheets.
     */
    public static View getRootView(RecommendAdapter adapter) {
        return adapter.rootView;
    }

    /**
     * Static form; it stops and detaches the player before sharing.
     */
    public static void callShowShareDialog(RecommendAdapter adapter, int position, String contentType) {
        adapter.showShareDialog(position, contentType);
    }

    /**
     * isRecom, null unless the second constructor was used.
     */
    public static String getIsRecom(RecommendAdapter adapter){
        return adapter.isRecom;
    }

    /**
     * The bind code calls these instance forms; each runs the private method it is named after.
     */
    private void callRecordVideoTime(String rtype) {
        // Records watch time for preVideoId; the guard on startVideoTime is left to the caller.
        recordVideoTime(rtype);
    }

    /**
     * Instance overload used by the bind code. The static callHasFocus above differs by its extra
     * adapter argument.
     */
    private void callHasFocus(String mediaid, int position) {
        hasFocus(mediaid, position);
    }

    /**
     * Runs hasPraise with the row's id, position and rtype.
     */
    private void callHasPraise(String id, int position, String rtype) {
        hasPraise(id, position, rtype);
    }

    /**
     * Runs showCloseDialog with the origin the row type passes.
     */
    private void callShowCloseDialog(View view, int position, String origin) {
        showCloseDialog(view, position, origin);
    }

    /**
     * Runs showShareDialog, which detaches the player first.
     */
    private void callShowShareDialog(int position, String contentType) {
        showShareDialog(position, contentType);
    }

    /**
     * Runs getVideoData, which sets startVideoTime only when auth arrives.
     */
    private void callGetVideoData(String alivid, AliyunVodPlayerView videoView) {
        getVideoData(alivid, videoView);
    }

    /**
     * Runs hasMediaFocus; type 13 passes the item's own id.
     */
    private void callHasMediaFocus(String mediaid, int position) {
        hasMediaFocus(mediaid, position);
    }

    /**
     * Same live list as the static getList, returned as a raw List.
     */
    public List getList() {
        return mList;
    }

    /**
     * Instance form of the static getContext.
     */
    public Activity getContext() {
        return context;
    }

    /**
     * Instance form of the static getVideoView; it returns the shared player.
     */
    public AliyunVodPlayerView getVideoView() {
        return videoView;
    }
}
