/*
 * Shows a title and an HTML body passed in the starting Intent. initView reads the NAME and DETAIL
 * extras, configures the WebView through MyUtils, wraps DETAIL in a minimal page and loads it, and
 * the back view closes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.util.MyUtils;

public class JianJieDetailActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView       tvTitle;
    @BindView(R.id.tv_detail)
    public TextView       tvDetail;
    @BindView(R.id.webview)
    public WebView        webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jian_jie_detail;
    }

    @Override
    public void initView() {
        String name = getIntent().getStringExtra( "NAME" );
        String detail = getIntent().getStringExtra( "DETAIL" );
        MyUtils.setWebView( webview );
        tvTitle.setText( name );
        // The viewport meta fixes the page at device width and scale 1 and disables zooming;
        // DETAIL is inserted as raw markup without escaping.
        String html = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> </style></header><body>"
                + detail + "</body></html>";
        // With a null base URL, relative links or images inside DETAIL have no base to resolve
        // against.
        webview.loadDataWithBaseURL( null, html, "text/html", "UTF-8", null );
    }


    @OnClick(R.id.rl_back)
    public void jianjieClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

}
