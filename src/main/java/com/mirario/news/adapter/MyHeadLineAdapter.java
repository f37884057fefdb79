/*
 * Turns a list of RecommendListBean entries into one of five row layouts picked from each entry's
 * style string, or from ltype 20 for adverts: an image grid, a single long photo, a video
 * thumbnail, an advert and an inline playable video. Most rows show the author, comment and praise
 * counts, and a review-status block whose buttons depend on ischeck; taps go through Router to the
 * detail, edit, gallery, player and home-page screens. Praise toggles and deletes are sent through
 * Api and announced on EventBus, and a praise also changes the entry in place and rebinds its row.
 * A single AliyunVodPlayerView is moved into whichever style-6 row was tapped, and the fields
 * alivid, preVideoId, playPosition and startVideoTime track that clip so a late auth reply is
 * dropped and the previous clip's watch time is posted. A non-empty word marks search results:
 * status blocks are hidden, grids show at most three thumbnails and the text is matched against
 * word.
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
import com.mirario.news.event.MyCreationEvent;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.EditTouTiaoActivity;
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
 * Raw RecyclerView.Adapter, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder built for the same view type.
 */
public class MyHeadLineAdapter extends RecyclerView.Adapter{
    /**
     * Used as the Glide scope, the inflater and resource source, the Router origin and the context
     * handed to each network callback.
     */
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list reference is kept as given; hasPraise edits its entries in place and
     * getItemCount treats a null list as empty.
     */
    private List<RecommendListBean> mList;
    /**
     * Anchor view handed to the delete-confirmation dialog and the share sheet.
     */
    private View rlRoot;
    /**
     * Search keyword fixed for the adapter's lifetime; null or empty means the normal list,
     * anything else switches bindings, grids and intent extras to search mode.
     */
    private String word;
    /**
     * Values returned by getItemViewType and switched on when creating and binding; TYPE_FOUR is
     * the advert row and TYPE_FIVE the inline-video row.
     */
    private final int TYPE_ONE=0,TYPE_TWO=1,TYPE_THREE=2,TYPE_FOUR=3,TYPE_FIVE=4;
    /**
     * 0 at start, set to 1 when the small-screen button opens the horizontal video list and to 2
     * when full screen is left; read and reset through getTag and setTag.
     */
    private int toHor=0;
    /**
     * One player shared by every style-6 row; tapping a row detaches it from the row it was in and
     * adds it to the tapped one.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Epoch milliseconds at which the current clip's play auth arrived; 0 means no clip has
     * started yet, and then no watch time is posted when switching rows.
     */
    private long startVideoTime=0;
    /**
     * alivid is the vod id of the latest tapped clip, compared in getVideoData to drop older
     * replies; preVideoId is the entry id sent as content_id when watch time is posted.
     */
    private String alivid,preVideoId="";
    /**
     * Adapter position of the row that last received the player, exposed through getPlayPosition.
     */
    private int playPosition;
    public MyHeadLineAdapter(Activity activity, List<RecommendListBean> mList, View root, String word,AliyunVodPlayerView videoView){
        this.activity=activity;
        this.mList=mList;
        this.videoView=videoView;
        this.rlRoot=root;
        this.word=word;
        // Inflater built once from the activity and reused for every row created in
        // onCreateViewHolder.
        layoutInflater=LayoutInflater.from(activity);
        startVideoTime=0;
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder; the holder class decides which views
        // exist, so a type and its holder must stay paired here and in onBindViewHolder.
        switch (viewType){
            case TYPE_ONE:
                return new ViewHolderOne(layoutInflater.inflate(R.layout.layout_my_headline_photo,parent,false));
            case TYPE_TWO:
                return new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_my_long_photo,parent,false));
            case TYPE_THREE:
                return new ViewHolderThree(layoutInflater.inflate(R.layout.layout_my_video,parent,false));
            case TYPE_FOUR:
                return new ViewHolderFour(layoutInflater.inflate(R.layout.layout_adv_item,parent,false));
            case TYPE_FIVE:
                return new ViewHolderFive(layoutInflater.inflate(R.layout.layout_horizontal_video,parent,false));
        }
        // getItemViewType only yields 0 to 4, so rows from this adapter never reach this return.
        return null;
    }

    /**
     * Lint is silenced because the listeners below capture the bound position; after entries are
     * inserted or removed, rows must be rebound so clicks act on the right index.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the entry rather than read from the holder, so it matches
        // what onCreateViewHolder used only while the entry's style and ltype stay unchanged.
        int viewType=getItemViewType(position);
        switch (viewType){
            case TYPE_ONE:
                ViewHolderOne one= (ViewHolderOne) holder;
                // Image-grid row: header, counts, status block, grid of thumbnails and click
                // routing.
                one.tv_name.setText(mList.get(position).getMedia_name());
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(one.iv_head);
                // A count of "0" shows empty text instead of a zero; any other string, including
                // null, is shown as given.
                if("0".equals(mList.get(position).getReply_count())){
                    one.tv_comment.setText("");
                }else{
                    one.tv_comment.setText(mList.get(position).getReply_count());
                }
                if("0".equals(mList.get(position).getPraise_count())){
                    one.tv_dianzan.setText("");
                }else{
                    one.tv_dianzan.setText(mList.get(position).getPraise_count());
                }
                // istechn "0" selects the comment icon; any other value, null included, selects
                // the info icon.
                if("0".equals(mList.get(position).getIstechn())){
                    one.iv_message.setImageResource(R.mipmap.comment);
                }else{
                    one.iv_message.setImageResource(R.mipmap.info_icon);
                }
                one.tv_publish_time.setText(mList.get(position).getPublish());
                // With a title the text becomes the title in 【】 brackets followed by the details,
                // for example title "A" and details "B" give "【A】B"; PatternUtils renders it into
                // tv_content matched against word.
                if(!TextUtils.isEmpty(mList.get(position).getTitle())){
                    PatternUtils.searchTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails(),one.tv_content,word);
                }else{
                    PatternUtils.searchTopicContent(activity,mList.get(position).getDetails(),one.tv_content,word);
                }
                // The block is only ever hidden here, which is consistent because word cannot
                // change for this adapter, so every bound row of a search list hides it.
                if(!TextUtils.isEmpty(word)){
                    one.rl_status.setVisibility(View.GONE);
                }
                // Review state "0" offers delete only and hides the action bar, so pending entries
                // can't be praised, shared or commented on from the list.
                if("0".equals(mList.get(position).getIscheck())){
                    one.tv_status.setText("待审核");
                    one.tv_edit.setVisibility(View.GONE);
                    one.tv_reason.setVisibility(View.GONE);
                    one.tv_delete.setVisibility(View.VISIBLE);
                    one.ll_bottom.setVisibility(View.GONE);
                }else if("1".equals(mList.get(position).getIscheck())){
                    one.tv_status.setText("优秀通过");
                    one.tv_delete.setVisibility(View.GONE);
                    one.ll_bottom.setVisibility(View.VISIBLE);
                    one.tv_edit.setVisibility(View.VISIBLE);
                    one.tv_reason.setVisibility(View.GONE);
                }else if("2".equals(mList.get(position).getIscheck())){
                    one.tv_status.setText("未通过审核");
                    one.tv_delete.setVisibility(View.VISIBLE);
                    one.tv_edit.setVisibility(View.VISIBLE);
                    one.tv_reason.setVisibility(View.VISIBLE);
                    one.ll_bottom.setVisibility(View.GONE);
                }else if("3".equals(mList.get(position).getIscheck())){
                    one.tv_status.setText("普通通过");
                    one.tv_delete.setVisibility(View.GONE);
                    one.ll_bottom.setVisibility(View.VISIBLE);
                    one.tv_edit.setVisibility(View.VISIBLE);
                    one.tv_reason.setVisibility(View.GONE);
                }
                // Reason text is cleared when the server sends none, and it is visible only
                // in state "2".
                one.tv_reason.setText(mList.get(position).getUninfo());
                // ispraise 0 means not yet praised: hollow icon and title-colored count; any other
                // value shows the filled icon and theme-colored count.
                if(mList.get(position).getIspraise()==0){
                    one.iv_dianzan.setImageResource(R.mipmap.unzan);
                    one.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.text_title));
                }else{
                    one.iv_dianzan.setImageResource(R.mipmap.zan);
                    one.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                // Holders are recycled and keep their inner RecyclerView, so the spacing
                // decoration is added once; adding it on every bind would stack the gaps.
                if(one.recycler.getItemDecorationCount()==0) {
                    one.recycler.addItemDecoration(new SpaceItemDecoration(8));
                }
                // A new grid manager is set on each bind because the column count depends on this
                // entry's image count.
                GridLayoutManager manager;
                // Normal list: one or four images use two columns, so four form a 2x2 block; any
                // other count, or a null list, uses three.
                if(TextUtils.isEmpty(word)){
                    if(mList.get(position).getTtimages()!=null&&(mList.get(position).getTtimages().size()==4||mList.get(position).getTtimages().size()==1)){
                        manager=new GridLayoutManager(activity,2);
                    }else {
                        manager=new GridLayoutManager(activity,3);
                    }
                }else{
                    // Search mode shows at most three thumbnails, so four images use three columns
                    // here and only a single image uses two.
                    if(mList.get(position).getTtimages()!=null&&mList.get(position).getTtimages().size()==1){
                        manager=new GridLayoutManager(activity,2);
                    }else {
                        manager=new GridLayoutManager(activity,3);
                    }
                }
                one.recycler.setLayoutManager(manager);
                // When the ImageBean list is present it is used, since it carries the gif flag;
                // otherwise the plain URL list of ttimages is shown.
                if(mList.get(position).getTtimagesafter()!=null&&mList.get(position).getTtimagesafter().size()>0) {
                    BaseRecyclerAdapter<ImageBean> adapter;
                    // Search results with more than three images show only the first three,
                    // through a sublist view of the entry's list.
                    if(mList.get(position).getTtimagesafter().size()>3&&!TextUtils.isEmpty(word)){
                        adapter= new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter().subList(0,3),R.layout.layout_photo_item) {
                            @Override
                            public void onBindItem(SmartViewHolder holder, ImageBean model, int index) {
                                holder.setImageUrl(R.id.round_iv,activity,model.getImgurl());
                                // the third thumbnail shows how many images are hidden
                                if(index==2){
                                    holder.setVisible(R.id.rl_cover,true);
                                    // The hidden count is taken from ttimages, not ttimagesafter;
                                    // seven images give "+4" on the third thumbnail.
                                    holder.text(R.id.tv_photo_num,"+"+(mList.get(position).getTtimages().size()-3));
                                }else{
                                    holder.setVisible(R.id.rl_cover,false);
                                }
                                // isgif "1" shows the gif badge; every other value hides it, which
                                // also clears a badge left by a recycled item.
                                if("1".equals(model.getIsgif())){
                                    holder.setVisible(R.id.rl_gif,true);
                                }else{
                                    holder.setVisible(R.id.rl_gif,false);
                                }
                            }
                        };
                    }else {
                        // Full list of ImageBean thumbnails; this onBindItem's position parameter
                        // is the thumbnail index and hides the row position only inside this
                        // method.
                        adapter = new BaseRecyclerAdapter<ImageBean>(mList.get(position).getTtimagesafter(), R.layout.layout_photo_item) {
                            @Override
                            public void onBindItem(SmartViewHolder holder, ImageBean model, int position) {
                                if("1".equals(model.getIsgif())){
                                    holder.setVisible(R.id.rl_gif,true);
                                }else{
                                    holder.setVisible(R.id.rl_gif,false);
                                }
                                holder.setImageUrl(R.id.round_iv,activity,model.getImgurl());
                            }
                        };
                    }
                    // Setting a fresh adapter on each bind replaces the thumbnails left by the
                    // previous entry bound to this holder.
                    one.recycler.setAdapter(adapter);
                    // The gallery receives the whole entry plus the tapped index; in search mode
                    // that index is within the first three images, so 0 to 2.
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                            Router.newIntent(activity)
                                    .putSerializable("RECOMMEND", mList.get(position))
                                    .putInt("INDEX",p)
                                    .to(ImageBannerActivity.class)
                                    .launch();
                        }
                    });
                }else{
                    // With a null ttimages the adapter stays null and is still set, which empties
                    // a recycled grid and attaches no click listener.
                    BaseRecyclerAdapter<String> adapter=null;
                    if(mList.get(position).getTtimages() != null) {
                        // Same three-thumbnail cap as the ImageBean branch, applied to plain URL
                        // strings.
                        if(mList.get(position).getTtimages() .size()>3&&!TextUtils.isEmpty(word)){
                            adapter= new BaseRecyclerAdapter<String>(mList.get(position).getTtimages().subList(0,3),R.layout.layout_photo_item) {
                                @Override
                                public void onBindItem(SmartViewHolder holder, String model, int index) {
                                    holder.setImageUrl(R.id.round_iv,activity,model);
                                    // the third thumbnail shows how many images are hidden
                                    if(index==2){
                                        holder.setVisible(R.id.rl_cover,true);
                                        // Three is subtracted because exactly three thumbnails are
                                        // visible; five images give "+2".
                                        holder.text(R.id.tv_photo_num,"+"+(mList.get(position).getTtimages().size()-3));
                                    }else{
                                        holder.setVisible(R.id.rl_cover,false);
                                    }
                                }
                            };
                        }else {
                            // Normal list or at most three images: every URL becomes a thumbnail
                            // with no cover overlay.
                            adapter = new BaseRecyclerAdapter<String>(mList.get(position).getTtimages(), R.layout.layout_photo_item) {
                                @Override
                                public void onBindItem(SmartViewHolder holder, String model, int position) {
                                    holder.setImageUrl(R.id.round_iv,activity,model);
                                }

                            };
                        }
                    }
                    // Called even when adapter is null so that no stale images remain in a reused
                    // holder.
                    one.recycler.setAdapter(adapter);
                    if(adapter!=null) {
                        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                                Router.newIntent(activity)
                                        .putSerializable("RECOMMEND", mList.get(position))
                                        .putInt("INDEX",p)
                                        .to(ImageBannerActivity.class)
                                        .launch();
                            }
                        });
                    }
                }
                // The comment area opens the detail screen with TYPE "1", while a plain row tap
                // opens it without TYPE.
                one.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                // The row position is passed so the praise callback can update this entry and
                // rebind this row.
                one.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(),position);
                    }
                });
                // Delete is visible for states "0" and "2"; the request runs only when the
                // dialog's confirm button is pressed.
                one.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUtils.setDialogListener(activity, rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(mList.get(position).getId());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                });
                // Editing passes the whole entry, so the editor starts from the entry's current
                // fields.
                one.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putSerializable("HEADBEAN", mList.get(position))
                                .to(EditTouTiaoActivity.class)
                                .launch();
                    }
                });
                // Share text, link, image and id are read from the entry at this position when
                // tapped.
                one.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // A row tap depends on review state: pending entries open the editor with STATUS
                // "1", rejected ones open it without STATUS, and every other state opens the
                // detail screen.
                one.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("0".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putString("STATUS","1")
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else if("2".equals(mList.get(position).getIscheck())){
                            // Rejected state "2" opens the editor without the STATUS extra that
                            // pending entries receive.
                            Router.newIntent(activity)
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else {
                            // States "1", "3" and any unrecognized value land here, passing the
                            // entry id and its vod id to the detail screen.
                            Router.newIntent(activity)
                                    .putString("HEADID", mList.get(position).getId())
                                    .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                    .to(HeadlineDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case TYPE_TWO:
                // Long-photo row: same header, counts and status logic as the grid row, with one
                // large image instead of a grid.
                ViewHolderTwo two= (ViewHolderTwo) holder;
                two.tv_name.setText(mList.get(position).getMedia_name());
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(two.iv_head);
                if("0".equals(mList.get(position).getReply_count())){
                    two.tv_comment.setText("");
                }else{
                    two.tv_comment.setText(mList.get(position).getReply_count());

                }
                if("0".equals(mList.get(position).getPraise_count())){
                    two.tv_dianzan.setText("");
                }else{
                    two.tv_dianzan.setText(mList.get(position).getPraise_count());
                }
                if("0".equals(mList.get(position).getIstechn())){
                    two.iv_message.setImageResource(R.mipmap.comment);
                }else{
                    two.iv_message.setImageResource(R.mipmap.info_icon);
                }
                // This row's status block is filled after the praise state, while the grid row
                // does it before; the outcome is the same since the two touch different views.
                two.tv_publish_time.setText(mList.get(position).getPublish());
                if(!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), two.tv_content, word);

                }else{
                    PatternUtils.searchTopicContent(activity,mList.get(position).getDetails(),two.tv_content,word);
                }
                if(!TextUtils.isEmpty(word)){
                    two.rl_status.setVisibility(View.GONE);
                }
                // Praise icon and count color follow the same 0 / non-0 rule as the other rows.
                if(mList.get(position).getIspraise()==0){
                    two.iv_dianzan.setImageResource(R.mipmap.unzan);
                    two.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.text_title));
                }else{
                    two.iv_dianzan.setImageResource(R.mipmap.zan);
                    two.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                // Same review-state visibility table as the grid row; a value outside "0" to "3"
                // leaves the recycled holder's state untouched.
                if("0".equals(mList.get(position).getIscheck())){
                    two.tv_status.setText("待审核");
                    two.tv_edit.setVisibility(View.GONE);
                    two.tv_reason.setVisibility(View.GONE);
                    two.tv_delete.setVisibility(View.VISIBLE);
                    two.ll_bottom.setVisibility(View.GONE);
                }else if("1".equals(mList.get(position).getIscheck())){
                    two.tv_status.setText("优秀通过");
                    two.tv_delete.setVisibility(View.GONE);
                    two.ll_bottom.setVisibility(View.VISIBLE);
                    two.tv_edit.setVisibility(View.VISIBLE);
                    two.tv_reason.setVisibility(View.GONE);
                }else if("2".equals(mList.get(position).getIscheck())){
                    two.tv_status.setText("未通过审核");
                    two.tv_delete.setVisibility(View.VISIBLE);
                    two.tv_edit.setVisibility(View.VISIBLE);
                    two.tv_reason.setVisibility(View.VISIBLE);
                    two.ll_bottom.setVisibility(View.GONE);
                }else if("3".equals(mList.get(position).getIscheck())){
                    two.tv_status.setText("普通通过");
                    two.tv_delete.setVisibility(View.GONE);
                    two.ll_bottom.setVisibility(View.VISIBLE);
                    two.tv_edit.setVisibility(View.VISIBLE);
                    two.tv_reason.setVisibility(View.GONE);
                }
                // The reason text is always refreshed, though it is only visible in state "2".
                two.tv_reason.setText(mList.get(position).getUninfo());
                // The old bitmap is removed first so a recycled holder doesn't show the previous
                // entry's photo while the new one loads.
                two.iv_photo.setImageBitmap(null);
                // Clearing the previous target cancels its request, so a late bitmap for an older
                // entry can't land in this reused view.
                Glide.with(activity).clear(two.photoTarget);
                // The first URL in ttimages is the photo; the entry must have at least one image,
                // and the target is kept in the holder so the next bind can clear it.
                two.photoTarget=Glide.with(activity).asBitmap().load(mList.get(position).getTtimages().get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int realWidth=resource.getWidth();
                        int realHeight=resource.getHeight();
                        // The loaded bitmap is set as is; the width and height read above don't
                        // alter it.
                        two.iv_photo.setImageBitmap(resource);
                    }
                });
                two.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                two.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(),position);
                    }
                });
                two.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // The photo opens the long-photo viewer at index 0, since this row has a single
                // image.
                two.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putSerializable("RECOMMEND", mList.get(position))
                                .putInt("INDEX",0)
                                .to(LongPhotoActivity.class)
                                .launch();
                    }
                });
                two.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUtils.setDialogListener(activity, rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(mList.get(position).getId());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                });
                two.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putSerializable("HEADBEAN", mList.get(position))
                                .to(EditTouTiaoActivity.class)
                                .launch();
                    }
                });
                // Row-tap routing matches the grid row: "0" opens the editor with STATUS "1", "2"
                // the editor, everything else the detail screen.
                two.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("0".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putString("STATUS","1")
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else if("2".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else {
                            Router.newIntent(activity)
                                    .putString("HEADID", mList.get(position).getId())
                                    .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                    .to(HeadlineDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case TYPE_THREE:
                // Video-thumbnail row: the clip is not played here; a tap on the thumbnail hands
                // off to the portrait player screen.
                ViewHolderThree three= (ViewHolderThree) holder;
                three.tv_name.setText(mList.get(position).getMedia_name());
                if("0".equals(mList.get(position).getReply_count())){
                    three.tv_comment.setText("");
                }else{
                    three.tv_comment.setText(mList.get(position).getReply_count());
                }
                if("0".equals(mList.get(position).getPraise_count())){
                    three.tv_dianzan.setText("");
                }else{
                    three.tv_dianzan.setText(mList.get(position).getPraise_count());
                }
                if("0".equals(mList.get(position).getIstechn())){
                    three.iv_message.setImageResource(R.mipmap.comment);
                }else{
                    three.iv_message.setImageResource(R.mipmap.info_icon);
                }
                // The author avatar is loaded before the status block here; order doesn't matter
                // because each view is set once.
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(three.iv_head);
                three.tv_publish_time.setText(mList.get(position).getPublish());
                if(!TextUtils.isEmpty(word)){
                    three.rl_status.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    PatternUtils.searchTopicContent(activity, "【" + mList.get(position).getTitle() + "】" + mList.get(position).getDetails(), three.tv_content, word);
                }else {
                    PatternUtils.searchTopicContent(activity, mList.get(position).getDetails(), three.tv_content, word);
                }
                if("0".equals(mList.get(position).getIscheck())){
                    three.tv_status.setText("待审核");
                    three.tv_edit.setVisibility(View.GONE);
                    three.tv_reason.setVisibility(View.GONE);
                    three.tv_delete.setVisibility(View.VISIBLE);
                    three.ll_bottom.setVisibility(View.GONE);
                }else if("1".equals(mList.get(position).getIscheck())){
                    three.tv_status.setText("优秀通过");
                    three.tv_delete.setVisibility(View.GONE);
                    three.ll_bottom.setVisibility(View.VISIBLE);
                    three.tv_edit.setVisibility(View.VISIBLE);
                    three.tv_reason.setVisibility(View.GONE);
                }else if("2".equals(mList.get(position).getIscheck())){
                    three.tv_status.setText("未通过审核");
                    three.tv_delete.setVisibility(View.VISIBLE);
                    three.tv_edit.setVisibility(View.VISIBLE);
                    three.tv_reason.setVisibility(View.VISIBLE);
                    three.ll_bottom.setVisibility(View.GONE);
                }else if("3".equals(mList.get(position).getIscheck())){
                    three.tv_status.setText("普通通过");
                    three.tv_delete.setVisibility(View.GONE);
                    three.ll_bottom.setVisibility(View.VISIBLE);
                    three.tv_edit.setVisibility(View.VISIBLE);
                    three.tv_reason.setVisibility(View.GONE);
                }
                three.tv_reason.setText(mList.get(position).getUninfo());
                if(mList.get(position).getIspraise()==0){
                    three.iv_dianzan.setImageResource(R.mipmap.unzan);
                    three.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.text_title));
                }else{
                    three.iv_dianzan.setImageResource(R.mipmap.zan);
                    three.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                // imageurl is the video cover, loaded into the thumbnail view.
                Glide.with(activity).asBitmap().load(mList.get(position).getImageurl()).into(three.iv_video);
                three.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                three.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(),position);
                    }
                });
                three.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUtils.setDialogListener(activity, rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(mList.get(position).getId());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                });
                three.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putSerializable("HEADBEAN", mList.get(position))
                                .to(EditTouTiaoActivity.class)
                                .launch();
                    }
                });
                three.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                // VIDEOFORM 3 tells PortraitActivity which list started it; the entry id, cover
                // URL and vod id are all it receives.
                three.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id, cover and vod id are read at tap time from the entry at the
                        // bound position.
                        Router.newIntent(activity)
                                .putInt("VIDEOFORM",3)
                                .putString("PRODUCTID",mList.get(position).getId())
                                .putString("COVER",mList.get(position).getImageurl())
                                .putString("ALIVOID",mList.get(position).getAlivod_vid())
                                .to(PortraitActivity.class)
                                .launch();
                    }
                });
                three.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("0".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putString("STATUS","1")
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else if("2".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else {
                            Router.newIntent(activity)
                                    .putString("HEADID", mList.get(position).getId())
                                    .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                    .to(HeadlineDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                break;
            case TYPE_FOUR:
                // Advert row: a title, a name and an image, with none of the review or action-bar
                // views.
                ViewHolderFour four= (ViewHolderFour) holder;
                four.tv_title.setText(mList.get(position).getAdgo_title());
                four.tv_adv_name.setText(mList.get(position).getAdgo_name());
                // The app icon is shown while the advert image loads or if it is never set.
                Glide.with(activity).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getAdimgurl()).into(four.round_adv);
                four.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list entry's advert fields are copied into an AdvBean so
                        // MyUtils.goToAdv can route it; informid, informtype and replyid are
                        // turned into strings by adding "".
                        AdvBean bean=new AdvBean();
                        bean.setAdgo_informid(mList.get(position).getAdgo_informid()+"");
                        bean.setAdgo_informtype(mList.get(position).getAdgo_informtype()+"");
                        bean.setAdgo_name(mList.get(position).getAdgo_name());
                        bean.setAdgo_replyid(mList.get(position).getAdgo_replyid()+"");
                        bean.setAdgo_title(mList.get(position).getAdgo_title());
                        bean.setAdgo_type(mList.get(position).getAdgo_type());
                        bean.setAdgo_url(mList.get(position).getAdgo_url());
                        bean.setAdtype(mList.get(position).getAdtype());
                        // Where the advert leads is decided entirely inside goToAdv from
                        // adgo_type, adtype and the other copied fields.
                        MyUtils.goToAdv(bean,activity);
                    }
                });
                break;
            case TYPE_FIVE:
                // Inline-video row: the shared player is placed inside rl_video when the user taps
                // it.
                ViewHolderFive five= (ViewHolderFive) holder;
                // setTextView adds the source in parentheses and treats position 0 differently
                // from the other rows.
                setTextView(position,five.tv_content,mList.get(position).getInform_from());
                // The follow button is always hidden in this list, though its text and background
                // are still set further down.
                five.tv_focus.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(word)){
                    five.rl_status.setVisibility(View.GONE);
                }
                // The video box is resized on every bind to the screen width minus 30dp and a 16:9
                // height.
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) five.rl_video.getLayoutParams();
                params.width=SystemUtil.getScreenWidthPx(activity)-SystemUtil.dp2px(30);
                // Integer division runs before the multiply: a 1080px screen at 3x density gives
                // width 990, then 990/16=61 and 61*9=549 instead of 556.
                params.height=(SystemUtil.getScreenWidthPx(activity)-SystemUtil.dp2px(30))/16*9;
                five.rl_video.setLayoutParams(params);
                five.tv_name.setText(mList.get(position).getMedia_name());
                if("0".equals(mList.get(position).getReply_count())){
                    five.tv_comment.setText("");
                }else{
                    five.tv_comment.setText(mList.get(position).getReply_count());
                }
                if("0".equals(mList.get(position).getPraise_count())){
                    five.tv_dianzan.setText("");
                }else{
                    five.tv_dianzan.setText(mList.get(position).getPraise_count());
                }
                if("0".equals(mList.get(position).getIstechn())){
                    five.iv_message.setImageResource(R.mipmap.comment);
                }else{
                    five.iv_message.setImageResource(R.mipmap.info_icon);
                }
                Glide.with(activity).asBitmap().load(mList.get(position).getMedia_img()).into(five.iv_head);
                Glide.with(activity).asBitmap().load(mList.get(position).getImageurl()).into(five.iv_cover);
                if(mList.get(position).getIspraise()==0){
                    five.iv_dianzan.setImageResource(R.mipmap.unzan);
                    five.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.text_title));
                }else{
                    five.iv_dianzan.setImageResource(R.mipmap.zan);
                    five.tv_dianzan.setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                // ismdfollow 0 shows the follow label on the login background; any other value
                // shows the followed label on its own background.
                if(mList.get(position).getIsmdfollow()==0){
                    five.tv_focus.setText("关注");
                    five.tv_focus.setTextColor(activity.getResources().getColor(R.color.app_white));
                    five.tv_focus.setBackgroundResource(R.drawable.login_shape);
                }else{
                    five.tv_focus.setText("已关注");
                    five.tv_focus.setTextColor(activity.getResources().getColor(R.color.app_white));
                    five.tv_focus.setBackgroundResource(R.drawable.follow_bc);
                }
                if("0".equals(mList.get(position).getIscheck())){
                    five.tv_status.setText("待审核");
                    five.tv_edit.setVisibility(View.GONE);
                    five.tv_reason.setVisibility(View.GONE);
                    five.tv_delete.setVisibility(View.VISIBLE);
                    five.ll_bottom.setVisibility(View.GONE);
                }else if("1".equals(mList.get(position).getIscheck())){
                    five.tv_status.setText("优秀通过");
                    five.tv_delete.setVisibility(View.GONE);
                    five.ll_bottom.setVisibility(View.VISIBLE);
                    five.tv_edit.setVisibility(View.VISIBLE);
                    five.tv_reason.setVisibility(View.GONE);
                }else if("2".equals(mList.get(position).getIscheck())){
                    five.tv_status.setText("未通过审核");
                    five.tv_delete.setVisibility(View.VISIBLE);
                    five.tv_edit.setVisibility(View.VISIBLE);
                    five.tv_reason.setVisibility(View.VISIBLE);
                    five.ll_bottom.setVisibility(View.GONE);
                }else if("3".equals(mList.get(position).getIscheck())){
                    five.tv_status.setText("普通通过");
                    five.tv_delete.setVisibility(View.GONE);
                    five.ll_bottom.setVisibility(View.VISIBLE);
                    five.tv_edit.setVisibility(View.VISIBLE);
                    five.tv_reason.setVisibility(View.GONE);
                }
                five.tv_reason.setText(mList.get(position).getUninfo());
                // Row-tap routing matches the other content rows and depends only on ischeck.
                five.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("0".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putString("STATUS","1")
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else if("2".equals(mList.get(position).getIscheck())){
                            Router.newIntent(activity)
                                    .putSerializable("HEADBEAN",mList.get(position))
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else {
                            Router.newIntent(activity)
                                    .putString("HEADID", mList.get(position).getId())
                                    .putString("Alivod_vid",mList.get(position).getAlivod_vid())
                                    .to(HeadlineDetailActivity.class)
                                    .launch();
                        }
                    }
                });
                five.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("TYPE","1")
                                .putString("HEADID",mList.get(position).getId())
                                .to(HeadlineDetailActivity.class)
                                .launch();
                    }
                });
                five.ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasPraise(mList.get(position).getId(),position);
                    }
                });
                five.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(position);
                    }
                });
                five.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUtils.setDialogListener(activity, rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(mList.get(position).getId());
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                });
                five.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putSerializable("HEADBEAN", mList.get(position))
                                .to(EditTouTiaoActivity.class)
                                .launch();
                    }
                });
                // Tapping the avatar opens the author's home page with FORMTYPE "2".
                five.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("MEDIAID",mList.get(position).getMedia_id())
                                .putString("FORMTYPE","2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                // Moves the shared player into this row and starts the tapped clip; the steps
                // below must run in this order.
                five.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Playback of the old clip is stopped, the cover switched to this entry
                        // and the position rewound, so the old frame doesn't show in the new row.
                        if(videoView!=null){
                            videoView.onStop();
                            videoView.setCoverUrl(mList.get(position).getImageurl(),activity);
                            videoView.seekTo(0);
                            // The inner player view is created only when the widget has none yet.
                            if(videoView.getPlayerView()==null){
                                videoView.initVideoView();
                            }
                        }
                        // The player may still sit in another row; it has to be detached before
                        // addView, which rejects a view that already has a parent.
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if(parent !=null) {
                            parent.removeView(videoView);
                            // Watch time is posted for the clip that was playing before preVideoId
                            // is overwritten below, because recordVideoTime reads both preVideoId
                            // and startVideoTime.
                            if(startVideoTime!=0) {
                                recordVideoTime();
                            }
                        }
                        // alivid is set before the request so getVideoData can drop replies for
                        // clips tapped earlier.
                        alivid=mList.get(position).getAlivod_vid();

                        // The player now lives inside this row's video box, which was sized to
                        // 16:9 above.
                        five.rl_video.addView(videoView);
                        playPosition=position;
                        // This entry's id becomes the content id for the next watch-time post.
                        preVideoId=mList.get(position).getId();
                        //请求视频地址
                        getVideoData(mList.get(position).getAlivod_vid(),videoView);
                        // The player's screen button has two paths: from small mode it opens the
                        // horizontal list, otherwise it goes back from full screen to portrait.
                        videoView.setButtonClickListener(new AliyunVodPlayerView.ButtonClickListter() {
                            @Override
                            public void onButtonClick(int type) {
                                // In small mode the player leaves the list: toHor becomes 1 and
                                // the horizontal list opens at this position, with FORMVIEW 1 for
                                // the normal list and 2 for search.
                                if(videoView.getScreenMode() == AliyunScreenMode.Small){
                                    toHor=1;
                                    Router.newIntent(activity)
                                            .putInt("VIDEOPOSITION",position)
                                            .putInt("FORMVIEW",TextUtils.isEmpty(word)?1:2)
                                            .putString("SEARCHWORD",word)
                                            .to(VideoListHorActivity.class)
                                            .launch();

                                }else{
                                    // Full-screen path: toHor becomes 2, the current activity is
                                    // locked to portrait, orientation tracking stops and the
                                    // player shrinks back to small mode.
                                    toHor=2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    // The event carries the row position and search word; its view
                                    // form is "2" for the normal list and "1" for search, the
                                    // reverse of FORMVIEW above.
                                    PlayViewEvent event=new PlayViewEvent();
                                    event.setPlayItem(position);
                                    event.setSearchWord(word);
                                    if(TextUtils.isEmpty(word)){
                                        event.setViewForm("2");
                                    }else{
                                        event.setViewForm("1");
                                    }
                                    // The event is posted before the current activity is finished
                                    // so a listener can pick the row back up.
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();

                                }
                            }
                        });
                        // When a clip ends in full screen, the same return to portrait and the
                        // same event are used as for the screen button.
                        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                    // setPlayStatus runs on every completion, whatever the screen
                                    // mode.
                                    videoView.setPlayStatus();
                                if(videoView.getScreenMode() == AliyunScreenMode.Full){
                                    toHor=2;
                                    App.getInstance().currentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    videoView.stopOrientationWatchDog();
                                    videoView.changeScreenMode(AliyunScreenMode.Small, true);
                                    videoView.setTitleBarCanShow(false);
                                    PlayViewEvent event=new PlayViewEvent();
                                    event.setPlayItem(position);
                                    event.setSearchWord(word);
                                    if(TextUtils.isEmpty(word)){
                                        event.setViewForm("2");
                                    }else{
                                        event.setViewForm("1");
                                    }
                                    EventBus.getDefault().post(event);
                                    App.getInstance().finishCurrentActivity();
                                }
                            }
                        });
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows nothing.
        return mList!=null?mList.size():0;
    }

    /**
     * Lets the host reset or set toHor, for example back to 0 after it has handled a return.
     */
    public void setTag(int tag){
        toHor=tag;
    }
    /**
     * Returns toHor: 0 at start, 1 after opening the horizontal list, 2 after leaving full screen.
     */
    public int getTag(){
        return toHor;
    }
    /**
     * Styles "0" to "3" share the image-grid layout; the style checks come before the ltype test,
     * so an entry with style "4" and ltype 20 is still a long-photo row.
     */
    @Override
    public int getItemViewType(int position) {
        if("0".equals(mList.get(position).getStyle())||"1".equals(mList.get(position).getStyle())||"2".equals(mList.get(position).getStyle())||"3".equals(mList.get(position).getStyle())){
            return TYPE_ONE;
        }else if ("4".equals(mList.get(position).getStyle())){
            return TYPE_TWO;
        }else if("5".equals(mList.get(position).getStyle())){
            return TYPE_THREE;
        }else if("6".equals(mList.get(position).getStyle())){
            // Style "6" maps to TYPE_FIVE, whose constant is 4, even though it is tested before
            // the advert rule.
            return TYPE_FIVE;
        }else if(mList.get(position).getLtype()==20){
            return TYPE_FOUR;
        }
        // RecyclerView.Adapter's default returns 0, which equals TYPE_ONE, so an entry matching no
        // rule is bound as an image-grid row.
        return super.getItemViewType(position);
    }

    /**
     * 0 until the first play-auth reply arrives; after that it holds the time the latest clip's
     * auth arrived.
     */
    public long getStartTime(){
        return startVideoTime;
    }
    /**
     * Position of the row that last received the player; 0 before any tap.
     */
    public int getPlayPosition(){
        return playPosition;
    }
    /**
     * The share sheet receives the entry's share fields and id plus "3" as the final argument.
     */
    private void showShareDialog(int position) {
        MyUtils.showShare(activity, rlRoot, mList.get(position).getShare_title(), mList.get(position).getShare_url(), mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(), "3");
    }
    /*
    点赞
     */
    private void hasPraise(String id,int position){
        // Request fields: api_origin "2", the stored token and version, rtype "2" and the entry id
        // as iid.
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("rtype","2");
        map.put("iid",id);
        // The list is only changed when the callback's onResponse runs, never at the moment of the
        // tap.
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {
                // The server message, when non-empty, is shown as a toast.
                if(!TextUtils.isEmpty(result.msg)){
                    ToastUtil.shortShow(result.msg);
                }
                // The event carries the praise state from before the toggle below, together with
                // the entry id as the media id.
                RecommentEvent event=new RecommentEvent();
                event.setType(2);
                event.setIsPraise(mList.get(position).getIspraise());
                event.setMediaid(id);
                EventBus.getDefault().post(event);
                // Toggles the local state and count; with count "5" and ispraise 0 the entry
                // becomes ispraise 1 with count "6". The count must parse as an integer.
                if(mList.get(position).getIspraise()==0){
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(""+(Integer.parseInt(mList.get(position).getPraise_count())+1));
                }else{
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(""+(Integer.parseInt(mList.get(position).getPraise_count())-1));
                }
                // Rebinding just this row refreshes the icon, color and count, and "0" shows as
                // empty text.
                notifyItemChanged(position);
            }
        });
    }
    /*
    删除单条消息
     */
    private void deleteItem(String id){
        // Request fields: api_origin "2", the token, ltype "2" and the entry id as sid.
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("ltype","2");
        map.put("sid",id);
        // The entry is not removed from mList here; once the response arrives a MyCreationEvent of
        // type 3 is posted instead.
        Api.getApiService().deleteList(map).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {
                MyCreationEvent event=new MyCreationEvent();
                event.setType(3);
                EventBus.getDefault().post(event);
            }
        });
    }
    /**
     * Stops playback and detaches the player from its row; unlike a row tap, no watch time is
     * posted and startVideoTime is left as is.
     */
    public void stopVideo(){
        if(videoView!=null){
            videoView.onStop();
            // The parent is null when the player was never placed in a row, and then nothing is
            // removed.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if(parent !=null) {
                parent.removeView(videoView);
            }
        }
    }


    /**
     * Holder for the advert layout, with its title, name and image.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder{
        private RoundImageView round_adv;
        private TextView tv_adv_name,tv_title;
        private View view_line;
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            round_adv=itemView.findViewById(R.id.round_adv);
            tv_adv_name=itemView.findViewById(R.id.tv_adv_name);
            view_line=itemView.findViewById(R.id.view_line);
        }
    }
    /**
     * Holder for the image-grid layout; the avatar is a CircleImageView looked up by circle_head,
     * and recycler holds the thumbnail grid.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder{
        private CircleImageView iv_head;
        private TextView tv_name,tv_publish_time,tv_content,tv_comment,tv_dianzan,tv_status,tv_edit,tv_delete,tv_reason;
        private ImageView iv_message,iv_dianzan;
        private LinearLayout ll_share,ll_comment,ll_dianzan,ll_bottom;
        private RecyclerView recycler;
        private RelativeLayout rl_status;
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            // The avatar id is circle_head in the grid, long-photo and video-thumbnail layouts,
            // but iv_head in the inline-video layout.
            iv_head=itemView.findViewById(R.id.circle_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_publish_time=itemView.findViewById(R.id.tv_publish_time);
            tv_content=itemView.findViewById(R.id.tv_content);
            recycler=itemView.findViewById(R.id.recycler);
            ll_share=itemView.findViewById(R.id.ll_share);
            ll_dianzan=itemView.findViewById(R.id.ll_dianzan);
            ll_comment=itemView.findViewById(R.id.ll_comment);
            ll_bottom=itemView.findViewById(R.id.ll_bottom);
            iv_dianzan=itemView.findViewById(R.id.iv_dianzan);
            tv_comment=itemView.findViewById(R.id.tv_comment);
            tv_dianzan=itemView.findViewById(R.id.tv_dianzan);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            tv_reason=itemView.findViewById(R.id.tv_reason);
            rl_status=itemView.findViewById(R.id.rl_status);
            tv_edit=itemView.findViewById(R.id.tv_edit);
            iv_message=itemView.findViewById(R.id.iv_message);
        }
    }
    /**
     * Holder for the long-photo layout; it has no grid, only iv_photo.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder{
        private ImageView iv_head;
        private TextView tv_name,tv_publish_time,tv_content,tv_comment,tv_dianzan,tv_status,tv_edit,tv_delete,tv_reason;
        private ImageView iv_message,iv_photo,iv_dianzan;
        /**
         * Keeps the last Glide target for iv_photo so the next bind can clear it and cancel its
         * request.
         */
        private SimpleTarget<Bitmap> photoTarget;
        private LinearLayout ll_share,ll_comment,ll_dianzan,ll_bottom;
        private RelativeLayout rl_status;
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            iv_head=itemView.findViewById(R.id.circle_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_publish_time=itemView.findViewById(R.id.tv_publish_time);
            tv_content=itemView.findViewById(R.id.tv_content);
            iv_photo=itemView.findViewById(R.id.iv_photo);
            ll_share=itemView.findViewById(R.id.ll_share);
            ll_dianzan=itemView.findViewById(R.id.ll_dianzan);
            ll_comment=itemView.findViewById(R.id.ll_comment);
            ll_bottom=itemView.findViewById(R.id.ll_bottom);
            iv_dianzan=itemView.findViewById(R.id.iv_dianzan);
            tv_comment=itemView.findViewById(R.id.tv_comment);
            tv_dianzan=itemView.findViewById(R.id.tv_dianzan);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            tv_reason=itemView.findViewById(R.id.tv_reason);
            rl_status=itemView.findViewById(R.id.rl_status);
            tv_edit=itemView.findViewById(R.id.tv_edit);
            iv_message=itemView.findViewById(R.id.iv_message);
        }
    }
    /**
     * Holder for the video-thumbnail layout; rl_video takes the tap that opens the portrait
     * player.
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder{
        private ImageView iv_head,iv_message;
        private TextView tv_name,tv_publish_time,tv_content,tv_comment,tv_dianzan,tv_status,tv_edit,tv_delete,tv_reason;
        private ImageView iv_video,iv_dianzan;
        private LinearLayout ll_share,ll_comment,ll_dianzan,ll_bottom;
        private RelativeLayout rl_status,rl_video;
        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            iv_head=itemView.findViewById(R.id.circle_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_publish_time=itemView.findViewById(R.id.tv_publish_time);
            tv_content=itemView.findViewById(R.id.tv_content);
            ll_share=itemView.findViewById(R.id.ll_share);
            ll_dianzan=itemView.findViewById(R.id.ll_dianzan);
            ll_comment=itemView.findViewById(R.id.ll_comment);
            ll_bottom=itemView.findViewById(R.id.ll_bottom);
            iv_dianzan=itemView.findViewById(R.id.iv_dianzan);
            iv_video=itemView.findViewById(R.id.iv_video);
            tv_comment=itemView.findViewById(R.id.tv_comment);
            tv_dianzan=itemView.findViewById(R.id.tv_dianzan);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            tv_reason=itemView.findViewById(R.id.tv_reason);
            rl_status=itemView.findViewById(R.id.rl_status);
            tv_edit=itemView.findViewById(R.id.tv_edit);
            rl_video=itemView.findViewById(R.id.rl_video);
            iv_message=itemView.findViewById(R.id.iv_message);
        }
    }
    /**
     * Holder for the inline-video layout; rl_video is the container the shared player is added to,
     * and there is no publish-time view.
     */
    public class ViewHolderFive extends RecyclerView.ViewHolder{
        private ImageView iv_head,iv_cover,iv_message,iv_close,iv_dianzan;
        private TextView tv_name,tv_content,tv_comment,tv_dianzan,tv_status,tv_edit,tv_delete,tv_reason,tv_focus;
        private LinearLayout ll_share,ll_comment,ll_dianzan,ll_bottom;
        private RelativeLayout rl_video,rl_status;
        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            iv_head=itemView.findViewById(R.id.iv_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_content=itemView.findViewById(R.id.tv_content);
            rl_video=itemView.findViewById(R.id.rl_video);
            ll_share=itemView.findViewById(R.id.ll_share);
            ll_dianzan=itemView.findViewById(R.id.ll_dianzan);
            ll_comment=itemView.findViewById(R.id.ll_comment);
            iv_close=itemView.findViewById(R.id.iv_close);
            iv_cover=itemView.findViewById(R.id.iv_cover);
            iv_dianzan=itemView.findViewById(R.id.iv_dianzan);
            tv_focus=itemView.findViewById(R.id.tv_focus);
            tv_comment=itemView.findViewById(R.id.tv_comment);
            tv_dianzan=itemView.findViewById(R.id.tv_dianzan);
            tv_edit=itemView.findViewById(R.id.tv_edit);
            iv_message=itemView.findViewById(R.id.iv_message);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            tv_reason=itemView.findViewById(R.id.tv_reason);
            rl_status=itemView.findViewById(R.id.rl_status);
            ll_bottom=itemView.findViewById(R.id.ll_bottom);
        }
    }
    /*
    视频权限获取
     */
    private void getVideoData(String vid, AliyunVodPlayerView view){
        // Request fields: api_origin "2", the token and the clip's vod id.
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid",vid);
        // The reply is parsed as a VideoAuthBean holding the region and play auth that startVideo
        // needs.
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false,activity) {
            @Override
            public void onResponse() {
                // A reply is used only when the player still targets this vod id; if another row
                // was tapped meanwhile, alivid differs and the reply is dropped.
                if(data!=null&&TextUtils.equals(vid,alivid)){
                    // Timing starts when auth arrives, not at the tap, so network delay is not
                    // counted as watch time.
                    startVideoTime= System.currentTimeMillis();
                    startVideo(data,vid,view);
                }
            }
        });
    }
    /*
     *播放时长
     */
    private void recordVideoTime(){
        // Whole seconds since auth arrived; 12,750 ms gives 12, and anything under a second gives
        // 0.
        long time=System.currentTimeMillis()-startVideoTime;
        time=time/1000;
        Log.i("EXAMPLELOG停留时长",time+"");
        // Fields: api_origin "2", content_type "3", token, version, the previous entry id as
        // content_id, the seconds as stay_time and action "3".
        Map map=new HashMap<String,String>();
        map.put("api_origin","2");
        map.put("content_type","3");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("content_id",preVideoId);
        map.put("stay_time",time+"");
        map.put("action","3");
        // The reply is not read; the post only records the time.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {
            }
        });

    }
    /*
    拼接标题、内容和来源后设置到文本控件
     */
    private void setTextView(int position,TextView view,String informFrom){
        // Four text shapes: with or without the bracketed title, and with or without the source in
        // parentheses.
        if(!TextUtils.isEmpty(mList.get(position).getTitle())){
            // Row 0 uses changeTopicContent, which takes no search word; every other row goes
            // through searchTopicContent with word.
            if(position==0){
                // The source is appended only when it is non-empty and lacks the marker text "示例";
                // title "A", details "B" and source "C" give "【A】B(C)".
                if(!TextUtils.isEmpty(informFrom)&&!informFrom.contains("示例")){
                    PatternUtils.changeTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails()+"("+informFrom+")",view);
                }else{
                    PatternUtils.changeTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails(),view);
                }
            }else{
                if(!TextUtils.isEmpty(informFrom)&&!informFrom.contains("示例")){
                    PatternUtils.searchTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails()+"("+informFrom+")",view,word);
                }else{
                    PatternUtils.searchTopicContent(activity,"【"+mList.get(position).getTitle()+"】"+mList.get(position).getDetails(),view,word);
                }
            }
        }else{
            // Without a title the details alone are used, still followed by the source when it
            // passes the same check.
            if(position==0){
                if(!TextUtils.isEmpty(informFrom)&&!informFrom.contains("示例")){
                    PatternUtils.changeTopicContent(activity,mList.get(position).getDetails()+"("+informFrom+")",view);
                }else{
                    PatternUtils.changeTopicContent(activity,mList.get(position).getDetails(),view);
                }
            }else{
                if(!TextUtils.isEmpty(informFrom)&&!informFrom.contains("示例")){
                    PatternUtils.searchTopicContent(activity,mList.get(position).getDetails()+"("+informFrom+")",view,word);
                }else {
                    PatternUtils.searchTopicContent(activity, mList.get(position).getDetails(), view, word);
                }
            }
        }
    }
    /*
    显示视频
     */
    private void startVideo(VideoAuthBean bean,String vid,AliyunVodPlayerView view){
        // Builds the play source from the reply's region and play auth and the vod id that was
        // requested.
        VidAuth vidAuth=new VidAuth();
        vidAuth.setRegion(bean.getRegion());
        vidAuth.setPlayAuth(bean.getPlayAuth());
        vidAuth.setVid(vid);
        // Buttons are shown and the title bar hidden, matching the small in-list mode.
        view.setButtonVisible(true);
        view.setTitleBarCanShow(false);
        view.setAutoPlay(true);
        view.setCirclePlay(true);
        // setAuthInfo hands the source to the player after auto-play and looping have been set.
        view.setAuthInfo(vidAuth);
    }
}
