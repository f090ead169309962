/*
 * Binds the required XRecyclerView with id my_vip_recycle into
 * MyVipPursuerFragment.vipPursuerRecycle from the given root view, and nulls that field on unbind.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyVipPursuerFragment_ViewBinding implements Unbinder {
  private MyVipPursuerFragment target;

  @UiThread
  public MyVipPursuerFragment_ViewBinding(MyVipPursuerFragment target, View source) {
    this.target = target;

    target.vipPursuerRecycle = Utils.findRequiredViewAsType(source, R.id.my_vip_recycle, "field 'vipPursuerRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipPursuerFragment target = this.target;
    // The first unbind clears the target, so any later unbind on this binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipPursuerRecycle = null;
  }
}
