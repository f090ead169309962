/*
 * Shows one card per category of a must-buy block. Each card has a category logo and name, plus a
 * background image and a "look" button styled from the block's HomeListBean. A spacer view is
 * hidden on the last card. Tapping any card opens MustBuyActivity with the block's code and that
 * card's category id. The HomeListBean and Activity are held by the outer adapter and shared by
 * every holder.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MustBuyActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.BlockDataListBean;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class ItemMustAdapter extends AbstractAdapter<BlockDataListBean> {
    private HomeListBean homeListBean;
    private Activity mActivity;


    public ItemMustAdapter(List<BlockDataListBean> infos,HomeListBean homeListBean,Activity mActivity) {
        super(infos);
        this.homeListBean=homeListBean;
        this.mActivity=mActivity;
    }

    @Override
    public BaseHolder<BlockDataListBean> getHolder(View itemView, int viewType) {
        return new ItemMustHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_must_buy_layout;
    }

    private class ItemMustHolder extends BaseHolder<BlockDataListBean> {

        private ImageView itemMustBgIv;
        private ImageView itemMustLogoIv;
        private TextView itemMustNameTv;
        private TextView itemMustLookTv;
        /**
         * Acts as a trailing gap between cards. Its visibility is set on every bind according to
         * position.
         */
        private TextView emptyView;
        private Context mContext;

        private ItemMustHolder(View itemView) {
            super(itemView);
            mContext=itemView.getContext();
            itemMustBgIv = (ImageView) itemView.findViewById(R.id.item_must_bg_iv);
            itemMustLogoIv = (ImageView) itemView.findViewById(R.id.item_must_logo_iv);
            itemMustNameTv = (TextView) itemView.findViewById(R.id.item_must_name_tv);
            itemMustLookTv = (TextView) itemView.findViewById(R.id.item_must_look_tv);
            emptyView = (TextView) itemView.findViewById(R.id.must_empty_view);
        }

        @Override
        public void setData(final BlockDataListBean item,int p) {
            ImageViewUtils.displayImage(mContext,item.getCategoryLogo(),itemMustLogoIv);
            itemMustNameTv.setText(TextUtils.isEmpty(item.getCategoryName())?"":item.getCategoryName());
            // With three items, positions 0 and 1 show the spacer and position 2 hides it, so no
            // gap follows the last card.
            emptyView.setVisibility(p==mInfos.size()-1?View.GONE:View.VISIBLE);

            // Without a HomeListBean, the background, button colors and name color are left
            // untouched. On a recycled holder, that means they keep the values from its previous
            // bind.
            if (homeListBean != null) {
                ImageViewUtils.displayImage(mContext, homeListBean.getItemBackUrl(), itemMustBgIv);
                // The button's background must be a GradientDrawable, or the cast throws
                // ClassCastException. setColor recolors that drawable in place rather than
                // replacing it.
                GradientDrawable drawable= (GradientDrawable) itemMustLookTv.getBackground();
                drawable.setColor(Color.parseColor(homeListBean.getBntBackColor()));
                itemMustLookTv.setTextColor(Color.parseColor(homeListBean.getBntFontColor()));
                itemMustNameTv.setTextColor(Color.parseColor(homeListBean.getFontColor()));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the card's category id as the third argument, where
                            // ItemKingAdapter passes 0.
                            MustBuyActivity.openMustBuyActivity(mActivity,homeListBean.getCode(),item.getId());
                        }
                    }
            );
        }
    }
}
