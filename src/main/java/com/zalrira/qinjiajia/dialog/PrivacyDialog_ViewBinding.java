/*
 * Wires the four clickable views of PrivacyDialog to its onClick, and removes that wiring on
 * unbind. Each view is looked up under the given root with Utils.findRequiredView and kept in a
 * field so unbind can reach it. It then gets a DebouncingOnClickListener that passes the clicked
 * view to target.onClick. unbind may run only once, after construction.
 */
package com.zalrira.qinjiajia.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
    private PrivacyDialog target;

    private View view2131231119;

    private View view2131231118;

    private View view2131231775;

    private View view2131231776;

    @UiThread
    public PrivacyDialog_ViewBinding(PrivacyDialog target) {
        // The dialog window's decor view is the lookup root, so the content layout must already be
        // inflated, or findRequiredView fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_protocol, "method 'onClick'");
        view2131231119 = view;
        // The debouncing wrapper filters rapid repeated clicks before doClick forwards the view to
        // the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_privacy, "method 'onClick'");
        view2131231118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_cancel_tv, "method 'onClick'");
        view2131231775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_sure_tv, "method 'onClick'");
        view2131231776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here at once instead of calling methods on view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener drops the anonymous listener's hold on the dialog, and nulling
        // the field releases the view itself.
        view2131231119.setOnClickListener(null);
        view2131231119 = null;
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231775.setOnClickListener(null);
        view2131231775 = null;
        view2131231776.setOnClickListener(null);
        view2131231776 = null;
    }
}
