/*
 * Runs an order's payment screen: it loads the order's details to start a payment countdown, lets
 * the user pick a payment method, asks a pay presenter for payment data and hands that data to the
 * WeChat or Alipay SDK. A result can arrive in three ways: an EventBus MessageEvent, a new intent
 * delivered to onNewIntent, or an Alipay result posted through mHandler to handlerCallBack. Each
 * outcome except a pending one ends in paySuccess or payError, which open the matching result
 * screen and close both this activity and SubmitOrderActivity. updateUI receives presenter results
 * and dispatches on the TagConstants value passed in what.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Message;
import android.support.test.espresso.core.internal.deps.guava.util.concurrent.ThreadFactoryBuilder;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.eventbus.MessageEvent;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.PayPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.PayResult;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.statuesLayout.DefaultOnStatusChildClickListener;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements BasePresenter {

    /**
     * Value of message.what that pairs the Alipay worker thread's result with its branch in
     * handlerCallBack.
     */
    private static final int SDK_PAY_FLAG = 10001;
    private static final int SDK_AUTH_FLAG = 20001;
    @BindView(R.id.pay_hour_text)
    TextView payHourText;
    @BindView(R.id.pay_minute_text)
    TextView payMinuteText;
    @BindView(R.id.pay_second_text)
    TextView paySecondText;
    @BindView(R.id.pay_wx)
    TextView payWx;
    @BindView(R.id.pay_zfb)
    TextView payZfb;
    @BindView(R.id.pay_toast_tv)
    TextView payToastTv;
    @BindView(R.id.pay_layout)
    CardView payLayout;
    private PayPresenterImpl payPresenterImpl;
    private String orderId;
    private String payMoney;
    private String infoImg;
    private int payType = 1;//1微信，2支付宝
    private CountDownUtil countDownUtil;
    private int countDownTime = 0;
    private OrderPresenterImpl orderPresenterImpl;
    private boolean isAssemble;
    private int tuanId;

    @Override
    protected int initContentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // These keys match the extras PayErrorActivity writes when it reopens this screen: in_id,
        // tuanId, in_string, in_string2, in_int and isAssemble.
        orderId = getIntent().getStringExtra("in_id");
        tuanId = getIntent().getIntExtra("tuanId", 0);
        payMoney = getIntent().getStringExtra("in_string");
        infoImg = getIntent().getStringExtra("in_string2");
        countDownTime = getIntent().getIntExtra("in_int", 0);
        // Both presenters get this activity as their second argument, the BasePresenter whose
        // updateUI handles results.
        payPresenterImpl = new PayPresenterImpl(this, this);
        orderPresenterImpl = new OrderPresenterImpl(this, this);
        isAssemble = getIntent().getBooleanExtra("isAssemble", false);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; Event is delivered only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        setTitle("付款");
        // WeChat is preselected to match the initial payType of 1.
        setCheckedYay(payWx);
        statusLayoutManager = new StatusLayoutManager.Builder(payLayout).setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {

            }

            @Override
            public void onErrorChildClick(View view) {
                // Retrying from the error view repeats the same order-info request made at the end
                // of initView.
                orderPresenterImpl.payOrderInfo(orderId);
            }
        }).build();

        // The order-info request below is sent whether or not the network is up; only the first
        // placeholder shown differs.
        if (NetUtil.isNetworkAvailable()) {
            statusLayoutManager.showLoadingLayout();
        } else {
            statusLayoutManager.showErrorLayout();
        }
        orderPresenterImpl.payOrderInfo(orderId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Clearing both options before selecting one keeps exactly one of the two method views
     * selected.
     */
    private void setCheckedYay(TextView textView) {
        payWx.setSelected(false);
        payZfb.setSelected(false);
        textView.setSelected(true);
    }

    /**
     * 微信支付
     */
    private void wxPay(String data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        try {
            // A missing key makes getString throw. The exception is only printed, so no request is
            // sent and the screen stays as it is.
            JSONObject jsonObject = new JSONObject(data);
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.packageValue = jsonObject.getString("package");
            req.sign = jsonObject.getString("sign");
            req.extData = "qinjia_data";
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void zfbPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow finishes, so it runs on a worker thread and
                // sends its result map back as a message instead of touching views here.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("zfb-pool-%d").build();
        // A new single-thread pool is built on each call. Calling shutdown right after execute
        // still lets the queued task run, and the thread ends once that task completes.
        ExecutorService threadPool = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        threadPool.execute(payRunnable);
        threadPool.shutdown();
    }

    /**
     * EventBus 消息事件的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Any message text other than "支付成功" is treated as a failure.
        if ("支付成功".equals(messageEvent.getMessage())) {
            paySuccess();
        } else {
            payError();
        }
    }

    @Override
    public void handlerCallBack(Message message) {
        super.handlerCallBack(message);
        switch (message.what) {
            case SDK_PAY_FLAG:
                // The message carries the raw result map from payV2, which is wrapped here so its
                // status code can be read.
                PayResult payResult = new PayResult((Map<String, String>) message.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功");
                    paySuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.show("支付结果确认中");

                } else {
                    ToastUtil.show("支付失败");
                    payError();
                }
                break;
        }
    }

    private void paySuccess() {
        // payType and the order data read at start are forwarded so the success screen can show
        // the payment method and amount.
        startActivity(new Intent(this, PaySuccessActivity.class).putExtra("in_type", payType).putExtra("in_id", orderId).putExtra("in_string", payMoney).putExtra("in_string2", infoImg).putExtra("isAssemble", isAssemble).putExtra("tuanId", tuanId));
        finish();
        // SubmitOrderActivity is closed as well, so going back from the result screen does not
        // return to the order form.
        ActivityManager.getInstance().finishActivity(SubmitOrderActivity.class);
    }

    /**
     * 支付失败
     */
    private void payError() {
        // Unlike paySuccess, this passes no amount or image; the failure screen loads the order
        // details again from orderId.
        startActivity(new Intent(this, PayErrorActivity.class).putExtra("in_id", orderId).putExtra("isAssemble", isAssemble).putExtra("tuanId", tuanId));
        finish();
        ActivityManager.getInstance().finishActivity(SubmitOrderActivity.class);
    }

    @Override
    public void updateUI(Object result, int what) {
        // The success layout is shown for any result, before the tag is checked.
        statusLayoutManager.showSuccessLayout();
        if (what == TagConstants.payInfo) {
            JSONObject jsonObject = (JSONObject) result;
            if (payType == 1) {
                // For WeChat the whole response object is passed as text and parsed again in
                // wxPay. For Alipay only its "sign" field is used, and optString returns an empty
                // string if that field is absent.
                wxPay(jsonObject.toString());
            } else if (payType == 2) {
                zfbPay(jsonObject.optString("sign"));
            }
        }
        if (what == TagConstants.payOrderInfo) {
            OrderDetailBean orderDetailBean = (OrderDetailBean) result;
            // The countdown runs from the order's end time sent by the server, not from the in_int
            // extra.
            countDownUtil = new CountDownUtil(orderDetailBean.getData().getEndTime(), payHourText, payMinuteText, paySecondText);
            countDownUtil.start();
        }
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payPresenterImpl = null;
        orderPresenterImpl = null;
        // Cancelling stops the countdown from updating the three time views after the activity is
        // gone.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        countDownUtil = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so in_string is read here as a result
        // text rather than an amount; payMoney keeps the value read in init.
        setIntent(intent);
        if ("支付成功".equals(getIntent().getStringExtra("in_string"))) {
            paySuccess();
        } else {
            payError();
        }
    }

    @OnClick({R.id.pay_wx, R.id.pay_zfb, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_wx:
                setCheckedYay(payWx);
                payType = 1;
                break;
            case R.id.pay_zfb:
                // Choosing Alipay only shows a toast. payType and the selection stay unchanged, so
                // the pay button still requests WeChat payment.
                ToastUtil.show("暂不支持支付宝支付");
                break;
            case R.id.pay_btn:
                // A payInfo result then arrives in updateUI, which starts the SDK call for the
                // current payType.
                payPresenterImpl.pay(orderId, payType);
                break;
            default:
                break;
        }
    }
}
