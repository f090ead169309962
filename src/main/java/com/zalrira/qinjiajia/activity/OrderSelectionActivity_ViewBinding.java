/*
 * Binds the order-selection screen's views into fields of an OrderSelectionActivity and sends
 * clicks on three of its views to that activity's onViewClicked. The constructor does every lookup
 * at once and throws if a required id is missing from the layout. It keeps each clickable view in
 * a field so that unbind can detach its listener later. unbind may run only once: it nulls the
 * bound fields and the listeners so this binding no longer holds the activity.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class OrderSelectionActivity_ViewBinding implements Unbinder {
  private OrderSelectionActivity target;

  private View view2131231712;

  private View view2131231673;

  private View view2131231675;

  @UiThread
  public OrderSelectionActivity_ViewBinding(OrderSelectionActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSelectionActivity_ViewBinding(final OrderSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.orderStartTime = Utils.findRequiredViewAsType(source, R.id.order_start_time, "field 'orderStartTime'", TextView.class);
    target.orderEndTime = Utils.findRequiredViewAsType(source, R.id.order_end_time, "field 'orderEndTime'", TextView.class);
    target.orderNoData = Utils.findRequiredViewAsType(source, R.id.order_no_data, "field 'orderNoData'", TextView.class);
    target.orderShareNum = Utils.findRequiredViewAsType(source, R.id.order_share_num, "field 'orderShareNum'", TextView.class);
    target.orderBuyNum = Utils.findRequiredViewAsType(source, R.id.order_buy_num, "field 'orderBuyNum'", TextView.class);
    target.orderAllNum = Utils.findRequiredViewAsType(source, R.id.order_all_num, "field 'orderAllNum'", TextView.class);
    target.orderDataLayout = Utils.findRequiredViewAsType(source, R.id.order_data_layout, "field 'orderDataLayout'", LinearLayout.class);
    // The start-time row, the end-time row and the find button share one handler; onViewClicked
    // tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.order_start_time_layout, "method 'onViewClicked'");
    view2131231712 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_end_time_layout, "method 'onViewClicked'");
    view2131231673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_find_btn, "method 'onViewClicked'");
    view2131231675 = view;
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
    OrderSelectionActivity target = this.target;
    // A second call finds target already null and throws, so releasing the binding twice is
    // treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStartTime = null;
    target.orderEndTime = null;
    target.orderNoData = null;
    target.orderShareNum = null;
    target.orderBuyNum = null;
    target.orderAllNum = null;
    target.orderDataLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity captured as
    // target.
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
  }
}
