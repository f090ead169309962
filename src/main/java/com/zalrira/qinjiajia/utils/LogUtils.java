package com.zalrira.qinjiajia.utils;

import android.util.Log;

import com.zalrira.qinjiajia.BuildConfig;

/**
 * Logging that only speaks in debug builds.
 */
public class LogUtils {
    private static final String TAG = "qinjiajia";

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    /**
     * detail is a message or a Throwable, logged with its text after tag.
     */
    public static void e(String tag, Object detail) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, tag + ": " + detail);
        }
    }
}
