package com.mirario.news.event;

import com.mirario.news.util.MyUtils;

/**
 * 举报或关闭 callback. It is passed where a MyUtils.ReportListener is expected: the reason the
 * dialog reports comes in as type, with no content text.
 */
public interface ReportCloseCallback extends MyUtils.ReportListener {

    void clickQuanji(String content, String type);

    @Override
    default void selected(String type) {
        clickQuanji(null, type);
    }
}
