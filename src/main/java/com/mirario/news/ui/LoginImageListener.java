/*
 * A Glide request listener that only logs image load failures and successes under the app's log
 * tag. Both callbacks return false, so Glide still does its normal handling: showing any error
 * drawable on failure, or delivering the resource to the target on success.
 */
package com.mirario.news.ui;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LoginImageListener implements RequestListener {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // 图片请求失败回调
        Log.i("NEWSAPPLOG", "onException: " + e + "  model:" + model + " isFirstResource: " + isFirstResource);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // 图片作为资源被发布回调
        Log.e("NEWSAPPLOG", "model:" + model + " isFirstResource: " + isFirstResource);

        return false;
    }
}
