/*
 * Feeds advertisement images into a RecyclerView as a looping strip. Each bound item shows the
 * image of the AdvBean at its position modulo the list size, sized to a third of the screen width
 * less a margin. Clicking the image hands that same bean to MyUtils.goToAdv. The item count
 * becomes effectively endless once there are more than three ads.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SystemUtil;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<AdvBean> mData;

    public AutoPollAdapter(Context mContext, List<AdvBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        // With more than three ads the count is Integer.MAX_VALUE, so scrolling never reaches an
        // end; for example, with 5 ads, position 7 shows ad 7 % 5 = 2. Three or fewer ads fill the
        // row without looping.
        return mData.size() > 3 ? Integer.MAX_VALUE : mData.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.carImage.getLayoutParams();
        // Fits three images per row: the screen width minus 30dp, divided by 3.
        linearParams.width = (App.SCREEN_WIDTH - SystemUtil.dp2px(30.0F)) / 3;
        holder.carImage.setLayoutParams(linearParams);
        String adimgurl = mData.get(position % mData.size()).getAdimgurl();
        Glide.with(mContext)
                .asBitmap()
                .load(adimgurl)
                .into(holder.carImage);
        holder.carImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and mapped with the same modulo as the
                // image. The cast requires the adapter's context to be an Activity.
                MyUtils.goToAdv(mData.get(position % mData.size()), (Activity) mContext);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_car_banner, parent, false);
        return new BaseViewHolder(view);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;

        public BaseViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.iv_car);
        }
    }

}
