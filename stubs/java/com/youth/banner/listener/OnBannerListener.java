/*
 * Stand-in for Banner 1.4's listener.OnBannerListener (com.youth.banner, youth5201314), which no
 * registry serves: told which page was tapped, as an index into the list given to setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
