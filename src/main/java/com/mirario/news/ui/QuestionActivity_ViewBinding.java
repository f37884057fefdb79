/*
 * Binds the views of the QuestionActivity layout to the activity's fields through ButterKnife,
 * wires their clicks, and releases both when unbind is called. The constructor looks up each view
 * by id inside a source view and fails at once if a required view is missing or has another type.
 * Clicks on the write view and the back view go to questionClick through debouncing listeners.
 * This class keeps its own references to those two views, so unbind can still detach their
 * listeners after it nulls the activity's fields. Unbind can run only once for each instance.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept here because unbind nulls the activity's rlWrite field before it removes this listener,
   * so this reference is the only way left to reach the view.
   */
  private View rlWriteView;

  /**
   * The back view has no field on the activity, so this is the only reference kept to it.
   */
  private View rlBackView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_write, "field 'rlWrite' and method 'questionClick'");
    target.rlWrite = Utils.castView(view, R.id.rl_write, "field 'rlWrite'", RelativeLayout.class);
    rlWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionClick(p0);
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // This view is only a click target: the activity gets no field for it, and the failure message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'questionClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws here, because the first call cleared target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rlWrite = null;
    target.frame = null;
    target.ivTitle = null;

    // Listeners are removed only after the fields are cleared, which is why the separate view
    // references above are needed.
    rlWriteView.setOnClickListener(null);
    rlWriteView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
