/*
 * Shows a short or a long toast with the application context from any thread. Both public methods
 * pick a duration and pass it to one private method, which shows the toast right away on the main
 * thread and otherwise posts the same call to the main looper.
 */
package com.mirario.news.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mirario.news.app.App;

/**
 * Toasts on the application context; a call from another thread is posted to the main thread.
 */
public class ToastUtil {

    public static void shortShow(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), msg, duration).show();
        } else {
            // A new Handler on the main looper is made for each call from another thread; the
            // final msg and duration are captured by the posted Runnable.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), msg, duration).show();
                }
            });
        }
    }
}
