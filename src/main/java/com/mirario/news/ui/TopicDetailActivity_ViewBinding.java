/*
 * Wires TopicDetailActivity's nine @BindView fields to views in its layout and sends clicks on the
 * rl_back and ll_sponsor views to tpClick, using ButterKnife helpers. The constructor looks up
 * each view by id and throws IllegalStateException if one is missing or has the wrong type. unbind
 * clears the fields and listeners and is allowed only once.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the once-only check tests.
   */
  private TopicDetailActivity target;

  /**
   * The two clickable views have no activity fields, so these references are the only way unbind
   * can remove their listeners.
   */
  private View viewRlBack;

  private View viewLlSponsor;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window decor view as the search root, so the layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.circleTopicHead = Utils.findRequiredViewAsType(source, R.id.circle_topic_head, "field 'circleTopicHead'", CircleImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    // The description names only the method because this view is not stored on the activity. It
    // appears in the exception message if rl_back is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'tpClick'");
    viewRlBack = view;
    // Because of debouncing, a fast second tap on either view, such as back followed by sponsor,
    // is ignored until the main thread has moved past the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sponsor, "method 'tpClick'");
    viewLlSponsor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tpClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A repeated call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTopicTitle = null;
    target.tvCategory = null;
    target.tvDescription = null;
    target.tvContent = null;
    target.circleTopicHead = null;
    target.tvTopicName = null;
    target.tvGender = null;
    target.tvJianjie = null;

    // Detaching the listeners removes the views' hold on the activity that each listener captured.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlSponsor.setOnClickListener(null);
    viewLlSponsor = null;
  }
}
