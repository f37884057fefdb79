/*
 * Wires SetActivity's settings screen to its layout: the constructor looks up each view by id
 * inside a source view, stores twelve of them on the activity's fields, and attaches click
 * listeners to twelve views that forward to setClick or yinsiClick. A reference to every clicked
 * view is kept here so that unbind can later detach the listeners and null the activity's fields.
 * The constructor must run before the activity reads those fields, and unbind may succeed only
 * once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also acts as the flag that makes a second unbind throw.
   */
  private SetActivity target;

  /**
   * Views that received click listeners, held so unbind can remove them; the last four are never
   * stored on the activity itself.
   */
  private View backViewRef;
  private View editViewRef;
  private View safeViewRef;
  private View pushViewRef;
  private View cacheViewRef;
  private View versionViewRef;
  private View aboutViewRef;
  private View logoutViewRef;
  private View sanViewRef;
  private View zhaiyaoViewRef;
  private View yinsiViewRef;
  private View gerenViewRef;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the description when the id is absent, and
    // castView fails if the view is not a RelativeLayout, so a layout mismatch surfaces here
    // rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backViewRef = view;
    // The anonymous listener captures the final target and passes the clicked view on, letting
    // setClick tell the rows apart by id; the debouncing base class drops further clicks until the
    // main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    // Fields bound without a listener use the single lookup-and-cast call instead of the two-step
    // form.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rlEdit' and method 'setClick'");
    target.rlEdit = Utils.castView(view, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    editViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe, "field 'rlSafe' and method 'setClick'");
    target.rlSafe = Utils.castView(view, R.id.rl_safe, "field 'rlSafe'", RelativeLayout.class);
    safeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push, "field 'rlPush' and method 'setClick'");
    target.rlPush = Utils.castView(view, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
    pushViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'setClick'");
    target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    cacheViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'setClick'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    versionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'setClick'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    aboutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'setClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    // These four rows share yinsiClick and are not assigned to any activity field; the ViewRef
    // field is the only reference kept, used solely to clear the listener in unbind.
    view = Utils.findRequiredView(source, R.id.rl_san, "method 'yinsiClick'");
    sanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yinsiClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhaiyao, "method 'yinsiClick'");
    zhaiyaoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yinsiClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'yinsiClick'");
    yinsiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yinsiClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_geren, "method 'yinsiClick'");
    gerenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yinsiClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws here; target is nulled before the fields are cleared, so later calls
    // see the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree so those views are not
    // reached through it after teardown.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlEdit = null;
    target.rlSafe = null;
    target.rlPush = null;
    target.tvCache = null;
    target.rlCache = null;
    target.tvVersion = null;
    target.rlVersion = null;
    target.rlAbout = null;
    target.tvLogout = null;
    target.rlRoot = null;

    // Removing each listener drops that view's reference back to the activity captured by the
    // anonymous listener, and nulling the ViewRef fields releases the views held by this object.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    editViewRef.setOnClickListener(null);
    editViewRef = null;
    safeViewRef.setOnClickListener(null);
    safeViewRef = null;
    pushViewRef.setOnClickListener(null);
    pushViewRef = null;
    cacheViewRef.setOnClickListener(null);
    cacheViewRef = null;
    versionViewRef.setOnClickListener(null);
    versionViewRef = null;
    aboutViewRef.setOnClickListener(null);
    aboutViewRef = null;
    logoutViewRef.setOnClickListener(null);
    logoutViewRef = null;
    sanViewRef.setOnClickListener(null);
    sanViewRef = null;
    zhaiyaoViewRef.setOnClickListener(null);
    zhaiyaoViewRef = null;
    yinsiViewRef.setOnClickListener(null);
    yinsiViewRef = null;
    gerenViewRef.setOnClickListener(null);
    gerenViewRef = null;
  }
}
