/*
 * Stand-in for JPush's common service (cn.jpush.android.service.JCommonService), which the push
 * SDK binds to keep its connection; a push service that no reachable registry serves. The app
 * subclasses it and declares the subclass in its manifest. Nothing connects here, so there is
 * nothing to bind.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
