/* Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview), not served by any
 * registry: a bottom Dialog, built in code, with a cancel / title / confirm bar over a row of
 * android.widget.NumberPicker columns. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    private static final int BUTTON_COLOR = 0xFF057DFF;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;
    private final Dialog dialog;
    private final LinearLayout columns;
    private final int textColor;
    private final int textSizeSp;

    /** A colour or size of 0 means the default. */
    BasePickerView(Context context, String title, int cancelColor, int submitColor, int dividerColor,
                   int textColor, int textSizeSp) {
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button(context, "取消", cancelColor != 0 ? cancelColor : BUTTON_COLOR, false));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button(context, "确定", submitColor != 0 ? submitColor : BUTTON_COLOR, true));
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(dividerColor != 0 ? dividerColor : DIVIDER_COLOR);
        root.addView(line, new LinearLayout.LayoutParams(-1, 1));
        columns = new LinearLayout(context);
        root.addView(columns);
        dialog.setContentView(root);
    }

    private TextView button(Context context, String text, int color, final boolean submit) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (submit) {
                    onSubmit();
                }
            }
        });
        return button;
    }

    /** Adds one column, sharing the row's width with the others. */
    NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(dialog.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker has setTextColor and setTextSize only from API 29, so below it the centre
        // colour and text size are ignored here; the library draws its own wheel, which shows them
        // on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) {
                picker.setTextColor(textColor);
            }
            if (textSizeSp != 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        dialog.getContext().getResources().getDisplayMetrics()));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        return picker;
    }

    /** Called after the confirm button closed the dialog. */
    abstract void onSubmit();

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
