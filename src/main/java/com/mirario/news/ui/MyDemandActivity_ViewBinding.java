/*
 * Sets MyDemandActivity's four view fields from its layout and sends back-area clicks to
 * demandClick; unbind clears the fields and removes that listener. The one-argument constructor
 * searches the window's decor view, so the content view has to be set first. Each lookup throws
 * when its id is missing or the view has another type, and the error names the field.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.mirario.news.R;

/**
 * Binds MyDemandActivity's views; a click on rl_back goes to demandClick.
 */
public class MyDemandActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value here makes a second unbind throw.
     */
    private MyDemandActivity target;

    private View viewRlBack;

    @UiThread
    public MyDemandActivity_ViewBinding(MyDemandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDemandActivity_ViewBinding(final MyDemandActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'demandClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener ignores a tap that follows another too quickly, so rapid taps on
        // back are damped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.demandClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Both of these are required lookups, and initData uses magic and viewpager directly once
        // they are bound.
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDemandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.magic = null;
        target.viewpager = null;

        // Removed through the saved view, because target.rlBack was already nulled above.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
