/*
 * Caps the total length of the text: the filter works out how much room is left besides the
 * replaced span, toasts the limit when the insert won't fit, and keeps only what fits.
 */
package com.zalrira.qinjiajia.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilter implements InputFilter {
    private int mMaxLength;
    public LengthFilter(int max) {
        mMaxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // 原始文本长度
        int destCount = dest.length();

        // Room left once the replaced span is removed. For example, max 10 with dest length 8,
        // replacing 2 chars, gives keep = 10 - (8 - 2) = 4.
        int keep = mMaxLength - (destCount - (dend - dstart));
        int newLength = end - start;

        if(keep < newLength) {
            ToastUtil.show("最大不能超过" + mMaxLength + "个");
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= newLength) {
            // Returning null accepts the source unchanged.
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
