/*
 * Binds the views of a HomePageAvtivity layout to the activity's fields and sends clicks on nine
 * views to its single homepageClick method. The constructor looks up each view by id under a
 * source root and casts it to the field's type. For clickable views it also installs a debouncing
 * listener and keeps the view in a private field here. unbind() may run only once: it nulls every
 * activity field the constructor set, then removes and drops the stored listener views. A second
 * call throws because target is already null.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.JudgeNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageAvtivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind(), which treats null here as
   * a sign that the bindings were already released.
   */
  private HomePageAvtivity target;

  /**
   * Each view that gets a click listener is kept so that unbind() can remove the listener later;
   * rl_back and tv_detail have no activity field, so these references are the only handle on them.
   */
  private View editInfoView;
  private View tvApplyView;
  private View llActionView;
  private View llPraiseView;
  private View llFansView;
  private View llFollowView;
  private View llContactView;
  private View rlBackView;
  private View tvDetailView;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set when this runs; otherwise every required lookup fails.
   */
  @UiThread
  public HomePageAvtivity_ViewBinding(HomePageAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * expected type; the quoted text names the field or method in that error message.
   */
  @UiThread
  public HomePageAvtivity_ViewBinding(final HomePageAvtivity target, View source) {
    this.target = target;

    View view;
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.media_name, "field 'mediaName'", TextView.class);
    // Clickable views are fetched first as a plain View and cast in a second step, so one
    // reference serves both the typed field and the stored view used for listener removal.
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfo' and method 'homepageClick'");
    target.editInfo = Utils.castView(view, R.id.edit_info, "field 'editInfo'", TextView.class);
    editInfoView = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a burst of
    // taps reaches homepageClick once; every listener passes the clicked view, so homepageClick
    // must tell the nine sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'homepageClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    // Display-only views are bound with a type check and get no listener, so unbind() only nulls
    // their fields.
    target.tvMoving = Utils.findRequiredViewAsType(source, R.id.tv_moving, "field 'tvMoving'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "field 'llAction' and method 'homepageClick'");
    target.llAction = Utils.castView(view, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    llActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'homepageClick'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'homepageClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'homepageClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.toolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyJies = Utils.findRequiredViewAsType(source, R.id.tv_company_jies, "field 'tvCompanyJies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'homepageClick'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.ivDengji = Utils.findRequiredViewAsType(source, R.id.iv_dengji, "field 'ivDengji'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    // rl_back and tv_detail are wired only to homepageClick and assign no field on the activity,
    // which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'homepageClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'homepageClick'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageClick(p0);
      }
    });
  }

  /**
   * target is read into a local and cleared before anything else, so a repeated call fails at the
   * null check instead of touching views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected even if this binding object
    // outlives the activity's views.
    target.mediaName = null;
    target.editInfo = null;
    target.tvApply = null;
    target.tvMoving = null;
    target.tvZan = null;
    target.tvFans = null;
    target.tvAttention = null;
    target.magic_indicator = null;
    target.llAction = null;
    target.llPraise = null;
    target.llFans = null;
    target.llFollow = null;
    target.circleHead = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.viewpager = null;
    target.scrollView = null;
    target.buttonBarLayout = null;
    target.ivHeader = null;
    target.magicIndicatorTitle = null;
    target.toolbarUsername = null;
    target.ivBack = null;
    target.tvCompanyName = null;
    target.tvCompanyJies = null;
    target.llContact = null;
    target.llCompany = null;
    target.ivDengji = null;
    target.ivVerified = null;

    // Removing the listeners matters because each anonymous listener captures target; without
    // this, the views would keep the activity reachable.
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    llActionView.setOnClickListener(null);
    llActionView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
