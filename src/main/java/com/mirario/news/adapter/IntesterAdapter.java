package com.mirario.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mirario.news.R;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.event.InterestEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid of interest fields. A tap flips the field's boxselected flag and posts an InterestEvent,
 * so the screen can recount the selection. The list is the caller's, shown as it is.
 */
public class IntesterAdapter extends BaseAdapter {
    private Context context;
    private List<InterestBean> mList;
    private LayoutInflater inflater;

    public IntesterAdapter(Context context, List<InterestBean> mList) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    public List<InterestBean> getAdapterList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public InterestBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox checkBox;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_interest_item, parent, false);
            checkBox = convertView.findViewById(R.id.cb_interest);
            convertView.setTag(checkBox);
        } else {
            checkBox = (CheckBox) convertView.getTag();
        }
        final InterestBean bean = mList.get(position);
        checkBox.setText(bean.getTitle());
        checkBox.setChecked(bean.isBoxselected());
        // The box itself takes the tap, so the listener is set on it on every bind for the row
        // it now shows.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setBoxselected(!bean.isBoxselected());
                notifyDataSetChanged();
                EventBus.getDefault().post(new InterestEvent());
            }
        });
        return convertView;
    }
}
