/*
 * Covers group buying reached from the sixth home banner. One case opens a group from the event
 * list through the detail panel, order and pay screens, then finds it under my groups and invites
 * via a WeChat mini-program share. Others drop a failed group after a confirm dialog and turn a
 * group successful once its last member's order is paid. myGroup selects a tab, polls that tab's
 * fragment for a shown status row whose text passes the predicate, then climbs to the row holding
 * the right-hand button. The tuanId read from the pay intent ties the order to the group detail
 * and the invite path.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.find;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.popup;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.shows;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.tapLater;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.fragment.HomeFragmentTest;
import com.zalrira.qinjiajia.fragment.MineSpellFragment;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.function.Predicate;

/** Group buying from the event's list; my groups, their tabs and detail. */
public class SpellListActivityTest extends AppTest {

    /**
     * Runs on both sides of each case, because the factory is reached through getInstance() and
     * what it holds outlives a single test.
     */
    @Before
    @After
    public void forgetTheDetailFragment() {
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    /** The group-buy event's list, opened from its home banner (the sixth, type 6). */
    private static SpellListActivity eventList(MainActivity main) {
        // Item 0 of the home list holds the banner, which may bind after the adapter has items, so
        // both are awaited.
        RecyclerView home = HomeFragmentTest.homeList(main);
        waitFor(() -> home.getAdapter().getItemCount() > 0 && item(home, 0).findViewById(R.id.home_banner) != null);
        // The banner's first child is its ViewPager; page 5 is the sixth banner.
        tap(page((ViewPager) ((ViewGroup) item(home, 0).findViewById(R.id.home_banner)).getChildAt(0), 5));
        SpellListActivity list = follow(main, SpellListActivity.class);
        // The list counts as loaded once a row shows the product the cases use.
        waitFor(() -> find(list.findViewById(R.id.spell_recycle), v -> shows(v, "赣南脐橙")) != null);
        return list;
    }

    /** The page of my groups' tab i (全部, 拼团中, 拼团成功, 拼团失败: statuses -1, 1, 2, 0). */
    private static Fragment page(MineSpellActivity mine, int tab) {
        // Maps the tab index to the status argument its fragment was created with, e.g. tab 1 →
        // status 1 and tab 3 → status 0; the fragment is found by that argument, not by its
        // position.
        int status = new int[] {-1, 1, 2, 0}[tab];
        return mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineSpellFragment && f.getArguments().getInt("in_fragment") == status).findFirst().get();
    }

