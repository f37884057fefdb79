/*
 * Binds FavoritesLikesActivity's views and routes clicks from four of them to one handler,
 * favoriteClick. The back row, tv_right, tv_clean_all and tv_delete each get a debouncing listener
 * that passes the clicked view on. So favoriteClick must tell the sources apart from the view it
 * receives. The indicator, pager, bottom bar and root layout are bound as fields only. Each
 * clickable view is also held in its own field so unbind can detach its listener after nulling the
 * activity's fields.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FavoritesLikesActivity_ViewBinding implements Unbinder {
  private FavoritesLikesActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so unbind can clear its
   * listener.
   */
  private View rlBackView;

  private View tvRightView;

  private View tvCleanAllView;

  private View tvDeleteView;

  @UiThread
  public FavoritesLikesActivity_ViewBinding(FavoritesLikesActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesLikesActivity_ViewBinding(final FavoritesLikesActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if an id is missing or of the wrong type, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'favoriteClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClick(p0);
      }
    });
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // This view is bound in two steps, a required lookup and then a cast, so the same view object
    // can be stored in tvRightView and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'favoriteClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClick(p0);
      }
    });
    // Bound without a listener. The activity only reads or changes this bar through the field.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clean_all, "field 'tvCleanAll' and method 'favoriteClick'");
    target.tvCleanAll = Utils.castView(view, R.id.tv_clean_all, "field 'tvCleanAll'", TextView.class);
    tvCleanAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClick(p0);
      }
    });
    // Shares favoriteClick with the other three clickable views, so the handler reaches this
    // source through the view passed to it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'favoriteClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClick(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesLikesActivity target = this.target;
    // Guards against a second unbind: target is already null by then, so the call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.magic = null;
    target.viewpager = null;
    target.tvRight = null;
    target.llBottom = null;
    target.tvCleanAll = null;
    target.tvDelete = null;
    target.rlRoot = null;

    // Every listener set in the constructor is removed here, and the held view fields are then
    // dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvCleanAllView.setOnClickListener(null);
    tvCleanAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
