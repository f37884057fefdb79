/*
 * Binds the works activity's back button, title, tab indicator and pager to its fields, and sends
 * back-button clicks to creatClick. unbind clears the fields and the click listener. Each lookup
 * throws with a message naming the field if an ID is missing or the view has the wrong type.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  /**
   * Held so unbind can remove the listener it set on this view.
   */
  private View rlBackClickView;

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target) {
    // The IDs are searched in the window's whole view tree, so the layout must already be set on
    // the window before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreationActivity_ViewBinding(final MyCreationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'creatClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.creatClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw "Bindings already cleared" instead of
    // clearing released views again.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.magic = null;
    target.viewpager = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
