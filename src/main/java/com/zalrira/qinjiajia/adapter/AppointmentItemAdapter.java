/*
 * Binds product entries to item_home_line_layout rows through AppointmentItemHolder. The size
 * given to the constructor is passed unchanged to every holder.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.AppointmentItemHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AppointmentListBean;

import java.util.List;

public class AppointmentItemAdapter extends AbstractAdapter<AppointmentListBean.DataBean.ListBean.ProductBean> {
    /**
     * Fixed when the adapter is built; what it controls is decided inside AppointmentItemHolder.
     */
    private int mSize;

    public AppointmentItemAdapter(List<AppointmentListBean.DataBean.ListBean.ProductBean> deviceInfos, int size) {
        super(deviceInfos);
        this.mSize = size;
    }

    @Override
    public BaseHolder<AppointmentListBean.DataBean.ListBean.ProductBean> getHolder(View itemView, int viewType) {
        return new AppointmentItemHolder(itemView, mSize);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_line_layout;
    }
}
