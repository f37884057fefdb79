/*
 * Stand-in for MagicIndicator's commonnavigator.abs.IPagerIndicator (net.lucode.hackware.magicindicator),
 * which no registry serves: the mark under the titles of a CommonNavigator, told where the titles are
 * and how far the pager has scrolled.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the indicator's coordinates, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
