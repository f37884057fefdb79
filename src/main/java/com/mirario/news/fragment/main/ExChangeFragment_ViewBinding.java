/*
 * Looks up the fragment's views by id in the given root view and stores them in the fragment's
 * fields. It also routes clicks on the iv_down view to the fragment's dataClick through a listener
 * that ignores rapid repeats. unbind later clears those fields and the listener, and it can run
 * only once.
 */
package com.mirario.news.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExChangeFragment_ViewBinding implements Unbinder {
  private ExChangeFragment target;

  /**
   * The click listener is attached to this view, so it is kept here to be detached in unbind.
   */
  private View ivDownView;

  @UiThread
  public ExChangeFragment_ViewBinding(final ExChangeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'dataClick'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dataClick(clickedView);
      }
    });
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    target.exViewpager = Utils.findRequiredViewAsType(source, R.id.ex_viewpager, "field 'exViewpager'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeFragment target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.rlIndicator = null;
    target.exViewpager = null;
    target.rlRoot = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
