/*
 * Binds one seckill activity entry to a list row. The name text shows the activity's start hour,
 * and the time text shows a status label found by comparing the activity's start and end times
 * with the adapter's current time. The row at the adapter's selected position is drawn full size
 * in color_111, and every other row is scaled to 0.8 and drawn in color_999. Because this styling
 * is applied only in setData, a change of the adapter's position shows on a row only after that
 * row is rebound.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.SeckillActivityAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.SeckillActivityBean;
import com.zalrira.qinjiajia.utils.TimeFormatUtils;

public class SeckillActivityHolder extends BaseHolder<SeckillActivityBean.DataBean.ActivityList> {

    private TextView itemTimeTv;
    private TextView itemNameTv;

    private SeckillActivityAdapter adapter;
    private Context mContext;

    public SeckillActivityHolder(View itemView, SeckillActivityAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        mContext = itemView.getContext();
        itemNameTv = itemView.findViewById(R.id.item_seckill_activity_name);
        itemTimeTv = itemView.findViewById(R.id.item_seckill_activity_time);
    }

    /**
     * Both text views are scaled about their pivots. View scale affects only drawing, not measured
     * size, so the row keeps its layout height.
     */
    private void setScale(float scale) {
        itemNameTv.setScaleX(scale);
        itemNameTv.setScaleY(scale);
        itemTimeTv.setScaleX(scale);
        itemTimeTv.setScaleY(scale);
    }

    @Override
    public void setData(SeckillActivityBean.DataBean.ActivityList data, int position) {
        // Both branches set color and scale, because a recycled holder would otherwise keep the
        // previous row's styling.
        if (adapter.getPosition() == position) {
            itemTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_111));
            itemNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_111));
            setScale(1.0f);
        } else {
            setScale(0.8f);
            itemTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999));
            itemNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999));
        }
        itemNameTv.setText(TimeFormatUtils.getInstance().formatHour(TimeFormatUtils.getInstance().stringDateToLong(data.getStartTime())));
        // Both times are parsed with stringDateToLong and compared with the adapter's current
        // time. A start equal to now, or an end equal to now, falls to the last branch. Example:
        // start 10:00, end 12:00 and now 11:00 give the third label.
        if (TimeFormatUtils.getInstance().stringDateToLong(data.getStartTime()) > TimeFormatUtils.getInstance().stringDateToLong(adapter.getCurrentTime())) {
            itemTimeTv.setText("即将开始");
        } else if (TimeFormatUtils.getInstance().stringDateToLong(data.getEndTime()) < TimeFormatUtils.getInstance().stringDateToLong(adapter.getCurrentTime())) {
            itemTimeTv.setText("已结束");
        } else {
            itemTimeTv.setText("抢购中");
        }
    }
}
