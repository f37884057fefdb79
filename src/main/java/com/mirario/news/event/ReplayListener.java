/*
 * Callback that receives one comment string from its caller.
 */
package com.mirario.news.event;

public interface ReplayListener {
    void replay(String comment);
}
