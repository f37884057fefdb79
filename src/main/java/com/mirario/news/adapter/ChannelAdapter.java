/*
 * Backs a grid of channel tags that can be edited, reordered and deleted, holding its own copy of
 * the category list. getView builds TagView cells, shows a delete icon only in edit mode and only
 * on movable cells, and colours the tag whose title matches proName. Moves and deletes change the
 * internal list directly. A delete first reports the item to the DeleteListener and then removes
 * it. The GridView is captured on the first getView call, and onDelete relies on it to map a
 * tapped view back to a list index.
 */
package com.mirario.news.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;
import com.mirario.news.R;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.event.DeleteListener;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.widget.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple Adapter
 * Support add ,delete ,move
 */
public class ChannelAdapter extends BaseAdapter implements OnItemMovedListener, TagView.OnTagDeleteListener {
    private Context context;
    /**
     * The constructor and setData copy items into this list, so changes to the caller's list are
     * not seen here.
     */
    private List<CategorysBean> mDatas = new ArrayList<CategorysBean>();
    private boolean inEditMode = false;
    private DeleteListener listener;
    private GridView mGridView;
    private String proName;


    public ChannelAdapter(Context context, List<CategorysBean> mDatas, String proName) {
        this.context = context;
        this.proName = proName;
        this.mDatas.addAll(mDatas);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CategorysBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<CategorysBean> getData() {
        // mDatas is set when the object is created, so this returns the adapter's own list, not a
        // copy.
        return mDatas == null ? null : mDatas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mGridView == null) {
            // Kept so onDelete can find a cell's place among the grid's children.
            mGridView = (GridView) parent;
        }
        View view = null;
        TagView item;
        if (convertView == null) {
            item = new TagView(context);
            item.setTextSize(15);
            item.setMaxLines(1);
            item.setHeight(SystemUtil.dp2px(context, 30));
            item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.s_grid_item));
            item.setGravity(Gravity.CENTER);
            view = item;
        } else {
            item = (TagView) convertView;
            view = convertView;
        }
        /* Fixed items never show the delete icon */
        if (!isFixed(position)) {
            item.showDeleteIcon(inEditMode);
        } else {
            item.showDeleteIcon(false);
        }

        // The tag whose title equals proName is drawn in the theme colour; all others use the
        // title colour.
        if (mDatas.get(position).getTitle().equals(proName)) {
            item.setTextColor((context.getResources().getColor(R.color.theme_color)));
        } else {
            item.setTextColor((context.getResources().getColor(R.color.title_color)));
        }

        item.setText(getItem(position).getTitle());
        item.setOnTagDeleteListener(this);
        return view;
    }

    @Override
    public void onItemMoved(int startPostion, int endPosition) {
        // Removes the item, then reinserts it at the end index; moving index 1 to 3 in [A,B,C,D]
        // gives [A,C,D,B].
        CategorysBean deleteItem = mDatas.remove(startPostion);
        mDatas.add(endPosition, deleteItem);
    }

    @Override
    public void onDelete(View view) {
        // indexOfChild counts only the cells on screen.
        int position = mGridView.indexOfChild(view);
        if (position < 0) {// view not found: nothing is deleted
            return;
        }
        // Adding the first visible position turns the on-screen index into a list index; child 2
        // with first visible 4 gives 6.
        position = position + mGridView.getFirstVisiblePosition();
        // The listener must be set before any delete, and it gets the item before it is removed
        // from the list.
        listener.deleteItem(mDatas.get(position));
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void setData(List<CategorysBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleteListener(DeleteListener l) {
        this.listener = l;
    }

    @Override
    public boolean isFixed(int position) {
        // 排除不可移动区域
        return position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6 || position == 7 || position == 8;
    }

    public void setInEditMode(boolean inEditMode) {
        // Redraws the grid so every movable cell shows or hides its delete icon.
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }
}
