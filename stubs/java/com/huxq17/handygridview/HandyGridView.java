/*
 * Stand-in for HandyGridView (com.huxq17.handygridview, huxq17), which no registry serves. Written from
 * the app's callers: a GridView whose items can be dragged to new places in TOUCH mode. Pressing an item
 * that is not fixed and moving the finger picks it up (OnItemCapturedListener.onItemCaptured); each time
 * it is dragged over another item that is not fixed, the adapter (when it is an OnItemMovedListener) is
 * told onItemMoved(from, to) and the grid redraws its items; letting go calls onItemReleased. A tap
 * without moving is an ordinary item click. In NONE mode it is a plain GridView.
 */
package com.huxq17.handygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

public class HandyGridView extends GridView {

    public enum MODE {
        TOUCH, NONE
    }

    private MODE mMode = MODE.NONE;
    /**
     * Kept for setAutoOptimize: this grid never changes its mode by itself, which is what turning the
     * optimisation off asks for.
     */
    private boolean mAutoOptimize = true;
    private OnItemMovedListener mMovedListener;
    private OnItemCapturedListener mCapturedListener;

    private final int mTouchSlop;
    private int mPressedPosition = INVALID_POSITION;
    private int mCapturedPosition = INVALID_POSITION;
    private View mCapturedView;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    /** Where in the captured item the finger holds it. */
    private float mGrabX;
    private float mGrabY;

    public HandyGridView(Context context) {
        this(context, null);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mMovedListener = adapter instanceof OnItemMovedListener ? (OnItemMovedListener) adapter : null;
    }

    public void setMode(MODE mode) {
        if (mode != MODE.TOUCH && mDragging) {
            release();
        }
        mMode = mode;
    }

    public MODE getMode() {
        return mMode;
    }

    /** True while items can be dragged. */
    public boolean isTouchMode() {
        return mMode == MODE.TOUCH;
    }

    public void setAutoOptimize(boolean autoOptimize) {
        mAutoOptimize = autoOptimize;
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        mCapturedListener = listener;
    }

    private boolean isFixed(int position) {
        return mMovedListener != null && mMovedListener.isFixed(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mMode != MODE.TOUCH) {
            return super.dispatchTouchEvent(ev);
        }
        mLastX = ev.getX();
        mLastY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                mPressedPosition = position != INVALID_POSITION && !isFixed(position) ? position : INVALID_POSITION;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mPressedPosition != INVALID_POSITION
                        && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    capture(ev);
                }
                if (mDragging) {
                    drag();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressedPosition = INVALID_POSITION;
                if (mDragging) {
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void capture(MotionEvent ev) {
        View view = getChildAt(mPressedPosition - getFirstVisiblePosition());
        if (view == null) {
            mPressedPosition = INVALID_POSITION;
            return;
        }
        // The press becomes a drag: the grid must not also see a click or a scroll.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mDragging = true;
        mCapturedPosition = mPressedPosition;
        mCapturedView = view;
        mGrabX = mDownX - view.getLeft();
        mGrabY = mDownY - view.getTop();
        if (mCapturedListener != null) {
            mCapturedListener.onItemCaptured(view, mCapturedPosition);
        }
    }

    private void drag() {
        int target = positionUnder((int) mLastX, (int) mLastY);
        if (target != INVALID_POSITION && target != mCapturedPosition && !isFixed(target)) {
            if (mMovedListener != null) {
                mMovedListener.onItemMoved(mCapturedPosition, target);
            }
            mCapturedPosition = target;
            invalidateViews();
        }
        followFinger();
    }

    /** The item whose place holds the point: where it is laid out, not drawn (the dragged one follows the finger). */
    private int positionUnder(int x, int y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (c.getVisibility() == VISIBLE && x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return INVALID_POSITION;
    }

    private void release() {
        mDragging = false;
        View view = getChildAt(mCapturedPosition - getFirstVisiblePosition());
        if (view == null) {
            view = mCapturedView;
        }
        if (mCapturedView != null) {
            mCapturedView.setTranslationX(0);
            mCapturedView.setTranslationY(0);
        }
        if (view != null) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            if (mCapturedListener != null) {
                mCapturedListener.onItemReleased(view, mCapturedPosition);
            }
        }
        mCapturedView = null;
        mCapturedPosition = INVALID_POSITION;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (mDragging) {
            followFinger();
        }
    }

    /**
     * Keeps the dragged item under the finger. After the grid has re-bound its item views, the item may
     * be shown by another view: that view takes over how the captured one looked (scale, alpha).
     */
    private void followFinger() {
        View now = getChildAt(mCapturedPosition - getFirstVisiblePosition());
        if (now == null) {
            return;
        }
        View old = mCapturedView;
        if (old != null && now != old) {
            float scaleX = now.getScaleX();
            float scaleY = now.getScaleY();
            float alpha = now.getAlpha();
            now.setScaleX(old.getScaleX());
            now.setScaleY(old.getScaleY());
            now.setAlpha(old.getAlpha());
            old.setScaleX(scaleX);
            old.setScaleY(scaleY);
            old.setAlpha(alpha);
            old.setTranslationX(0);
            old.setTranslationY(0);
        }
        mCapturedView = now;
        now.setTranslationX(mLastX - mGrabX - now.getLeft());
        now.setTranslationY(mLastY - mGrabY - now.getTop());
    }
}
