/*
 * Each test gives a fresh EditText a MoneyTextWatcher and calls setText, so the watcher rewrites
 * the text; the test then checks both the text that remains and where the cursor sits.
 */
package com.zalrira.qinjiajia.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The withdrawal amount field: at most two decimals, and a lone dot becomes "0.". */
@RunWith(RobolectricTestRunner.class)
public class MoneyTextWatcherTest {

    private EditText moneyField() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new MoneyTextWatcher(edit));
        return edit;
    }

    @Test
    public void cutsTheFractionToTwoDigits() {
        EditText edit = moneyField();
        edit.setText("12.345");
        assertEquals("12.34", edit.getText().toString());
        // "12.34" is five characters long, so a selection at 5 puts the cursor after the kept
        // digits.
        assertEquals(5, edit.getSelectionStart());
    }

    @Test
    public void aLoneDotBecomesZeroDot() {
        EditText edit = moneyField();
        edit.setText(".");
        assertEquals("0.", edit.getText().toString());
        assertEquals(2, edit.getSelectionStart());
    }
}
