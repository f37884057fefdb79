/*
 * Stand-in for MobSDK (com.mob), the base of the ShareSDK sign-in and sharing service, which no
 * reachable registry serves: it keeps the context given to init and hands it back.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
