/*
 * Drives the after-sale flow through Robolectric screens. The received order on the order list
 * opens its detail, the detail's refund link opens the form, and submitting leads to the success
 * screen and then the progress screen. Each next screen is taken from the screen that started it
 * with the shared open helper. The same list screen stays alive through each test, so its order
 * row can be checked again after the form, the waybill dialog or the withdrawal changes the
 * order's state.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.OrderListActivityTest.row;
import static com.zalrira.qinjiajia.activity.PayActivityTest.open;
import static com.zalrira.qinjiajia.activity.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A return or exchange of a received good, with photos; its progress; the return's waybill. */
public class ApplyRefundActivityTest extends AppTest {

    /** The after-sale form of the first good of the received order with these goods, from its detail. */
    private static ApplyRefundActivity form(OrderListActivity list, String goods) {
        // Reaches the order's detail through the list, matching the goods and the received state,
        // so the form belongs to that order.
        OrderDetailActivity detail = OrderDetailActivityTest.detail(list, 4, goods, "已签收");
        // The link is looked up inside the detail's goods list, so the first row that holds it is
        // the one tapped.
        tap(detail.findViewById(R.id.order_recycle).findViewById(R.id.item_refund_text));
        return open(detail, ApplyRefundActivity.class).get();
    }

    @Test
    public void returnsAGoodWithAPhotoThenSendsItBack() throws IOException {
        OrderListActivity list = OrderListActivityTest.myOrders(signIn("13800000001"));
        ApplyRefundActivity form = form(list, "赣南脐橙");
        // The form opens with the good's quantity of two and with return already selected, so the
        // test leaves the type alone.
        assertEquals("×2", text(form, R.id.refund_num_text));
        assertTrue(form.findViewById(R.id.refund_retreat_btn).isSelected());
        ((EditText) form.findViewById(R.id.refund_edit)).setText("两个橙子烂了");

        // A real JPEG is written to the app's cache, so the Uri handed back points at a file the
        // form can decode; a 64 by 48 bitmap keeps it small.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rotten.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The first photo slot starts a pick for a result; the test answers it itself with
        // RESULT_OK and the file's Uri, as a gallery would.
        tap(form.findViewById(R.id.refund_submit_layout_1));
        Intent toPick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, toPick.getAction());
        shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The slot's close button is shown only once a photo is attached, which proves the result
        // was taken in.
        assertTrue(form.findViewById(R.id.refund_submit_close_1).isShown());
        tap(form.findViewById(R.id.refund_submit_text));

        RefundSuccessActivity sent = open(form, RefundSuccessActivity.class).get();
        // Submitting has already moved the order, on the same list, into the after-sale state.
        assertNotNull(row(list, 7, "赣南脐橙", "售后中"));
        tap(sent.findViewById(R.id.refund_success_record));
        RefundScheduleActivity progress = open(sent, RefundScheduleActivity.class).get();
        // The progress screen fills in later, so its step text is awaited before the reason and
        // the return address are read.
        waitFor(() -> "退款进度：提交申请".equals(text(progress, R.id.schedule_step_text)));
        assertEquals("两个橙子烂了", text(progress, R.id.schedule_question_text));
        assertTrue(text(progress, R.id.schedule_address_text).contains("亲家家售后仓"));

        // The send-back button opens a dialog for the waybill number. Finishing it shows a toast,
        // puts the number on the progress screen and moves the order on the list to returning.
        tap(progress.findViewById(R.id.schedule_refund_btn));
        Dialog waybill = ShadowDialog.getLatestDialog();
        ((EditText) waybill.findViewById(R.id.dialog_edit)).setText("SF3000000001");
        tap(waybill.findViewById(R.id.dialog_finish_btn));
        waitFor(() -> "提交成功,请您耐心等待".equals(lastToast()));
        assertEquals("快递单号：SF3000000001", text(progress, R.id.schedule_refund_text));
        assertNotNull(row(list, 7, "赣南脐橙", "退货中"));
    }

    /** A reason is needed; an exchange is progress of its own; a return is withdrawn while not sent back. */
    @Test
    public void afterSaleChecks() {
        OrderListActivity list = OrderListActivityTest.myOrders(signIn("13800000001"));
        ApplyRefundActivity form = form(list, "赣南脐橙");
        // With an empty reason, submitting only shows a toast and starts no next screen.
        tap(form.findViewById(R.id.refund_submit_text));
        assertEquals("请输入退款原因", lastToast());
        assertNull(nextScreen(form));

        // Choosing exchange changes the progress steps: the third one reads as an exchange
        // finished rather than a refund.
        tap(form.findViewById(R.id.refund_change_btn));
        ((EditText) form.findViewById(R.id.refund_edit)).setText("想换大一点的");
        tap(form.findViewById(R.id.refund_submit_text));
        RefundSuccessActivity sent = open(form, RefundSuccessActivity.class).get();
        tap(sent.findViewById(R.id.refund_success_record));
        RefundScheduleActivity progress = open(sent, RefundScheduleActivity.class).get();
        waitFor(() -> "退款进度：提交申请".equals(text(progress, R.id.schedule_step_text)));
        ViewGroup steps = progress.findViewById(R.id.schedule_step_text_layout);
        assertTrue(((TextView) steps.getChildAt(2)).getText().toString().startsWith("换货完成"));

        // The detail's pay-again button acts as the withdrawal here, returning the order to
        // received because nothing was sent back.
        OrderDetailActivity detail = OrderDetailActivityTest.detail(list, 7, "赣南脐橙", "售后中");
        tap(detail.findViewById(R.id.order_pay_again));
        waitFor(() -> "已签收".equals(text(detail, R.id.order_statues)));
    }
}
