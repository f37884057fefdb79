/*
 * Stand-in for MagicIndicator's abs.IPagerNavigator (net.lucode.hackware.magicindicator), which no
 * registry serves: what a MagicIndicator shows and forwards the pager's callbacks to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been put into a MagicIndicator: builds its views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
