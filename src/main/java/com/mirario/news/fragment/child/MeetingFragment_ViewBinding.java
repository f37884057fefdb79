/*
 * ButterKnife.bind in MeetingFragment creates this binding. Its constructor looks up the
 * indicator, the down-arrow image and the pager in the given view and assigns them to the
 * fragment's public fields. unbind nulls all three fields and drops its reference to the fragment.
 * MeetingFragment's network callback checks homeMeetViewpager for null to tell whether its view is
 * gone.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  @UiThread
  public MeetingFragment_ViewBinding(MeetingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another class.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.homeMeetViewpager = Utils.findRequiredViewAsType(source, R.id.home_meet_viewpager, "field 'homeMeetViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingFragment target = this.target;
    // A second unbind lands here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.homeMeetViewpager = null;
  }
}
