/*
 * Fills CouponManageActivity's tab layout, view pager and mask view fields by id. By default it
 * searches the window's decor view. Utils.findRequiredViewAsType checks both that each view exists
 * and that it has the expected type, and throws if not. unbind sets all three fields back to null
 * and refuses a second call.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target, View source) {
    this.target = target;

    target.couponTabLayout = Utils.findRequiredViewAsType(source, R.id.coupon_tab_layout, "field 'couponTabLayout'", TabLayout.class);
    target.couponViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_view_pager, "field 'couponViewPager'", ViewPager.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManageActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponTabLayout = null;
    target.couponViewPager = null;
    target.maskView = null;
  }
}
