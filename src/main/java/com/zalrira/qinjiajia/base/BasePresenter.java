package com.zalrira.qinjiajia.base;

/**
 * The view side of a presenter: every screen that a presenter serves receives its results here.
 */
public interface BasePresenter {
    /**
     * Receives one result; flag is the request code that tells the results apart.
     */
    void updateUI(Object result, int flag);
}
