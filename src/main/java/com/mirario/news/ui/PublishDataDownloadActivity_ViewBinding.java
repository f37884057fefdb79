/*
 * Binds PublishDataDownloadActivity's back view, indicator and pager from the layout and sends
 * back clicks through a debouncing listener to publishClick. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.mirario.news.ui;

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

public class PublishDataDownloadActivity_ViewBinding implements Unbinder {
  private PublishDataDownloadActivity target;

  private View rlBackView;

  @UiThread
  public PublishDataDownloadActivity_ViewBinding(PublishDataDownloadActivity target) {
    // The decor view is the root for every lookup, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDataDownloadActivity_ViewBinding(final PublishDataDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view is stored on the activity and also kept here, so that unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'publishClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick(p0);
      }
    });
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDataDownloadActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.magic = null;
    target.viewpager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
