package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.SeckillProductAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.SeckillProductBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class SeckillProductHolder extends BaseHolder<SeckillProductBean.DataBean.ProductBean> {

    private TextView oneWordText, itemNameText, shareText, moenyText, saveMoneyText, getMoneyText;
    private ImageView itemImg, collectImg;
    private FrameLayout noStockLayout;

    private SeckillProductAdapter productAdapter;
    private Context mContext;

    public SeckillProductHolder(View itemView, SeckillProductAdapter productAdapter) {
        super(itemView);
        mContext = itemView.getContext();
        this.productAdapter = productAdapter;
        itemImg = itemView.findViewById(R.id.item_commodity_img);
        oneWordText = itemView.findViewById(R.id.item_explain_text);
        itemNameText = itemView.findViewById(R.id.item_commodity_name);
        saveMoneyText = itemView.findViewById(R.id.item_commodity_money);
        getMoneyText = itemView.findViewById(R.id.item_commodity_save_money);
        shareText = itemView.findViewById(R.id.item_share_text);
        collectImg = itemView.findViewById(R.id.item_collect_img);
        noStockLayout = itemView.findViewById(R.id.item_is_out_img);
        // The market-price view is styled once here, in gray with strike-through, since setData
        // never changes this styling. OR-ing the flag keeps the paint's other flags.
        getMoneyText.setTextColor(ContextCompat.getColor(mContext, R.color.color_CCC));
        getMoneyText.getPaint().setFlags(getMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setData(SeckillProductBean.DataBean.ProductBean data, int position) {
        AppCommonUtils.addLabelText("", data.getIntroduce(), itemNameText);
        // Share and collect controls are hidden on every bind; this holder never shows them.
        shareText.setVisibility(View.GONE);
        collectImg.setVisibility(View.GONE);
        // Stock arrives as a string. Integer.valueOf throws NumberFormatException for null or
        // non-numeric text, and only an exact 0 shows the overlay, so "5" or "-1" hide it.
        if (Integer.valueOf(data.getStock()) == 0) {
            noStockLayout.setVisibility(View.VISIBLE);
        } else {
            noStockLayout.setVisibility(View.GONE);
        }
        oneWordText.setText(data.getName());
        // getMoneyText, the struck-through view, shows the market price, and saveMoneyText shows
        // the sale price. Both are formatted with the same setTextSize arguments.
        AppCommonUtils.setTextSize(getMoneyText, "¥" + data.getMarkPrice(), 13, 0, 1);
        AppCommonUtils.setTextSize(saveMoneyText, "¥" + data.getSalePrice(), 13, 0, 1);
        if (data.getImgActivity().startsWith("https://")) {
            ImageViewUtils.displayImage(mContext, data.getImgActivity(), itemImg);
        } else {
            ImageViewUtils.displayImage(mContext, productAdapter.getBaseUrl() + data.getImgActivity(), itemImg);
        }
        // A fresh listener is set on each bind, so a tap uses the data of the row currently bound
        // and replaces the listener of the previous item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes through String.valueOf, so in_string holds its text form, while
                // in_int is fixed at 1.
                mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                        .putExtra("in_int", 1)
                        .putExtra("in_string", String.valueOf(data.getId())));
            }
        });
    }
}
