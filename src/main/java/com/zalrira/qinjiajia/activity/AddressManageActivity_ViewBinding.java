/*
 * Binds AddressManageActivity's list view and routes taps on address_add to onViewClicked through
 * a DebouncingOnClickListener. That view is kept so unbind can remove the listener. unbind clears
 * the field and the listener and throws if called a second time.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddressManageActivity_ViewBinding implements Unbinder {
    private AddressManageActivity target;

    private View view7f08004b;

    /**
     * Searches the activity window's decor view for the bound views.
     */
    @UiThread
    public AddressManageActivity_ViewBinding(AddressManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
        this.target = target;

        View view;
        target.addressRecycle = Utils.findRequiredViewAsType(source, R.id.address_recycle, "field 'addressRecycle'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.address_add, "method 'onViewClicked'");
        view7f08004b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException once the target is already null, so each binding is cleared
     * only once.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addressRecycle = null;

        view7f08004b.setOnClickListener(null);
        view7f08004b = null;
    }
}
