/*
 * Wires ChannelActivity's views to its fields by id and sends clicks on the back and edit views to
 * channelClick. The constructor looks up every view and throws from Utils if a required id is
 * missing. unbind clears the fields and detaches the two click listeners, and a second unbind
 * throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huxq17.handygridview.HandyGridView;
import com.mirario.news.R;
import com.mirario.news.widget.CustomLinearLayout;

public class ChannelActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is set to null there so a repeated unbind can be detected.
   */
  private ChannelActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View rlBackView;
  private View tvEditView;

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and appears in the exception if the id
    // is not found.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'channelClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, then forwards
    // to channelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.channelClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'channelClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.channelClick(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.handy_gridview, "field 'mGridView'", HandyGridView.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'customLayout'", CustomLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.mGridView = null;
    target.recyclerRecommend = null;
    target.customLayout = null;

    // Listeners are removed so these views no longer call into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
