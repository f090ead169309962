/*
 * Binds the fields of OrderDetailActivity to views looked up by id under a source view, and sends
 * clicks on six of those views to the activity's single onViewClicked method through debouncing
 * listeners. The constructor does all of the lookups and listener wiring at once. It keeps each
 * clickable view in a field of its own, so that unbind can later detach those listeners, null
 * every bound field and drop the activity reference. unbind may run once per binding, and a second
 * call throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value marks a binding that unbind has already cleared.
   */
  private OrderDetailActivity target;

  /**
   * This field and the five after it hold the six views that got click listeners. Three of them
   * (order_id_copy, order_prompt_img and order_address_text_layout) have no activity field, so
   * these fields are the only way unbind can reach them.
   */
  private View view2131231665;

  private View view2131231691;

  private View view2131231676;

  private View view2131231696;

  private View view2131231681;

  private View view2131231659;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails when the id is missing under source or the view has the wrong type,
   * so the layout must contain every id listed here. The quoted strings only name the field or
   * method for that failure message.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // A reusable holder for views that need both a field assignment and a click listener, so that
    // both use the same instance.
    View view;
    target.orderStatues = Utils.findRequiredViewAsType(source, R.id.order_statues, "field 'orderStatues'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderNameText = Utils.findRequiredViewAsType(source, R.id.order_name_text, "field 'orderNameText'", TextView.class);
    target.orderPhoneText = Utils.findRequiredViewAsType(source, R.id.order_phone_text, "field 'orderPhoneText'", TextView.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.orderShopMoney = Utils.findRequiredViewAsType(source, R.id.order_shop_money, "field 'orderShopMoney'", TextView.class);
    target.orderFreightMoney = Utils.findRequiredViewAsType(source, R.id.order_freight_money, "field 'orderFreightMoney'", TextView.class);
    target.orderCouponMoney = Utils.findRequiredViewAsType(source, R.id.order_coupon_money, "field 'orderCouponMoney'", TextView.class);
    target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
    target.orderGetMoney = Utils.findRequiredViewAsType(source, R.id.order_get_money, "field 'orderGetMoney'", TextView.class);
    target.orderSurplusTime = Utils.findRequiredViewAsType(source, R.id.order_surplus_time, "field 'orderSurplusTime'", TextView.class);
    // The view is fetched untyped and then cast, because the same lookup serves both the
    // orderCancel field and the click binding.
    view = Utils.findRequiredView(source, R.id.order_cancel, "field 'orderCancel' and method 'onViewClicked'");
    target.orderCancel = Utils.castView(view, R.id.order_cancel, "field 'orderCancel'", TextView.class);
    view2131231665 = view;
    // ButterKnife's debouncing listener drops further clicks until its reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so the activity must tell
        // the cases apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_again, "field 'orderPayAgain' and method 'onViewClicked'");
    target.orderPayAgain = Utils.castView(view, R.id.order_pay_again, "field 'orderPayAgain'", TextView.class);
    view2131231691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderPayLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_layout, "field 'orderPayLayout'", LinearLayout.class);
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", LinearLayout.class);
    target.orderMoneyCut = Utils.findRequiredViewAsType(source, R.id.order_money_cut, "field 'orderMoneyCut'", TextView.class);
    target.orderMoneyFee = Utils.findRequiredViewAsType(source, R.id.order_money_fee, "field 'orderMoneyFee'", TextView.class);
    target.changeAddressIv = Utils.findRequiredViewAsType(source, R.id.change_address_iv, "field 'changeAddressIv'", ImageView.class);
    target.orderAllLayout = Utils.findRequiredViewAsType(source, R.id.order_all_layout, "field 'orderAllLayout'", NestedScrollView.class);
    target.orderPromptLayout = Utils.findRequiredViewAsType(source, R.id.order_prompt_layout, "field 'orderPromptLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_finish_service_btn, "field 'orderFinishServiceBtn' and method 'onViewClicked'");
    target.orderFinishServiceBtn = Utils.castView(view, R.id.order_finish_service_btn, "field 'orderFinishServiceBtn'", TextView.class);
    view2131231676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundCayseLayout = Utils.findRequiredViewAsType(source, R.id.refund_cause_layout, "field 'refundCayseLayout'", LinearLayout.class);
    target.refundCayseText = Utils.findRequiredViewAsType(source, R.id.refund_cause_text, "field 'refundCayseText'", TextView.class);
    target.refundCayseText1 = Utils.findRequiredViewAsType(source, R.id.refund_cause_text_1, "field 'refundCayseText1'", TextView.class);
    target.vipDiscountTv = Utils.findRequiredViewAsType(source, R.id.order_vip_discount_tv, "field 'vipDiscountTv'", TextView.class);
    target.vipDiscountLy = Utils.findRequiredViewAsType(source, R.id.order_vip_discount_ly, "field 'vipDiscountLy'", LinearLayout.class);
    // This view and the next two are bound only for clicks, with no activity field.
    view = Utils.findRequiredView(source, R.id.order_id_copy, "method 'onViewClicked'");
    view2131231681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_prompt_img, "method 'onViewClicked'");
    view2131231696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address_text_layout, "method 'onViewClicked'");
    view2131231659 = view;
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
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work is what makes a repeat call hit the exception above.
    this.target = null;

    target.orderStatues = null;
    target.orderId = null;
    target.orderTime = null;
    target.orderNameText = null;
    target.orderPhoneText = null;
    target.orderAddressText = null;
    target.orderRecycle = null;
    target.orderShopMoney = null;
    target.orderFreightMoney = null;
    target.orderCouponMoney = null;
    target.orderAllMoney = null;
    target.orderGetMoney = null;
    target.orderSurplusTime = null;
    target.orderCancel = null;
    target.orderPayAgain = null;
    target.orderPayLayout = null;
    target.orderTimeLayout = null;
    target.orderMoneyCut = null;
    target.orderMoneyFee = null;
    target.changeAddressIv = null;
    target.orderAllLayout = null;
    target.orderPromptLayout = null;
    target.orderFinishServiceBtn = null;
    target.refundCayseLayout = null;
    target.refundCayseText = null;
    target.refundCayseText1 = null;
    target.vipDiscountTv = null;
    target.vipDiscountLy = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from a
    // view that may outlive it. Each view field is then nulled.
    view2131231665.setOnClickListener(null);
    view2131231665 = null;
    view2131231691.setOnClickListener(null);
    view2131231691 = null;
    view2131231676.setOnClickListener(null);
    view2131231676 = null;
    view2131231681.setOnClickListener(null);
    view2131231681 = null;
    view2131231696.setOnClickListener(null);
    view2131231696 = null;
    view2131231659.setOnClickListener(null);
    view2131231659 = null;
  }
}
