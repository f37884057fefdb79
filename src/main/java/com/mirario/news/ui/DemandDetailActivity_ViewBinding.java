/*
 * Binds the views of a DemandDetailActivity layout to that activity's fields and routes their
 * clicks to its two handlers. The constructor looks up each required view by id inside a source
 * view, casts it to the field's type, and for clickable views attaches a debouncing listener that
 * calls demandClick or detailClick, keeping that view in a private field. unbind reverses this: it
 * nulls every bound field on the activity, then detaches and forgets each stored click view. A
 * binding is meant to be unbound at most once; a second call throws.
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

public class DemandDetailActivity_ViewBinding implements Unbinder {
  private DemandDetailActivity target;

  /**
   * Each ...ClickView field holds the view a listener was attached to, so unbind can remove that
   * listener later, even for iv_search and iv_more, which have no field on the activity.
   */
  private View rlBackClickView;

  private View ivWechatClickView;

  private View ivPengyqClickView;

  private View ivSinaClickView;

  private View ivCollectClickView;

  private View ivShareClickView;

  private View llHelpClickView;

  private View tvDockClickView;

  private View rlVideoClickView;

  private View ivAdvTopClickView;

  private View ivAdvMiddleClickView;

  private View tvReleaseClickView;

  private View ivSearchClickView;

  private View ivMoreClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fails fast: any id missing from source, or bound to a view of another type, throws during
   * construction, and fields assigned before the failure stay set.
   */
  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when rl_back is absent, naming
    // both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'demandClick'");
    // castView checks the found view against RelativeLayout, so changing rl_back's type in the
    // layout breaks binding here rather than at first use.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a quick double tap calls demandClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick(p0);
      }
    });
    // Display-only views are fetched and type-checked in one call; they get no listener and so
    // need no stored click view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvProjectNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_number, "field 'tvProjectNumber'", TextView.class);
    target.tvProjectStatus = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tvProjectStatus'", TextView.class);
    target.tvProjectCategory = Utils.findRequiredViewAsType(source, R.id.tv_project_category, "field 'tvProjectCategory'", TextView.class);
    target.tvProjectLocation = Utils.findRequiredViewAsType(source, R.id.tv_project_location, "field 'tvProjectLocation'", TextView.class);
    // The three share icons, iv_share, both ads, iv_search and iv_more call detailClick, while
    // rl_back, iv_collect, ll_help, tv_dock, rl_video and tv_release call demandClick; moving a
    // view to the other handler means changing its wiring here.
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
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'demandClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick(p0);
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
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'demandClick'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dock, "field 'tvDock' and method 'demandClick'");
    target.tvDock = Utils.castView(view, R.id.tv_dock, "field 'tvDock'", TextView.class);
    tvDockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick(p0);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // Checked against the player widget class, so the layout must declare that type or a subclass
    // of it at video_view.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'demandClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick(p0);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'detailClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    ivAdvTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adv_middle, "field 'ivAdvMiddle' and method 'detailClick'");
    target.ivAdvMiddle = Utils.castView(view, R.id.iv_adv_middle, "field 'ivAdvMiddle'", ImageView.class);
    ivAdvMiddleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
    // annex_recycler must be the app's MyRecyclerView, unlike recycler above, which only needs to
    // be a RecyclerView.
    target.annexRecycler = Utils.findRequiredViewAsType(source, R.id.annex_recycler, "field 'annexRecycler'", MyRecyclerView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'demandClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick(p0);
      }
    });
    // iv_search and iv_more are bound for clicks only: no activity field receives them, so the
    // view lives solely in the stored click-view field.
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

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree; activity code that
    // touches them after unbind sees null.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvText = null;
    target.webview = null;
    target.tvProjectNumber = null;
    target.tvProjectStatus = null;
    target.tvProjectCategory = null;
    target.tvProjectLocation = null;
    target.ivWechat = null;
    target.ivPengyq = null;
    target.ivSina = null;
    target.recycler = null;
    target.scrollView = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.llHelp = null;
    target.tvDock = null;
    target.ivTitle = null;
    target.videoView = null;
    target.rlVideo = null;
    target.ivPlay = null;
    target.rlRoot = null;
    target.ivAdvTop = null;
    target.ivAdvMiddle = null;
    target.annexRecycler = null;
    target.tvDown = null;
    target.tvRelease = null;

    // Removing each listener drops the anonymous class's hold on target, since every listener
    // captured the activity through the constructor's final parameter.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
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
    llHelpClickView.setOnClickListener(null);
    llHelpClickView = null;
    tvDockClickView.setOnClickListener(null);
    tvDockClickView = null;
    rlVideoClickView.setOnClickListener(null);
    rlVideoClickView = null;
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
