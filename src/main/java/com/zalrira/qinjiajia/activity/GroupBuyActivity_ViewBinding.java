/*
 * Looks up the activity's tab layout and pager by view id and stores them in its fields; by
 * default it searches the window's decor view. unbind clears those fields again.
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

public class GroupBuyActivity_ViewBinding implements Unbinder {
  private GroupBuyActivity target;

  @UiThread
  public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyActivity_ViewBinding(GroupBuyActivity target, View source) {
    this.target = target;

    target.groupBuyTabLayout = Utils.findRequiredViewAsType(source, R.id.group_buy_tab_layout, "field 'groupBuyTabLayout'", TabLayout.class);
    target.groupBuyViewPager = Utils.findRequiredViewAsType(source, R.id.group_buy_viewPager, "field 'groupBuyViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views after unbinding.
    target.groupBuyTabLayout = null;
    target.groupBuyViewPager = null;
  }
}
