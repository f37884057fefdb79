/*
 * Binds the views of a topic screen onto TopicActivity's fields and sends clicks on thirteen of
 * them to its single topicClick handler, using ButterKnife's lookup helpers. The constructor does
 * all the work in one pass. Each required view is found by id, cast to its field's type and
 * stored. Clickable views also get a debouncing listener and are kept in a private field here.
 * unbind reverses this by clearing every activity field and detaching every listener, and it may
 * run only once per instance. The ll_description, ll_topic_replay and iv_forward views get click
 * handling but no activity field.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.JudgeNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private TopicActivity target;

  /**
   * Each viewXxx field keeps a view that was given a click listener, so unbind can detach it
   * later, even where the activity has no field for that view.
   */
  private View viewRlBack;

  private View viewCircleHead;

  private View viewTvName;

  private View viewTvAttent;

  private View viewIvSearch;

  private View viewIvMore;

  private View viewLlExpressIdeas;

  private View viewLlInviteDiscussion;

  private View viewIvTopicDianzan;

  private View viewTvBottomAttent;

  private View viewLlDescription;

  private View viewLlTopicReplay;

  private View viewIvForward;

  /**
   * Uses the activity's window decor view as the search root, so every id is looked up across the
   * whole window. The activity's content must already be set, or the lookups below throw.
   */
  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups and listener setup run in the order below. The first id that is not found in source,
   * or is found with the wrong view type, throws IllegalStateException, and fields assigned before
   * that point stay assigned.
   */
  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing; it names
    // both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'topicClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any view using it until
    // the main thread has moved past the current one, so a double tap reaches topicClick once.
    // target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the same topicClick, so that method has to
        // tell the sources apart from the view it receives.
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_head, "field 'circleHead' and method 'topicClick'");
    target.circleHead = Utils.castView(view, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    viewCircleHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'topicClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds the view and
    // checks its type in one call, and they are not remembered here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attent, "field 'tvAttent' and method 'topicClick'");
    target.tvAttent = Utils.castView(view, R.id.tv_attent, "field 'tvAttent'", TextView.class);
    viewTvAttent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'topicClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'topicClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    // Like tvTitle, these views are only assigned to the activity and get no listener, so unbind
    // just nulls their fields.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.magicIndicat = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicat'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_express_ideas, "field 'llExpressIdeas' and method 'topicClick'");
    target.llExpressIdeas = Utils.castView(view, R.id.ll_express_ideas, "field 'llExpressIdeas'", LinearLayout.class);
    viewLlExpressIdeas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_discussion, "field 'llInviteDiscussion' and method 'topicClick'");
    target.llInviteDiscussion = Utils.castView(view, R.id.ll_invite_discussion, "field 'llInviteDiscussion'", LinearLayout.class);
    viewLlInviteDiscussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", JudgeNestedScrollView.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_talk_num, "field 'tvTalkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_topic_dianzan, "field 'ivTopicDianzan' and method 'topicClick'");
    target.ivTopicDianzan = Utils.castView(view, R.id.iv_topic_dianzan, "field 'ivTopicDianzan'", ImageView.class);
    viewIvTopicDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_attent, "field 'tvBottomAttent' and method 'topicClick'");
    target.tvBottomAttent = Utils.castView(view, R.id.tv_bottom_attent, "field 'tvBottomAttent'", TextView.class);
    viewTvBottomAttent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    // Bound only for its click handler. No activity field is assigned, so the stored view
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ll_description, "method 'topicClick'");
    viewLlDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_replay, "method 'topicClick'");
    viewLlTopicReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "method 'topicClick'");
    viewIvForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the check above fails on any later call, even if one of
    // those steps throws.
    this.target = null;

    // After these fields are nulled, activity code that touches them gets a NullPointerException
    // rather than a stale view.
    target.rlBack = null;
    target.circleHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvAttent = null;
    target.ivSearch = null;
    target.ivMore = null;
    target.rlHead = null;
    target.magicIndicat = null;
    target.viewpager = null;
    target.llExpressIdeas = null;
    target.llInviteDiscussion = null;
    target.scrollview = null;
    target.magicIndicatorTitle = null;
    target.tvTopicTitle = null;
    target.tvDescription = null;
    target.rlRoot = null;
    target.tvTalkNum = null;
    target.ivTopicDianzan = null;
    target.tvBottomAttent = null;

    // Every listener captured target, so removing each one breaks the chain from view to listener
    // to activity. The stored view reference is then dropped as well.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewCircleHead.setOnClickListener(null);
    viewCircleHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvAttent.setOnClickListener(null);
    viewTvAttent = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlExpressIdeas.setOnClickListener(null);
    viewLlExpressIdeas = null;
    viewLlInviteDiscussion.setOnClickListener(null);
    viewLlInviteDiscussion = null;
    viewIvTopicDianzan.setOnClickListener(null);
    viewIvTopicDianzan = null;
    viewTvBottomAttent.setOnClickListener(null);
    viewTvBottomAttent = null;
    viewLlDescription.setOnClickListener(null);
    viewLlDescription = null;
    viewLlTopicReplay.setOnClickListener(null);
    viewLlTopicReplay = null;
    viewIvForward.setOnClickListener(null);
    viewIvForward = null;
  }
}
