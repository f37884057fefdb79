/*
 * Connects WalletActivity's annotated fields to views in its layout and sends taps on the back
 * icon, settings icon and both fund rows to walletClick. The constructor must run after the layout
 * is set. Each lookup is required and fails if the id is missing or the view has another type.
 * unbind reverses this exactly once: it clears the fields and detaches the four click listeners,
 * so the views no longer keep the activity reachable.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this and reads it to detect a second call.
   */
  private WalletActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove each clickable view's
   * listener.
   */
  private View viewIvBack;

  private View viewIvSet;

  private View viewRlMedia;

  private View viewRlData;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'walletClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores taps that arrive before clicks are re-enabled on the main
    // thread after the previous one, so a quick double tap calls walletClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.walletClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'walletClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.walletClick(clicked);
      }
    });
    // Display-only views get no listener, so no reference is saved for unbind.
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.tvMediaMoney = Utils.findRequiredViewAsType(source, R.id.tv_media_money, "field 'tvMediaMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_media, "field 'rlMedia' and method 'walletClick'");
    target.rlMedia = Utils.castView(view, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
    viewRlMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.walletClick(clicked);
      }
    });
    target.tvDataMoney = Utils.findRequiredViewAsType(source, R.id.tv_data_money, "field 'tvDataMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'walletClick'");
    target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    viewRlData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.walletClick(clicked);
      }
    });
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSet = null;
    target.tvCardnum = null;
    target.tvMediaMoney = null;
    target.rlMedia = null;
    target.tvDataMoney = null;
    target.rlData = null;
    target.tvWalletMoney = null;
    target.tvBank = null;
    target.rlBank = null;

    // Each listener captures target, so leaving it attached would keep the activity reachable from
    // its view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewRlMedia.setOnClickListener(null);
    viewRlMedia = null;
    viewRlData.setOnClickListener(null);
    viewRlData = null;
  }
}
