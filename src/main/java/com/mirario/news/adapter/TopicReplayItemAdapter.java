/*
 * Lists TopicReplayBean entries in two row layouts chosen by each bean's type. Type "0" gets the
 * item_sample row, whose name view shows a fixed label, and any other type gets
 * layout_topic_replay_item. getItemViewType makes the choice, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only the label row, so the other row keeps its
 * inflated content. The constructor sets the inflater that view creation depends on.
 */
package com.mirario.news.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirario.news.R;
import com.mirario.news.entity.TopicReplayBean;
import com.mirario.news.event.TopicReplayListener;

import java.util.List;

public class TopicReplayItemAdapter extends RecyclerView.Adapter{

    private List<TopicReplayBean> mList;
    private LayoutInflater mLayoutInflater;
    private Activity context;
    private TopicReplayListener listener;

    /**
     * View type codes. TYPE_TWO (1) is the one used for beans of type "0".
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    public class ViewHolderOne extends RecyclerView.ViewHolder {
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);

        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private TextView textView;
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.name);

        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        TopicReplayBean bean = mList.get(position);
        // Calling equals on the constant keeps a null type from throwing, and such a bean falls
        // into TYPE_ONE.
        if ("0".equals(bean.getType())) {
            return TYPE_TWO;
        } else {
            return TYPE_ONE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the bean, so it matches the holder created for the
        // same position.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ONE:
                break;
            case TYPE_TWO:
                ViewHolderTwo two = (ViewHolderTwo) holder;
                two.textView.setText("一展开更多");
                two.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_topic_replay_item, parent, false));
            case TYPE_TWO:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.item_sample, parent, false));
            default:
                // Not reached, because getItemViewType only returns TYPE_ONE or TYPE_TWO.
                return null;
        }
    }

    public TopicReplayItemAdapter(Activity context, List<TopicReplayBean> list, TopicReplayListener listener) {
        this.context = context;
        this.mList = list;
        this.listener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }




}
