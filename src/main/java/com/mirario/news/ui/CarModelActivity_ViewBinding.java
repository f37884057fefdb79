/*
 * Binds CarModelActivity's six view fields to the views in its layout, and routes rl_back clicks
 * to carModelClick through a debounced listener. unbind clears those fields and that listener, and
 * it may run only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.SideLetterCarBar;

public class CarModelActivity_ViewBinding implements Unbinder {
  private CarModelActivity target;

  /**
   * rl_back has no field on the activity, so this is the only reference that unbind can use to
   * detach its listener.
   */
  private View rlBackView;

  @UiThread
  public CarModelActivity_ViewBinding(CarModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelActivity_ViewBinding(final CarModelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.tvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'", TextView.class);
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterCarBar.class);
    // Only the method is bound to rl_back, so the view is kept as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'carModelClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carModelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelActivity target = this.target;
    // A repeated unbind throws here instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.ivSearch = null;
    target.mListView = null;
    target.tvLetterOverlay = null;
    target.sideLetterBar = null;

    // Removing the listener drops this view's reference to the anonymous listener, which captures
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
