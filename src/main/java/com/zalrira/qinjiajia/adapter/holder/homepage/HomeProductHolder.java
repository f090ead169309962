/*
 * Binds a full-width product section: an optional title, a more link, a rounded header image and a
 * two-column product grid. Views are looked up once in the constructor. setData then applies the
 * visibility flags from the HomeListBean, clips, sizes and loads the header image, installs a
 * fresh grid adapter, and makes the header image the entry point to the product list.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ProductListActivity;
import com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter.ItemProductAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;

/**
 * 首页-整屏产品列表
 */
public class HomeProductHolder extends BaseHolder<HomeListBean> {

    private HomePageBean.DataBean.PageCSS mPageCSS;
    private TextView itemTitleTv, lookMoreTv;
    private RecyclerView recyclerView;
    private ImageView recycleIv;

    private Context mContext;
    private Activity mActivity;

    public HomeProductHolder(View itemView, HomePageBean.DataBean.PageCSS css, Activity activity) {
        super(itemView);
        mContext = itemView.getContext();
        mActivity = activity;
        mPageCSS = css;
        recyclerView = itemView.findViewById(R.id.home_recycle);
        itemTitleTv = itemView.findViewById(R.id.home_recycle_title_tv);
        lookMoreTv = itemView.findViewById(R.id.home_recycle_more_tv);
        recycleIv = itemView.findViewById(R.id.home_recycle_iv);
    }

    /**
     * setData is declared as needing API 21 (Lollipop) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setData(final HomeListBean data, int position) {
        // Flags equal to 1 show the title and the more link, and any other value hides them; an
        // empty image URL hides the header.
        itemTitleTv.setText(data.getName());

        // 设置显示标题
        itemTitleTv.setVisibility(data.getIsShowName() == 1 ? View.VISIBLE : View.GONE);
        // 是否显示更多
        lookMoreTv.setVisibility(data.getMoreBtnStyle() == 1 ? View.VISIBLE : View.GONE);
        // 是否显示顶部背景图
        recycleIv.setVisibility(TextUtils.isEmpty(data.getBlockData().getImg()) ? View.GONE : View.VISIBLE);

        // Rounds the header image's corners by ScreenUtil.dip2Px(4) pixels, reapplied on every
        // bind.
        AppCommonUtils.clipViewCornerByDp(recycleIv, ScreenUtil.dip2Px(4));

        // The size passed is the screen width in pixels minus dip2Px(30); for example, 1080 − 90 =
        // 990 when dip2Px(30) returns 90.
        ImageViewUtils.setImageByHeight(mContext, data.getBlockData().getImg(), recycleIv,
                ScreenUtil.getScreenWidthPix(mContext) - ScreenUtil.dip2Px(30));

        // Two columns; a new manager and adapter on each bind replace whatever a recycled holder
        // showed, with mPageCSS and mActivity passed along.
        GridLayoutManager mManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mManager);
        ItemProductAdapter productAdapter = new ItemProductAdapter(
                data.getBlockData().getProduct(),
                mPageCSS,
                mActivity);
        recyclerView.setAdapter(productAdapter);

        // Here the click target is the header image, and the list title comes from the block name
        // rather than the section name; the block id is turned into a String by concatenation.
        recycleIv.setOnClickListener(v -> {
                    ProductListActivity.openProductListActivity(mActivity, data.getCode(), "" + data.getBlockData().getId(),
                            0, data.getBlockData().getName());
                }
        );
    }
}
