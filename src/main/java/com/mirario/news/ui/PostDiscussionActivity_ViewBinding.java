/*
 * Links nine PostDiscussionActivity fields to views in its layout. Clicks on the cancel and
 * release views both go to the activity's toutiaoClick method. The two click views are also kept
 * here so unbind can remove their listeners after it nulls all nine fields. A second unbind
 * throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class PostDiscussionActivity_ViewBinding implements Unbinder {
  private PostDiscussionActivity target;

  private View tvCancelView;

  private View tvReleaseView;

  @UiThread
  public PostDiscussionActivity_ViewBinding(PostDiscussionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDiscussionActivity_ViewBinding(final PostDiscussionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks tv_cancel. The description string names both
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'toutiaoClick'");
    // castView throws if the found view is not a TextView, before any listener is attached.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a fast double tap calls toutiaoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toutiaoClick(clickedView);
      }
    });
    // The release view goes through the same steps as cancel, and its clicks go to the same
    // toutiaoClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'toutiaoClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toutiaoClick(clickedView);
      }
    });
    // The rest of the views are only looked up and typed, with no listeners attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTopic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rlTopic'", RelativeLayout.class);
    target.edtOpinion = Utils.findRequiredViewAsType(source, R.id.edt_opinion, "field 'edtOpinion'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    this.target = null;

    target.tvCancel = null;
    target.tvRelease = null;
    target.tvTitle = null;
    target.rlTopic = null;
    target.edtOpinion = null;
    target.recycler = null;
    target.tvTopicName = null;
    target.llRoot = null;
    target.edtTitle = null;

    // Clearing both listeners removes the anonymous classes' references to the activity. Then the
    // stored views are dropped.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
