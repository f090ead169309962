package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Paying an order with WeChat Pay, which answers unpaid unless a test says paid; the result screens. */
public class PayActivityTest extends AppTest {

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text that the view shows, or null while it is out of the screen (its layout loading). */
    static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The screen that the activity started last, open, once it is there. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(from)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /**
     * Pays on the pay screen once it has the order: WeChat answers through WXPayEntryActivity, and
     * the pay screen, finished, is destroyed as the host does.
     */
    static void payWithWeChat(ActivityController<PayActivity> pay) {
        waitFor(() -> pay.get().findViewById(R.id.pay_layout) != null); // the order has come: its layout is back in place of the loading one
        int sent = ShadowWXAPIFactory.sent.size();
        tap(pay.get().findViewById(R.id.pay_btn));
        waitFor(() -> ShadowWXAPIFactory.sent.size() > sent);
        assertTrue(ShadowWXAPIFactory.sent.get(sent) instanceof PayReq);
        follow(pay.get(), WXPayEntryActivity.class);
        assertTrue(pay.get().isFinishing());
        pay.destroy();
    }

    @Test
    public void aNewOrderFailsToPayThenIsPaidOnRetry() {
        signIn("13800000002");
        Intent goods = new Intent().putExtra("in_string", "[{\"1012\":\"1\"}]").putExtra("in_int", 0);
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, goods).setup().get();
        waitFor(() -> "¥55.00".equals(text(order, R.id.order_all_moneys)));
        tap(order.findViewById(R.id.order_go_pay));
        ActivityController<PayActivity> pay = open(order, PayActivity.class);
        String orderSn = pay.get().getIntent().getStringExtra("in_id");
        payWithWeChat(pay);

        PayErrorActivity error = open(pay.get(), PayErrorActivity.class).get();
        waitFor(() -> orderSn.equals(text(error, R.id.order_sn_text)));
        assertEquals("¥55.00", text(error, R.id.order_pay_money));

        ShadowWXAPIFactory.payAnswer = BaseResp.ErrCode.ERR_OK;
        tap(error.findViewById(R.id.order_pay_btn));
        ActivityController<PayActivity> retry = open(error, PayActivity.class);
        payWithWeChat(retry);
        PaySuccessActivity success = open(retry.get(), PaySuccessActivity.class).get();
        assertEquals("订单编号：" + orderSn, text(success, R.id.pay_order_statues));
        assertEquals("支付金额：¥55.00", text(success, R.id.pay_info_money));
        assertEquals("支付方式：微信支付", text(success, R.id.pay_info_way));

        tap(success.findViewById(R.id.pay_info_detail));
        OrderDetailActivity detail = open(success, OrderDetailActivity.class).get();
        waitFor(() -> "待发货".equals(text(detail, R.id.order_statues)));
        assertEquals("订单编号：" + orderSn, text(detail, R.id.order_id));
    }

    /** Alipay is refused; an unpaid order stays unpaid in the list; an expired one can't be paid. */
    @Test
    public void payingChecks() {
        OrderListActivity orders = OrderListActivityTest.myOrders(signIn("13800000001"));
        View row = OrderListActivityTest.row(orders, 1, "赣南脐橙", "待付款");
        tap(row.findViewById(R.id.item_go_pay));
        ActivityController<PayActivity> pay = open(orders, PayActivity.class);
        assertEquals("20260101090000100001", pay.get().getIntent().getStringExtra("in_id"));
        waitFor(() -> pay.get().findViewById(R.id.pay_zfb) != null); // the order has come
        tap(pay.get().findViewById(R.id.pay_zfb));
        assertEquals("暂不支持支付宝支付", lastToast());
        payWithWeChat(pay);
        PayErrorActivity error = open(pay.get(), PayErrorActivity.class).get();
        tap(error.findViewById(R.id.title_back_left));
        OrderListActivity again = open(error, OrderListActivity.class).get();
        assertNotNull(OrderListActivityTest.row(again, 1, "赣南脐橙", "待付款"));

        tap(OrderListActivityTest.row(again, 1, "五常大米", "待付款").findViewById(R.id.item_go_pay));
        assertEquals("订单已超时", lastToast());
        assertNull(nextScreen(again));
    }
}
