/*
 * A Router keeps the target class and a Bundle of extras while the chained setters run. launch()
 * checks that both the source activity and the target are set, then calls onBefore, fills the
 * intent, and starts the target. After the start it calls onNext. Any Throwable on that path is
 * logged and passed to onError, so launch() itself never throws. The callback is the
 * SimpleRouterCallback created with each router.
 */
package com.mirario.mylibary.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

/**
 * 页面路由: builds an Intent from the source activity, then starts the target.
 * <pre>
 * Router.newIntent(activity).putString("ID", id).to(DetailActivity.class).launch();
 * </pre>
 * With requestCode(n) the target is started for a result.
 */
public class Router {

    private static final String TAG = "Router";

    private final Activity from;
    private final Intent intent = new Intent();
    private final Bundle data = new Bundle();
    private Class<?> to;
    /**
     * Any negative value means a plain startActivity without a result.
     */
    private int requestCode = -1;
    private RouterCallback callback = new SimpleRouterCallback();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    /**
     * A repeated key replaces the earlier value in the Bundle.
     */
    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        try {
            if (from == null || to == null) {
                throw new IllegalStateException("Router needs a source activity and a target");
            }
            // If onBefore throws, nothing is started and onError gets the exception.
            callback.onBefore(from, to);
            intent.setClass(from, to);
            intent.putExtras(data);
            if (requestCode < 0) {
                from.startActivity(intent);
            } else {
                from.startActivityForResult(intent, requestCode);
            }
            callback.onNext(from, to);
        } catch (Throwable e) {
            Log.e(TAG, "launch failed", e);
            callback.onError(from, to, e);
        }
    }
}