    /** The row of my groups' tab i whose status passes, once it has come. */
    private static View myGroup(MineSpellActivity mine, int tab, Predicate<String> status) {
        ((ViewPager) mine.findViewById(R.id.spell_viewPager)).setCurrentItem(tab);
        // The pager is switched first so the tab's page is shown; rows are matched with isShown,
        // so rows on other pages are skipped.
        Fragment page = page(mine, tab);
        // A one-element array lets the polling lambda hand back the view it found, since a lambda
        // cannot assign a local variable.
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(page.getView(), v -> v.getId() == R.id.spell_mine_status_tv && v.isShown()
                && status.test(((TextView) v).getText().toString()))) != null);
        View item = row[0];
        // The status text sits inside the row; climbing parents until one contains the right-hand
        // button yields the row itself.
        while (item.findViewById(R.id.spell_mine_right_btn) == null) {
            item = (View) item.getParent();
        }
        return item;
    }

    @Test
    public void opensAGroupFromTheEventAndInvitesToIt() {
        MainActivity main = signIn("13800000021");
        SpellListActivity list = eventList(main);
        // The event header shows its title and the countdown label.
        assertEquals("乐享拼团 好物一起买", text(list, R.id.spell_name_tv));
        assertEquals("距结束 ", text(list, R.id.spell_time_type_tv));
        View row = find(list.findViewById(R.id.spell_recycle), v -> shows(v, "赣南脐橙"));
        // The matched view is the name text; the clickable row is its nearest ancestor with a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertEquals("3人已团", ((TextView) row.findViewById(R.id.spell_group_success_tv)).getText().toString());
        tap(row);
        CommodityDetailActivity detail = follow(list, CommodityDetailActivity.class);
        // The open-group button shows the group price and size on two lines; the wait also covers
        // the button not existing yet.
        waitFor(() -> detail.findViewById(R.id.spell_open_btn) != null && "¥23.92\n3人团".equals(text(detail, R.id.spell_open_btn)));
        tap(detail.findViewById(R.id.spell_open_btn));
        View panel = popup();
        tap(find(panel, v -> shows(v, "5斤装")));
        ((EditText) panel.findViewById(R.id.commodity_edit)).setText("");
        tapLater(panel.findViewById(R.id.spell_join_btn));
        popup(); // an empty quantity joins nothing: the panel stays open
        ((EditText) panel.findViewById(R.id.commodity_edit)).setText("1");
        // With quantity 1 the join goes on to the order screen, which carries in_type 3 for a
        // group order.
        tapLater(panel.findViewById(R.id.spell_join_btn));
        SubmitOrderActivity order = follow(detail, SubmitOrderActivity.class);
        assertEquals(3, order.getIntent().getIntExtra("in_type", 0));
        waitFor(() -> "¥23.92".equals(text(order, R.id.order_all_moneys)));
        tap(order.findViewById(R.id.order_go_pay));
        Intent[] pay = new Intent[1];
        // Paying starts PayActivity asynchronously, so the next started intent is polled and
        // captured through a one-element array.
        waitFor(() -> (pay[0] = nextScreen(order)) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        assertTrue(pay[0].getBooleanExtra("isAssemble", false));
        // The new group's id, later checked against the group detail and the invite's mini-program
        // path.
        int tuanId = pay[0].getIntExtra("tuanId", 0);

        tap(list.findViewById(R.id.mine_spell_btn));
        MineSpellActivity mine = follow(list, MineSpellActivity.class);
        // Tab 1 holds groups in progress; their status text begins with 拼团中 and ends with how many
        // members are still missing.
        View group = myGroup(mine, 1, s -> s.startsWith("拼团中"));
        assertTrue(((TextView) group.findViewById(R.id.spell_mine_status_tv)).getText().toString().endsWith("差3人"));
        tap(group.findViewById(R.id.spell_mine_pro_ly));
        SpellDetailActivity spell = follow(mine, SpellDetailActivity.class);
        assertEquals(tuanId, spell.getIntent().getIntExtra("tuanId", 0));
        waitFor(() -> "还差3人即可成团，快去邀请好友吧!".equals(text(spell, R.id.spell_status_tv)));
        assertEquals("邀请好友", text(spell, R.id.invite_btn));
        // With WeChat reported missing the invite only toasts; once it is back the share is sent
        // asynchronously, so the wait comes before entry 0 is read.
        ShadowWXAPIFactory.installed = false;
        tap(spell.findViewById(R.id.invite_btn));
        assertEquals("请先安装微信", lastToast());
        ShadowWXAPIFactory.installed = true;
        tap(spell.findViewById(R.id.invite_btn));
        waitFor(() -> !ShadowWXAPIFactory.sent.isEmpty());
        SendMessageToWX.Req invite = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(0);
        // The invite opens the mini-program's join page with the group id as tuan_id.
        assertEquals("/pages/groupBooking/joinGroupBooking/joinGroupBooking?tuan_id=" + tuanId,
                ((WXMiniProgramObject) invite.message.mediaObject).path);
    }

    /** A failed group's detail goes back to the list; after the confirm dialog it is dropped from my groups. */
    @Test
    public void aFailedGroupGoesBackAndIsDiscarded() {
        MainActivity main = signIn("13800000021");
        SpellListActivity list = eventList(main);
        tap(list.findViewById(R.id.mine_spell_btn));
        MineSpellActivity mine = follow(list, MineSpellActivity.class);
        // Tab 0 shows every status, so the failed group is found there by its exact status text.
        View failed = myGroup(mine, 0, "拼团失败"::equals);
        tap(failed.findViewById(R.id.spell_mine_pro_ly));
        SpellDetailActivity spell = follow(mine, SpellDetailActivity.class);
        waitFor(() -> "去逛逛，再来一单".equals(text(spell, R.id.invite_btn)));
        assertEquals("很抱歉，本次拼团没能成功，去看看更多宝贝吧~", text(spell, R.id.spell_status_tv));
        // The failed group's button closes both the detail and the my-groups screen, returning to
        // the event list.
        tap(spell.findViewById(R.id.invite_btn));
        assertTrue(mine.isFinishing() && spell.isFinishing());

        tap(list.findViewById(R.id.mine_spell_btn));
        MineSpellActivity again = follow(list, MineSpellActivity.class);
        // Reopened, the failed group is sought on tab 3, whose fragment has status 0.
        failed = myGroup(again, 3, "拼团失败"::equals);
        tap(failed.findViewById(R.id.spell_mine_right_btn));
        // Deleting goes through the confirm dialog's sure button; the dialog is hidden afterwards.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_sure_tv));
        waitFor(() -> "删除成功".equals(lastToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A freshly built MineSpellActivity loads its list again, so the empty message on the all
        // tab and the absence of any status row show the group is gone after a reload.
        MineSpellActivity reopened = Robolectric.buildActivity(MineSpellActivity.class).setup().get();
        Fragment all = page(reopened, 0);
        waitFor(() -> find(all.getView(), v -> shows(v, "您还没有拼团记录哦")) != null);
        assertNull(find(all.getView(), v -> v.getId() == R.id.spell_mine_status_tv && v.isShown()));
    }

    /**
     * A group succeeds once as many of its orders as its size are paid: the last member joins it
     * from an invitation (the order screen for the group, in_bean) and pays; its detail then opens
     * the order.
     */
    @Test
    public void aGroupSucceedsWhenItsLastMemberPays() {
        signIn("13800000021");
        // The goods are given as JSON, in_type 3 marks a group order, and in_bean "1" reappears
        // below as the pay screen's tuanId 1.
        Intent join = new Intent().putExtra("in_string", "[{\"1011\":\"1\"}]").putExtra("in_type", 3).putExtra("in_bean", "1");
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, join).setup().get();
        waitFor(() -> "¥23.92".equals(text(order, R.id.order_all_moneys)));
        tap(order.findViewById(R.id.order_go_pay));
        ActivityController<PayActivity> pay = PayActivityTest.open(order, PayActivity.class);
        assertEquals(1, pay.get().getIntent().getIntExtra("tuanId", 0));
        // The WeChat pay shadow is set to answer success, so the pay screen goes on to the success
        // screen.
        ShadowWXAPIFactory.payAnswer = BaseResp.ErrCode.ERR_OK;
        PayActivityTest.payWithWeChat(pay);
        PaySuccessActivity success = PayActivityTest.open(pay.get(), PaySuccessActivity.class).get();
        // One second passes before the success screen's next screen is read, giving it time to
        // start the group detail.
        passTime(Duration.ofSeconds(1));
        SpellDetailActivity spell = PayActivityTest.open(success, SpellDetailActivity.class).get();
        waitFor(() -> "恭喜你，拼团成功！".equals(text(spell, R.id.spell_status_tv)));
        assertEquals("3人已团", text(spell, R.id.spell_group_success_tv));
        tap(spell.findViewById(R.id.invite_btn));
        Intent toOrder = nextScreen(spell);
        assertEquals(OrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        // The order detail is opened with the order id the pay screen received as in_id.
        assertEquals(pay.get().getIntent().getStringExtra("in_id"), toOrder.getStringExtra("in_string"));
    }
}
