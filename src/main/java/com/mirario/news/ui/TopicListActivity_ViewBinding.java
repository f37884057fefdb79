/*
 * Binds TopicListActivity's view fields to the views with matching ids under a source view, and
 * routes clicks on rl_back to toClick. Each lookup throws, naming the field, if the id is missing
 * or the view has another type. The one-argument constructor uses the window's decor view, so it
 * must run after the activity's content view is set. unbind clears every bound field and the click
 * listener, and may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.JudgeNestedScrollView;

public class TopicListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private TopicListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View rlBackView;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_talk_num, "field 'tvTalkNum'", TextView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looked up as a plain View first because the same view receives both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'toClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops clicks that follow another too closely, so a quick double tap
    // calls toClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.toolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicName = null;
    target.tvTalkNum = null;
    target.tvHost = null;
    target.recycler = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.rlBack = null;
    target.toolbarUsername = null;
    target.buttonBarLayout = null;
    target.toolbar = null;
    target.ivHeader = null;
    target.tvTopicContent = null;
    target.flRoot = null;
    target.rlBlank = null;

    // Removing the listener drops its reference to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
