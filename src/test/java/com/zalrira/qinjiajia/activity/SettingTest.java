/*
 * Covers SettingActivity: logging out both in the app and on the backend, which rows show for a
 * guest, a member and a shop owner, clearing the cache, and the push switch. The logout test
 * checks that settings and Mine finish and the session empties, then puts the old token back to
 * see Mine's next load drop it and lead to login. Roles come from signIn and UserUtil, so
 * cleanUserData must come between two sign-ins.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** The settings rows by role, clearing the cache, the push switch, and logging out. */
public class SettingTest extends AccountTest {

    /** A finger's tap: the switch takes touches, not clicks. */
    private static void touch(View view) {
        // Both events share one down time; the up follows 50 ms later at the same point, giving a
        // short press, and then one second is let pass before the state is read.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        passTime(Duration.ofSeconds(1));
    }

    @Test
    public void logsOutInTheAppAndAtTheStandIn() {
        signIn(SHOP_OWNER);
        // Kept to replay after logout.
        String token = UserUtil.getSession();
        ActivityController<MainActivity> main = openMine();
        tap(main.get().findViewById(R.id.mine_setting));
        SettingActivity settings = follow(main.get(), SettingActivity.class);
        tap(settings.findViewById(R.id.set_login_out));
        waitFor(settings::isFinishing);
        follow(settings, LoginActivity.class);
        // Logging out also finishes the main screen beneath settings.
        assertTrue(main.get().isFinishing());
        // The session is emptied to an empty string, not left null.
        assertEquals("", UserUtil.getSession());

        // The stand-in ended the session too: the old token now leads to login.
        UserUtil.setSession(token);
        MainActivity again = openMine().get();
        // Mine's load with the ended token empties the session, and then login is started.
        waitFor(() -> UserUtil.getSession().isEmpty());
        follow(again, LoginActivity.class);
    }

    @Test
    public void rowsByRoleTheCacheAndThePushSwitch() {
        // Built before any sign-in, so it shows the guest's rows.
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.set_login_show_layout).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.set_login_out).getVisibility());
        tap(guest.findViewById(R.id.set_clear));
        assertEquals("清除成功~", lastToast());
        touch(guest.findViewById(R.id.set_notice));
        // The first touch stops push and the second starts it again, as read back from the push
        // SDK.
        assertTrue(JPushInterface.isPushStopped(guest));
        touch(guest.findViewById(R.id.set_notice));
        assertFalse(JPushInterface.isPushStopped(guest));

        signIn(MEMBER);
        SettingActivity member = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, member.findViewById(R.id.set_login_show_layout).getVisibility());
        // For a member the shop rows and their separator lines are hidden.
        for (int id : new int[]{R.id.set_shop, R.id.mine_shop_guide, R.id.set_shop_line, R.id.set_shop_guide_line}) {
            assertEquals(View.GONE, member.findViewById(id).getVisibility());
        }

        // Clears the member's data so the owner's sign-in starts clean.
        UserUtil.cleanUserData(); // signed out
        signIn(SHOP_OWNER);
        SettingActivity owner = Robolectric.buildActivity(SettingActivity.class).setup().get();
        opens(owner, R.id.set_user, UserSettingActivity.class);
        opens(owner, R.id.user_address, AddressManageActivity.class);
        opens(owner, R.id.set_real_info, AuthenticationActivity.class);
        opens(owner, R.id.set_advice_tv, MyAdviceActivity.class);
        // Both rows open ShopSettingActivity, told apart by the type extra: 2 for the own shop, 1
        // for the parent shop; 0 is the default when the extra is absent.
        assertEquals(2, opens(owner, R.id.set_shop, ShopSettingActivity.class).getIntExtra("type", 0));
        assertEquals(1, opens(owner, R.id.set_my_leader, ShopSettingActivity.class).getIntExtra("type", 0));
        opens(owner, R.id.mine_shop_guide, WebActivity.class);
    }
}
