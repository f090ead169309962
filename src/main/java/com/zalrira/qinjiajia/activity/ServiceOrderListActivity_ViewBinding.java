/*
 * Binds ServiceOrderListActivity's tab bar, pager and title search icon, looked up under the given
 * root view or, with the one-argument constructor, the window's decor view. unbind clears all
 * three fields.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class ServiceOrderListActivity_ViewBinding implements Unbinder {
    private ServiceOrderListActivity target;

    @UiThread
    public ServiceOrderListActivity_ViewBinding(ServiceOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceOrderListActivity_ViewBinding(ServiceOrderListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // from the description string.
        target.orderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'orderTabLayout'", TabLayout.class);
        target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
        target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceOrderListActivity target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTabLayout = null;
        target.homeViewPager = null;
        target.titleRightImg = null;
    }
}
