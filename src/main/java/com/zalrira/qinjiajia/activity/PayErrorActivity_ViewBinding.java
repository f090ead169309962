/*
 * Binds the failure screen's order-number and amount text views into a PayErrorActivity and sends
 * clicks on its pay-again button to the activity's no-argument onViewClicked. The constructor
 * throws if an id is missing from the layout. unbind clears both fields and the listener, and
 * throws if it is called a second time.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class PayErrorActivity_ViewBinding implements Unbinder {
  private PayErrorActivity target;

  private View view2131231692;

  @UiThread
  public PayErrorActivity_ViewBinding(PayErrorActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayErrorActivity_ViewBinding(final PayErrorActivity target, View source) {
    this.target = target;

    View view;
    target.orderSnText = Utils.findRequiredViewAsType(source, R.id.order_sn_text, "field 'orderSnText'", TextView.class);
    target.orderPayMoney = Utils.findRequiredViewAsType(source, R.id.order_pay_money, "field 'orderPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_pay_btn, "method 'onViewClicked'");
    view2131231692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because this is the only click target bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSnText = null;
    target.orderPayMoney = null;

    view2131231692.setOnClickListener(null);
    view2131231692 = null;
  }
}
