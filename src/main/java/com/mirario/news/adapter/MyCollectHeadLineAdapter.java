/*
 * Turns a list of RecommendListBean items into RecyclerView rows of four card kinds: a photo grid,
 * a single long photo, a video with a cover image and a wide 16:9 video. getItemViewType maps each
 * item's style string to a kind, and onCreateViewHolder inflates either a comment-head layout
 * (contentType 3) or a default layout for it. The full onBindViewHolder fills text, images, praise
 * and reply state, and sets click handlers that route to detail, home-page, gallery and long-photo
 * screens. A praise tap goes through praiseItem and hasPraise, which send a like request; on
 * response, hasPraise flips the item's praise state in mList and calls notifyItemChanged with a
 * payload, so the partial onBindViewHolder refreshes only the praise views through changeData.
 * Checkbox taps flip the item's checked flag in the shared list and post a FavoritesLikesEvent,
 * and share taps hand the item's share fields and root to MyUtils.showShare.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LongPhotoActivity;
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
 * Listeners set during binding capture the bind-time position and read mList at that index when
 * they fire. Any change to the list's order or size therefore needs a notify call that rebinds the
 * affected rows, or a click will act on whatever item now sits at the old index.
 */
public class MyCollectHeadLineAdapter extends RecyclerView.Adapter {
    /**
     * Host activity. It is the Glide request owner, the source of resources and colours, the
     * starting point for every Router navigation, and the context passed to the like-request
     * callback and the share dialog.
     */
    private Activity activity;
    /**
     * Created once in the constructor from the activity and reused by every onCreateViewHolder
     * call.
     */
    private LayoutInflater layoutInflater;
    /**
     * Backing list, held by reference exactly as the caller passed it. The adapter changes items
     * in place (checked flag, praise flag and praise count) but never adds or removes them. A null
     * list gives zero rows.
     */
    private List<RecommendListBean> mList;
    /**
     * Only the value 3 is tested. It selects the comment-head layouts in onCreateViewHolder and
     * the bind branch that shows the stored user's comment with its review status; every other
     * value selects the default layouts and the publish-time branch.
     */
    private int contentType;
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and both
     * bind overloads. ONE has an inner image RecyclerView, TWO a single iv_photo, THREE an
     * iv_video cover image, and FOUR a resized rl_video with a cover and a follow label.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;
    private final int TYPE_THREE = 2;
    private final int TYPE_FOUR = 3;
    /**
     * Passed unchanged to MyUtils.showShare together with the item's share fields; the adapter
     * itself never reads it.
     */
    private View root;

