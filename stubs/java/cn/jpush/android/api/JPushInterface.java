/*
 * Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface), a push service that no
 * reachable registry serves; no push server is reached. The registration id is made on this
 * device at init (or the first time it is asked for) and kept in SharedPreferences ("jpush_local",
 * "registration_id"), so it stays the same for the install, as the id JPush assigns does. With
 * debug mode on, init logs it (tag "JPush").
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d("JPush", "registration id " + id);
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_local", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }
}
