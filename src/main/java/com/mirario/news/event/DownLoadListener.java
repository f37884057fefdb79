/*
 * Callback with no arguments, so downNum passes its implementer no data.
 */
package com.mirario.news.event;

public interface DownLoadListener {
    void downNum();
}
