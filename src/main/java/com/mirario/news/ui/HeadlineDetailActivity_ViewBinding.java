/*
 * Connects HeadlineDetailActivity to the views of its inflated layout and routes taps on many of
 * them to one handler. The constructor looks up each id under a root view, casts it to the
 * declared type and stores it in the activity's field. For clickable ids it also attaches a
 * debouncing listener that passes the tapped view to target.headClick. Views that carry listeners
 * are kept in this object's own fields so that unbind can detach them later. unbind must run once,
 * after binding has finished; it empties the activity's fields, strips the listeners and drops the
 * reference to the activity.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.MyScrollViewScroll;
import com.mirario.news.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity until unbind clears it; a null target marks the bindings as already
 * released.
 */
public class HeadlineDetailActivity_ViewBinding implements Unbinder {
  private HeadlineDetailActivity target;

  /**
   * Each View field below keeps a view that got a click listener, so unbind can remove that
   * listener; views bound without a listener get no field here.
   */
  private View rlBackView;

  private View ivHeadView;

  private View tvMediaNameView;

  private View tvFollowView;

  private View rlCommentView;

  private View rlMessageView;

  private View rlCollectView;

  private View rlLikeView;

  private View rlShareView;

  private View ivLongPhotoView;

  private View llPinglunView;

  private View llZanView;

  private View tvLookView;

  private View circleHeadView;

  private View tvNameView;

  private View tvAttentView;

  private View ivAdvTopView;

  private View ivPlayView;

  private View ivHorPlayView;

  private View ivSearchView;

  private View ivMoreView;

  private View llGrowthView;

