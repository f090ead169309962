/* Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface), not served by any
   registry (io.github.jpush:jiguang-sdk is the server side): no push service is reached; whether
   push is stopped is kept in memory for the settings switch. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean pushStopped;

    /** There is no service to start. */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
