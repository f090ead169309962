/*
 * Binds AddAddressActivity's eight view fields by id, wires its two clickable views to
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the activity
 * window's decor view. For address_select and address_add, the same found view is cast into the
 * field and also given a DebouncingOnClickListener. That view is kept so unbind can later remove
 * the listener.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbound, so a second unbind call throws.
     */
    private AddAddressActivity target;

    private View view7f080056;
    private View view7f08004b;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.addressPerson = Utils.findRequiredViewAsType(source, R.id.address_person, "field 'addressPerson'", EditText.class);
        target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", EditText.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.id.address_select, "field 'addressSelect' and method 'onViewClicked'");
        target.addressSelect = Utils.castView(view, R.id.address_select, "field 'addressSelect'", TextView.class);
        view7f080056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addressDetailInfo = Utils.findRequiredViewAsType(source, R.id.address_detail_info, "field 'addressDetailInfo'", EditText.class);
        target.addDefaultBox = Utils.findRequiredViewAsType(source, R.id.add_default_box, "field 'addDefaultBox'", CheckBox.class);
        target.addressRealName = Utils.findRequiredViewAsType(source, R.id.address_real_name, "field 'addressRealName'", EditText.class);
        target.addressCardId = Utils.findRequiredViewAsType(source, R.id.address_card_id, "field 'addressCardId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
        target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
        view7f08004b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field reference on the activity and detaches both listeners, so no view keeps
     * the activity reachable through a click handler.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addressPerson = null;
        target.addressPhone = null;
        target.addressSelect = null;
        target.addressDetailInfo = null;
        target.addDefaultBox = null;
        target.addressRealName = null;
        target.addressCardId = null;
        target.addressAdd = null;

        // These views were stored in the constructor, so they are non-null on the first unbind.
        view7f080056.setOnClickListener(null);
        view7f080056 = null;
        view7f08004b.setOnClickListener(null);
        view7f08004b = null;
    }
}
