package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

/**
 * Binds ClassifyActivity's list and title, and sends clicks on rl_back to classClick.
 */
public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  private View viewRlBack;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'classClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvTitle = null;

    // The click listeners are removed through the views kept for them.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
