/*
 * Connects DataExclusiveActivity's annotated view fields and its exclusiveClick handler to the
 * views of a layout, and disconnects them in unbind. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it to the target. Three of those views also get
 * a debouncing click listener that forwards to exclusiveClick. They are kept in fields so that
 * unbind can remove their listeners after clearing the target's fields.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DataExclusiveActivity_ViewBinding implements Unbinder {
  private DataExclusiveActivity target;

  /**
   * Held only so unbind can detach the click listeners from these views.
   */
  private View rlBackView;
  private View ivSearchView;
  private View ivDownView;

  @UiThread
  public DataExclusiveActivity_ViewBinding(DataExclusiveActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataExclusiveActivity_ViewBinding(DataExclusiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'exclusiveClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exclusiveClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'exclusiveClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exclusiveClick(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'exclusiveClick'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exclusiveClick(v);
      }
    });
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    target.dataViewpager = Utils.findRequiredViewAsType(source, R.id.data_viewpager, "field 'dataViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataExclusiveActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.magicIndicator = null;
    target.ivDown = null;
    target.rlIndicator = null;
    target.dataViewpager = null;

    // Removing the listeners means these views no longer keep a reference back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
