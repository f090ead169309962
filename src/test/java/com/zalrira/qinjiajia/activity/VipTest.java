/*
 * Drives the membership centre through the real screens under Robolectric. Each test signs in a
 * fixture account from ApiServer, opens the centre from a footer of the Mine tab, and reaches into
 * the centre's tab fragments for their views. Each step waits for those views to appear or change,
 * because the pages fill in from asynchronous server replies. Outcomes are read from started
 * intents, toasts, shown dialogs, the order status that ApiServer records, and the requests that
 * ShadowWXAPIFactory captures in its sent list.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.dialog.InviteCountDialog;
import com.zalrira.qinjiajia.fragment.MyVipCreatorFragment;
import com.zalrira.qinjiajia.fragment.MyVipPursuerFragment;
import com.zalrira.qinjiajia.fragment.MyVipSleepFragment;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The membership centre and its upgrade; inviting pursuers. */
public class VipTest extends AppTest {
    /**
     * Used by the upgrade and invite tests; the "已成功邀请2位" text and the two rows of the invite
     * dialog both rest on its two invited users.
     */
    private static final String MEMBER = "13800000001"; // class A, isMember 2, two users invited
    /**
     * Its isMember 1 is why the Mine invite entry and the pursuer tab's promotion block are
     * expected GONE, where MEMBER sees them VISIBLE.
     */
    private static final String PURSUER = "13800000003"; // class B, isMember 1

    /** The membership centre from the Mine tab's footer (footerId picks the tab). */
    private static MyVipActivity vipCentre(MainActivity main, int footerId) {
        // The footer chosen decides which tab the centre opens on; the tests use the pursuer,
        // sleep and creator footers and then read that tab's fragment.
        tap(main.findViewById(footerId));
        return follow(main, MyVipActivity.class);
    }

    /** A view of a tab's page, once the page shows it. */
    private static View onTab(MyVipActivity vip, Class<? extends Fragment> tab, int id) {
        // get() throws if no fragment of that class is attached yet, so the tab must already have
        // been opened or selected; if several match, the first is used.
        Fragment page = vip.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        // The fragment can exist before its view is inflated, and a view may be added only once
        // the page's content arrives, so both must hold before the lookup below.
        waitFor(() -> page.getView() != null && page.getView().findViewById(id) != null);
        return page.getView().findViewById(id);
    }

    @Test
    public void aMemberUpgradesAndTheOrderWaitsUnpaid() {
        MyVipActivity vip = vipCentre(signInToMine(MEMBER), R.id.home_foot_pursuer_tv);
        View upgrade = onTab(vip, MyVipPursuerFragment.class, R.id.vip_renewal_iv);
        // The upgrade button only turns visible once the centre's reply is in; after that the
        // promotion block is read straight away, with no further wait.
        waitFor(() -> upgrade.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, onTab(vip, MyVipPursuerFragment.class, R.id.vip_pursuer_promotion_free_rl).getVisibility());
        tap(upgrade);
        VipGiftActivity gifts = follow(vip, VipGiftActivity.class);
        RecyclerView list = gifts.findViewById(R.id.vip_gift_recycle);
        waitFor(() -> rowWith(list, R.id.item_gift_name_tv, "亲家会员礼盒") != null);
        // The price is shown with the yuan sign and two decimals, so a price of 399 must read
        // "¥399.00".
        assertEquals("¥399.00", ((TextView) rowWith(list, R.id.item_gift_name_tv, "亲家会员礼盒")
                .findViewById(R.id.item_gift_sale_price_tv)).getText().toString());
        tap(rowWith(list, R.id.item_gift_name_tv, "亲家会员礼盒"));
        // A tap on a gift row opens the product detail, passing the gift's id ("501") as
        // in_string.
        Intent product = nextScreen(gifts);
        assertEquals(CommodityDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("501", product.getStringExtra("in_string"));

        // The upgrade button closes the gift list and starts PayActivity with the new order's id
        // in in_id and its amount, 1800, in in_int.
        tap(gifts.findViewById(R.id.vip_gift_upgrade_btn));
        waitFor(gifts::isFinishing);
        Intent pay = nextScreen(gifts);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1800, pay.getIntExtra("in_int", 0));
        // The test stops before paying, so the order ApiServer created must still have status 1.
        assertEquals(1, ApiServer.orderStatus(pay.getStringExtra("in_id"))); // unpaid
    }

