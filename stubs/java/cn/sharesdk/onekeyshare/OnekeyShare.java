/*
 * Stand-in for ShareSDK's one-step share (cn.sharesdk.onekeyshare.OnekeyShare), a sharing
 * service that no reachable registry serves: it keeps what is to be shared, shows nothing, posts
 * nothing anywhere, and on show() reports the share as done to its callback (onComplete with
 * action 9 and the platform named by setPlatform) on a worker thread, as the real SDK calls back
 * off the main thread.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final int ACTION_SHARE = 9;

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        final Platform platform = ShareSDK.getPlatform((String) params.get("platform"));
        final HashMap<String, Object> res = new HashMap<>(params);
        if (l == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                l.onComplete(platform, ACTION_SHARE, res);
            }
        }, "OnekeyShare").start();
    }
}
