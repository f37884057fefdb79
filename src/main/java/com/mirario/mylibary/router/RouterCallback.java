package com.mirario.mylibary.router;

import android.app.Activity;

/**
 * 页面路由回调接口
 */
public interface RouterCallback {

    /**
     * Callback before jump
     *
     * @param source      The original activity
     * @param destination The target activity
     */
    void onBefore(Activity source, Class<?> destination);

    /**
     * Callback after jump success
     * The next activity entered successfully
     *
     * @param source      The original activity
     * @param destination The target activity
     */
    void onNext(Activity source, Class<?> destination);

    /**
     * Callback after jump fail
     *
     * @param source      The original activity
     * @param destination The target activity
     */
    void onError(Activity source, Class<?> destination, Throwable error);
}