    /** A WeChat user without a phone is offered binding one on the sleep tab. */
    @Test
    public void aUserWithoutAPhoneBindsOneFromTheSleepTab() {
        // Signs in as the WeChat account "wx-10004", which comes back with no phone number, so the
        // sleep tab offers binding one.
        ShadowWXAPIFactory.reset("wx-10004");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        signInWithWeChat(login);
        MainActivity main = follow(login.get(), MainActivity.class);
        // The Mine tab is selected first so that the footer vipCentre taps is part of the screen.
        tap(main.findViewById(R.id.main_me));
        MyVipActivity vip = vipCentre(main, R.id.home_foot_sleep_tv);
        View block = onTab(vip, MyVipSleepFragment.class, R.id.vip_bind_rl);
        waitFor(() -> block.getVisibility() == View.VISIBLE);
        tap(onTab(vip, MyVipSleepFragment.class, R.id.vip_bind_btn));
        BindPhoneActivity bind = follow(vip, BindPhoneActivity.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.login_btn)).getText().toString());

        ((EditText) bind.findViewById(R.id.login_phone_edit)).setText("13900000044");
        tap(bind.findViewById(R.id.login_get_code));
        // The code is read back from ApiServer once it has issued one for this number, then typed
        // in on the next line.
        waitFor(() -> ApiServer.lastSmsCode("13900000044") != null);
        ((EditText) bind.findViewById(R.id.login_code_edit)).setText(ApiServer.lastSmsCode("13900000044"));
        tap(bind.findViewById(R.id.login_btn));
        // Binding updates the stored user's mobile only after the reply arrives, hence the wait
        // before checking the next screen.
        waitFor(() -> "13900000044".equals(UserUtil.getUserBean().getMobile()));
        // After binding, the app moves on to VerifyCodeActivity rather than back to the centre.
        assertEquals(VerifyCodeActivity.class.getName(), nextScreen(bind).getComponent().getClassName());

        // A second centre on the same main screen loads the user afresh, now with a phone.
        MyVipActivity again = vipCentre(main, R.id.home_foot_sleep_tv);
        RecyclerView page = (RecyclerView) onTab(again, MyVipSleepFragment.class, R.id.my_vip_recycle);
        // The bind block starts hidden, so its GONE state only counts once the page's list has
        // items.
        waitFor(() -> page.getAdapter().getItemCount() > 0); // the page has come
        assertEquals(View.GONE, onTab(again, MyVipSleepFragment.class, R.id.vip_bind_rl).getVisibility());
    }

    /** A pursuer may apply to be a creator (the service's WeChat), renew, and go shopping on the home tab. */
    @Test
    public void aPursuersTabs() {
        MainActivity main = signInToMine(PURSUER);
        MyVipActivity vip = vipCentre(main, R.id.home_foot_creator_tv);
        View apply = onTab(vip, MyVipCreatorFragment.class, R.id.vip_apply_iv);
        // The apply button is enabled from the start but gets its click listener only with the
        // reply, so tapping earlier would do nothing.
        waitFor(apply::hasOnClickListeners); // the centre's reply has come (the button starts enabled)
        tap(apply);
        assertEquals("请联系客服微信：qinjiajia_kf", lastToast());

        ((TabLayout) vip.findViewById(R.id.my_vip_tab)).getTabAt(1).select();
        // Selecting tab 1 is what attaches MyVipPursuerFragment, which onTab needs.
        View renew = onTab(vip, MyVipPursuerFragment.class, R.id.vip_renewal_iv);
        waitFor(() -> renew.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, onTab(vip, MyVipPursuerFragment.class, R.id.vip_pursuer_promotion_free_rl).getVisibility());
        // The consume button closes the centre at once, as the next assertion checks without
        // waiting; the main screen's switch to home is waited for.
        tap(onTab(vip, MyVipPursuerFragment.class, R.id.vip_consume_iv));
        assertTrue(vip.isFinishing());
        waitFor(() -> main.findViewById(R.id.main_home).isSelected());
    }

    /** The invite entry (isMember 2) shows whom the member invited and shares the card to WeChat. */
    @Test
    public void aMemberInvitesThroughWeChat() {
        MainActivity main = signInToMine(MEMBER);
        // The entry shows only for isMember 2; invitingNeedsMembershipAndWeChat checks the GONE
        // case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_invite_pursuer_ly).getVisibility());
        tap(main.findViewById(R.id.mine_invite_rl));
        InvitePursuerActivity invite = follow(main, InvitePursuerActivity.class);
        TextView count = invite.findViewById(R.id.invite_count_tv);
        // The count comes from the invite list's reply: MEMBER's two invited users give "已成功邀请2位".
        waitFor(() -> "已成功邀请2位".contentEquals(count.getText()));
        tap(count);
        // A tap on the count opens an InviteCountDialog; it is found among every shown dialog, as
        // other dialogs may have been shown.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof InviteCountDialog));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof InviteCountDialog).findFirst().get();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.invite_dialog_recycle)).getAdapter().getItemCount());

        tap(invite.findViewById(R.id.invite_to_friend_tv));
        // The last captured request is taken, the one this tap sent, and its mini-program path is
        // checked.
        SendMessageToWX.Req card = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(ShadowWXAPIFactory.sent.size() - 1);
        assertEquals("/pages/mine/joinMemberB/joinMemberB", ((WXMiniProgramObject) card.message.mediaObject).path);
    }

    /** The invitation's checks: no invite entry in Mine below isMember 2; the pursuer tab's entry needs WeChat to share. */
    @Test
    public void invitingNeedsMembershipAndWeChat() {
        MainActivity main = signInToMine(PURSUER);
        assertEquals(View.GONE, main.findViewById(R.id.mine_invite_pursuer_ly).getVisibility());
        MyVipActivity vip = vipCentre(main, R.id.home_foot_pursuer_tv);
        View recommend = onTab(vip, MyVipPursuerFragment.class, R.id.vip_recommend_iv);
        // As with the apply button, the recommend button works only once the reply has set its
        // listener.
        waitFor(recommend::hasOnClickListeners);
        tap(recommend);
        InvitePursuerActivity invite = follow(vip, InvitePursuerActivity.class);
        waitFor(() -> "已成功邀请0位".contentEquals(((TextView) invite.findViewById(R.id.invite_count_tv)).getText()));
        // WeChat is marked not installed only after the page has loaded, so only the share step
        // sees it.
        ShadowWXAPIFactory.installed = false;
        tap(invite.findViewById(R.id.invite_to_friend_tv));
        assertEquals("请先安装微信", lastToast());
        // With WeChat missing, only a toast is shown: no request reaches the WeChat API and the
        // invite screen stays open.
        assertTrue(ShadowWXAPIFactory.sent.isEmpty());
        assertFalse(invite.isFinishing());
    }
}
