/*
 * Finds the FrameLayout with id id_content under a source view and stores it in BuyCarActivity's
 * idContent field. unbind clears it and throws if called a second time.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class BuyCarActivity_ViewBinding implements Unbinder {
    private BuyCarActivity target;

    @UiThread
    public BuyCarActivity_ViewBinding(BuyCarActivity target) {
        // With no source given, the lookup runs against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCarActivity_ViewBinding(BuyCarActivity target, View source) {
        this.target = target;

        // Throws if id_content is missing or is not a FrameLayout.
        target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyCarActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idContent = null;
    }
}
