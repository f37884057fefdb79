package com.mirario.news.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId() (or getLayoutResId()), binds
 * the views, sets context/activity, then runs the hooks initTitle, initView, initViews, initData
 * and openAdvFromIntent once each, in that order. Subclasses override only the hooks they need.
 * Each screen is on App's activity stack from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;
    public Context mContext;
    public Activity mActivity;

    private boolean swipeBackEnable = true;
    private boolean swipeTracking;
    private float swipeDownX, swipeDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().activityStack.add(this);
        context = this;
        activity = this;
        mContext = this;
        mActivity = this;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        initTitle();
        initView();
        initViews();
        initData();
        openAdvFromIntent();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * 布局id; screens that name it getLayoutResId() get theirs through this.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initTitle() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * 从推送或广告打开时跳转对应页面
     */
    public void openAdvFromIntent() {
    }

    /**
     * true lays the screen out under a transparent status bar (沉浸式), false gives the status bar
     * its own space again.
     */
    public void fullScreen(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Whether the screen may be closed with a swipe from the left edge.
     */
    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    /**
     * Swipe back: a touch that starts within 20dp of the left edge and ends more than a third of
     * the screen to the right, moving mostly sideways, closes the screen. Every touch still goes
     * to the views as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float density = getResources().getDisplayMetrics().density;
            int width = getResources().getDisplayMetrics().widthPixels;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeTracking = ev.getX() <= 20 * density;
                    swipeDownX = ev.getX();
                    swipeDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeDownX;
                    float dy = Math.abs(ev.getY() - swipeDownY);
                    if (swipeTracking && dx > width / 3f && dx > 2 * dy) {
                        swipeTracking = false;
                        boolean handled = super.dispatchTouchEvent(ev);
                        finish();
                        return handled;
                    }
                    swipeTracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeTracking = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
