/*
 * Builds all of its content in onCreate: a vertical, centred layout holding a spinner and a white
 * caption on a rounded, semi-transparent black box. The window's own background is cleared so only
 * that box shows.
 */
package com.zalrira.qinjiajia.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrira.qinjiajia.base.BaseActivity;

/**
 * Modal "loading" dialog that BaseActivity shows while a request runs: a spinner and a short text
 * on a dark rounded box, built in code. Touches outside do not close it; back does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because requesting a window feature
        // after content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Without this, the default window background would show as a frame behind the rounded
        // corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        float density = getContext().getResources().getDisplayMetrics().density;
        // Uses 20 dp of padding: at density 3 this is 60 px around the box, and the caption sits
        // 30 px below the spinner.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(getContext()));
        TextView textView = new TextView(getContext());
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        setContentView(layout);
    }
}
