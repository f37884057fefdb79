/*
 * Attaches debounced click listeners to the selection screen's tv_confirm and rl_back views, both
 * forwarding to VideoSelectedActivity.videoClick. It keeps the two views so that unbind can detach
 * them, and it fills no activity fields. The constructor must run after the layout is in the
 * window. unbind may run once and throws IllegalStateException on a second call.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class VideoSelectedActivity_ViewBinding implements Unbinder {
  private VideoSelectedActivity target;

  private View viewTvConfirm;

  private View viewRlBack;

  @UiThread
  public VideoSelectedActivity_ViewBinding(VideoSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectedActivity_ViewBinding(final VideoSelectedActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because neither view fills a field. A missing id
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'videoClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'videoClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
