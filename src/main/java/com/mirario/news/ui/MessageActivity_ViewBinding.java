/*
 * Wires the views of a MessageActivity layout into its fields and sends clicks on the back button
 * and the four category rows to messageClick; unbind() undoes both. Each clickable view is looked
 * up, cast and stored on the target, and also kept in a view field here so its listener can be
 * removed. A missing id makes the constructor throw with a message naming the field. unbind() may
 * be called once; it clears the target's fields before detaching the listeners.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private MessageActivity target;

  private View viewRlBack;

  private View viewLlNotice;

  private View viewLlCollect;

  private View viewLlComment;

  private View viewLlFans;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'messageClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // All five listeners call the same messageClick, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'messageClick'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    viewLlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'messageClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'messageClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'messageClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageClick(v);
      }
    });
    // These three are not clickable, so each is bound with one typed lookup and gets no saved view
    // field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.llNotice = null;
    target.llCollect = null;
    target.llComment = null;
    target.llFans = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;

    // Listeners are detached through the saved views because the target's fields were nulled
    // above; this drops each view's reference to its listener and so to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlNotice.setOnClickListener(null);
    viewLlNotice = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
  }
}
