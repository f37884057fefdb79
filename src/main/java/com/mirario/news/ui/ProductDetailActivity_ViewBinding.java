/*
 * Fills ProductDetailActivity's view fields from its layout and wires five clickable views to the
 * one productClick handler, passing each the view that was tapped. Four of those five also land in
 * activity fields; tv_send gets a listener but no field, so this class holds the only reference to
 * it. The one-argument constructor searches the decor view, so the content view has to be set
 * first. unbind reverses both steps: it nulls the 26 activity fields, then detaches the five
 * listeners through the views kept here.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ProductDetailActivity's views, and sends clicks on rl_back, tv_share, tv_send, ll_collect and
 * tv_call to productClick.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while it is bound; unbind nulls it, so a second call throws.
   */
  private ProductDetailActivity target;

  /**
   * Kept for unbind: tv_send has no activity field, and the other four fields are nulled before
   * the listeners are removed.
   */
  private View viewTvShare;

  private View viewLlCollect;

  private View viewTvCall;

  private View viewRlBack;

  private View viewTvSend;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because its view is needed both for the type cast and for
    // attaching the listener.
    View view;
    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.circleCompany = Utils.findRequiredViewAsType(source, R.id.circle_company, "field 'circleCompany'", CircleImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
    target.webviewExplain = Utils.findRequiredViewAsType(source, R.id.webview_explain, "field 'webviewExplain'", WebView.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvCanshu = Utils.findRequiredViewAsType(source, R.id.tv_canshu, "field 'tvCanshu'", TextView.class);
    // Throws if tv_share is missing; the description names both the field and the method, so the
    // error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'productClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    // Each of the five listeners calls the same productClick with the tapped view, so the view
    // passed in is what tells the sources apart. The debouncing listener also ignores a tap that
    // comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // ll_share is bound as a plain field with no listener, unlike tv_share.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'productClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    // tv_call is required too; a layout without it makes the constructor throw before rl_back and
    // tv_send are wired.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'productClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'productClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.recomTitle = Utils.findRequiredViewAsType(source, R.id.recom_title, "field 'recomTitle'", TextView.class);
    // Looked up only for its click, so the description names just the method and no field receives
    // the view.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'productClick'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the check and the field clearing use it after this.target
    // is nulled.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound; tv_send has no field and so is
    // absent from this list.
    target.recycler = null;
    target.tvCompanyName = null;
    target.tvProductNum = null;
    target.circleCompany = null;
    target.scrollview = null;
    target.rlRoot = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.recyclerRecommend = null;
    target.tvName = null;
    target.image = null;
    target.tvIndicator = null;
    target.viewPager = null;
    target.webviewDetail = null;
    target.webviewExplain = null;
    target.rlProduct = null;
    target.ivCollect = null;
    target.ivPlay = null;
    target.tvCanshu = null;
    target.tvShare = null;
    target.llShare = null;
    target.llCollect = null;
    target.tvCall = null;
    target.rlBack = null;
    target.detailTitle = null;
    target.recomTitle = null;

    // The click listeners are removed through the views kept for them.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    // This is the only reference to tv_send, so its listener can be detached only here.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
