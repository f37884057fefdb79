/*
 * Wires the views of a MeetDetailActivity layout into the activity's fields and sends clicks on
 * five views to its meetClick method; unbind() undoes both. The constructor looks up each id under
 * a source view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the view in a field here, so the listener can be removed later. A lookup throws
 * with a message naming the field or method when an id is missing, so the layout must hold every
 * bound id. unbind() may run once: it clears the target's fields, then detaches each click
 * listener.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.MyScrollViewScroll;

public class MeetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private MeetDetailActivity target;

  /**
   * Kept apart from the target's fields so unbind() can still remove this view's listener after
   * those fields are nulled.
   */
  private View viewIvAdvTop;

  /**
   * iv_search has no field on the activity, so this is the only reference through which unbind()
   * can remove its listener.
   */
  private View viewIvSearch;

  private View viewIvMore;

  private View viewIvAdvMiddle;

  private View viewRlBack;

  @UiThread
  public MeetDetailActivity_ViewBinding(MeetDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetDetailActivity_ViewBinding(final MeetDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if rl_back is absent; the description string is what that error
    // message reports.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'meetClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and the clicked view is passed to
    // meetClick so it can tell the five clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meetClick(v);
      }
    });
    // Views that need a field but no listener use findRequiredViewAsType, which does the lookup
    // and the cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvExhibitionTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_time, "field 'tvExhibitionTime'", TextView.class);
    target.tvHoldExhibitionHall = Utils.findRequiredViewAsType(source, R.id.tv_hold_exhibition_hall, "field 'tvHoldExhibitionHall'", TextView.class);
    target.tvHostCity = Utils.findRequiredViewAsType(source, R.id.tv_host_city, "field 'tvHostCity'", TextView.class);
    target.tvOrganizers = Utils.findRequiredViewAsType(source, R.id.tv_organizers, "field 'tvOrganizers'", TextView.class);
    target.tvOrganizer = Utils.findRequiredViewAsType(source, R.id.tv_organizer, "field 'tvOrganizer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'meetClick'");
    target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
    viewIvAdvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meetClick(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_adv_middle, "field 'ivAdvMiddle' and method 'meetClick'");
    target.ivAdvMiddle = Utils.castView(view, R.id.iv_adv_middle, "field 'ivAdvMiddle'", ImageView.class);
    viewIvAdvMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meetClick(v);
      }
    });
    target.recomRecy = Utils.findRequiredViewAsType(source, R.id.recom_recy, "field 'recomRecy'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollViewScroll.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llHold = Utils.findRequiredViewAsType(source, R.id.ll_hold, "field 'llHold'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llOrganizer = Utils.findRequiredViewAsType(source, R.id.ll_organizer, "field 'llOrganizer'", LinearLayout.class);
    target.llChengban = Utils.findRequiredViewAsType(source, R.id.ll_chengban, "field 'llChengban'", LinearLayout.class);
    // Bound for the click only, with no target field, so the view is saved in viewIvSearch alone.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'meetClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'meetClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetDetailActivity target = this.target;
    // A repeated unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.tvText = null;
    target.tvExhibitionTime = null;
    target.tvHoldExhibitionHall = null;
    target.tvHostCity = null;
    target.tvOrganizers = null;
    target.tvOrganizer = null;
    target.ivAdvTop = null;
    target.webview = null;
    target.ivAdvMiddle = null;
    target.recomRecy = null;
    target.scrollView = null;
    target.ivCover = null;
    target.rlRoot = null;
    target.llTime = null;
    target.llHold = null;
    target.llCity = null;
    target.llOrganizer = null;
    target.llChengban = null;

    // Listeners are removed through the saved views, because the target's fields were nulled above
    // and iv_search and iv_more were never on the target.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvAdvTop.setOnClickListener(null);
    viewIvAdvTop = null;
    viewIvAdvMiddle.setOnClickListener(null);
    viewIvAdvMiddle = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
