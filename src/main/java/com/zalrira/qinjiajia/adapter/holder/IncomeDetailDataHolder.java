/*
 * Shows one income record: its name, creation time, order number and amount.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.IncomListBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

public class IncomeDetailDataHolder extends BaseHolder<IncomListBean.DataBean.ListBean> {
    private TextView timeText, titleText, moneyText, orderIdText;
    /**
     * Taken from the item view so setData can read the order_id format string.
     */
    private Context context;

    public IncomeDetailDataHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.item_order_time);
        titleText = itemView.findViewById(R.id.item_statues);
        orderIdText = itemView.findViewById(R.id.item_order_num);
        moneyText = itemView.findViewById(R.id.item_money_text);
        context = itemView.getContext();
    }

    @Override
    public void setData(IncomListBean.DataBean.ListBean userData, int position) {
        titleText.setText(userData.getIncomeName() + ":");
        timeText.setText(userData.getCreate_time());
        // The order number is inserted into the order_id resource with String.format, so that
        // string needs a matching placeholder.
        orderIdText.setText(String.format(context.getResources().getString(R.string.order_id), userData.getOrder_sn()));
        // The amount gets a ¥ prefix before AppCommonUtils.setTextSize styles it.
        AppCommonUtils.setTextSize(moneyText, "¥" + userData.getIncome(), 13, 0, 1);
    }
}
