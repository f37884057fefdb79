/*
 * Callback that passes one position, named clickCarPosition, to its implementer.
 */
package com.mirario.news.event;

public interface HomeFragmentListener {
    void clickCar(int clickCarPosition);
}
