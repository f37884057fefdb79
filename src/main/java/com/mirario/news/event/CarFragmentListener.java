/*
 * Single-method callback, firstInto, that receives one int named clickCarPosition.
 */
package com.mirario.news.event;

public interface CarFragmentListener {
    void firstInto(int clickCarPosition);
}
