/*
 * Binds DemandDockActivity's six views and sends clicks on rl_back, tv_right and tv_xieyi to
 * dockClick through debouncing listeners. The constructor looks up and type-checks each required
 * view and keeps the three clickable ones, so unbind can later null the activity's fields and
 * remove those listeners.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class DemandDockActivity_ViewBinding implements Unbinder {
  private DemandDockActivity target;

  private View rlBackClickView;

  private View tvRightClickView;

  private View tvXieyiClickView;

  /**
   * Searches the whole window from the decor view, so binding must happen after the content view
   * is set.
   */
  @UiThread
  public DemandDockActivity_ViewBinding(DemandDockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws here, naming the field or handler from the
   * description string.
   */
  @UiThread
  public DemandDockActivity_ViewBinding(final DemandDockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'dockClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // All three listeners call the same dockClick, which tells the clicks apart by view id; the
    // debouncing base class drops a repeat click that arrives before it re-enables on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dockClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'dockClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dockClick(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'dockClick'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dockClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDockActivity target = this.target;
    // A second call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the layout; activity code that
    // touches them after unbind sees null.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edtContent = null;
    target.checkbox = null;
    target.tvXieyi = null;

    // Detaching the listeners frees the reference to the activity that each one captured.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvXieyiClickView.setOnClickListener(null);
    tvXieyiClickView = null;
  }
}
