package com.zalrira.qinjiajia.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows and closes the app's bottom popups.
 */
public class PopupWindowUtil {

    /**
     * Shows the popup at the bottom of the window that parent is in.
     */
    public static void showPopupWindow(PopupWindow popupWindow, View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static void popupDismiss(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
