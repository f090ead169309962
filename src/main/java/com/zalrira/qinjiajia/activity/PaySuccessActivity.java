/*
 * Shows the confirmation screen after a payment. init reads the order id, amount, image, payment
 * type, group id and an assemble flag from the launching Intent, and initView fills the views from
 * them. When the assemble flag is set, a one-second timer opens the spell detail screen for the
 * group id and closes this one, and onDestroy cancels that timer. The toolbar back action and the
 * hardware back key both finish any tracked order list screen and open a fresh one. The detail
 * link replaces this screen with the order detail screen.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class PaySuccessActivity extends BaseActivity{
    @BindView(R.id.pay_info_img)
    ImageView payInfoImg;
    @BindView(R.id.pay_order_statues)
    TextView payOrderStatues;
    @BindView(R.id.pay_info_money)
    TextView payInfoMoney;
    @BindView(R.id.pay_info_way)
    TextView payInfoWay;
    @BindView(R.id.pay_info_detail)
    TextView payInfoDetail;
    @BindView(R.id.pay_success_tv)
    TextView paySuccessTv;

    /**
     * init reads "in_type" with the same default of 1, so a missing extra selects the first
     * payment label.
     */
    private int payType = 1;
    private String payMoney;
    private String infoImg;
    private String orderID;
    private CountDownTimer countDownTimer;
    private int tuanId;
    private boolean isAssemble;

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        payType = getIntent().getIntExtra("in_type",1);
        // Defaults to 0 when absent, and is only used to open the spell detail screen when
        // isAssemble is true.
        tuanId = getIntent().getIntExtra("tuanId",0);
        orderID = getIntent().getStringExtra("in_id");
        payMoney = getIntent().getStringExtra("in_string");
        infoImg = getIntent().getStringExtra("in_string2");
        isAssemble = getIntent().getBooleanExtra("isAssemble",false);
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("支付成功");
        // Types 1 and 2 each format a payment-method label into the pay_way string; any other
        // value leaves payInfoWay with its layout text.
        if(payType == 1){
            payInfoWay.setText(String.format(getResources().getString(R.string.pay_way), "微信支付"));
        }else if(payType == 2){
            payInfoWay.setText(String.format(getResources().getString(R.string.pay_way), "支付宝支付"));
        }
        payOrderStatues.setText(String.format(getResources().getString(R.string.order_id),orderID));
        payInfoMoney.setText(String.format(getResources().getString(R.string.order_money), payMoney));
        ImageViewUtils.displayImage(this,infoImg,payInfoImg);
        if(isAssemble){
            // Total and interval are both 1000 ms, so onTick has nothing to do and onFinish runs
            // about one second after start to redirect to the group detail.
            countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    SpellDetailActivity.openSpellDetailActivity(PaySuccessActivity.this,tuanId);
                    finish();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void initListener() {
        payInfoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                intent.putExtra("in_string", orderID);
                startActivity(intent);
                // Finishing here takes the success screen off the back stack, so going back from
                // the order detail does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void backFish(View view) {
        super.backFish(view);
        // An order list already tracked by ActivityManager is finished first, so the new one
        // started below with "in_boolean" true does not sit on top of an older copy.
        if(ActivityManager.getInstance().getActivity(OrderListActivity.class)!=null){
            ActivityManager.getInstance().finishActivity(OrderListActivity.class);
        }
        startActivity(new Intent(this, OrderListActivity.class).putExtra("in_boolean",true));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors backFish for the hardware back key; returning true consumes the key so the
        // default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ActivityManager.getInstance().getActivity(OrderListActivity.class)!=null){
                ActivityManager.getInstance().finishActivity(OrderListActivity.class);
            }
            startActivity(new Intent(this, OrderListActivity.class).putExtra("in_boolean",true));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only when isAssemble was set; cancelling it stops onFinish from
        // launching the detail screen after this activity is destroyed, for example when back is
        // pressed within the first second.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
