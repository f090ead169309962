/*
 * Walks the shop owner's money screens: balance and income, bank cards, withdrawals and their
 * records, and the shop's fans. Each test starts from Mine, and every list or figure is polled
 * until the screen's reply has filled it. A withdrawal's card is picked in the card list, and its
 * result is delivered back to the withdraw screen by hand, since Robolectric does not carry
 * results between activities. The asserted figures come from the seeded account: 128.50 available,
 * and 50 leaves 78.50.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Funds: income, bank cards and withdrawals; the shop's fans. The seeded owner has 128.50 and one card. */
public class FundsTest extends AppTest {
    private static final String OWNER = "13800000001"; // class A, a shop

    /**
     * Reads a TextView's text by id. This is this class's own helper, apart from the text helpers
     * other tests import.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Treats a missing list or adapter as zero rows, so it can be polled while a screen is still
     * loading.
     */
    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static MoneyManagerActivity moneyManager(MainActivity main) {
        tap(main.findViewById(R.id.mine_money_manage));
        MoneyManagerActivity money = follow(main, MoneyManagerActivity.class);
        // Both figures show 0.00 until the account reply fills them, so callers see loaded values.
        waitFor(() -> !text(money, R.id.money_withdraw_edit).equals("0.00") && !text(money, R.id.money_all_get).equals("0.00"));
        return money;
    }

    /** From the withdrawal screen to the card list, the card picked handed back to it. */
    private static BankListActivity pickCard(WithdrawActivity withdraw) {
        tap(withdraw.findViewById(R.id.withdraw_bank_name));
        BankListActivity cards = follow(withdraw, BankListActivity.class);
        // Waits for at least one card row so callers can tap a card at once.
        waitFor(() -> rows(cards.findViewById(R.id.bank_recycle)) > 0);
        return cards;
    }

