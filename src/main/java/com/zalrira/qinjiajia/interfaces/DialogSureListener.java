/*
 * Callback with one no-argument method for a dialog's confirm action.
 */
package com.zalrira.qinjiajia.interfaces;

public interface DialogSureListener {
    void onSure();
}
