package com.mirario.news.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.mirario.news.R;

/**
 * A themed dialog that shows only if its context resolves to an activity that is not finishing, and
 * dismisses only if it resolves to an activity that is not destroyed.
 */
public class BaseDialog extends Dialog {

    private Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // If no activity can be found from the context, the dismiss is ignored.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity != null && !activity.isDestroyed()) {
            super.dismiss();
        }
    }

    /**
     * Coordinates are relative to the window, and the touch slop widens its bounds. With a slop of
     * 16 and a width of 900, any x from -16 to 916 counts as inside.
     */
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getWindow();
        if (window == null) {
            return false;
        }
        return (x < -slop) || (y < -slop) || (x > (window.getDecorView().getWidth() + slop)) || (y > (window.getDecorView().getHeight() + slop));
    }

    /**
     * The content and layout are set before showing. The width is 90% of the screen, so 1080 px
     * gives 972.
     */
    public void show(View view) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(view);

        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final Resources resources = window.getDecorView().getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.9);
        window.setAttributes(layoutParams);
        show();
    }

    @Override
    public void show() {
        // The activity check is stricter than in dismiss(), so a show on a finishing activity is
        // silently skipped.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }
}