    private static void handBack(BankListActivity cards, WithdrawActivity withdraw) {
        assertTrue(cards.isFinishing());
        ShadowActivity.IntentForResult request;
        do { // the host lists every start here, the latest first
            // Each call takes one recorded start off the withdraw screen, so the loop moves past
            // other starts until it reaches the card list's request.
            request = shadowOf(withdraw).getNextStartedActivityForResult();
        } while (!request.intent.getComponent().getClassName().equals(BankListActivity.class.getName()));
        // Delivers the card list's own result code and intent, as a real return would.
        shadowOf(withdraw).receiveResult(request.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    @Test
    public void aShopOwnerAddsACardAndWithdraws() {
        MainActivity main = signInToMine(OWNER);
        MoneyManagerActivity money = moneyManager(main);
        assertEquals("128.50", text(money, R.id.money_withdraw_edit));
        tap(money.findViewById(R.id.money_withdraw_btn));
        WithdrawActivity withdraw = follow(money, WithdrawActivity.class);
        // The withdraw screen loads its limit separately, so its text is polled until the reply
        // fills it.
        waitFor(() -> text(withdraw, R.id.withdraw_mast_money).equals("最多可提现128.50元"));

        BankListActivity cards = pickCard(withdraw);
        tap(cards.findViewById(R.id.bank_add));
        BankSetActivity add = follow(cards, BankSetActivity.class);
        type(add, R.id.bank_name_edit, "王小店");
        type(add, R.id.bank_id_card_edit, "11010519491231002X");
        type(add, R.id.bank_phone_edit, "13800000001");
        type(add, R.id.bank_bank_edit, "622202020011223"); // one digit short
        assertEquals("中国工商银行", text(add, R.id.bank_name_text)); // found from the number
        tap(add.findViewById(R.id.bank_submit_btn));
        // The number one digit short is refused with the generic toast, even though its bank was
        // already recognised.
        assertEquals("请填写真实信息", lastToast());
        // The full 19-digit number is accepted, and the screen finishes once the bind reply
        // arrives.
        type(add, R.id.bank_bank_edit, "6222020200112233445");
        tap(add.findViewById(R.id.bank_submit_btn));
        waitFor(add::isFinishing);
        assertEquals("绑定银行卡成功", lastToast());

        RecyclerView list = cards.findViewById(R.id.bank_recycle);
        cards.onRefresh(); // the pull on the list
        // The new card shows only after the refresh reply, so its row is polled.
        waitFor(() -> rowWith(list, R.id.item_bank_name, "中国工商银行") != null);
        tap(rowWith(list, R.id.item_bank_name, "中国工商银行"));
        handBack(cards, withdraw);
        // The picked card's number shows its first and last four digits with the middle masked.
        assertEquals("6222 **** **** 3445", text(withdraw, R.id.withdraw_bank_info));

        // 50 lies between the 10 minimum and the 128.50 balance, so the request is accepted and
        // the screen closes.
        type(withdraw, R.id.withdraw_money_edit, "50");
        tap(withdraw.findViewById(R.id.withdraw_submit));
        waitFor(withdraw::isFinishing);
        assertEquals("申请提现成功", lastToast());

        tap(money.findViewById(R.id.money_record));
        WithdrawRecordActivity records = follow(money, WithdrawRecordActivity.class);
        waitFor(() -> rows(records.findViewById(R.id.record_recycle)) == 1); // out of the tree while loading
        RecyclerView recordList = records.findViewById(R.id.record_recycle);
        // The amount is shown negative with two decimals, so 50 becomes -50.00元, and the new
        // withdrawal is the only record.
        waitFor(() -> rowWith(recordList, R.id.item_withdraw_money, "-50.00元") != null);
        assertEquals(1, rows(recordList));
        assertNotNull(rowWith(recordList, R.id.item_withdraw_way, "提现 - 到中国工商银行"));
        tap(rowWith(recordList, R.id.item_withdraw_money, "-50.00元"));
        WithDrawDetailsActivity details = follow(records, WithDrawDetailsActivity.class);
        // The new withdrawal is still shown as 处理中.
        assertEquals("处理中", text(details, R.id.with_statues_tv));
        assertEquals("中国工商银行(6222 **** **** 3445)", text(details, R.id.with_way_name_tv));

        // Reopening the money screen shows 128.50 − 50 = 78.50.
        assertEquals("78.50", text(moneyManager(main), R.id.money_withdraw_edit));
    }

    /** Today's, all and pending income over the balance; the detail's tabs: settled, then pending. */
    @Test
    public void incomeSettledAndPending() {
        MoneyManagerActivity money = moneyManager(signInToMine(OWNER));
        // Total income is 26.40, and the money_can_withdraw field shows 5.90.
        assertEquals("26.40", text(money, R.id.money_all_get));
        assertEquals("5.90", text(money, R.id.money_can_withdraw));

        tap(money.findViewById(R.id.money_get_detail));
        IncomeDetailActivity detail = follow(money, IncomeDetailActivity.class);
        // The two tabs' fragments are taken by index, 0 for settled and 1 for pending.
        Fragment settled = detail.getSupportFragmentManager().getFragments().get(0);
        Fragment pending = detail.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> rows(settled.getView().findViewById(R.id.detail_recycle)) == 2);
        assertEquals(0, rows(pending.getView().findViewById(R.id.detail_recycle))); // loads when its tab is chosen
        ((TabLayout) detail.findViewById(R.id.income_tab_layout)).getTabAt(1).select();
        waitFor(() -> rows(pending.getView().findViewById(R.id.detail_recycle)) == 1); // out of the tree while loading
        RecyclerView pendingList = pending.getView().findViewById(R.id.detail_recycle);
        // The order number is checked through the order_id string resource formatted with the id,
        // so the check follows that resource's wording.
        waitFor(() -> rowWith(pendingList, R.id.item_order_num, String.format(detail.getString(R.string.order_id), "QJ2026121703")) != null);
    }

    @Test
    public void withdrawalChecks() {
        MoneyManagerActivity money = moneyManager(signInToMine(OWNER));
        tap(money.findViewById(R.id.money_withdraw_btn));
        WithdrawActivity withdraw = follow(money, WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.withdraw_mast_money).contains("128.50"));
        type(withdraw, R.id.withdraw_money_edit, "50");
        // A valid amount with no card picked is refused before any amount check.
        tap(withdraw.findViewById(R.id.withdraw_submit));
        assertEquals("请选择提现的银行卡", lastToast());

        BankListActivity cards = pickCard(withdraw);
        tap(rowWith(cards.findViewById(R.id.bank_recycle), R.id.item_bank_name, "中国建设银行"));
        handBack(cards, withdraw);
        // The limits are checked in turn: 9.99 is under the 10 minimum, 1000.01 is over the 1000
        // cap, and 128.51 is one cent over the 128.50 balance.
        type(withdraw, R.id.withdraw_money_edit, "9.99");
        tap(withdraw.findViewById(R.id.withdraw_submit));
        assertEquals("至少提现10元", lastToast());
        type(withdraw, R.id.withdraw_money_edit, "1000.01");
        tap(withdraw.findViewById(R.id.withdraw_submit));
        assertEquals("至多提现1000元", lastToast());
        type(withdraw, R.id.withdraw_money_edit, "128.51");
        tap(withdraw.findViewById(R.id.withdraw_submit));
        assertEquals("超过可提现金额", lastToast());
        assertEquals("128.50", text(withdraw, R.id.withdraw_money_edit)); // the whole balance offered instead
        // No refused amount closes the screen.
        assertFalse(withdraw.isFinishing());
    }

