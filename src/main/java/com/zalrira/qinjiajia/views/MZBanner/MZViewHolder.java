package com.zalrira.qinjiajia.views.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one MZBannerView page.
 */
public interface MZViewHolder<T> {

    /**
     * Creates the page view.
     */
    View createView(Context context);

    /**
     * Fills the page made by createView with the data at position.
     */
    void onBind(Context context, int position, T data);
}
