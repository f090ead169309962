/*
 * A ClickableSpan drawn in red that opens WebActivity with an in_url extra and an in_boolean extra
 * set to true. An atIndex of 1 passes the user_protocol string resource; any other value passes
 * user_privacy. Clicks only act when the widget is a TextView.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.WebActivity;

/**
 * 类名:TextClick
 **/
public class TextClick extends ClickableSpan {

    private Context context;

    private int mAtIndex;

    public TextClick(Context context, int atIndex) {
        this.context = context;
        this.mAtIndex = atIndex;
    }
    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).getText().toString();
            if (mAtIndex == 1) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("in_url",context.getString(R.string.user_protocol)).putExtra("in_boolean",true));
            } else {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("in_url",context.getString(R.string.user_privacy)).putExtra("in_boolean",true));
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set and super is not called, so the default link underline from
        // ClickableSpan is not applied.
        ds.setColor(Color.RED);
    }
}
