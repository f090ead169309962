/*
 * Binds and releases HomeCommodityFragment's four view fields: the constructor finds each id in
 * the source view, failing if any is missing, and unbind sets the same four fields back to null.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeCommodityFragment_ViewBinding implements Unbinder {
  private HomeCommodityFragment target;

  @UiThread
  public HomeCommodityFragment_ViewBinding(HomeCommodityFragment target, View source) {
    this.target = target;

    target.goodRecycle = Utils.findRequiredViewAsType(source, R.id.good_recycle, "field 'goodRecycle'", XRecyclerView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.homeCommodityView = Utils.findRequiredView(source, R.id.home_commodity_view, "field 'homeCommodityView'");
    target.homeCommodityHeadView = Utils.findRequiredViewAsType(source, R.id.home_commodity_head_view, "field 'homeCommodityHeadView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommodityFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodRecycle = null;
    target.maskView = null;
    target.homeCommodityView = null;
    target.homeCommodityHeadView = null;
  }
}
