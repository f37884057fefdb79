package com.mirario.news.app;

import android.app.Activity;
import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application. It starts the SDKs the screens rely on and gives access to the activity stack
 * that BaseActivity fills.
 */
public class App extends Application {

    private static App instance;

    /**
     * WeChat API; MainActivity creates and registers it.
     */
    public static IWXAPI api;

    /**
     * Display width in pixels, set when the application starts.
     */
    public static int SCREEN_WIDTH;

    /**
     * Open activities, oldest first. BaseActivity adds each screen in onCreate and removes it in
     * onDestroy.
     */
    final List<Activity> activityStack = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // 分享、第三方登录
        MobSDK.init(this);
        // 推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // 友盟统计
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "umeng");
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 高德定位隐私合规，须在定位前调用
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes the top activity and takes it off the stack at once, so that a second call
     * finishes the one below it.
     */
    public void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
