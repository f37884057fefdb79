/*
 * Binds QuestionAnswerFragment's four view fields by ID from the given root view and sets them to
 * null on unbind. target is held only between those two steps, and a second unbind throws
 * IllegalStateException.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  private QuestionAnswerFragment target;

  @UiThread
  public QuestionAnswerFragment_ViewBinding(QuestionAnswerFragment target, View source) {
    this.target = target;

    // Each lookup fails when its ID is missing from source or the view is not of the requested
    // class; the string names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check.
    this.target = null;

    target.magicIndicator = null;
    target.ivDown = null;
    target.viewpager = null;
    target.llRoot = null;
  }
}
