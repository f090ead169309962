/*
 * Callback pair for showing or hiding a view, each passing the view and a vertical offset dy.
 */
package com.zalrira.qinjiajia.interfaces;

import android.view.View;

public interface OnShowHideViewListener {
    void onShowView(View view, int dy);

    void onHideView(View view, int dy);
}
