/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout, the "Loadmore"
 * spelling), which no registry serves. Written from the app's callers: the layout wraps the content
 * declared inside it in XML, with a header above and a footer below it.
 * - Pulling the content down past the header's height and letting go starts a refresh; autoRefresh()
 *   does the same from code. Either way the layout enters "refreshing" and calls onRefresh.
 * - Pulling up at the bottom past the footer's height, scrolling a RecyclerView to its end, or
 *   autoLoadmore() starts a load-more (only while load-more is on and the "no more data" flag is off),
 *   which calls onLoadmore.
 * - finishRefresh()/finishLoadmore() end them. finishLoadmoreWithNoMoreData() also sets the "no more
 *   data" flag that isLoadmoreFinished() returns; resetNoMoreData() clears it again.
 * - While the header moves, an OnMultiPurposeListener hears onHeaderPulling (finger down) and
 *   onHeaderReleasing (moving back by itself).
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayDeque;

/**
 * Moves the content, header and footer together by one shared translation offset, driven either by
 * a finger drag or by a rebound animator. A drag starts only after a mostly vertical pull passes
 * the touch slop at the content's top or bottom. One state field governs both paths: dragging sets
 * the pull and release states, while release or the auto methods enter Refreshing or Loading and
 * post the listener call to the main thread. The finish methods return the state to None. Each
 * measure pass re-reads the header and footer heights, and these heights are the thresholds and
 * targets for dragging and animating.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** The header (footer) can be pulled to this many times its height. */
    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    /** Footer height set by setFooterHeight, in px; 0 = the footer's own height. */
    private int mFooterHeightSet;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    /** setEnableLoadmore was called, so setting a load-more listener no longer switches load-more on. */
    private boolean mManualLoadmore = false;
    private boolean mEnableLoadmoreWhenContentNotFull = false;
    private boolean mEnableScrollContentWhenLoaded = true;
    /**
     * Kept for setEnableOverScrollBounce: this layout never bounces the content after a fling, so
     * turning the bounce off needs nothing more.
     */
    private boolean mEnableOverScrollBounce = true;
    private boolean mLoadmoreFinished = false;
    private int mReboundDuration = 250;

    private RefreshState mState = RefreshState.None;
    private OnRefreshLoadmoreListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    /** Offset of the content: > 0 shows the header, < 0 shows the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private RecyclerView mWatchedRecycler;

    private final RecyclerView.OnScrollListener mBottomWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        setClipToPadding(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        updateVisibility();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != mWatchedRecycler) {
            mWatchedRecycler = (RecyclerView) target;
            mWatchedRecycler.addOnScrollListener(mBottomWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    // ------------------------------------------------------------------ settings

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader instanceof View) {
            removeView((View) mHeader);
        }
        mHeader = header;
        if (header instanceof View) {
            addView((View) header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateVisibility();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter instanceof View) {
            removeView((View) mFooter);
        }
        mFooter = footer;
        if (footer instanceof View) {
            addView((View) footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateVisibility();
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        updateVisibility();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        updateVisibility();
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    /** When on, a finished load-more scrolls the content up by the footer's height to show the new rows. */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        mEnableScrollContentWhenLoaded = enable;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        mEnableOverScrollBounce = enable;
        return this;
    }

    /** Duration of the header/footer moving back or into place, in ms. */
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    /** Footer height in dp. */
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        mFooterHeightSet = DensityUtil.dp2px(heightDp);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        if (!mManualLoadmore) {
            mEnableLoadmore = listener != null;
            updateVisibility();
        }
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        if (!mManualLoadmore) {
            mEnableLoadmore = listener != null;
            updateVisibility();
        }
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    private void updateVisibility() {
        if (mHeader instanceof View) {
            ((View) mHeader).setVisibility(mEnableRefresh ? VISIBLE : INVISIBLE);
        }
        if (mFooter instanceof View) {
            ((View) mFooter).setVisibility(mEnableLoadmore ? VISIBLE : INVISIBLE);
        }
    }

    // ------------------------------------------------------------------ refresh and load-more

    /** Starts a refresh as if the header had been pulled: returns false when refresh is off or busy. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    /** Starts a load-more: returns false when load-more is off, there is no more data, or it is busy. */
    public boolean autoLoadmore() {
        if (mState != RefreshState.None || !mEnableLoadmore || mLoadmoreFinished) {
            return false;
        }
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadmore();
            }
        });
        return true;
    }

    private void notifyRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void notifyLoadmore() {
        if (mState != RefreshState.Loading) {
            return;
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // SmartRefreshLayout by default keeps the header shown for a minimum time and runs a
        // finish phase before moving it back. This stub switches straight to None and starts the
        // rebound at once.
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            if (mEnableScrollContentWhenLoaded && mSpinner < 0) {
                final int distance = -mSpinner;
                // The footer may still be sliding in: stop it, or it would move the content back afterwards.
                stopAnimator();
                moveSpinner(0, false);
                scrollContentAfterNextLayout(distance);
            } else {
                animateSpinner(0);
            }
        }
        return this;
    }

    /** Ends a running load-more and sets the "no more data" flag, which stops any further load-more. */
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        mLoadmoreFinished = true;
        if (mState == RefreshState.Loading) {
            finishLoadmore();
        } else if (mFooter != null) {
            // SmartRefreshLayout passes the flag to the footer through its own setLoadmoreFinished
            // call. This stub only re-sends the current state, so a footer learns of the flag only
            // by reading isLoadmoreFinished.
            mFooter.onStateChanged(this, mState);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        mLoadmoreFinished = false;
        if (mFooter != null) {
            mFooter.onStateChanged(this, mState);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoadmoreFinished() {
        return mLoadmoreFinished;
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, state);
        }
    }

    /**
     * Once the rows added by the load have been laid out, scrolls them into the footer's place; only from the
     * content's end, where the load began. The next frame ends the wait: with no layout before it (the load added
     * nothing), it scrolls nothing.
     */
    private void scrollContentAfterNextLayout(final int distance) {
        final View target = findScrollTarget();
        if (target == null || target.canScrollVertically(1)) {
            return;
        }
        class NextFrame implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnPreDrawListener {
            @Override
            public void onGlobalLayout() {
                stopWaiting();
                if (target.canScrollVertically(1)) {
                    target.scrollBy(0, distance);
                }
            }

            @Override
            public boolean onPreDraw() {
                stopWaiting();
                return true;
            }

            void stopWaiting() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }
        NextFrame wait = new NextFrame();
        getViewTreeObserver().addOnGlobalLayoutListener(wait);
        getViewTreeObserver().addOnPreDrawListener(wait);
    }

    // ------------------------------------------------------------------ moving the content

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateSpinner(int to) {
        stopAnimator();
        if (mSpinner == to) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(Math.max(mReboundDuration, 0));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mAnimator == animation) {
                    moveSpinner((Integer) animation.getAnimatedValue(), false);
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        mSpinner = spinner;
        applySpinner();
        if (mMultiPurposeListener != null && (spinner > 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            float percent = mHeaderHeight > 0 ? offset * 1f / mHeaderHeight : 0f;
            int extend = (int) (mHeaderHeight * (MAX_DRAG_RATE - 1));
            if (dragging) {
                mMultiPurposeListener.onHeaderPulling(mHeader, percent, offset, mHeaderHeight, extend);
            } else {
                mMultiPurposeListener.onHeaderReleasing(mHeader, percent, offset, mHeaderHeight, extend);
            }
        }
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader instanceof View) {
            ((View) mHeader).setTranslationY(mSpinner);
        }
        if (mFooter instanceof View) {
            ((View) mFooter).setTranslationY(mSpinner);
        }
    }

    // ------------------------------------------------------------------ measuring and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        int measuredWidth = resolveSize(Math.max(width + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(measuredWidth - padH, 0), MeasureSpec.EXACTLY);
        if (mHeader instanceof View) {
            View header = (View) mHeader;
            header.measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeaderHeight = header.getMeasuredHeight();
        }
        if (mFooter instanceof View) {
            View footer = (View) mFooter;
            if (mFooterHeightSet > 0) {
                footer.measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeightSet, MeasureSpec.EXACTLY));
            } else {
                footer.measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            mFooterHeight = footer.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            bottom = top + mContent.getMeasuredHeight();
        }
        if (mHeader instanceof View) {
            View header = (View) mHeader;
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter instanceof View) {
            View footer = (View) mFooter;
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        applySpinner();
    }

    // ------------------------------------------------------------------ dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only plain touch interception drives the pull here. SmartRefreshLayout also acts as a
        // nested-scrolling parent, which this stub does not, so nested-scrolling children never
        // move the header or footer.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                if (mDragging) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (mState != RefreshState.None || mContent == null) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        View target = findScrollTarget();
        View scroller = target != null ? target : mContent;
        // With refresh off, a pull-down at the content's top is left to the views around this layout.
        if (dy > 0 && mEnableRefresh && !scroller.canScrollVertically(-1)) {
            mPullingDown = true;
        } else if (dy < 0 && !scroller.canScrollVertically(1)) {
            mPullingDown = false;
        } else {
            return;
        }
        stopAnimator();
        mDragging = true;
        // Start counting from the slop so the content does not jump.
        mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drag(float y) {
        float distance = (y - mDownY) * DRAG_RATE;
        int spinner;
        if (mPullingDown) {
            spinner = (int) Math.min(Math.max(distance, 0), mHeaderHeight * MAX_DRAG_RATE);
            if (mEnableRefresh) {
                setState(mHeaderHeight > 0 && spinner >= mHeaderHeight
                        ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            spinner = (int) Math.max(Math.min(distance, 0), -mFooterHeight * MAX_DRAG_RATE);
            if (canLoadmoreByPull()) {
                setState(mFooterHeight > 0 && -spinner >= mFooterHeight
                        ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        moveSpinner(spinner, true);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.None);
            autoRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.None);
            autoLoadmore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    private boolean canLoadmoreByPull() {
        if (!mEnableLoadmore || mLoadmoreFinished) {
            return false;
        }
        if (mEnableLoadmoreWhenContentNotFull) {
            return true;
        }
        View target = findScrollTarget();
        View scroller = target != null ? target : mContent;
        // The content is "full" when it can scroll at all; it is already at its bottom here.
        return scroller.canScrollVertically(-1);
    }

    /** The view that scrolls the content: the content itself or the first scrolling view inside it. */
    private View findScrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
