/*
 * Renders VIP gift cards. Each bind rounds the card corners and loads the image from baseUrl plus
 * the item's img. Stock decides the sold-out overlay and the selected state. The prices show with
 * a ¥ prefix, and a tap opens CommodityDetailActivity for the gift. Call setBaseUrl before rows
 * bind, because the image address is built from it.
 */
package com.zalrira.qinjiajia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.GiftListBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class VipGiftAdapter extends AbstractAdapter<GiftListBean> {
    /**
     * Prefix joined in front of each gift's img path on every bind.
     */
    private String baseUrl;

    public VipGiftAdapter(List<GiftListBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GiftListBean> getHolder(View v, int viewType) {
        return new VipGiftHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_vip_gift_layout;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public class VipGiftHolder extends BaseHolder<GiftListBean> {

        private LinearLayout itemGiftLy;
        private ImageView itemGiftIv;
        private TextView giftNameTv;
        private TextView giftSaleTv;
        private RelativeLayout giftSaleOutRl;
        private TextView giftMaskTv;
        private TextView giftBuyBtn;
        private TextView giftMarketTv;
        private Context mContext;

        public VipGiftHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            itemGiftLy = (LinearLayout) itemView.findViewById(R.id.item_gift_ly);
            itemGiftIv = (ImageView) itemView.findViewById(R.id.item_gift_iv);
            giftNameTv = (TextView) itemView.findViewById(R.id.item_gift_name_tv);
            giftSaleTv = (TextView) itemView.findViewById(R.id.item_gift_sale_price_tv);
            giftSaleOutRl = (RelativeLayout) itemView.findViewById(R.id.gift_sale_out_rl);
            giftMaskTv = (TextView) itemView.findViewById(R.id.gift_mask_tv);
            giftBuyBtn = (TextView) itemView.findViewById(R.id.item_gift_buy_btn);
            giftMarketTv = (TextView) itemView.findViewById(R.id.item_gift_market_price_tv);
            // setFlags replaces all paint flags, so anti-aliasing is set again together with
            // strike-through.
            giftMarketTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(GiftListBean data, int position) {
            // The 10dp radius is converted to pixels before clipping.
            AppCommonUtils.clipViewCornerByDp(itemGiftLy, ScreenUtil.dip2Px(10f));//圆角
            ImageViewUtils.displayImage(mContext, baseUrl + data.getImg(), itemGiftIv);
            // A stock above 0 hides the overlay and the mask. A stock of 0 or less shows both.
            giftSaleOutRl.setVisibility(data.getStock()>0?View.GONE:View.VISIBLE);
            giftMaskTv.setVisibility(data.getStock()>0?View.GONE:View.VISIBLE);
            // Selected is true only when in stock, so state-based backgrounds and colors can show
            // the in-stock look.
            giftMarketTv.setSelected(data.getStock()>0);
            giftSaleTv.setSelected(data.getStock()>0);
            giftBuyBtn.setSelected(data.getStock()>0);
            // A null or empty name shows as empty text.
            giftNameTv.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            // An empty price shows ¥0.00. Otherwise the raw string gets a ¥ prefix, so 99.00 shows
            // as ¥99.00.
            giftSaleTv.setText(TextUtils.isEmpty(data.getSalePrice()) ? "¥0.00" : "¥" + data.getSalePrice());
            giftMarketTv.setText(TextUtils.isEmpty(data.getMarkPrice()) ? "¥0.00" : "¥" + data.getMarkPrice());
            // The detail screen receives in_int set to 1 and the gift id as in_string.
            itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                    .putExtra("in_int", 1).putExtra("in_string", data.getId())));
        }
    }
}
