/*
 * Connects PaySuccessActivity's annotated view fields to the views in its layout, then clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup requires the id to exist and the view to match the field's
 * type, and fails otherwise. unbind may be called only once: it drops the target, nulls every view
 * field, and throws IllegalStateException on a second call.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.payInfoImg = Utils.findRequiredViewAsType(source, R.id.pay_info_img, "field 'payInfoImg'", ImageView.class);
    target.payOrderStatues = Utils.findRequiredViewAsType(source, R.id.pay_order_statues, "field 'payOrderStatues'", TextView.class);
    target.payInfoMoney = Utils.findRequiredViewAsType(source, R.id.pay_info_money, "field 'payInfoMoney'", TextView.class);
    target.payInfoWay = Utils.findRequiredViewAsType(source, R.id.pay_info_way, "field 'payInfoWay'", TextView.class);
    target.payInfoDetail = Utils.findRequiredViewAsType(source, R.id.pay_info_detail, "field 'payInfoDetail'", TextView.class);
    target.paySuccessTv = Utils.findRequiredViewAsType(source, R.id.pay_success_tv, "field 'paySuccessTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the views can still be
    // cleared on it below.
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payInfoImg = null;
    target.payOrderStatues = null;
    target.payInfoMoney = null;
    target.payInfoWay = null;
    target.payInfoDetail = null;
    target.paySuccessTv = null;
  }
}