    /** Each field of a new card is checked; a number of no known bank leaves the bank to type; a long press deletes a card. */
    @Test
    public void bankCardChecksAndDeleting() {
        MoneyManagerActivity money = moneyManager(signInToMine(OWNER));
        tap(money.findViewById(R.id.money_withdraw_btn));
        BankListActivity cards = pickCard(follow(money, WithdrawActivity.class));
        tap(cards.findViewById(R.id.bank_add));
        BankSetActivity add = follow(cards, BankSetActivity.class);
        // Each row breaks one field and keeps the rest valid: an empty name, an ID whose last
        // character differs from the valid one, a phone number starting with 2, and a card number
        // with an unknown prefix.
        String[][] fields = {
                {"", "11010519491231002X", "6222020200112233445", "13800000001"},
                {"王小店", "110105194912310021", "6222020200112233445", "13800000001"},
                {"王小店", "11010519491231002X", "6222020200112233445", "23800000001"},
                {"王小店", "11010519491231002X", "9999020200112233445", "13800000001"},
        };
        // All four fields are overwritten each round, so only that row's bad field differs from a
        // valid set.
        for (String[] f : fields) {
            type(add, R.id.bank_name_edit, f[0]);
            type(add, R.id.bank_id_card_edit, f[1]);
            type(add, R.id.bank_bank_edit, f[2]);
            type(add, R.id.bank_phone_edit, f[3]);
            tap(add.findViewById(R.id.bank_submit_btn));
            assertEquals("请填写真实信息", lastToast());
        }
        assertTrue(add.findViewById(R.id.bank_name_text).isEnabled()); // no bank known for 9999...
        type(add, R.id.bank_name_text, "某某银行");
        // With the bank name typed by hand, the unknown-prefix card is accepted.
        tap(add.findViewById(R.id.bank_submit_btn));
        waitFor(add::isFinishing);

        RecyclerView list = cards.findViewById(R.id.bank_recycle);
        cards.onRefresh();
        // The seeded card plus the new one make two rows.
        waitFor(() -> rows(list) == 2);
        // A long press asks for confirmation. After the delete reply the row is gone from the list
        // without a refresh.
        rowWith(list, R.id.item_bank_name, "中国建设银行").performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        waitFor(() -> "删除成功".equals(lastToast()));
        assertNull(rowWith(list, R.id.item_bank_name, "中国建设银行"));
        cards.onRefresh();
        // A further refresh shows the deletion holds: both the adapter's count and its backing
        // list have only the hand-typed card.
        waitFor(() -> rows(list) == 1 && ((AbstractAdapter<?>) list.getAdapter()).getInfos().size() == 1);
        assertNotNull(rowWith(list, R.id.item_bank_name, "某某银行"));
    }

    /** Mine "业绩" lists the users who belong to the shop. */
    @Test
    public void aShopOwnerSeesTheShopsFans() {
        MainActivity main = signInToMine(OWNER);
        tap(main.findViewById(R.id.mine_achievement_manage));
        VisitListActivity fans = follow(main, VisitListActivity.class);
        waitFor(() -> rows(fans.findViewById(R.id.visit_list)) == 2); // out of the tree while loading
        RecyclerView list = fans.findViewById(R.id.visit_list);
        // The header counts two fans, matching the two rows.
        assertEquals("粉丝：2人", text(fans, R.id.visit_list_size));
        waitFor(() -> rowWith(list, R.id.item_name, "林营养师") != null);
        // In a fan's row the item_time view shows the member level.
        assertEquals("会员等级：追梦师", ((TextView) rowWith(list, R.id.item_name, "林营养师").findViewById(R.id.item_time)).getText().toString());
        assertNotNull(rowWith(list, R.id.item_name, "李阿姨"));
    }
}
