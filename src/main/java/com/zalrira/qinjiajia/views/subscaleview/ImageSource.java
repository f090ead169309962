/*
 * Wraps the library's ImageSource so app code can pass images to the app's
 * SubsamplingScaleImageView, which unwraps source.
 */
package com.zalrira.qinjiajia.views.subscaleview;

import android.graphics.Bitmap;

/**
 * The app's image source for SubsamplingScaleImageView: wraps the library's ImageSource.
 */
public final class ImageSource {

    /**
     * Package-private so the view in this package can read it.
     */
    final com.davemorrissey.labs.subscaleview.ImageSource source;

    private ImageSource(com.davemorrissey.labs.subscaleview.ImageSource source) {
        this.source = source;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(bitmap));
    }
}
