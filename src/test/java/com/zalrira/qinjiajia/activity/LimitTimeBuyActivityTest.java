/*
 * Covers the older sale screens, each opened directly: the limited-time sale's session pages, the
 * flash-sale sessions, an event's goods list, and the group-buy screen with its details. The lists
 * load after setup, so each check polls for a row found by its text before reading or tapping it.
 * Taps are then followed to the started screen, whose extras are compared with the ids the rows
 * stand for. CommodityFragmentFactory's fragments are cleared before each group-buy detail and at
 * the end, so one detail's state does not reach the next.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.fragment.GroupBuyFragment;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The older home page's sale screens that the host opens: the limited-time sale, the flash sales and an event's list. */
public class LimitTimeBuyActivityTest extends AppTest {

    /** The goods list of the limited-time sale's page (a session), once a row shows name. */
    private static View row(LimitTimeBuyActivity sale, int page, String name) {
        ViewPager pager = sale.findViewById(R.id.limit_viewPager);
        RecyclerView[] list = new RecyclerView[1];
        // The page is taken as the pager's child at that index. Its list is kept in a one-element
        // array so the lambda can hand it out once a row names the product.
        waitFor(() -> pager.getChildCount() > page
                && (list[0] = ((ViewGroup) pager.getChildAt(page)).findViewById(R.id.limit_recycle)) != null
                && rowWith(list[0], R.id.item_info_title, name) != null);
        return rowWith(list[0], R.id.item_info_title, name);
    }

    @Test
    public void theSessionsAndTheirGoods() {
        signIn("13800000001");
        LimitTimeBuyActivity sale = Robolectric.buildActivity(LimitTimeBuyActivity.class).setup().get();
        View orange = row(sale, 0, "赣南脐橙");
        // A row's new price shows the currency sign and two decimals.
        assertEquals("¥19.90", ((TextView) orange.findViewById(R.id.item_money_new)).getText().toString());
        assertEquals("距本场结束", text(sale, R.id.limit_title));
        ((ViewPager) sale.findViewById(R.id.limit_viewPager)).setCurrentItem(1);
        row(sale, 1, "五常大米");
        tap(orange);
        CommodityDetailActivity detail = follow(sale, CommodityDetailActivity.class);
        // The tapped row opens the detail with in_string 101.
        assertEquals("101", detail.getIntent().getStringExtra("in_string"));

        SeckillActivity seckill = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        RecyclerView sessions = seckill.findViewById(R.id.title_recycle);
        waitFor(() -> rowWith(sessions, R.id.item_seckill_activity_time, "抢购中") != null);
        // getChildAt(1) relies on the second child view being the second session, which shows 即将开始
        // while the first shows 抢购中.
        assertEquals("即将开始", ((TextView) sessions.getChildAt(1).findViewById(R.id.item_seckill_activity_time)).getText().toString());
        RecyclerView goods = listWith(seckill, R.id.seckill_recycle, R.id.item_explain_text, "压榨花生油");
        // Choosing the second session replaces the goods: its product appears and the first
        // session's product is gone.
        tap(sessions.getChildAt(1));
        waitFor(() -> rowWith(goods, R.id.item_explain_text, "五常大米") != null);
        assertNull(rowWith(goods, R.id.item_explain_text, "压榨花生油"));
        tap(rowWith(goods, R.id.item_explain_text, "五常大米"));
        assertEquals("201", follow(seckill, CommodityDetailActivity.class).getIntent().getStringExtra("in_string"));
    }

    /** An event's goods, as the older home page opens its list (CommodityListActivity). */
    @Test
    public void anEventsGoods() {
        signIn("13800000001");
        // The event's id, title and image come in as extras, and the title bar then shows the
        // given title.
        CommodityListActivity event = Robolectric.buildActivity(CommodityListActivity.class, new Intent()
                .putExtra("in_id", "1").putExtra("in_web_title", "新品上架").putExtra("in_url", "https://api.example/img/event_new.jpg"))
                .setup().get();
        RecyclerView goods = listWith(event, R.id.commodity_list_recycle, R.id.item_explain_text, "五常大米");
        assertEquals("新品上架", text(event, R.id.tv_title));
        // Only this event's goods are listed, so a product from other lists is absent.
        assertNull(rowWith(goods, R.id.item_explain_text, "烟台红富士"));
        tap(rowWith(goods, R.id.item_explain_text, "五常大米"));
        assertEquals("201", follow(event, CommodityDetailActivity.class).getIntent().getStringExtra("in_string"));
    }

