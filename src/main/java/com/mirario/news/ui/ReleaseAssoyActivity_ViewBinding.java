/*
 * Connects ReleaseAssoyActivity to its layout: each view id is looked up under a given root, cast
 * to the field's type and stored in the activity's public field. Five of those views also get
 * click listeners that forward to releaseClick. Every lookup is required, so a missing id or a
 * wrong view type fails during binding instead of leaving a null field. unbind undoes all of this
 * once, clearing the fields and detaching the listeners.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;
import com.mirario.news.widget.PictureAndTextEditorView;

public class ReleaseAssoyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null from then on marks the binding as cleared.
     */
    private ReleaseAssoyActivity target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    private View viewTvCancel;
    private View viewTvRelease;
    private View viewIvSelected;
    private View viewTvAdd;
    private View viewTvClassify;

    @UiThread
    public ReleaseAssoyActivity_ViewBinding(ReleaseAssoyActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseAssoyActivity_ViewBinding(final ReleaseAssoyActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is absent or the cast
        // fails.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'releaseClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // The ButterKnife debouncing listener filters rapid repeated clicks, which matters most
        // for tv_release, since each accepted click there would start a new upload or post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.releaseClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'releaseClick'");
        target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
        viewTvRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.releaseClick(v);
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
        target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", PictureAndTextEditorView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
        target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'releaseClick'");
        target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        viewIvSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.releaseClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'releaseClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.releaseClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'releaseClick'");
        target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        viewTvClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.releaseClick(v);
            }
        });
        target.checkboxTiaokuan = Utils.findRequiredViewAsType(source, R.id.checkbox_tiaokuan, "field 'checkboxTiaokuan'", CheckBox.class);
        target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        ReleaseAssoyActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvRelease = null;
        target.edtTitle = null;
        target.edtInput = null;
        target.llRoot = null;
        target.flImage = null;
        target.ivSelected = null;
        target.tvAdd = null;
        target.tvClassify = null;
        target.checkboxTiaokuan = null;
        target.tvCheckContent = null;
        // Listeners are removed through the held views, because the activity fields were cleared
        // just above.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvRelease.setOnClickListener(null);
        viewTvRelease = null;
        viewIvSelected.setOnClickListener(null);
        viewIvSelected = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewTvClassify.setOnClickListener(null);
        viewTvClassify = null;

    }
}
