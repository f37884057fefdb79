package com.mirario.news.adapter;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mirario.news.R;
import com.mirario.news.widget.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/*
 * Nested view holders that bind the views of the item layouts.
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * The holders are inner, not static, classes, so each one keeps a reference to its enclosing
     * RecommendAdapter and can only be created through an adapter instance.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        private MyTextView title;
        private TextView tv_media;
        private TextView tv_time;
        private ImageView iv_image, iv_close;

        /**
         * Every lookup runs once, when the holder is created, so binding reuses these references.
         * findViewById returns null for an id absent from the inflated layout, and nothing here
         * checks for that.
         */
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_media = itemView.findViewById(R.id.tv_media);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_close = itemView.findViewById(R.id.iv_close);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView author_name;
        private CircleImageView author_head;
        private ImageView iv_dianzan;
        private ImageView iv_video;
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
            // The field iv_video is bound to R.id.iv_cover, so the layout used with this holder
            // must declare iv_cover; renaming that id leaves iv_video null.
            iv_video = itemView.findViewById(R.id.iv_cover);
            rl_video = itemView.findViewById(R.id.rl_video);
            author_head = itemView.findViewById(R.id.author_head);
            // tv_focus reads R.id.tv_attention here, while ViewHolderThree, ViewHolderThirteen and
            // ViewHolderSix read R.id.tv_focus, so a layout with one of these ids does not fit the
            // other holders.
            tv_focus = itemView.findViewById(R.id.tv_attention);

        }

    }

    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_comment;
        private MyTextView tv_content;
        private ImageView iv_cover, iv_close, iv_message, iv_dianzan;
        private RelativeLayout rl_video;
        private LinearLayout ll_share, ll_comment, ll_dianzan;
        private TextView tv_focus,tv_dianzan;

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
    }

    /**
     * Same lookups as ViewHolderThree plus rl_status; keep the two in step when a shared id
     * changes.
     */
    public class ViewHolderThirteen extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_comment;
        private MyTextView tv_content;
        private ImageView iv_cover, iv_close, iv_message, iv_dianzan;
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
            // rl_status is the only lookup ViewHolderThirteen adds to those of ViewHolderThree; a
            // layout without that id leaves rl_status null.
            rl_status =itemView.findViewById(R.id.rl_status);

            iv_message = itemView.findViewById(R.id.iv_message);
        }
    }

    /**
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
    }

    public class ViewHolderFive extends RecyclerView.ViewHolder {
        private MyTextView tv_details;
        private TextView tv_location, tv_category;

        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * Looks up iv_photo where ViewHolderThree looks up iv_cover, and does not look up rl_video, so
     * its layout need not declare either of those ids.
     */
    public class ViewHolderSix extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name, tv_comment, tv_focus, tv_dianzan;
        private MyTextView tv_content;
        private ImageView iv_photo, iv_close, iv_message, iv_dianzan;
        private LinearLayout ll_share, ll_comment, ll_dianzan;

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
    }

}
