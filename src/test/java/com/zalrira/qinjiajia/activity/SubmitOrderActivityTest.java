/*
 * Checks the order confirmation screen under several inputs: a cart checkout with a new address
 * and a redeem code, code and coupon rules, a missing address, an offline start, cross-border
 * real-name checks with balance, and a booked service. Most cases build the activity directly with
 * the goods as JSON in in_string. They then wait, through preview, until the total shows a ¥ sign,
 * which marks the preview as filled in. Results are read from the totals shown, from toasts, and
 * from the intent the screen starts next, which screenAfter polls for.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.fragment.BuyCarFragmentTest;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Confirming an order: the preview, another address, a redeem code, and the order made unpaid. */
public class SubmitOrderActivityTest extends AppTest {

    /**
     * Reads a TextView's text as a String; it fails if the id is not a TextView in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen that the activity starts, once it has. */
    private static Intent screenAfter(Activity activity) {
        // Polls until a screen is started and returns its intent; the one-element array carries it
        // out of the lambda.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    /** The order screen for these goods (the cart's JSON), once its preview has come. */
    private static SubmitOrderActivity preview(String goods, int from) {
        // in_int takes the from value; in the coupon case, with 1 the coupon row opens the coupon
        // list and with 0 it opens nothing.
        Intent intent = new Intent().putExtra("in_string", goods).putExtra("in_int", from);
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        // A total starting with ¥ means the preview has been filled in.
        waitFor(() -> text(order, R.id.order_all_moneys).startsWith("¥"));
        return order;
    }

    @Test
    public void checksOutTheCartToANewAddressWithACode() {
        MainActivity main = signIn("13800000001");
        BuyCarFragmentTest.cartOf(main, "赣南脐橙");
        tap(main.findViewById(R.id.car_all_check));
        tap(main.findViewById(R.id.car_go_buy));
        SubmitOrderActivity order = follow(main, SubmitOrderActivity.class);
        // The cart total before any code.
        waitFor(() -> "¥128.80".equals(text(order, R.id.order_all_moneys)));
        assertEquals("王小店", text(order, R.id.order_name_text));
        assertTrue(order.findViewById(R.id.order_name_text).isShown());

        AddressManageActivityTest.pickNew(order, order.findViewById(R.id.order_address_layout), "赵二", "13900000022", "留下街5号");
        assertEquals("赵二", text(order, R.id.order_name_text));
        assertEquals("浙江省杭州市西湖区留下街5号", text(order, R.id.order_address_text));

        ((EditText) order.findViewById(R.id.order_coupon_code_ed)).setText("QJJ2024");
        // The code takes ¥8.00 off: 128.80 − 8.00 = 120.80.
        tap(order.findViewById(R.id.order_coupon_code_convert_tv));
        waitFor(() -> "¥120.80".equals(text(order, R.id.order_all_moneys)));
        assertEquals("-¥8.00", text(order, R.id.order_coupon_cut));

        tap(order.findViewById(R.id.order_go_pay));
        Intent pay = screenAfter(order);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets a 20-digit order id, in_int 1800 and the total after the code as a
        // string.
        assertTrue(pay.getStringExtra("in_id").matches("\\d{20}"));
        assertEquals(1800, pay.getIntExtra("in_int", 0));
        assertEquals("120.80", pay.getStringExtra("in_string")); // the total less the code

        // the ordered goods left the cart; the code is spent
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cart tab is opened on a fresh main screen and awaited before the next preview is
        // built with another item.
        tap(again.findViewById(R.id.main_buy_car));
        waitFor(() -> again.findViewById(R.id.buy_car_btn).isShown());
        SubmitOrderActivity next = preview("[{\"2021\":\"1\"}]", 0);
        ((EditText) next.findViewById(R.id.order_coupon_code_ed)).setText("QJJ2024");
        tap(next.findViewById(R.id.order_coupon_code_convert_tv));
        waitFor(() -> "优惠码已被使用".equals(lastToast()));
    }

    /** The code's length and minimum, the coupon row with no usable coupon, a coupon applied and one refused. */
    @Test
    public void theCodeAndTheCoupon() {
        signIn("13800000001");
        SubmitOrderActivity order = preview("[{\"1011\":\"2\"}]", 0);
        // Two of item 1011 come to ¥59.80, i.e. ¥29.90 each.
        assertEquals("¥59.80", text(order, R.id.order_all_moneys));
        EditText code = order.findViewById(R.id.order_coupon_code_ed);
        // A five-character code leaves the convert button disabled; the seven-character one lets
        // it be tapped.
        code.setText("QJJ20");
        assertFalse(order.findViewById(R.id.order_coupon_code_convert_tv).isEnabled());
        code.setText("QJJ2024");
        tap(order.findViewById(R.id.order_coupon_code_convert_tv));
        // ¥59.80 is under the code's ¥60 minimum, so the code is refused and the total is
        // unchanged.
        waitFor(() -> "订单金额满¥60.0可用此优惠码".equals(lastToast()));
        assertEquals("¥59.80", text(order, R.id.order_all_moneys));
        // Opened with in_int 0, the coupon row starts no screen.
        tap(order.findViewById(R.id.order_coupon_num));
        assertNull(nextScreen(order));

        // Four at ¥29.90 make ¥119.60; opened with in_int 1, the coupon row starts the coupon list
        // for a result.
        SubmitOrderActivity cartOrder = preview("[{\"1011\":\"4\"}]", 1);
        tap(cartOrder.findViewById(R.id.order_coupon_num));
        Intent toCoupons = shadowOf(cartOrder).getNextStartedActivityForResult().intent;
        assertEquals(CouponManageActivity.class.getName(), toCoupons.getComponent().getClassName());
        // Coupon 1 takes ¥10 off, 119.60 − 10.00 = 109.60, and its name replaces the coupon row's
        // text.
        shadowOf(cartOrder).receiveResult(toCoupons, Activity.RESULT_OK, new Intent().putExtra("in_id", "1").putExtra("in_string", "新人满99减10"));
        waitFor(() -> "¥109.60".equals(text(cartOrder, R.id.order_all_moneys)));
        assertEquals("-¥10.00", text(cartOrder, R.id.order_coupon_cut));
        assertEquals("新人满99减10", text(cartOrder, R.id.order_coupon_num));

        // another user's coupon: refused, and the preview opened from the cart closes
        shadowOf(cartOrder).receiveResult(toCoupons, Activity.RESULT_OK, new Intent().putExtra("in_id", "2").putExtra("in_string", "水果满50减5"));
        waitFor(() -> "该优惠券不可用".equals(lastToast()));
        // The screen closes after a delay, so a second passes before it is checked to be
        // finishing.
        passTime(Duration.ofSeconds(1));
        assertTrue(cartOrder.isFinishing());
    }

    @Test
    public void anOrderNeedsAnAddress() {
        // This account's preview shows the select-address prompt, so paying gives a toast and
        // starts nothing.
        signIn("13800000003");
        SubmitOrderActivity order = preview("[{\"1011\":\"1\"}]", 0);
        assertTrue(order.findViewById(R.id.select_address_tv).isShown());
        tap(order.findViewById(R.id.order_go_pay));
        waitFor(() -> "收货地址不可为空".equals(lastToast()));
        assertNull(nextScreen(order));
    }

    /** Opened offline, the preview never comes, and the pay button then does nothing. */
    @Test
    public void payingWithoutThePreviewDoesNothing() {
        signIn("13800000001");
        // The active network is cleared before the screen is built, so the preview request cannot
        // load and no total is awaited.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Intent goods = new Intent().putExtra("in_string", "[{\"1011\":\"1\"}]");
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, goods).setup().get();
        tap(order.findViewById(R.id.order_go_pay));
        assertNull(nextScreen(order));
    }