    /**
     * The list is assigned without copying, so later edits by the caller and by this adapter act
     * on the same object. The caller must still call a notify method after its own edits.
     */
    public MyCollectHeadLineAdapter(Activity activity, List<RecommendListBean> mList,int contentType,View root) {
        this.activity = activity;
        this.mList = mList;
        this.contentType = contentType;
        this.root = root;
        // Built once here so onCreateViewHolder does not look up the inflater for every new
        // holder.
        layoutInflater = LayoutInflater.from(activity);
    }
    
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView makes no bind or type calls.
        // getItemViewType and the bind code index mList without a null check of their own and rely
        // on this guard.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Style "0" to "3" share the grid card, "4" is the long-photo card, "5" the video card and
        // "6" the wide video card. Putting the literal first means a null style does not throw.
        // Calling equals on a null style would throw instead.
        if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) || "2".equals(mList.get(position).getStyle()) || "3".equals(mList.get(position).getStyle())){
            return TYPE_ONE;
        }else if ("4".equals(mList.get(position).getStyle())){
            return TYPE_TWO;
        }else if ("5".equals(mList.get(position).getStyle())){
            return TYPE_THREE;
        }else if ("6".equals(mList.get(position).getStyle())){
            return TYPE_FOUR;
        }
        // A null style, or any value not listed above such as "7", falls through to the video card
        // kind.
        return TYPE_THREE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
            return;
        }
        // The type is recomputed from the item's style, so each cast below matches the holder
        // class that onCreateViewHolder built for the same type.
        int viewType = getItemViewType(position);
        // The payload is handed to changeData, which does not read it. The refresh is driven
        // only by the item at position.
        String payload = (String) payloads.get(0);
        switch (viewType){
            case TYPE_ONE:
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                changeData(payload,viewHolderOne.getIvDianzan(viewHolderOne),viewHolderOne.getTvDianzan(viewHolderOne),position);
                break;
            case TYPE_TWO:
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                changeData(payload,viewHolderTwo.getIvDianzan(viewHolderTwo),viewHolderTwo.getTvDianzan(viewHolderTwo),position);
                break;
            case TYPE_THREE:
                ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                changeData(payload,viewHolderThree.getIvDianzan(viewHolderThree),viewHolderThree.getTvDianzan(viewHolderThree),position);
                break;
            case TYPE_FOUR:
                ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
                changeData(payload,viewHolderFour.getIvDianzan(viewHolderFour),viewHolderFour.getTvDianzan(viewHolderFour),position);
                break;
        }
    }
    
    /**
     * This refreshes only the praise icon, colour and count for a partial rebind, and must match
     * the full-bind rules. ispraise 0 means not praised. A count of "0" is shown as empty text
     * rather than a zero. The payload argument is not read.
     */
    private void changeData(String payload,ImageView ivDianzan, TextView tvDianzan, int position) {
        // By the time this runs, hasPraise has already flipped ispraise and adjusted the count in
        // mList, so the views show the state after the tap.
        if (mList.get(position).getIspraise() == 0) {
            ivDianzan.setImageResource(R.mipmap.unzan);
            tvDianzan.setTextColor(activity.getResources().getColor(R.color.text_title));
        } else {
            ivDianzan.setImageResource(R.mipmap.zan);
            tvDianzan.setTextColor(activity.getResources().getColor(R.color.theme_color));
        }
        if ("0".equals(mList.get(position).getPraise_count())){
            tvDianzan.setText("");
        }else {
            tvDianzan.setText(mList.get(position).getPraise_count());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ONE :
                int photoLayout;
                // contentType 3 selects the comment-head variant for this kind; any other value
                // selects the default variant.
                if (contentType == 3){
                    photoLayout = R.layout.layout_comment_head_photo;
                }else {
                    photoLayout = R.layout.layout_my_headline_photo;
                }
                return new ViewHolderOne(layoutInflater.inflate(photoLayout,parent,false));
            case TYPE_TWO :
                int longPhotoLayout;
                if (contentType == 3){
                    longPhotoLayout = R.layout.layout_comment_head_long_photo;
                }else {
                    longPhotoLayout = R.layout.layout_my_long_photo;
                }
                return new ViewHolderTwo(layoutInflater.inflate(longPhotoLayout,parent,false));
            case TYPE_THREE :
                int videoLayout;
                if (contentType == 3){
                    videoLayout = R.layout.layout_comment_head_video;
                }else {
                    videoLayout = R.layout.layout_my_video;
                }
                return new ViewHolderThree(layoutInflater.inflate(videoLayout,parent,false));
            case TYPE_FOUR :
                int horVideoLayout;
                if (contentType == 3){
                    horVideoLayout = R.layout.layout_comment_hor_video;
                }else {
                    horVideoLayout = R.layout.layout_horizontal_video;
                }
                return new ViewHolderFour(layoutInflater.inflate(horVideoLayout,parent,false));
        }
        // Only reached for a viewType outside 0 to 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ONE:
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                // Builds the headline text from title, details and source; see setTextView for how
                // the pieces are joined.
                setTextView(position, viewHolderOne.getTvContent(viewHolderOne), mList.get(position).getInform_from());
                viewHolderOne.getTvName(viewHolderOne).setText(mList.get(position).getMedia_name());
                // Glide loads the media avatar as a bitmap and shows the head placeholder until it
                // arrives. Starting a new load into the same view replaces the load left over from
                // a recycled row.
                Glide.with(activity).asBitmap().
                        placeholder(R.mipmap.head).
                        load(mList.get(position).getMedia_img()).
                        into(viewHolderOne.getIvHead(viewHolderOne));

                // A praise count of exactly "0" is shown as empty text. Any other string,
                // including null, is passed to setText as is.
                if ("0".equals(mList.get(position).getPraise_count())){
                    viewHolderOne.getTvDianzan(viewHolderOne).setText("");
                }else {
                    viewHolderOne.getTvDianzan(viewHolderOne).setText(mList.get(position).getPraise_count());
                }


                // An istechn of "0" shows the plain comment icon with the title colour. Any other
                // value, null included, shows info_icon with the theme colour on the reply count.
                if ("0".equals(mList.get(position).getIstechn())){
                    viewHolderOne.getIvMessage(viewHolderOne).setImageResource(R.mipmap.comment);
                    viewHolderOne.getTvComment(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.text_title));
                }else {
                    viewHolderOne.getIvMessage(viewHolderOne).setImageResource(R.mipmap.info_icon);
                    viewHolderOne.getTvComment(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.theme_color));
                } 
                
                // Same blanking rule as the praise count: the string "0" becomes empty text, and
                // anything else is shown as given.
                if ("0".equals(mList.get(position).getReply_count())){
                    viewHolderOne.getTvComment(viewHolderOne).setText("");
                }else {
                    viewHolderOne.getTvComment(viewHolderOne).setText(mList.get(position).getReply_count());
                }
                
                // Comment-head branch. It shows the signed-in user's own comment on this item, and
                // the two info areas lead to the user's home page and to the item's media page.
                if (contentType == 3){
                    // Read from SPUtils under USERINFO on every bind. When nothing is stored it is
                    // null, and the avatar and nickname views are left as they are.
                    UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (userBean != null){
                        Glide.with(activity).asBitmap().
                                placeholder(R.mipmap.head).
                                load(userBean.getAvatar()).
                                into(viewHolderOne.getMineHead(viewHolderOne));
                        viewHolderOne.getTvCommentName(viewHolderOne).setText(userBean.getNickname());
                    }
                    // created_at is shown as the comment time. In the default branch, publish is
                    // shown instead.
                    viewHolderOne.getTvCommentTime(viewHolderOne).setText(mList.get(position).getCreated_at());
                    // Status "2" prefixes the reply with the pending-review marker in the theme
                    // colour, and "3" with the failed-review marker in red. For example, status
                    // "2" and reply "nice" show the marker followed by nice, with only the marker
                    // coloured. Other statuses show the reply text alone.
                    if ("2".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderOne.getTvCommentContent(viewHolderOne),mList.get(position).getReply_details(),R.color.theme_color,"【待审核】");
                    }else if ("3".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderOne.getTvCommentContent(viewHolderOne),mList.get(position).getReply_details(),R.color.text_red,"【未通过审核】");
                    }else {
                        viewHolderOne.getTvCommentContent(viewHolderOne).setText(mList.get(position).getReply_details());
                    }
                    // Opens the stored user's home page with FORMTYPE "0". The click reads the
                    // userBean captured at bind time, not a fresh copy from SPUtils.
                    viewHolderOne.getRlMineInfo(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In this card kind, a click made while no user is stored does
                            // nothing.
                            if (userBean == null){
                                return;
                            }
                            Router.newIntent(activity)
                                    .putString("MEDIAID", userBean.getMediaid())
                                    .putString("FORMTYPE", "0")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                    // Opens the home page of the item's media with FORMTYPE "2", the same form
                    // that the default branch uses for head and name taps.
                    viewHolderOne.getLlOtherInfo(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", mList.get(position).getMedia_id())
                                    .putString("FORMTYPE", "2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                }else {
                    // Default branch: the status row is hidden, the bottom bar is made visible and
                    // the publish time is shown. Both the avatar and the name then open the item's
                    // media home page with FORMTYPE "2".
                    viewHolderOne.getRlStatus(viewHolderOne).setVisibility(View.GONE);
                    viewHolderOne.getLlBottom(viewHolderOne).setVisibility(View.VISIBLE);
                    viewHolderOne.getTvPublishTime(viewHolderOne).setText(mList.get(position).getPublish());
                    // Avatar and name taps below use the same route and extras, so either one
                    // leads to the same page.
                    viewHolderOne.getIvHead(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                    }
                });
                    viewHolderOne.getTvName(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                }
            });
        }

                // isEdit decides whether the selection checkbox is shown. Rows not in edit mode
                // hide it with GONE, so it takes no space.
                if (mList.get(position).isEdit()){
                    viewHolderOne.getCheckBox(viewHolderOne).setVisibility(View.VISIBLE);
                }else {
                    viewHolderOne.getCheckBox(viewHolderOne).setVisibility(View.GONE);
                }

                // Same praise rule as changeData: ispraise 0 gives the unzan icon and title
                // colour, and any other value gives zan and the theme colour. The two places must
                // stay in step, or a partial refresh would disagree with a full bind.
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderOne.getIvDianzan(viewHolderOne).setImageResource(R.mipmap.unzan);
                    viewHolderOne.getTvDianzan(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderOne.getIvDianzan(viewHolderOne).setImageResource(R.mipmap.zan);
                    viewHolderOne.getTvDianzan(viewHolderOne).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }

                // Recycled holders keep their decorations. Adding one only when none is present
                // stops the 8 spacing from stacking on every rebind.
                if (viewHolderOne.getRecycler(viewHolderOne).getItemDecorationCount() == 0){
                    viewHolderOne.getRecycler(viewHolderOne).addItemDecoration(new SpaceItemDecoration(8));
                }
                final GridLayoutManager gridLayoutManager;
                // One or four images use two columns, so four images form a 2x2 block. Any other
                // count, or a null ttimages list, uses three columns; five images, for example,
                // fill one row of three and one row of two.
                if (mList.get(position).getTtimages() !=null && (mList.get(position).getTtimages().size() == 4 || mList.get(position).getTtimages().size()==1)){
                    gridLayoutManager = new GridLayoutManager(activity,2);
                }else {
                    gridLayoutManager = new GridLayoutManager(activity,3);
                }

                // A fresh GridLayoutManager is set on each bind, because the column count can
                // differ between the items that share this holder.
                viewHolderOne.getRecycler(viewHolderOne).setLayoutManager(gridLayoutManager);

                // The ImageBean list is used when it is present and non-empty, because it carries
                // a gif flag per image. Otherwise the plain URL list ttimages is used.
                if (mList.get(position).getTtimagesafter()!=null && mList.get(position).getTtimagesafter().size()>0){
                    // Inside this inner adapter, the position parameter shadows the outer one and
                    // indexes the image list. The click listener below still uses the outer item
                    // position for the item, and the tapped image index i as INDEX.
                    BaseRecyclerAdapter<ImageBean> imageAdapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(),R.layout.layout_photo_item) {
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, ImageBean model, int position) {
                            holder.setImageUrl(R.id.round_iv,activity,model.getImgurl());
                            // The gif badge layer rl_gif is shown only when isgif is exactly "1".
                            // Any other value, null included, hides it, which also clears a badge
                            // left from a recycled cell.
                            if ("1".equals(model.getIsgif())){
                                holder.setVisible(R.id.rl_gif,true);
                            }else {
                                holder.setVisible(R.id.rl_gif,false);
                            }
                        }
                    };
                    viewHolderOne.getRecycler(viewHolderOne).setAdapter(imageAdapter);

                    // Opens ImageBannerActivity with the whole item serialized under RECOMMEND and
                    // the tapped image's index under INDEX.
                    imageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            Router.newIntent(activity)
                                    .putSerializable("RECOMMEND",mList.get(position))
                                    .putInt("INDEX",i)
                                    .to(ImageBannerActivity.class)
                                    .launch();
                        }
                    });
                }else {
                    // Fallback path: each entry of ttimages is an image URL, and no gif badge is
                    // managed here.
                    BaseRecyclerAdapter<String> imageAdapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(),R.layout.layout_photo_item) {
                        @Override
                        public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                            holder.setImageUrl(R.id.round_iv,activity,model);
                        }
                    };
                    viewHolderOne.getRecycler(viewHolderOne).setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            Router.newIntent(activity)
                                    .putSerializable("RECOMMEND",mList.get(position))
                                    .putInt("INDEX",i)
                                    .to(ImageBannerActivity.class)
                                    .launch();
                        }
                    });
                }

                // The inner grid would otherwise take the touch that opens the detail screen, so a
                // finger lift anywhere on it opens HeadlineDetailActivity here.
                viewHolderOne.getRecycler(viewHolderOne).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_UP triggers navigation, so a drag or scroll across the grid
                        // opens the screen once, when the finger lifts.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            Router.newIntent(activity)
                                    .putString("HEADID",mList.get(position).getId())
                                    .to(HeadlineDetailActivity.class)
                                    .launch();
                        }
                        // Returning false leaves the event unconsumed, so the inner RecyclerView
                        // and its item views still receive it.
                        return false;
                    }
                });

                // The comment area opens the same detail screen as a row tap, but adds TYPE "1"
                // next to the item id.
                viewHolderOne.getLlComment(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });

                // praiseItem sends the like request. The UI changes only in the request's
                // onResponse, through notifyItemChanged and changeData.
                viewHolderOne.getLlDianzan(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praiseItem(MyCollectHeadLineAdapter.this,mList.get(position).getId(),position);
                    }
                });

                // shareItem passes this row's share title, URL, image, details and id to
                // MyUtils.showShare.
                viewHolderOne.getLlShare(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareItem(MyCollectHeadLineAdapter.this,position);
                    }
                });

                // The tick is restored from the model on each bind, so a recycled holder does not
                // keep another row's state. setChecked does not fire the OnClickListener set
                // below.
                viewHolderOne.getCheckBox(viewHolderOne).setChecked(mList.get(position).isChecked());

                // An OnClickListener fires only on user taps, so the model is updated only by taps
                // and not by the setChecked call above.
                viewHolderOne.getCheckBox(viewHolderOne).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is toggled by reading its own flag rather than the box's
                        // state, so the two must already agree, which the setChecked call above
                        // ensures.
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                        // The event carries only type 2 and no position, so subscribers must scan
                        // the list's checked flags to learn what is selected.
                        favoritesLikesEvent.setType(2);
                        EventBus.getDefault().post(favoritesLikesEvent);
                    }
                });
                
                // A tap elsewhere on the row opens HeadlineDetailActivity with only HEADID,
                // without the TYPE extra that the comment area adds.
                viewHolderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });

                break;
            // Long-photo card. The reply, praise and comment-head rules match the grid card, but
            // the picture is one bitmap placed by hand into iv_photo.
            case TYPE_TWO:
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                viewHolderTwo.getTvName(viewHolderTwo).setText(mList.get(position).getMedia_name());
                // Unlike the grid card, the avatar load has no placeholder, so the view shows
                // nothing until the bitmap arrives.
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(viewHolderTwo.getIvHead(viewHolderTwo));
                if ("0".equals(mList.get(position).getPraise_count())){
                    viewHolderTwo.getTvDianzan(viewHolderTwo).setText("");
                }else {
                    viewHolderTwo.getTvDianzan(viewHolderTwo).setText(mList.get(position).getPraise_count());
                }
                // Same istechn rule as the grid card: "0" gives the plain comment icon and title
                // colour, and anything else gives info_icon and the theme colour.
                if ("0".equals(mList.get(position).getIstechn())){
                    viewHolderTwo.getIvMessage(viewHolderTwo).setImageResource(R.mipmap.comment);
                    viewHolderTwo.getTvComment(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.text_title));
                }else {
                    viewHolderTwo.getIvMessage(viewHolderTwo).setImageResource(R.mipmap.info_icon);
                    viewHolderTwo.getTvComment(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }

                if ("0".equals(mList.get(position).getReply_count())){
                    viewHolderTwo.getTvComment(viewHolderTwo).setText("");
                }else {
                    viewHolderTwo.getTvComment(viewHolderTwo).setText(mList.get(position).getReply_count());
                }
                setTextView(position, viewHolderTwo.getTvContent(viewHolderTwo), mList.get(position).getInform_from());

                // Same comment-head layout and status-prefix rules as the grid card, filled from
                // the same USERINFO object.
                if (contentType == 3){
                    // Read again from SPUtils on each bind, and it may be null when no user object
                    // is stored.
                    UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (userBean != null){
                        Glide.with(activity).asBitmap().
                                placeholder(R.mipmap.head).
                                load(userBean.getAvatar()).
                                into(viewHolderTwo.getMineHead(viewHolderTwo));
                        viewHolderTwo.getTvCommentName(viewHolderTwo).setText(userBean.getNickname());
                    }
                    viewHolderTwo.getTvCommentTime(viewHolderTwo).setText(mList.get(position).getCreated_at());
                    if ("2".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderTwo.getTvCommentContent(viewHolderTwo),mList.get(position).getReply_details(),R.color.theme_color,"【待审核】");
                    }else if ("3".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderTwo.getTvCommentContent(viewHolderTwo),mList.get(position).getReply_details(),R.color.text_red,"【未通过审核】");
                    }else {
                        viewHolderTwo.getTvCommentContent(viewHolderTwo).setText(mList.get(position).getReply_details());
                    }
                    // Opens the stored user's home page with FORMTYPE "0" from the userBean
                    // captured at bind time. Unlike the grid card, this listener has no null check
                    // before reading it.
                    viewHolderTwo.getRlMineInfo(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", userBean.getMediaid())
                                    .putString("FORMTYPE", "0")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });

                    // Opens the item's media home page with FORMTYPE "2".
                    viewHolderTwo.getLlOtherInfo(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", mList.get(position).getMedia_id())
                                    .putString("FORMTYPE", "2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                }else {
                    // Default branch, the same as the grid card: status row hidden, bottom bar
                    // shown, publish time filled, and avatar and name taps leading to the media
                    // home page.
                    viewHolderTwo.getRlStatus(viewHolderTwo).setVisibility(View.GONE);
                    viewHolderTwo.getLlBottom(viewHolderTwo).setVisibility(View.VISIBLE);
                    viewHolderTwo.getTvPublishTime(viewHolderTwo).setText(mList.get(position).getPublish());
                    viewHolderTwo.getIvHead(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                    viewHolderTwo.getTvName(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                }

                // The checkbox is visible only in edit mode and otherwise GONE.
                if (mList.get(position).isEdit()){
                    viewHolderTwo.getCheckBox(viewHolderTwo).setVisibility(View.VISIBLE);
                }else {
                    viewHolderTwo.getCheckBox(viewHolderTwo).setVisibility(View.GONE);
                }

                // Same praise icon and colour rule as changeData and the other card kinds.
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderTwo.getIvDianzan(viewHolderTwo).setImageResource(R.mipmap.unzan);
                    viewHolderTwo.getTvDianzan(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderTwo.getIvDianzan(viewHolderTwo).setImageResource(R.mipmap.zan);
                    viewHolderTwo.getTvDianzan(viewHolderTwo).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }

                // A style "4" item must carry at least one URL in ttimages. get(0) throws on an
                // empty list, and the call throws on a null one.
                final String photoUrl = mList.get(position).getTtimages().get(0);
                // The URL is stored on the view under the R.id.iv_photo key, so the asynchronous
                // callback can tell whether the holder still shows this item.
                viewHolderTwo.getIvPhoto(viewHolderTwo).setTag(R.id.iv_photo, photoUrl);
                // The load goes into a SimpleTarget instead of the ImageView, so Glide does not
                // set the view itself; onResourceReady decides whether to set the bitmap.
                Glide.with(activity).asBitmap().load(photoUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // If the holder was rebound to another item before this load finished, the
                        // tag now holds the other URL and this bitmap is dropped. For example, a
                        // holder rebound from URL a to URL b ignores a's late result.
                        if (TextUtils.equals(photoUrl, (CharSequence) viewHolderTwo.getIvPhoto(viewHolderTwo).getTag(R.id.iv_photo))){
                            viewHolderTwo.getIvPhoto(viewHolderTwo).setImageBitmap(resource);
                        }
                    }
                });
                // Same comment-area route as the grid card: detail screen with TYPE "1" and
                // HEADID.
                viewHolderTwo.getLlComment(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });

                // Praise goes through the same request and refresh path as the other card kinds.
                viewHolderTwo.getLlDianzan(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praiseItem(MyCollectHeadLineAdapter.this,mList.get(position).getId(),position);
                    }
                });

                // The tick is restored from the model before the listener is set, the same as the
                // grid card.
                viewHolderTwo.getCheckBox(viewHolderTwo).setChecked(mList.get(position).isChecked());

                // Toggles the model flag and posts a FavoritesLikesEvent of type 2 with no
                // position.
                viewHolderTwo.getCheckBox(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                        favoritesLikesEvent.setType(2);
                        EventBus.getDefault().post(favoritesLikesEvent);
                    }
                });

                // A tap on the photo opens LongPhotoActivity with the serialized item and INDEX 0,
                // the only image this card shows. The tap stays on the photo rather than reaching
                // the row's detail listener.
                viewHolderTwo.getIvPhoto(viewHolderTwo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putSerializable("RECOMMEND",mList.get(position))
                                .putInt("INDEX",0)
                                .to(LongPhotoActivity.class)
                                .launch();
                    }
                });

                // A tap elsewhere on the row opens the detail screen with HEADID only.
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                break;
            // Video card with a cover image. It has no share handler and no layout resizing,
            // unlike the wide video card.
            case TYPE_THREE:
                ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                viewHolderThree.getTvName(viewHolderThree).setText(mList.get(position).getMedia_name());
                if ("0".equals(mList.get(position).getPraise_count())){
                    viewHolderThree.getTvDianzan(viewHolderThree).setText("");
                }else {
                    viewHolderThree.getTvDianzan(viewHolderThree).setText(mList.get(position).getPraise_count());
                }
                if ("0".equals(mList.get(position).getIstechn())){
                    viewHolderThree.getIvMessage(viewHolderThree).setImageResource(R.mipmap.comment);
                    viewHolderThree.getTvComment(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.text_title));
                }else {
                    viewHolderThree.getIvMessage(viewHolderThree).setImageResource(R.mipmap.info_icon);
                    viewHolderThree.getTvComment(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                if ("0".equals(mList.get(position).getReply_count())){
                    viewHolderThree.getTvComment(viewHolderThree).setText("");
                }else {
                    viewHolderThree.getTvComment(viewHolderThree).setText(mList.get(position).getReply_count());
                }

                // The media avatar uses the head placeholder, the same as the grid card.
                Glide.with(activity).asBitmap().
                        placeholder(R.mipmap.head).
                        load(mList.get(position).getMedia_img()).
                        into(viewHolderThree.getIvHead(viewHolderThree));
                // The cover image comes from imageurl and is loaded without a placeholder into
                // iv_video.
                Glide.with(activity).asBitmap().
                        load(mList.get(position).getImageurl()).
                        into(viewHolderThree.getIvVideo(viewHolderThree));
                // Headline text is built by the same title, details and source rule as the other
                // card kinds.
                setTextView(position, viewHolderThree.getTvContent(viewHolderThree), mList.get(position).getInform_from());

                // Same comment-head branch as the other card kinds, with status "2" and "3"
                // prefixes and the two home-page routes.
                if (contentType == 3){
                    UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (userBean != null){
                        Glide.with(activity).asBitmap().
                                placeholder(R.mipmap.head).
                                load(userBean.getAvatar()).
                                into(viewHolderThree.getMineHead(viewHolderThree));
                        viewHolderThree.getTvCommentName(viewHolderThree).setText(userBean.getNickname());
                    }
                    viewHolderThree.getTvCommentTime(viewHolderThree).setText(mList.get(position).getCreated_at());
                    if ("2".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderThree.getTvCommentContent(viewHolderThree),mList.get(position).getReply_details(),R.color.theme_color,"【待审核】");
                    }else if ("3".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderThree.getTvCommentContent(viewHolderThree),mList.get(position).getReply_details(), R.color.text_red,"【未通过审核】");
                    }else {
                        viewHolderThree.getTvCommentContent(viewHolderThree).setText(mList.get(position).getReply_details());
                    }
                    // Opens the stored user's home page with FORMTYPE "0" from the bind-time
                    // userBean, with no null check here.
                    viewHolderThree.getRlMineInfo(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", userBean.getMediaid())
                                    .putString("FORMTYPE", "0")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });

                    viewHolderThree.getLlOtherInfo(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", mList.get(position).getMedia_id())
                                    .putString("FORMTYPE", "2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                }else {
                    // Default branch: status row hidden, bottom bar shown, publish time filled,
                    // and avatar and name taps leading to the media home page.
                    viewHolderThree.getRlStatus(viewHolderThree).setVisibility(View.GONE);
                    viewHolderThree.getLlBottom(viewHolderThree).setVisibility(View.VISIBLE);
                    viewHolderThree.getTvPublishTime(viewHolderThree).setText(mList.get(position).getPublish());
                    viewHolderThree.getIvHead(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                    viewHolderThree.getTvName(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                }
            });
        }

                // The checkbox is visible only in edit mode and otherwise GONE.
                if (mList.get(position).isEdit()){
                    viewHolderThree.getCheckBox(viewHolderThree).setVisibility(View.VISIBLE);
                }else {
                    viewHolderThree.getCheckBox(viewHolderThree).setVisibility(View.GONE);
                }

                if (mList.get(position).getIspraise() == 0) {
                    viewHolderThree.getIvDianzan(viewHolderThree).setImageResource(R.mipmap.unzan);
                    viewHolderThree.getTvDianzan(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderThree.getIvDianzan(viewHolderThree).setImageResource(R.mipmap.zan);
                    viewHolderThree.getTvDianzan(viewHolderThree).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }

                // Video cards add the item's Alivod_vid to both the comment-area and row-tap
                // intents, alongside TYPE "1" and HEADID here.
                viewHolderThree.getLlComment(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });

                // Same praise path as the other card kinds.
                viewHolderThree.getLlDianzan(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praiseItem(MyCollectHeadLineAdapter.this,mList.get(position).getId(),position);
                    }
                });

                viewHolderThree.getCheckBox(viewHolderThree).setChecked(mList.get(position).isChecked());

                viewHolderThree.getCheckBox(viewHolderThree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                        favoritesLikesEvent.setType(2);
                        EventBus.getDefault().post(favoritesLikesEvent);
                    }
                });
                
                // A tap elsewhere on the row passes Alivod_vid and HEADID but no TYPE.
                viewHolderThree.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });

                break;
            // Wide video card. Its video area is resized to a 16:9 box on every bind, and a follow
            // label shows whether the media is followed.
            case TYPE_FOUR:
                ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
                setTextView(position, viewHolderFour.getTvContent(viewHolderFour), mList.get(position).getInform_from());
                // The cast assumes rl_video sits inside a RelativeLayout in both wide-video
                // layouts; another parent type would make the cast throw.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderFour.getRlVideo(viewHolderFour).getLayoutParams();
                // The box is the screen width minus dp2px(30). For example, with a 1080-pixel
                // screen and dp2px(30) returning 90, the width is 990.
                layoutParams
                        .width = SystemUtil.getScreenWidthPx(activity)-SystemUtil.dp2px(30);
                // Integer division runs before the multiply. With a width of 990: 990/16 is 61 and
                // 61*9 is 549, slightly under the exact 556.875, so the box can be a few pixels
                // short of 16:9.
                layoutParams.height = (SystemUtil.getScreenWidthPx(activity)-SystemUtil.dp2px(30))/16*9;
                viewHolderFour.getRlVideo(viewHolderFour).setLayoutParams(layoutParams);
                // The media name is set before the counts; the avatar and cover loads below have
                // no placeholder.
                viewHolderFour.getTvName(viewHolderFour).setText(mList.get(position).getMedia_name());
                if ("0".equals(mList.get(position).getPraise_count())){
                    viewHolderFour.getTvDianzan(viewHolderFour).setText("");
                }else {
                    viewHolderFour.getTvDianzan(viewHolderFour).setText(mList.get(position).getPraise_count());
                }
                if ("0".equals(mList.get(position).getIstechn())){
                    viewHolderFour.getIvMessage(viewHolderFour).setImageResource(R.mipmap.comment);
                    viewHolderFour.getTvComment(viewHolderFour).setTextColor(activity.getResources().getColor(R.color.text_title));
                }else {
                    viewHolderFour.getIvMessage(viewHolderFour).setImageResource(R.mipmap.info_icon);
                    viewHolderFour.getTvComment(viewHolderFour).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }

                if ("0".equals(mList.get(position).getReply_count())){
                    viewHolderFour.getTvComment(viewHolderFour).setText("");
                }else {
                    viewHolderFour.getTvComment(viewHolderFour).setText(mList.get(position).getReply_count());
                }
                // The avatar loads without a placeholder, unlike the grid and video cards.
                Glide.with(activity).asBitmap().
                        load(mList.get(position).getMedia_img()).
                        into(viewHolderFour.getIvHead(viewHolderFour));

                // The cover image comes from imageurl and is loaded into iv_cover.
                Glide.with(activity).asBitmap().
                        load(mList.get(position).getImageurl()).
                        into(viewHolderFour.getIvCover(viewHolderFour));

                // Same praise icon and colour rule as changeData.
                if (mList.get(position).getIspraise() == 0) {
                    viewHolderFour.getIvDianzan(viewHolderFour).setImageResource(R.mipmap.unzan);
                    viewHolderFour.getTvDianzan(viewHolderFour).setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    viewHolderFour.getIvDianzan(viewHolderFour).setImageResource(R.mipmap.zan);
                    viewHolderFour.getTvDianzan(viewHolderFour).setTextColor(activity.getResources().getColor(R.color.theme_color));
                }

                // Same comment-head branch as the other card kinds, filled from the USERINFO
                // object.
                if (contentType == 3){
                    UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (userBean != null){
                        Glide.with(activity).asBitmap().
                                placeholder(R.mipmap.head).
                                load(userBean.getAvatar()).
                                into(viewHolderFour.getMineHead(viewHolderFour));
                        viewHolderFour.getTvCommentName(viewHolderFour).setText(userBean.getNickname());
                    }
                    viewHolderFour.getTvCommentTime(viewHolderFour).setText(mList.get(position).getCreated_at());
                    if ("2".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderFour.getTvCommentContent(viewHolderFour),mList.get(position).getReply_details(),R.color.theme_color,"【待审核】");
                    }else if ("3".equals(mList.get(position).getStatus())){
                        setTitle(viewHolderFour.getTvCommentContent(viewHolderFour),mList.get(position).getReply_details(),R.color.text_red,"【未通过审核】");
                    }else {
                        viewHolderFour.getTvCommentContent(viewHolderFour).setText(mList.get(position).getReply_details());
                    }
                    // Opens the stored user's home page with FORMTYPE "0" from the bind-time
                    // userBean.
                    viewHolderFour.getRlMineInfo(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", userBean.getMediaid())
                                    .putString("FORMTYPE", "0")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });

                    viewHolderFour.getLlOtherInfo(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID", mList.get(position).getMedia_id())
                                    .putString("FORMTYPE", "2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                }else {
                    // Default branch for this card: only the status row is hidden, because this
                    // holder has no bottom bar or publish-time field to fill.
                    viewHolderFour.getRlStatus(viewHolderFour).setVisibility(View.GONE);
                    viewHolderFour.getIvHead(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                    viewHolderFour.getTvName(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(activity)
                                    .putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","2")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });
                }

                // An ismdfollow of 0 shows the follow label on login_shape. Any other value shows
                // the already-followed label on follow_bc. Both use white text.
                if (mList.get(position).getIsmdfollow()==0){
                    viewHolderFour.getTvFocus(viewHolderFour).setText("关注");
                    viewHolderFour.getTvFocus(viewHolderFour).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderFour.getTvFocus(viewHolderFour).setBackgroundResource(R.drawable.login_shape);
                }else {
                    // The text colour is set in both branches, so a recycled holder does not keep
                    // a colour left from the other state.
                    viewHolderFour.getTvFocus(viewHolderFour).setText("已关注");
                    viewHolderFour.getTvFocus(viewHolderFour).setTextColor(activity.getResources().getColor(R.color.app_white));
                    viewHolderFour.getTvFocus(viewHolderFour).setBackgroundResource(R.drawable.follow_bc);
                }

                // A tap on the row opens the detail screen with Alivod_vid and HEADID, the same as
                // the video card's row tap.
                viewHolderFour.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                
                // The comment area sends TYPE "1" and HEADID only, without the Alivod_vid that the
                // row tap passes.
                viewHolderFour.getLlComment(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                
                // Same praise request and partial refresh path as the other card kinds.
                viewHolderFour.getLlDianzan(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praiseItem(MyCollectHeadLineAdapter.this,mList.get(position).getId(),position);
                    }
                });
                
                // Share uses the same MyUtils.showShare path as the grid card.
                viewHolderFour.getLlShare(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareItem(MyCollectHeadLineAdapter.this,position);
                    }
                });

                // setOnClickListener replaces any earlier listener. This later one is therefore
                // the avatar handler in effect in both contentType branches, and it opens the
                // media home page with FORMTYPE "2".
                viewHolderFour.getIvHead(viewHolderFour).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                break;
        }
    }

    /**
     * Holder for the photo-grid card. Its fields are found by id once at creation. A getter whose
     * view is absent from the inflated layout returns null, so bind code should only use the views
     * of the layout family that contentType selected.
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
        private CircleImageView mine_head;
        private TextView tv_comment_time;
        private TextView tv_comment_name;
        private TextView tv_comment_content;
        private RelativeLayout rl_mine_info;
        private LinearLayout ll_other_info;
        private ImageView iv_message;

        /**
         * Views are looked up once per holder, not on every bind. The avatar uses the circle_head
         * id here, as in the long-photo and video holders.
         */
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
            mine_head = itemView.findViewById(R.id.mine_head);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            rl_mine_info = itemView.findViewById(R.id.rl_mine_info);
            ll_other_info = itemView.findViewById(R.id.ll_other_info);
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        /**
         * Each getter takes a holder and returns that holder's field rather than this instance's.
         * The bind code always passes the holder itself, so both give the same view.
         */
        public TextView getTvContent(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_content;
        }

        public TextView getTvName(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_name;
        }

        public CircleImageView getIvHead(ViewHolderOne viewHolderOne) {
            return viewHolderOne.iv_head;
        }

        public TextView getTvDianzan(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_dianzan;
        }

        public TextView getTvComment(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_comment;
        }

        public CircleImageView getMineHead(ViewHolderOne viewHolderOne) {
            return viewHolderOne.mine_head;
        }

        public TextView getTvCommentName(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_comment_name;
        }

        public TextView getTvCommentTime(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_comment_time;
        }

        public TextView getTvCommentContent(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_comment_content;
        }

        public RelativeLayout getRlMineInfo(ViewHolderOne viewHolderOne) {
            return viewHolderOne.rl_mine_info;
        }

        public LinearLayout getLlOtherInfo(ViewHolderOne viewHolderOne) {
            return viewHolderOne.ll_other_info;
        }

        public RelativeLayout getRlStatus(ViewHolderOne viewHolderOne) {
            return viewHolderOne.rl_status;
        }

        public LinearLayout getLlBottom(ViewHolderOne viewHolderOne) {
            return viewHolderOne.ll_bottom;
        }

        public TextView getTvPublishTime(ViewHolderOne viewHolderOne) {
            return viewHolderOne.tv_publish_time;
        }

        public CheckBox getCheckBox(ViewHolderOne viewHolderOne) {
            return viewHolderOne.checkBox;
        }

        public ImageView getIvDianzan(ViewHolderOne viewHolderOne) {
            return viewHolderOne.iv_dianzan;
        }
        
        public RecyclerView getRecycler(ViewHolderOne viewHolderOne){
            return viewHolderOne.recycler;
        }

        public LinearLayout getLlComment(ViewHolderOne viewHolderOne){
            return viewHolderOne.ll_comment;
        }

        public LinearLayout getLlDianzan(ViewHolderOne viewHolderOne){
            return viewHolderOne.ll_dianzan;
        }
        public LinearLayout getLlShare(ViewHolderOne viewHolderOne){
            return viewHolderOne.ll_share;
        }

        public ImageView getIvMessage(ViewHolderOne viewHolderOne) {
            return viewHolderOne.iv_message;
        }
    }

    /**
     * Holder for the long-photo card. It has the grid holder's fields but iv_photo in place of the
     * inner RecyclerView; ll_share is found but has no getter.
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
        private CircleImageView mine_head;
        private TextView tv_comment_time;
        private TextView tv_comment_name;
        private TextView tv_comment_content;
        private RelativeLayout rl_mine_info;
        private LinearLayout ll_other_info;
        private ImageView iv_message;

        /**
         * Lookups mirror the grid holder, with iv_photo in place of recycler. The R.id.iv_photo id
         * also serves as the tag key that hasPraise-independent image loads compare against.
         */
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
            mine_head = itemView.findViewById(R.id.mine_head);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            rl_mine_info = itemView.findViewById(R.id.rl_mine_info);
            ll_other_info = itemView.findViewById(R.id.ll_other_info);
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        /**
         * The getters follow the same pattern: they return the passed holder's field.
         */
        public ImageView getIvDianzan(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.iv_dianzan;
        }

        public TextView getTvDianzan(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_dianzan;
        }

        public TextView getTvName(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_name;
        }

        public ImageView getIvHead(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.iv_head;
        }

        public TextView getTvComment(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_comment;
        }

        public TextView getTvContent(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_content;
        }

        public CircleImageView getMineHead(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.mine_head;
        }

        public TextView getTvCommentName(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_comment_name;
        }

        public TextView getTvCommentTime(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_comment_time;
        }

        public TextView getTvCommentContent(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_comment_content;
        }

        public RelativeLayout getRlMineInfo(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.rl_mine_info;
        }

        public LinearLayout getLlOtherInfo(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.ll_other_info;
        }

        public RelativeLayout getRlStatus(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.rl_status;
        }

        public LinearLayout getLlBottom(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.ll_bottom;
        }

        public TextView getTvPublishTime(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.tv_publish_time;
        }

        public CheckBox getCheckBox(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.checkBox;
        }

        public ImageView getIvPhoto(ViewHolderTwo viewHolderTwo){
            return viewHolderTwo.iv_photo;
        }

        public LinearLayout getLlComment(ViewHolderTwo viewHolderTwo){
            return viewHolderTwo.ll_comment;
        }

        public LinearLayout getLlDianzan(ViewHolderTwo viewHolderTwo){
            return viewHolderTwo.ll_dianzan;
        }

        public ImageView getIvMessage(ViewHolderTwo viewHolderTwo) {
            return viewHolderTwo.iv_message;
        }
    }

    /**
     * Holder for the video card with a cover. It adds iv_video for the cover image and has no
     * getter for ll_share.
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
        private CircleImageView mine_head;
        private TextView tv_comment_time;
        private TextView tv_comment_name;
        private TextView tv_comment_content;
        private RelativeLayout rl_mine_info;
        private LinearLayout ll_other_info;
        private ImageView iv_message;

        /**
         * Lookups mirror the other holders, plus iv_video for the cover image.
         */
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
            mine_head = itemView.findViewById(R.id.mine_head);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            rl_mine_info = itemView.findViewById(R.id.rl_mine_info);
            ll_other_info = itemView.findViewById(R.id.ll_other_info);
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        /**
         * The getters return the field of the holder passed in, the same as the other holder
         * classes.
         */
        public ImageView getIvDianzan(ViewHolderThree viewHolderThree) {
            return viewHolderThree.iv_dianzan;
        }

        public TextView getTvName(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_name;
        }

        public TextView getTvDianzan(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_dianzan;
        }

        public TextView getTvComment(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_comment;
        }

        public ImageView getIvHead(ViewHolderThree viewHolderThree) {
            return viewHolderThree.iv_head;
        }

        public ImageView getIvVideo(ViewHolderThree viewHolderThree) {
            return viewHolderThree.iv_video;
        }

        public TextView getTvContent(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_content;
        }

        public CircleImageView getMineHead(ViewHolderThree viewHolderThree) {
            return viewHolderThree.mine_head;
        }

        public TextView getTvCommentName(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_comment_name;
        }

        public TextView getTvCommentTime(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_comment_time;
        }

        public TextView getTvCommentContent(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_comment_content;
        }

        public RelativeLayout getRlMineInfo(ViewHolderThree viewHolderThree) {
            return viewHolderThree.rl_mine_info;
        }

        public LinearLayout getLlOtherInfo(ViewHolderThree viewHolderThree) {
            return viewHolderThree.ll_other_info;
        }

        public RelativeLayout getRlStatus(ViewHolderThree viewHolderThree) {
            return viewHolderThree.rl_status;
        }

        public LinearLayout getLlBottom(ViewHolderThree viewHolderThree) {
            return viewHolderThree.ll_bottom;
        }

        public TextView getTvPublishTime(ViewHolderThree viewHolderThree) {
            return viewHolderThree.tv_publish_time;
        }

        public CheckBox getCheckBox(ViewHolderThree viewHolderThree) {
            return viewHolderThree.checkBox;
        }

        public LinearLayout getLlComment(ViewHolderThree viewHolderThree){
            return viewHolderThree.ll_comment;
        }

        public LinearLayout getLlDianzan(ViewHolderThree viewHolderThree){
            return viewHolderThree.ll_dianzan;
        }

        public ImageView getIvMessage(ViewHolderThree viewHolderThree) {
            return viewHolderThree.iv_message;
        }
    }

    /**
     * Holder for the wide video card. It has rl_video for the resized video area, iv_cover, and
     * tv_focus for the follow label, and no bottom bar or publish-time field.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_content;
        private RelativeLayout rl_video;
        private CircleImageView mine_head;
        private TextView tv_comment_name;
        private TextView tv_comment_time;
        private TextView tv_comment_content;
        private RelativeLayout rl_status;
        private LinearLayout ll_share;
        private LinearLayout ll_dianzan;
        private LinearLayout ll_comment;
        private ImageView iv_close;
        private ImageView iv_cover;
        private ImageView iv_dianzan;
        private TextView tv_focus;
        private TextView tv_comment;
        private TextView tv_dianzan;
        private RelativeLayout rl_mine_info;
        private LinearLayout ll_other_info;
        private ImageView iv_message;

        /**
         * This holder's avatar is looked up under iv_head rather than circle_head, so its layouts
         * must define that id for the avatar to load.
         */
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            // Different id from the other three holders, which use circle_head.
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_video = itemView.findViewById(R.id.rl_video);
            mine_head = itemView.findViewById(R.id.mine_head);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            rl_status = itemView.findViewById(R.id.rl_status);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_dianzan = itemView.findViewById(R.id.ll_dianzan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            iv_close = itemView.findViewById(R.id.iv_close);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_dianzan = itemView.findViewById(R.id.tv_dianzan);
            rl_mine_info = itemView.findViewById(R.id.rl_mine_info);
            ll_other_info = itemView.findViewById(R.id.ll_other_info);
            iv_message = itemView.findViewById(R.id.iv_message);
        }

        /**
         * The getters return the field of the holder passed in.
         */
        public ImageView getIvDianzan(ViewHolderFour viewHolderFour) {
            return viewHolderFour.iv_dianzan;
        }

        public TextView getTvContent(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_content;
        }

        public RelativeLayout getRlVideo(ViewHolderFour viewHolderFour) {
            return viewHolderFour.rl_video;
        }

        public TextView getTvName(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_name;
        }

        public TextView getTvDianzan(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_dianzan;
        }

        public TextView getTvComment(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_comment;
        }

        public CircleImageView getIvHead(ViewHolderFour viewHolderFour) {
            return viewHolderFour.iv_head;
        }

        public ImageView getIvCover(ViewHolderFour viewHolderFour) {
            return viewHolderFour.iv_cover;
        }

        public CircleImageView getMineHead(ViewHolderFour viewHolderFour) {
            return viewHolderFour.mine_head;
        }

        public TextView getTvCommentName(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_comment_name;
        }

        public TextView getTvCommentTime(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_comment_time;
        }

        public TextView getTvCommentContent(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_comment_content;
        }

        public RelativeLayout getRlMineInfo(ViewHolderFour viewHolderFour) {
            return viewHolderFour.rl_mine_info;
        }

        public LinearLayout getLlOtherInfo(ViewHolderFour viewHolderFour) {
            return viewHolderFour.ll_other_info;
        }

        public RelativeLayout getRlStatus(ViewHolderFour viewHolderFour) {
            return viewHolderFour.rl_status;
        }

        public TextView getTvFocus(ViewHolderFour viewHolderFour) {
            return viewHolderFour.tv_focus;
        }

        public LinearLayout getLlComment(ViewHolderFour viewHolderFour){
            return viewHolderFour.ll_comment;
        }

        public LinearLayout getLlDianzan(ViewHolderFour viewHolderFour){
            return viewHolderFour.ll_dianzan;
        }

        public LinearLayout getLlShare(ViewHolderFour viewHolderFour){
            return viewHolderFour.ll_share;
        }

        public ImageView getIvMessage(ViewHolderFour viewHolderFour) {
            return viewHolderFour.iv_message;
        }
    }


    /**
     * Builds the row text and hands it to PatternUtils.changeTopicContent with the target view. A
     * non-empty title is wrapped in corner brackets and put before the details. A source suffix is
     * added when inform_from is non-empty and does not contain the fixed marker string. For
     * example, title A, details B and source X give 【A】B(来源：X), where 来源 means source.
     */
    private void setTextView(int position, TextView textView, String inform_from) {
        // TextUtils.isEmpty treats both null and "" as no title, so those items show the details
        // alone.
        if (!TextUtils.isEmpty(mList.get(position).getTitle())){
            // A source that contains the fixed marker string is left out of the text, the same as
            // an empty or null source.
            if (!TextUtils.isEmpty(inform_from) && !inform_from.contains("贤集")){
                PatternUtils.changeTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails()+"(来源："+inform_from+")",textView);
            }else {
                PatternUtils.changeTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails(),textView);
            }
        }else {
            if (!TextUtils.isEmpty(inform_from) && !inform_from.contains("贤集")){
                PatternUtils.changeTopicContent(activity,mList.get(position).getDetails()+"(来源："+inform_from+")",textView);
            }else {
                PatternUtils.changeTopicContent(activity,mList.get(position).getDetails(),textView);
            }
        }

    }

    /**
     * Puts the review marker before the reply and colours only the marker. String concatenation
     * turns a null reply into the text null after the marker.
     */
    private void setTitle(TextView textView, String current_reply_details, int color, String mTitle) {
        // The marker comes first, so the colour span can start at index 0.
        SpannableStringBuilder style=new SpannableStringBuilder(mTitle+current_reply_details);
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(activity.getResources().getColor(color));
        AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(55,true);
        // The span covers indices 0 to the marker length. For the pending-review marker, which is
        // 5 characters long, that is characters 0 to 4; the failed-review marker covers 7
        // characters.
        style.setSpan(titleSpan,0,mTitle.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }
    
    /**
     * Static entry point used by the click listeners; it calls hasPraise on the given adapter
     * instance.
     */
    public static void praiseItem(MyCollectHeadLineAdapter myCollectHeadLineAdapter, String id, int position) {
        myCollectHeadLineAdapter.hasPraise(id,position);
    }

    /**
     * Sends a like request for the item id and updates mList only in the response callback, so
     * nothing on screen changes until onResponse runs.
     */
    private void hasPraise(String id, int position) {
        Map<String,String> map = new HashMap<>();
        // api_origin and rtype are fixed values sent as given; the item id goes under iid.
        map.put("api_origin","2");
        // The token and version come from SPUtils on each call, so the request uses whatever is
        // stored when the tap happens.
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("rtype","2");
        map.put("iid",id);
        // enqueue runs the request asynchronously, and onResponse reads result from
        // RequestCallBack. position is the bind-time index captured by the click listener.
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {
                // The server message is shown as a short toast only when it is non-empty.
                if (!TextUtils.isEmpty(result.msg)){
                    ToastUtil.shortShow(result.msg);
                }
                // The event is posted before the flip below, so setIsPraise receives the praise
                // state as it was before this tap. The setMediaid field is given the item id, not
                // a media id.
                RecommentEvent recommentEvent = new RecommentEvent();
                recommentEvent.setType(2);
                // For an unpraised item this posts 0, even though the item becomes praised right
                // after.
                recommentEvent.setIsPraise(mList.get(position).getIspraise());
                recommentEvent.setMediaid(id);
                EventBus.getDefault().post(recommentEvent);
                // The praise flag flips, and the count moves by one in the same direction. For
                // example, ispraise 0 with count "5" becomes 1 with "6", and 1 with "1" becomes 0
                // with "0", which shows as empty text.
                if (mList.get(position).getIspraise() == 0){
                    mList.get(position).setIspraise(1);
                    // The count must be a decimal integer string, because Integer.parseInt throws
                    // NumberFormatException on anything else, including null.
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count())+1)+"");
                }else {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count())-1)+"");
                }
                // The non-empty "praise" payload sends RecyclerView to the partial
                // onBindViewHolder, which refreshes only the praise views through changeData
                // instead of rebinding the whole row.
                notifyItemChanged(position,"praise");
            }
        });
    }

    /**
     * Static entry point used by the share listeners; it opens the share dialog for the given
     * position on the given adapter instance.
     */
    public static void shareItem(MyCollectHeadLineAdapter myCollectHeadLineAdapter, int position) {
        myCollectHeadLineAdapter.showShareDialog(position);
    }

    /**
     * Hands the item's share title, URL, image URL, details and id, together with the activity,
     * root and a fixed "3", to MyUtils.showShare.
     */
    private void showShareDialog(int position) {
        MyUtils.showShare(activity,root,mList.get(position).getShare_title(),mList.get(position).getShare_url(),mList.get(position).getShare_imgurl(),mList.get(position).getShare_details(),mList.get(position).getId(),"3");
    }
}
