package com.mirario.news.app;

import com.mirario.news.entity.CategorysBean;

/**
 * Fixed lists. The order of each array is the order of the pages its caller builds.
 */
public class Constants {

    /**
     * 性别; the picker's index reads the text back, 男 → "Y", 女 → "N".
     */
    public static String[] genderArray = {"男", "女"};

    /**
     * 首页固定频道, in the order of HomeFargment's fixed pages. Index 5 is the car page.
     */
    public static CategorysBean[] chennelArray = {
            new CategorysBean("", "关注"),
            new CategorysBean("", "推荐"),
            new CategorysBean("", "视频"),
            new CategorysBean("", "微头条"),
            new CategorysBean("", "成果"),
            new CategorysBean("73", "汽车"),
            new CategorysBean("", "资料"),
            new CategorysBean("", "需求"),
            new CategorysBean("", "展会"),
            new CategorysBean("", "会议")
    };

    /**
     * 频道编辑页不可编辑的前9个频道: the fixed channels without the car channel, which the user
     * adds or removes like a server channel (id "73").
     */
    public static CategorysBean[] chennelArray2 = {
            new CategorysBean("", "关注"),
            new CategorysBean("", "推荐"),
            new CategorysBean("", "视频"),
            new CategorysBean("", "微头条"),
            new CategorysBean("", "成果"),
            new CategorysBean("", "资料"),
            new CategorysBean("", "需求"),
            new CategorysBean("", "展会"),
            new CategorysBean("", "会议")
    };

    /**
     * 直播间: recommended, upcoming, replays.
     */
    public static CategorysBean[] liveStatusArray = {
            new CategorysBean("", "推荐"),
            new CategorysBean("", "预告"),
            new CategorysBean("", "回放")
    };

    /**
     * 搜索结果页, in the order of SearchActivity's pages: xtype 1, 5, video, data, headline, 13
     * (media accounts), result, demand, 11, 12, 14 (products), 15 (services).
     */
    public static String[] searchTitleArray = {"综合", "文章", "视频", "资料", "微头条", "自媒体", "成果", "需求", "展会", "会议", "产品", "服务"};
}
