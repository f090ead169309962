/*
 * Books a timed service through the appointment screens and checks the refusals on the service
 * detail. The first test goes from the group list to a service's grid, its detail, the SKU panel,
 * a period and the order form. It then reopens the same service to see that period taken, and
 * finds the order in the service order list and in its search. The second test opens service
 * details directly, as a guest and for services in different states, and reads the toast each
 * refusal shows. The detail's fragment lives in a shared factory, so it is cleared before every
 * fresh detail.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.popup;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.tapLater;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Booking a service from the appointment screens that the host opens, and the service orders. */
public class AppointmentListActivityTest extends AppTest {

    /**
     * Runs before and after each test, so a detail fragment left in the shared factory by an
     * earlier test or by this one never reaches the next.
     */
    @Before
    @After
    public void forgetTheDetailFragment() {
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    /** A service's detail as its group's list opens it, once it has come. */
    private static CommodityDetailActivity detail(String skuId) {
        // in_int is 2 here, where a product's detail elsewhere is opened with 1, and in_string
        // carries the service's id.
        Intent intent = new Intent().putExtra("in_int", 2).putExtra("in_string", skuId);
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.commodity_buy_text).isShown());
        // The buy button being shown is not enough: pending replies are drained too, so the
        // service's data is in before any tap.
        waitForReplies(); // the service's detail has come
        return detail;
    }

    /** The period (1 to 3) of a day's row on the detail; it takes a tap only while it is free. */
    private static void pick(CommodityDetailActivity detail, int dayId, int period) {
        // Periods count from 1 and the row's children from 0, so period 2 taps child 1.
        tap(((ViewGroup) detail.findViewById(dayId)).getChildAt(period - 1));
    }

    @Test
    public void booksAServiceAndFindsItAmongServiceOrders() {
        signIn("13800000003");
        AppointmentListActivity groups = Robolectric.buildActivity(AppointmentListActivity.class,
                new Intent().putExtra("in_web_title", "爱预约")).setup().get();
        waitFor(() -> groups.findViewById(R.id.item_img) != null);
        tap(groups.findViewById(R.id.item_img));
        AppointmentTypeListActivity services = follow(groups, AppointmentTypeListActivity.class);
        RecyclerView grid = listWith(services, R.id.appointment_recycle, R.id.item_commodity_money, "¥88.00");
        // a service carries no commission: its save line shows no amount (not "null")
        assertEquals("自购省¥", ((TextView) rowWith(grid, R.id.item_commodity_money, "¥88.00").findViewById(R.id.item_commodity_save_money)).getText().toString());
        tap(rowWith(grid, R.id.item_commodity_money, "¥88.00"));
        CommodityDetailActivity detail = follow(services, CommodityDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.commodity_buy_text).isShown() && "¥88.00".equals(text(detail, R.id.commodity_new_money)));
        assertEquals("小美", text(detail, R.id.commodity_server_name));

        tap(detail.findViewById(R.id.commodity_select_other));
        // tapLater is needed because the panel has just taken the tap that opened it.
        tapLater(popup().findViewById(R.id.commodity_buy_now));
        // Picks period 2 of the second day's row; the expected text below shows that this is
        // tomorrow, 13:00-17:00.
        pick(detail, R.id.appoint_separate_2, 2);
        tap(detail.findViewById(R.id.commodity_buy_text));
        SubmitOrderActivity order = follow(detail, SubmitOrderActivity.class);
        // The expected text is built from the device clock, so the test holds on any day:
        // tomorrow's date in yyyy-MM-dd, then the afternoon period.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String booked = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 13:00-17:00";
        waitFor(() -> booked.equals(text(order, R.id.order_shop_checked_time)));
        tap(order.findViewById(R.id.order_go_pay));
        waitFor(() -> nextScreen(order) != null);

        // the period is taken now
        CommodityFragmentFactory.getInstance().clearAllFragment();
        // A fresh detail for the same service no longer accepts that period, so buying asks for a
        // time again.
        CommodityDetailActivity again = detail("4011");
        pick(again, R.id.appoint_separate_2, 2);
        tap(again.findViewById(R.id.commodity_buy_text));
        assertEquals("请预约服务时间", lastToast());

        // The booked service appears in the service order list, and the search finds it by a part
        // of its name.
        ServiceOrderListActivity list = Robolectric.buildActivity(ServiceOrderListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.item_order_recycle) != null);
        assertEquals("面部深层护理", text(list, R.id.item_order_info_name_text));
        tap(list.findViewById(R.id.title_right_img));
        SearchOrderActivity search = follow(list, SearchOrderActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("护理");
        tap(search.findViewById(R.id.title_right_text));
        waitFor(() -> search.findViewById(R.id.item_order_info_name_text) != null);
        assertEquals("面部深层护理", text(search, R.id.item_order_info_name_text));
    }

    /** A guest, a service out of stock, one that no store offers, and one without a period picked. */
    @Test
    public void bookingChecks() {
        CommodityDetailActivity guest = detail("4011");
        tap(guest.findViewById(R.id.commodity_buy_text));
        // A guest is sent to the login screen before any check of the service is made.
        assertEquals(LoginActivity.class.getName(), nextScreen(guest).getComponent().getClassName());

        signIn("13800000003");
        // Each remaining id meets one refusal: 4021 cannot be booked now, 4031 has no store to
        // choose and 4011 has no period picked. The factory is cleared between them so each detail
        // starts fresh.
        CommodityFragmentFactory.getInstance().clearAllFragment();
        tap(detail("4021").findViewById(R.id.commodity_buy_text));
        assertEquals("暂时不可预约该服务", lastToast());

        CommodityFragmentFactory.getInstance().clearAllFragment();
        tap(detail("4031").findViewById(R.id.commodity_buy_text));
        assertEquals("请选择店铺", lastToast());

        CommodityFragmentFactory.getInstance().clearAllFragment();
        CommodityDetailActivity detail = detail("4011");
        tap(detail.findViewById(R.id.commodity_buy_text));
        assertEquals("请预约服务时间", lastToast());
        assertNull(nextScreen(detail));
    }
}
