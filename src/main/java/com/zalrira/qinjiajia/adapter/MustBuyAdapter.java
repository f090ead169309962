/*
 * Shows products as rows with a rounded image, name, intro, sale price and struck-through market
 * price, and opens the product detail screen on tap. Image paths are joined to baseUrl, which only
 * setBaseUrl supplies, so it must be called before rows bind.
 */
package com.zalrira.qinjiajia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class MustBuyAdapter extends AbstractAdapter<ProductBean> {
    private String baseUrl;

    public MustBuyAdapter(List<ProductBean> mInfos) {
        super(mInfos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_must_buy_layout;
    }

    @Override
    public BaseHolder<ProductBean> getHolder(View v, int viewType) {
        return new MustBuyHolder(v);
    }

    private class MustBuyHolder extends BaseHolder<ProductBean> {
        private ImageView productLogoIv;
        private TextView proNameTv,proIntroTv,proSalePriceTv,proMarketPriceTv;
        private Context mContext;
        public MustBuyHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            productLogoIv = itemView.findViewById(R.id.product_logo_iv);
            proNameTv = itemView.findViewById(R.id.product_name_tv);
            proIntroTv = itemView.findViewById(R.id.product_intro_tv);
            proSalePriceTv = itemView.findViewById(R.id.product_sale_price_tv);
            proMarketPriceTv = itemView.findViewById(R.id.product_market_price_tv);
            // setFlags replaces every paint flag, so anti-aliasing is passed again along with the
            // strike-through.
            proMarketPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void setData(ProductBean o, int position) {
            // The image URL is baseUrl followed by the product's path. The last argument is the
            // corner value handed to the loader, and the placeholder shows while loading.
            ImageViewUtils.displayFilletImage(mContext,baseUrl + o.getImg(),productLogoIv,R.drawable.loading_img,2);
            proNameTv.setText(TextUtils.isEmpty(o.getName()) ? "" : o.getName());
            proIntroTv.setText(TextUtils.isEmpty(o.getIntroduce()) ? "" : o.getIntroduce());
            // An empty or null price shows as ¥0.00. Others are only prefixed, so "19.9" shows as
            // ¥19.9 with no reformatting.
            proSalePriceTv.setText(TextUtils.isEmpty(o.getSalePrice()) ? "¥0.00" : "¥" + o.getSalePrice());
            proMarketPriceTv.setText(TextUtils.isEmpty(o.getMarkPrice()) ? "¥0.00" : "¥" + o.getMarkPrice());
            // The listener is replaced on each bind, so a reused row opens the product it now
            // shows. It passes 1 under in_int and the product id under in_string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext,CommodityDetailActivity.class).putExtra("in_int",1).putExtra("in_string",o.getId()));
                }
            });
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
