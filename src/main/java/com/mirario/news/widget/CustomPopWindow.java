/*
 * Wraps a PopupWindow whose options are gathered by the nested builder and applied once in
 * build(), which create() calls. The methods for showing and dismissing work on that one
 * PopupWindow. When dimming is enabled, showing lowers the activity window's alpha, and the
 * dismiss listener raises it back to 1 before calling the caller's own listener. Outside touches
 * either close the popup or are swallowed by a touch interceptor, depending on two of the builder
 * flags.
 */
package com.mirario.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with {@link PopupWindowBuilder}: content view, size, animation, focus and
 * touch options, closing on an outside touch, and dimming the activity behind it while it shows.
 *
 * <p>A touch outside the popup closes it when enableOutsideTouchableDissmiss(true) or
 * setOutsideTouchable(true) was set; otherwise outside touches are ignored and only the
 * popup's own buttons close it.</p>
 */
public class CustomPopWindow {
    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means the option was not set, and build() then leaves the PopupWindow's default in place;
     * mInputMethodMode uses the same sentinel.
     */
    private int mAnimationStyle = -1;
    private boolean mIsBackgroundDark;
    /**
     * An alpha of 1.0 is fully opaque, so with this default the dim step changes nothing until
     * setBgDarkAlpha lowers it.
     */
    private float mBackgroundDarkValue = 1.0f;
    private boolean mEnableOutsideTouchDismiss;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable;
    private boolean mTouchable = true;
    private int mInputMethodMode = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Activity window found by setWindowAlpha on its first call and kept for later ones.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Shows the popup in the window of parent, placed by gravity and offsets as
     * PopupWindow.showAtLocation does.
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Before create() there is no PopupWindow and nothing is shown; the dimming is applied
        // before the popup appears.
        if (mPopupWindow != null) {
            if (mIsBackgroundDark) {
                setWindowAlpha(mBackgroundDarkValue);
            }
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 关闭弹窗（拼写如此）
     */
    public void dissmiss() {
        // Dismissing only while showing means the dismiss listener, and with it the alpha restore,
        // runs once per show.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean popIsShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    private PopupWindow build() {
        // The content view is null when setView was never called on the builder.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        if (mInputMethodMode != -1) {
            // The mode given is a window soft-input mode (e.g. SOFT_INPUT_ADJUST_RESIZE): the
            // popup takes the keyboard and resizes above it.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(mInputMethodMode);
        }
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setTouchable(mTouchable);
        if (mEnableOutsideTouchDismiss || mOutsideTouchable) {
            // The transparent background leaves the look of the content view unchanged while
            // outside touches close the popup.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        } else {
            mPopupWindow.setOutsideTouchable(false);
            // A focusable popup gets the touches outside its content and would close on them;
            // they are swallowed here instead.
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Coordinates are relative to the popup's own view, so anything outside 0 to
                    // width-1 or 0 to height-1 lies outside it.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        // Returning true consumes the event, so the PopupWindow's own handling,
                        // which would dismiss it, never sees it.
                        return true;
                    }
                    // Example: for a view 300 wide, a press at x = -5 or x = 300 is swallowed, and
                    // one at x = 0 to 299 reaches the content.
                    return event.getAction() == MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight());
                }
            });
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsBackgroundDark) {
                    // The alpha is always reset to fully opaque, not to the value it had before
                    // the popup was shown.
                    setWindowAlpha(1.0f);
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return mPopupWindow;
    }

    /**
     * Dims (or restores) the activity window behind the popup through its alpha.
     */
    private void setWindowAlpha(float alpha) {
        if (mWindow == null) {
            Context context = mContext;
            // Walks down the ContextWrapper chain to the Activity. With an application context no
            // Activity is found, mWindow stays null and no dimming happens.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                mWindow = ((Activity) context).getWindow();
            }
        }
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = alpha;
            // Changing the returned attributes alone has no effect; setAttributes applies the new
            // alpha to the window.
            mWindow.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        /**
         * The builder writes straight into the private fields of this one instance, which create()
         * then returns.
         */
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /**
         * @param width  宽度，像素或 MATCH_PARENT / WRAP_CONTENT
         * @param height 高度，像素或 MATCH_PARENT / WRAP_CONTENT
         */
        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * 弹出时背景是否变暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * 背景变暗时的透明度，0 到 1
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        /**
         * 点击外部是否关闭
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mCustomPopWindow.mEnableOutsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            mCustomPopWindow.mTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            mCustomPopWindow.mInputMethodMode = mode;
            return this;
        }

        public CustomPopWindow create() {
            // Each call to create() builds a new PopupWindow and replaces the one held before.
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
