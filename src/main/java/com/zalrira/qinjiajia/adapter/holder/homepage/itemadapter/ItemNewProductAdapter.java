/*
 * Lists new products as cards. Each card shows a rounded product image, name, intro, sale price
 * and a struck-through market price, with text colors taken from the page's PageCSS. The colors
 * and the strike-through are applied once when a holder is created, because they depend only on
 * the adapter-wide PageCSS. setData then fills in the per-product text and image. Tapping a card
 * starts CommodityDetailActivity with in_int 1 and the product id as in_string.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.BlockDataBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class ItemNewProductAdapter extends AbstractAdapter<BlockDataBean.HomeProduct> {
    /**
     * Read only inside the holder constructor, so it must be non-null before any holder is
     * created.
     */
    private HomePageBean.DataBean.PageCSS mPageCSS;
    public ItemNewProductAdapter(List<BlockDataBean.HomeProduct> infos,HomePageBean.DataBean.PageCSS pageCSS) {
        super(infos);
        this.mPageCSS=pageCSS;
    }

    @Override
    public BaseHolder<BlockDataBean.HomeProduct> getHolder(View itemView, int viewType) {
        return new ItemNewProductHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_product_new_layout;
    }

    /**
     * A non-static inner class, so that each holder can read the outer adapter's mPageCSS in its
     * constructor.
     */
    private class ItemNewProductHolder extends BaseHolder<BlockDataBean.HomeProduct> {
        private Context mContext;
        private ImageView productNewIv;
        private TextView productNameTv;
        private TextView productIntroTv;
        private TextView productRealTv;
        private TextView productMarketTv;

        private ItemNewProductHolder(View itemView) {
            super(itemView);
            mContext=itemView.getContext();
            productNewIv = (ImageView) itemView.findViewById(R.id.home_new_product_iv);
            productNameTv = (TextView) itemView.findViewById(R.id.home_new_product_name_tv);
            productIntroTv = (TextView) itemView.findViewById(R.id.home_new_product_intro_tv);
            productRealTv = (TextView) itemView.findViewById(R.id.home_new_product_real_price_tv);
            productMarketTv = (TextView) itemView.findViewById(R.id.home_new_product_market_price_tv);
            // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside
            // the strike-through. Leaving it out would switch anti-aliasing off for this text.
            productMarketTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // These run once per holder, so a rebound holder keeps the same colors. Getter values
            // that change after creation only reach holders created later.
            productNameTv.setTextColor(Color.parseColor(mPageCSS.getProductNameColor()));
            productIntroTv.setTextColor(Color.parseColor(mPageCSS.getProductIntroColor()));
            productRealTv.setTextColor(Color.parseColor(mPageCSS.getProductSalePriceColor()));
            productMarketTv.setTextColor(Color.parseColor(mPageCSS.getProductMarkPriceColor()));
        }

        @Override
        public void setData(final BlockDataBean.HomeProduct product, int p) {
            ImageViewUtils.displayFilletImage(mContext, product.getImgActivity(), productNewIv, R.drawable.loading_img, 4);
            productNameTv.setText(TextUtils.isEmpty(product.getName()) ? "" : product.getName());
            productIntroTv.setText(TextUtils.isEmpty(product.getIntroduce()) ? "" : product.getIntroduce());
            // A missing or empty price shows "¥0.00". Otherwise the raw string gets a yen sign
            // prefix with no reformatting, so "59.9" shows as "¥59.9".
            productRealTv.setText(TextUtils.isEmpty(product.getSalePrice()) ? "¥0.00" : "¥" + product.getSalePrice());
            productMarketTv.setText(TextUtils.isEmpty(product.getMarkPrice()) ? "¥0.00" : "¥" + product.getMarkPrice());
            itemView.setOnClickListener(view -> {
                    mContext.startActivity(new Intent(mContext,CommodityDetailActivity.class).putExtra("in_int",1).putExtra("in_string",product.getId()));
            });
        }
    }
}
