package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** The Mine tab and the screens behind it, for a user who signs in first. */
abstract class AccountTest extends AppTest {
    /** The seeded shop owner (王小店), whose parent shop is 亲家家总店. */
    static final String SHOP_OWNER = "13800000001";
    /** The seeded user without a shop (李阿姨). */
    static final String MEMBER = "13800000002";

    /** Signs in on the phone login screen with the SMS code, as the user does. */
    static void signIn(String phone) {
        BindPhoneActivity login = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("in_type", true).putExtra("in_boolean", true)).setup().get();
        typeCode(login, phone);
        waitFor(() -> !UserUtil.getSession().isEmpty());
    }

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
}
