package com.mirario.news.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Single-layout adapter over SmartViewHolder. It keeps its own copy of the rows: refresh replaces
 * them, loadmore appends, and notifyListDataSetChanged copies the constructor's collection again.
 * Subclasses bind a row by overriding one of the five hooks below; every hook is called on each
 * bind and does nothing unless overridden.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final int mLayoutId;
    private final Collection<T> mCollection;
    private final List<T> mList = new ArrayList<>();
    private AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId) {
        this.mCollection = collection;
        this.mLayoutId = layoutId;
        if (collection != null) {
            mList.addAll(collection);
        }
    }

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        // The holder keeps the listener it is given, so it gets a forwarder that reads the current
        // one: a listener set after the rows exist still receives their clicks.
        return new SmartViewHolder(view, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
            }
        }, null);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        T model = mList.get(position);
        onBindViewHolder(holder, model, position);
        convert(holder, model, position);
        bindItem(holder, model, position);
        onBindItem(holder, model, position);
        convertItem(holder, model, position);
    }

    public void onBindViewHolder(SmartViewHolder holder, T model, int position) {
    }

    public void convert(SmartViewHolder holder, T model, int position) {
    }

    public void bindItem(SmartViewHolder holder, T model, int position) {
    }

    public void onBindItem(SmartViewHolder holder, T model, int position) {
    }

    public void convertItem(SmartViewHolder holder, T model, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces all rows. The argument is copied, so it may be the list given to the constructor.
     */
    public void refresh(Collection<T> collection) {
        mList.clear();
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one page of rows after the current ones.
     */
    public void loadmore(Collection<T> collection) {
        if (collection != null && !collection.isEmpty()) {
            int start = mList.size();
            mList.addAll(collection);
            notifyItemRangeInserted(start, collection.size());
        }
    }

    /**
     * Shows the constructor's collection as it is now, after the caller changed it.
     */
    public void notifyListDataSetChanged() {
        refresh(mCollection);
    }
}
