package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

/**
 * Binds the views of a MessageClassifyActivity. Only rl_back gets a click handler, which calls
 * messageClick.
 * Binds one activity's views and the back-button click. unbind() releases them.
 */
public class MessageClassifyActivity_ViewBinding implements Unbinder {
  private MessageClassifyActivity target;

  private View viewRlBack;

  @UiThread
  public MessageClassifyActivity_ViewBinding(MessageClassifyActivity target) {
    // The decor view is the search root, so the content view must already be set.
    // The binding reads views from the window's decor view, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageClassifyActivity_ViewBinding(final MessageClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks rl_back.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'messageClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Stored separately so unbind() can remove the listener after rlBack is nulled.
    viewRlBack = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageClick(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageClassifyActivity target = this.target;
    // A second unbind() throws instead of repeating the clearing.
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.tvTitle = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    // The back view is held in its own field so its click listener can still be removed after the
    // target's fields are cleared.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