  @UiThread
  public HeadlineDetailActivity_ViewBinding(HeadlineDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below fail and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order under source. findRequiredView throws when an id is absent, and
   * castView throws when the found view is not the requested class. A failure partway therefore
   * leaves earlier fields and listeners already set on the target, while no binding object is
   * returned.
   */
  @UiThread
  public HeadlineDetailActivity_ViewBinding(final HeadlineDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler; it only shows up in the exception
    // message if rl_back cannot be found.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'headClick'");
    // Casts the view already found instead of searching again, so the same instance is both stored
    // on the activity and given the listener.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a tap that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap reaches headClick once. The enabled flag is shared by
    // all such listeners, so a tap on one view also briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same headClick and passes the tapped view,
        // so headClick has to tell the sources apart, for example by the view's id.
        target.headClick(clickedView);
      }
    });
    // Views that only need a reference are found and cast in one call and get no listener, so this
    // binding keeps no copy of them.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'headClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_media_name, "field 'tvMediaName' and method 'headClick'");
    target.tvMediaName = Utils.castView(view, R.id.tv_media_name, "field 'tvMediaName'", TextView.class);
    tvMediaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'headClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // MyScrollViewScroll is matched by class here, so the layout must declare scroll_view as that
    // class or a subclass, or binding throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'headClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'headClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'headClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'headClick'");
    target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'headClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_long_photo, "field 'ivLongPhoto' and method 'headClick'");
    target.ivLongPhoto = Utils.castView(view, R.id.iv_long_photo, "field 'ivLongPhoto'", ImageView.class);
    ivLongPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    // rlVideo and rlRoot are bound for reference only; this binding attaches no listener to them,
    // so taps on them do not reach headClick through this code.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun' and method 'headClick'");
    target.llPinglun = Utils.castView(view, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    llPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'headClick'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // viewComment and viewZan are taken as plain View with no cast, so any widget class under
    // these ids is accepted.
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.viewZan = Utils.findRequiredView(source, R.id.view_zan, "field 'viewZan'");
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    // RoundImageView, like the other project widgets, is checked by class when binding runs, so
    // the layout and this cast have to name the same type.
    target.roundProduct = Utils.findRequiredViewAsType(source, R.id.round_product, "field 'roundProduct'", RoundImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'headClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_head, "field 'circleHead' and method 'headClick'");
    target.circleHead = Utils.castView(view, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    circleHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'headClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attent, "field 'tvAttent' and method 'headClick'");
    target.tvAttent = Utils.castView(view, R.id.tv_attent, "field 'tvAttent'", TextView.class);
    tvAttentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.rlMedia = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    // ivAdvTop gets both a field and a listener, like the header and toolbar views above, and taps
    // on it share the debounce with every other bound view.
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'headClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    ivAdvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlHorVideo = Utils.findRequiredViewAsType(source, R.id.rl_hor_video, "field 'rlHorVideo'", RelativeLayout.class);
    target.rlLongPhoto = Utils.findRequiredViewAsType(source, R.id.rl_long_photo, "field 'rlLongPhoto'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Resolves the player widget by its exact library class, so a layout that puts another player
    // class under video_view fails the cast when binding runs.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'headClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hor_play, "field 'ivHorPlay' and method 'headClick'");
    target.ivHorPlay = Utils.castView(view, R.id.iv_hor_play, "field 'ivHorPlay'", ImageView.class);
    ivHorPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    // The search, more and growth views are bound only for clicks. The description names no field
    // and nothing is assigned on the activity; the only reference to each is kept in this binding
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'headClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'headClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
    // llGrowth is the last binding. Adding a clickable view takes a lookup, a listener, a field
    // here and its removal in unbind; otherwise the listener keeps a reference to the activity
    // after unbind.
    view = Utils.findRequiredView(source, R.id.ll_growth, "method 'headClick'");
    llGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the rest of the method can still reach the activity after
    // the field is cleared.
    HeadlineDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the object is marked released before any view is
    // touched.
    this.target = null;

    // Nulls every view field assigned in the constructor, including those without listeners, so
    // the activity no longer holds the view tree through them. After this, any use of these fields
    // in the activity throws a NullPointerException.
    target.rlBack = null;
    target.ivTitle = null;
    target.ivHead = null;
    target.tvMediaName = null;
    target.tvFollow = null;
    target.tvContent = null;
    target.recyclerview = null;
    target.scrollView = null;
    target.rlComment = null;
    target.tvMessageNum = null;
    target.rlMessage = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.ivLike = null;
    target.rlLike = null;
    target.rlShare = null;
    target.ivLongPhoto = null;
    target.rlVideo = null;
    target.rlRoot = null;
    target.llPinglun = null;
    target.llZan = null;
    target.recycler = null;
    target.tvCommentNum = null;
    target.viewComment = null;
    target.viewZan = null;
    target.tvZanNum = null;
    target.tvBlank = null;
    target.roundProduct = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvLook = null;
    target.rlProduct = null;
    target.tvInput = null;
    target.circleHead = null;
    target.tvName = null;
    target.tvAttent = null;
    target.rlMedia = null;
    target.ivVideo = null;
    target.rlStatus = null;
    target.ivAdvTop = null;
    target.ivCover = null;
    target.rlHorVideo = null;
    target.rlLongPhoto = null;
    target.refreshLayout = null;
    target.videoView = null;
    target.ivPlay = null;
    target.ivHorPlay = null;

    // Each listener is an anonymous class that captured the activity, so removing it from the view
    // breaks that path back to the activity; the view reference held here is then released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvMediaNameView.setOnClickListener(null);
    tvMediaNameView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    ivLongPhotoView.setOnClickListener(null);
    ivLongPhotoView = null;
    llPinglunView.setOnClickListener(null);
    llPinglunView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    circleHeadView.setOnClickListener(null);
    circleHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAttentView.setOnClickListener(null);
    tvAttentView = null;
    ivAdvTopView.setOnClickListener(null);
    ivAdvTopView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivHorPlayView.setOnClickListener(null);
    ivHorPlayView = null;
    // The click-only views have no activity field to clear, so detaching the listener and dropping
    // the reference is all the cleanup they need.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    // Every listener field is non-null here, because a binding object exists only if the
    // constructor assigned all of them, so these calls need no null checks.
    llGrowthView.setOnClickListener(null);
    llGrowthView = null;
  }
}
