/*
 * Shows the after-sale progress of one order item and lets the user submit a return tracking
 * number. init reads the order number and goods id from the intent extras. initData requests the
 * refund detail, and updateUI fills the labels, the step bar and the section visibility when the
 * reFundDetail result arrives. The LogisticsDialog hands the typed number back through onClick,
 * which sends it with the same order number and goods id through updateExpress. updateUI answers
 * that request code with a toast.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.RefundScheduleBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.LogisticsDialog;
import com.zalrira.qinjiajia.views.MyStepLayout;
import com.zalrira.qinjiajia.views.MyStepTextLayout;

public class RefundScheduleActivity extends BaseActivity implements BasePresenter, LogisticsDialog.LogisticsDialogClickListener {

    @BindView(R.id.schedule_order_sn)
    TextView scheduleOrderSn;
    @BindView(R.id.schedule_order_time)
    TextView scheduleOrderTime;
    @BindView(R.id.schedule_refund_text)
    TextView scheduleRefundText;
    @BindView(R.id.schedule_refund_btn)
    TextView scheduleRefundBtn;
    @BindView(R.id.schedule_refund_layout)
    LinearLayout scheduleRefundLayout;
    @BindView(R.id.schedule_step_layout)
    MyStepLayout scheduleStepLayout;
    @BindView(R.id.schedule_step_text_layout)
    MyStepTextLayout scheduleStepTextLayout;
    @BindView(R.id.schedule_question_text)
    TextView scheduleQuestionText;
    @BindView(R.id.schedule_message_text)
    TextView scheduleMessageText;
    @BindView(R.id.schedule_address_text)
    TextView scheduleAddressText;
    @BindView(R.id.schedule_name_text)
    TextView scheduleNameText;
    @BindView(R.id.schedule_phone_text)
    TextView schedulePhoneText;
    @BindView(R.id.schedule_step_text)
    TextView scheduleStepText;
    @BindView(R.id.schedule_layout)
    LinearLayout scheduleLayout;
    @BindView(R.id.schedule_refund_info_layout)
    LinearLayout scheduleRefundInfoLayout;

    private OrderPresenterImpl orderPresenterImpl;
    /**
     * Read from the extra "in_string" and sent, together with goodsId, on both the detail request
     * and the tracking-number request.
     */
    private String orderSn;
    private String goodsId;
    /**
     * Holds the last refund detail response and is null until updateUI handles reFundDetail, so
     * the copy-address click does nothing before then.
     */
    private RefundScheduleBean refundScheduleBean;
    /**
     * Created in initData and dismissed, then set to null, in onDestroy.
     */
    private LogisticsDialog logisticsDialog;

    @Override
    public void backFish(View view) {
        super.backFish(view);
        //返回时同时关闭订单详情页
        ActivityManager.getInstance().finishActivity(OrderDetailActivity.class);
    }

    @Override
    protected void init() {
        super.init();
        // Fills the @BindView fields and hooks onViewClicked through
        // RefundScheduleActivity_ViewBinding.
        ButterKnife.bind(this);
        orderPresenterImpl = new OrderPresenterImpl(this, this);
        orderSn = getIntent().getStringExtra("in_string");
        goodsId = getIntent().getStringExtra("in_string2");
    }

    @Override
    protected void initReceiver(Intent intent) {
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_refund_schedule;
    }

    @Override
    protected void initView() {
        setTitle("售后进度");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The result comes back asynchronously through updateUI with request code
        // TagConstants.reFundDetail.
        orderPresenterImpl.reFundDetail(orderSn, goodsId);
        // This activity is both the context and the click listener, so the entered number returns
        // in onClick below.
        logisticsDialog = new LogisticsDialog(this, this);
    }

    @OnClick({R.id.schedule_refund_btn, R.id.schedule_postal_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //填写退货物流单号
            case R.id.schedule_refund_btn:
                logisticsDialog.show();
                // Runs after show, so every opening starts with an empty field rather than the
                // number typed last time.
                logisticsDialog.clearEditData();
                break;
            //复制退货邮寄地址电话
            case R.id.schedule_postal_text:
                //先判断网络数据是否为空
                if (refundScheduleBean == null) {
                    return;
                }
                // Joins the three values with two spaces, for example "Street 1  Li  138..." as a
                // single clipboard string.
                copyToClipboardManager(refundScheduleBean.getData().getAddress() + "  " +
                        refundScheduleBean.getData().getName() + "  " + refundScheduleBean.getData().getPhone());
                break;
        }
    }

    @Override
    public void updateUI(Object object, int requestCode) {
        if (requestCode == TagConstants.reFundDetail) {
            // The cast relies on this request code always carrying a RefundScheduleBean; the bean
            // is kept for the copy click.
            refundScheduleBean = (RefundScheduleBean) object;
            // Each label fills one format string resource with one field of the response data.
            scheduleOrderSn.setText(String.format(getString(R.string.order_id), refundScheduleBean.getData().getOrderSn()));
            scheduleOrderTime.setText(String.format(getString(R.string.withdrawals_time), refundScheduleBean.getData().getRefundTime()));
            scheduleQuestionText.setText(refundScheduleBean.getData().getAskDetail());
            scheduleMessageText.setText(refundScheduleBean.getData().getMessage());
            scheduleAddressText.setText(String.format(getString(R.string.refund_address), refundScheduleBean.getData().getAddress()));
            scheduleNameText.setText(String.format(getString(R.string.phone_name), refundScheduleBean.getData().getName()));
            schedulePhoneText.setText(String.format(getString(R.string.phone_num), refundScheduleBean.getData().getPhone()));
            scheduleStepText.setText(String.format(getString(R.string.refund_schedule), refundScheduleBean.getData().getAudit()));
            scheduleRefundText.setText(String.format(getString(R.string.express_sn), refundScheduleBean.getData().getExpressSn()));
            // The same status value drives both the step bar and the step captions, so the two
            // stay in step.
            scheduleStepLayout.setShowData(refundScheduleBean.getData().getStatus());
            scheduleStepTextLayout.setTextData(refundScheduleBean.getData().getStatus());

            //类型为0时调整步骤条间距
            if (refundScheduleBean.getData().getType() == 0) {
                // Adds 80 dp of padding on each side, converted to pixels; nothing in this method
                // resets it for other types.
                scheduleStepLayout.setPadding(ScreenUtil.dip2Px(80), 0, ScreenUtil.dip2Px(80), 0);
            }

            //退货原因显示
            if (refundScheduleBean.getData().getMessage() == null || refundScheduleBean.getData().getMessage().isEmpty()) {
                // The section is hidden when the message is null or empty, and shown otherwise.
                scheduleLayout.setVisibility(View.GONE);
            } else {
                scheduleLayout.setVisibility(View.VISIBLE);
            }

            //判断是否显示退货信息
            if (refundScheduleBean.getData().getAddress().isEmpty() &&
                    refundScheduleBean.getData().getName().isEmpty() && refundScheduleBean.getData().getPhone().isEmpty()) {
                scheduleRefundInfoLayout.setVisibility(View.GONE);
            } else {
                scheduleRefundInfoLayout.setVisibility(View.VISIBLE);
            }

            //flag不为0时显示退货物流栏
            if (refundScheduleBean.getData().getFlag() != 0) {
                scheduleRefundLayout.setVisibility(View.VISIBLE);
            } else {
                scheduleRefundLayout.setVisibility(View.GONE);
            }
        }

        // Only a toast is shown here, because onClick has already put the submitted number on
        // screen.
        if (requestCode == TagConstants.updateExpress) {
            ToastUtil.show("提交成功,请您耐心等待");
        }
    }

    @Override
    public void onClick(String text) {
        // Sends the number, closes the dialog and shows the number at once, without waiting for
        // the server's reply.
        orderPresenterImpl.updateExpress(orderSn, goodsId, text);
        logisticsDialog.dismiss();
        scheduleRefundText.setText(String.format(getString(R.string.express_sn), text));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        if (logisticsDialog != null) {
            logisticsDialog.dismiss();
        }
        super.onDestroy();
        logisticsDialog = null;
    }

}
