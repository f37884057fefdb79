/*
 * Shows a web page inside the app. initData reads the url and WEBTITLE extras, sets the title,
 * configures the WebView and only then loads the url. That order lets the first load already use
 * JavaScript, DOM storage, wide-viewport scaling and the custom client. Both the on-screen back
 * button and the hardware back key step back through the WebView history first, and close the
 * screen only when none is left.
 */
package com.mirario.news.ui;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.widget.ProgressWebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.webView)
    public ProgressWebView mWeb;
    @BindView(R.id.tv_title)
    public TextView textTitle;

    private String url;

    private void setWebview() {
        WebSettings webSetting = mWeb.getSettings();
        // 是否在 WebView 中加载图片
        webSetting.setBlockNetworkImage(false);
        // 是否使用 javascript
        webSetting.setJavaScriptEnabled(true);
        // 设置默认的文本编码名称
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        // setTextZoom takes a percentage, so 89 renders text slightly smaller than the default
        // 100.
        webSetting.setTextZoom(89);
        // Pinch zoom stays available through setSupportZoom; only the on-screen zoom buttons are
        // hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        // 在页面内跳转
        mWeb.setWebViewClient(new WebViewClient() {

            // This passes straight through, so nothing extra happens when a page finishes.
            @Override
            public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不加载页面
                sslErrorHandler.cancel();
            }

            /**
             * 拦截HTTP请求
             */
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning the default lets every request go to the network unchanged.
                return super.shouldInterceptRequest(view, request);
            }

            /**
             * 页面指向其他地址
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so links load inside this WebView instead of being
                // handed to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
    private String titlestr;
    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        titlestr = getIntent().getStringExtra("WEBTITLE");
        // A missing or empty extra becomes an empty title rather than null.
        if (TextUtils.isEmpty(titlestr)){
            titlestr = "";
        }
        textTitle.setText(titlestr);
        setWebview();
        mWeb.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.rl_back)
    public void back(View view){
        switch (view.getId()) {
            case R.id.rl_back:
                // The rl_back button closes through App's finishCurrentActivity, whereas the
                // hardware back key below calls finish() directly.
                if (mWeb.canGoBack()){
                    mWeb.goBack();
                }else {
                    App.getInstance().finishCurrentActivity();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {  //表示按返回键 时的操作
            mWeb.goBack();   //后退
            return true;    //已处理
        }
        // Without history, back closes the activity and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
