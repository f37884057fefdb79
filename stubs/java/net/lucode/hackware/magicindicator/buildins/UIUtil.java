/*
 * Stand-in for MagicIndicator's buildins.UIUtil (net.lucode.hackware.magicindicator), which no registry
 * serves: dp to px with the context's display density.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
