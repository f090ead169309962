/*
 * Exercises phone sign-in against ApiServer, whose lastSmsCode gives the code sent to a number.
 * The cases are a full sign-in followed by each main tab, a new user's invitation-code gate, the
 * SMS countdown and image-code refresh, and a refused wrong code. Tab checks poll through items,
 * which treats a missing list or adapter as empty so polling never throws while a tab is still
 * loading. Steps wait on waitFor or move the clock with passTime, so each proceeds only once its
 * view shows the expected state.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;

import java.time.Duration;

import server.ApiServer;

/** Signing in with a phone number and the SMS code, then the five tabs of the main screen. */
public class SignInTest extends AppTest {
    /**
     * Number used by three of the four cases; signIn with it returns the MainActivity directly.
     */
    private static final String PHONE = "13800000001";

    private static int items(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId); // out of the tree while loading
        // Returns 0 rather than failing when the list is absent or has no adapter yet, so waitFor
        // keeps polling.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signsInWithTheSmsCodeAndOpensEveryTab() {
        MainActivity main = signIn(PHONE);

        // Each tab waits for its own content before the next is clicked; the classify tab needs
        // both its type list and its content list filled.
        waitFor(() -> items(main, R.id.home_recycle) > 0);
        main.findViewById(R.id.main_classify).performClick();
        waitFor(() -> items(main, R.id.type_recycle) > 0 && items(main, R.id.content_recycle) > 0);
        main.findViewById(R.id.main_community).performClick();
        // The community tab is ready only when its tab strip has at least one tab and its list has
        // rows.
        waitFor(() -> ((TabLayout) main.findViewById(R.id.commodity_tab)).getTabCount() > 0
                && items(main, R.id.community_recycle) > 0);
        main.findViewById(R.id.main_buy_car).performClick();
        waitFor(() -> items(main, R.id.buy_car_recycle) > 0);
        main.findViewById(R.id.main_me).performClick();
        // The Mine tab is checked by the signed-in user's name in mine_name.
        waitFor(() -> "王小店".contentEquals(((TextView) main.findViewById(R.id.mine_name)).getText()));
    }

    /** A new user passes the invitation-code gate, which closes the sign-in screens behind it. */
    @Test
    public void aNewUserEntersTheInvitationCode() {
        // The unused number asks for a code, and the code ApiServer recorded for it is typed in,
        // so sign-in succeeds and leads to the gate rather than the main screen.
        BindPhoneActivity phoneLogin = askForCode("13900000009");
        ((EditText) phoneLogin.findViewById(R.id.login_code_edit)).setText(ApiServer.lastSmsCode("13900000009"));
        phoneLogin.findViewById(R.id.login_btn).performClick();
        waitForScreen(phoneLogin);
        VerifyCodeActivity gate = follow(phoneLogin, VerifyCodeActivity.class);
        // While the gate is open, LoginActivity is still tracked by ActivityManager; the valid
        // code later has to remove it.
        assertNotNull(ActivityManager.getInstance().getActivity(LoginActivity.class));

        EditText code = gate.findViewById(R.id.verify_code_edit);
        // An unknown code gives a toast and leaves the gate open; only the valid code below closes
        // it.
        code.setText("QJ99999");
        gate.findViewById(R.id.verify_code_btn).performClick();
        waitFor(() -> "邀请码无效".equals(lastToast()));
        assertFalse(gate.isFinishing());

        code.setText("QJ10001");
        gate.findViewById(R.id.verify_code_btn).performClick();
        waitFor(gate::isFinishing);
        follow(gate, MainActivity.class);
        // After the valid code the gate finishes, MainActivity starts, the phone screen is
        // finishing, LoginActivity is gone, and the stored user needs no code any more (0).
        assertTrue(phoneLogin.isFinishing());
        assertNull(ActivityManager.getInstance().getActivity(LoginActivity.class));
        assertEquals(0, UserUtil.getUserBean().getNeed_invitation_code());
    }

    /** The image code is drawn from the stand-in's; the SMS button counts down 60 s, then offers again. */
    @Test
    public void imageCodeAndSmsCountdown() {
        // askForCode leaves the SMS button counting down from 60 s and not clickable.
        BindPhoneActivity phoneLogin = askForCode(PHONE);
        TextView getCode = phoneLogin.findViewById(R.id.login_get_code);
        waitFor(() -> "60s后重新获取".contentEquals(getCode.getText()));
        assertFalse(getCode.isClickable());
        // After 30 s the label reads 30 s; 31 s more makes 61 s in all, past zero, so the plain
        // retry label returns and the button is clickable again.
        passTime(Duration.ofSeconds(30));
        assertEquals("30s后重新获取", getCode.getText().toString());
        passTime(Duration.ofSeconds(31));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        ImageView imageCode = phoneLogin.findViewById(R.id.login_img_code);
        // Each click fetches a new image code; the first bitmap is kept to compare with the
        // second.
        imageCode.performClick();
        waitFor(() -> imageCode.getDrawable() instanceof BitmapDrawable);
        Bitmap first = ((BitmapDrawable) imageCode.getDrawable()).getBitmap();
        imageCode.performClick();
        // The wait is on a new Bitmap instance; sameAs then checks that the pixels differ too, not
        // just the object.
        waitFor(() -> ((BitmapDrawable) imageCode.getDrawable()).getBitmap() != first);
        assertFalse(first.sameAs(((BitmapDrawable) imageCode.getDrawable()).getBitmap()));
    }

    @Test
    public void aWrongCodeIsRefused() {
        BindPhoneActivity phoneLogin = askForCode(PHONE);
        // Picks a code that cannot match the one sent: if the real code is 000000 it types 111111,
        // otherwise 000000.
        String wrong = "000000".equals(ApiServer.lastSmsCode(PHONE)) ? "111111" : "000000";
        ((EditText) phoneLogin.findViewById(R.id.login_code_edit)).setText(wrong);
        phoneLogin.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A refused code starts no screen and leaves the session empty.
        assertNull(shadowOf(phoneLogin).getNextStartedActivity());
        assertEquals("", UserUtil.getSession());
    }
}
