/*
 * Binds the order-submission screen's views to the fields of a SubmitOrderActivity and routes taps
 * on five of them to its single onViewClicked method. The constructor looks up every view once,
 * stores each in the matching field on the target, and attaches a debouncing listener to the
 * clickable ones, keeping those five views in fields of its own. unbind undoes the work: it nulls
 * the target's fields, removes the five listeners and drops its own references. It may be called
 * only once per binding, because the target reference it clears is what marks the binding as still
 * active.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.suke.widget.SwitchButton;

/**
 * Implements ButterKnife's Unbinder, so the owning screen can hold this object and call unbind
 * when its views should be released.
 */
public class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null, and a second unbind detects
     * that and throws.
     */
    private SubmitOrderActivity target;

    /**
     * Only the five views that receive click listeners are kept here, so that unbind can detach
     * those listeners. The other views are stored only on the target.
     */
    private View orderAddRealInfoView;
    private View orderCouponNumView;
    private View orderCouponCodeConvertView;
    private View orderGoPayView;
    private View orderAddressLayoutView;

    @UiThread
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        // Uses the window's decor view as the search root. The activity's content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. Its value is captured into one of the
        // five fields before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws when the id is absent from the tree or the view is not of
        // the given class. The quoted description becomes part of that exception's message.
        target.orderNameText = Utils.findRequiredViewAsType(source, R.id.order_name_text, "field 'orderNameText'", TextView.class);
        target.orderPhoneText = Utils.findRequiredViewAsType(source, R.id.order_phone_text, "field 'orderPhoneText'", TextView.class);
        target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
        // Views that need both a field and a listener are fetched untyped first, then cast. That
        // way one lookup serves the field assignment and the listener registration.
        view = Utils.findRequiredView(source, R.id.order_add_real_info, "field 'orderAddRealInfo' and method 'onViewClicked'");
        target.orderAddRealInfo = Utils.castView(view, R.id.order_add_real_info, "field 'orderAddRealInfo'", TextView.class);
        orderAddRealInfoView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs the reset it posts after a click, so a rapid double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same target method, so onViewClicked has to tell the
                // sources apart by the id of the view it receives.
                target.onViewClicked(v);
            }
        });
        // The remaining lookups only fill fields. Any missing id makes the constructor throw
        // before the later listeners are attached.
        target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.order_coupon_num, "field 'orderCouponNum' and method 'onViewClicked'");
        target.orderCouponNum = Utils.castView(view, R.id.order_coupon_num, "field 'orderCouponNum'", TextView.class);
        orderCouponNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderUseMoney = Utils.findRequiredViewAsType(source, R.id.order_use_money, "field 'orderUseMoney'", TextView.class);
        target.orderIsUseMoney = Utils.findRequiredViewAsType(source, R.id.order_is_use_money, "field 'orderIsUseMoney'", SwitchButton.class);
        target.orderMoneyText = Utils.findRequiredViewAsType(source, R.id.order_money_text, "field 'orderMoneyText'", TextView.class);
        target.orderFare = Utils.findRequiredViewAsType(source, R.id.order_fare, "field 'orderFare'", TextView.class);
        target.orderCouponCut = Utils.findRequiredViewAsType(source, R.id.order_coupon_cut, "field 'orderCouponCut'", TextView.class);
        target.orderMoneyCut = Utils.findRequiredViewAsType(source, R.id.order_money_cut, "field 'orderMoneyCut'", TextView.class);
        target.orderMoneyFee = Utils.findRequiredViewAsType(source, R.id.order_money_fee, "field 'orderMoneyFee'", TextView.class);
        target.orderAllMoney = Utils.findRequiredViewAsType(source, R.id.order_all_money, "field 'orderAllMoney'", TextView.class);
        target.orderAllMoneys = Utils.findRequiredViewAsType(source, R.id.order_all_moneys, "field 'orderAllMoneys'", TextView.class);
        target.orderIsRealNamed = Utils.findRequiredViewAsType(source, R.id.order_is_real_named, "field 'orderIsRealNamed'", LinearLayout.class);
        target.orderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh_layout, "field 'orderRefreshLayout'", NestedScrollView.class);
        target.orderShopCheckedShopLayout = Utils.findRequiredViewAsType(source, R.id.order_shop_checked_shop_layout, "field 'orderShopCheckedShopLayout'", LinearLayout.class);
        target.orderShopCheckedShopPhoneLayout = Utils.findRequiredViewAsType(source, R.id.order_shop_checked_shop_phone_layout, "field 'orderShopCheckedShopPhoneLayout'", LinearLayout.class);
        target.orderShopCheckedShopTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_shop_checked_shop_time_layout, "field 'orderShopCheckedShopTimeLayout'", LinearLayout.class);
        target.orderShopCheckedShopAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_shop_checked_shop_address_layout, "field 'orderShopCheckedShopAddressLayout'", LinearLayout.class);
        target.orderShopAddressText = Utils.findRequiredViewAsType(source, R.id.order_shop_address_text, "field 'orderShopAddressText'", TextView.class);
        target.orderShopPhoneText = Utils.findRequiredViewAsType(source, R.id.order_shop_phone_text, "field 'orderShopPhoneText'", TextView.class);
        target.orderShopCheckedTime = Utils.findRequiredViewAsType(source, R.id.order_shop_checked_time, "field 'orderShopCheckedTime'", TextView.class);
        target.orderShopCheckedAddress = Utils.findRequiredViewAsType(source, R.id.order_shop_checked_address, "field 'orderShopCheckedAddress'", TextView.class);
        target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
        target.addressLy = Utils.findRequiredViewAsType(source, R.id.address_ly, "field 'addressLy'", LinearLayout.class);
        target.orderCouponCodeEd = Utils.findRequiredViewAsType(source, R.id.order_coupon_code_ed, "field 'orderCouponCodeEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.order_coupon_code_convert_tv, "field 'orderCouponCodeCovertTv' and method 'onViewClicked'");
        target.orderCouponCodeCovertTv = Utils.castView(view, R.id.order_coupon_code_convert_tv, "field 'orderCouponCodeCovertTv'", TextView.class);
        orderCouponCodeConvertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.couponCodeLy = Utils.findRequiredViewAsType(source, R.id.coupon_code_ly, "field 'couponCodeLy'", LinearLayout.class);
        target.vipDiscountLy = Utils.findRequiredViewAsType(source, R.id.order_vip_discount_ly, "field 'vipDiscountLy'", LinearLayout.class);
        target.vipDiscountTv = Utils.findRequiredViewAsType(source, R.id.order_vip_discount_tv, "field 'vipDiscountTv'", TextView.class);
        // The pay button and the address row have no field on the target. They are looked up only
        // to attach the click listener, which is why the description names just the method.
        view = Utils.findRequiredView(source, R.id.order_go_pay, "method 'onViewClicked'");
        orderGoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_address_layout, "method 'onViewClicked'");
        orderAddressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper means a subclass that overrides unbind must still call this version so these
     * fields and listeners are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the checks and nulling
        // below still reach the activity after this.target becomes null.
        SubmitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field on the activity leaves it holding no references to the views
        // once it has unbound them.
        target.orderNameText = null;
        target.orderPhoneText = null;
        target.orderAddressText = null;
        target.orderAddRealInfo = null;
        target.orderRecycle = null;
        target.orderCouponNum = null;
        target.orderUseMoney = null;
        target.orderIsUseMoney = null;
        target.orderMoneyText = null;
        target.orderFare = null;
        target.orderCouponCut = null;
        target.orderMoneyCut = null;
        target.orderMoneyFee = null;
        target.orderAllMoney = null;
        target.orderAllMoneys = null;
        target.orderIsRealNamed = null;
        target.orderRefreshLayout = null;
        target.orderShopCheckedShopLayout = null;
        target.orderShopCheckedShopPhoneLayout = null;
        target.orderShopCheckedShopTimeLayout = null;
        target.orderShopCheckedShopAddressLayout = null;
        target.orderShopAddressText = null;
        target.orderShopPhoneText = null;
        target.orderShopCheckedTime = null;
        target.orderShopCheckedAddress = null;
        target.selectAddressTv = null;
        target.addressLy = null;
        target.orderCouponCodeEd = null;
        target.orderCouponCodeCovertTv = null;
        target.couponCodeLy = null;
        target.vipDiscountLy = null;
        target.vipDiscountTv = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // back into the target even if they outlive the binding.
        orderAddRealInfoView.setOnClickListener(null);
        orderAddRealInfoView = null;
        orderCouponNumView.setOnClickListener(null);
        orderCouponNumView = null;
        orderCouponCodeConvertView.setOnClickListener(null);
        orderCouponCodeConvertView = null;
        orderGoPayView.setOnClickListener(null);
        orderGoPayView = null;
        orderAddressLayoutView.setOnClickListener(null);
        orderAddressLayoutView = null;
    }
}
