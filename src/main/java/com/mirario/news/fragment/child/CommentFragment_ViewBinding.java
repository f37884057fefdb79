/*
 * Sets the comment fragment's recycler field from the inflated layout and clears it on unbind.
 * Construction throws if the view is missing or has the wrong type, and a second unbind call
 * throws instead of clearing again.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycler = null;
  }
}
