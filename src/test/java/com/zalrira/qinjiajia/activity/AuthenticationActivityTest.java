package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J32: the real-name form takes only a real ID number: its format, birth date and check character. */
public class AuthenticationActivityTest extends AppTest {

    @Test
    public void takesOnlyARealIdNumber() {
        AuthenticationActivity form = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.authentication_real_name)).setText("王小店");
        EditText idNumber = form.findViewById(R.id.authentication_card_id);

        idNumber.setText("11010519491231002x");
        tap(form.findViewById(R.id.authentication_add));
        assertNotEquals("请输入正确的信息", lastToast());

        for (String wrong : new String[]{"11010519491231002", "110105194902310026", "110105194912310021"}) {
            idNumber.setText(wrong);
            tap(form.findViewById(R.id.authentication_add));
            assertEquals(wrong, "请输入正确的信息", lastToast());
        }
    }
}
