/*
 * Single-method callback that receives the position of a clicked item.
 */
package com.mirario.news.event;

public interface AdapterItemClickListener {
    void itemClick(int position);
}
