/*
 * Wires VideoFragment's annotated fields and its iv_down click handler to views found in the
 * inflated layout, and undoes all of that in unbind.
 */
package com.mirario.news.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private VideoFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View viewIvDown;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field or method.
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.videoViewpager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'videoViewpager'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'dataClick'");
    viewIvDown = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to dataClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dataClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.videoViewpager = null;
    target.rlRoot = null;
    target.rlIndicator = null;

    // Dropping the listener releases its reference to the fragment.
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
  }
}
