/*
 * Butter Knife view binding for IncomeActivity. It finds eight views under the root view, writes
 * them into the activity's public fields and routes clicks on iv_back and tv_withdraw to
 * incomeClick through debouncing listeners. References to those two clickable views are kept so
 * unbind can detach their listeners as well as null the fields; unbind works once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  /**
   * Held only so unbind can remove the click listeners installed on these views.
   */
  private View ivBackView;
  private View tvWithdrawView;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // With no root given, the decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same object needs a listener as well as a typed
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'incomeClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap does not open
    // the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'incomeClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    // Same handler as the back button; incomeClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // The target is cleared first, so a second unbind call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.tvWithdraw = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.rlBlank = null;
    target.llRoot = null;

    // Detaching the listeners stops the views from calling incomeClick on an activity whose fields
    // are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
