/*
 * Binds one withdrawal record to a row. It shows the amount as a negative value with a 元 suffix, a
 * status label only for fundout status 1, the apply time, and a channel text: the bank name for
 * channel 3 and a fixed 微信 label otherwise. Tapping the row opens WithDrawDetailsActivity with the
 * whole record as the data extra. For putExtra to accept the bean, it must be Serializable or
 * Parcelable.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.WithDrawDetailsActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.WithdrawRecordBean;

public class WithdrawRecordHolder extends BaseHolder<WithdrawRecordBean.DataBean.ListBean> {
    private TextView moneyText, statuesText, timeText, bankText;
    private Context context;

    public WithdrawRecordHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        moneyText = itemView.findViewById(R.id.item_withdraw_money);
        statuesText = itemView.findViewById(R.id.item_withdraw_statues);
        bankText = itemView.findViewById(R.id.item_withdraw_way);
        timeText = itemView.findViewById(R.id.item_withdraw_time);
    }

    /**
     * The lint check is suppressed because the texts are built by concatenating literal strings.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final WithdrawRecordBean.DataBean.ListBean data, int position) {
        // Example: an amount of 50 shows as -50元, with getAmount() inserted as returned.
        moneyText.setText("-" + data.getAmount() + "元");
        // The label's visibility is set in both branches, so a recycled row doesn't keep a label
        // from the previous record.
        if (data.getFundoutStatus() == 1) {
            statuesText.setText("处理中");
            statuesText.setVisibility(View.VISIBLE);
        } else {
            statuesText.setVisibility(View.GONE);
        }
        timeText.setText(data.getApplyTime());
        // Channel 3 inserts getBankName() after the prefix, and every other channel value shows
        // the 微信 text.
        if (data.getChannel() == 3) {
            bankText.setText("提现 - 到" + data.getBankName());
        } else {
            bankText.setText("提现 - 微信");
        }
        // The listener is replaced on each bind, so a tap opens details for the record currently
        // shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WithDrawDetailsActivity.class)
                        .putExtra("data", data));
            }
        });
    }
}
