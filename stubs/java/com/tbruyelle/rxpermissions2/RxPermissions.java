/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2, tbruyelle), which no registry serves.
 * Written from the app's callers (util/MyUtils): request(permissions) returns an Observable that, when
 * subscribed, asks the platform for the permissions not yet granted (through a headless fragment of the
 * given Activity) and emits one Boolean: true when all of them are granted, false otherwise.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Before Android 6 permissions are granted at install time or not at all.
                    emitter.onNext(allGranted(permissions));
                    emitter.onComplete();
                    return;
                }
                fragment().request(permissions, emitter);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (mActivity.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
