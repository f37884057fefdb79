/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), a sign-in and sharing service that
 * no reachable registry serves: the platform name the app compares with, and a Platform under it.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
