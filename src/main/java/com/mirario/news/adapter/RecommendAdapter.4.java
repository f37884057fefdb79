package com.mirario.news.adapter;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.widget.MyTextView;
import com.mirario.news.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

/**
 * Adapter for the recommend feed. It keeps the caller's list, root view and player by reference,
 * not as copies, so the caller must notify the adapter after changing that list or RecyclerView
 * shows stale rows.
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<RecommendListBean> mList;
    /**
     * A single player field for the whole adapter, not one per row.
     */
    private AliyunVodPlayerView videoView;
    private View rootView;
    private int viewType = 1;
    private long startVideoTime = 0;
    private LayoutInflater mLayoutInflater;

    /**
     * This is the only constructor, so the viewType passed here always replaces the field default
     * of 1, and startVideoTime always starts at 0.
     */
    public RecommendAdapter(Activity context, List<RecommendListBean> mList, View rootView, AliyunVodPlayerView videoView, int viewType) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.viewType = viewType;
        this.videoView = videoView;
        startVideoTime = 0;
        // Inflating through the activity lets rows pick up the activity's theme rather than the
        // application's.
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Holds the views of one row, found once when the holder is created so later binds don't
     * search the view tree again. If the inflated layout lacks one of these ids, findViewById
     * returns null and the matching getter returns null too.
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
        private ImageView iv_message;

        /**
         * Each lookup is cast to the field's type on assignment, so a view of another class under
         * the same id throws ClassCastException here, when the holder is created.
         */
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

        /**
         * These getters return the references captured in the constructor. They do no fresh
         * lookup, so a view swapped into the row later is not seen.
         */
        public static TextView getTvDianzan(ViewHolderSeven view) {
            return view.tv_dianzan;
        }

        public static ImageView getIvHead(ViewHolderSeven view) {
            return view.iv_head;
        }

        public static TextView getTvName(ViewHolderSeven view) {
            return view.tv_name;
        }

        public static ImageView getIvMessage(ViewHolderSeven view) {
            return view.iv_message;
        }

        public static TextView getTvComment(ViewHolderSeven view) {
            return view.tv_comment;
        }

        public static TextView getTvContent(ViewHolderSeven view) {
            return view.tv_content;
        }

        public static RecyclerView getRecycler(ViewHolderSeven view) {
            return view.recycler;
        }

        public static TextView getTvFocus(ViewHolderSeven view) {
            return view.tv_focus;
        }

        public static LinearLayout getLlShare(ViewHolderSeven view) {
            return view.ll_share;
        }

        public static LinearLayout getLlComment(ViewHolderSeven view) {
            return view.ll_comment;
        }

        public static LinearLayout getLlDianzan(ViewHolderSeven view) {
            return view.ll_dianzan;
        }

        public static ImageView getIvClose(ViewHolderSeven view) {
            return view.iv_close;
        }

        public static ImageView getIvDianzan(ViewHolderSeven view) {
            return view.iv_dianzan;
        }
    }

    /**
     * tv_title is typed MyTextView, so the layout's tv_title must be a MyTextView or a subclass,
     * or construction throws.
     */
    public class ViewHolderEight extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private ImageView iv_close;

        public ViewHolderEight(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_close = view.findViewById(R.id.iv_close);
        }
        public static MyTextView getTvTitle(ViewHolderEight view){
            return view.tv_title;
        }

        public static ImageView getIvClose(ViewHolderEight view) {
            return view.iv_close;
        }
    }

    /**
     * Same rule for tv_title as the other holders: it must be a MyTextView. rl_write must be a
     * RelativeLayout for the cast to succeed.
     */
    public class ViewHolderNine extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private ImageView iv_close;
        private RelativeLayout rl_write;

        public ViewHolderNine(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_close = view.findViewById(R.id.iv_close);
            rl_write = view.findViewById(R.id.rl_write);
        }

        public static RelativeLayout getRlWrite(ViewHolderNine view) {
            return view.rl_write;
        }

        public static ImageView getIvClose(ViewHolderNine view) {
            return view.iv_close;
        }

        public static MyTextView getTvTitle(ViewHolderNine view) {
            return view.tv_title;
        }
    }

    /**
     * round_adv must be a RoundImageView in the layout. tv_adv_name only needs to be some
     * TextView.
     */
    public class ViewHolderTen extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private RoundImageView round_adv;
        private TextView tv_adv_name;

        public ViewHolderTen(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            round_adv = view.findViewById(R.id.round_adv);
            tv_adv_name = view.findViewById(R.id.tv_adv_name);
        }

        public static MyTextView getTitle12(ViewHolderTen view) {
            return view.tv_title;
        }

        public static TextView getTvAdvName(ViewHolderTen view) {
            return view.tv_adv_name;
        }

        public static RoundImageView getRoundAdv(ViewHolderTen view) {
            return view.round_adv;
        }
    }

    /**
     * recycler_ask is a nested list inside this row. It is only looked up here, so its adapter and
     * layout manager have to be set when the row is bound.
     */
    public class ViewHolderEleven extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private TextView tv_ask_detail;
        private RecyclerView recycler_ask;
        private TextView tv_ask_num;
        private ImageView iv_close;
        private TextView tv_author;

        public ViewHolderEleven(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_ask_detail = view.findViewById(R.id.tv_ask_detail);
            recycler_ask = view.findViewById(R.id.recycler_ask);
            tv_ask_num = view.findViewById(R.id.tv_ask_num);
            iv_close = view.findViewById(R.id.iv_close);
            tv_author = view.findViewById(R.id.tv_author);
        }


        public static MyTextView getTvTitle(ViewHolderEleven view) {
            return view.tv_title;
        }

        public static TextView getTvAskDetail(ViewHolderEleven view) {
            return view.tv_ask_detail;
        }

        public static TextView getTvAskNum(ViewHolderEleven view) {
            return view.tv_ask_num;
        }

        public static TextView getTvAuthor(ViewHolderEleven view) {
            return view.tv_author;
        }

        public static RecyclerView getRecyclerAsk(ViewHolderEleven view) {
            return view.recycler_ask;
        }

        public static ImageView getIvClose(ViewHolderEleven view) {
            return view.iv_close;
        }
    }

    /**
     * The field is named title but is bound to R.id.tv_title, and getTitle19 is the getter that
     * returns it.
     */
    public class ViewHolderTwelve extends RecyclerView.ViewHolder {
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

        public static MyTextView getTitle19(ViewHolderTwelve view) {
            return view.title;
        }

        public static TextView getTvTime(ViewHolderTwelve view) {
            return view.tv_time;
        }

        public static TextView getTvAddress(ViewHolderTwelve view) {
            return view.tv_address;
        }

        public static ImageView getIvImage(ViewHolderTwelve view) {
            return view.iv_image;
        }
    }

    /**
     * circle_head must be a CircleImageView and meida_name a MyTextView. The field names keep the
     * meida spelling of their layout ids.
     */
    public class ViewHolderFourTeen extends RecyclerView.ViewHolder {
        private CircleImageView circleHead;
        private ImageView iv_dengji;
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

        public static CircleImageView getCircleHead(ViewHolderFourTeen view) {
            return view.circleHead;
        }

        public static TextView getMeidaInfo(ViewHolderFourTeen view) {
            return view.meida_info;
        }

        public static MyTextView getMeidaName(ViewHolderFourTeen view) {
            return view.meida_name;
        }

        public static TextView getTvFollow(ViewHolderFourTeen view) {
            return view.tv_follow;
        }

        public static ImageView getIvDengji(ViewHolderFourTeen view) {
            return view.iv_dengji;
        }
    }

    /**
     * round_product must be a RoundImageView and tv_product_name a MyTextView. tv_product_price
     * only needs to be a TextView.
     */
    public class ViewHolderFifTeen extends RecyclerView.ViewHolder {
        private RoundImageView round_product;
        private MyTextView tv_product_name;
        private TextView tv_product_price;

        public ViewHolderFifTeen(@NonNull View view) {
            super(view);
            round_product = view.findViewById(R.id.round_product);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_price = view.findViewById(R.id.tv_product_price);


        }

        public static RoundImageView getRoundProduct(ViewHolderFifTeen view) {
            return view.round_product;
        }

        public static MyTextView getProductName(ViewHolderFifTeen view) {
            return view.tv_product_name;
        }

        public static TextView getProductPrice(ViewHolderFifTeen view) {
            return view.tv_product_price;
        }


    }

    /**
     * Unlike most holders here, tv_title is a plain TextView, so any TextView subclass under that
     * id is accepted. round_ask must still be a RoundImageView.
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
            round_ask = view.findViewById(R.id.round_ask);
            tv_title = view.findViewById(R.id.tv_title);
            tv_details = view.findViewById(R.id.tv_details);
            tv_author = view.findViewById(R.id.tv_author);
            tv_ask_num = view.findViewById(R.id.tv_ask_num);
            iv_close = view.findViewById(R.id.iv_close);
        }

        public static TextView getTvTitle(ViewHolderSixTeen view) {
            return view.tv_title;
        }

        public static RoundImageView getRoundAsk(ViewHolderSixTeen view) {
            return view.round_ask;
        }

        public static TextView getTvDetails(ViewHolderSixTeen view) {
            return view.tv_details;
        }

        public static TextView getTvAskNum(ViewHolderSixTeen view) {
            return view.tv_ask_num;
        }

        public static TextView getTvAuthor(ViewHolderSixTeen view) {
            return view.tv_author;
        }

        public static ImageView getIvClose(ViewHolderSixTeen view) {
            return view.iv_close;
        }
    }

    /**
     * As in ViewHolderTwelve, the field title is bound to R.id.tv_title and is returned by
     * getTitle17.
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

        public static MyTextView getTitle17(ViewHolderSevenTeen view) {
            return view.title;
        }

        public static ImageView getIvClose(ViewHolderSevenTeen view) {
            return view.iv_close;
        }

        public static TextView getTvMedia(ViewHolderSevenTeen view) {
            return view.tv_media;
        }

        public static TextView getTvTime(ViewHolderSevenTeen view) {
            return view.tv_time;
        }
    }

    /**
     * round_iv is typed as a plain ImageView even though its id suggests a rounded view, so any
     * ImageView subclass works. tv_title is likewise a plain TextView here.
     */
    public class ViewHolderEightTeen extends RecyclerView.ViewHolder {
        private TextView tv_title;
        /**
         * The getters return whatever was found under these ids, and null when the layout lacks
         * one, so callers that toggle iv_play or rl_image must allow for that.
         */
        private ImageView round_iv;
        private RelativeLayout rl_image;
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

        public static TextView getTvTitle(ViewHolderEightTeen view) {
            return view.tv_title;
        }

        public static TextView getTvDetails(ViewHolderEightTeen view) {
            return view.tv_details;
        }

        public static RelativeLayout getRlImage(ViewHolderEightTeen view) {
            return view.rl_image;
        }

        public static ImageView getRoundIv(ViewHolderEightTeen view) {
            return view.round_iv;
        }

        public static ImageView getIvPlay(ViewHolderEightTeen view) {
            return view.iv_play;
        }
    }
}
