/*
 * Binds a list of tracking entries into rows that draw a vertical timeline, styling each row by
 * where it sits in the list. The holder reads mInfos from the enclosing adapter to learn the list
 * length. It then sets the dot's scale and which of its two line views show, before filling in the
 * entry's text and time.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderDetailBean;

import java.util.List;

public class LogisticsAdapter extends AbstractAdapter<OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.DataBean> {

    public LogisticsAdapter(List<OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.DataBean> mInfos) {
        super(mInfos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_logistics_layout;
    }

    @Override
    public BaseHolder<OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.DataBean> getHolder(View v, int viewType) {
        return new LogisticsHolder(v);
    }

    private class LogisticsHolder extends BaseHolder<OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.DataBean> {
        private TextView infoText,timeText;
        private View blineView,tlineView;
        private ImageView imageView;

        public LogisticsHolder(View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.item_explain);
            timeText = itemView.findViewById(R.id.item_time_info);
            imageView = itemView.findViewById(R.id.item_img);
            blineView = itemView.findViewById(R.id.item_timeline);
            tlineView = itemView.findViewById(R.id.item_timeline1);
        }

        @Override
        public void setData(OrderDetailBean.DataBeanX.ExpressBean.ExpressInfoBean.DataBean o, int position) {
            // The first row gets a dot enlarged to 1.05 and hides tlineView. With a one-entry list
            // this branch wins over the last-row branch, so blineView still shows.
            if (position == 0){
                imageView.setScaleX(1.05f);
                imageView.setScaleY(1.05f);
                tlineView.setVisibility(View.GONE);
                blineView.setVisibility(View.VISIBLE);
            }else if (mInfos.size() -1 == position){
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
                tlineView.setVisibility(View.VISIBLE);
                blineView.setVisibility(View.GONE);
            }else {
                // Middle rows show both lines with the dot at 0.8. Every branch sets the scale and
                // both visibilities, so a reused row keeps nothing from its earlier position.
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
                tlineView.setVisibility(View.VISIBLE);
                blineView.setVisibility(View.VISIBLE);
            }

            // Context and time are shown as given, with no fallback for empty values.
            infoText.setText(o.getContext());
            timeText.setText(o.getTime());
        }
    }
}
