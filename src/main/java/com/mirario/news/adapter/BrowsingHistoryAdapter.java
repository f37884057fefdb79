/*
 * Shows a browsing-history list of RecommendListBean records in a RecyclerView, picking one of ten
 * row layouts from each record's ltype and, for ltype 3, from its style string. getItemViewType
 * maps a record to a type constant, onCreateViewHolder inflates the matching layout into its
 * holder, and onBindViewHolder fills that holder and wires click handlers that open detail screens
 * through Router. Every row type shares an edit mode: when a record's edit flag is set its
 * checkbox shows, and tapping it flips the record's checked flag and posts a FavoritesLikesEvent
 * of type 2 on the default EventBus. Like taps, in the rows that wire them, go to the server
 * through hasPraise or hasDataPraise. Their callbacks then change the record inside mList and
 * rebind its row.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.entity.ImageBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.MeetDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.MyTextView;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base
 * ViewHolder type and each case casts it to the holder class that onCreateViewHolder built for the
 * same view type.
 */
public class BrowsingHistoryAdapter extends RecyclerView.Adapter {
    /**
     * 文章
     **/
    public static final int TYPE_ONE = 0;
    /**
     * 视频
     **/
    public static final int TYPE_TWO = 1;
    /**
     * 视界
     **/
    public static final int TYPE_THREE = 2;
    /**
     * 数据
     **/
    public static final int TYPE_FOUR = 3;
    /**
     * 需求
     **/
    public static final int TYPE_FIVE = 4;
    /**
     * 我的长图文
     **/
    public static final int TYPE_SIX = 5;
    /**
     * 我的头条
     **/
    public static final int TYPE_SEVEN = 6;
    /**
     * 成果
     **/
    public static final int TYPE_EIGHT = 7;
    /**
     * 有问/问答
     **/
    public static final int TYPE_NINE = 8;
    /**
     * 议事
     **/
    public static final int TYPE_TEN = 9;
    /**
     * Created once in the constructor from the activity and used by onCreateViewHolder for every
     * row layout.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * The activity serves as the Glide context, the source of colours and resources, the starting
     * point for every Router launch, and the context passed to each RequestCallBack.
     */
    private Activity context;
    /**
     * Held by reference, not copied. The adapter writes checked, ispraise, praise_count and
     * ismdfollow back into these beans, so the owner of the list sees those changes. getItemCount
     * treats a null list as empty, but every other method indexes it directly.
     */
    private List<RecommendListBean> mList;
    /**
     * Handed unchanged to MyUtils.showShare each time a share button in a row is tapped.
     */
    private View rootView;
    /**
     * Written only inside the hasFocus callback, where it records whether the tapped record was
     * followed before the flags of all matching beans are flipped.
     */
    private boolean isFollow = false;


