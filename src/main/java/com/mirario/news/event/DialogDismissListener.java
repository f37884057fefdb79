/*
 * Callback run when a dialog is dismissed, passing one pay_type string.
 */
package com.mirario.news.event;

public interface DialogDismissListener {
    void dialogDismiss(String pay_type);
}
