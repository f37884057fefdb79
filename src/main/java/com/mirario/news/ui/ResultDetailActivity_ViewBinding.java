/*
 * Connects a ResultDetailActivity to the views of its layout and routes their clicks, following
 * ButterKnife's Unbinder contract. The constructor looks up twenty-three views by id and stores
 * twenty of them in the activity's fields. It attaches debounced click listeners to thirteen
 * views, and each listener forwards the clicked view to either resultClick or detailClick. The
 * binding keeps its own references to those thirteen views so that unbind can later detach their
 * listeners. Binding runs on the UI thread, and unbind may be called only once, after the
 * constructor has finished.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.MyScrollViewScroll;

public class ResultDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private ResultDetailActivity target;

  /**
   * Each ...ClickView field holds a view that received a listener, so unbind can detach it,
   * including views like tv_release that have no field on the activity.
   */
  private View rlBackClickView;

  private View rlVideoClickView;

  private View ivWechatClickView;

  private View ivPengyqClickView;

  private View ivSinaClickView;

  private View ivCollectClickView;

  private View ivShareClickView;

  private View tvAdvisoryClickView;

  private View ivAdvTopClickView;

  private View ivAdvMiddleClickView;

  private View tvReleaseClickView;

  private View ivSearchClickView;

  private View ivMoreClickView;

  @UiThread
  public ResultDetailActivity_ViewBinding(ResultDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // activity window; the activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultDetailActivity_ViewBinding(final ResultDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent, and castView throws if the view is not a RelativeLayout, so a layout without rl_back
    // fails binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'resultClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has handled the previous one, so a quick double tap calls resultClick once; p0 is the
    // clicked view, passed on unchanged so one handler can serve several views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    // Views needed only as fields are looked up and cast in one call and get no listener.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'resultClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // iv_wechat, iv_pengyq, iv_sina, iv_share, iv_search and iv_more all go to detailClick, while
    // the other seven clickable views go to resultClick.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'detailClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pengyq, "field 'ivPengyq' and method 'detailClick'");
    target.ivPengyq = Utils.castView(view, R.id.iv_pengyq, "field 'ivPengyq'", ImageView.class);
    ivPengyqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'detailClick'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    ivSinaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'resultClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'detailClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory, "field 'tvAdvisory' and method 'resultClick'");
    target.tvAdvisory = Utils.castView(view, R.id.tv_advisory, "field 'tvAdvisory'", TextView.class);
    tvAdvisoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'resultClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    ivAdvTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adv_middle, "field 'ivAdvMiddle' and method 'resultClick'");
    target.ivAdvMiddle = Utils.castView(view, R.id.iv_adv_middle, "field 'ivAdvMiddle'", ImageView.class);
    ivAdvMiddleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    // tv_release, iv_search and iv_more get a listener but no activity field, so the stored click
    // view is the only reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'resultClick'");
    tvReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'detailClick'");
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'detailClick'");
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners; it must run after the constructor has
   * completed, because it dereferences every click view without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResultDetailActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.ivTitle = null;
    target.videoView = null;
    target.ivPlay = null;
    target.rlVideo = null;
    target.webview = null;
    target.ivWechat = null;
    target.ivPengyq = null;
    target.ivSina = null;
    target.recycler = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvAdvisory = null;
    target.tvText = null;
    target.scrollView = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.rlBottom = null;
    target.ivAdvTop = null;
    target.ivAdvMiddle = null;

    // Clearing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the activity would otherwise keep it reachable.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlVideoClickView.setOnClickListener(null);
    rlVideoClickView = null;
    ivWechatClickView.setOnClickListener(null);
    ivWechatClickView = null;
    ivPengyqClickView.setOnClickListener(null);
    ivPengyqClickView = null;
    ivSinaClickView.setOnClickListener(null);
    ivSinaClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    tvAdvisoryClickView.setOnClickListener(null);
    tvAdvisoryClickView = null;
    ivAdvTopClickView.setOnClickListener(null);
    ivAdvTopClickView = null;
    ivAdvMiddleClickView.setOnClickListener(null);
    ivAdvMiddleClickView = null;
    tvReleaseClickView.setOnClickListener(null);
    tvReleaseClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
  }
}
