/*
 * Fills InterestedActivity's six view fields from the layout and routes clicks on the back area
 * and the next button to interClick. unbind clears those fields and listeners again. The
 * one-argument constructor searches the activity's decor view, and calling unbind a second time
 * throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.FlowLayout;

public class InterestedActivity_ViewBinding implements Unbinder {
  private InterestedActivity target;

  private View viewRlBack;

  private View viewBtnNext;

  @UiThread
  public InterestedActivity_ViewBinding(InterestedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestedActivity_ViewBinding(final InterestedActivity target, View source) {
    this.target = target;

    View view;
    // rl_back is both a field and a click source, so it is found once, then cast to RelativeLayout
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'interClick'");
    // castView fails with the given description if the found view is not a RelativeLayout, and the
    // same holds for the Button cast of btn_next.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interClick(p0);
      }
    });
    // These four views are fields only, with no click handling; findRequiredViewAsType finds each
    // one and checks its type in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'interClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that its fields can still be nulled after this.target has
    // been cleared.
    InterestedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.flow = null;
    target.rlRoot = null;
    target.gridview = null;
    target.btnNext = null;

    // The listeners are removed so the views no longer lead back to the activity through their
    // click handlers.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
