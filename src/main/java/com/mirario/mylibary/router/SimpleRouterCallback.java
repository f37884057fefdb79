/*
 * Provides empty bodies for all three RouterCallback hooks, so a caller can subclass it and
 * override only the ones it needs.
 */
package com.mirario.mylibary.router;

import android.app.Activity;

/**
 * 页面路由回调实现类
 */
public class SimpleRouterCallback implements RouterCallback {

    @Override
    public void onBefore(Activity source, Class<?> destination) {
    }

    @Override
    public void onNext(Activity source, Class<?> destination) {
    }

    @Override
    public void onError(Activity source, Class<?> destination, Throwable error) {
    }
}
