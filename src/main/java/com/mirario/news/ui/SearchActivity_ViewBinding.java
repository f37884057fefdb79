/*
 * Connects a SearchActivity to ten views of its layout and routes two of them to its click
 * handler, following ButterKnife's Unbinder contract. tv_cancel and tv_clean are found, cast to
 * TextView and given debounced listeners that pass the clicked view to searchClick. The other
 * eight views are only looked up, cast and assigned to fields. unbind clears those fields and
 * listeners and may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  private View tvCancelClickView;

  private View tvCleanClickView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'searchClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'searchClick'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has a different type, so binding fails as a whole rather than leaving a null field.
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.recyclerPopular = Utils.findRequiredViewAsType(source, R.id.recycler_popular, "field 'recyclerPopular'", RecyclerView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvClean = null;
    target.recyclerHistory = null;
    target.recyclerPopular = null;
    target.llFirst = null;
    target.recyclerSearch = null;
    target.indicator = null;
    target.viewpager = null;
    target.llResult = null;
    target.edtSearch = null;

    // Detaching matters because each listener's anonymous class holds the activity through target.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvCleanClickView.setOnClickListener(null);
    tvCleanClickView = null;
  }
}
