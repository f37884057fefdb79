/*
 * Wires CitySelectedActivity's list, letter overlay, side letter bar, back view and title to its
 * fields by id. The constructor throws through Utils when a required view is missing. Only the
 * back view gets a click listener, which forwards debounced clicks to cityClick. unbind nulls
 * every field, detaches that listener and throws if it is called again.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.SideLetterBar;

public class CitySelectedActivity_ViewBinding implements Unbinder {
  private CitySelectedActivity target;

  /**
   * Only the back view is kept, since it is the one view whose listener must be removed in unbind.
   */
  private View rlBackView;

  @UiThread
  public CitySelectedActivity_ViewBinding(CitySelectedActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectedActivity_ViewBinding(final CitySelectedActivity target, View source) {
    this.target = target;

    // The local variable is used only for rl_back, which needs both a cast into the field and a
    // listener.
    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.tvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'", TextView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'cityClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Rapid repeated taps are filtered out before cityClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvLetterOverlay = null;
    target.mLetterBar = null;
    target.rlBack = null;
    target.tvTitle = null;

    // The listener is removed before the reference is dropped so the view stops calling the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
