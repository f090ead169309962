/*
 * Loads a JSON object of card-number prefixes from the app's assets once, then maps a card number
 * to the value stored under its longest matching prefix. The constructor fills the text buffer,
 * and every lookup parses that buffer again. A lookup tries prefixes of 3 to 8 digits and of 10
 * digits, and returns an empty string whenever nothing can be found.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class BankUtils {

    /**
     * Raw text of bankList.json, filled only by the constructor. It stays empty or partial if
     * reading the asset fails, and lookups treat an empty buffer as no data.
     */
    StringBuilder bankJson = new StringBuilder();

    public BankUtils(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open("bankList.json")))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line breaks, so lines are joined directly, and JSON parsing
                    // does not depend on them.
                    bankJson.append(line);
                }
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

    }

    public String getBankNameByNum(String cardNum) {
        String bankName = "";

        // Null or empty input, or an asset that failed to load, returns the empty string without
        // parsing.
        if (cardNum == null || cardNum.isEmpty() || bankJson.toString().isEmpty()) {
            return bankName;
        }

        try {
            // The object is rebuilt from text on every call. A malformed file lands in the catch
            // below and yields an empty result.
            JSONObject jsonObject = new JSONObject(bankJson.toString());
            String bankName3 = "";
            String bankName4 = "";
            String bankName5 = "";
            String bankName6 = "";
            String bankName7 = "";
            String bankName8 = "";
            String bankName10 = "";

            if (cardNum.length() > 2) {
                // optString returns an empty string for a missing key, so an unmatched prefix
                // length simply stays empty. The length guards keep substring in range: a 9-digit
                // number checks prefixes of 3 to 8 digits, and the 10-digit key is tried only when
                // the number has at least 10 characters.
                bankName3 = jsonObject.optString(cardNum.substring(0, 3));
            }

            if (bankName.isEmpty() && cardNum.length() > 3) {
                bankName4 = jsonObject.optString(cardNum.substring(0, 4));
            }

            if (bankName.isEmpty() && cardNum.length() > 4) {
                bankName5 = jsonObject.optString(cardNum.substring(0, 5));
            }

            if (bankName.isEmpty() && cardNum.length() > 5) {
                bankName6 = jsonObject.optString(cardNum.substring(0, 6));
            }

            if (bankName.isEmpty() && cardNum.length() > 6) {
                bankName7 = jsonObject.optString(cardNum.substring(0, 7));
            }

            if (bankName.isEmpty() && cardNum.length() > 7) {
                bankName8 = jsonObject.optString(cardNum.substring(0, 8));
            }

            if (bankName.isEmpty() && cardNum.length() > 9) {
                bankName10 = jsonObject.optString(cardNum.substring(0, 10));
            }

            // the longest matching prefix wins
            if (!bankName10.isEmpty()) {
                // Example: if the file holds keys for both the 4-digit and the 6-digit prefix of a
                // card, the 6-digit value is returned. With no match at any length the result
                // stays empty.
                bankName = bankName10;
            } else if (!bankName8.isEmpty()) {
                bankName = bankName8;
            } else if (!bankName7.isEmpty()) {
                bankName = bankName7;
            } else if (!bankName6.isEmpty()) {
                bankName = bankName6;
            } else if (!bankName5.isEmpty()) {
                bankName = bankName5;
            } else if (!bankName4.isEmpty()) {
                bankName = bankName4;
            } else if (!bankName3.isEmpty()) {
                bankName = bankName3;
            }


        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return bankName;

    }

}
