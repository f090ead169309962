/*
 * Binds the required XRecyclerView with id my_vip_recycle into MyVipSleepFragment.vipSleepRecycle
 * from the root view, and nulls that field on unbind.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyVipSleepFragment_ViewBinding implements Unbinder {
  private MyVipSleepFragment target;

  @UiThread
  public MyVipSleepFragment_ViewBinding(MyVipSleepFragment target, View source) {
    this.target = target;

    target.vipSleepRecycle = Utils.findRequiredViewAsType(source, R.id.my_vip_recycle, "field 'vipSleepRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipSleepFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipSleepRecycle = null;
  }
}
