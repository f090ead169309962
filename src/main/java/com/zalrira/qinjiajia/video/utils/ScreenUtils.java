package com.zalrira.qinjiajia.video.utils;

import android.content.Context;

/**
 * Screen size helpers for the video player screen.
 */
public class ScreenUtils {

    /**
     * @return the current screen width in pixels (it follows the orientation)
     */
    public static float getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
