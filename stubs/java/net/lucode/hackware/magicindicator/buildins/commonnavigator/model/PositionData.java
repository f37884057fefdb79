/*
 * Stand-in for MagicIndicator's commonnavigator.model.PositionData (net.lucode.hackware.magicindicator),
 * which no registry serves: where one title is (its bounds, and the bounds of its text).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
