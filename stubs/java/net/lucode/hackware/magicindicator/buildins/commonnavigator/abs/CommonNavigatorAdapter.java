/*
 * Stand-in for MagicIndicator's commonnavigator.abs.CommonNavigatorAdapter
 * (net.lucode.hackware.magicindicator), which no registry serves: supplies the titles and the indicator
 * of a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width for title index in adjust mode (titles fill the width); 1 = equal shares. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
