/*
 * Binds CarDetailActivity's views and click handlers to the views of its layout, and releases them
 * again in unbind. The constructor looks up each required view by id, stores it in the activity's
 * matching field and, for the back, more, search and look-detail views, attaches a click listener
 * that forwards to the activity's carClick. The binder keeps its own reference to each of those
 * four clickable views, so unbind can detach their listeners after it has nulled the activity's
 * fields. unbind may run only once per binder.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.JudgeNestedScrollView;
import com.mirario.news.widget.MyRecyclerView;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and later uses that null as the
   * signal that the bindings are already cleared.
   */
  private CarDetailActivity target;

  /**
   * This field and the next three hold the clickable views separately from the activity's fields,
   * so their listeners can still be removed once unbind has nulled those fields.
   */
  private View rlBackView;

  private View ivMoreView;

  private View ivSearchView;

  private View tvLookDetailView;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type; the quoted field name is only used in that error message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.recomRecy = Utils.findRequiredViewAsType(source, R.id.recom_recy, "field 'recomRecy'", MyRecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is looked up once and then cast separately, because the same instance both fills
    // the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'carClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // All four clickable views forward to the same carClick and pass it the clicked view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    target.toolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'carClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'carClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    // view1 is bound as a plain View, so no type check or cast is applied.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrandDesc = Utils.findRequiredViewAsType(source, R.id.tv_brand_desc, "field 'tvBrandDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'carClick'");
    target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    tvLookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second call to unbind, or a call on a binder whose target was already cleared, fails here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.recomRecy = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBack = null;
    target.toolbarUsername = null;
    target.ivMore = null;
    target.ivSearch = null;
    target.toolbar = null;
    target.scrollView = null;
    target.flRoot = null;
    target.view1 = null;
    target.tvBrandName = null;
    target.tvBrandDesc = null;
    target.tvLookDetail = null;

    // Listeners are removed through the binder's own references, since the activity's fields were
    // set to null just above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvLookDetailView.setOnClickListener(null);
    tvLookDetailView = null;
  }
}
