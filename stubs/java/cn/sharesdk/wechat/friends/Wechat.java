/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), a sign-in and sharing service that
 * no reachable registry serves: the platform name the app compares with, and a Platform under it.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
