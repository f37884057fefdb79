/*
 * Looks up the video page's views by id inside a given root view, stores them in the fields of a
 * VideoPlayActivity, and attaches click handlers to seventeen of them that forward to the
 * activity's videoClick or videoDetailClick. The constructor does every lookup and every listener
 * attachment in one pass, so the layout must already be inflated when it runs. A missing id or a
 * view of the wrong class fails at once with an IllegalStateException that names the field. unbind
 * reverses the work by clearing the activity's view fields and detaching every listener, and it
 * may be called only once per instance.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private VideoPlayActivity target;

  /**
   * Each of these view fields keeps one clicked view so that unbind can remove its listener. For
   * ll_growth this field is the only reference, because the activity has no field for that view.
   */
  private View viewIvHead;

  private View viewTvName;

  private View viewTvFollow;

  private View viewLlDianzan;

  private View viewLlDislike;

  private View viewIvWechat;

  private View viewIvPengyq;

  private View viewIvSina;

  private View viewRlMessage;

  private View viewRlCollect;

  private View viewRlLike;

  private View viewIvAdvTop;

  private View viewRlShare;

  private View viewRlLeft;

  private View viewTvLook;

  private View viewLlGrowth;

  private View viewRlComment;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be in the
   * activity's window when this runs.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every lookup searches. target is final because the anonymous listeners
   * below capture it.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Scratch variable that is reused for each view taking a click, before that view is copied
    // into its own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is absent under source or the view is not of the given class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    // A view that both fills a field and takes clicks is looked up once as a plain View and then
    // cast for the field. The same instance is kept in a view field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'videoDetailClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both the header and the name route here. videoDetailClick receives the clicked view, so
        // it can tell the two apart by id.
        target.videoDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'videoDetailClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoDetailClick(v);
      }
    });
    // The clickable views are split between videoClick and videoDetailClick here. Moving a view to
    // the other handler means changing the call in its listener, not only the description string.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'videoClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    // Display-only views take a single typed lookup, with no listener and no view field, because
    // unbind only needs to null the activity field.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'videoClick'");
    target.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    viewLlDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dislike, "field 'llDislike' and method 'videoClick'");
    target.llDislike = Utils.castView(view, R.id.ll_dislike, "field 'llDislike'", LinearLayout.class);
    viewLlDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'videoDetailClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pengyq, "field 'ivPengyq' and method 'videoDetailClick'");
    target.ivPengyq = Utils.castView(view, R.id.iv_pengyq, "field 'ivPengyq'", ImageView.class);
    viewIvPengyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'videoDetailClick'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    viewIvSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoDetailClick(v);
      }
    });
    // Both lists are bound as MyRecyclerView, so the layout elements must be that class or a
    // subclass of it, or the lookup throws.
    target.recyclerVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_video_list, "field 'recyclerVideoList'", MyRecyclerView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", MyRecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'videoClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'videoClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'videoClick'");
    target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    viewRlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'videoDetailClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoDetailClick(v);
      }
    });
    // The scroll container, product views and counters below are display-only and are filled the
    // same way as the title views.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.roundProduct = Utils.findRequiredViewAsType(source, R.id.round_product, "field 'roundProduct'", RoundImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'videoClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    // The layout id rl_bottom fills the field detailBottom and is cast to LinearLayout, so that
    // layout element must be a LinearLayout.
    target.detailBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'detailBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'videoClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    viewIvAdvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'videoClick'");
    target.rlLeft = Utils.castView(view, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    // view1 uses the untyped findRequiredView, so any View class satisfies it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'videoClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // The refreshLayout lookup is the last typed one. Everything after it only wires a click.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll_growth is looked up only for its click, and the description names just the method.
    // viewLlGrowth therefore holds the only reference to this view here.
    view = Utils.findRequiredView(source, R.id.ll_growth, "method 'videoClick'");
    viewLlGrowth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call super, so this cleanup still
   * runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call fails here because the first call set this.target to null. Callers must unbind
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on. Any activity code that reads these fields after unbind gets null.
    target.videoView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvFollow = null;
    target.tvVideoTitle = null;
    target.tvPlayNum = null;
    target.tvPlayTime = null;
    target.tvDianzan = null;
    target.llDianzan = null;
    target.llDislike = null;
    target.ivWechat = null;
    target.ivPengyq = null;
    target.ivSina = null;
    target.recyclerVideoList = null;
    target.recyclerComment = null;
    target.rlRoot = null;
    target.tvInput = null;
    target.rlMessage = null;
    target.rlCollect = null;
    target.rlLike = null;
    target.rlShare = null;
    target.scrollview = null;
    target.tvMessageNum = null;
    target.ivCollect = null;
    target.ivLike = null;
    target.roundProduct = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvLook = null;
    target.rlProduct = null;
    target.detailBottom = null;
    target.ivAdvTop = null;
    target.ivDianzan = null;
    target.tvBlank = null;
    target.rlLeft = null;
    target.rlPerson = null;
    target.view1 = null;
    target.ll1 = null;
    target.rlComment = null;
    target.ivMessage = null;
    target.rlVideo = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous instance that captured target, so the views no
    // longer reference the activity through this binding.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewLlDianzan.setOnClickListener(null);
    viewLlDianzan = null;
    viewLlDislike.setOnClickListener(null);
    viewLlDislike = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewIvPengyq.setOnClickListener(null);
    viewIvPengyq = null;
    viewIvSina.setOnClickListener(null);
    viewIvSina = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewRlLike.setOnClickListener(null);
    viewRlLike = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewIvAdvTop.setOnClickListener(null);
    viewIvAdvTop = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewLlGrowth.setOnClickListener(null);
    viewLlGrowth = null;
  }
}
