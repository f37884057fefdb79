/*
 * Fills reusable grid cells from VideoSelectedBean rows. getView inflates a cell only when no
 * recycled one is given, keeps its three views in a ViewHolder on the cell's tag, then binds the
 * bean at that position. The adapter keeps the caller's list itself, not a copy, so flags changed
 * on those beans show once the grid redraws.
 */
package com.mirario.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.news.R;
import com.mirario.news.entity.VideoSelectedBean;

import java.util.List;
import java.util.Locale;

/**
 * Grid of the device's videos: a frame of each file, its length as m:ss and a mark on the
 * selected one. Taps go to the OnItemClickListener with the row; the caller keeps the selection.
 */
public class VideoSelectedAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null: getCount then returns 0, so the grid asks for no rows.
     */
    private List<VideoSelectedBean> mList;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VideoSelectedAdapter(Context context, List<VideoSelectedBean> mList) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public VideoSelectedBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_video_selected_item, parent, false);
            holder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled cell skips the three findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoSelectedBean bean = mList.get(position);
        // Glide takes a frame from a local video file.
        Glide.with(context).asBitmap().load(bean.path).into(holder.iv_cover);
        // duration is in milliseconds and integer division drops the fraction: 125500 ms gives 125
        // s and the text 2:05, while 3725000 ms gives 62:05 because minutes are not capped at 59.
        long seconds = bean.duration / 1000;
        holder.tv_duration.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
        // Set on every bind, both ways, since a recycled cell may still show the mark of the row
        // it held before.
        holder.iv_selected.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind captures this position and replaces the one a recycled
        // cell got for its former row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_cover;
        TextView tv_duration;
        ImageView iv_selected;

        ViewHolder(View itemView) {
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
