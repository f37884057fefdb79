/*
 * Callback that hands a list of CommentBean objects to its implementer.
 */
package com.mirario.news.event;

import com.mirario.news.entity.CommentBean;

import java.util.List;

public interface ClickMoreListener {
    void clickMore(List<CommentBean> comment);
}
