/*
 * Checks order search for a buyer and for a shop, and a shop's order counts between two dates
 * picked in date dialogs. Screens are opened with PayActivityTest.open and rows found with
 * OrderListActivityTest's helpers. pickDate acts on the newest dialog, so it must run right after
 * the tap that shows the picker. The counts screen keeps the last accepted start and end and
 * refuses a start later than the end, which the last steps of the date test rely on.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.OrderListActivityTest.row;
import static com.zalrira.qinjiajia.activity.OrderListActivityTest.tab;
import static com.zalrira.qinjiajia.activity.PayActivityTest.open;
import static com.zalrira.qinjiajia.activity.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Searching my orders; a shop's orders and their count between two dates. */
public class SearchOrderActivityTest extends AppTest {

    @Test
    public void searchesMyOrdersByGoodsAndNumber() {
        OrderListActivity list = OrderListActivityTest.myOrders(signIn("13800000001"));
        tap(list.findViewById(R.id.title_right_img));
        SearchOrderActivity search = open(list, SearchOrderActivity.class).get();
        // Searching with nothing typed gives a toast and no results.
        tap(search.findViewById(R.id.title_right_text));
        assertEquals("请输入订单信息", lastToast());

        EditText words = search.findViewById(R.id.search_edit);
        words.setText("蜂蜜");
        tap(search.findViewById(R.id.title_right_text));
        RecyclerView found = search.xRecyclerView;
        assertNotNull(row(found, "新西兰麦卢卡蜂蜜", "已发货"));
        words.setText("20260101090000100006");
        tap(search.findViewById(R.id.title_right_text));
        // A search by order number replaces the earlier results, so the honey row is gone.
        assertNotNull(row(found, "赣南脐橙", "已签收"));
        assertNull(OrderListActivityTest.find(found, "新西兰麦卢卡蜂蜜", "已发货"));
    }

    /** Sets the date picker in front to this day and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // Takes the most recently shown dialog, so the date picker must be the last dialog opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        // Collects NumberPickers depth first in child order; the first three are taken as year,
        // month and day.
        collect(picker.getWindow().getDecorView(), columns);
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker column = columns.get(i);
            int old = column.getValue();
            column.setValue(values[i]);
            // NumberPicker.setValue does not notify the listener, so it is called by hand with the
            // old and new values, as a user's spin would.
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, values[i]);
        }
        // Confirms through the button labelled 确定 inside the dialog.
        tap(AddressManageActivityTest.withText(picker, "确定"));
    }

    /**
     * A NumberPicker is added without searching inside it, other view groups are searched child by
     * child, and plain views are skipped.
     */
    private static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** A shop owner's shop orders, opened from Mine. */
    static OrderListActivity shopOrders() {
        // Shop orders are reached from the Mine tab of this signed-in account.
        MainActivity main = signIn("13800000001");
        tap(main.findViewById(R.id.main_me));
        tap(main.findViewById(R.id.mine_shop_order));
        return open(main, OrderListActivity.class).get();
    }

    @Test
    public void aShopsOrdersAndTheirCountBetweenTwoDates() {
        OrderListActivity shop = shopOrders();
        assertEquals("店铺订单", text(shop, R.id.tv_title));
        // Tab 2 of the shop's list holds the orders to ship.
        RecyclerView toShip = tab(shop, 2);
        waitFor(() -> rowWith(toShip, R.id.item_user_name, "李阿姨") != null);
        View customers = rowWith(toShip, R.id.item_user_name, "李阿姨");
        // Shop rows show the shop's earnings and hide the buyer's action buttons.
        assertEquals("8.97", text(customers, R.id.item_get_money));
        assertFalse(customers.findViewById(R.id.item_btn_ly).isShown());

        tap(shop.findViewById(R.id.title_right_img_2));
        OrderSelectionActivity counts = open(shop, OrderSelectionActivity.class).get();
        tap(counts.findViewById(R.id.order_start_time_layout));
        pickDate(2018, 6, 1);
        // A picked start is shown at the day's first second.
        assertEquals("2018-06-01 00:00:00", text(counts, R.id.order_start_time));
        tap(counts.findViewById(R.id.order_find_btn));
        waitFor(() -> counts.findViewById(R.id.order_data_layout).isShown());
        // Here the whole count equals the shared plus the bought ones: 3 + 7 = 10.
        assertEquals("10", text(counts, R.id.order_all_num));
        assertEquals("3", text(counts, R.id.order_share_num));
        assertEquals("7", text(counts, R.id.order_buy_num));

        tap(counts.findViewById(R.id.order_end_time_layout));
        // The end becomes June 1 23:59:59, so the range is that one day, and finding no orders in
        // it shows the empty view.
        pickDate(2018, 6, 1);
        tap(counts.findViewById(R.id.order_find_btn));
        waitFor(() -> counts.findViewById(R.id.order_no_data).isShown());
        assertFalse(counts.findViewById(R.id.order_data_layout).isShown());

        tap(counts.findViewById(R.id.order_start_time_layout));
        // June 2 is after the end of June 1 23:59:59, so it is refused and the old start stays.
        pickDate(2018, 6, 2);
        assertEquals("开始时间不能大于结束时间", lastToast());
        assertEquals("2018-06-01 00:00:00", text(counts, R.id.order_start_time));
        // The refused start is not kept: an end after the shown start is taken.
        tap(counts.findViewById(R.id.order_start_time_layout));
        // June 10 is also after the end, so it is refused like June 2 and the start stays June 1.
        pickDate(2018, 6, 10);
        tap(counts.findViewById(R.id.order_end_time_layout));
        // June 5 is checked against the shown start, June 1, and taken; against June 10 it would
        // be refused.
        pickDate(2018, 6, 5);
        assertEquals("2018-06-05 23:59:59", text(counts, R.id.order_end_time));
    }

    @Test
    public void searchesAShopsOrdersPageByPage() {
        OrderListActivity shop = shopOrders();
        tap(shop.findViewById(R.id.title_right_img));
        SearchOrderActivity search = open(shop, SearchOrderActivity.class).get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("2026");
        tap(search.findViewById(R.id.title_right_text));
        RecyclerView found = search.xRecyclerView;
        // Pages hold ten; the second page adds two, for twelve orders matching 2026.
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        scrollToEnd(found);
        waitFor(() -> found.getAdapter().getItemCount() == 12);
    }
}
