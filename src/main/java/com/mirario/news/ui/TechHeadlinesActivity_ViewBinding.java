/*
 * Connects TechHeadlinesActivity to its layout. The constructor looks up each bound view by id,
 * casts it into the activity's public fields, and attaches click listeners on the down arrow and
 * the back button that forward to dataClick. unbind reverses this by clearing the fields and
 * listeners; it can succeed once, and a second call throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TechHeadlinesActivity_ViewBinding implements Unbinder {
  private TechHeadlinesActivity target;

  private View viewIvDown;

  private View viewRlBack;

  @UiThread
  public TechHeadlinesActivity_ViewBinding(TechHeadlinesActivity target) {
    // The single-argument form uses the window's decor view as the root, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechHeadlinesActivity_ViewBinding(final TechHeadlinesActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // iv_down is both a field and a click target, so it is found once, then cast into the field
    // and kept in viewIvDown for unbind.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'dataClick'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
    target.techViewpager = Utils.findRequiredViewAsType(source, R.id.tech_viewpager, "field 'techViewpager'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_back has only a click binding and no field, so its view is held only in viewRlBack.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'dataClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechHeadlinesActivity target = this.target;
    // target is set to null right after this check, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.iv_down = null;
    target.techViewpager = null;
    target.llRoot = null;
    target.tvTitle = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that
    // reference the activity.
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
