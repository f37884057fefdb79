/*
 * Mutable holder for one follow state, coded as the field comment gives, which defaults to 0.
 */
package com.mirario.news.event;

public class FollowEvent {
    private int isFollow;//关注状态 0-未关注 1-已关注 2-自己

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
