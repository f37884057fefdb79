/*
 * Connects AttentionFragment's view fields to views found by id in the inflated layout, and routes
 * clicks on tv_look and tv_see_more to attentionClick. unbind clears every field and both
 * listeners, and a second call throws IllegalStateException because the target is already null.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been nulled.
   */
  private View tvLookView;

  private View tvSeeMoreView;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup throw, and the quoted text names the field
    // in that error.
    target.tvMyAtt = Utils.findRequiredViewAsType(source, R.id.tv_my_att, "field 'tvMyAtt'", TextView.class);
    target.recyAtt = Utils.findRequiredViewAsType(source, R.id.recy_att, "field 'recyAtt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'attentionClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so
    // attentionClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.attentionClick(clicked);
      }
    });
    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'attentionClick'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.attentionClick(clicked);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llAtten = Utils.findRequiredViewAsType(source, R.id.ll_atten, "field 'llAtten'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // The target is nulled before fields are cleared, so the check above catches a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyAtt = null;
    target.recyAtt = null;
    target.tvLook = null;
    target.recyContent = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvSeeMore = null;
    target.llRoot = null;
    target.llAtten = null;

    // Listeners are removed through the stored views, since the fragment fields were already set
    // to null above.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
  }
}
