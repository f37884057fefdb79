/*
 * Binds CreateTopicActivity's view fields to views in its layout and routes clicks on the cancel,
 * release and classify views to createClick. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

public class CreateTopicActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private CreateTopicActivity target;

	private View tvCancelView;
	private View tvReleaseView;
	private View rlClassifyView;

	@UiThread public CreateTopicActivity_ViewBinding(CreateTopicActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public CreateTopicActivity_ViewBinding(final CreateTopicActivity target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method and appears in the error if the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'createClick'");
		target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		tvCancelView = view;
		// The debouncing listener filters rapid repeat clicks, so a quick double tap on release
		// does not normally submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.createClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'createClick'");
		target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
		tvReleaseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.createClick(clickedView);
			}
		});
		// Views without click handlers are looked up and cast in one step, without being kept for
		// unbind.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.edtTopicName = Utils.findRequiredViewAsType(source, R.id.edt_topic_name, "field 'edtTopicName'", EditText.class);
		target.edtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'edtTopicContent'", EditText.class);
		target.edtTopicBulletin = Utils.findRequiredViewAsType(source, R.id.edt_topic_bulletin, "field 'edtTopicBulletin'", EditText.class);
		target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClassify' and method 'createClick'");
		target.rlClassify = Utils.castView(view, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
		rlClassifyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.createClick(clickedView);
			}
		});
		target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
	}

	@Override @CallSuper public void unbind() {
		CreateTopicActivity target = this.target;
		// A null target means bindings were already cleared.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCancel = null;
		target.tvRelease = null;
		target.tvTitle = null;
		target.edtTopicName = null;
		target.edtTopicContent = null;
		target.edtTopicBulletin = null;
		target.tvProperty = null;
		target.rlClassify = null;
		target.llClassify = null;

		// Listeners are removed so the views no longer hold the anonymous listeners that reference
		// the activity.
		tvCancelView.setOnClickListener(null);
		tvCancelView = null;
		tvReleaseView.setOnClickListener(null);
		tvReleaseView = null;
		rlClassifyView.setOnClickListener(null);
		rlClassifyView = null;
	}
}
