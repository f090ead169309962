/*
 * Shows withdrawal records, one row per list entry, using a single row layout and a
 * WithdrawRecordHolder for every view type; binding each row's data is left to that holder.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.WithdrawRecordHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.WithdrawRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends AbstractAdapter<WithdrawRecordBean.DataBean.ListBean> {

    public WithdrawRecordAdapter(List<WithdrawRecordBean.DataBean.ListBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_withraw_record_layout;
    }

    @Override
    public BaseHolder<WithdrawRecordBean.DataBean.ListBean> getHolder(View v, int viewType) {
        return new WithdrawRecordHolder(v);
    }
}
