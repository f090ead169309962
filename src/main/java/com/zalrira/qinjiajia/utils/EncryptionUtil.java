/*
 * Shifts each character of a string by the matching character of the app's package name, repeated
 * cyclically, and shifts it back in the same way to restore the text. Null or empty input gives an
 * empty string.
 */
package com.zalrira.qinjiajia.utils;

import com.zalrira.qinjiajia.MyApplication;

public class EncryptionUtil {

    public static String encrypt (String string) {
        if (string == null || string.isEmpty()) {
            return "";
        }
        char[] mPackageName = MyApplication.getContext().getPackageName().toCharArray();
        int mLength = mPackageName.length;
        char[] chars = string.toCharArray();
        int len = chars.length;

        for(int i = 0; i < len; ++i) {
            // char addition wraps modulo 65536, so the subtraction in decrypt restores the
            // original. Example: 98 plus a key char of 97 becomes 195, and 195 minus 97 gives back
            // 98.
            chars[i] = (char)(chars[i] + mPackageName[i % mLength]);
        }

        return new String(chars);
    }

    public static String decrypt(String string) {
        if (string == null || string.isEmpty()) {
            return "";
        }
        char[] mPackageName = MyApplication.getContext().getPackageName().toCharArray();
        int mLength = mPackageName.length;
        char[] chars = string.toCharArray();
        int len = chars.length;

        for(int i = 0; i < len; ++i) {
            chars[i] = (char)(chars[i] - mPackageName[i % mLength]);
        }

        return new String(chars);
    }

}
