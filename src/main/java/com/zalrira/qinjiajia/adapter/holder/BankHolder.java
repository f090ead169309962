/*
 * Shows one bank card entry with the holder's name, card number and bank name, using views that
 * ButterKnife injects into the annotated fields.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.BankBean;

public class BankHolder extends BaseHolder<BankBean.DataBean.ListBean> {
    @BindView(R.id.item_bank_user_name)
    TextView itemBankUserName;
    @BindView(R.id.item_bank_num)
    TextView itemBankNum;
    @BindView(R.id.item_bank_name)
    TextView itemBankName;

    public BankHolder(View itemView) {
        super(itemView);
        // Must run before setData, which reads the injected fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(BankBean.DataBean.ListBean bean, int position) {
        itemBankUserName.setText(bean.getIdName());
        itemBankNum.setText(bean.getBankNumber());
        itemBankName.setText(bean.getBankName());
    }
}
