/*
 * An edit text that moves the cursor to the end after every selection change and swallows a
 * touch-down that comes within 500 ms of the previous one.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {

    private long lastTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 始终把输入框光标移到最后面
        setSelection(getText().length());
    }

    /**
     * 防止快速点击
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                // lastTime is updated even for a rejected tap, so a run of quick taps keeps being
                // rejected: downs at 0, 400 and 800 ms let only the first through.
                if (currentTime - lastTime < 500) {
                    lastTime = currentTime;
                    return true;
                }
                lastTime = currentTime;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
