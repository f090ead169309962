/*
 * Shows products whose images are squared to half the screen width left after a margin. Each row
 * fills in the image, name, intro and prices and opens the product detail screen on tap. The
 * activity given at construction supplies the screen width. setBaseUrl supplies the prefix joined
 * to each image path, so it must be set before rows bind.
 */
package com.zalrira.qinjiajia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.List;

public class ProductListAdapter extends AbstractAdapter<ProductBean> {
    private Activity mActivity;
    private String baseUrl;

    public ProductListAdapter(List<ProductBean> mInfos, Activity activity) {
        super(mInfos);
        mActivity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_product_layout;
    }

    @Override
    public BaseHolder<ProductBean> getHolder(View v, int viewType) {
        return new ProductHolder(v);
    }

    private class ProductHolder extends BaseHolder<ProductBean> {
        private TextView emptyTv;
        private ImageView productIv;
        private TextView productNameTv,productIntroTv,productRealTv,productMarketTv;
        private LinearLayout productLy;
        private Context mContext;

        private ProductHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            emptyTv = itemView.findViewById(R.id.empty_tv);
            productIv = itemView.findViewById(R.id.home_product_iv);
            productNameTv = itemView.findViewById(R.id.home_product_name_tv);
            productIntroTv = itemView.findViewById(R.id.home_product_intro_tv);
            productRealTv = itemView.findViewById(R.id.home_product_real_price_tv);
            productMarketTv = itemView.findViewById(R.id.home_product_market_price_tv);
            // setFlags overwrites all paint flags, hence anti-aliasing is passed again with the
            // strike-through.
            productMarketTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // Posted to the view's message queue, so the resize runs after the constructor
            // returns. It runs once per holder, not on every bind.
            productIv.post(() -> {
                // For example, if getWidth gives 1080 and dip2Px(38) gives 114, each side is
                // (1080-114)/2 = 483 pixels. Integer division drops an odd leftover pixel.
                int logoSize = (ScreenUtil.getWidth(mActivity) - ScreenUtil.dip2Px(38)) / 2;
                ViewGroup.LayoutParams layoutParams = productIv.getLayoutParams();
                layoutParams.width = logoSize;
                layoutParams.height = logoSize;
                productIv.setLayoutParams(layoutParams);
            });
        }

        @Override
        public void setData(ProductBean o, int position) {
            // The image URL is baseUrl followed by the product's path, with 4 as the corner value
            // handed to the loader.
            ImageViewUtils.displayFilletImage(mContext,baseUrl + o.getImg(),productIv,R.drawable.loading_img,4);
            productNameTv.setText(TextUtils.isEmpty(o.getName()) ? "" : o.getName());
            productIntroTv.setText(TextUtils.isEmpty(o.getIntroduce()) ? "" : o.getIntroduce());
            // A missing price falls back to ¥0.00, and a present one is prefixed unchanged.
            productRealTv.setText(TextUtils.isEmpty(o.getSalePrice()) ? "¥0.00" : "¥" + o.getSalePrice());
            productMarketTv.setText(TextUtils.isEmpty(o.getMarkPrice()) ? "¥0.00" : "¥" + o.getMarkPrice());
            // Set anew on every bind, so a reused row opens the product it currently shows, with 1
            // under in_int and the product id under in_string.
            itemView.setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext,CommodityDetailActivity.class).putExtra("in_int",1).putExtra("in_string",o.getId()));
            });
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
