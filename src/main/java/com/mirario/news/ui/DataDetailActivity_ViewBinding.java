/*
 * Binds the detail screen's views to DataDetailActivity and routes their clicks back to it. One
 * constructor looks up each view by resource id under a root view, stores it in the activity's
 * field with a checked cast, and attaches debounced click listeners. Each click calls one of two
 * activity handlers, detailClick or shareClick, and passes in the clicked view. unbind reverses
 * this once: it clears the activity's fields, detaches every listener and drops this object's own
 * references. The activity must not use the bound fields after unbind.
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

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.MyScrollViewScroll;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity and every view that received a listener, so that unbind can later clear all
 * of them. Both constructors must run on the UI thread because they touch views.
 */
public class DataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind. It doubles as the flag for whether the
   * bindings are still live, which is why a second unbind fails.
   */
  private DataDetailActivity target;

  /**
   * Each of these private View fields keeps the exact view that got a listener. unbind can then
   * detach that listener even if the activity has since reassigned its own field.
   */
  private View rlBackView;

  private View authorHeadView;

  private View rlVideoView;

  private View tvPayView;

  private View llDianzanView;

  private View llDislikeView;

  private View ivWechatView;

  private View ivPengyqView;

  private View ivSinaView;

  private View rlMessageView;

  private View rlCollectView;

  private View rlShareView;

  private View tvFollowView;

  private View ivMoreView;

  private View circleHeadView;

  private View tvNameView;

  private View rlBuyView;

  private View ivAdvTopView;

  private View ivAdvMiddleView;

  /**
   * These last four views are bound only for their clicks: the activity gets no field for them, so
   * only these private references reach them in unbind.
   */
  private View ivSearchView;

  private View tvReleaseView;

  private View llGrowthView;

  private View llMediaView;

  /**
   * Convenience form for an activity: it uses the window's decor view as the search root. Every id
   * below is then looked up across the whole window hierarchy, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public DataDetailActivity_ViewBinding(DataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root whose subtree is searched for every id. Any required id missing from
   * that subtree, or a view of the wrong class, aborts binding with an exception. The quoted
   * description strings only feed those exception messages.
   */
  @UiThread
  public DataDetailActivity_ViewBinding(final DataDetailActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every view that needs both a field and a listener.
    View view;
    // Views that take both a field and a click handler are found untyped first. The same view is
    // then cast for the field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'detailClick'");
    // castView checks the found view against RelativeLayout and throws if the layout declares
    // another class for this id.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on back calls detailClick
    // once rather than twice. The anonymous class captures the final target parameter, which lets
    // the view reach the activity until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    // Display-only views need no listener, so a single typed lookup assigns them directly and no
    // private copy is kept.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.dataTitle = Utils.findRequiredViewAsType(source, R.id.data_title, "field 'dataTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.author_head, "field 'authorHead' and method 'detailClick'");
    target.authorHead = Utils.castView(view, R.id.author_head, "field 'authorHead'", ImageView.class);
    authorHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'detailClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    // The WebView is bound here like any other view. Loading content into it is left to the
    // activity.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'detailClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'detailClick'");
    target.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    llDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dislike, "field 'llDislike' and method 'detailClick'");
    target.llDislike = Utils.castView(view, R.id.ll_dislike, "field 'llDislike'", LinearLayout.class);
    llDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    // From here the social icons route to shareClick instead of detailClick. The activity then
    // tells them apart by the view passed in, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'shareClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pengyq, "field 'ivPengyq' and method 'shareClick'");
    target.ivPengyq = Utils.castView(view, R.id.iv_pengyq, "field 'ivPengyq'", ImageView.class);
    ivPengyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'shareClick'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // Both lists use the custom MyRecyclerView class, so the layout must declare that class for
    // these ids or the typed lookup throws.
    target.recyclerRecom = Utils.findRequiredViewAsType(source, R.id.recycler_recom, "field 'recyclerRecom'", MyRecyclerView.class);
    target.recyclerPopular = Utils.findRequiredViewAsType(source, R.id.recycler_popular, "field 'recyclerPopular'", MyRecyclerView.class);
    // The player widget is bound by type like the plain views. Its lifecycle (pause, release) is
    // not handled anywhere in this binding.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Bound as the custom scroll class, so the activity can rely on that class's own API without
    // casting again.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'detailClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'detailClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'detailClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.recyclerAnnex = Utils.findRequiredViewAsType(source, R.id.recycler_annex, "field 'recyclerAnnex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'detailClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    // The more icon shares shareClick with the social buttons even though it sits among detail
    // controls, so it must be handled in that method.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'shareClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    target.rlMedia = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.circle_head, "field 'circleHead' and method 'detailClick'");
    target.circleHead = Utils.castView(view, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    circleHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'detailClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_buy, "field 'rlBuy' and method 'detailClick'");
    target.rlBuy = Utils.castView(view, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    rlBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    // tvDataDownAddress and tvBlank are plain text views with no listener, so unbind only nulls
    // their fields.
    target.tvDataDownAddress = Utils.findRequiredViewAsType(source, R.id.tv_data_down_address, "field 'tvDataDownAddress'", TextView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    // The two advertisement images are clickable and go to shareClick, not detailClick.
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'shareClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    ivAdvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adv_middle, "field 'ivAdvMiddle' and method 'shareClick'");
    target.ivAdvMiddle = Utils.castView(view, R.id.iv_adv_middle, "field 'ivAdvMiddle'", ImageView.class);
    ivAdvMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // Only the method is named in the description, so the view is found untyped and never cast. A
    // missing id still fails, even though nothing in the activity stores this view.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'shareClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'shareClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_growth, "method 'shareClick'");
    llGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // This is the one listener-only view that goes to detailClick rather than shareClick.
    view = Utils.findRequiredView(source, R.id.ll_media, "method 'detailClick'");
    llMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the activity's
    // fields are reset.
    DataDetailActivity target = this.target;
    // A second call finds the target already null and throws. Callers must therefore unbind
    // exactly once, for example in onDestroy, and must not call it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other cleanup, so a repeated call is refused even if a
    // later step throws.
    this.target = null;

    // Every activity field set in the constructor is reset to null, so later code in the activity
    // gets null instead of a view from a torn-down layout. Views with no field on the activity are
    // not listed here.
    target.rlBack = null;
    target.ivTitle = null;
    target.dataTitle = null;
    target.authorHead = null;
    target.tvAuthor = null;
    target.tvPublishTime = null;
    target.rlVideo = null;
    target.webview = null;
    target.tvPay = null;
    target.tvPassword = null;
    target.tvLink = null;
    target.tvDianzan = null;
    target.llDianzan = null;
    target.llDislike = null;
    target.ivWechat = null;
    target.ivPengyq = null;
    target.ivSina = null;
    target.recyclerRecom = null;
    target.recyclerPopular = null;
    target.videoView = null;
    target.ivPlay = null;
    target.scrollView = null;
    target.tvMessageNum = null;
    target.rlMessage = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.rlShare = null;
    target.ivDianzan = null;
    target.rlRoot = null;
    target.tvPayMoney = null;
    target.recyclerAnnex = null;
    target.tvFollow = null;
    target.ivMore = null;
    target.rlMedia = null;
    target.circleHead = null;
    target.tvName = null;
    target.tvBuy = null;
    target.tvMoney = null;
    target.rlBuy = null;
    target.tvDataDownAddress = null;
    target.tvBlank = null;
    target.ivAdvTop = null;
    target.ivAdvMiddle = null;

    // Each listener is removed and its reference dropped. The listeners hold the activity through
    // the captured target, so leaving them attached would keep the activity reachable from its
    // views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    authorHeadView.setOnClickListener(null);
    authorHeadView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llDianzanView.setOnClickListener(null);
    llDianzanView = null;
    llDislikeView.setOnClickListener(null);
    llDislikeView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivPengyqView.setOnClickListener(null);
    ivPengyqView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    circleHeadView.setOnClickListener(null);
    circleHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlBuyView.setOnClickListener(null);
    rlBuyView = null;
    ivAdvTopView.setOnClickListener(null);
    ivAdvTopView = null;
    ivAdvMiddleView.setOnClickListener(null);
    ivAdvMiddleView = null;
    // These last four references are the only path to the listener-only views, so they must be
    // cleared here along with the rest.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    llGrowthView.setOnClickListener(null);
    llGrowthView = null;
    llMediaView.setOnClickListener(null);
    // After this line the binding holds no views and no activity. The object cannot be reused; a
    // new binding is needed for a new layout.
    llMediaView = null;
  }
}
