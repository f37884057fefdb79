/*
 * Part of the RxPermissions 0.9 stand-in (com.tbruyelle.rxpermissions2): the headless fragment that asks
 * the platform for permissions and hands each answer to the waiting emitter.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = mNextRequestCode++;
        mPending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
        if (emitter == null) {
            return;
        }
        mPending.remove(requestCode);
        // An interrupted request comes back with no results: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
