package com.zalrira.qinjiajia.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE_PERMISSION = 1000;

    /**
     * Only checks: true when the permission is held.
     */
    public static boolean isGetPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission is held. Otherwise the missing ones are requested from the
     * activity (the answer comes to its onRequestPermissionsResult) and false is returned; with
     * showTip a non-empty tip is shown first.
     */
    public static boolean isGetPermission(Activity activity, boolean showTip, String tip, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGetPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (showTip && !TextUtils.isEmpty(tip)) {
            ToastUtil.show(tip);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        return false;
    }
}