    /**
     * The group buys on now: a running group that the user is not in (its time left and price, and
     * joining it), another row's price and opening a group of it, who joined, and the user's groups, one over.
     */
    @Test
    public void theGroupBuysAndWhoJoined() {
        signIn("13800000021");
        GroupBuyActivity groups = Robolectric.buildActivity(GroupBuyActivity.class, new Intent().putExtra("in_web_title", "拼团")).setup().get();
        ViewPager pager = groups.findViewById(R.id.group_buy_viewPager);
        RecyclerView[] list = new RecyclerView[1];
        // Page 0 holds the running groups. The lookup is retried because the page, its list and
        // its rows appear only after loading.
        waitFor(() -> (list[0] = page(pager, 0).findViewById(R.id.order_recycle)) != null
                && rowWith(list[0], R.id.item_group_info_title, "赣南脐橙") != null);
        // The detail's button joins price and action on two lines, here 23.92 to open a group.
        CommodityDetailActivity detail = groupBuy(groups, rowWith(list[0], R.id.item_group_info_title, "赣南脐橙"), "¥23.92\n我要开团");
        assertEquals("1", detail.getIntent().getStringExtra("in_string2"));
        assertEquals("已有2人参团", text(detail, R.id.commodity_have_join_person));
        assertEquals("21", text(detail, R.id.commodity_hour)); // the group opened 2 hours ago runs 24
        // Joining the running group starts the order screen with in_bean 1.
        assertEquals("1", opens(detail, detail.findViewById(R.id.commodity_join_btn), SubmitOrderActivity.class).getStringExtra("in_bean"));

        detail = groupBuy(groups, rowWith(list[0], R.id.item_group_info_title, "五常大米"), "¥55.20\n我要开团");
        tap(detail.findViewById(R.id.commodity_ge_text));
        SubmitOrderActivity order = follow(detail, SubmitOrderActivity.class);
        // Opening a group of the second product leads to an order totalling 55.20. Paying then
        // starts PayActivity once the order reply is in.
        waitFor(() -> "¥55.20".equals(text(order, R.id.order_all_moneys)));
        tap(order.findViewById(R.id.order_go_pay));
        waitForScreen(order);
        assertEquals(PayActivity.class.getName(), nextScreen(order).getComponent().getClassName());

        JoinGroupBuyPersonListActivity joined = Robolectric.buildActivity(JoinGroupBuyPersonListActivity.class,
                new Intent().putExtra("in_string", "1")).setup().get();
        // The join list for group 1 counts two participants, matching the detail's 已有2人参团.
        waitFor(() -> "2位参与者".equals(text(joined, R.id.join_group_num)));

        // Page 1 holds the user's groups, found by the row still needing three people.
        waitFor(() -> (list[0] = page(pager, 1).findViewById(R.id.order_recycle)) != null
                && rowWith(list[0], R.id.item_group_need_person, "还差3人成团") != null);
        // That group's detail offers 无法开团 instead of opening, and says the group has ended.
        detail = groupBuy(groups, rowWith(list[0], R.id.item_group_info_title, "赣南脐橙"), "¥23.92\n无法开团");
        assertEquals("该拼团已结束！", text(detail, R.id.commodity_join_person_text));
        // Clears the factory's fragments so they do not carry into the next test.
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    /** Once the groups' time has run out, the list pulled again counts down the groups that it brings. */
    @Test
    public void aPulledListCountsDownAgain() {
        signIn("13800000021");
        GroupBuyActivity groups = Robolectric.buildActivity(GroupBuyActivity.class, new Intent().putExtra("in_web_title", "拼团")).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = page(groups.findViewById(R.id.group_buy_viewPager), 0).findViewById(R.id.order_recycle)) != null
                && rowWith(list[0], R.id.item_group_info_title, "赣南脐橙") != null);
        // After a full day of clock the countdown stops at 00:00:00 instead of going below zero.
        passTime(Duration.ofDays(1));
        assertEquals("00:00:00", text(rowWith(list[0], R.id.item_group_info_title, "赣南脐橙"), R.id.item_group_end_text));

        ((GroupBuyFragment) groups.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Refreshing page 0's fragment reloads the groups, and the countdown starts again with the
        // new data.
        waitFor(() -> text(rowWith(list[0], R.id.item_group_info_title, "赣南脐橙"), R.id.item_group_end_text).startsWith("距结束：2"));
    }

    /** Taps a group buy's row; its detail, once it shows the price to open a group at. */
    private static CommodityDetailActivity groupBuy(GroupBuyActivity groups, View row, String price) {
        CommodityFragmentFactory.getInstance().clearAllFragment(); // no detail screen open before
        tap(row);
        CommodityDetailActivity detail = follow(groups, CommodityDetailActivity.class);
        // The detail fills its price text after its reply, so it is polled until it matches.
        waitFor(() -> price.equals(text(detail, R.id.commodity_ge_text)));
        return detail;
    }
}
