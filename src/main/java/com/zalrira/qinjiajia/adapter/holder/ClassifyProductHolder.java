/*
 * Binds one product in a category list. It loads the image, shows the sale price and a
 * struck-through market price, both with a "¥" prefix, along with the name and introduction. A tap
 * on the row opens the detail screen with the product id. Image paths starting with "https" are
 * loaded as they are; any other path is appended to the base URL given to the constructor and
 * loaded with rounded corners and a placeholder.
 */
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
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

//分类商品信息
public class ClassifyProductHolder extends BaseHolder<ProductBean> {
    //商品图片
    private ImageView imageImg;
    //商品原价
    private TextView oldMoneyText;
    //商品现价
    private TextView newMoneyText;
    //商品名称
    private TextView nameText;
    //介绍
    private TextView introText;
    //无库存状态
    private FrameLayout noStockLayout;
    private Context mContext;
    /**
     * Prefix for image paths that do not start with "https".
     */
    private String mBaseUrl;


    public ClassifyProductHolder(View rootView, Context mContext, String baseUrl) {
        super(rootView);
        this.mContext = mContext;
        this.mBaseUrl = baseUrl;


        rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        imageImg = (ImageView) rootView.findViewById(R.id.item_info_img);
        oldMoneyText = (TextView) rootView.findViewById(R.id.item_old_price);
        newMoneyText = (TextView) rootView.findViewById(R.id.item_new_price);
        nameText = (TextView) rootView.findViewById(R.id.item_name_text);
        introText = (TextView) rootView.findViewById(R.id.item_intro_tv);
        noStockLayout = (FrameLayout) rootView.findViewById(R.id.item_is_out_img);
    }

    @Override
    public void setData(final ProductBean bean, int position) {

        // A path such as "img/a.jpg" is loaded from mBaseUrl + "img/a.jpg".
        if (bean.getImg().startsWith("https")) {
            ImageViewUtils.displayImage(mContext, bean.getImg(), imageImg);
        } else {
            ImageViewUtils.displayFilletImage(mContext, mBaseUrl + bean.getImg(), imageImg, R.drawable.loading_img, 2);
        }

        // The no-stock overlay is hidden on every bind, whatever the bean holds.
        noStockLayout.setVisibility(View.GONE);
        // Strike-through is added to the paint's existing flags.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Sets the text paint to black, which also colours the strike-through line.
        oldMoneyText.getPaint().setColor(ContextCompat.getColor(mContext,R.color.text_color_black));
        nameText.setText(bean.getName());
        introText.setText(bean.getIntroduce());
        AppCommonUtils.setTextSize(newMoneyText, "¥" + bean.getSalePrice(), 10, 0, 1);
        AppCommonUtils.setTextSize(oldMoneyText, "¥" + bean.getMarkPrice(), 10, 0, 1);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a string, because the detail screen reads
                // "in_string".
                mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class)
                        .putExtra("in_int", 1)
                        .putExtra("in_string", String.valueOf(bean.getId())));
            }
        });

    }
}
