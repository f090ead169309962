/*
 * Shows centred text toasts from any thread: calls from a non-main thread are posted to a
 * main-looper Handler, and calls on the main thread run directly. All text calls reuse one shared
 * Toast and reset its gravity, duration and text each time. Resource-id overloads resolve the
 * string first, and the context-free overload uses the application context. toastShow instead
 * builds a fresh toast around a view the caller supplies.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zalrira.qinjiajia.MyApplication;

public class ToastUtil {
    /**
     * Bound to the main looper, so Runnables posted from worker threads run on the thread where
     * toasts can be shown.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first text show and then reused, so each message updates the same
     * toast instead of creating a new one.
     */
    private static Toast sToast;

    //非UI线程
    private static void safeShow(final Context context, final String message, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, message, duration);
                }
            });
        } else {
            showToast(context, message, duration);
        }
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String message) {
        // 0 is the value of Toast.LENGTH_SHORT; showLong passes 1, which is Toast.LENGTH_LONG.
        safeShow(context, message, 0);
    }

    public static void show(String message) {
        safeShow(MyApplication.getContext(), message, 0);
    }

    public static void showLong(Context context, int resId) {
        showLong(context, context.getString(resId));
    }

    public static void showLong(Context context, String message) {
        safeShow(context, message, 1);
    }

    private static void showToast(Context context, String message, int duration) {
        if (sToast == null) {
            // Built with the application context, so the cached static toast does not keep the
            // first caller's activity alive.
            sToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setDuration(duration);
        sToast.setText(message);
        sToast.show();
    }

    public static void toastShow(Context context, View simpletransform_dialog) {
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(simpletransform_dialog);
        mToast.show();
    }
}
