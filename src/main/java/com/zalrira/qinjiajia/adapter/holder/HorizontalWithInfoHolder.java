/*
 * Binds one product card inside a home section's horizontal list. The constructor receives values
 * that are the same for every card in the section: the full product list, banner image URL, title,
 * layout style and activity id. setData fills in the card's image, name, prices and stock overlay.
 * On the last card of a long enough list it also shows a more button that opens the section's
 * commodity list.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityListActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeDetailBean;
import com.zalrira.qinjiajia.fragment.HomeCommodityFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class HorizontalWithInfoHolder extends BaseHolder<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> {
    private ImageView imageImg;
    private ImageView moreText, addCartIv;
    private HomeCommodityFragment mContext;
    private List<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> list;
    private TextView  oldMoneyText, newMoneyText,nameText;
    private FrameLayout noStockLayout;

    private String imgUrl, title,activityId;
    private int layoutStyle;

    public HorizontalWithInfoHolder(View itemView, List<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> list, HomeCommodityFragment context, String imgUrl, String title, int layoutStyle,String activityId) {
        super(itemView);
        mContext = context;
        this.list = list;
        this.imgUrl = imgUrl;
        this.title = title;
        this.layoutStyle = layoutStyle;
        this.activityId=activityId;
        imageImg = itemView.findViewById(R.id.item_info_img);
        moreText = itemView.findViewById(R.id.item_load_more);
        addCartIv = itemView.findViewById(R.id.add_cart_iv);
        oldMoneyText = itemView.findViewById(R.id.item_old_price);
        newMoneyText = itemView.findViewById(R.id.item_new_price);
        nameText = itemView.findViewById(R.id.item_name_text);
        noStockLayout = itemView.findViewById(R.id.item_is_out_img);
    }

    @Override
    public void setData(HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean listBean, int index) {
        ImageViewUtils.displayImage(mContext.getActivity(), listBean.getImgActivity(), imageImg);
        // A stock of exactly zero shows the out-of-stock overlay; any other value hides it.
        if (listBean.getStock() == 0)
            noStockLayout.setVisibility(View.VISIBLE);
        else
            noStockLayout.setVisibility(View.GONE);

        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldMoneyText.getPaint().setColor(ContextCompat.getColor(mContext.getActivity(), R.color.text_color_black));
        nameText.setText(listBean.getName());
        // Both prices get a ¥ prefix before AppCommonUtils.setTextSize styles them.
        AppCommonUtils.setTextSize(newMoneyText, "¥" + listBean.getSalePrice(), 10, 0, 1);
        AppCommonUtils.setTextSize(oldMoneyText, "¥" + listBean.getMarkPrice(), 10, 0, 1);
        // The more button needs more than four items and the last index. Five products show it
        // only at index 4, and four or fewer never show it.
        if (list.size() > 4 && index == list.size() - 1)
            moreText.setVisibility(View.VISIBLE);
        else
            moreText.setVisibility(View.GONE);

        // Style 4 always hides the button; that section's header has its own link in
        // HomeCommodityHolder.
        if (layoutStyle == 4)
            moreText.setVisibility(View.GONE);
        // The listener is set again on every bind and reads this holder's section values. Only
        // style 2 adds the banner URL to the intent.
        moreText.setOnClickListener(view -> {
            Intent intent = new Intent(mContext.getActivity(), CommodityListActivity.class);
            intent.putExtra("in_web_title", title).putExtra("in_id",activityId);
            if (layoutStyle == 2)
                intent.putExtra("in_url", imgUrl);
            mContext.startActivity(intent);
        });
    }
}
