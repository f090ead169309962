package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ApiServer;

/** The Mine tab and the screens behind it, for a user who signs in first. */
abstract class AccountTest extends AppTest {
    /** The seeded shop owner (王小店), whose parent shop is 亲家家总店. */
    static final String SHOP_OWNER = "13800000001";
    /** The seeded user without a shop (李阿姨). */
    static final String MEMBER = "13800000002";

    /** Types the phone number and the code that the stand-in sent to it, and taps login. */
    static void typeCode(BindPhoneActivity login, String phone) {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        tap(login.findViewById(R.id.login_get_code));
        waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_code_edit)).setText(ApiServer.lastSmsCode(phone));
        tap(login.findViewById(R.id.login_btn));
    }

    /** The main screen on its Mine tab. */
    static ActivityController<MainActivity> openMine() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.main_me));
        return main;
    }

    /** Taps the view and checks that it opened the screen, which it returns as started. */
    static Intent opens(Activity from, int viewId, Class<? extends Activity> screen) {
        tap(from.findViewById(viewId));
        Intent next = nextScreen(from);
        assertNotNull(from.getResources().getResourceEntryName(viewId) + " opened nothing", next);
        assertEquals(from.getResources().getResourceEntryName(viewId), screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Plays the system picker that the activity opened (the Matisse stand-in) with a new picture,
     * then crops it on CropImgActivity as the user does and hands the crop back.
     */
    static void pickAndCrop(Activity activity) throws IOException {
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(255, 90, 95));
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        CropImgActivity cropper = Robolectric.buildActivity(CropImgActivity.class, crop.intent).setup().get();
        waitFor(() -> ((ImageView) cropper.findViewById(R.id.crop_imageView)).getDrawable() instanceof BitmapDrawable);
        tap(cropper.findViewById(R.id.title_right_text));
        assertTrue(cropper.isFinishing());
        screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
