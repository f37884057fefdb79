/*
 * Hosts a camera barcode scanner whose work is done by the ZXing CaptureManager bound to the
 * layout's DecoratedBarcodeView. onCreate builds the manager from the launch intent and starts
 * decoding. Each lifecycle callback then forwards to the manager in step, so the camera follows
 * pause, resume, destroy and state saving. The back control closes the screen through the app-wide
 * activity handling.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;

/**
 * 扫码
 */

public class QrCodeActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {
    @BindView(R.id.decoratedBarcodeView)
    public DecoratedBarcodeView decoratedBarcodeView;
    private CaptureManager captureManager;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }


    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // decoratedBarcodeView is used right after super.onCreate, so the layout and bindings must
        // be in place by the time that call returns.
        captureManager = new CaptureManager(this, decoratedBarcodeView);
        // Reads scan options from the launching intent and any state it saved earlier in
        // onSaveInstanceState.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts decoding; CaptureManager handles the scan result, not this class.
        captureManager.decode();
        //闪光灯控制
        decoratedBarcodeView.setTorchListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the manager release its camera and resources once the activity itself is torn down.
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees key presses first and may consume some of them, such as camera or
        // volume keys; any key it does not take falls through to the normal activity handling.
        return decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera preview along with the activity; onResume restarts it, so the two
        // calls must stay paired.
        captureManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the manager's own state to the bundle that initializeFromIntent reads back on the
        // next create.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onTorchOff() {

    }

    @Override
    public void onTorchOn() {

    }

    @OnClick({R.id.rl_back})
    public void qrClick(View view) {
        // Closes the screen through the App singleton's activity handling instead of calling
        // finish() directly.
        App.getInstance().finishCurrentActivity();
    }

}
