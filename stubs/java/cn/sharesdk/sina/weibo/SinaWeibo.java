/*
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), a sign-in and sharing service that
 * no reachable registry serves: the platform name the app compares with, and a Platform under it.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
