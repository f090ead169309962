/*
 * Binds a new-products home section: a title, an optional header image, a horizontally scrolling
 * product row and a more link that opens the product list. The page style passed to the
 * constructor is kept for every bind and forwarded to the row adapter. The title, visibility
 * flags, image and products come from each HomeListBean given to setData.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ProductListActivity;
import com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter.ItemNewProductAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

/**
 * 首页-新品上市
 */
public class HomeNewProductHolder extends BaseHolder<HomeListBean> {

    /**
     * Page-wide style from the constructor, handed unchanged to every ItemNewProductAdapter this
     * holder creates.
     */
    private HomePageBean.DataBean.PageCSS mPageCSS;
    private TextView itemTitleTv, lookMoreTv;
    private RecyclerView recyclerView;
    private ImageView recycleIv;

    private Context mContext;
    private Activity mActivity;

    public HomeNewProductHolder(View itemView, HomePageBean.DataBean.PageCSS css, Activity activity) {
        super(itemView);
        mContext = itemView.getContext();
        mActivity = activity;
        mPageCSS = css;
        recyclerView = itemView.findViewById(R.id.home_recycle);
        itemTitleTv = itemView.findViewById(R.id.home_recycle_title_tv);
        lookMoreTv = itemView.findViewById(R.id.home_recycle_more_tv);
        recycleIv = itemView.findViewById(R.id.home_recycle_iv);
    }

    @Override
    public void setData(final HomeListBean data, int position) {
        // Only the value 1 makes a flag visible; 0 or any other value hides the title or the more
        // link, and an empty image URL hides the header image.
        itemTitleTv.setText(data.getName());

        /**
         * isShowName ; //是否显示名称1-显示，0-不显示
         * moreBtnStyle ; //更多按钮样式1-显示，0-不显示
         */

        // 设置显示标题
        itemTitleTv.setVisibility(data.getIsShowName() == 1 ? View.VISIBLE : View.GONE);
        // 是否显示更多
        lookMoreTv.setVisibility(data.getMoreBtnStyle() == 1 ? View.VISIBLE : View.GONE);
        // 是否显示顶部背景图
        recycleIv.setVisibility(TextUtils.isEmpty(data.getBlockData().getImg()) ? View.GONE : View.VISIBLE);

        // The image is requested even when the URL is empty and the view is hidden; loading_img is
        // the placeholder.
        ImageViewUtils.displayFilletImage(mContext, data.getBlockData().getImg(), recycleIv, R.drawable.loading_img, 4);


        // Rebuilt on every bind so a recycled holder never keeps the previous section's adapter;
        // products come from the block data and styling from mPageCSS.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ItemNewProductAdapter productAdapter = new ItemNewProductAdapter(data.getBlockData().getProduct(), mPageCSS);
        recyclerView.setAdapter(productAdapter);

        // 查看更多
        lookMoreTv.setOnClickListener(v -> {
                    // The block id becomes a String by concatenation with ""; the section code,
                    // that id, 0 and the section name are forwarded, and data is read at click
                    // time through the final parameter.
                    ProductListActivity.openProductListActivity(mActivity, data.getCode(), "" + data.getBlockData().getId(),
                            0, data.getName());
                }
        );
    }
}
