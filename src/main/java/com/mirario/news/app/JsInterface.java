/*
 * Exposes two methods to JavaScript in a WebView that registers an instance. getImageList writes
 * its argument to the info log, and openImage shows one image in ImageBannerActivity.
 */
package com.mirario.news.app;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.mirario.mylibary.router.Router;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.ui.ImageBannerActivity;

import java.util.ArrayList;
import java.util.List;

public class JsInterface {
    @JavascriptInterface
    public void getImageList(String info) {
        Log.i("XIANJIWANGLOG", info);
    }

    @JavascriptInterface
    public void openImage(String src) {
        // A null or empty src returns early, so no image screen is launched.
        if (TextUtils.isEmpty(src)) {
            return;
        }
        // A fresh bean carries just the one src in its ttimages list.
        RecommendListBean bean = new RecommendListBean();
        List<String> ttimages = new ArrayList<>();
        ttimages.add(src);
        bean.setTtimages(ttimages);
        Router.newIntent(App.getInstance().currentActivity()).putSerializable("RECOMMEND", bean).putInt("INDEX", 0).to(ImageBannerActivity.class).launch();
    }
}
