/*
 * Binds a product attached to an article, reading the ProductData fields directly: the image is
 * loaded through ImageViewUtils with the item view's context, name and introduction are set as
 * text, and the sale price is shown with a "¥" prefix.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecordProductsBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

public class ArticleProductHolder extends BaseHolder<RecordProductsBean.DataBean.ProductData> {

    private ImageView productIv;
    private TextView productNameTv;
    private TextView productIntroTv;
    private TextView productPriceTv;
    private Context mContext;

    public ArticleProductHolder(View itemView) {
        super(itemView);
        productIv = itemView.findViewById(R.id.product_iv);
        productNameTv = itemView.findViewById(R.id.tv_product_name);
        productIntroTv = itemView.findViewById(R.id.tv_product_introduce);
        productPriceTv = itemView.findViewById(R.id.tv_product_price);
        // The context is taken once from the item view and reused for every image load.
        mContext = itemView.getContext();
    }

    @Override
    public void setData(RecordProductsBean.DataBean.ProductData data, int position) {
        ImageViewUtils.displayImage(mContext, data.img, productIv);
        productNameTv.setText(data.name);
        productIntroTv.setText(data.introduce);
        productPriceTv.setText("¥" + data.salePrice);
    }
}
