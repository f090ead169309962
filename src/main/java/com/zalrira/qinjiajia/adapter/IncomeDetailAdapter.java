/*
 * Binds income list entries to IncomeDetailDataHolder views inflated from
 * item_income_detail_layout, with one layout for all rows; the holder gets only its view, so
 * everything shown comes from the bound entry.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.IncomeDetailDataHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.IncomListBean;

import java.util.List;

public class IncomeDetailAdapter extends AbstractAdapter<IncomListBean.DataBean.ListBean> {

    public IncomeDetailAdapter(List<IncomListBean.DataBean.ListBean> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<IncomListBean.DataBean.ListBean> getHolder(View v, int viewType) {
        return new IncomeDetailDataHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_income_detail_layout;
    }
}
