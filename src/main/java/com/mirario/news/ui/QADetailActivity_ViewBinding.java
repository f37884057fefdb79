/*
 * Binds QADetailActivity's fields and click handling to views found by id under a root view. The
 * constructor looks up each required view and casts it to the field's declared type. For clickable
 * views it keeps the view in a field of this class and sets a debouncing listener that forwards to
 * the activity's single qaClick method. unbind reverses this: it nulls every activity field,
 * removes each listener and drops the kept views. The target reference works as a one-shot flag,
 * so unbind can run only once per binding.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.MyScrollViewScroll;

public class QADetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is set in the constructor and nulled first in unbind, where null
   * means the bindings are already cleared.
   */
  private QADetailActivity target;

  /**
   * Each of these eleven fields keeps a view that got a click listener, so unbind can detach it
   * later; four of them (ll_collect, iv_share, iv_search, iv_more) have no matching field on the
   * activity.
   */
  private View rlBackView;
  private View tvAskNumView;
  private View tvWriteView;
  private View collectView;
  private View rlWriteView;
  private View ivAdvTopView;
  private View tvReleaseView;
  private View llCollectView;
  private View ivShareView;
  private View ivSearchView;
  private View ivMoreView;

  @UiThread
  public QADetailActivity_ViewBinding(QADetailActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set;
    // otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailActivity_ViewBinding(final QADetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in ButterKnife's error if rl_back is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'qaClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Every clickable view in this binding forwards to the same qaClick, so that method has to
    // tell the sources apart by v's id; the debouncing base class drops rapid repeat clicks before
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    // Plain fields with no click handler are found and cast in one call, and no reference to them
    // is kept here.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvQAText = Utils.findRequiredViewAsType(source, R.id.tv_qa_text, "field 'tvQAText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask_num, "field 'tvAskNum' and method 'qaClick'");
    target.tvAskNum = Utils.castView(view, R.id.tv_ask_num, "field 'tvAskNum'", TextView.class);
    tvAskNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_write, "field 'tvWrite' and method 'qaClick'");
    target.tvWrite = Utils.castView(view, R.id.tv_write, "field 'tvWrite'", TextView.class);
    tvWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    target.recyclerAsk = Utils.findRequiredViewAsType(source, R.id.recycler_ask, "field 'recyclerAsk'", RecyclerView.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'qaClick'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_write, "field 'rlWrite' and method 'qaClick'");
    target.rlWrite = Utils.castView(view, R.id.rl_write, "field 'rlWrite'", RelativeLayout.class);
    rlWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'qaClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    ivAdvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'qaClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    // ll_collect is bound only for its click handler; llCollectView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'qaClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'qaClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'qaClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'qaClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qaClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QADetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds views from this binding.
    target.rlBack = null;
    target.ivTitle = null;
    target.tvQAText = null;
    target.webview = null;
    target.ivDianzan = null;
    target.tvAskNum = null;
    target.ivCollect = null;
    target.tvWrite = null;
    target.recyclerAsk = null;
    target.recyclerRecommend = null;
    target.llRecommend = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.collect = null;
    target.ivMessage = null;
    target.rlWrite = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.ivAdvTop = null;
    target.tvRelease = null;

    // Each anonymous listener captures the activity, so removing it breaks the
    // view-to-listener-to-activity chain before the view reference is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAskNumView.setOnClickListener(null);
    tvAskNumView = null;
    tvWriteView.setOnClickListener(null);
    tvWriteView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    rlWriteView.setOnClickListener(null);
    rlWriteView = null;
    ivAdvTopView.setOnClickListener(null);
    ivAdvTopView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
