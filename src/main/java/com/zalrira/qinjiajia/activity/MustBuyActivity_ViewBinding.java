/*
 * Binds MustBuyActivity's tab bar and pager from the layout by id, and unbind sets both fields
 * back to null.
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

public class MustBuyActivity_ViewBinding implements Unbinder {
  private MustBuyActivity target;

  @UiThread
  public MustBuyActivity_ViewBinding(MustBuyActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MustBuyActivity_ViewBinding(MustBuyActivity target, View source) {
    this.target = target;

    target.mustBuyTab = Utils.findRequiredViewAsType(source, R.id.must_buy_tab, "field 'mustBuyTab'", TabLayout.class);
    target.mustBuyPager = Utils.findRequiredViewAsType(source, R.id.must_buy_pager, "field 'mustBuyPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MustBuyActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mustBuyTab = null;
    target.mustBuyPager = null;
  }
}
