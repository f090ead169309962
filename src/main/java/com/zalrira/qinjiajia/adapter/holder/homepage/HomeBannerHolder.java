/*
 * Binds one home-page entry to an auto-scrolling image carousel with rounded corners. Each block
 * in the entry supplies one slide's image, and tapping a slide looks at that block's type to open
 * a detail or list screen or to send a broadcast. The image list and the click handler read the
 * same getBlockDatas() list in the same order, so a slide's position is also the index of its
 * block. Each setData call replaces the outline provider, the images and the click listener.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ArticleDetailsActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.MyVipActivity;
import com.zalrira.qinjiajia.activity.ProductListActivity;
import com.zalrira.qinjiajia.activity.SpecActivity;
import com.zalrira.qinjiajia.activity.SpellListActivity;
import com.zalrira.qinjiajia.activity.TopicDetailsActivity;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.BlockDataListBean;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.utils.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerHolder extends BaseHolder<HomeListBean> {
    private Banner headBanner;
    /**
     * Used as the context for every screen this holder opens and for sending the broadcast.
     */
    private BaseActivity mActivity;

    public HomeBannerHolder(View itemView,BaseActivity mActivity) {
        super(itemView);
        headBanner = (Banner) itemView.findViewById(R.id.home_banner);
        this.mActivity = mActivity;
    }

    /**
     * Outline providers and setClipToOutline exist only from API 21. The annotation marks that
     * requirement for lint but does no check at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setData(final HomeListBean data, int pos) {
        // The list keeps the order of the blocks, so slide N shows block N. An empty block list
        // gives a carousel with no slides.
        List<String> list = new ArrayList<>();
        for (BlockDataListBean bean : data.getBlockDatas()){
            list.add(bean.getImage());
        }

        //设置圆角
        headBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is rebuilt from the view's current size each time the outline is
                // asked for, so it follows size changes. The corner radius is 9 pixels.
                Rect rect = new Rect(0,0,view.getWidth(),view.getHeight());
                outline.setRoundRect(rect,9);
            }
        });
        // Without clipping, the outline would only shape the shadow. Clipping also cuts the images
        // at the rounded corners.
        headBanner.setClipToOutline(true);

        //设置图片加载器
        headBanner.setImages(list)
                .setImageLoader(new BannerImageLoader())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)//设置指示器样式
                .setIndicatorGravity(6)
                .setDelayTime(3000)
                .start();

        headBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is used directly as an index into the same list the images
                // were built from.
                BlockDataListBean bean = data.getBlockDatas().get(position);
                // Types with no case here, such as 4 or 7 to 9, make the tap do nothing.
                switch (bean.getType()){
                    case 1://商品详情
                        // The detail screen receives two extras: "in_int" fixed at 1, and
                        // "in_string" holding the block's link id.
                        mActivity.startActivity(new Intent(mActivity, CommodityDetailActivity.class)
                                .putExtra("in_int",1).putExtra("in_string",bean.getLink_id()));
                        break;
                    case 2://普通商品列表
                    case 3://组合商品定制
                        // Types 2 and 3 both go to the product list. The type is passed through so
                        // that screen can tell them apart, along with the entry's name.
                        ProductListActivity.openProductListActivity(mActivity,"",bean.getLink_id(),bean.getType(),data.getName());
                        break;
                    case 5:
                        // Type 5 ignores the link id and always opens the member screen with
                        // argument 1.
                        MyVipActivity.openMyVipActivity(mActivity,1);
                        break;
                    case 6://拼团商品列表
                        SpellListActivity.openSpellListActivity(mActivity,bean.getLink_id());
                        break;
                    case 10://必买清单，必买清单必须给个type进行刷新
                        // Type 10 opens no screen. It broadcasts the app action with receiver_type
                        // "receiver_must_buy", so only a receiver registered for that action
                        // reacts.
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
                        // TextUtils.equals tolerates null, so a missing snsType fails every check
                        // without throwing and the tap does nothing.
                        if (TextUtils.equals(bean.getSnsType(),"topic")){
                        }else if (TextUtils.equals(bean.getSnsType(),"article")){
                            ArticleDetailsActivity.openArticleDetaisActivity(mActivity,Integer.valueOf(bean.getLink_id()));
                        }else if (TextUtils.equals(bean.getSnsType(),"video") || TextUtils.equals(bean.getSnsType(),"audio")){
                            // Video and audio share one content detail screen and pass an empty
                            // string as the last argument.
                            ContentDetailsActivity.openContentDetailActivity(mActivity,Integer.valueOf(bean.getLink_id()),"");
                        }
                        break;
                    case 13://专题
                        SpecActivity.openSpecActivity(mActivity,Integer.valueOf(bean.getLink_id()));
                        break;
                }
            }
        });
    }

}
