/*
 * Binds a list of CarDetailsBean entries into RecyclerView rows, each showing a brand logo, a
 * vertical nested list of articles and a two-column grid of videos. On every bind,
 * onBindViewHolder builds fresh BaseRecyclerAdapter instances over that entry's inform and video
 * lists. It also sets click listeners that open the article, video or car detail screen through
 * Router, passing an id extra. The nested adapters and listeners all read through the shared mList
 * and context fields. Binding relies on the two-argument constructor, because only it sets the
 * inflater and context.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.entity.CarDetailsBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.CarDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.List;

public class CarDetailAdapter extends RecyclerView.Adapter<CarDetailAdapter.ViewHolder> {

    /**
     * Entries backing the rows; when null, getItemCount reports zero rows, so no view holders are
     * created.
     */
    private List<CarDetailsBean> mList;
    private Activity context;
    private LayoutInflater layoutInflater;
    /**
     * Leaves context, list and inflater unset; with no list, getItemCount returns 0 and no row is
     * ever created or bound.
     */
    public CarDetailAdapter() {

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
    /**
     * Builds the inflater from the activity once, so every onCreateViewHolder call reuses it.
     */
    public CarDetailAdapter(Activity context, List<CarDetailsBean> mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the XML root's layout params are honored.
        View view = layoutInflater.inflate(R.layout.layout_car_details_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // asBitmap makes Glide decode the ad image url as a single bitmap before placing it in the
        // logo view.
        Glide.with(context)
                .asBitmap()
                .load(mList.get(position).getAdimgurl())
                .into(holder.iv_car_logo);

        //资讯的列表
        holder.recycler_inform.setLayoutManager(new LinearLayoutManager(context));
        holder.recycler_inform.setItemAnimator(new DefaultItemAnimator());

        // A new nested adapter is built on every bind, so the inner list reflects the entry at
        // position; the binder reads fields via mList.get(position).getInform().get(position1), so
        // position1 indexes the same list handed to the constructor.
        final BaseRecyclerAdapter<RecommendListBean> adapter = new BaseRecyclerAdapter<RecommendListBean>(mList.get(position).getInform(), R.layout.layout_essoy_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") RecommendListBean model, int position1) {

                holder.setVisible(R.id.tv_media, true);

                holder.setInvisible(R.id.fl_close, false);

                holder.text(R.id.tv_media, mList.get(position).getInform().get(position1).getMedia_name());
                holder.text(R.id.tv_time, mList.get(position).getInform().get(position1).getPublish());
                holder.text(R.id.tv_title, mList.get(position).getInform().get(position1).getTitle());

                // Articles whose image url is null or empty hide the image view, so the item shows
                // text only; the else branch makes it visible again for recycled items.
                if (TextUtils.isEmpty(mList.get(position).getInform().get(position1).getImageurl())) {
                    holder.setVisible(R.id.iv_image, false);
                } else {
                    holder.setVisible(R.id.iv_image, true);
                    holder.setImageUrl(R.id.iv_image, context, mList.get(position).getInform().get(position1).getImageurl());
                }
            }

        };
        holder.recycler_inform.setAdapter(adapter);
        // position1 is the tapped index in this entry's inform list; that article's id goes to
        // AssoyDetailActivity under the key "ASSOYID".
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Router.newIntent(context)
                        .putString("ASSOYID", mList.get(position).getInform().get(position1).getId())
                        .to(AssoyDetailActivity.class)
                        .launch();
            }
        });

        //视频
        holder.recycler_video.setLayoutManager(new GridLayoutManager(context, 2));
        holder.recycler_video.setItemAnimator(new DefaultItemAnimator());

        // The grid lays videos out two per row; for example, five videos fill three rows, with the
        // fifth alone in the last row.
        final BaseRecyclerAdapter<RecommendListBean> videoAdapter = new BaseRecyclerAdapter<RecommendListBean>(mList.get(position).getVideo(), R.layout.layout_video_recom) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") RecommendListBean model, int position1) {

                holder.text(R.id.tv_title, mList.get(position).getVideo().get(position1).getTitle());
                holder.setImageUrl(R.id.iv_recom, context, mList.get(position).getVideo().get(position1).getImageurl());

            }
        };

        holder.recycler_video.setAdapter(videoAdapter);
        // The tapped video's id is passed to VideoPlayActivity under "ID".
        videoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Router.newIntent(context)
                        .putString("ID", mList.get(position).getVideo().get(position1).getId())
                        .to(VideoPlayActivity.class)
                        .launch();
            }
        });

        // Tapping the brand label opens CarDetailActivity with this entry's adgo_cartag under
        // "CARID".
        holder.tv_pinpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context)
                        .putString("CARID", mList.get(position).getAdgo_cartag())
                        .to(CarDetailActivity.class)
                        .launch();
            }
        });
    }

    /**
     * Uses the adapter position as the id, so ids shift whenever entries are inserted or removed
     * ahead of a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private void showCloseDialog(View v, int position, String id) {

    }



    /**
     * Looks up the row's logo, brand label and the two nested lists once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_pinpai;
        public ImageView iv_car_logo;
        public RecyclerView recycler_video, recycler_inform;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_car_logo = itemView.findViewById(R.id.iv_car_logo);
            tv_pinpai = itemView.findViewById(R.id.tv_pinpai);
            recycler_video = itemView.findViewById(R.id.recycler_video);
            recycler_inform = itemView.findViewById(R.id.recycler_inform);
            // Decorations are added here rather than on bind, so each nested list gets exactly one
            // 12-unit spacer however often the row is rebound.
            recycler_inform.addItemDecoration(new SpaceItemDecoration(12));
            recycler_video.addItemDecoration(new SpaceItemDecoration(12));
        }
    }
}
