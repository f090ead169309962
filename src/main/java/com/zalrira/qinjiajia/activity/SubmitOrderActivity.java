/*
 * Builds the order confirmation screen and turns it into a placed order. init reads the intent
 * extras, and initView then issues the first preview request through orderShow. OrderPresenterImpl
 * answers through updateUI with one of two tags: the preview fills the labels and the list, and
 * the order-creation reply opens PayActivity. The balance switch, the coupon screen and the
 * address screen all change shared state (isUseCoupon, couponId, addressJsonString) and then
 * request a new preview, except the address screen, which only updates the stored consignee. A
 * redeem code goes through CouponPresenterImpl and changes only the displayed totals.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.OrderTypeAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CouponCodeBean;
import com.zalrira.qinjiajia.bean.OrderShowBean;
import com.zalrira.qinjiajia.bean.OrderTypeData;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CouponPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;
import com.zalrira.qinjiajia.views.statuesLayout.DefaultOnStatusChildClickListener;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展示需要去支付商品的订单
 */
public class SubmitOrderActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.order_name_text)
    TextView orderNameText;
    @BindView(R.id.order_phone_text)
    TextView orderPhoneText;
    @BindView(R.id.order_address_text)
    TextView orderAddressText;
    @BindView(R.id.order_use_money)
    TextView orderUseMoney;
    @BindView(R.id.order_is_use_money)
    SwitchButton orderIsUseMoney;
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;
    @BindView(R.id.order_money_text)
    TextView orderMoneyText;
    @BindView(R.id.order_fare)
    TextView orderFare;
    @BindView(R.id.order_coupon_cut)
    TextView orderCouponCut;
    @BindView(R.id.order_money_cut)
    TextView orderMoneyCut;
    @BindView(R.id.order_money_fee)
    TextView orderMoneyFee;
    @BindView(R.id.order_all_moneys)
    TextView orderAllMoneys;
    @BindView(R.id.order_coupon_num)
    TextView orderCouponNum;
    @BindView(R.id.order_coupon_code_ed)
    EditText orderCouponCodeEd;
    @BindView(R.id.order_coupon_code_convert_tv)
    TextView orderCouponCodeCovertTv;
    @BindView(R.id.coupon_code_ly)
    LinearLayout couponCodeLy;
    @BindView(R.id.address_ly)
    LinearLayout addressLy;
    @BindView(R.id.order_refresh_layout)
    NestedScrollView orderRefreshLayout;
    @BindView(R.id.order_shop_phone_text)
    TextView orderShopPhoneText;
    @BindView(R.id.order_shop_address_text)
    TextView orderShopAddressText;
    @BindView(R.id.order_add_real_info)
    TextView orderAddRealInfo;

    /**
     * Latest preview response; it stays null until the first one arrives, which is why
     * onActivityResult and the pay click check it.
     */
    private OrderShowBean showBean;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the two results apart by
     * these values, so they must differ.
     */
    private int addressCode = 101;
    private int couponCode = 102;
    /**
     * Sent as "0" when no coupon is chosen, and reset to "0" whenever a preview comes back with
     * errorCode 1.
     */
    private String couponId = "0";
    /**
     * Usable coupon count from the last preview; while it is 0, tapping the coupon row does
     * nothing.
     */
    private int couponCount = 0;
    /**
     * Mirrors the order_is_use_money switch and is sent to every preview and submit request as 1
     * or 0.
     */
    private boolean isUseCoupon;
    private OrderPresenterImpl orderPresenterImpl;
    private OrderTypeAdapter submitOrderAdapter;
    private List<OrderTypeData> orderDataList;
    /**
     * The goods payload from "in_string"; if it is null, orderShow sends nothing and the screen
     * never leaves its loading state.
     */
    private String goodJsonInfo;
    private String showImgUrl;
    /**
     * Server total as a string; a redeem code's deduction is computed against it rather than
     * against the label text.
     */
    private String showMoneyText;
    /**
     * Consignee serialized with toString; sent with each preview and submit request, and null
     * before the first preview or address pick.
     */
    private String addressJsonString;
    /**
     * Read from "in_type", default 1; the value 3 adds the group-buy extras when PayActivity is
     * opened.
     */
    private int type;
    private String tuanId;
    private int activityId;
    /**
     * Read from "in_int"; the value 1 makes a failed preview close the screen after one second,
     * and it is also passed to submit.
     */
    private int from = 0;
    /**
     * Set in init only when both waiterId and storeId extras are present; it picks the appointment
     * requests and the store layouts.
     */
    private boolean isBeautyAppointment = false;
    private String waiterId;
    private String storeId;
    private String bookTime;
    private double fees;


    /**
     * Store detail rows, hidden by the layout and made visible in initView only for appointments.
     */
    @BindView(R.id.order_shop_checked_shop_address_layout)
    LinearLayout orderShopCheckedShopAddressLayout;
    @BindView(R.id.order_shop_checked_shop_phone_layout)
    LinearLayout orderShopCheckedShopPhoneLayout;
    @BindView(R.id.order_shop_checked_shop_layout)
    LinearLayout orderShopCheckedShopLayout;
    @BindView(R.id.order_shop_checked_shop_time_layout)
    LinearLayout orderShopCheckedShopTimeLayout;
    @BindView(R.id.order_shop_checked_time)
    TextView orderShopCheckedTime;
    @BindView(R.id.order_shop_checked_address)
    TextView orderShopCheckedAddress;

    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.order_vip_discount_tv)
    TextView vipDiscountTv;
    @BindView(R.id.order_vip_discount_ly)
    LinearLayout vipDiscountLy;

    /**
     * Reads every intent extra that later steps depend on; initView and orderShow read these
     * fields, so this must run first.
     */
    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        orderPresenterImpl = new OrderPresenterImpl(this, this);
        goodJsonInfo = getIntent().getStringExtra("in_string");
        from = getIntent().getIntExtra("in_int", 0);
        waiterId = getIntent().getStringExtra("in_string2");
        storeId = getIntent().getStringExtra("in_string3");
        bookTime = getIntent().getStringExtra("in_id");

        // Both extras are required; if only one of them is present, the screen stays on the
        // goods-order flow.
        if(waiterId!=null&&storeId!=null){
            isBeautyAppointment = true;
        }

        type = getIntent().getIntExtra("in_type", 1);
        //拼团id
        tuanId = getIntent().getStringExtra("in_bean");
        //活动id
        activityId = getIntent().getIntExtra("activityId", 0);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each toggle triggers a fresh preview, so the server recomputes the totals with or
        // without the balance.
        orderIsUseMoney.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isUseCoupon = isChecked;
                orderShow();
            }
        });
        orderCouponCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The convert button turns on at six characters: "ABC12" leaves it disabled,
                // "ABC123" enables it. Selected and enabled follow the same rule.
                orderCouponCodeCovertTv.setSelected(s.toString().length() >= 6);
                orderCouponCodeCovertTv.setEnabled(s.toString().length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initReceiver(Intent intent) {

    }

    /**
     * Prepares the list, the coupon presenter and the status layout, then sends the first preview
     * request.
     */
    @Override
    protected void initView() {
        setTitle("订单确认");
        orderRecycle.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderRecycle.setHasFixedSize(true);
        // Turning off nested scrolling lets the surrounding NestedScrollView scroll the whole
        // page, list included.
        orderRecycle.setNestedScrollingEnabled(false);
        // Created here because the redeem-code click calls it; a click before initView would have
        // no presenter.
        couponPresenter = new CouponPresenterImpl(this, this);

        // Appointments show store, phone, time and address rows in place of the delivery address
        // line.
        if (isBeautyAppointment) {
            orderAddressText.setVisibility(View.GONE);
            orderShopCheckedShopLayout.setVisibility(View.VISIBLE);
            orderShopCheckedShopPhoneLayout.setVisibility(View.VISIBLE);
            orderShopCheckedShopTimeLayout.setVisibility(View.VISIBLE);
            orderShopCheckedShopAddressLayout.setVisibility(View.VISIBLE);
        }

        // Both status child click handlers are empty, so tapping the empty or error view does not
        // retry.
        statusLayoutManager = new StatusLayoutManager.Builder(orderRefreshLayout)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                    }
                })
                .build();
        // The loading view stays until updateUI calls showSuccessLayout. When offline, the error
        // view is shown, but orderShow still runs.
        if (NetUtil.isNetworkAvailable()) {
            statusLayoutManager.showLoadingLayout();
        } else {
            statusLayoutManager.showErrorLayout();
        }
        orderShow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing; only RESULT_OK is handled, for either request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == couponCode) {
                // The returned name later replaces the usable-count text on the coupon row; a new
                // preview is requested at once.
                couponId = data.getStringExtra("in_id");
                couponName = data.getStringExtra("in_string");
                orderShow();
            }
            if (requestCode == addressCode) {
                String name = data.getStringExtra("in_string");
                String phone = data.getStringExtra("in_string2");
                String address = data.getStringExtra("in_string3");
                // The address screen reports real-name status along with the address, in
                // "in_boolean", "in_web_title" and "in_id".
                boolean isRealNamed = data.getBooleanExtra("in_boolean", false);
                String realName = data.getStringExtra("in_web_title");
                String idNumber = data.getStringExtra("in_id");

                // Uses goodType from the last preview; before any preview it is null, so
                // isSpeciallyGood is false and the prompt hides.
                showRealNameLayout(goodType, isRealNamed);

                // Without a preview there is no consignee object to update, so addressJsonString
                // keeps its old value while the labels still change.
                if (showBean != null) {
                    OrderShowBean.DataBean.ConsigneeBean consigneeBean = showBean.getData().getConsignee();
                    consigneeBean.setRealName(realName);
                    consigneeBean.setIdNumber(idNumber);

                    consigneeBean.setConsigneeAddress(address);
                    consigneeBean.setConsigneeName(name);
                    consigneeBean.setConsigneePhone(phone);
                    // This serialized consignee is sent with later requests; no preview is
                    // requested here, so the totals are not recomputed now.
                    addressJsonString = consigneeBean.toString().trim();
                }

                orderNameText.setText(name);
                orderPhoneText.setText(phone);
                orderAddressText.setText(address.trim());

                // Swaps the "select address" placeholder for the filled address block.
                selectAddressTv.setVisibility(View.GONE);
                addressLy.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 展示订单信息
     */
    private void orderShow() {
        // Nothing is sent without a goods payload.
        if (goodJsonInfo == null) {
            return;
        }
        // Both branches send the same coupon, balance and address state. Appointments add waiter,
        // store and time, while goods orders add type, tuanId and activityId.
        if (isBeautyAppointment) {
            orderPresenterImpl.showAppointmentOrderInfo(goodJsonInfo, couponId, isUseCoupon ? 1 : 0, addressJsonString, waiterId, storeId, bookTime);
        } else {
            orderPresenterImpl.showOrderInfo(goodJsonInfo, couponId, isUseCoupon ? 1 : 0, addressJsonString, type, tuanId, activityId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderPresenterImpl = null;
    }

    /**
     * Dispatches on tag: preview results (two tags), order creation and redeem-code conversion;
     * other tags are ignored.
     */
    @Override
    public void updateUI(Object object, int tag) {
        //订单信息
        if (tag == TagConstants.orderShow || tag == TagConstants.orderAppointShow) {
            showBean = (OrderShowBean) object;
            statusLayoutManager.showSuccessLayout();
            // On errorCode 1 the message is shown and the coupon choice is cleared so the next
            // request does not reuse it; the labels keep their previous contents.
            if (showBean.getErrorCode() == 1) {
                ToastUtil.show(showBean.getMsg());
                couponId = "0";
                couponName = null;
                if (from == 1) {
                    mHandler.postDelayed(() -> finish(), 1000);
                }
                return;
            }
            // Boxed orders hide the redeem-code row.
            couponCodeLy.setVisibility(showBean.getData().isIs_box() ? View.GONE : View.VISIBLE);
            couponCount = showBean.getData().getUseCouponCnt();
            // The member discount row needs a non-empty session, a user bean and isShop == 1.
            boolean isVip = !UserUtil.getSession().isEmpty() && UserUtil.getUserBean() != null
                    && UserUtil.getUserBean().getIsShop() == 1;
            vipDiscountLy.setVisibility(isVip ? View.VISIBLE : View.GONE);
            // If either the name or the phone is empty, the placeholder is shown; otherwise the
            // three labels are filled. The address is not checked here.
            if (TextUtils.isEmpty(showBean.getData().getConsignee().getConsigneeName())
                    || TextUtils.isEmpty(showBean.getData().getConsignee().getConsigneePhone())) {
                addressLy.setVisibility(View.GONE);
                selectAddressTv.setVisibility(View.VISIBLE);

            } else {
                String userName = showBean.getData().getConsignee().getConsigneeName().trim();
                orderNameText.setText(TextUtils.isEmpty(userName) ? "" : userName);
                String userPhone = showBean.getData().getConsignee().getConsigneePhone().trim();
                orderPhoneText.setText(TextUtils.isEmpty(userPhone) ? "" : userPhone);
                String userAddress = showBean.getData().getConsignee().getConsigneeAddress().trim();
                orderAddressText.setText(TextUtils.isEmpty(userAddress) ? "" : userAddress);
            }
            // Both lists are rebuilt in step from the same items: one OrderTypeData of type 0 per
            // item, and that item's warehouse type for the real-name checks.
            orderDataList = new ArrayList<>();
            goodType = new ArrayList<>();
            for (int i = 0; i < showBean.getData().getList().size(); i++) {
                OrderTypeData orderTypeData = new OrderTypeData(0,
                        showBean.getData().getList().get(i));
                orderDataList.add(orderTypeData);
                goodType.add(showBean.getData().getList().get(i).getWarehouseType());
            }
            // A new adapter is made on every preview, so the list always matches the latest
            // response.
            submitOrderAdapter = new OrderTypeAdapter(orderDataList);
            orderRecycle.setAdapter(submitOrderAdapter);
            // The first good's image is what the pay screen receives on submit.
            showImgUrl = showBean.getData().getList().get(0).getImg();
            showMoneyText = showBean.getData().getTotalPayPrice();

            // The formatted balance text is passed twice, with 4 and its length minus 1 as the
            // bounds handed to setTextColor.
            AppCommonUtils.setTextColor(orderUseMoney, String.format(getResources().getString(R.string.can_use_money), showBean.getData().getUserBalance()),
                    R.color.badge_color, 4, String.format(getResources().getString(R.string.can_use_money), showBean.getData().getUserBalance()).length() - 1);

            // The bounds 0,1 here and 1,2 on the discount lines both point at the "¥" character,
            // in "¥…" and "-¥…" respectively.
            AppCommonUtils.setTextSize(orderMoneyText, "¥" + AppCommonUtils.doubleFormat(showBean.getData().getTotalGoodsPrice(), 2), 10, 0, 1);

            AppCommonUtils.setTextSize(orderFare, "¥" + AppCommonUtils.doubleFormat(showBean.getData().getShippingCosts(), 2), 10, 0, 1);

            AppCommonUtils.setTextSize(orderCouponCut, "-¥" + AppCommonUtils.doubleFormat(showBean.getData().getCounponDiscount(), 2), 10, 1, 2);

            AppCommonUtils.setTextSize(orderMoneyCut, "-¥" + AppCommonUtils.doubleFormat(showBean.getData().getBalanceDiscount(), 2), 10, 1, 2);

            AppCommonUtils.setTextSize(vipDiscountTv, "-¥" + AppCommonUtils.doubleFormat(showBean.getData().getTotalMemberDiscount(), 2), 10, 1, 2);

            AppCommonUtils.setTextSize(orderMoneyFee, "¥" + AppCommonUtils.doubleFormat(String.valueOf(showBean.getData().getFees()), 2), 10, 0, 1);

            // Both total labels use the server string unformatted; the redeem-code branch later
            // rewrites only these two and the coupon line.
            AppCommonUtils.setTextSize(orderAllMoney, "¥" + showMoneyText, 12, 0, 1);

            AppCommonUtils.setTextSize(orderAllMoneys, "¥" + showMoneyText, 15, 0, 1);

            orderShopAddressText.setText(showBean.getData().getServiceStore());

            orderShopCheckedTime.setText(showBean.getData().getServiceTime());

            orderShopCheckedAddress.setText(showBean.getData().getStoreAddress());

            orderShopPhoneText.setText(showBean.getData().getStorePhone());

            // A chosen coupon name wins; otherwise the row shows the usable count from this
            // preview.
            orderCouponNum.setText(couponName != null && !couponName.isEmpty() ? couponName : String.format(getResources().getString(R.string.coupon_used_can_used), "" + showBean.getData().getUseCouponCnt()));

            // A null or empty realName or idNumber counts as not real-named.
            try {
                boolean usRealName = (TextUtils.isEmpty(showBean.getData().getConsignee().getRealName())
                        || TextUtils.isEmpty(showBean.getData().getConsignee().getIdNumber())) ? false : true;
                fees = showBean.getData().getFees();
                showRealNameLayout(goodType, usRealName);
            } catch (Exception e) {

            }
            // Each preview overwrites the stored consignee payload with the server's consignee,
            // replacing any address picked earlier.
            addressJsonString = showBean.getData().getConsignee().toString().trim();
        } else if (tag == TagConstants.orderCreate) {
            //提交订单成功，去支付
            JSONObject json = (JSONObject) object;
            // The pay screen gets the order number, endTime, first image and amount; finish
            // removes this screen from the back stack.
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("in_id", json.optString("orderSn"));
            intent.putExtra("in_int", json.optInt("endTime"));
            // Group-buy orders (type 3) also pass the tuanId returned by the server.
            if (type == 3) {
                intent.putExtra("isAssemble", true);
                intent.putExtra("tuanId", json.optInt("tuanId"));
            }
            intent.putExtra("in_string2", showImgUrl);
            // the total shown, less a redeem code's deduction if one applies
            intent.putExtra("in_string", orderAllMoneys.getText().toString().substring(1));
            startActivity(intent);
            finish();

        } else if (tag == TagConstants.couponCodeConvert) {
            //优惠码兑换
            CouponCodeBean bean = (CouponCodeBean) object;
            String message = bean.getMsg();
            // Only errorCode 0 is examined; any other code just toasts the server message.
            if (bean.getErrorCode() == 0) {
                String amount = bean.getData().getDeduction_amount();
                double msgLimit = bean.getData().getRequirement();
                String productId = bean.getData().getProduct_id();
                // The base is the whole order total, or, when product_id is not "0", goodsNum ×
                // sale_price of the matching item, e.g. 2 × 19.90 gives "39.80". If several items
                // match, the last one wins.
                String coupon = showMoneyText;
                if (!TextUtils.equals("0", productId)) {
                    for (OrderShowBean.DataBean.ListBean list : showBean.getData().getList()) {
                        if (TextUtils.equals(list.getId(), productId)) {
                            coupon = AppCommonUtils.df.format(Integer.valueOf(list.getGoodsNum()) * Double.valueOf(list.getSale_price()));
                        }
                    }

                }
                // The code applies only if the base meets the requirement and exceeds the
                // deduction: a base of 39.80, a requirement of 30 and an amount of 10 pass.
                // Otherwise the toast states the requirement. Only the labels change here.
                if (Double.valueOf(coupon) >= msgLimit && Double.valueOf(coupon) > Double.valueOf(amount)) {
                    AppCommonUtils.setTextSize(orderCouponCut, "-¥" + amount, 10, 1, 2);
                    AppCommonUtils.setTextSize(orderAllMoney, "¥" + AppCommonUtils.sub(showMoneyText, amount), 12, 0, 1);
                    AppCommonUtils.setTextSize(orderAllMoneys, "¥" + AppCommonUtils.sub(showMoneyText, amount), 15, 0, 1);
                } else {
                    message = "订单金额满¥" + msgLimit + "可用此优惠码";
                }
            }
            // A toast appears in every outcome: the server message, or the requirement text.
            ToastUtils.getInstance().show(message);
        }
    }

    private CouponPresenterImpl couponPresenter;
    /**
     * Label picked on the coupon screen; it is cleared when a preview fails with errorCode 1.
     */
    String couponName = null;

    @OnClick({R.id.order_go_pay, R.id.order_coupon_num, R.id.order_address_layout, R.id.order_coupon_code_convert_tv,
            R.id.order_add_real_info})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.order_coupon_code_convert_tv:
                try {
                    // Sends every item id with the typed code; if no preview has arrived yet, the
                    // exception is caught and only printed.
                    JSONArray jsonArray = new JSONArray();
                    for (OrderShowBean.DataBean.ListBean list : showBean.getData().getList()) {
                        jsonArray.put(list.getId());
                    }
                    couponPresenter.convertCouponCode(jsonArray, orderCouponCodeEd.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The checks run in order and the first match wins: pending real-name prompt,
            // cross-border name mismatch, then missing goods address; any match toasts and aborts.
            case R.id.order_go_pay:
                if (showBean == null) {
                    return;
                }
                String message = "";
                boolean isNameConsistent = false;
                boolean addressError = false;

                // The prompt's visibility serves as the stored real-name state, as set by
                // showRealNameLayout.
                if (orderIsRealNamed.getVisibility() == View.VISIBLE) {
                    addressError = true;
                    message = "需要您对地址进行实名认证";
                } else if ((isSpeciallyGood(goodType) && !TextUtils.equals(showBean.getData().getConsignee().getConsigneeName(), showBean.getData().getConsignee().getRealName())) ){
                    isNameConsistent = true;
                    message = "购买跨境商品，实名认证用户信息必须与收货人信息保持一致";
                } else if (showBean.getData().getConsignee().getConsigneeAddress()==null && !isBeautyAppointment){
                    addressError = true;
                    message = "收货地址不可为空";
                }

                if (addressError || isNameConsistent) {
                    ToastUtil.show(message);
                    return;
                }

                // An empty item list stops submission without a message.
                if (orderDataList == null || orderDataList.size() == 0) {
                    return;
                }
                //美容订单
                if (isBeautyAppointment) {
                    // The appointment submit does not carry the typed redeem code; the goods
                    // submit does.
                    orderPresenterImpl.submitAppointOrder(goodJsonInfo, couponId, isUseCoupon ? 1 : 0, addressJsonString,
                            from, waiterId, storeId, bookTime);
                } else {
                    //商品订单
                    orderPresenterImpl.submitOrder(goodJsonInfo, couponId, isUseCoupon ? 1 : 0,
                            addressJsonString, from, type, tuanId,
                            orderCouponCodeEd.getText().toString(), activityId);
                }

                break;
            case R.id.order_address_layout:
                // Opens the address manager with "in_boolean" true, and the choice comes back
                // under addressCode; the real-info link below does the same.
                intent = new Intent(SubmitOrderActivity.this, AddressManageActivity.class)
                        .putExtra("in_boolean", true);
                startActivityForResult(intent, addressCode);
                break;
            case R.id.order_add_real_info:
                intent = new Intent(SubmitOrderActivity.this, AddressManageActivity.class)
                        .putExtra("in_boolean", true);
                startActivityForResult(intent, addressCode);
                break;

            case R.id.order_coupon_num:
                // With no usable coupons, the coupon screen is never opened.
                if (couponCount == 0) {
                    return;
                }
                // Users with isShop 0 open the coupon list with "in_boolean" true and other users
                // with false.
                if (UserUtil.getUserBean().getIsShop() == 0) {

                    //这里添加是否用于下单
                    intent = new Intent(SubmitOrderActivity.this, CouponManageActivity.class)
                            .putExtra("in_boolean", true);
                } else {
                    //这里添加是否用于下单
                    intent = new Intent(SubmitOrderActivity.this, CouponManageActivity.class)
                            .putExtra("in_boolean", false);
                }
                startActivityForResult(intent, couponCode);
                break;
        }
    }

    /**
     * Warehouse type of each previewed item, in the same order as orderDataList; null until the
     * first preview.
     */
    private List<Integer> goodType;

    /**
     * Called after each preview and after each address pick, with the real-name status from that
     * source.
     */
    private void showRealNameLayout(List<Integer> goods, boolean userRealName) {
        //含仓库类型为 3 或 4 的商品且未实名时显示实名认证提示
        orderIsRealNamed.setVisibility(isSpeciallyGood(goods)
                && !userRealName ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true at the first type 3 or 4 and false for null or empty lists: [1, 3] gives true,
     * and [1, 2] gives false.
     */
    private boolean isSpeciallyGood(List<Integer> goods) {
        if (goods == null) {
            return false;
        }
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i) == 3 || goods.get(i) == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * The real-name prompt; order_go_pay reads its visibility to block payment.
     */
    @BindView(R.id.order_is_real_named)
    LinearLayout orderIsRealNamed;
}
