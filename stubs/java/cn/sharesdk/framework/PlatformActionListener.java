/*
 * Stand-in for ShareSDK's platform listener (cn.sharesdk.framework), a sign-in and sharing
 * service that no reachable registry serves. Platform.authorize and OnekeyShare.show answer it.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
