/*
 * Connects InviteDetailActivity's view fields and click handler to its layout. The constructor
 * finds each view by id under source, checks its type and writes it into the activity's public
 * field. The four clickable views also get a listener that forwards to inviteClick, and they are
 * kept in fields so unbind can detach them. unbind clears every field and listener and can run
 * only once per instance.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private InviteDetailActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners given to these
   * views.
   */
  private View rlBackView;
  private View tvQuanxView;
  private View tvStatusView;
  private View llDataView;

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing, and
    // castView throws when the view is not a RelativeLayout, so a layout mismatch fails here at
    // binding time.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'inviteClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches inviteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClick(v);
      }
    });
    // Views without a click binding are found and cast in one step and are not kept locally.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhuce = Utils.findRequiredViewAsType(source, R.id.tv_zhuce, "field 'tvZhuce'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quanx, "field 'tvQuanx' and method 'inviteClick'");
    target.tvQuanx = Utils.castView(view, R.id.tv_quanx, "field 'tvQuanx'", TextView.class);
    tvQuanxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClick(v);
      }
    });
    target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'inviteClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'inviteClick'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", RelativeLayout.class);
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClick(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvQuanx2 = Utils.findRequiredViewAsType(source, R.id.tv_quanx2, "field 'tvQuanx2'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip_quanx, "field 'tvVip'", TextView.class);
    target.recyclerVip = Utils.findRequiredViewAsType(source, R.id.recycler_vip, "field 'recyclerVip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any later use of them in
    // the activity throws NullPointerException.
    target.rlBack = null;
    target.tvTitle = null;
    target.circleHead = null;
    target.tvName = null;
    target.tvZhuce = null;
    target.tvCode = null;
    target.tvQuanx = null;
    target.tvJuan = null;
    target.tvMoney = null;
    target.tvStatus = null;
    target.llData = null;
    target.recycler = null;
    target.tvQuanx2 = null;
    target.llContact = null;
    target.tvVip = null;
    target.recyclerVip = null;

    // Removing the listeners stops these views from holding a reference back to target through the
    // forwarding callbacks.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvQuanxView.setOnClickListener(null);
    tvQuanxView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
  }
}
