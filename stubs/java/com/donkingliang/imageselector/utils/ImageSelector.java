/*
 * Stand-in for ImageSelector 1.9 (com.donkingliang.imageselector, donkingliang), which no registry
 * serves. Written from the app's callers: builder()...start(activity, requestCode) opens
 * ImageSelectorActivity, which lets the user pick images with the system picker (or take a photo when
 * the camera is on) and returns RESULT_OK with the absolute paths of the chosen images under
 * SELECT_RESULT ("select_result"), plus "is_camera_image". Images passed to setSelected stay chosen and
 * come first; in multiple mode at most setMaxSelectCount paths come back (0 = no limit).
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean isSingle = false;
        private int maxSelectCount = 0;
        private ArrayList<String> selected;
        /**
         * Kept for canPreview: the system picker shows the images itself, so there is no separate
         * preview to switch on or off.
         */
        private boolean canPreview = true;

        private ImageSelectorBuilder() {
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_USE_CAMERA, useCamera);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, isSingle);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
            intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_SELECTED, selected);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
