package com.mirario.news.adapter;

import com.mirario.news.util.MyUtils;

/**
 * 举报 callback. It is passed where a MyUtils.ReportListener is expected and gets the reason the
 * dialog reports.
 */
public interface ReportNewInterface extends MyUtils.ReportListener {

    void report(String type);

    @Override
    default void selected(String type) {
        report(type);
    }
}
