/*
 * Passes one player View from a list screen to a detail screen. gotoDetail stashes the view and
 * starts the detail activity for a result. regetVideoView then detaches the stashed view from its
 * old parent and returns it once, and returns null on later calls until gotoDetail runs again.
 */
package com.mirario.news.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

public class SinglePlayerHolder {
    public static SinglePlayerHolder instance;

    private SinglePlayerHolder() {

    }

    public static SinglePlayerHolder getInstance() {
        if (instance == null) {
            instance = new SinglePlayerHolder();
        }
        return instance;
    }

    private View playerView = null;
    /**
     * Starts true, so a first regetVideoView before any gotoDetail returns the still-null
     * playerView.
     */
    private boolean isMoved = true;


    public View getStashedPlayerView() {
        return playerView;
    }

    public void gotoDetail(View videoView, Activity activity, Class detailclass, int reqcode) {
        if (videoView == null) return;

        playerView = videoView;

        Intent intent = new Intent(activity, detailclass);
        activity.startActivityForResult(intent, reqcode);

        isMoved = true;
    }

    public View regetVideoView() {
        if (isMoved) {
            isMoved = false;
            //detach first
            if (playerView != null && playerView.getParent() != null) {
                ViewGroup parent = (ViewGroup) playerView.getParent();
                // The view must lose its parent first, because Android refuses to add a View that
                // already has one to another ViewGroup.
                parent.removeView(playerView);
            }
            return playerView;
        } else {
            return null;
        }
    }


}