    /** Cross-border goods need the consignee's own real name; then the balance pays part of them. */
    @Test
    public void crossBorderGoodsNeedTheConsigneesRealName() {
        signIn("13800000001");
        // Item 3021 shows the real-name notice, and paying before a name is given is refused.
        SubmitOrderActivity order = preview("[{\"3021\":\"1\"}]", 0);
        View notice = order.findViewById(R.id.order_is_real_named);
        assertTrue(notice.isShown());
        tap(order.findViewById(R.id.order_go_pay));
        assertEquals("需要您对地址进行实名认证", lastToast());

        tap(order.findViewById(R.id.order_add_real_info));
        // The picker's intent is reused to feed results back; in the first result in_web_title
        // differs from the consignee name in in_string.
        Intent toPick = nextScreen(order);
        Intent picked = new Intent().putExtra("in_string", "王小店").putExtra("in_string2", "13800000001")
                .putExtra("in_string3", "浙江省杭州市西湖区文三路100号").putExtra("in_boolean", true)
                .putExtra("in_web_title", "王大店").putExtra("in_id", "11010519491231002X");
        shadowOf(order).receiveResult(toPick, Activity.RESULT_OK, picked);
        // Any real-name result hides the notice, but a differing name is still refused at pay.
        assertFalse(notice.isShown());
        tap(order.findViewById(R.id.order_go_pay));
        assertEquals("购买跨境商品，实名认证用户信息必须与收货人信息保持一致", lastToast());

        // putExtra changes picked itself, so the same intent now carries a matching name.
        shadowOf(order).receiveResult(toPick, Activity.RESULT_OK, picked.putExtra("in_web_title", "王小店"));
        ((SwitchButton) order.findViewById(R.id.order_is_use_money)).setChecked(true);
        // Using the balance takes ¥128.50 off, leaving ¥39.50 of a ¥168.00 total.
        waitFor(() -> "¥39.50".equals(text(order, R.id.order_all_moneys)));
        assertEquals("-¥128.50", text(order, R.id.order_money_cut));
        tap(order.findViewById(R.id.order_go_pay));
        assertEquals(PayActivity.class.getName(), screenAfter(order).getComponent().getClassName());
    }

    /** Booked from a service (waiter, store and time as extras): the store instead of an address, and an order without one. */
    @Test
    public void booksAnAppointment() {
        signIn("13800000003");
        Intent booking = new Intent().putExtra("in_string", "[{\"4011\":\"1\"}]")
                .putExtra("in_string2", "1").putExtra("in_string3", "1").putExtra("in_id", "2026-06-01 10:00");
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, booking).setup().get();
        waitFor(() -> "¥88.00".equals(text(order, R.id.order_all_moneys)));
        // A booking shows the store layout in place of an address, so paying goes through although
        // this account has none.
        assertTrue(order.findViewById(R.id.order_shop_checked_shop_layout).isShown());
        assertEquals("亲家美容文三路店 小美", text(order, R.id.order_shop_address_text));
        assertEquals("2026-06-01 10:00", text(order, R.id.order_shop_checked_time));
        assertEquals("0571-88880000", text(order, R.id.order_shop_phone_text));
        tap(order.findViewById(R.id.order_go_pay));
        assertEquals(PayActivity.class.getName(), screenAfter(order).getComponent().getClassName());
    }
}
