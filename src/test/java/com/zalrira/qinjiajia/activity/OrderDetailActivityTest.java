/*
 * Opens an order's detail from its goods row in my orders and checks what each status offers. A
 * paid order copies its number, takes a new address and is cancelled for a refund once a reason is
 * chosen. A shipped order shows logistics, opens its product and confirms receipt. An unpaid order
 * is paid again or cancelled, and an expired one refuses to pay. After each change the test looks
 * for the order in the list tab it should now be in, through the list test's row and confirm
 * helpers.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.OrderListActivityTest.confirm;
import static com.zalrira.qinjiajia.activity.OrderListActivityTest.row;
import static com.zalrira.qinjiajia.activity.PayActivityTest.open;
import static com.zalrira.qinjiajia.activity.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An order's detail and what it offers in each status. */
public class OrderDetailActivityTest extends AppTest {

    /** The detail of the order in this tab of my orders with these goods in this status, from its goods row, loaded. */
    static OrderDetailActivity detail(OrderListActivity list, int tab, String goods, String status) {
        // The tap goes to the first goods item inside the order row, and open then follows the
        // screen that this tap started.
        tap(((RecyclerView) row(list, tab, goods, status).findViewById(R.id.item_order_recycle)).getChildAt(0));
        OrderDetailActivity detail = open(list, OrderDetailActivity.class).get();
        waitFor(() -> { // the status is shown once the detail has come
            TextView shown = detail.findViewById(R.id.order_statues);
            // The status view may not be there yet, so null keeps the wait going; contentEquals
            // compares the shown CharSequence directly.
            return shown != null && status.contentEquals(shown.getText());
        });
        return detail;
    }

    /** The parcel row of the detail (goods and logistics). */
    private static View parcel(OrderDetailActivity detail) {
        // The first child of the detail's list is the parcel row, which is only there once detail
        // has waited for loading.
        return ((RecyclerView) detail.findViewById(R.id.order_recycle)).getChildAt(0);
    }

