/*
 * Base for the app's dialogs: the subclass supplies a layout id and initViews. The base sets up
 * the window in onCreate and resizes it on each show.
 */
package com.zalrira.qinjiajia.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.ScreenUtil;

/**
 * @description Dialog Base class
 */

public abstract class BaseDialog extends Dialog {
    public BaseActivity mContext;
    /**
     * Applied to the window only in onCreate, which runs on the first show, so setGravity takes
     * effect only when called before that.
     */
    private int gravity = Gravity.CENTER;

    protected abstract int getContentLayoutId();

    protected abstract void initViews();

    public BaseDialog(@NonNull BaseActivity context) {
        super(context);
        this.mContext = context;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().gravity = gravity;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getContentLayoutId());
        setCanceledOnTouchOutside(false);
        initViews();

        // Looks up the platform title divider by name and makes it transparent if present; any
        // exception is printed and does not stop creation.
        try {
            int dividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundResource(R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sized after super.show so the values apply to the showing window: 80% of screen width (a
        // 1080 px screen gives 864) with the height wrapping the content.
        layoutParams.width = (int) (0.8 * ScreenUtil.getWidth(mContext));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

}
