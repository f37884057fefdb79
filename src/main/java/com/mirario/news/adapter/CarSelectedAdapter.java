/*
 * Shows a horizontal row of car-model items in a RecyclerView and highlights one chosen position.
 * Each row's width is a fixed fraction of the screen width. A tap moves the highlight to that row
 * and then reports the row's position, id and title to the registered ItemClickListener.
 * setPosition lets the caller move the highlight from outside, for example to restore an earlier
 * choice.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirario.news.R;
import com.mirario.news.entity.CarModelBean;
import com.mirario.news.util.MyUtils;

import java.util.List;

public class CarSelectedAdapter extends RecyclerView.Adapter<CarSelectedAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private List<CarModelBean> mList;
    /**
     * Index of the highlighted row; -1 matches no row, so nothing is highlighted.
     */
    private int selectedPosition = -1;
    private Activity context;
    private ItemClickListener itemClickListener;


    public CarSelectedAdapter(List<CarModelBean> mList, Activity context, int selectedPosition) {
        this.mList = mList;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty row instead of failing.
        return mList != null ? mList.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Redraws every row, because the old highlighted row is not tracked separately here.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The item width is the value from MyUtils.getDeviceWidth divided by 6.2 and truncated, so
        // 1080 gives 174 and about six items fit across.
        params.width = (int) (MyUtils.getDeviceWidth(context) / 6.2);
        viewHolder.itemView.setLayoutParams(params);
        viewHolder.rl_root.setSelected(selectedPosition == position);
        viewHolder.tv_price.setText(mList.get(position).getTitle());
        // The selected state and the text colour must both be set on every bind, because recycled
        // holders keep the look of the row they last showed.
        if (selectedPosition == position) {
            viewHolder.rl_root.setSelected(true);
            viewHolder.tv_price.setTextColor((context.getResources().getColor(R.color.theme_color)));
        } else {
            viewHolder.rl_root.setSelected(false);
            viewHolder.tv_price.setTextColor((context.getResources().getColor(R.color.title_color)));
        }
        viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the old row first so it loses its highlight, then stores and refreshes
                // the new one.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                if (itemClickListener != null) {
                    // Uses the position captured when this row was bound.
                    itemClickListener.onItemClick(position, mList.get(position).getId(), mList.get(position).getTitle());
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = layoutInflater.inflate(R.layout.layout_car_price_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public RelativeLayout rl_root;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Receives the tapped position together with that item's id and title.
     */
    public interface ItemClickListener {
        void onItemClick(int pos, String id, String title);
    }
}
