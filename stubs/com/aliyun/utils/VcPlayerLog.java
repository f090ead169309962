/* Stand-in for the Aliyun player SDK (com.aliyun.utils.VcPlayerLog), not served by any registry:
   the player's logger, writing to logcat. */
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
