/*
 * Tests WeChat sign-in end to end through LoginActivity, with WeChat replaced by
 * ShadowWXAPIFactory and the server by ApiServer. A registered WeChat account goes straight to
 * MainActivity. A new one must first bind a phone with an SMS code read back from ApiServer, then
 * pass VerifyCodeActivity before the main screen opens; once bound, the same account signs in
 * directly. The last test covers the refusals: WeChat not installed, and a missing or malformed
 * phone or code on the bind screen.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** Signing in with WeChat, and a new WeChat user binding a phone. */
public class WeChatSignInTest extends AppTest {

    @Test
    public void aRegisteredWeChatUserGoesStraightToTheMainScreen() {
        // "wx-10002" is a registered account; without this reset, as in the next test, the same
        // sign-in comes back as a new user who must bind.
        ShadowWXAPIFactory.reset("wx-10002");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        signInWithWeChat(login);
        follow(login.get(), MainActivity.class);
        // LoginActivity finishes once the main screen is started, so back does not return to it.
        assertTrue(login.get().isFinishing());
        assertEquals(10002, UserUtil.getUserBean().getUid());
        assertTrue(!UserUtil.getSession().isEmpty());
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndPassesTheInvitationGate() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        signInWithWeChat(login);
        BindPhoneActivity bind = follow(login.get(), BindPhoneActivity.class);
        // Until a phone is bound, no session is stored.
        assertEquals("", UserUtil.getSession());

        ((EditText) bind.findViewById(R.id.login_phone_edit)).setText("13900000077");
        tap(bind.findViewById(R.id.login_get_code));
        waitFor(() -> ApiServer.lastSmsCode("13900000077") != null);
        ((EditText) bind.findViewById(R.id.login_code_edit)).setText(ApiServer.lastSmsCode("13900000077"));
        tap(bind.findViewById(R.id.login_btn));
        waitForScreen(bind);
        VerifyCodeActivity gate = follow(bind, VerifyCodeActivity.class);
        ((EditText) gate.findViewById(R.id.verify_code_edit)).setText("QJ10001");
        // The invite code typed above is accepted: the gate finishes and starts the main screen.
        tap(gate.findViewById(R.id.verify_code_btn));
        waitFor(gate::isFinishing);
        follow(gate, MainActivity.class);
        assertEquals("13900000077", UserUtil.getUserBean().getMobile());

        // The same WeChat account is now a registered user: it signs in without binding again.
        UserUtil.cleanUserData();
        // Stored user data was cleared on the line above, so this sign-in depends only on the
        // server remembering the bound account.
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        signInWithWeChat(again);
        follow(again.get(), MainActivity.class);
        // The mobile comes back from the server, showing the bind persisted there.
        assertEquals("13900000077", UserUtil.getUserBean().getMobile());
    }

    @Test
    public void checksOnTheWayToBinding() {
        // Set before the login screen starts, so the very first WeChat tap already sees WeChat
        // missing.
        ShadowWXAPIFactory.installed = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.logine_wx));
        assertEquals("您还未安装微信客户端", lastToast());
        // Neither a screen nor a WeChat request follows the refusal.
        assertNull(nextScreen(login));
        assertTrue(ShadowWXAPIFactory.sent.isEmpty());

        // Built with no intent, so only the screen's own input checks are exercised.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // With an empty phone field, the phone check fails first.
        tap(bind.findViewById(R.id.login_btn));
        assertEquals("请输入正确的手机号", lastToast());
        ((EditText) bind.findViewById(R.id.login_phone_edit)).setText("23900000077");
        // "23900000077" gets past the login button's phone check, which then stops at the empty
        // code.
        tap(bind.findViewById(R.id.login_btn));
        assertEquals("请输入验证码", lastToast());
        // The get-code button checks the format more strictly: it rejects the same number, shows
        // the error under the field, and no SMS is requested.
        tap(bind.findViewById(R.id.login_get_code));
        assertEquals("手机格式不正确", ((TextView) bind.findViewById(R.id.login_phone_text)).getText().toString());
        assertNull(ApiServer.lastSmsCode("23900000077"));
    }
}
