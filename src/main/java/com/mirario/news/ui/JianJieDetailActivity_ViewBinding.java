/*
 * Connects JianJieDetailActivity's four view fields to its layout and routes clicks on the back
 * view to jianjieClick through a debouncing listener. The back view is kept so unbind can remove
 * its listener. unbind also nulls every field and may be called only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class JianJieDetailActivity_ViewBinding implements Unbinder {
  private JianJieDetailActivity target;

  private View rlBackView;

  @UiThread
  public JianJieDetailActivity_ViewBinding(JianJieDetailActivity target) {
    // Uses the decor view as the search root, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianJieDetailActivity_ViewBinding(final JianJieDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at binding time if rl_back is missing or is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'jianjieClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jianjieClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_detail is required here, so the layout must contain it even though initView writes only
    // to the WebView and the title.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianJieDetailActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.webview = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
