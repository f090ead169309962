/*
 * Binds the payment screen's countdown text views, both payment-method views, a hint view and the
 * card layout into fields of a PayActivity. Three views send clicks to onViewClicked: the WeChat
 * and Alipay options, which are also stored as fields, and the pay button, which is not. The
 * constructor throws if any required id is missing. unbind clears the fields, detaches the
 * listeners and may be called only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131231750;

  private View view2131231751;

  private View view2131231736;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the decor view as the root of the search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.payHourText = Utils.findRequiredViewAsType(source, R.id.pay_hour_text, "field 'payHourText'", TextView.class);
    target.payMinuteText = Utils.findRequiredViewAsType(source, R.id.pay_minute_text, "field 'payMinuteText'", TextView.class);
    target.paySecondText = Utils.findRequiredViewAsType(source, R.id.pay_second_text, "field 'paySecondText'", TextView.class);
    // findRequiredView followed by castView lets a single lookup both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.pay_wx, "field 'payWx' and method 'onViewClicked'");
    target.payWx = Utils.castView(view, R.id.pay_wx, "field 'payWx'", TextView.class);
    view2131231750 = view;
    // Debounced, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_zfb, "field 'payZfb' and method 'onViewClicked'");
    target.payZfb = Utils.castView(view, R.id.pay_zfb, "field 'payZfb'", TextView.class);
    view2131231751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payToastTv = Utils.findRequiredViewAsType(source, R.id.pay_toast_tv, "field 'payToastTv'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", CardView.class);
    // The pay button is looked up only to attach its listener; PayActivity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    view2131231736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payHourText = null;
    target.payMinuteText = null;
    target.paySecondText = null;
    target.payWx = null;
    target.payZfb = null;
    target.payToastTv = null;
    target.payLayout = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231751.setOnClickListener(null);
    view2131231751 = null;
    view2131231736.setOnClickListener(null);
    view2131231736 = null;
  }
}
