package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.ApiServer;

/** J04: signing in with a phone number and the SMS code, then the five tabs of the main screen. */
public class SignInTest extends AppTest {
    private static final String PHONE = "13800000001";

    /** From the start to the phone login screen, where the stand-in has sent a code. */
    private BindPhoneActivity askForCode() {
        UserUtil.setFirstUsed();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        passTime(Duration.ofSeconds(2));
        LoginActivity login = follow(launch, LoginActivity.class);
        login.findViewById(R.id.login_phone).performClick();
        BindPhoneActivity phoneLogin = follow(login, BindPhoneActivity.class);
        ((EditText) phoneLogin.findViewById(R.id.login_phone_edit)).setText(PHONE);
        phoneLogin.findViewById(R.id.login_get_code).performClick();
        waitFor(() -> ApiServer.lastSmsCode(PHONE) != null);
        return phoneLogin;
    }

    private static int items(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId); // out of the tree while loading
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signsInWithTheSmsCodeAndOpensEveryTab() {
        BindPhoneActivity phoneLogin = askForCode();
        ((EditText) phoneLogin.findViewById(R.id.login_code_edit)).setText(ApiServer.lastSmsCode(PHONE));
        phoneLogin.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(phoneLogin).peekNextStartedActivity() != null);
        MainActivity main = follow(phoneLogin, MainActivity.class);

        waitFor(() -> items(main, R.id.home_recycle) > 0);
        main.findViewById(R.id.main_classify).performClick();
        waitFor(() -> items(main, R.id.type_recycle) > 0 && items(main, R.id.content_recycle) > 0);
        main.findViewById(R.id.main_community).performClick();
        waitFor(() -> ((TabLayout) main.findViewById(R.id.commodity_tab)).getTabCount() > 0
                && items(main, R.id.community_recycle) > 0);
        main.findViewById(R.id.main_buy_car).performClick();
        waitFor(() -> items(main, R.id.buy_car_recycle) > 0);
        main.findViewById(R.id.main_me).performClick();
        waitFor(() -> "王小店".contentEquals(((TextView) main.findViewById(R.id.mine_name)).getText()));
    }

    @Test
    public void aWrongCodeIsRefused() {
        BindPhoneActivity phoneLogin = askForCode();
        String wrong = "000000".equals(ApiServer.lastSmsCode(PHONE)) ? "111111" : "000000";
        ((EditText) phoneLogin.findViewById(R.id.login_code_edit)).setText(wrong);
        phoneLogin.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(shadowOf(phoneLogin).getNextStartedActivity());
        assertEquals("", UserUtil.getSession());
    }
}
