package com.zalrira.qinjiajia.utils.audioplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrira.qinjiajia.MyApplication;

/**
 * Keeps the app running while AudioPlayer plays: starting it plays the queue set on AudioPlayer,
 * and AudioPlayer.release stops it. Must be declared in the manifest.
 */
public class PlayerService extends Service {

    public static void startPlayerService() {
        MyApplication.getContext().startService(new Intent(MyApplication.getContext(), PlayerService.class));
    }

    static void stopPlayerService() {
        MyApplication.getContext().stopService(new Intent(MyApplication.getContext(), PlayerService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AudioPlayer.getInstance().play();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
