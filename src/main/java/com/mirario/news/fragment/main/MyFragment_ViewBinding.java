/*
 * Connects a fragment's inflated layout to MyFragment: the constructor looks up each view id under
 * the given root, stores 41 of those views in fields of the fragment, and attaches a click
 * listener to 39 of them. Each listener forwards the clicked view to one of four fragment methods:
 * releaseClick (10 views), mineClick (14), topClick (10) or ddClick (5). Every view that gets a
 * listener is also kept in a private field here, so that unbind can later detach it. The intended
 * order is one construction followed by exactly one unbind; a second unbind throws instead of
 * silently doing nothing.
 */
package com.mirario.news.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.MyRecyclerView;

/**
 * One instance is tied to one fragment and one view tree. The fragment fields set here stay valid
 * only until unbind, which clears them, so fragment code must not touch them after that.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null. That null is the only marker that
   * bindings were cleared, and the check in unbind depends on it.
   */
  private MyFragment target;

  /**
   * Like every view* field below, this exists only so unbind can remove the listener. The typed
   * copy seen by fragment code lives on target.ivScan.
   */
  private View viewIvScan;

  private View viewRlSearch;

  private View viewLlNotice;

  private View viewLlCollection;

  private View viewLlHistory;

  private View viewLlDownload;

  private View viewLlToutiao;

  private View viewLlAssoy;

  private View viewLlVideo;

  private View viewLlQuestion;

  private View viewLlMineWork;

  private View viewRlMineComment;

  private View viewRlMineData;

  private View viewRlDemand;

  private View viewRlFabuResult;

  private View viewRlXuqiu;

  private View viewRlZixunResult;

  private View viewRlReleaseDemand;

  private View viewRlReleaseResult;

  private View viewRlSellData;

  private View viewRlWallet;

  private View viewRlFeedback;

  private View viewRlSet;

  private View viewRlPoint;

  private View viewRlDown;

  /**
   * This id and the following ones up to rlFabuMeet get a listener but no fragment field. This
   * private reference is therefore the only one this class keeps to them.
   */
  private View viewTvDataManager;

  private View viewTvDemandManager;

  private View viewTvResultManager;

  private View viewTvMeetManager;

  private View viewRlLetter;

  private View viewRlTopic;

  private View viewLlFans;

  private View viewLlFocus;

  private View viewLlAction;

  private View viewLlPraise;

  private View viewLlGrowth;

  /**
   * Kept apart from viewIvScan: the scan id sends clicks to topClick, while iv_scan sends them to
   * releaseClick.
   */
  private View viewScan;

  private View viewRlHomepage;

  private View viewRlFabuMeet;

  /**
   * Runs on the main thread, because it reads views and sets listeners on them. Each required
   * lookup throws if the id is missing under source, and a cast throws if the view has the wrong
   * class. When that happens, earlier fields on target stay assigned, later ones stay unset, and
   * no binding object is returned that could undo them.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused by every lookup that needs both a typed field and a listener, or
    // only a listener.
    View view;
    // The description names both the field and the handler, so the error for a missing id says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'releaseClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and turns
    // it back on with a posted message. After a tap on any bound view, further taps on any of them
    // are dropped until the main looper runs that message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that a handler shared by several views can tell which
        // one fired. target is the final constructor parameter captured by the listener, not the
        // field that unbind clears.
        target.releaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'releaseClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    // These views only show data and get no listener, so a single typed lookup is enough and no
    // private reference is kept.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvSelfIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_self_introduction, "field 'tvSelfIntroduction'", TextView.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.tvPraised = Utils.findRequiredViewAsType(source, R.id.tv_praised, "field 'tvPraised'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'releaseClick'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    viewLlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    // First of the mineClick group. The routing of ids to handlers is decided only here, so moving
    // a view to another handler means changing the call inside its listener.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'mineClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'mineClick'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    viewLlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'mineClick'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toutiao, "field 'llToutiao' and method 'mineClick'");
    target.llToutiao = Utils.castView(view, R.id.ll_toutiao, "field 'llToutiao'", LinearLayout.class);
    viewLlToutiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assoy, "field 'llAssoy' and method 'mineClick'");
    target.llAssoy = Utils.castView(view, R.id.ll_assoy, "field 'llAssoy'", LinearLayout.class);
    viewLlAssoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'mineClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'mineClick'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    viewLlQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_work, "field 'llMineWork' and method 'mineClick'");
    target.llMineWork = Utils.castView(view, R.id.ll_mine_work, "field 'llMineWork'", LinearLayout.class);
    viewLlMineWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_comment, "field 'rlMineComment' and method 'mineClick'");
    target.rlMineComment = Utils.castView(view, R.id.rl_mine_comment, "field 'rlMineComment'", RelativeLayout.class);
    viewRlMineComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_data, "field 'rlMineData' and method 'mineClick'");
    target.rlMineData = Utils.castView(view, R.id.rl_mine_data, "field 'rlMineData'", RelativeLayout.class);
    viewRlMineData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    // Unlike the mineClick rows just above, this row and the next three send clicks to
    // releaseClick.
    view = Utils.findRequiredView(source, R.id.rl_demand, "field 'rlDemand' and method 'releaseClick'");
    target.rlDemand = Utils.castView(view, R.id.rl_demand, "field 'rlDemand'", RelativeLayout.class);
    viewRlDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fabu_result, "field 'rlFabuResult' and method 'releaseClick'");
    target.rlFabuResult = Utils.castView(view, R.id.rl_fabu_result, "field 'rlFabuResult'", RelativeLayout.class);
    viewRlFabuResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xuqiu, "field 'rlXuqiu' and method 'releaseClick'");
    target.rlXuqiu = Utils.castView(view, R.id.rl_xuqiu, "field 'rlXuqiu'", RelativeLayout.class);
    viewRlXuqiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zixun_result, "field 'rlZixunResult' and method 'releaseClick'");
    target.rlZixunResult = Utils.castView(view, R.id.rl_zixun_result, "field 'rlZixunResult'", RelativeLayout.class);
    viewRlZixunResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    // This one goes to topClick while its neighbour rl_release_result goes to releaseClick. A
    // handler that expects this id must be topClick.
    view = Utils.findRequiredView(source, R.id.rl_release_demand, "field 'rlReleaseDemand' and method 'topClick'");
    target.rlReleaseDemand = Utils.castView(view, R.id.rl_release_demand, "field 'rlReleaseDemand'", RelativeLayout.class);
    viewRlReleaseDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_release_result, "field 'rlReleaseResult' and method 'releaseClick'");
    target.rlReleaseResult = Utils.castView(view, R.id.rl_release_result, "field 'rlReleaseResult'", RelativeLayout.class);
    viewRlReleaseResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_data, "field 'rlSellData' and method 'mineClick'");
    target.rlSellData = Utils.castView(view, R.id.rl_sell_data, "field 'rlSellData'", RelativeLayout.class);
    viewRlSellData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    // rl_wallet, rl_feedback and, further down, rl_down also go to topClick.
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'topClick'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    viewRlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'topClick'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'mineClick'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    viewRlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    // rl_point shares ddClick with the four manager text views bound further down. It is the only
    // view of that group that also gets a fragment field.
    view = Utils.findRequiredView(source, R.id.rl_point, "field 'rlPoint' and method 'ddClick'");
    target.rlPoint = Utils.castView(view, R.id.rl_point, "field 'rlPoint'", RelativeLayout.class);
    viewRlPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ddClick(v);
      }
    });
    // Display-only lookups placed among the clickable ones. Each lookup is independent, so their
    // order matters only for which fields are already set if a later lookup throws.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_down, "field 'rlDown' and method 'topClick'");
    target.rlDown = Utils.castView(view, R.id.rl_down, "field 'rlDown'", RelativeLayout.class);
    viewRlDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    target.tvCreateTopic = Utils.findRequiredViewAsType(source, R.id.tv_create_topic, "field 'tvCreateTopic'", TextView.class);
    target.tvAttentTopic = Utils.findRequiredViewAsType(source, R.id.tv_attent_topic, "field 'tvAttentTopic'", TextView.class);
    // The layout must declare this id as MyRecyclerView or a subclass of it; a plain RecyclerView
    // would fail the cast.
    target.topicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'topicRecycler'", MyRecyclerView.class);
    target.tvFoucsTopic = Utils.findRequiredViewAsType(source, R.id.tv_foucs_topic, "field 'tvFoucsTopic'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    // Listener-only binding: the description names just the method, because the fragment has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.tv_data_manager, "method 'ddClick'");
    viewTvDataManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ddClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand_manager, "method 'ddClick'");
    viewTvDemandManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ddClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result_manager, "method 'ddClick'");
    viewTvResultManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ddClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet_manager, "method 'ddClick'");
    viewTvMeetManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ddClick(v);
      }
    });
    // rl_letter and rl_topic send clicks to releaseClick, unlike the text view tv_letter bound
    // earlier as a display field.
    view = Utils.findRequiredView(source, R.id.rl_letter, "method 'releaseClick'");
    viewRlLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "method 'releaseClick'");
    viewRlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick(v);
      }
    });
    // Five listener-only rows go to topClick in a row: fans, focus, action, praise and growth. The
    // scan id after them also goes to topClick.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'topClick'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'topClick'");
    viewLlFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action, "method 'topClick'");
    viewLlAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'topClick'");
    viewLlPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_growth, "method 'topClick'");
    viewLlGrowth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'topClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topClick(v);
      }
    });
    // The last two listener-only rows go to mineClick, bringing that handler to 14 views.
    view = Utils.findRequiredView(source, R.id.rl_homepage, "method 'mineClick'");
    viewRlHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fabu_meet, "method 'mineClick'");
    viewRlFabuMeet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mineClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled next but is still needed for clearing the
    // fragment's fields.
    MyFragment target = this.target;
    // A second call finds null and throws IllegalStateException, so a repeated unbind shows up as
    // an error instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so the state counts as unbound even if a later step
    // fails.
    this.target = null;

    // All 41 fragment fields set by the constructor are cleared here, both display fields and
    // clickable ones. The 14 listener-only views have no fragment field, so they appear only in
    // the listener section below.
    target.ivScan = null;
    target.rlSearch = null;
    target.ivHead = null;
    target.tvUsername = null;
    target.rlUser = null;
    target.tvSelfIntroduction = null;
    target.tvDynamic = null;
    target.tvPraised = null;
    target.tvFans = null;
    target.tvAttention = null;
    target.llNotice = null;
    target.llCollection = null;
    target.llHistory = null;
    target.llDownload = null;
    target.llToutiao = null;
    target.llAssoy = null;
    target.llVideo = null;
    target.llQuestion = null;
    target.llMineWork = null;
    target.rlMineComment = null;
    target.rlMineData = null;
    target.rlDemand = null;
    target.rlFabuResult = null;
    target.rlXuqiu = null;
    target.rlZixunResult = null;
    target.rlReleaseDemand = null;
    target.rlReleaseResult = null;
    target.rlSellData = null;
    target.rlWallet = null;
    target.rlFeedback = null;
    target.rlSet = null;
    target.rlPoint = null;
    target.tvNotice = null;
    target.llRoot = null;
    target.tvLetter = null;
    target.rlDown = null;
    target.tvCreateTopic = null;
    target.tvAttentTopic = null;
    target.topicRecycler = null;
    target.tvFoucsTopic = null;
    target.tvAdvice = null;

    // Each stored view first loses its listener and then its private reference. The order matters:
    // after the reference is nulled, the listener could no longer be reached. These references are
    // non-null here, because unbind is only reachable after the constructor finished.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewLlNotice.setOnClickListener(null);
    viewLlNotice = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlHistory.setOnClickListener(null);
    viewLlHistory = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewLlToutiao.setOnClickListener(null);
    viewLlToutiao = null;
    viewLlAssoy.setOnClickListener(null);
    viewLlAssoy = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewLlQuestion.setOnClickListener(null);
    viewLlQuestion = null;
    viewLlMineWork.setOnClickListener(null);
    viewLlMineWork = null;
    viewRlMineComment.setOnClickListener(null);
    viewRlMineComment = null;
    viewRlMineData.setOnClickListener(null);
    viewRlMineData = null;
    viewRlDemand.setOnClickListener(null);
    viewRlDemand = null;
    viewRlFabuResult.setOnClickListener(null);
    viewRlFabuResult = null;
    viewRlXuqiu.setOnClickListener(null);
    viewRlXuqiu = null;
    viewRlZixunResult.setOnClickListener(null);
    viewRlZixunResult = null;
    viewRlReleaseDemand.setOnClickListener(null);
    viewRlReleaseDemand = null;
    viewRlReleaseResult.setOnClickListener(null);
    viewRlReleaseResult = null;
    viewRlSellData.setOnClickListener(null);
    viewRlSellData = null;
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlSet.setOnClickListener(null);
    viewRlSet = null;
    viewRlPoint.setOnClickListener(null);
    viewRlPoint = null;
    viewRlDown.setOnClickListener(null);
    viewRlDown = null;
    // The manager text views and the other listener-only views are handled exactly like the rest.
    // Their private references are the only way left to reach them.
    viewTvDataManager.setOnClickListener(null);
    viewTvDataManager = null;
    viewTvDemandManager.setOnClickListener(null);
    viewTvDemandManager = null;
    viewTvResultManager.setOnClickListener(null);
    viewTvResultManager = null;
    viewTvMeetManager.setOnClickListener(null);
    viewTvMeetManager = null;
    viewRlLetter.setOnClickListener(null);
    viewRlLetter = null;
    viewRlTopic.setOnClickListener(null);
    viewRlTopic = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFocus.setOnClickListener(null);
    viewLlFocus = null;
    viewLlAction.setOnClickListener(null);
    viewLlAction = null;
    viewLlPraise.setOnClickListener(null);
    viewLlPraise = null;
    viewLlGrowth.setOnClickListener(null);
    viewLlGrowth = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewRlHomepage.setOnClickListener(null);
    viewRlHomepage = null;
    // The last listener is detached. After this, the binding holds neither the fragment nor any
    // view.
    viewRlFabuMeet.setOnClickListener(null);
    viewRlFabuMeet = null;
  }
}
