/*
 * Binds QrCodeActivity's barcode view and back button by id under a root view and routes
 * back-button clicks to qrClick through a debouncing listener. unbind clears both activity fields
 * and removes the listener, and a second call throws.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mirario.news.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null marks the bindings as cleared.
   */
  private QrCodeActivity target;

  private View rlBackView;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming decoratedBarcodeView if that id is missing or holds a different
    // view type.
    target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decoratedBarcodeView, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'qrClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The listener captures the activity and forwards each click that gets past debouncing to
    // qrClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // Guards against a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decoratedBarcodeView = null;
    target.rlBack = null;

    // Removing the listener drops its captured activity reference before the kept view is
    // released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
