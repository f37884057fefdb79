/*
 * Looks up sixteen views in WendaReplyDetailActivity's layout and assigns them to its fields. They
 * are the title text, two WebViews, two CircleImageView heads, several counter texts, a
 * RecyclerView and the NestedScrollView. No click listener is wired here, so this class does not
 * route taps on ivClose or tvFollow anywhere. unbind may be called only once and simply nulls
 * every field.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WendaReplyDetailActivity_ViewBinding implements Unbinder {
  private WendaReplyDetailActivity target;

  @UiThread
  public WendaReplyDetailActivity_ViewBinding(WendaReplyDetailActivity target) {
    // The single-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WendaReplyDetailActivity_ViewBinding(WendaReplyDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // Each lookup is required: a missing id or a view of another type makes construction fail, so
    // the layout must contain all sixteen views.
    target.webviewQuestion = Utils.findRequiredViewAsType(source, R.id.webview_question, "field 'webviewQuestion'", WebView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.webviewAsk = Utils.findRequiredViewAsType(source, R.id.webview_ask, "field 'webviewAsk'", WebView.class);
    // ivHead is cast to CircleImageView like circleHead, so iv_head must use that class in the
    // layout.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WendaReplyDetailActivity target = this.target;
    // This guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to detach, clearing the field references is all unbind has to do.
    target.tvTitle = null;
    target.tvText = null;
    target.webviewQuestion = null;
    target.tvReplyNum = null;
    target.circleHead = null;
    target.tvName = null;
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
  }
}
