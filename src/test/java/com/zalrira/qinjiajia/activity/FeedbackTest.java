/*
 * Checks the feedback screen reached from settings. Empty content, content that is too short and a
 * missing type are each refused with their own toast. A type is then picked from a popup list, and
 * a successful submit clears the form.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Feedback from the settings, with its type and its three checks. */
public class FeedbackTest extends AccountTest {

    @Test
    public void sendsFeedbackOfAType() {
        signIn(MEMBER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.set_advice_tv));
        MyAdviceActivity advice = follow(settings, MyAdviceActivity.class);
        EditText content = advice.findViewById(R.id.advice_edit);

        // The checks run in order: empty content, then length (10 to 500 characters), then type.
        // 送得慢 has 3 characters and fails the length check, and the 14-character text passes on to
        // the type check.
        tap(advice.findViewById(R.id.advice_sub_tv));
        assertEquals("请输入您的投诉/建议内容", lastToast());
        content.setText("送得慢");
        tap(advice.findViewById(R.id.advice_sub_tv));
        assertEquals("请输入10~500个字的内容", lastToast());
        content.setText("快递三天才到，希望能再快一点");
        tap(advice.findViewById(R.id.advice_sub_tv));
        assertEquals("请选择您要反馈的类型", lastToast());

        PopupWindow[] types = new PopupWindow[1];
        // One tap may not yet show the popup, so the tap repeats until the latest popup window is
        // showing. The one-element array lets the lambda hand that window out.
        waitFor(() -> {
            tap(advice.findViewById(R.id.advice_type));
            types[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return types[0] != null && types[0].isShowing();
        });
        RecyclerView list = types[0].getContentView().findViewById(R.id.popu_recycle);
        // Measuring and laying out the list by hand gives it child views, so
        // findViewHolderForAdapterPosition can return the holder for row 1.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        assertEquals(3, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        TextView type = advice.findViewById(R.id.advice_type);
        assertEquals("物流配送", type.getText().toString());

        tap(advice.findViewById(R.id.advice_sub_tv));
        waitFor(() -> "您已成功提交".equals(lastToast()));
        // After a successful submit the content is emptied and the type label returns to its
        // prompt.
        assertEquals("", content.getText().toString());
        assertEquals("请选择投诉/建议类型", type.getText().toString());
    }
}
