/*
 * Binds VideoCoverActivity's views by resource id and sends clicks on the back, confirm and album
 * views to coverClick. The one-argument constructor uses the window's decor view as the root.
 * findRequiredView and findRequiredViewAsType fail when an id is missing from the layout. unbind
 * clears every field and click listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class VideoCoverActivity_ViewBinding implements Unbinder {
  private VideoCoverActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View llBackView;

  private View tvConfirmView;

  private View tvAlbumView;

  @UiThread
  public VideoCoverActivity_ViewBinding(VideoCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCoverActivity_ViewBinding(final VideoCoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'coverClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while another bound click
    // is still being handled, so a quick double tap on confirm reaches coverClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'coverClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverClick(p0);
      }
    });
    // These views have no click handler, so only the typed lookup is needed.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'coverClick'");
    target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.llBack = null;
    target.tvConfirm = null;
    target.ivPreview = null;
    target.llFrame = null;
    target.tvAlbum = null;
    target.recycler = null;
    target.ivCover = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
  }
}
