/*
 * Shows one order's details and runs the actions its status allows. init reads the order number,
 * status and flags from the launching intent. initView builds the parcel list and the
 * loading/error layer, and initData asks the presenter for the details. Each result reaches
 * updateUI keyed by its request tag: a details result replaces detailBean and orderStatus,
 * restarts the timers, fills the texts and list, then sets the buttons through showHideView and
 * setBtnStatues. The two bottom buttons branch on orderStatus to dialogs, the pay screen, refund
 * pages or presenter calls, and most of their results fetch the details again.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.OrderDetailAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.popu.RefundReasonPopupWindow;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.EWMDialog;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;
import com.zalrira.qinjiajia.views.MyDialog;
import com.zalrira.qinjiajia.views.statuesLayout.DefaultOnStatusChildClickListener;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself to OrderPresenterImpl as the BasePresenter, so presenter results
 * arrive in updateUI below.
 */
public class OrderDetailActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.order_statues)
    TextView orderStatues;//订单状态
    @BindView(R.id.order_id)
    TextView orderId;//订单id
    @BindView(R.id.order_address_text)
    TextView orderAddressText;//地址
    @BindView(R.id.order_phone_text)
    TextView orderPhoneText;
    @BindView(R.id.change_address_iv)
    ImageView changeAddressIv;
    @BindView(R.id.order_name_text)
    TextView orderNameText;//收货人
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;
    @BindView(R.id.order_shop_money)
    TextView orderShopMoney;//商品金额
    @BindView(R.id.order_vip_discount_tv)
    TextView vipDiscountTv;//会员优惠
    @BindView(R.id.order_freight_money)
    TextView orderFreightMoney;//运费
    @BindView(R.id.order_money_fee)
    TextView orderMoneyFee;//手续费
    @BindView(R.id.order_coupon_money)
    TextView orderCouponMoney;//优惠券
    @BindView(R.id.order_money_cut)
    TextView orderMoneyCut;//余额抵扣
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;//总金额
    @BindView(R.id.order_time)
    TextView orderTime;//下单时间
    @BindView(R.id.order_pay_again)
    TextView orderPayAgain;//右侧操作按钮
    @BindView(R.id.order_cancel)
    TextView orderCancel;//左侧操作按钮
    @BindView(R.id.order_time_layout)
    LinearLayout orderTimeLayout;//剩余支付时间布局
    @BindView(R.id.order_surplus_time)
    TextView orderSurplusTime;//剩余支付时间
    @BindView(R.id.order_pay_layout)
    LinearLayout orderPayLayout;//付款布局
    @BindView(R.id.order_all_layout)
    NestedScrollView orderAllLayout;
    @BindView(R.id.order_finish_service_btn)
    TextView orderFinishServiceBtn;//完成服务
    @BindView(R.id.order_get_money)
    TextView orderGetMoney;//订单收益
    @BindView(R.id.refund_cause_layout)
    LinearLayout refundCayseLayout;//退款原因layout
    @BindView(R.id.refund_cause_text)
    TextView refundCayseText;//退款原因
    @BindView(R.id.refund_cause_text_1)
    TextView refundCayseText1;
    @BindView(R.id.order_vip_discount_ly)
    LinearLayout vipDiscountLy;
    @BindView(R.id.order_prompt_layout)
    LinearLayout orderPromptLayout;


    /**
     * Set to null in onDestroy, so any callback that runs after destruction must not use it.
     */
    private OrderPresenterImpl orderPresenterImpl;
    /**
     * Starts from the intent extra and is replaced by the server's isOwnOrder flag on each details
     * result.
     */
    private boolean isMyOrder;//是否是我的订单
    private String orderSn;//订单id
    /**
     * Starts from the intent extra, so the adapter and buttons have a value before the first
     * response. Each details result replaces it, and a local cancel sets it to 5. Every button
     * branch reads it.
     */
    private int orderStatus;//订单状态

    private String expressSn;
    private String goodId;
    /**
     * Stays false when no user is stored.
     */
    private boolean isGoalkeeper;//是否是守门员
    private boolean isFromSM = false;
    private boolean isGoalkeeperShowWEM = false;
    /**
     * Backs the adapter. It is cleared and refilled in place, so the adapter keeps the same list
     * object.
     */
    private List<OrderDetailBean.DataBeanX.ExpressBean> orderDataList;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Holds the last details response and is null until the first one arrives. Click handlers read
     * it without a null check, so they depend on a load having finished.
     */
    private OrderDetailBean detailBean;
    /**
     * One field shared by every confirmation dialog. Each listener dismisses whichever dialog was
     * created last.
     */
    private MyDialog dialog;
    /**
     * Counts down the time left to pay an unpaid order. It is rebuilt on each details result.
     */
    private CountDownUtil countDownUtil;
    /**
     * Hides the cancel button when the refund window closes. It is rebuilt on each details result.
     */
    private CountDownTimer refundTimer;
    private EWMDialog ewmDialog;
    private String type = null;
    private boolean isMember;

    /**
     * 获取订单详情
     */
    public void getOrderDetailData(boolean isRefresh) {
        // The same order number, status and extras are sent on every call. isRefresh is true only
        // for retries started from the empty or error layer.
        orderPresenterImpl.orderDetail(orderSn, "1", type, expressSn, goodId, orderStatus, isRefresh);
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The list adapter and the first button layout use this status until the server's status
        // replaces it.
        orderStatus = getIntent().getIntExtra("in_id", 0);
        isMyOrder = getIntent().getBooleanExtra("in_boolean", false);
        orderSn = getIntent().getStringExtra("in_string");
        if (UserUtil.getUserBean() != null) {
            isGoalkeeper = UserUtil.getUserBean().getIsGoalkeeper() == 1;
        }
        isFromSM = getIntent().getBooleanExtra("in_type", false);
        isGoalkeeperShowWEM = getIntent().getBooleanExtra("in_bean", false);
        expressSn = getIntent().getStringExtra("in_string2"); // 物流号
        goodId = getIntent().getStringExtra("in_string3"); // 退款商品id
        type = getIntent().getStringExtra("in_type");

        // Built last, after every field it is given has been read from the intent.
        orderPresenterImpl = new OrderPresenterImpl(this, this);
    }

    @Override
    protected void initData() {
        // The first load passes isRefresh false. The loading layer set up in initView covers the
        // screen until the result arrives.
        getOrderDetailData(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // The list sits inside a NestedScrollView, so it uses FullyLinearLayoutManager.
        orderRecycle.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderDataList = new ArrayList<>();
        // Gets the status and ownership from the intent. updateUI later passes the server's values
        // through the setters.
        orderDetailAdapter = new OrderDetailAdapter(orderDataList, orderStatus, isMyOrder);
        orderRecycle.setAdapter(orderDetailAdapter);
        orderDetailAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, List data, final int position) {
                // orderDataList is filled only from detailBean's express list, so each position
                // maps to the same parcel in both.
                if (detailBean.getData().getExpress().get(position).getExpressInfo().getData() == null) {
                    ToastUtil.show("暂无物流信息");
                } else {
                    // The logistics screen gets the first goods image and the total quantity from
                    // getAllNum. Example: goods with counts 2 and 3 send 5.
                    Intent intent = new Intent(OrderDetailActivity.this, LogisticsActivity.class)
                            .putExtra("in_id", position)
                            .putExtra("in_type", detailBean.getData().getStatus())
                            .putExtra("in_bitmap", detailBean.getData().getExpress().get(position).getGoods().get(0).getImg())
                            .putExtra("in_int", getAllNum(detailBean.getData().getExpress().get(position).getGoods()));
                    Gson gson = new Gson();
                    // The tracking data is sent as JSON because an Intent extra cannot hold the
                    // bean object.
                    intent.putExtra("in_string", gson.toJson(detailBean.getData().getExpress().get(position).getExpressInfo()));
                    startActivity(intent);
                }
            }
        });
        // Colours characters 14 to 18 of the layout-supplied text with the badge colour.
        AppCommonUtils.setTextColor(refundCayseText1, refundCayseText1.getText().toString(), R.color.badge_color, 14, 18);
        statusLayoutManager = new StatusLayoutManager.Builder(orderAllLayout).setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                // Both retry taps reload the details with isRefresh true.
                getOrderDetailData(true);
            }

            @Override
            public void onErrorChildClick(View view) {
                getOrderDetailData(true);
            }
        }).build();
        // Shows the loading layer only when a network is available. Otherwise it opens on the
        // error layer, whose tap retries the load.
        if (NetUtil.isNetworkAvailable()) {
            statusLayoutManager.showLoadingLayout();
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }


    /**
     * Adds up the quantity of every goods line in one parcel. An empty list gives 0.
     */
    private int getAllNum(List<OrderDetailBean.DataBeanX.ExpressBean.GoodsBean> goods) {
        int num = 0;
        for (int i = 0; i < goods.size(); i++) {
            num = num + goods.get(i).getGoodsNum();
        }
        return num;
    }

    /**
     * 状态更新后设置按钮状态
     */
    private void setBtnStatues() {
        // Made visible first, so each status can hide it again. Statuses with no case keep the
        // texts from the previous call.
        orderPayAgain.setVisibility(View.VISIBLE);
        switch (orderStatus) {
            case 1://待支付
                orderCancel.setText(getString(R.string.cancel_order));
                orderPayAgain.setText(getString(R.string.go_pay));
                break;
            case 2://待发货
                orderCancel.setText(getString(R.string.call_servicer));
                orderPayAgain.setText(getString(R.string.cancel_order));
                // A refund end time of 0 means the cancel window has closed. This hides the cancel
                // button and the address-edit arrow, and the address row's click handler checks
                // that arrow.
                if (detailBean.getData().getRefundEndTime() == 0) {
                    orderPayAgain.setVisibility(View.GONE);
                    changeAddressIv.setVisibility(View.GONE);
                } else {
                    changeAddressIv.setVisibility(View.VISIBLE);
                    // A group-buy order can only be cancelled once its group status is 2.
                    // Otherwise the button stays hidden.
                    if (detailBean.getData().getIsAssemble() == 1 &&
                            detailBean.getData().getGroupStatus() != 2)
                        orderPayAgain.setVisibility(View.GONE);
                }
                // Gift orders never show the cancel button, whatever the refund window says.
                if (detailBean.getData().getIsGift() == 1) {
                    orderPayAgain.setVisibility(View.GONE);
                }
                break;
            case 3://已发货
                orderCancel.setText(getString(R.string.call_servicer));
                orderPayAgain.setText(getString(R.string.sure_go_shop));
                break;
            // Statuses 4, 5, 6 and 12 offer only the left button.
            case 4:
            case 5://已取消
            case 6:
            case 12:
                orderCancel.setText(getString(R.string.call_servicer));
                orderPayAgain.setVisibility(View.GONE);
                break;
            // Status 7 pairs progress inquiry with withdrawing the after-sale request. Statuses 8
            // and 10 offer only the inquiry.
            case 7:
                orderCancel.setText(getString(R.string.progress_inquiry));
                orderPayAgain.setText(getString(R.string.cancel_apply));
                break;
            case 8:
            case 10:
                orderCancel.setText(getString(R.string.progress_inquiry));
                orderPayAgain.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 是否需要显示隐藏的布局
     */
    private void showHideView() {

        // A goalkeeper who opened a type-2 order with the isFromSM extra gets the finish-service
        // button in place of the payment bar.
        if (isGoalkeeper && detailBean.getData().getOrderType() == 2 && isFromSM) { // 守门员不需要支付
            orderFinishServiceBtn.setVisibility(View.VISIBLE);
            // Selected (it can be tapped) while the service is still to be given (status 2).
            orderFinishServiceBtn.setSelected(orderStatus == 2);
            orderPayLayout.setVisibility(View.GONE);
        } else {
            orderPayLayout.setVisibility(View.VISIBLE);
        }
        // Only an unpaid order that belongs to the user shows the payment countdown. An unpaid
        // order belonging to someone else hides the payment bar.
        if (orderStatus == 1) {//显示隐藏时间布局
            if (isMyOrder) {
                orderTimeLayout.setVisibility(View.VISIBLE);
                if (isMyOrder) {
                    orderCancel.setVisibility(View.VISIBLE);
                } else {
                    orderCancel.setVisibility(View.GONE);
                    orderPayAgain.setVisibility(View.GONE);
                }
            } else {
                orderPayLayout.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the countdown row's space in the layout.
            orderTimeLayout.setVisibility(View.INVISIBLE);
        }
        // Runs last, so the right button's visibility from setBtnStatues overrides anything set
        // above.
        setBtnStatues();
    }


    @OnClick({R.id.order_pay_again, R.id.order_prompt_img, R.id.order_cancel, R.id.order_finish_service_btn, R.id.order_id_copy, R.id.order_address_text_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_prompt_img:
                orderPromptLayout.setVisibility(View.GONE);
                break;
            case R.id.order_pay_again:// 右侧按钮
                setRightBtn();
                break;
            case R.id.order_cancel:// 左侧按钮
                setLeftBtn();
                break;
            case R.id.order_finish_service_btn://完成服务
                // Taps do nothing unless showHideView selected the button for status 2. A
                // successful confirm clears the selection, so the request cannot be sent twice.
                if (!orderFinishServiceBtn.isSelected())
                    return;
                dialog = new MyDialog(this);
                dialog.show();
                dialog.setTile(getString(R.string.kindly_reminder));
                dialog.setContentText("已经和顾客确认完成了吗? ");
                dialog.setSureText("是");
                dialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        orderPresenterImpl.orderAppointConfirm(orderSn);
                    }
                });
                break;
            case R.id.order_id_copy://复制
                // Copies the order number from the response, not the one from the intent.
                copyToClipboardManager(detailBean.getData().getOrderSn());
                break;
            case R.id.order_address_text_layout://修改地址
                // The arrow is visible only when setBtnStatues found status 2 with an open refund
                // window, and it is hidden after a refund result. The address screen opens in
                // picking mode and returns through onActivityResult with addressCode.
                if (changeAddressIv.getVisibility() != View.GONE) {
                    startActivityForResult(new Intent(OrderDetailActivity.this, AddressManageActivity.class).putExtra("in_boolean", true), addressCode);
                }
                break;
        }
    }


    /**
     * Created with the activity so the refundMoney result can dismiss the same popup it opened.
     */
    private RefundReasonPopupWindow refundReasonPopupWindow = new RefundReasonPopupWindow();

    private void setLeftBtn() {
        switch (orderStatus) {
            // Cancelling an unpaid order goes straight to the order/cancel endpoint with the
            // parent order number, not through the presenter.
            case 1://待支付-取消订单
                dialog = new MyDialog(this);
                dialog.show();
                dialog.setTile(getString(R.string.kindly_reminder));
                dialog.setContentText("是否取消该订单 ");
                dialog.setSureText("是");
                dialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        HttpLoader.doHttp(false, OrderDetailActivity.this, "order/cancel/" + detailBean.getData().getParentOrderSn(), new HttpParams(), new HttpLoader.HttpStringCallback() {
                            @Override
                            public void onSuccess(String s, int tag) {
                                JsonUtils.stringJsonHandle(null, s, null, new JsonListener() {
                                    @Override
                                    public void onHttpSuccess(JSONObject data) {
                                        ToastUtils.getInstance().show("取消订单成功");
                                        // Sets the status locally to cancelled and redraws the
                                        // buttons without fetching the details again. Status 5
                                        // turns the left button into call service and hides the
                                        // right one.
                                        orderStatus = 5;
                                        orderStatues.setText("已取消");
                                        showHideView();
                                    }
                                });
                            }
                        }, TagConstants.removeOrder);
                    }
                });
                break;

            // 查看售后进度
            case 7:
            case 8:
            case 10:
                // After-sale statuses open the progress screen for this order and the goods id
                // from the intent.
                startActivity(new Intent(OrderDetailActivity.this, RefundScheduleActivity.class).putExtra("in_string", orderSn).putExtra("in_string2", goodId));
                break;
        }
    }

    private void setRightBtn() {
        switch (orderStatus) {
            case 1:// 待付款-再次支付
                // An end time of 0 means the payment window has expired, so only a toast is shown.
                if (detailBean.getData().getEndTime() == 0) {
                    ToastUtil.show(getString(R.string.order_time_out));
                } else {
                    // Needs at least one parcel with at least one goods line, since it reads the
                    // first image. It passes the parent order number and the remaining time so the
                    // pay screen can continue the countdown.
                    startActivity(new Intent(OrderDetailActivity.this, PayActivity.class)
                            .putExtra("in_id", detailBean.getData().getParentOrderSn())
                            .putExtra("in_string2", detailBean.getData().getExpress().get(0).getGoods().get(0).getImg())
                            .putExtra("in_int", detailBean.getData().getEndTime())
                            .putExtra("tuanId", detailBean.getData().getTuanId())
                            .putExtra("isAssemble", detailBean.getData().getIsAssemble() == 1)
                            .putExtra("in_string", detailBean.getData().getOriginPrice()));
                }
                break;
            case 2://待发货-取消订单
                dialog = new MyDialog(this);
                dialog.show();
                dialog.setTile(getString(R.string.kindly_reminder));
                dialog.setContentText("平台发货需要一定时间，确定要在现在取消订单吗？ ");
                dialog.setSureText("确定取消");
                dialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        // After confirming, the refund-reason popup opens under the right button.
                        // It gets the presenter and the order number, and its result arrives in
                        // updateUI under refundMoney.
                        PopupWindowUtil.showPopupWindow(refundReasonPopupWindow.getPopupWindow(OrderDetailActivity.this, null, orderPresenterImpl, orderSn), orderPayAgain);
                    }
                });
                break;
            case 3://已发货-确认收货
                dialog = new MyDialog(this);
                dialog.show();
                dialog.setTile(getString(R.string.kindly_reminder));
                dialog.setContentText("请确认订单商品是否全部签收，确认后不可取消 ");
                dialog.setSureText("确定收货");
                dialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        // Sends the logistics number from the intent along with the order number.
                        // The confirmOrderFinish result reloads the details.
                        orderPresenterImpl.confirmOrderFinish(orderSn, expressSn);
                    }
                });
                break;
            case 7://取消售后申请
                // Withdrawing an after-sale request has no confirmation dialog. The result reloads
                // the details.
                orderPresenterImpl.cancelApplyRefund(orderSn, goodId);
                break;
        }
    }

    /**
     * Request code used to match the address picker's result in onActivityResult.
     */
    private int addressCode = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the address picker. It reads the chosen consignee, phone,
        // address, district and region code and sends them as the order's new address.
        if (resultCode == RESULT_OK && requestCode == addressCode) {
            String addressName = data.getStringExtra("in_string");
            String addressPhoneNumber = data.getStringExtra("in_string2");
            String addressInfo = data.getStringExtra("in_string3");
            data.getBooleanExtra("in_boolean", false);
            String district = data.getStringExtra("in_web_title");
            String provinceCode = data.getStringExtra("in_id");
            orderPresenterImpl.updateOrderAdress(orderSn, addressInfo, addressName, addressPhoneNumber, provinceCode, district);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderPresenterImpl = null;
        // Stops both timers so their callbacks cannot touch views after the activity is destroyed.
        cancelTimers();
        ewmDialog = null;
    }

    /** Stops the unpaid order's countdown and the refund window's timer, where they run. */
    private void cancelTimers() {
        // Each field is set to null after cancelling, so calling this again is harmless. updateUI
        // calls it before every reload.
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
        if (refundTimer != null) {
            refundTimer.cancel();
            refundTimer = null;
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void updateUI(Object o, int requestCode) {
        if (requestCode == TagConstants.orderDetail) {
            detailBean = (OrderDetailBean) o;
            // Hides the loading or error layer as soon as any details arrive.
            statusLayoutManager.showSuccessLayout();

            // Server values replace the intent's ownership and status. Everything below uses these
            // values.
            isMyOrder = detailBean.getData().getIsOwnOrder() == 1;
            isMember = detailBean.getData().getIs_member() == 1;
            orderStatus = detailBean.getData().getStatus();

            vipDiscountLy.setVisibility(isMember ? View.VISIBLE : View.GONE);

            // Stops the old timers first so repeated reloads never leave two countdowns running.
            cancelTimers();
            if (orderStatus == 1 && detailBean.getData().getEndTime() > 0) {
                countDownUtil = new CountDownUtil(detailBean.getData().getEndTime(), orderSurplusTime);
                countDownUtil.start();
            }
            if (orderStatus == 2 && detailBean.getData().getRefundEndTime() > 0) {

                // The refund end time is read as seconds and turned into milliseconds with a
                // one-second tick. Example: 1800 gives 1,800,000 ms, so the cancel button
                // disappears after 30 minutes.
                refundTimer = new CountDownTimer(detailBean.getData().getRefundEndTime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        orderPayAgain.setVisibility(View.GONE);
                    }
                }.start();

            }
            orderId.setText(String.format(getString(R.string.order_id), detailBean.getData().getOrderSn()));
            orderTime.setText(String.format(getString(R.string.order_time), detailBean.getData().getCreateTime()));

            orderNameText.setText(detailBean.getData().getConsigneeName());
            orderPhoneText.setText(detailBean.getData().getConsigneePhone());

            // The refund-reason row appears only when the server sends a non-empty cause.
            if (detailBean.getData().getCause() != null && !detailBean.getData().getCause().isEmpty()) {
                refundCayseLayout.setVisibility(View.VISIBLE);
                refundCayseText.setText(getString(R.string.refund_cause) + detailBean.getData().getCause());
            } else {
                refundCayseLayout.setVisibility(View.GONE);
            }

            // Earnings are shown only on orders that are not the user's own, and never to members.
            // Statuses 1, 2, 3 and 5 use the string resource, status 6 uses a fixed label, and
            // every other status hides the line.
            if (!isMyOrder) {
                orderGetMoney.setVisibility(isMember ? View.GONE : View.VISIBLE);

                switch (orderStatus) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        orderGetMoney.setText(String.format(getString(R.string.order_get_money), AppCommonUtils.doubleFormat(detailBean.getData().getCommission(), 2)));
                        break;
                    case 6:
                        orderGetMoney.setText(String.format("本单收益:¥%s", AppCommonUtils.doubleFormat(detailBean.getData().getCommission(), 2)));
                        break;
                    default:
                        orderGetMoney.setVisibility(View.GONE);
                }
            }

            // The last two numbers are the start and end indexes of the ¥ sign: 0–1 in "¥12.00",
            // and 1–2 in "-¥3.00" for deductions.
            AppCommonUtils.setTextSize(orderShopMoney, "¥" + AppCommonUtils.doubleFormat(detailBean.getData().getSalePrice(), 2), 10, 0, 1);
            AppCommonUtils.setTextSize(orderFreightMoney, "¥" + AppCommonUtils.doubleFormat(detailBean.getData().getConsigneeFee(), 2), 10, 0, 1);
            AppCommonUtils.setTextSize(orderMoneyFee, "¥" + AppCommonUtils.doubleFormat(detailBean.getData().getFees(), 2), 10, 0, 1);
            AppCommonUtils.setTextSize(orderCouponMoney, "-¥" + AppCommonUtils.doubleFormat(detailBean.getData().getCoupon(), 2), 10, 1, 2);
            AppCommonUtils.setTextSize(vipDiscountTv, "-¥" + AppCommonUtils.doubleFormat(detailBean.getData().getCommission(), 2), 10, 1, 2);
            AppCommonUtils.setTextSize(orderMoneyCut, "-¥" + AppCommonUtils.doubleFormat(detailBean.getData().getBalance(), 2), 10, 1, 2);
            AppCommonUtils.setTextSize(orderAllMoney, "¥" + AppCommonUtils.doubleFormat(detailBean.getData().getPayPrice(), 2), 12, 0, 1);
            // The status label also depends on the group status and on whether the order type is
            // 2.
            orderStatues.setText(AppCommonUtils.getOrderStatus(detailBean.getData().getStatus(), detailBean.getData().getGroupStatus(), detailBean.getData().getType() == 2));
            // The address is filled in only for the user's own orders whose type is not 2.
            if (isMyOrder && detailBean.getData().getType() != 2)
                orderAddressText.setText(detailBean.getData().getConsigneeAddress());

            // Without a parcel list the method returns here, so the list and the buttons keep
            // their previous state.
            if (detailBean.getData().getExpress() == null)
                return;

            orderDataList.clear();
            orderDataList.addAll(detailBean.getData().getExpress());
            // Every adapter setter runs before notifyDataSetChanged, so rows are bound with the
            // new status and flags.
            orderDetailAdapter.setOrderType(detailBean.getData().getOrderType());
            orderDetailAdapter.setOrderSn(orderSn);
            orderDetailAdapter.setIsGift(detailBean.getData().getIsGift());
            orderDetailAdapter.setUserOrder(isMyOrder);
            orderDetailAdapter.setIsAssemble(detailBean.getData().getIsAssemble());
            orderDetailAdapter.setActivityId(detailBean.getData().getActivityId());
            orderDetailAdapter.setOrderStatues(orderStatus);
            orderDetailAdapter.notifyDataSetChanged();
            // Buttons are set last, after orderStatus and detailBean are current.
            showHideView();

        }
        if (requestCode == TagConstants.orderAppointConfirm) {
            // On success the finish-service button is deselected and greyed, which makes the click
            // guard ignore later taps.
            JsonUtils.stringJsonHandle(null, (String) o, null, new JsonListener() {
                @Override
                public void onHttpSuccess(JSONObject data) {
                    orderFinishServiceBtn.setSelected(false);
                    orderFinishServiceBtn.setBackgroundResource(R.drawable.btn_gray_bg_low_radius);
                }
            });
        }
        if (requestCode == TagConstants.refundMoney) {
            // The popup is dismissed whatever the outcome. A non-zero errorCode shows the server
            // message, and a malformed body is only logged.
            if (refundReasonPopupWindow.getPopupWindow() != null) {
                refundReasonPopupWindow.getPopupWindow().dismiss();
            }
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                if (jsonObject.optInt("errorCode") != 0) {
                    ToastUtils.getInstance().show(jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The address arrow is hidden at once and the details are reloaded, whether the refund
            // request succeeded or failed.
            changeAddressIv.setVisibility(View.GONE);
            getOrderDetailData(false);
        }

        if (requestCode == TagConstants.confirmOrderFinish) {
            getOrderDetailData(false);
        }

        if (requestCode == TagConstants.cancelApplyRefund) {
            getOrderDetailData(false);

        }

            // A successful address change shows a toast and reloads the details so the new
            // consignee appears.
            if (requestCode == TagConstants.updateOrderAdress) {
                ToastUtils.getInstance().show("修改成功");
                getOrderDetailData(false);

        }

    }


}
