/*
 * ButterKnife.bind in LiveRoomFragment creates this binding. Its constructor finds the indicator
 * and pager in the given view and assigns them to the fragment's public fields. unbind then nulls
 * those fields and drops its reference to the fragment, so it can succeed only once.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveRoomFragment_ViewBinding implements Unbinder {
  private LiveRoomFragment target;

  @UiThread
  public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw an exception that names
    // the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomFragment target = this.target;
    // A second unbind lands here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.liveViewpager = null;
  }
}
