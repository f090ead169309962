/*
 * Keeps typed money input in shape: it cuts the decimal part to digits places, two unless
 * setDigits changes it, and turns a lone "." into "0.".
 */
package com.zalrira.qinjiajia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private int digits = 2;
    private EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts chars after the point. "12.345" gives 6 - 1 - 2 = 3 > 2, so it is cut to
            // "12.34" and the cursor goes to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                // setText runs this watcher again, and that pass finds nothing more to trim.
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (".".equals(s.toString().trim().substring(0))) {
            s = "0" + s;
            editText.setText(s);
            // Puts the cursor after "0.".
            editText.setSelection(2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }
}
