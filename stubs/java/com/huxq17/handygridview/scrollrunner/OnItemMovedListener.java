/*
 * Stand-in for HandyGridView's scrollrunner.OnItemMovedListener (com.huxq17.handygridview, huxq17), which
 * no registry serves. Implemented by the grid's adapter: onItemMoved asks it to move the item at from to
 * to (the items in between shift by one); isFixed items can neither be dragged nor be moved onto.
 */
package com.huxq17.handygridview.scrollrunner;

public interface OnItemMovedListener {

    void onItemMoved(int from, int to);

    boolean isFixed(int position);
}
