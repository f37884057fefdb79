/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), a sign-in and sharing
 * service that no reachable registry serves: one Platform object per name for the process, and
 * the activity the app hands over before signing in.
 */
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static Activity activity;

    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                platform = new Platform(name) {
                };
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void setActivity(Activity activity) {
        ShareSDK.activity = activity;
    }

    static Activity getActivity() {
        return activity;
    }
}
