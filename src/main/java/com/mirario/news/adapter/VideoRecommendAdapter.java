/*
 * getItemViewType picks the row type from ltype, and onCreateViewHolder inflates the matching
 * layout and holder class. onBindViewHolder then branches on that holder class. Ad rows show the
 * ad title, name and image. A tap copies the RelateBean's ad fields into a new AdvBean and hands
 * it to MyUtils.goToAdv with the activity. Video rows show the title, media name, play count and
 * cover, and a tap reports the row's current adapter position. The holders look up their views
 * once, so binding only sets content.
 */
package com.mirario.news.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.news.R;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.RelateBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.util.MyUtils;

import java.util.List;

/**
 * Related videos under the player. A tap on a video row goes to the AdapterItemClickListener with
 * its position; rows with ltype 20 are ads and open the ad instead. The list is the caller's.
 */
public class VideoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADV = 0;
    private static final int TYPE_VIDEO = 1;
    private Activity context;
    private List<RelateBean> mList;
    private AdapterItemClickListener listener;
    private LayoutInflater layoutInflater;

    public VideoRecommendAdapter(Activity context, List<RelateBean> mList, AdapterItemClickListener listener) {
        this.context = context;
        this.mList = mList;
        this.listener = listener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only ltype 20 gets the ad layout; every other value, including unknown ones, gets the
        // video layout.
        return mList.get(position).getLtype() == 20 ? TYPE_ADV : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The holder class decides the branch taken in onBindViewHolder, so each view type must
        // keep its own holder class.
        if (viewType == TYPE_ADV) {
            return new AdvHolder(layoutInflater.inflate(R.layout.layout_adv_item, viewGroup, false));
        }
        return new VideoHolder(layoutInflater.inflate(R.layout.layout_video_recommend_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final RelateBean bean = mList.get(position);
        // Checking the holder class keeps the cast below matched to the layout that was inflated.
        if (viewHolder instanceof AdvHolder) {
            AdvHolder holder = (AdvHolder) viewHolder;
            holder.tv_title.setText(bean.getAdgo_title());
            holder.tv_adv_name.setText(bean.getAdgo_name());
            // asBitmap shows a still image, and the app icon shows until the load finishes.
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(bean.getAdimgurl()).into(holder.round_adv);
            // Setting the listener on every bind replaces the one left by a recycled holder's
            // earlier row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AdvBean keeps the ids and the inform type as text.
                    AdvBean advBean = new AdvBean();
                    // String concatenation turns the value into text; for example, an id of 42
                    // becomes "42".
                    advBean.setAdgo_informid("" + bean.getAdgo_informid());
                    advBean.setAdgo_informtype("" + bean.getAdgo_informtype());
                    advBean.setAdgo_name(bean.getAdgo_name());
                    advBean.setAdgo_replyid("" + bean.getAdgo_replyid());
                    advBean.setAdgo_title(bean.getAdgo_title());
                    advBean.setAdgo_type(bean.getAdgo_type());
                    advBean.setAdgo_url(bean.getAdgo_url());
                    advBean.setAdtype(bean.getAdtype());
                    MyUtils.goToAdv(advBean, context);
                }
            });
        } else {
            VideoHolder holder = (VideoHolder) viewHolder;
            holder.tv_title.setText(bean.getVideo_title());
            holder.tv_media_name.setText(bean.getMedia_name());
            // The count is followed by the play suffix; for example, 1200 shows as "1200次播放".
            holder.tv_play_num.setText(bean.getView_count() + "次播放");
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(bean.getImageurl()).into(holder.iv_cover);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, because rows may have moved since binding. NO_POSITION
                    // means the row was removed or a layout is pending, and the tap is then
                    // ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        listener.itemClick(adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so neither getItemViewType nor binding is reached.
        return mList != null ? mList.size() : 0;
    }

    private static class AdvHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView round_adv;
        private TextView tv_adv_name;

        AdvHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title;
        private TextView tv_media_name;
        private TextView tv_play_num;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_media_name = itemView.findViewById(R.id.tv_media_name);
            tv_play_num = itemView.findViewById(R.id.tv_play_num);
        }
    }
}
