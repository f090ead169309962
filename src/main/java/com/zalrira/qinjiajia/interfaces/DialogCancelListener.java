/*
 * Callback with one no-argument method that is invoked when a dialog is cancelled.
 */
package com.zalrira.qinjiajia.interfaces;

public interface DialogCancelListener {
        void onCancel();
    }
