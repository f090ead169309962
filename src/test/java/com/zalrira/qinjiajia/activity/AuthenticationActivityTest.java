/*
 * Checks the real-name form. Reached from the settings screen, a valid name and ID number close
 * the form with a success toast and end up on the signed-in user's data. Opened on its own, the
 * form turns down ID numbers that are malformed in length, date or check character.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The real name from the settings; the form takes only a real ID number: its format, birth date and check character. */
public class AuthenticationActivityTest extends AccountTest {

    @Test
    public void passesTheRealNameCheckFromTheSettings() {
        signIn(SHOP_OWNER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.set_real_info));
        AuthenticationActivity form = follow(settings, AuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.authentication_real_name)).setText("王小店");
        ((EditText) form.findViewById(R.id.authentication_card_id)).setText("11010519491231002X");
        tap(form.findViewById(R.id.authentication_add));
        // The form finishes itself once the reply is in, so waiting for that is the signal that
        // the user data has been updated.
        waitFor(form::isFinishing);
        assertEquals("实名认证成功", lastToast());
        assertEquals("王小店", UserUtil.getUserBean().getIdName());
        assertEquals("11010519491231002X", UserUtil.getUserBean().getIdNumber());
    }

    @Test
    public void takesOnlyARealIdNumber() {
        // Built directly and without sign-in, since only the form's own validation is read here.
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.authentication_real_name)).setText("王小店");
        EditText idNumber = form.findViewById(R.id.authentication_card_id);

        // The first value is one character short of 18; the other two keep 18 characters but
        // change the date part or the final check character. Each value is used as the assertion's
        // message, so a failure names it.
        for (String wrong : new String[]{"11010519491231002", "110105194902310026", "110105194912310021"}) {
            idNumber.setText(wrong);
            tap(form.findViewById(R.id.authentication_add));
            assertEquals(wrong, "请输入正确的信息", lastToast());
        }

        // Last: this one goes to the stand-in, whose answer comes later; the form says nothing.
        int toasts = ShadowToast.shownToastCount();
        // A lowercase x as the check character passes the form's check, so no toast is added and
        // the count stays the same.
        idNumber.setText("11010519491231002x");
        tap(form.findViewById(R.id.authentication_add));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
