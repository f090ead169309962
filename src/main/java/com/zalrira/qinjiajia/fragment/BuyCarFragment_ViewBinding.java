/*
 * Binds BuyCarFragment's annotated fields to views found in the given layout. Clicks on the title
 * right text, car_go_buy and buy_car_btn are routed to onViewClicked, and unbind reverses all of
 * it. The three View fields keep the clicked views so their listeners can be removed after the
 * fragment's fields are nulled.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.EmptyRecyclerView;

public class BuyCarFragment_ViewBinding implements Unbinder {
  private BuyCarFragment target;

  private View view2131232069;

  private View view2131230923;

  private View view2131230915;

  /**
   * ButterKnife's findRequiredView throws when an id is absent, naming the field from the
   * description string. Every listed id must therefore exist in the inflated layout.
   */
  @UiThread
  public BuyCarFragment_ViewBinding(final BuyCarFragment target, View source) {
    this.target = target;

    View view;
    target.buyCarRecycle = Utils.findRequiredViewAsType(source, R.id.buy_car_recycle, "field 'buyCarRecycle'", EmptyRecyclerView.class);
    target.carAllCheck = Utils.findRequiredViewAsType(source, R.id.car_all_check, "field 'carAllCheck'", CheckBox.class);
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view2131232069 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before calling
    // doClick, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_go_buy, "field 'carGoBuy' and method 'onViewClicked'");
    target.carGoBuy = Utils.castView(view, R.id.car_go_buy, "field 'carGoBuy'", TextView.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyCarText = Utils.findRequiredViewAsType(source, R.id.buy_car_text, "field 'buyCarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_car_btn, "field 'buyCarBtn' and method 'onViewClicked'");
    target.buyCarBtn = Utils.castView(view, R.id.buy_car_btn, "field 'buyCarBtn'", TextView.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carAllLayout = Utils.findRequiredViewAsType(source, R.id.car_all_layout, "field 'carAllLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarFragment target = this.target;
    // A second unbind throws. BuyCarFragment calls unbind from onDestroyView, once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyCarRecycle = null;
    target.carAllCheck = null;
    target.carMoney = null;
    target.titleRightText = null;
    target.carGoBuy = null;
    target.buyCarText = null;
    target.buyCarBtn = null;
    target.carAllLayout = null;

    // Listeners are cleared through the stored views because the fragment's own view fields were
    // nulled just above.
    view2131232069.setOnClickListener(null);
    view2131232069 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
