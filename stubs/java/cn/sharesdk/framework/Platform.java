/*
 * Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform), a sign-in and sharing
 * service that no reachable registry serves; no third-party platform is reached. authorize()
 * signs in a local platform user: one per platform and device, its id and name kept in the
 * device's SharedPreferences ("sharesdk_local_users", through MobSDK's context or the activity
 * given to ShareSDK.setActivity; in memory when neither is set), so the same user comes back on
 * every sign-in. It fills the platform's db (user id, name, an empty icon, a fresh token and
 * unionid) and answers the listener's onComplete (action 1, the user as "id"/"nickname") on a
 * worker thread, as the real SDK calls back off the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final HashMap<String, String> usersInMemory = new HashMap<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signs the user out of this platform: the db is emptied. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userId = localUserId();
                String nickname = name + " user " + userId.substring(0, 6);
                db.put("userID", userId);
                db.put("nickname", nickname);
                db.put("icon", "");
                db.put("token", UUID.randomUUID().toString().replace("-", ""));
                db.put("unionid", name + "-" + userId);
                if (l != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("id", userId);
                    res.put("nickname", nickname);
                    l.onComplete(Platform.this, ACTION_AUTHORIZING, res);
                }
            }
        }, "ShareSDK-" + name).start();
    }

    /** The device's local user of this platform, made on first sign-in. */
    private String localUserId() {
        Context context = MobSDK.getContext() != null ? MobSDK.getContext() : ShareSDK.getActivity();
        if (context == null) {
            synchronized (usersInMemory) {
                String id = usersInMemory.get(name);
                if (id == null) {
                    id = newUserId();
                    usersInMemory.put(name, id);
                }
                return id;
            }
        }
        SharedPreferences prefs = context.getSharedPreferences("sharesdk_local_users", Context.MODE_PRIVATE);
        synchronized (Platform.class) {
            String id = prefs.getString(name, null);
            if (id == null) {
                id = newUserId();
                prefs.edit().putString(name, id).commit();
            }
            return id;
        }
    }

    private static String newUserId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
