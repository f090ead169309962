/*
 * Binds MyVipActivity's header views, tab strip and pager by id, and clears them in unbind. The
 * two-argument constructor looks up each required view under the source view and casts it to the
 * field's type. The one-argument form uses the activity window's decor view as that source. Any
 * missing or mistyped view throws during binding. unbind works once only, because target is nulled
 * on the first call.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    this.target = target;

    target.topWhiteBackIv = Utils.findRequiredViewAsType(source, R.id.top_white_back_iv, "field 'topWhiteBackIv'", ImageView.class);
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    // topWhiteLine is a plain View, so it needs no cast check.
    target.topWhiteLine = Utils.findRequiredView(source, R.id.top_white_line, "field 'topWhiteLine'");
    target.myVipTab = Utils.findRequiredViewAsType(source, R.id.my_vip_tab, "field 'myVipTab'", TabLayout.class);
    target.myVipPager = Utils.findRequiredViewAsType(source, R.id.my_vip_pager, "field 'myVipPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topWhiteBackIv = null;
    target.topTitleNameTv = null;
    target.topWhiteLine = null;
    target.myVipTab = null;
    target.myVipPager = null;
  }
}
