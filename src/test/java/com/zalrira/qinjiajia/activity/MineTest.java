/*
 * Tests the Mine tab of the main screen for three kinds of user. A guest signs in by phone code
 * from an order entry and comes back to the same main screen. A shop owner's entries each open
 * their own screen, and a pull gesture replaces a stale cached name. A member without a shop sees
 * none of the shop sections. Sign-in, phone-code typing, the opening of the tab and the two phone
 * numbers come from the parent account test.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab, its entries, and a guest who signs in from it. */
public class MineTest extends AccountTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestSignsInFromMineAndComesBackToIt() {
        ActivityController<MainActivity> main = openMine();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.mine_go_login).getVisibility());
        tap(main.get().findViewById(R.id.mine_order_layout));
        LoginActivity login = follow(main.get(), LoginActivity.class);
        // The order entry opens login with the boolean extra set to true; the default of false
        // makes the assert fail if the extra is missing.
        assertTrue(login.getIntent().getBooleanExtra("in_boolean", false));

        tap(login.findViewById(R.id.login_phone));
        BindPhoneActivity phoneLogin = follow(login, BindPhoneActivity.class);
        typeCode(phoneLogin, SHOP_OWNER);
        waitFor(phoneLogin::isFinishing);
        assertTrue(login.isFinishing());
        assertNull(nextScreen(phoneLogin)); // back to the main screen that is open, not a new one

        // The tab is cycled through pause and resume before the signed-in name and the zero
        // figures are waited for, since these arrive asynchronously.
        main.pause().resume();
        waitFor(() -> "王小店".equals(text(main.get(), R.id.mine_name)));
        assertEquals(View.GONE, main.get().findViewById(R.id.mine_go_login).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.mine_shop_layout).getVisibility());
        waitFor(() -> "¥0.00".equals(text(main.get(), R.id.mine_today_get_money_text)));
        assertEquals("0", text(main.get(), R.id.mine_today_num_text));
    }

    @Test
    public void eachEntryOpensItsScreenAndAPullRefreshes() {
        signIn(SHOP_OWNER);
        ActivityController<MainActivity> mine = openMine();
        MainActivity main = mine.get();
        assertEquals("造梦师", text(main, R.id.mine_level));
        opens(main, R.id.title_right_img, SettingActivity.class);
        opens(main, R.id.mine_setting, SettingActivity.class);
        opens(main, R.id.mine_head_img, UserSettingActivity.class);
        // opens returns the started intent, so the extras of some entries can be checked: type 2
        // for the shop, the boolean flag for orders and in_type 3 for achievement.
        assertEquals(2, opens(main, R.id.mine_shop_layout, ShopSettingActivity.class).getIntExtra("type", 0));
        opens(main, R.id.mine_share_shop, ShareActivity.class);
        opens(main, R.id.mine_shop_order, OrderListActivity.class);
        assertTrue(opens(main, R.id.mine_order_layout, OrderListActivity.class).getBooleanExtra("in_boolean", false));
        opens(main, R.id.mine_collection_layout, CollectionActivity.class);
        opens(main, R.id.mine_money_manage, MoneyManagerActivity.class);
        assertEquals(3, opens(main, R.id.mine_achievement_manage, VisitListActivity.class).getIntExtra("in_type", 0));
        opens(main, R.id.mine_question, MyQuestionActivity.class);
        opens(main, R.id.mine_topic, MyTopicActivity.class);
        opens(main, R.id.mine_about_us, WebActivity.class);
        opens(main, R.id.mine_invite_rl, InvitePursuerActivity.class);
        opens(main, R.id.home_foot_sleep_tv, MyVipActivity.class);
        opens(main, R.id.home_foot_pursuer_tv, MyVipActivity.class);
        opens(main, R.id.home_foot_creator_tv, MyVipActivity.class);

        // The cached user is stale until a pull brings the stand-in's again.
        UserInfo.DataBean.UserBean cached = UserUtil.getUserBean();
        // The changed name is written back into the cached user, and the resume that follows shows
        // it, so the tab takes the name from the cache.
        cached.setUserNickName("旧名字");
        UserUtil.setUserBean(cached);
        mine.pause().resume();
        assertEquals("旧名字", text(main, R.id.mine_name));
        View scroll = main.findViewById(R.id.mine_all_layout);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down and a move at y 10, then a move and up
        // at y 700, giving a 690-pixel downward drag on the scroll layout with all events stamped
        // at one time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            scroll.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Only the pull brings back the original name in place of the cached one.
        waitFor(() -> "王小店".equals(text(main, R.id.mine_name)));
    }

    @Test
    public void aMemberWithoutAShopSeesNoShopSections() {
        signIn(MEMBER);
        MainActivity main = openMine().get();
        waitFor(() -> "李阿姨".equals(text(main, R.id.mine_name)));
        assertEquals("睡眠师", text(main, R.id.mine_level));
        // All four shop and host sections are hidden for a member.
        for (int id : new int[]{R.id.mine_shop_layout, R.id.mine_logined_show_layout, R.id.mine_host_get_data_layout, R.id.mine_invite_pursuer_ly}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // For a member the question entry opens chat rather than the question list the owner gets.
        opens(main, R.id.mine_question, ChatActivity.class);
    }
}
