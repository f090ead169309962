/*
 * Shows a failed payment: it loads the order's details using the in_id extra, fills in the order
 * number and amount, and offers a retry. Retry reopens PayActivity with the extras that screen
 * reads and then closes this one. The toolbar back action and the hardware back key both close any
 * open OrderListActivity, start a new one and close this screen.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

/**
 * 支付失败
 */
public class PayErrorActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.order_sn_text)
    TextView orderSnText;
    @BindView(R.id.order_pay_money)
    TextView orderPayMoney;
    private String orderId;
    private OrderPresenterImpl orderPresenterImpl;
    private OrderDetailBean detailBean;
    private boolean isAssemble;
    private int tuanId;

    @Override
    public void backFish(View view) {
        super.backFish(view);
        // The existing list is closed first, so only the newly started one, opened with in_boolean
        // set to true, remains.
        if (ActivityManager.getInstance().getActivity(OrderListActivity.class) != null) {
            ActivityManager.getInstance().finishActivity(OrderListActivity.class);
        }
        startActivity(new Intent(this, OrderListActivity.class).putExtra("in_boolean", true));
        finish();
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_pay_error;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("in_id");
        tuanId = getIntent().getIntExtra("tuanId", 0);
        orderPresenterImpl = new OrderPresenterImpl(this, this);
        isAssemble = getIntent().getBooleanExtra("isAssemble", false);
    }

    @Override
    protected void initView() {
        setTitle("付款");
        // The result reaches updateUI tagged payOrderInfo. Until then detailBean stays null and a
        // retry tap does nothing.
        orderPresenterImpl.payOrderInfo(orderId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes the key, so the default back
        // handling does not also run.
        if (keyCode == 4) {
            if (ActivityManager.getInstance().getActivity(OrderListActivity.class) != null) {
                ActivityManager.getInstance().finishActivity(OrderListActivity.class);
            }
            startActivity(new Intent(this, OrderListActivity.class).putExtra("in_boolean", true));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateUI(Object result, int what) {
        if (what == TagConstants.payOrderInfo) {
            detailBean = (OrderDetailBean) result;
            orderSnText.setText(detailBean.getData().getOrderSn());
            // The price goes through doubleFormat with 2 as its argument and gets the yuan sign in
            // front.
            orderPayMoney.setText("¥" + AppCommonUtils.doubleFormat(detailBean.getData().getPayPrice(), 2));
        }
    }

    @OnClick(R.id.order_pay_btn)
    public void onViewClicked() {
        // Ignores taps made before the order details have loaded.
        if (detailBean == null) {
            return;
        }
        // The end time is passed as in_int and the first goods image of the first express entry as
        // in_string2, so the order must have at least one of each. These keys match what
        // PayActivity reads in init.
        startActivity(new Intent(this, PayActivity.class).putExtra("in_int", detailBean.getData().getEndTime()).putExtra("in_id", orderId).putExtra("isAssemble", isAssemble).putExtra("tuanId", tuanId).putExtra("in_string2", detailBean.getData().getExpress().get(0).getGoods().get(0).getImg()).putExtra("in_string", detailBean.getData().getPayPrice()));
        finish();
    }
}
