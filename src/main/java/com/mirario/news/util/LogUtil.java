/*
 * Forwards debug, error, info, warning and wtf messages to the Logger library, but only while the
 * static isDebug flag is true; otherwise each call does nothing.
 */
package com.mirario.news.util;

import com.orhanobut.logger.Logger;

public class LogUtil {

    /**
     * Starts false, so nothing is logged until a caller sets it; the e and w calls without a tag
     * pass TAG instead.
     */
    public static boolean isDebug;

    private static final String TAG = "TAG";

    public static void d(String message) {
        if (isDebug) {
            Logger.d(message);
        }
    }

    public static void e(Object message) {
        e(TAG, message);
    }

    public static void e(String tag, Object message) {
        if (isDebug) {
            Logger.e(tag, message);
        }
    }

    public static void i(String message) {
        if (isDebug) {
            Logger.i(message);
        }

    }

    public static void w(Object message) {
        w(TAG, message);
    }

    public static void w(String tag, Object message) {
        if (isDebug) {
            Logger.w(tag, message);
        }
    }

    public static void wtf(String message) {
        if (isDebug) {
            Logger.wtf(message);
        }
    }


}
