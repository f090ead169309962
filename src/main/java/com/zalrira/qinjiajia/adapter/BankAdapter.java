/*
 * Binds bank-card entries to item_bank_list rows, one BankHolder per row. The holder needs nothing
 * but its view.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.BankHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.BankBean;

import java.util.List;

/**
 * 我的银行卡
 */
public class BankAdapter extends AbstractAdapter<BankBean.DataBean.ListBean> {

    public BankAdapter(List<BankBean.DataBean.ListBean> deviceInfos) {
        super(deviceInfos);
    }

    @Override
    public BaseHolder<BankBean.DataBean.ListBean> getHolder(View itemView, int viewType) {
        // Every row uses the same holder type, whatever viewType is.
        return new BankHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bank_list;
    }
}
