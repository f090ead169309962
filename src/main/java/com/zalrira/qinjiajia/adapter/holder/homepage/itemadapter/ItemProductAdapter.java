/*
 * Shows products as cards half the screen wide. Each card has an image scaled to a fixed width and
 * clipped with rounded corners, a name, an intro, a sale price with its own symbol view, and a
 * struck-through market price. Text colors come from the page's PageCSS and are set once per
 * holder. The image width is also set once per holder, computed from the activity's screen width.
 * setData fills in the per-product content, and a tap opens CommodityDetailActivity with in_int 1
 * and the product id.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class ItemProductAdapter extends AbstractAdapter<BlockDataBean.HomeProduct> {
    private HomePageBean.DataBean.PageCSS mPageCSS;
    /**
     * Used only to measure the screen width when each holder is created.
     */
    private Activity mActivity;
    public ItemProductAdapter(List<BlockDataBean.HomeProduct> infos, HomePageBean.DataBean.PageCSS pageCSS,Activity mActivity) {
        super(infos);
        this.mPageCSS=pageCSS;
        this.mActivity=mActivity;
    }

    @Override
    public BaseHolder<BlockDataBean.HomeProduct> getHolder(View itemView, int viewType) {
        return new ItemProductHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_product_layout;
    }

    private class ItemProductHolder extends BaseHolder<BlockDataBean.HomeProduct> {
        private Context mContext;
        private ImageView productIv;
        private TextView emptyTv;
        private TextView symbolTv;
        private TextView productNameTv;
        private TextView productIntroTv;
        private TextView productRealTv;
        private TextView productMarketTv;

        /**
         * Target image width in pixels, fixed for the holder's lifetime and reused on every bind.
         */
        private int width;

        private ItemProductHolder(View itemView) {
            super(itemView);
            mContext=itemView.getContext();
            productIv = (ImageView) itemView.findViewById(R.id.home_product_iv);
            emptyTv = (TextView) itemView.findViewById(R.id.empty_tv);
            symbolTv = (TextView) itemView.findViewById(R.id.home_product_price_symbol);
            productNameTv = (TextView) itemView.findViewById(R.id.home_product_name_tv);
            productIntroTv = (TextView) itemView.findViewById(R.id.home_product_intro_tv);
            productRealTv = (TextView) itemView.findViewById(R.id.home_product_real_price_tv);
            productMarketTv = (TextView) itemView.findViewById(R.id.home_product_market_price_tv);
            // setFlags replaces all of the paint's flags, so anti-aliasing is restated together
            // with the strike-through.
            productMarketTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            productNameTv.setTextColor(Color.parseColor(mPageCSS.getProductNameColor()));
            productIntroTv.setTextColor(Color.parseColor(mPageCSS.getProductIntroColor()));
            productRealTv.setTextColor(Color.parseColor(mPageCSS.getProductSalePriceColor()));
            // The symbol view shares the sale price color with productRealTv.
            symbolTv.setTextColor(Color.parseColor(mPageCSS.getProductSalePriceColor()));
            productMarketTv.setTextColor(Color.parseColor(mPageCSS.getProductMarkPriceColor()));

            // Half of the screen width left after subtracting dip2Px(36.0f). For example, if the
            // screen is 1080 px wide and dip2Px(36.0f) returns 108, width is (1080 - 108) / 2 =
            // 486. Integer division drops any odd pixel.
            width=(ScreenUtil.getWidth(mActivity)-ScreenUtil.dip2Px(36.0f))/2;
        }

        /**
         * The annotation marks setData as needing API 21 (Lollipop), so lint flags any call to it
         * from code that may run on older versions.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(final BlockDataBean.HomeProduct product, int p) {
            AppCommonUtils.clipViewCornerByDp(productIv, 8);
            ImageViewUtils.setImageByWidth(mContext,product.getImgActivity(),productIv,width);
            // Hidden on every bind. Nothing in this adapter shows it.
            emptyTv.setVisibility(View.GONE);
            productNameTv.setText(TextUtils.isEmpty(product.getName())?"":product.getName());
            productIntroTv.setText(TextUtils.isEmpty(product.getIntroduce())?"":product.getIntroduce());
            // An empty or missing price falls back to "¥0.00". Any other value is prefixed with a
            // yen sign as given, so "128" shows as "¥128".
            productRealTv.setText(TextUtils.isEmpty(product.getSalePrice()) ? "¥0.00" : "¥" + product.getSalePrice());
            productMarketTv.setText(TextUtils.isEmpty(product.getMarkPrice()) ? "¥0.00" : "¥" + product.getMarkPrice());
            itemView.setOnClickListener(view -> {
                // Uses the holder's view context rather than mActivity. The extras match those
                // sent by ItemNewProductAdapter.
                mContext.startActivity(new Intent(mContext,CommodityDetailActivity.class).putExtra("in_int",1).putExtra("in_string",product.getId()));
            });
        }
    }
}
