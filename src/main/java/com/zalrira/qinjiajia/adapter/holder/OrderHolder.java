/*
 * Binds one goods line of an order list: image, price, quantity, joined specification text, and a
 * title that is tagged differently when isAssemble is 1.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderListBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class OrderHolder extends BaseHolder<OrderListBean.DataBean.ListBean.GoodsBean> {


    private ImageView goodImg;
    private TextView titleText;
    private TextView specificationstext;
    private TextView moneyText;
    private TextView numText;
    private Context mContext;
    private int orderType;
    private int isAssemble;

    public OrderHolder(View itemView, int orderType, int isAssemble) {
        super(itemView);

        goodImg = (ImageView) itemView.findViewById(R.id.item_order_info_img);
        titleText = (TextView) itemView.findViewById(R.id.item_order_info_name_text);
        specificationstext = (TextView) itemView.findViewById(R.id.item_order_info_text);
        moneyText = (TextView) itemView.findViewById(R.id.item_order_money_text);
        numText = (TextView) itemView.findViewById(R.id.order_info_num_text);

        mContext = itemView.getContext();
        this.orderType = orderType;
        this.isAssemble = isAssemble;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setData(OrderListBean.DataBean.ListBean.GoodsBean goodsBean, int position) {

        ImageViewUtils.displayImage(mContext, goodsBean.getImg(), goodImg);
        AppCommonUtils.setTextSize(moneyText, "¥" + goodsBean.getSalePrice(), 10, 0, 1);
        // The quantity follows a multiplication sign, so 2 becomes "×2".
        numText.setText("×" + goodsBean.getGoodsNum());

        StringBuffer stringBuffer = new StringBuffer();

        // Specification texts are joined with "-" between entries and none after the last, so
        // ["Red", "XL"] gives "Red-XL", a single entry stands alone, and an empty list leaves the
        // field blank.
        for (int i = 0; i < goodsBean.getGoodsReal().size(); i++) {
            stringBuffer.append(goodsBean.getGoodsReal().get(i).getTxt());
            if (i != (goodsBean.getGoodsReal().size() - 1)) {
                stringBuffer.append("-");
            }
        }

        specificationstext.setText(stringBuffer.toString());

        // An isAssemble value of 1 prefixes the name with "拼" and draws it on the ic_grouptag
        // background; any other value lets addLabelText combine the item's label with the name.
        if (isAssemble == 1) {
            AppCommonUtils.setTextBackground(mContext, titleText, "拼" + goodsBean.getName(), R.drawable.ic_grouptag);
        } else {
            AppCommonUtils.addLabelText(goodsBean.getLabel(), goodsBean.getName(), titleText);
        }
    }
}
