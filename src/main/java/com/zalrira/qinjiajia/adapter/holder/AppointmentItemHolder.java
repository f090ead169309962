/*
 * Binds one product cell of the horizontal appointment strip: image, introduction, sale price and
 * a struck-through market price, both prices prefixed with "¥". A "more" image appears on the last
 * cell only when the strip holds more than four products.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.AppointmentListBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class AppointmentItemHolder extends BaseHolder<AppointmentListBean.DataBean.ListBean.ProductBean> {

    private ImageView imageImg;
    private ImageView moreImg;
    private TextView oldMoneyText;
    private TextView newMoneyText;
    private TextView nameText;
    /**
     * Total product count of the parent strip, fixed when the holder is built.
     */
    private int mSize;
    private Context context;


    public AppointmentItemHolder(View itemView, int size) {
        super(itemView);
        imageImg = (ImageView) itemView.findViewById(R.id.item_info_img);
        moreImg = (ImageView) itemView.findViewById(R.id.item_load_more);
        oldMoneyText = (TextView) itemView.findViewById(R.id.item_old_price);
        newMoneyText = (TextView) itemView.findViewById(R.id.item_new_price);
        nameText = (TextView) itemView.findViewById(R.id.item_name_text);
        mSize = size;
        context = itemView.getContext();
    }

    @Override
    public void setData(AppointmentListBean.DataBean.ListBean.ProductBean bean, int position) {
        ImageViewUtils.displayImage(context, bean.getImg(), imageImg);
        // Strike-through is added on top of the existing paint flags, which stay set on this
        // paint.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldMoneyText.getPaint().setColor(ContextCompat.getColor(context, R.color.text_color_black));
        nameText.setText(bean.getIntroduce());
        AppCommonUtils.setTextSize(newMoneyText, "¥" + bean.getSalePrice(), 10, 0, 1);
        AppCommonUtils.setTextSize(oldMoneyText, "¥" + bean.getMarkPrice(), 10, 0, 1);
        // With mSize 6 only position 5 shows the marker; with mSize 4 no cell does. Every other
        // case sets GONE explicitly because recycled cells keep their old visibility.
        if (mSize > 4) {
            if (position == mSize - 1) {
                moreImg.setVisibility(View.VISIBLE);
            } else {
                moreImg.setVisibility(View.GONE);
            }
        } else {
            moreImg.setVisibility(View.GONE);
        }
    }
}