    /**
     * The inflater comes from the activity, so the row layouts inflate with the activity's theme.
     */
    public BrowsingHistoryAdapter(Activity context, List<RecommendListBean> mList, View rootView) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The id is the row position itself, so it describes a slot in the list and changes whenever
     * records move, not a stable record identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls the other methods for it.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The mapping is keyed on ltype first. For example, ltype 2 gives TYPE_TWO, ltype 3 with style
     * "1" gives TYPE_SEVEN, and ltype 3 with style "4" gives TYPE_SIX. ltype 8 and 9 both give
     * TYPE_NINE, ltype 12 gives TYPE_TEN, and ltype 5 gives TYPE_ONE through the final fallback.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getLtype() == 1) {
            return TYPE_ONE;
        } else if (mList.get(position).getLtype() == 2) {
            return TYPE_TWO;
        } else if (mList.get(position).getLtype() == 3) {
            // Styles "0" to "3" select the picture-grid headline row. Because the literal is on
            // the left of equals, a null style matches none of the branches and ends in
            // TYPE_THREE.
            if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) || "2".equals(mList.get(position).getStyle())
                    || "3".equals(mList.get(position).getStyle())) {
                return TYPE_SEVEN;
            } else if ("4".equals(mList.get(position).getStyle())) {
                return TYPE_SIX;
            } else if ("5".equals(mList.get(position).getStyle())) {

            }
            // Every ltype 3 record whose style is not "0" to "4", including style "5" and a null
            // style, is drawn with the vision layout.
            return TYPE_THREE;

        } else if (mList.get(position).getLtype() == 4) {
            // ltype 4 is the data row and ltype 6 is the demand row. No branch handles 5 or 10, so
            // those values reach the TYPE_ONE fallback at the end.
            return TYPE_FOUR;
        } else if (mList.get(position).getLtype() == 6) {
            return TYPE_FIVE;
        } else if (mList.get(position).getLtype() == 7) {
            return TYPE_EIGHT;
        } else if (mList.get(position).getLtype() == 8) {
            // ltype 8 and ltype 9 share the Q&A layout. The bind step reads ltype again to show
            // the ask area for 8 and the reply text for 9.
            return TYPE_NINE;
        } else if (mList.get(position).getLtype() == 9) {
            return TYPE_NINE;
        } else if (mList.get(position).getLtype() == 11 || mList.get(position).getLtype() == 12) {
            // Both meeting ltypes share one layout. The row click later passes FORMTYPE "1" for 11
            // and "2" for 12.
            return TYPE_TEN;
        }
        // Reached for ltype 1, which already returned above, and for any ltype without a branch,
        // so unknown records fall back to the article layout.
        return TYPE_ONE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                // The cast holds only while getItemViewType and onCreateViewHolder pair TYPE_ONE
                // with ViewHolderOne. Changing one without the other causes a ClassCastException
                // at bind time.
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                viewHolderOne.title.setText(mList.get(position).getTitle());
                viewHolderOne.tv_time.setText(mList.get(position).getPublish());
                // A null or empty image URL hides the picture so the article row collapses to
                // text. Otherwise the view is made visible again, since a recycled holder may have
                // been hidden by an earlier record, and Glide loads the URL as a bitmap.
                if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                    viewHolderOne.iv_image.setVisibility(View.GONE);
                } else {
                    viewHolderOne.iv_image.setVisibility(View.VISIBLE);
                    Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(viewHolderOne.iv_image);
                }

                // Counts are kept as strings. Exactly "0" shows a blank label so only the icon
                // remains, while a count such as "12" is shown as "12".
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderOne.tv_dianzan.setText("");
                } else {
                    viewHolderOne.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderOne.tv_comment.setText("");
                } else {
                    viewHolderOne.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                // An ispraise of 0 means not liked and shows the unzan icon with the title text
                // colour. Any other value shows the zan icon with the theme colour. Both branches
                // set the icon and the colour, so a recycled row never keeps the previous record's
                // state.
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderOne.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderOne.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderOne.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderOne.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // The edit flag lives on each bean, not on the adapter. The owner turns edit mode
                // on by setting it on the beans and refreshing the adapter.
                if (mList.get(position).isEdit()) {
                    viewHolderOne.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderOne.checkBox.setVisibility(View.GONE);
                }
                // The state is restored with setChecked before a click listener is attached.
                // Because the adapter listens for clicks rather than checked-state changes, this
                // restore posts no event.
                viewHolderOne.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderOne.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap flips the bean's checked flag and then posts an event that
                        // carries only type 2. A subscriber must therefore read the checked flags
                        // from the shared list to learn the selection.
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                viewHolderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens the article detail screen with the record id under
                        // ASSOYID.
                        Router.newIntent(context).putString("ASSOYID", mList.get(position).getId()).to(AssoyDetailActivity.class).launch();
                    }
                });
                viewHolderOne.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing draws all its text, link and image from the record's share
                        // fields. See showShareDialog.
                        showShareDialog(position);
                    }
                });


                viewHolderOne.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button opens the same screen as the row click but adds TYPE
                        // "1", which is the only difference between the two launches.
                        Router.newIntent(context).putString("TYPE", "1")
                                .putString("ASSOYID", mList.get(position).getId()).to(AssoyDetailActivity.class).launch();
                    }
                });
                viewHolderOne.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Articles send rtype "1" to the like endpoint. Videos send "3", and the
                        // vision, long-picture and headline rows send "2".
                        hasPraise(mList.get(position).getId(), position, "1");
                    }
                });
                break;

            case TYPE_TWO:
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                // In this holder, tv_author is bound to the view with id tv_name and tv_time to
                // tv_publish_time. The field names differ from the layout ids.
                viewHolderTwo.tv_title.setText(mList.get(position).getTitle());
                viewHolderTwo.tv_author.setText(mList.get(position).getMedia_name());
                viewHolderTwo.tv_time.setText(mList.get(position).getPublish());
                //封面图
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl())
                        .into(viewHolderTwo.iv_cover);

                // The same edit-mode checkbox handling as the article row, repeated for the video
                // holder.
                if (mList.get(position).isEdit()) {
                    viewHolderTwo.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderTwo.checkBox.setVisibility(View.GONE);
                }
                viewHolderTwo.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderTwo.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });

                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderTwo.tv_dianzan.setText("");
                } else {
                    viewHolderTwo.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderTwo.tv_comment.setText("");
                } else {
                    viewHolderTwo.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderTwo.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderTwo.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderTwo.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderTwo.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the row and the comment button pass the video id from alivod_vid
                        // under VODVID and the record id under ID. The two taps lead to the same
                        // screen with the same extras.
                        Router.newIntent(context).putString("VODVID", mList.get(position).getAlivod_vid()).putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                    }
                });

                viewHolderTwo.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position);
                    }
                });
                viewHolderTwo.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("VODVID", mList.get(position).getAlivod_vid()).putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                    }
                });
                viewHolderTwo.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Videos like with rtype "3". The callback flips ispraise and adjusts the
                        // count just as it does for the other rows.
                        hasPraise(mList.get(position).getId(), position, "3");
                    }
                });
                break;

            case TYPE_THREE:
                ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                // The avatar comes from media_img and the cover from imageurl. Neither load is
                // guarded by an emptiness check the way the article image is.
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderThree.iv_head);
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(viewHolderThree.iv_cover);
                viewHolderThree.tv_name.setText(mList.get(position).getMedia_name());
                // The close icon, with the word over it, is INVISIBLE, so it keeps its space in the
                // row. The follow button is GONE, so it takes no space.
                ((View) viewHolderThree.iv_close.getParent()).setVisibility(View.INVISIBLE);
                viewHolderThree.tv_focus.setVisibility(View.GONE);
                // A non-empty title is wrapped in 【】 and put in front of the details. For example,
                // title "A" with details "B" becomes "【A】B". Without a title, only the details are
                // passed to PatternUtils.searchTopicContent, which receives an empty string as its
                // last argument.
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(),
                            viewHolderThree.tv_content, "");
                } else {
                    PatternUtils.searchTopicContent(context, mList.get(position).getDetails(),
                            viewHolderThree.tv_content, "");
                }

                // These lines set up the blank-on-"0" counts and the liked icon state, in the same
                // way as the other rows.
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderThree.tv_dianzan.setText("");
                } else {
                    viewHolderThree.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderThree.tv_comment.setText("");
                } else {
                    viewHolderThree.tv_comment.setText(mList.get(position).getReply_count() + "");
                }

                if (mList.get(position).getIspraise() == 0) {
                    viewHolderThree.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderThree.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderThree.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderThree.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).isEdit()) {
                    viewHolderThree.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderThree.checkBox.setVisibility(View.GONE);
                }
                viewHolderThree.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderThree.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                viewHolderThree.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position);
                    }
                });
                viewHolderThree.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button adds TYPE "1" to the headline detail launch. The row
                        // click further down sends HEADID alone.
                        Router.newIntent(context).putString("TYPE", "1").putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderThree.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Vision rows like with rtype "2", the same as the long-picture and grid
                        // headline rows.
                        hasPraise(mList.get(position).getId(), position, "2");
                    }
                });
                viewHolderThree.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar and the name both open the media home page with the record's
                        // media_id and FORMTYPE "2". This pair of listeners repeats in the
                        // TYPE_SIX and TYPE_SEVEN rows.
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderThree.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class).launch();
                    }
                });

                viewHolderThree.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row body opens the headline detail screen with only HEADID set.
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                break;

            case TYPE_FOUR:
                ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
                //数据标签
                setIconData(viewHolderFour, position);
                viewHolderFour.tv_title.setText(mList.get(position).getTitle());
                // The bottom bar is made visible on every bind, so a holder reused here always
                // shows it.
                viewHolderFour.rl_bottom.setVisibility(View.VISIBLE);
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderFour.tv_dianzan.setText("");
                } else {
                    viewHolderFour.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderFour.tv_comment.setText("");
                } else {
                    viewHolderFour.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderFour.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderFour.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderFour.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderFour.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).isEdit()) {
                    viewHolderFour.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderFour.checkBox.setVisibility(View.GONE);
                }
                viewHolderFour.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderFour.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                viewHolderFour.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Data rows send their id under DATAID. The comment button below adds TYPE
                        // "1" to the same launch.
                        Router.newIntent(context).putString("DATAID", mList.get(position).getId()).to(DataDetailActivity.class).launch();
                    }
                });

                viewHolderFour.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(position);
                    }
                });
                viewHolderFour.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("TYPE", "1").putString("DATAID", mList.get(position).getId()).to(DataDetailActivity.class)
                                .launch();
                    }
                });
                viewHolderFour.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Data rows go through hasDataPraise, which calls forumPraise with
                        // subject_id instead of setLike with rtype.
                        hasDataPraise(mList.get(position).getId(), position);
                    }
                });
                break;

            case TYPE_FIVE:
                ViewHolderFive viewHolderFive = (ViewHolderFive) holder;
                // The budget prefix is built first because its length later bounds the colour
                // span. A null or empty budget gives the fixed bracketed placeholder.
                String budget_val = "";
                if (TextUtils.isEmpty(mList.get(position).getBudget_val())) {
                    budget_val = "[面议]";
                } else {
                    // For example, a budget "5000" becomes "[5000]" and the full text becomes
                    // "[5000]" followed by the title.
                    budget_val = "[" + mList.get(position).getBudget_val() + "]";
                }
                SpannableStringBuilder spannableString = new SpannableStringBuilder(budget_val + mList.get(position).getTitle());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55, true);
                // The theme colour covers only the bracketed prefix, from index 0 to
                // budget_val.length(). With "[5000]" that is characters 0 to 6, so the title keeps
                // the default colour.
                spannableString.setSpan(colorSpan, 0, budget_val.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (mList.get(position).isEdit()) {
                    viewHolderFive.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderFive.checkBox.setVisibility(View.GONE);
                }
                viewHolderFive.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderFive.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                viewHolderFive.tv_details.setText(spannableString);
                // The location shows "province/city" when both are set, only the non-empty one
                // when one is missing, and a fixed placeholder when both are null or empty. For
                // example, only a city "X" shows "X".
                if (TextUtils.isEmpty(mList.get(position).getProvince_name()) && TextUtils.isEmpty(mList.get(position).getCity_name())) {
                    viewHolderFive.tv_location.setText("暂无地址信息");
                } else if (TextUtils.isEmpty(mList.get(position).getProvince_name())) {
                    viewHolderFive.tv_location.setText(mList.get(position).getCity_name());
                } else if (TextUtils.isEmpty(mList.get(position).getCity_name())) {
                    viewHolderFive.tv_location.setText(mList.get(position).getProvince_name());
                } else {
                    viewHolderFive.tv_location.setText(mList.get(position).getProvince_name() + "/" + mList.get(position).getCity_name());
                }
                // The category uses the same rule with parent before child. For example, "A" and
                // "B" show "A/B", an empty parent with "B" shows "B", and two empty values show
                // the placeholder.
                if (TextUtils.isEmpty(mList.get(position).getParent_name()) && TextUtils.isEmpty(mList.get(position).getCategory_name())) {
                    viewHolderFive.tv_category.setText("暂无分类信息");
                } else if (TextUtils.isEmpty(mList.get(position).getParent_name())) {
                    viewHolderFive.tv_category.setText(mList.get(position).getCategory_name());
                } else if (TextUtils.isEmpty(mList.get(position).getCategory_name())) {
                    viewHolderFive.tv_category.setText(mList.get(position).getParent_name());

                } else {
                    viewHolderFive.tv_category.setText(mList.get(position).getParent_name() + "/" + mList.get(position).getCategory_name());
                }
                // The demand row wires only the checkbox and the row click, which opens
                // DemandDetailActivity with DEMANDID. It sets no share, comment or like handler.
                viewHolderFive.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("DEMANDID", mList.get(position).getId()).to(DemandDetailActivity.class).launch();
                    }
                });

                break;

            case TYPE_SIX:
                ViewHolderSix viewHolderSix = (ViewHolderSix) holder;
                // The same 【title】 prefix rule as the vision row, but the text goes through
                // PatternUtils.changeTopicContent, which takes no fourth argument.
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(),
                            viewHolderSix.tv_content);
                } else {
                    PatternUtils.changeTopicContent(context, mList.get(position).getDetails(),
                            viewHolderSix.tv_content);
                }
                viewHolderSix.tv_name.setText(mList.get(position).getMedia_name());
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderSix.iv_head);
                // The status bar is hidden and the like/comment/share bar is shown on every bind,
                // in that order, for long-picture rows.
                viewHolderSix.rl_status.setVisibility(View.GONE);
                viewHolderSix.ll_bottom.setVisibility(View.VISIBLE);

                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderSix.tv_dianzan.setText("");
                } else {
                    viewHolderSix.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderSix.tv_comment.setText("");
                } else {
                    viewHolderSix.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderSix.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderSix.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderSix.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderSix.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).isEdit()) {
                    viewHolderSix.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderSix.checkBox.setVisibility(View.GONE);
                }
                viewHolderSix.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderSix.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                // 长图只显示顶部最多 360 像素
                viewHolderSix.iv_photo.setImageBitmap(null);
                // The picture is blanked and any earlier request held in photoTarget is cleared
                // before the new load. Without this, a slow load started for a previous record on
                // this recycled holder could finish later and put the wrong image in iv_photo.
                Glide.with(context).clear(viewHolderSix.photoTarget);
                // Only the first entry of ttimages is loaded, so a long-picture record needs a
                // non-null list with at least one URL. The returned target is kept so that the
                // next bind can cancel it.
                viewHolderSix.photoTarget = Glide.with(context).asBitmap().load(mList.get(position).getTtimages().get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The width is kept unchanged. Only the height is limited, to the first
                        // 360 pixels counted from the top edge.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int newHeight = 360;
                        Bitmap bitmaps = null;

                        // A 1080×4000 image is cut to its top 1080×360 slice, while a 1080×200
                        // image is passed through at full size. With a null matrix, createBitmap
                        // just copies that region of the source.
                        if (height > newHeight) {
                            bitmaps = Bitmap.createBitmap(resource, 0, 0, width, newHeight, null, false);
                        } else {
                            bitmaps = Bitmap.createBitmap(resource, 0, 0, width, height, null, false);
                        }
                        // The cropped bitmap is set directly on the ImageView inside the callback,
                        // because a SimpleTarget is used instead of loading straight into the
                        // view.
                        viewHolderSix.iv_photo.setImageBitmap(bitmaps);
                    }
                });

                // The whole bean is passed as a Serializable for the long image viewer, starting
                // at index 0, so RecommendListBean must stay Serializable.
                viewHolderSix.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putSerializable("RECOMMEND", mList.get(position)).putInt("INDEX", 0).to(LongPhotoActivity.class).launch();
                    }
                });
                viewHolderSix.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the rest of the row opens the headline detail screen with HEADID
                        // only.
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderSix.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderSix.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderSix.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button sends TYPE "1" with HEADID. The grid headline row
                        // instead picks the TYPE from its reply count.
                        Router.newIntent(context).putString("TYPE", "1").putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderSix.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Long-picture records like with rtype "2", the same as headlines.
                        hasPraise(mList.get(position).getId(), position, "2");
                    }
                });
                break;

            case TYPE_SEVEN:
                ViewHolderSeven viewHolderSeven = (ViewHolderSeven) holder;
                // The grid headline row fills its avatar, name and counts, then forces the bottom
                // bar visible and the status bar gone, like the long-picture row.
                Glide.with(context).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderSeven.iv_head);
                viewHolderSeven.tv_name.setText(mList.get(position).getMedia_name());
                viewHolderSeven.ll_bottom.setVisibility(View.VISIBLE);
                viewHolderSeven.rl_status.setVisibility(View.GONE);

                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderSeven.tv_dianzan.setText("");
                } else {
                    viewHolderSeven.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderSeven.tv_comment.setText("");
                } else {
                    viewHolderSeven.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderSeven.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderSeven.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderSeven.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderSeven.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                if (mList.get(position).isEdit()) {
                    viewHolderSeven.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderSeven.checkBox.setVisibility(View.GONE);
                }
                viewHolderSeven.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderSeven.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });

                // The 【title】 prefix is built the same way as in the long-picture row and rendered
                // by changeTopicContent.
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.changeTopicContent(context, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(),
                            viewHolderSeven.tv_content);
                } else {
                    PatternUtils.changeTopicContent(context, mList.get(position).getDetails(),
                            viewHolderSeven.tv_content);
                }

                // Holders are recycled and each addItemDecoration call adds another spacing on top
                // of the existing ones. Adding the 8-unit spacing only when none exists keeps the
                // gaps from growing on every rebind.
                if (viewHolderSeven.recycler.getItemDecorationCount() == 0) {
                    viewHolderSeven.recycler.addItemDecoration(new SpaceItemDecoration(8));
                }
                //九宫格管理
                GridLayoutManager manager;
                // One or four pictures get two columns, so four pictures form a 2×2 grid. Every
                // other count, a null list included, gets three columns. For example, five
                // pictures give three columns in two rows.
                if (mList.get(position).getTtimages() != null && (mList.get(position).getTtimages().size() == 4 || mList.get(position).getTtimages().size() == 1)) {
                    manager = new GridLayoutManager(context, 2);
                } else {
                    manager = new GridLayoutManager(context, 3);
                }
                // A new layout manager is set on every bind, because the column count depends on
                // the record now bound.
                viewHolderSeven.recycler.setLayoutManager(manager);
                // The column count above comes from ttimages, but when ttimagesafter holds entries
                // those ImageBean items are shown instead and can carry a gif flag. Otherwise the
                // plain URL strings in ttimages are shown.
                if (mList.get(position).getTtimagesafter() != null && mList.get(position).getTtimagesafter().size() > 0) {
                    BaseRecyclerAdapter<ImageBean> imageAdapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(), R.layout.layout_photo_item) {
                        @Override
                        public void bindItem(SmartViewHolder holder, ImageBean model, int position) {
                            holder.setLongImageUrl(R.id.round_iv, BrowsingHistoryAdapter.this.context, model.getImgurl());
                            // Only an isgif of exactly "1" shows the gif badge. The badge is set
                            // in both branches, so recycled grid cells do not keep a stale badge.
                            if ("1".equals(model.getIsgif())) {
                                holder.setVisible(R.id.rl_gif, true);
                            } else {
                                holder.setVisible(R.id.rl_gif, false);
                            }
                        }
                    };
                    viewHolderSeven.recycler.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                            // The whole bean is passed as a Serializable together with the index
                            // of the tapped picture. The banner screen opens at that picture.
                            Router.newIntent(context).putSerializable("RECOMMEND", mList.get(position)).putInt("INDEX", index).to(ImageBannerActivity.class).launch();
                        }
                    });
                } else {
                    // The fallback grid shows the plain URL strings and draws no gif badge. It
                    // opens the banner screen the same way.
                    BaseRecyclerAdapter<String> imageAdapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                        @Override
                        public void bindItem(SmartViewHolder holder, String model, int position) {
                            holder.setLongImageUrl(R.id.round_iv, BrowsingHistoryAdapter.this.context, model);
                        }
                    };
                    viewHolderSeven.recycler.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                            Router.newIntent(context).putSerializable("RECOMMEND", mList.get(position)).putInt("INDEX", index).to(ImageBannerActivity.class).launch();
                        }
                    });
                }

                viewHolderSeven.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing a grid headline uses the record's share fields, like the other
                        // rows that call showShareDialog.
                        showShareDialog(position);

                    }
                });
                viewHolderSeven.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });

                viewHolderSeven.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderSeven.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class).launch();
                    }
                });
                viewHolderSeven.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The TYPE extra depends on the reply count. "3" parses above zero and
                        // sends "2", while "0" sends "1". The reply count must be a decimal
                        // integer string here, because Integer.parseInt throws
                        // NumberFormatException for anything else.
                        Router.newIntent(context).putString("TYPE", Integer.parseInt(mList.get(position).getReply_count()) > 0 ? "2" : "1").putString("HEADID", mList.get(position).getId())
                                .to(HeadlineDetailActivity.class).launch();
                    }
                });
                viewHolderSeven.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Grid headlines like with rtype "2".
                        hasPraise(mList.get(position).getId(), position, "2");
                    }
                });
                break;

            case TYPE_EIGHT:
                ViewHolderEight viewHolderEight = (ViewHolderEight) holder;
                // The result row sets title and details as plain text, with no topic formatting.
                viewHolderEight.tv_title.setText(mList.get(position).getTitle());
                viewHolderEight.tv_details.setText(mList.get(position).getDetails());
                viewHolderEight.rl_bottom.setVisibility(View.VISIBLE);
                if (mList.get(position).isEdit()) {
                    viewHolderEight.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderEight.checkBox.setVisibility(View.GONE);
                }
                viewHolderEight.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderEight.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                // A null or empty image URL hides the whole image block, including the play
                // overlay. Otherwise an isvideo of "2" shows the play icon over the picture.
                if (TextUtils.isEmpty(mList.get(position).getImageurl())) {
                    viewHolderEight.rl_image.setVisibility(View.GONE);
                } else {
                    if ("2".equals(mList.get(position).getIsvideo())) {
                        viewHolderEight.iv_play.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderEight.iv_play.setVisibility(View.GONE);
                    }
                    viewHolderEight.rl_image.setVisibility(View.VISIBLE);
                    // The app icon is shown as a placeholder while Glide loads the picture into
                    // the rounded image view.
                    Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getImageurl()).into(viewHolderEight.round_iv);
                }
                viewHolderEight.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens the result detail screen with RESULTID.
                        Router.newIntent(context).putString("RESULTID", mList.get(position).getId())
                                .to(ResultDetailActivity.class).launch();
                    }
                });
                viewHolderEight.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this row the share button only shows the record's title as a short
                        // toast. The share panel is not opened.
                        ToastUtil.shortShow(mList.get(position).getTitle());
                    }
                });
                break;

            case TYPE_NINE:
                ViewHolderNine viewHolderNine = (ViewHolderNine) holder;
                // The Q&A row fills title, counts and like state, but wires no like or comment
                // handler. Only write, row and share taps act.
                viewHolderNine.tv_title.setText(mList.get(position).getTitle());
                if (mList.get(position).isEdit()) {
                    viewHolderNine.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderNine.checkBox.setVisibility(View.GONE);
                }
                if ("0".equals(mList.get(position).getPraise_count())) {
                    viewHolderNine.tv_dianzan.setText("");
                } else {
                    viewHolderNine.tv_dianzan.setText(mList.get(position).getPraise_count() + "");
                }
                if ("0".equals(mList.get(position).getReply_count())) {
                    viewHolderNine.tv_comment.setText("");
                } else {
                    viewHolderNine.tv_comment.setText(mList.get(position).getReply_count() + "");
                }
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderNine.iv_dianzan.setImageResource(R.mipmap.unzan);
                    viewHolderNine.tv_dianzan.setTextColor(context.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderNine.iv_dianzan.setImageResource(R.mipmap.zan);
                    viewHolderNine.tv_dianzan.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                ((View) viewHolderNine.iv_close.getParent()).setVisibility(View.INVISIBLE);
                viewHolderNine.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderNine.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                viewHolderNine.rl_write.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The write area opens the answer editor with the question id, its title,
                        // and the integer TYPE 2. TYPE is sent as an int here, while most other
                        // screens get string extras.
                        Router.newIntent(context).putString("WENDAID", mList.get(position).getId()).putString("WENDATITLE", mList.get(position).getTitle())
                                .putInt("TYPE", 2).to(ReleaseWendaActivity.class).launch();
                    }
                });
                // ltype 8 shows the ask area and hides both the bottom bar and the content text.
                // ltype 9 fills the content from reply_detail through MyUtils.editString and shows
                // the bottom bar instead.
                if (mList.get(position).getLtype() == 8) {
                    viewHolderNine.rl_ask.setVisibility(View.VISIBLE);
                    viewHolderNine.rl_bottom.setVisibility(View.GONE);
                    viewHolderNine.tv_content.setVisibility(View.GONE);
                } else {
                    viewHolderNine.tv_content.setVisibility(View.VISIBLE);
                    MyUtils.editString(context, mList.get(position).getReply_detail(), viewHolderNine.tv_content);
                    viewHolderNine.rl_ask.setVisibility(View.GONE);
                    viewHolderNine.rl_bottom.setVisibility(View.VISIBLE);
                }
                viewHolderNine.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both Q&A variants open the same detail screen with QAID.
                        Router.newIntent(context).putString("QAID", mList.get(position).getId())
                                .to(QADetailActivity.class).launch();
                    }
                });
                viewHolderNine.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the result row, share only shows the title in a toast.
                        ToastUtil.shortShow(mList.get(position).getTitle());
                    }
                });
                break;
            case TYPE_TEN:
                ViewHolderTen viewHolderTen = (ViewHolderTen) holder;
                viewHolderTen.title.setText(mList.get(position).getTitle());
                // The meeting row takes its time from zdate and its image from zimg, not from
                // publish and imageurl.
                viewHolderTen.tv_time.setText(mList.get(position).getZdate());
                // foreign_area and province_name are joined with no separator. For example, "A"
                // and "B" show "AB".
                viewHolderTen.tv_address.setText(mList.get(position).getForeign_area() + mList.get(position).getProvince_name());
                Glide.with(context).asBitmap().load(mList.get(position).getZimg()).into(viewHolderTen.iv_image);
                if (mList.get(position).isEdit()) {
                    viewHolderTen.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolderTen.checkBox.setVisibility(View.GONE);
                }
                viewHolderTen.checkBox.setChecked(mList.get(position).isChecked());
                viewHolderTen.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                viewHolderTen.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ltype 11 sends FORMTYPE "1". Every other record in this layout,
                        // which getItemViewType limits to ltype 12, sends "2".
                        if (mList.get(position).getLtype() == 11) {
                            Router.newIntent(context).putString("FORMTYPE", "1").putString("MEETID", mList.get(position).getId()).to(MeetDetailActivity.class).launch();
                        } else {
                            Router.newIntent(context).putString("FORMTYPE", "2").putString("MEETID", mList.get(position).getId()).to(MeetDetailActivity.class).launch();
                        }
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ONE:
                // Inflating against the parent without attaching lets the RecyclerView attach the
                // view itself while the parent's layout params still apply.
                View viewOne = mLayoutInflater.inflate(R.layout.layout_history_essay, parent, false);
                return new ViewHolderOne(viewOne);

            case TYPE_TWO:
                View viewTwo = mLayoutInflater.inflate(R.layout.layout_history_video, parent, false);
                return new ViewHolderTwo(viewTwo);

            case TYPE_THREE:
                View viewThree = mLayoutInflater.inflate(R.layout.v_video_item, parent, false);
                return new ViewHolderThree(viewThree);

            case TYPE_FOUR:
                View viewFour = mLayoutInflater.inflate(R.layout.data_item, parent, false);
                return new ViewHolderFour(viewFour);

            case TYPE_FIVE:
                View viewFive = mLayoutInflater.inflate(R.layout.layout_demand_item, parent, false);
                return new ViewHolderFive(viewFive);

            case TYPE_SIX:
                View viewSix = mLayoutInflater.inflate(R.layout.layout_my_long_photo, parent, false);
                return new ViewHolderSix(viewSix);

            case TYPE_SEVEN:
                View viewSeven = mLayoutInflater.inflate(R.layout.layout_my_headline_photo, parent, false);
                return new ViewHolderSeven(viewSeven);

            case TYPE_EIGHT:
                View viewEight = mLayoutInflater.inflate(R.layout.layout_result_item, parent, false);
                return new ViewHolderEight(viewEight);

            case TYPE_NINE:
                View viewNine = mLayoutInflater.inflate(R.layout.layout_ask_item, parent, false);
                return new ViewHolderNine(viewNine);

            case TYPE_TEN:
                View viewTen = mLayoutInflater.inflate(R.layout.layout_history_meet, parent, false);
                return new ViewHolderTen(viewTen);
        }

        // Reached only for a view type outside TYPE_ONE to TYPE_TEN, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * 点赞
     */
    private void hasDataPraise(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("subject_id", id);
        Api.getApiService().forumPraise(map).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // The toggle starts from the bean's current state. ispraise 0 with count "7"
                // becomes 1 and "8", and ispraise 1 with count "8" goes back to 0 and "7".
                // praise_count must parse as an integer, or parseInt throws inside the callback.
                if (mList.get(position).getIspraise() == 0) {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                } else {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                }
                // Only the touched row is rebound, which redraws its icon, colour and count from
                // the updated bean.
                notifyItemChanged(position);
            }
        });
    }


    /**
     * 关注/取消关注
     */
    private void hasFocus(final String mediaId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaId);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, context) {

            @Override
            public void onResponse() {
                // The tapped record's current state decides the direction. Nonzero means followed,
                // so every matching bean is set to 0, and 0 means not followed, so every matching
                // bean is set to 1.
                if (mList.get(position).getIsmdfollow() == 0) {
                    isFollow = false;
                } else {
                    isFollow = true;
                }
                // The loop walks the entire list because several history rows can come from the
                // same media. With three rows sharing media_id "m", all three flip together.
                // mediaId must be non-null, since equals is called on it.
                for (RecommendListBean bean : mList) {
                    if (mediaId.equals(bean.getMedia_id())) {
                        if (isFollow) {
                            bean.setIsmdfollow(0);
                        } else {
                            bean.setIsmdfollow(1);
                        }
                    }
                }
                // The whole list is refreshed, because the matching rows can be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 点赞
     */
    private void hasPraise(String id, final int position, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", type);
        map.put("iid", id);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // The same local toggle as hasDataPraise. ispraise flips between 0 and 1, and the
                // string count moves by one. For example, "0" becomes "1" on a new like.
                if (mList.get(position).getIspraise() == 0) {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                } else {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                }
                // The rebind shows the new count, or a blank label when the count drops back to
                // "0".
                notifyItemChanged(position);
            }
        });

    }

    // 按数据类型 dtype 设置对应图标
    private void setIconData(ViewHolderFour viewHolder, int position) {
        if ("1".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data0);
        } else if ("2".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data1);
        } else if ("3".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data2);
        } else if ("4".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data3);
        } else if ("5".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data4);
        } else if ("6".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data5);
        } else if ("7".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data6);
        } else if ("8".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data7);
        } else if ("9".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data8);
        } else if ("10".equals(mList.get(position).getDtype())) {
            viewHolder.iv_data.setImageResource(R.mipmap.data9);
        }
    }

    /**
     * 文章布局
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder. The bind step only sets content and listeners
         * on them.
         */
        private TextView title;
        private TextView tv_time;
        private LinearLayout ll_share;
        private LinearLayout ll_comment;
        private LinearLayout ll_dianzan;
        private ImageView iv_image;
        private TextView tv_dianzan;
        private TextView tv_comment;
        private ImageView iv_dianzan;
        private CheckBox checkBox;

        /**
         * The checkbox id is check in every row layout, and each holder reads it under that same
         * id.
         */
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            checkBox = itemView.findViewById(R.id.check);
        }
    }

    /**
     * 视频布局
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        /**
         * This holder shares the article holder's like, comment and share fields, but binds them
         * from the video layout.
         */
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_author;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_dianzan;
        private TextView tv_comment;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private CheckBox checkBox;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_publish_time);
            tv_author = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            checkBox = itemView.findViewById(R.id.check);
        }
    }

    /**
     * 视界布局
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_comment;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_share;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_dianzan;
        private CheckBox checkBox;
        /**
         * The close and follow views are looked up only so that the bind step can hide them.
         */
        private ImageView iv_close;
        private TextView tv_focus;


        /**
         * The avatar in the vision layout has the id iv_head. The long-picture and grid layouts
         * use circle_head for the same role.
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
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            checkBox = itemView.findViewById(R.id.check);
            iv_close = itemView.findViewById(R.id.iv_close);
            tv_focus = itemView.findViewById(R.id.tv_focus);
        }
    }


    /**
     * 数据布局
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        /**
         * The data icon view receives the image chosen in setIconData.
         */
        private ImageView iv_data;
        private TextView tv_title;
        private CheckBox checkBox;

        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_dianzan;
        private TextView tv_dianzan;
        private TextView tv_comment;
        private RelativeLayout rl_bottom;

        /**
         * Unlike the demand, result and Q&A holders, this holder looks up its bar views itself and
         * does not extend ViewHolderBase.
         */
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            iv_data = itemView.findViewById(R.id.iv_data);
            tv_title = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.check);

            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            rl_bottom = itemView.findViewById(R.id.rl_bottom);
        }
    }

    /**
     * 需求
     */
    public class ViewHolderFive extends ViewHolderBase {
        /**
         * Only the demand-specific views are declared here. The bar fields come from
         * ViewHolderBase.
         */
        private TextView tv_details;
        private TextView tv_location;
        private TextView tv_category;
        private CheckBox checkBox;

        public ViewHolderFive(@NonNull View itemView) {
            // super runs the ViewHolderBase lookups first. Any bar id missing from the demand
            // layout leaves that inherited field null, and the demand bind never touches those
            // fields.
            super(itemView);

            tv_details = itemView.findViewById(R.id.tv_details);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_category = itemView.findViewById(R.id.tv_category);
            checkBox = itemView.findViewById(R.id.check);
        }
    }

    /**
     * 我的长图文
     */
    public class ViewHolderSix extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_publish_time;
        private TextView tv_content;
        private ImageView iv_photo;
        /**
         * Holds the Glide target of the picture currently loading or shown, so the next bind can
         * clear it first. It is null until the first bind.
         */
        private SimpleTarget<Bitmap> photoTarget;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_bottom;
        private ImageView iv_dianzan;
        private TextView tv_dianzan;
        private TextView tv_comment;
        private CheckBox checkBox;
        private RelativeLayout rl_status;

        public ViewHolderSix(@NonNull View itemView) {
            super(itemView);
            // The avatar is found under circle_head but kept in the iv_head field that the bind
            // step uses.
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
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            checkBox = itemView.findViewById(R.id.check);
            rl_status = itemView.findViewById(R.id.rl_status);
        }
    }

    /**
     * 我的头条
     */
    public class ViewHolderSeven extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_publish_time;
        private TextView tv_content;
        /**
         * The nested grid RecyclerView. The bind step gives it its decoration once, and a new
         * layout manager and adapter on every bind.
         */
        private RecyclerView recycler;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private LinearLayout ll_bottom;
        private ImageView iv_dianzan;
        private TextView tv_dianzan;
        private TextView tv_comment;
        private CheckBox checkBox;
        private RelativeLayout rl_status;

        public ViewHolderSeven(@NonNull View itemView) {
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
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            checkBox = itemView.findViewById(R.id.check);
            rl_status = itemView.findViewById(R.id.rl_status);
        }
    }

    /**
     * 成果
     */
    public class ViewHolderEight extends ViewHolderBase {
        private TextView tv_title;
        private TextView tv_details;
        /**
         * The rounded picture inside rl_image. rl_image is hidden when the record has no image
         * URL.
         */
        private RoundImageView round_iv;
        private CheckBox checkBox;
        private RelativeLayout rl_image;
        private ImageView iv_play;


        /**
         * The like, comment, share and bottom bar fields are inherited from ViewHolderBase. The
         * bind step uses rl_bottom and ll_share from the base.
         */
        public ViewHolderEight(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_details = itemView.findViewById(R.id.tv_details);
            round_iv = itemView.findViewById(R.id.round_iv);
            checkBox = itemView.findViewById(R.id.check);
            rl_image = itemView.findViewById(R.id.rl_image);
            iv_play = itemView.findViewById(R.id.iv_play);

        }
    }

    /**
     * 问答
     */
    public class ViewHolderNine extends ViewHolderBase {
        private TextView tv_title;
        private ImageView iv_close;
        private RelativeLayout rl_write;
        private CheckBox checkBox;
        private TextView tv_content;
        private RelativeLayout rl_ask;

        /**
         * rl_bottom, the like views and ll_share come from ViewHolderBase. rl_ask and tv_content
         * are toggled against each other by ltype.
         */
        public ViewHolderNine(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);
            rl_write = itemView.findViewById(R.id.rl_write);
            checkBox = itemView.findViewById(R.id.check);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_ask = itemView.findViewById(R.id.rl_ask);
        }
    }

    /**
     * 议事、参会
     */
    public class ViewHolderTen extends RecyclerView.ViewHolder {
        /**
         * The title is a MyTextView, yet the bind step calls only setText on it.
         */
        private MyTextView title;
        private TextView tv_time;
        private TextView tv_address;
        private ImageView iv_image;
        private CheckBox checkBox;


        /**
         * The meeting holder has no bar views and extends the plain ViewHolder.
         */
        public ViewHolderTen(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_image = itemView.findViewById(R.id.iv_image);
            checkBox = itemView.findViewById(R.id.check);
        }

    }

    /**
     * Shared view lookups for the like, comment, share and bottom bar views, extended by the
     * demand, result and Q&A holders. The fields are public so the bind step can reach them, and
     * any id absent from a given layout stays null.
     */
    public class ViewHolderBase extends RecyclerView.ViewHolder {
        public LinearLayout ll_share;
        public LinearLayout ll_dianzan;
        public LinearLayout ll_comment;
        public ImageView iv_dianzan;
        public TextView tv_dianzan;
        public TextView tv_comment;
        public RelativeLayout rl_bottom;

        public ViewHolderBase(@NonNull View itemView) {
            super(itemView);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            rl_bottom = itemView.findViewById(R.id.rl_bottom);
        }
    }

    /**
     * A popup is built from layout_reason at wrap size and shown centred over the given view. It
     * dims the background to 0.5 alpha and is dismissed by an outside touch or by the iv_delete
     * icon.
     */
    private void showCloseDialog(View view, int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_reason, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .enableOutsideTouchableDissmiss(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);

        ImageView iv_icon = contentView.findViewById(R.id.iv_delete);
        // The icon listener captures the popup built above, so each call closes only its own
        // window.
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    /**
     * The record's share title, link, image URL and details, its id, and the fixed string "3" are
     * passed to MyUtils.showShare together with the root view given to the constructor.
     */
    private void showShareDialog(int position) {
        MyUtils.showShare(context, rootView, mList.get(position).getShare_title(), mList.get(position).getShare_url()
                , mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(), "3");
    }

}
