/*
 * Binds appointment list entries to item_appointment_layout rows. Each row's AppointmentHolder
 * gets the list activity so a row can call back into the screen that shows it.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AppointmentListActivity;
import com.zalrira.qinjiajia.adapter.holder.AppointmentHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AppointmentListBean;

import java.util.List;

public class AppointmentAdapter extends AbstractAdapter<AppointmentListBean.DataBean.ListBean> {
    /**
     * Held only to be handed to each holder; the adapter makes no calls on it.
     */
    private AppointmentListActivity baseActivity;

    public AppointmentAdapter(List<AppointmentListBean.DataBean.ListBean> deviceInfos, AppointmentListActivity activity) {
        super(deviceInfos);
        this.baseActivity = activity;
    }

    @Override
    public BaseHolder<AppointmentListBean.DataBean.ListBean> getHolder(View itemView, int viewType) {
        return new AppointmentHolder(itemView, baseActivity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_appointment_layout;
    }
}
