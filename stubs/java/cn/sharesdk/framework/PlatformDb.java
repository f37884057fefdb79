/*
 * Stand-in for ShareSDK's per-platform account store (cn.sharesdk.framework.PlatformDb): the
 * signed-in platform user that Platform.authorize puts here, read by the app's third-party login.
 * Keys: "userID", "nickname", "icon", "token", "unionid".
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public synchronized String get(String key) {
        return values.get(key);
    }

    synchronized void put(String key, String value) {
        values.put(key, value);
    }

    synchronized void clear() {
        values.clear();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getToken() {
        return get("token");
    }
}