    @Test
    public void aPaidOrderGetsANewAddressThenIsCancelledForARefund() {
        OrderListActivity list = OrderListActivityTest.myOrders(signIn("13800000001"));
        OrderDetailActivity detail = detail(list, 2, "赣南脐橙", "待发货");
        assertEquals("¥55.00", text(detail, R.id.order_all_money));
        assertEquals("浙江省杭州市西湖区文三路100号", text(detail, R.id.order_address_text));
        tap(detail.findViewById(R.id.order_id_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the clipboard as the first item of its primary
        // clip.
        assertEquals("20260101090000100003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The shared address helper taps the address area, adds a new address and picks it, and
        // the detail then shows the new name and address.
        AddressManageActivityTest.pickNew(detail, detail.findViewById(R.id.order_address_text_layout), "赵二", "13900000022", "留下街5号");
        waitFor(() -> "赵二".equals(text(detail, R.id.order_name_text)));
        assertEquals("修改成功", lastToast());
        assertEquals("浙江省杭州市西湖区留下街5号", text(detail, R.id.order_address_text));

        assertEquals("取消订单", text(detail, R.id.order_pay_again));
        tap(detail.findViewById(R.id.order_pay_again));
        // Cancelling asks for confirmation first, and only after it does the popup of reasons
        // appear.
        confirm("平台发货需要一定时间，确定要在现在取消订单吗？ ");
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = reasons.getContentView().findViewById(R.id.popup_refund_recycle);
        tap(reasons.getContentView().findViewById(R.id.popup_refund_btn)); // no reason chosen yet: nothing is sent
        // The popup is still showing, so it is still waiting for a reason.
        assertTrue(reasons.isShowing());
        tap(rowWith(choices, R.id.item_refund_text, "不想买了").findViewById(R.id.item_refund_text));
        tap(reasons.getContentView().findViewById(R.id.popup_refund_btn));
        // Once a reason is sent the order turns to 退款中, the lower button reads 进度查询, and tab 6
        // lists the order.
        waitFor(() -> "退款中".equals(text(detail, R.id.order_statues)));
        assertEquals("退款原因：不想买了", text(detail, R.id.refund_cause_text));
        assertEquals("进度查询", text(detail, R.id.order_cancel));
        assertNotNull(row(list, 6, "赣南脐橙", "退款中"));
    }

    @Test
    public void aShippedOrdersLogisticsGoodsAndReceipt() {
        OrderListActivity list = OrderListActivityTest.myOrders(signIn("13800000001"));
        OrderDetailActivity detail = detail(list, 3, "压榨花生油", "已发货");
        assertEquals("【杭州市】快件已到达文三路营业点，正在派件", text(parcel(detail), R.id.item_order_title));
        tap(parcel(detail));
        LogisticsActivity logistics = open(detail, LogisticsActivity.class).get();
        // The logistics screen shows the carrier with the tracking number and lists three tracking
        // steps.
        assertEquals("顺丰速运快递单号:SF1000000004", text(logistics, R.id.logistics_id));
        assertEquals(3, ((RecyclerView) logistics.findViewById(R.id.logistics_list)).getAdapter().getItemCount());

        tap(parcel(detail).findViewById(R.id.item_order_info_img));
        Intent product = nextScreen(detail);
        assertEquals(CommodityDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("202", product.getStringExtra("in_string"));

        tap(detail.findViewById(R.id.order_pay_again));
        // Receipt needs its own confirmation; after it the status is 已签收 both in the detail and in
        // tab 4.
        confirm("请确认订单商品是否全部签收，确认后不可取消 ");
        waitFor(() -> "已签收".equals(text(detail, R.id.order_statues)));
        assertNotNull(row(list, 4, "压榨花生油", "已签收"));
    }

    /** The owner's own shipped order, opened from the shop's orders, still offers a refund of its goods. */
    @Test
    public void anOwnOrderFromTheShopsOrdersOffersARefund() {
        OrderDetailActivity detail = detail(SearchOrderActivityTest.shopOrders(), 3, "压榨花生油", "已发货");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_recycle).findViewById(R.id.item_refund_text).getVisibility());
    }

    /** No logistics yet; an unpaid order paid again in time or not, and cancelled. */
    @Test
    public void detailChecks() {
        OrderListActivity list = OrderListActivityTest.myOrders(signIn("13800000001"));
        OrderDetailActivity untracked = detail(list, 3, "新西兰麦卢卡蜂蜜", "已发货");
        // An order with no tracking shows and toasts 暂无物流信息, and tapping it opens nothing.
        assertEquals("暂无物流信息", text(parcel(untracked), R.id.item_order_title));
        tap(parcel(untracked));
        assertEquals("暂无物流信息", lastToast());
        assertNull(nextScreen(untracked));

        // The two unpaid orders differ: paying the 五常大米 one again only toasts that it has timed
        // out, while the 赣南脐橙 one opens payment with its order number.
        OrderDetailActivity expired = detail(list, 1, "五常大米", "待付款");
        tap(expired.findViewById(R.id.order_pay_again));
        assertEquals("订单已超时", lastToast());
        assertNull(nextScreen(expired));

        OrderDetailActivity unpaid = detail(list, 1, "赣南脐橙", "待付款");
        tap(unpaid.findViewById(R.id.order_pay_again));
        Intent pay = nextScreen(unpaid);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20260101090000100001", pay.getStringExtra("in_id"));
        // Cancelling still works on the same detail after the pay screen was started, and tab 0
        // then lists the order as 已取消.
        tap(unpaid.findViewById(R.id.order_cancel));
        confirm("是否取消该订单 ");
        waitFor(() -> "已取消".equals(text(unpaid, R.id.order_statues)));
        assertEquals("取消订单成功", lastToast());
        assertNotNull(row(list, 0, "赣南脐橙", "已取消"));
    }
}
