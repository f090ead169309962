/*
 * Binds one visitor entry to a row. It loads a rounded image from the face URL, with
 * loading_circular_img passed to displayRoundedImage, and sets the nick name and the user class
 * text.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.VisitBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class VisitHolder extends BaseHolder<VisitBean.DataBean.ListBean> {
    private ImageView picImg;
    private TextView titleText, timeText, buyNumText;

    private int type;
    private Context context;

    public VisitHolder(View itemView, int type) {
        super(itemView);
        picImg = itemView.findViewById(R.id.item_pic);
        titleText = itemView.findViewById(R.id.item_name);
        timeText = itemView.findViewById(R.id.item_time);
        buyNumText = itemView.findViewById(R.id.item_buy_num);
        this.type = type;
        context = itemView.getContext();
    }

    @Override
    public void setData(VisitBean.DataBean.ListBean data, int position) {
        ImageViewUtils.displayRoundedImage(context, data.getFaceUrl(), picImg, R.drawable.loading_circular_img);
        titleText.setText(data.getNickName());
        // String.format inserts getUserClass() into the in_shop_time string resource.
        timeText.setText(String.format(context.getResources().getString(R.string.in_shop_time), data.getUserClass()));
    }
}
