/*
 * Shows the details of one withdrawal record, received as a Parcelable under the "data" extra. The
 * amount and the payout method are shown first. For a bank channel the method comes from the bank
 * name and number, and channel 2 shows a fixed label. fundoutStatus picks how the progress steps
 * look: 1 is in progress, 2 is success with either a third-party trade number or a print row, and
 * 3 is failure with its reason. The apply time, payment time and fundout number are filled in for
 * every status. Any other status or channel keeps the defaults from the layout.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.WithdrawRecordBean;
import com.zalrira.qinjiajia.utils.BarUtils;

public class WithDrawDetailsActivity extends BaseActivity {

    @BindView(R.id.with_statues_tv)
    TextView withStatuesTv;
    @BindView(R.id.with_detail_prompt)
    TextView withPromptTv;
    @BindView(R.id.failed_reason_tv)
    TextView failedReasonTv;
    @BindView(R.id.failed_reason_ly)
    RelativeLayout failedReasonLy;
    @BindView(R.id.with_icon_ly)
    LinearLayout withIconLy;
    @BindView(R.id.with_money_tv)
    TextView withMoneyTv;
    @BindView(R.id.with_tv)
    TextView withTv;
    @BindView(R.id.with_way_tv)
    TextView withWayTv;
    @BindView(R.id.with_way_name_tv)
    TextView withWayNameTv;
    @BindView(R.id.with_pro_one_iv)
    ImageView withProOneIv;
    @BindView(R.id.with_pro_one_tv)
    TextView withProOneTv;
    @BindView(R.id.with_pro_two_iv)
    ImageView withProTwoIv;
    @BindView(R.id.with_pro_two_tv)
    TextView withProTwoTv;
    @BindView(R.id.with_pro_three_iv)
    ImageView withProThreeIv;
    @BindView(R.id.with_pro_three_tv)
    TextView withProThreeTv;
    @BindView(R.id.into_time_tv)
    TextView intoTimeTv;
    @BindView(R.id.into_time_ly)
    RelativeLayout intoTimeLy;
    @BindView(R.id.with_pro_ly)
    LinearLayout withProLy;
    @BindView(R.id.with_pro_line_one)
    View proLineOne;
    @BindView(R.id.with_pro_line_two)
    View proLineTwo;
    @BindView(R.id.with_apply_time_tv)
    TextView withApplyTimeTv;
    @BindView(R.id.with_orderSn_tv)
    TextView withOrderSnTv;
    @BindView(R.id.with_orderSn_ly)
    RelativeLayout withOrderSnLy;
    @BindView(R.id.pay_orderSn_tv)
    TextView payOrderSnTv;
    @BindView(R.id.pay_orderSn_ly)
    RelativeLayout payOrderSnLy;
    @BindView(R.id.print_tv)
    TextView printTv;
    @BindView(R.id.print_ly)
    RelativeLayout printLy;
    @BindView(R.id.top_white_line)
    View topWhiteLine;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_white_right_txt)
    TextView topWhiteRightTxt;
    @BindView(R.id.top_white_back_iv)
    ImageView topWhiteBackIv;
    @BindView(R.id.top_white_layout)
    LinearLayout topWhiteLayout;

    /**
     * Codes compared with the record's getChannel() to choose how the payout method is shown.
     */
    private static final int WITH_WX = 2;
    private static final int WITH_BANK = 3;


    @Override
    protected int initContentView() {
        return R.layout.activity_withd_draw_details;
    }

    @Override
    protected void initData() {
        // Requests light status-bar mode for this screen before the view is built.
        BarUtils.setStatusBarLightMode(this, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // The views are bound here, not in init, so every view field below is usable only after
        // this line.
        ButterKnife.bind(this);
        // The screen uses its own white top bar: the divider is hidden, the back icon is shown and
        // the title text is set.
        topWhiteLine.setVisibility(View.GONE);
        topWhiteBackIv.setVisibility(View.VISIBLE);
        topTitleNameTv.setText("提现详情");
        // The caller must supply the record under "data", because every following line reads from
        // bankListBean.
        WithdrawRecordBean.DataBean.ListBean bankListBean = getIntent().getParcelableExtra("data");
        withMoneyTv.setText("¥" + bankListBean.getAmount());
        if (bankListBean.getChannel() == WITH_BANK) {
            withWayTv.setText(TextUtils.isEmpty(bankListBean.getBankName()) ? "" : bankListBean.getBankName());
            // An empty bank name blanks both labels. Example: bank name "X Bank" and number "6222"
            // give "X Bank" and "X Bank(6222)".
            withWayNameTv.setText(TextUtils.isEmpty(bankListBean.getBankName()) ? "" : bankListBean.getBankName() + "(" + bankListBean.getBankNumber() + ")");
        } else if (bankListBean.getChannel() == WITH_WX) {
            withWayTv.setText("微信");
            withWayNameTv.setText("微信");
        }
        // Status 1 marks step two as done and greys out step three.
        if (bankListBean.getFundoutStatus() == 1) {
            withProTwoIv.setImageResource(R.drawable.with_icon_done);
            withProTwoTv.setTextColor(ContextCompat.getColor(this, R.color.color_9FF));
            withProThreeIv.setImageResource(R.drawable.with_icon_done_un);
            withProThreeTv.setTextColor(ContextCompat.getColor(this, R.color.color_CCC));
            withStatuesTv.setText("处理中");
        } else if (bankListBean.getFundoutStatus() == 2) {
            withProTwoIv.setImageResource(R.drawable.with_icon_done);
            withProTwoTv.setTextColor(ContextCompat.getColor(this, R.color.color_9FF));
            withProThreeIv.setImageResource(R.drawable.with_icon_done);
            withProThreeTv.setTextColor(ContextCompat.getColor(this, R.color.color_9FF));
            proLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_9FF));
            withStatuesTv.setText("提现成功");
            withPromptTv.setVisibility(View.VISIBLE);
            // Channel 2, the same value as WITH_WX, shows the third-party trade number. Any other
            // channel shows the print-voucher row instead.
            if (bankListBean.getChannel() == 2) {
                payOrderSnLy.setVisibility(View.VISIBLE);
                payOrderSnTv.setText(bankListBean.getThirdTradeNo());
            }else{
                printLy.setVisibility(View.VISIBLE);
                printTv.setText("打印凭证");
            }
        } else if (bankListBean.getFundoutStatus() == 3) {
            withProTwoIv.setImageResource(R.drawable.with_icon_done);
            withProTwoTv.setTextColor(ContextCompat.getColor(this, R.color.color_9FF));
            withProThreeIv.setImageResource(R.drawable.with_icon_failed);
            withProThreeTv.setTextColor(ContextCompat.getColor(this, R.color.color_136));
            proLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_136));
            withStatuesTv.setText("提现失败");
            withProThreeTv.setText("提现失败");
            failedReasonLy.setVisibility(View.VISIBLE);
            failedReasonTv.setText(bankListBean.getFundout_message());
        }
        // These three fields are set for every status, including statuses the branches above do
        // not handle.
        withApplyTimeTv.setText(bankListBean.getApplyTime());
        intoTimeTv.setText(bankListBean.getPaymentTime());
        withOrderSnTv.setText(bankListBean.getFundoutNo());

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }
}
