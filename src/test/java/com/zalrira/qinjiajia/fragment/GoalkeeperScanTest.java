/*
 * Drives a goalkeeper's scan of a service order through Robolectric. signInGoalkeeper grants
 * camera and storage permissions, signs in and stores the home activity in main, which scan and
 * scanOrder then use, so it must run first. scan taps the scan icon, builds ZxingActivity from the
 * intent the home page started, types the code into the scanner and feeds the scanner's result
 * back to the home page. scanOrder follows to OrderDetailActivity and waits until the order status
 * has been filled in.
 */
package com.zalrira.qinjiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.OrderDetailActivity;
import com.zalrira.qinjiajia.activity.ZxingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A goalkeeper scans a customer's service order on the home page and marks the service done. */
public class GoalkeeperScanTest extends AppTest {
    /**
     * Both scans in the completion test use this order_sn, so the second scan reopens the same
     * order and shows its new state.
     */
    private static final String ORDER = "20240601140000123456";
    private MainActivity main;

    /** The customer's code: Base64 of "uuspid-" and the order's JSON. */
    private static String code(String orderSn) {
        // NO_WRAP keeps the encoded code free of line breaks; for order "1" the text before
        // encoding is uuspid-{"order_sn":"1"}.
        return Base64.encodeToString(("uuspid-{\"order_sn\":\"" + orderSn + "\"}").getBytes(), Base64.NO_WRAP);
    }

    /** Taps the scan icon, types the text into the scanner and hands its result back to the home page. */
    private void scan(String text) {
        tap(main.findViewById(R.id.home_sys_img));
        // The request intent is kept, since receiveResult must get the same request to route the
        // result back to the home page.
        Intent request = nextScreen(main);
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class, request).setup().get();
        ((EditText) scanner.findViewById(R.id.zxing_result_edit)).setText(text);
        tap(scanner.findViewById(R.id.zxing_done_btn));
        assertTrue(scanner.isFinishing());
        // Robolectric does not deliver activity results by itself, so the scanner's result code
        // and intent are passed to the home page by hand.
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private OrderDetailActivity scanOrder() {
        scan(code(ORDER));
        OrderDetailActivity order = follow(main, OrderDetailActivity.class);
        // The status view is looked up on every poll, as it is absent while the loading layout
        // shows; empty text means the order is not bound yet.
        waitFor(() -> order.findViewById(R.id.order_statues) != null // in place of the loading layout
                && ((TextView) order.findViewById(R.id.order_statues)).getText().length() > 0);
        return order;
    }

    private void signInGoalkeeper() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = signIn("13800000001");
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_sys_img).getVisibility());
    }

    @Test
    public void scansAServiceOrderAndCompletesIt() {
        signInGoalkeeper();
        OrderDetailActivity order = scanOrder();
        // Before completion the status reads 待服务, the finish-service button is visible and the pay
        // layout is gone.
        assertEquals("待服务", ((TextView) order.findViewById(R.id.order_statues)).getText().toString());
        View done = order.findViewById(R.id.order_finish_service_btn);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.order_pay_layout).getVisibility());

        tap(done);
        // The finish button opens a confirm dialog, and only its sure button goes on.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        waitFor(() -> !done.isSelected());

        // A fresh scan reloads the order, so its status now reads 已服务.
        OrderDetailActivity again = scanOrder();
        assertEquals("已服务", ((TextView) again.findViewById(R.id.order_statues)).getText().toString());
        assertFalse(again.findViewById(R.id.order_finish_service_btn).isSelected());
    }

    @Test
    public void refusesAnUnreadableCode() {
        signInGoalkeeper();
        // An empty scan result cannot be parsed, so the home page shows a toast instead of opening
        // an order.
        scan("");
        assertEquals("解析二维码失败", lastToast());
    }

    @Test
    public void showsTheScanIconOnlyToAGoalkeeper() {
        // This account gets no permission setup and is not a goalkeeper; its scan icon stays GONE.
        MainActivity customer = signIn("13800000002");
        assertEquals(View.GONE, customer.findViewById(R.id.home_sys_img).getVisibility());
    }
}
