/*
 * Looks up VideoHomeFragment's views by id, assigns them to its public fields, and routes clicks
 * on iv_down to dataClick through a debouncing listener. unbind clears those fields and the
 * listener.
 */
package com.mirario.news.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoHomeFragment_ViewBinding implements Unbinder {
    private VideoHomeFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View ivDownView;

    @UiThread
    public VideoHomeFragment_ViewBinding(final VideoHomeFragment fragment, View source) {
        target = fragment;
        // Throws if the id is missing or the view has the wrong type. The string is used only in
        // that error message.
        fragment.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
        View view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'dataClick'");
        fragment.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
        ivDownView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables, so a burst of taps
        // calls dataClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.dataClick(clickedView);
            }
        });
        fragment.videoViewpager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'videoViewpager'", ViewPager.class);
        fragment.ll_root = Utils.findRequiredViewAsType(source,R.id.ll_root,"field 'll_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoHomeFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields stops the fragment from holding views after its view is destroyed.
        target.magic = null;
        target.ivDown = null;
        target.videoViewpager = null;
        target.ll_root = null;

        ivDownView.setOnClickListener(null);
        ivDownView = null;
    }
}
