package com.zalrira.qinjiajia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalrira.qinjiajia.activity.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The start (README): does the host's part. It launches LaunchActivity with the backend stand-in
 * running, follows each activity that the app starts, and writes a screenshot of each screen it
 * reaches to target/screens. -Dtaps=id,id,... taps those views in turn, as a user would, each on
 * the screen or dialog in front when it comes. Not part of the test run.
 */
public class Start extends AppTest {
    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        Activity current = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        while (true) {
            settle();
            shoot(current);
            Intent next = nextScreen(current);
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } else if (!taps.isEmpty()) {
                String id = taps.poll();
                View view = front(current).findViewById(current.getResources().getIdentifier(id, "id", current.getPackageName()));
                System.out.println("[start] tap " + id + (view == null ? ": not on this screen" : ""));
                if (view != null) {
                    view.performClick();
                }
            } else {
                return;
            }
        }
    }

    /** Lets replies arrive and delayed work run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            passTime(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The showing dialog's window, or else the activity's. */
    private static View front(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
    }

    private void shoot(Activity activity) throws IOException {
        View view = front(activity);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        boolean dialog = view != activity.getWindow().getDecorView();
        File file = new File(screens, String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), dialog ? "-dialog" : ""));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + file);
    }
}
