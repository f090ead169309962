/*
 * Callback with one no-argument method that runs when a retry is requested.
 */
package com.zalrira.qinjiajia.interfaces;

public interface OnRetryListener {

    void onRetry();
}
