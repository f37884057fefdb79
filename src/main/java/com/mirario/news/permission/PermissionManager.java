/*
 * Turns group names into a list of permissions without duplicates, keeps the ones not yet granted,
 * and either answers the callback at once or hands the rest to one retained fragment per activity,
 * found or added under a fixed tag. The fragment holds the callback from request until
 * onRequestPermissionsResult, then clears it so each request is answered once. A context that is
 * not a FragmentActivity gets onDenied whenever any permission is missing.
 */
package com.mirario.news.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions by group: Manifest.permission_group's STORAGE, LOCATION or CAMERA
 * ("android.permission-group.STORAGE" and so on). When every permission of the groups is already
 * granted, onGranted runs at once; otherwise the user is asked through a headless fragment of the
 * activity, and onGranted or onDenied runs with the answer.
 */
public class PermissionManager {

    /**
     * Tag under which the fragment is looked up, so repeated calls on one activity reuse it
     * instead of adding another.
     */
    private static final String TAG = "PermissionManager";

    public interface OnPermissionGrantCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Example: STORAGE plus CAMERA give three permissions; if only CAMERA is missing, just that
     * one is requested. An unknown group adds nothing, and with no groups at all onGranted runs at
     * once.
     */
    public static void permission(Context context, OnPermissionGrantCallback callback, String... groups) {
        List<String> permissions = new ArrayList<>();
        for (String group : groups) {
            for (String p : permissionsOf(group)) {
                // Duplicates are skipped, so a group passed twice asks for each permission only
                // once.
                if (!permissions.contains(p)) {
                    permissions.add(p);
                }
            }
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Without a FragmentActivity there is no fragment manager to host the request, so missing
        // permissions are reported as denied.
        if (!(context instanceof FragmentActivity)) {
            callback.onDenied();
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // Committed now rather than later, so the fragment is attached before request calls
            // requestPermissions on it; allowing state loss lets this run even after the
            // activity's state was saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.request(missing.toArray(new String[0]), callback);
    }

    private static String[] permissionsOf(String group) {
        switch (group) {
            case Manifest.permission_group.STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case Manifest.permission_group.LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case Manifest.permission_group.CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            default:
                // Unknown groups give no permissions, so on their own they count as granted.
                return new String[0];
        }
    }

    /**
     * Asks for the permissions and hands the answer to the callback of the request.
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Checked in onRequestPermissionsResult to ignore answers to other requests.
         */
        private static final int REQUEST_CODE = 42;
        private OnPermissionGrantCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained so the same instance, with its pending callback, survives a configuration
            // change while the dialog is open.
            setRetainInstance(true);
        }

        void request(String[] permissions, OnPermissionGrantCallback callback) {
            // Only one callback is held; a second request before the answer replaces the first.
            this.callback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // Cleared before the callback runs, so a repeated result, or a callback that starts a
            // new request, does not reuse it.
            OnPermissionGrantCallback cb = callback;
            callback = null;
            // An empty result array counts as denied; otherwise a single refusal among, say, two
            // results makes the whole request denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                cb.onGranted();
            } else {
                cb.onDenied();
            }
        }
    }
}
