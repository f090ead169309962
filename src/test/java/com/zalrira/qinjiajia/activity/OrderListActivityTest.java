package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.PayActivityTest.open;
import static com.zalrira.qinjiajia.activity.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders in their eight tabs, and what each row does: pay, cancel, confirm receipt,
 * withdraw an after-sale, progress, detail.
 */
public class OrderListActivityTest extends AppTest {

    /** "我的订单" on the Mine tab. */
    static OrderListActivity myOrders(MainActivity main) {
        tap(main.findViewById(R.id.main_me));
        tap(main.findViewById(R.id.mine_order_layout));
        return open(main, OrderListActivity.class).get();
    }

    /** The list of the tab (from 0), chosen. */
    static RecyclerView tab(OrderListActivity list, int tab) {
        TabLayout tabs = list.findViewById(R.id.order_tab_layout);
        if (tabs.getSelectedTabPosition() != tab) {
            tabs.getTabAt(tab).select();
        }
        ViewPager pager = list.findViewById(R.id.home_viewPager);
        return ((BaseListFragment) ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(tab)).xRecyclerView;
    }

    /**
     * The row of the tab showing these goods in this status, once it is there: the tab is chosen
     * afresh, so that it loads again, and the list scrolled, as a user would, to find it.
     */
    static View row(OrderListActivity list, int tab, String goods, String status) {
        tab(list, tab == 0 ? 1 : 0);
        return row(tab(list, tab), goods, status);
    }

    static View row(RecyclerView rows, String goods, String status) {
        View[] found = new View[1];
        waitFor(() -> {
            found[0] = find(rows, goods, status);
            if (found[0] == null) {
                if (rows.canScrollVertically(1)) {
                    rows.scrollBy(0, rows.getHeight() / 2);
                } else {
                    rows.scrollToPosition(0);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row of the list showing these goods in this status, or null. */
    static View find(RecyclerView rows, String goods, String status) {
        List<View> all = all(rows, goods, status);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The rows of the list showing these goods in this status. */
    static List<View> all(RecyclerView rows, String goods, String status) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView shown = row.findViewById(R.id.item_order_statues);
            TextView name = row.findViewById(R.id.item_order_info_name_text);
            if (shown != null && name != null && status.contentEquals(shown.getText()) && goods.contentEquals(name.getText())) {
                found.add(row);
            }
        }
        return found;
    }

    /** Taps the sure button of the confirm dialog in front, after checking what it asks. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_sure));
    }

    @Test
    public void myOrdersInTheirTabsAndTheRowActions() {
        OrderListActivity list = myOrders(signIn("13800000001"));
        assertEquals("我的订单", text(list, R.id.tv_title));
        assertNotNull(row(list, 0, "五常大米", "已完成"));
        assertNotNull(row(list, 2, "赣南脐橙", "待发货"));
        assertNotNull(row(list, 5, "五常大米", "已完成"));
        assertNotNull(row(list, 6, "赣南脐橙", "已退款"));

        tap(row(list, 1, "赣南脐橙", "待付款").findViewById(R.id.item_delete));
        confirm("是否取消该订单 ");
        waitFor(() -> find(tab(list, 1), "赣南脐橙", "待付款") == null);
        assertNotNull(row(list, 0, "赣南脐橙", "已取消"));

        tap(row(list, 3, "新西兰麦卢卡蜂蜜", "已发货").findViewById(R.id.item_go_pay));
        confirm("请确认订单商品是否全部签收，确认后不可取消 ");
        waitFor(() -> find(tab(list, 3), "新西兰麦卢卡蜂蜜", "已发货") == null);
        assertNotNull(row(list, 4, "新西兰麦卢卡蜂蜜", "已签收"));

        View asked = row(list, 7, "压榨花生油", "售后中");
        assertEquals("进度查询", text(asked, R.id.item_delete));
        tap(asked.findViewById(R.id.item_delete));
        Intent progress = nextScreen(list);
        assertEquals(RefundScheduleActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("20260101090000100010", progress.getStringExtra("in_string"));
        assertEquals("取消申请", text(asked, R.id.item_go_pay));
        tap(asked.findViewById(R.id.item_go_pay));
        waitFor(() -> find(tab(list, 7), "压榨花生油", "售后中") == null);
        assertNotNull(row(list, 7, "赣南脐橙", "售后完成"));
        assertNotNull(row(list, 4, "压榨花生油", "已签收"));

        OrderDetailActivity detail = OrderDetailActivityTest.detail(list, 4, "赣南脐橙", "已签收");
        assertEquals("订单编号：20260101090000100006", text(detail, R.id.order_id));
    }
}
