/*
 * Callback with one no-argument method that asks the implementer to try again after an error.
 */
package com.zalrira.qinjiajia.interfaces;

public interface ErrorListener {
    void onErrorTryAgain();
}
