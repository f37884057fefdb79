/*
 * Connects a SearchDataActivity to the seven views its @BindView fields name, following
 * ButterKnife's Unbinder contract. Each view is looked up from the source root and cast to the
 * field's type, and an IllegalStateException is thrown if the id is missing or the type does not
 * match. Only tv_cancel also gets a debounced listener, which forwards the clicked view to
 * searchDataClick. unbind nulls all seven fields, detaches that one listener and throws if called
 * twice.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.ClearEditText;

public class SearchDataActivity_ViewBinding implements Unbinder {
  private SearchDataActivity target;

  /**
   * Kept so unbind can remove the listener whose anonymous class holds the activity.
   */
  private View tvCancelClickView;

  @UiThread
  public SearchDataActivity_ViewBinding(SearchDataActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'searchDataClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDataClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.rlRoot = null;

    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
