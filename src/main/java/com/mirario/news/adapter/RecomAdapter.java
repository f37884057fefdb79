/*
 * Shows category titles in a RecyclerView and highlights one of them, the row at proPosition, with
 * the selected background and white text, while every other row gets the unselected background and
 * theme-colored text. Callers swap the list and the highlighted index through setOpenList,
 * setHideList or setRefreshList, and each of these rebinds every row. Taps reach an
 * OnItemClickLister set with setOnItemClick. The two-argument constructor must be used, because
 * only it sets the activity and the inflater that binding and view creation read.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirario.news.R;
import com.mirario.news.entity.CategorysBean;

import java.util.List;

public class RecomAdapter extends RecyclerView.Adapter<RecomAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;

    private List<CategorysBean> mList;

    private OnItemClickLister mLister;

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted until a
     * setter changes it, and a value outside the list highlights nothing.
     */
    private int proPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both branches set the background and the text color because holders are recycled.
        // Without this, a holder last used for the selected row would keep its white text.
        if(position == proPosition){
            holder.getNameView().setBackgroundResource(R.drawable.recom_selected);
            holder.getNameView().setTextColor(activity.getResources().getColor(R.color.app_white));
        }else {
            holder.getNameView().setBackgroundResource(R.drawable.recom_unselected);
            holder.getNameView().setTextColor(activity.getResources().getColor(R.color.theme_color));
        }
        holder.getNameView().setText(mList.get(position).getTitle());
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.layout_recom_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_channel_name);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLister != null) {
                        // getAdapterPosition is passed unchanged. It is -1
                        // (RecyclerView.NO_POSITION) when the tapped holder has no current
                        // position, so the listener must check for it.
                        mLister.itemClick(getAdapterPosition());
                    }
                }
            });
        }

        public TextView getNameView() {
            return tvName;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows move and do not identify a
        // category.
        return position;
    }

    public RecomAdapter() {
    }

    private Activity activity;

    public RecomAdapter(List<CategorysBean> mList, Activity activity) {
        this.mList = mList;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }



    public void setOnItemClick(OnItemClickLister lister) {
        this.mLister = lister;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickLister {
        /**
         * item点击回调
         * @param position
         */
        void itemClick(int position);
    }



    public void setOpenList(List<CategorysBean> list,int proPosition) {
        this.proPosition = proPosition;
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setHideList(List<CategorysBean> list,int proPosition) {

        this.proPosition = proPosition;
        this.mList = list;
        notifyDataSetChanged();
    }
    public void setRefreshList(int proPosition) {
        this.proPosition = proPosition;
        notifyDataSetChanged();

    }
}
