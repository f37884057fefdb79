/*
 * Shows a contact list in a RecyclerView in which each CustomerBean is either a section title
 * (type "1") or a contact entry. Both kinds of row display the bean's contactNum text. Tapping a
 * contact row copies that text to the system clipboard and shows a short toast. getItemViewType
 * decides both the layout inflated in onCreateViewHolder and the holder cast in onBindViewHolder,
 * so the three must stay in step.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirario.news.R;
import com.mirario.news.entity.CustomerBean;
import com.mirario.news.util.ToastUtil;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter {
    /**
     * Public view types: TYPE_ONE is a title row and TYPE_TWO a contact row.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    private List<CustomerBean> mList;
    private LayoutInflater layoutInflater;
    private Activity context;

    /**
     * Leaves the list, inflater and activity null, so getItemCount reports zero until data is
     * supplied another way.
     */
    public CustomerServiceAdapter() {
    }

    public CustomerServiceAdapter(Activity context, List<CustomerBean> mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case TYPE_ONE:
                return new ViewHolderOne(layoutInflater.inflate(R.layout.layout_contact_title, viewGroup, false));
            case TYPE_TWO:
                return new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_contact_item, viewGroup, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a type equal to "1" makes a title. A null or any other type gives a contact row,
        // and putting the literal first keeps a null type from throwing.
        if ("1".equals(mList.get(position).getType())) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        switch (getItemViewType(position)) {
            // Title rows reuse the contactNum field as their heading text.
            case TYPE_ONE:
                ((ViewHolderOne) viewHolder).tv_title.setText(mList.get(position).getContactNum());
                break;
            case TYPE_TWO:
                ViewHolderTwo holder = (ViewHolderTwo) viewHolder;
                holder.tv_contact.setText(mList.get(position).getContactNum());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the contactNum of the row bound at this position, using the
                        // text-only setText of android.content.ClipboardManager.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mList.get(position).getContactNum());
                        ToastUtil.shortShow("已复制");
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    public class ViewHolderOne extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        public TextView tv_contact;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_contact = itemView.findViewById(R.id.tv_contact);
        }
    }
}
