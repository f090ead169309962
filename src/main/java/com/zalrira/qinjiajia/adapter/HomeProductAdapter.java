/*
 * Binds one home section's products to HorizontalWithInfoHolder views from item_home_line_layout.
 * imgUrl, title, layoutStyle and activityId are fixed at construction, so every row of one adapter
 * carries the same section values.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.HorizontalWithInfoHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeDetailBean;
import com.zalrira.qinjiajia.fragment.HomeCommodityFragment;

import java.util.List;

public class HomeProductAdapter extends AbstractAdapter<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> {

    private String imgUrl;
    private String title;
    private int layoutStyle;
    private String activityId;
    private HomeCommodityFragment mContext;
    public HomeProductAdapter(List<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> mList,
                              HomeCommodityFragment mContext,String imgUrl, String title,
                              int layoutStyle,String activityId) {
        super(mList);
        this.mContext = mContext;
        this.imgUrl = imgUrl;
        this.title = title;
        this.layoutStyle = layoutStyle;
        this.activityId = activityId;
    }

    @Override
    public BaseHolder<HomeDetailBean.DataBean.ListBeanX.ListBean.ProductBean> getHolder(View v, int viewType) {
        // Each holder also gets the whole product list and the fragment, not only its own item;
        // the list reference is shared, so later changes to it show in every holder.
        return new HorizontalWithInfoHolder(v,mInfos,mContext, imgUrl, title,layoutStyle,activityId);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_line_layout;
    }
}
