/*
 * Connects an AskDetailActivity to the views of its layout and sends their clicks to its handler.
 * The constructor looks up each view by resource id, stores 29 of them in the activity's fields,
 * and gives 19 clickable views a listener that calls target.askClick with the clicked view. This
 * binding keeps its own reference to each of those 19 views and to the activity. unbind() must be
 * called at most once: it clears the activity's view fields, removes every listener and then drops
 * these references.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.MyScrollViewScroll;
import com.mirario.news.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose askClick receives clicks; unbind() sets it to
   * null, which marks the binding as cleared.
   */
  private AskDetailActivity target;

  /**
   * One field per view that has a click listener, kept so unbind() can detach it. For the 11 views
   * bound only for clicks, such as rl_back, these fields are the only reference held.
   */
  private View tvReplyNumView;
  private View roundHeadView;
  private View tvAskNameView;
  private View tvFollowView;
  private View ivHeadView;
  private View tvGuanzhuView;
  private View tvLookView;
  private View ivAdvTopView;
  private View rlBackView;
  private View llTiwenView;
  private View rlCommentView;
  private View llMediaView;
  private View rlMessageView;
  private View rlCollectView;
  private View rlLikeView;
  private View rlShareView;
  private View ivSearchView;
  private View ivMoreView;
  private View llGrowthView;

  /**
   * Binds against the window's decor view, so every view in the activity's content can be found.
   * It must run after the content view is set, or the first required lookup fails.
   */
  @UiThread
  public AskDetailActivity_ViewBinding(AskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing or the view has the wrong class, Butter Knife
   * throws, and the quoted description names the field or method in the message. A throw partway
   * through leaves the fields assigned before it already set on the activity.
   */
  @UiThread
  public AskDetailActivity_ViewBinding(final AskDetailActivity target, View source) {
    this.target = target;

    // Finds the view and casts it in one step, for views that are stored as fields but get no
    // click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.webviewQuestion = Utils.findRequiredViewAsType(source, R.id.webview_question, "field 'webviewQuestion'", WebView.class);
    View view;
    // Lookup and cast are split here because the same view object is both stored in a field and
    // given a listener. The description therefore names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_reply_num, "field 'tvReplyNum' and method 'askClick'");
    target.tvReplyNum = Utils.castView(view, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    tvReplyNumView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches askClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 19 listeners call the same askClick and pass the clicked view. To act differently
        // per control, askClick has to inspect that view, for example its id.
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.round_head, "field 'roundHead' and method 'askClick'");
    target.roundHead = Utils.castView(view, R.id.round_head, "field 'roundHead'", CircleImageView.class);
    roundHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_name, "field 'tvAskName' and method 'askClick'");
    target.tvAskName = Utils.castView(view, R.id.tv_ask_name, "field 'tvAskName'", TextView.class);
    tvAskNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    // ivClose is stored but gets no listener here, so its clicks are not routed to askClick by
    // this binding.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'askClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    // A second WebView, separate from webviewQuestion; both are plain field bindings with no
    // listeners.
    target.webviewAsk = Utils.findRequiredViewAsType(source, R.id.webview_ask, "field 'webviewAsk'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'askClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'askClick'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    // A RecyclerView, looked up and cast like the other fields. Nothing here attaches an adapter
    // or layout manager to it.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The layout must declare this view as MyScrollViewScroll or a subclass; a plain ScrollView
    // under this id fails the cast check and throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // RoundImageView and the CircleImageView used for roundHead and ivHead are custom image
    // classes, so the layout must use exactly these types under these ids.
    target.roundProduct = Utils.findRequiredViewAsType(source, R.id.round_product, "field 'roundProduct'", RoundImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'askClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'askClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    ivAdvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    // From here on, views are bound only for clicks: the description names just the method, and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'askClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "method 'askClick'");
    llTiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'askClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_media, "method 'askClick'");
    llMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'askClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'askClick'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'askClick'");
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'askClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'askClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'askClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_growth, "method 'askClick'");
    llGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local variable lets this.target be cleared at once while the method
    // keeps using the activity. A second call finds null and throws instead of silently doing
    // nothing.
    AskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null means the activity no longer holds its views after
    // unbinding. Code that reads these fields afterwards gets null and must check for it.
    target.tvTitle = null;
    target.tvText = null;
    target.webviewQuestion = null;
    target.tvReplyNum = null;
    target.roundHead = null;
    target.tvAskName = null;
    target.ivClose = null;
    target.tvFollow = null;
    target.webviewAsk = null;
    target.ivHead = null;
    target.tvCustom = null;
    target.tvFans = null;
    target.tvZan = null;
    target.tvGuanzhu = null;
    target.recycler = null;
    target.scrollView = null;
    target.rlRoot = null;
    target.tvMessageNum = null;
    target.ivCollect = null;
    target.ivLike = null;
    target.roundProduct = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvLook = null;
    target.rlProduct = null;
    target.ivTitle = null;
    target.ivAdvTop = null;
    target.tvBlank = null;
    target.tvPraise = null;

    // Each anonymous listener captures the activity through target, so a view keeps the activity
    // reachable until its listener is removed. Each stored view is cleared first and the reference
    // dropped after, because calling setOnClickListener(null) after the reference is gone would
    // throw.
    tvReplyNumView.setOnClickListener(null);
    tvReplyNumView = null;
    roundHeadView.setOnClickListener(null);
    roundHeadView = null;
    tvAskNameView.setOnClickListener(null);
    tvAskNameView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    ivAdvTopView.setOnClickListener(null);
    ivAdvTopView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llTiwenView.setOnClickListener(null);
    llTiwenView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    llMediaView.setOnClickListener(null);
    llMediaView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    // Listener removal covers all 19 stored views, matching the 19 listeners set in the
    // constructor; a click view added there also needs a matching pair of lines here.
    llGrowthView.setOnClickListener(null);
    llGrowthView = null;
  }
}
