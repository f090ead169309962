/*
 * Binds a home-page entry to a single image that opens a screen when tapped. When the item type is
 * 7, the image comes from the entry's own url and a tap opens a web page whose URL is a string
 * resource. Otherwise the image is the first block's image, and the view is hidden when there are
 * no blocks. In that mode a tap checks the first block's type, much as the banner carousel does.
 * mItemType is fixed in the constructor, so one holder instance always takes the same one of these
 * two paths.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.MyVipActivity;
import com.zalrira.qinjiajia.activity.ProductListActivity;
import com.zalrira.qinjiajia.activity.SpecActivity;
import com.zalrira.qinjiajia.activity.SpellListActivity;
import com.zalrira.qinjiajia.activity.TopicDetailsActivity;
import com.zalrira.qinjiajia.activity.WebActivity;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.BlockDataListBean;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.List;

public class HomeImageHolder extends BaseHolder<HomeListBean> {
    private ImageView imageView;
    private Context mContext;
    /**
     * The view type given by the adapter. Only the value 7 is handled differently.
     */
    private int mItemType;
    private BaseActivity mActivity;

    public HomeImageHolder(View itemView,int itemType,BaseActivity mActivity) {
        super(itemView);
        mItemType = itemType;
        mContext = itemView.getContext();
        this.mActivity = mActivity;
        imageView = (ImageView) itemView.findViewById(R.id.home_image);
    }

    @Override
    public void setData(final HomeListBean data, int pos) {
        // Visibility is reset to VISIBLE first, because a recycled holder may have been set to
        // GONE by an earlier bind that had no blocks.
        imageView.setVisibility(View.VISIBLE);
        if (mItemType == 7){
            ImageViewUtils.displayImage(mContext, data.getUrl(), imageView);
        }else{
            List<BlockDataListBean> blocks = data.getBlockDatas();
            // Both null and empty lists are checked before index 0 is read. Either one hides the
            // image.
            if (blocks != null && blocks.size() > 0) {
                ImageViewUtils.displayImage(mContext, blocks.get(0).getImage(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        // The listener is attached even when the image is GONE. A GONE view gets no taps, so the
        // get(0) below is reached only when a block was present at bind time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemType == 7){
                    // The intent carries the URL string from the about_us_ex resource in the
                    // "in_url" extra.
                    mContext.startActivity(new Intent(mActivity, WebActivity.class).putExtra("in_url",
                            mContext.getString(R.string.about_us_ex)));
                }else{
                    // Only the first block drives the action, matching the image that is shown.
                    BlockDataListBean bean = data.getBlockDatas().get(0);
                    switch (bean.getType()){
                        case 1://商品详情
                            mActivity.startActivity(new Intent(mActivity, CommodityDetailActivity.class)
                                    .putExtra("in_int",1).putExtra("in_string",bean.getLink_id()));
                            break;
                        case 2://普通商品列表
                        case 3://组合商品定制
                            ProductListActivity.openProductListActivity(mActivity,"",bean.getLink_id()+"",bean.getType(),data.getName());
                            break;
                        case 5:
                            MyVipActivity.openMyVipActivity(mActivity,1);
                            break;
                        case 6://拼团商品列表
                            SpellListActivity.openSpellListActivity(mActivity,bean.getLink_id());
                            break;
                        case 10://必买清单，必买清单必须给个type进行刷新
                            Intent broadIntent = new Intent();
                            broadIntent.setAction("com.zalrira.qinjiajia");
                            broadIntent.putExtra("receiver_type","receiver_must_buy");
                            mActivity.sendBroadcast(broadIntent);
                            break;
                        case 11://话题
                            // Integer.valueOf throws NumberFormatException when the link id is not
                            // numeric. The same holds for types 12 and 13.
                            TopicDetailsActivity.openTopicDetailsActivity(mActivity, Integer.valueOf(bean.getLink_id()),0);
                            break;
                        case 12://社区详情
                            // Every type-12 block opens the content detail screen, whatever its
                            // snsType.
                            ContentDetailsActivity.openContentDetailActivity(mActivity,Integer.valueOf(bean.getLink_id()),"");
                            break;
                        case 13://专题
                            SpecActivity.openSpecActivity(mActivity,Integer.valueOf(bean.getLink_id()));
                            break;
                    }
                }
            }
        });
    }
}
