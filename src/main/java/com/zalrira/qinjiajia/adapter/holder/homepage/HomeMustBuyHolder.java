/*
 * Binds one home-page section that shows a background image behind a horizontal strip of items.
 * The constructor hides the generic list, header image and more link (found by the shared ids) and
 * shows the dedicated block instead. After that, only setData changes what is shown. setData fills
 * the title and background, then installs a horizontal adapter over the section's block data.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter.ItemMustAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

/**
 * 首页-品类聚焦
 */
public class HomeMustBuyHolder extends BaseHolder<HomeListBean> {

    private TextView itemTitleTv, lookMoreTv;
    private RecyclerView recyclerView;
    private ImageView recycleIv;
    private RecyclerView mustRecycle;

    private RelativeLayout mustBuyRl;
    private ImageView mustBgIv;

    private Context mContext;
    /**
     * Passed to each new ItemMustAdapter; kept apart from mContext, which is taken from the item
     * view.
     */
    private Activity mActivity;

    public HomeMustBuyHolder(View itemView, Activity activity) {
        super(itemView);
        mContext = itemView.getContext();
        mActivity = activity;
        recyclerView = itemView.findViewById(R.id.home_recycle);
        itemTitleTv = itemView.findViewById(R.id.home_recycle_title_tv);
        lookMoreTv = itemView.findViewById(R.id.home_recycle_more_tv);
        recycleIv = itemView.findViewById(R.id.home_recycle_iv);
        mustBuyRl = itemView.findViewById(R.id.home_must_rl);
        mustBgIv = itemView.findViewById(R.id.home_must_bg_iv);
        mustRecycle = itemView.findViewById(R.id.home_must_recycle);

        recyclerView.setVisibility(View.GONE);
        recycleIv.setVisibility(View.GONE);
        lookMoreTv.setVisibility(View.GONE);

        // 显示品类聚焦
        mustBuyRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(HomeListBean data, int position) {
        // A null or empty name is shown as an empty title.
        itemTitleTv.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        ImageViewUtils.displayImage(mContext, data.getBlockBackUrl(), mustBgIv);

        // A new layout manager and adapter are built on every bind, so a recycled holder always
        // shows the current section's items; the adapter gets both the item list and the whole
        // section bean.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mustRecycle.setLayoutManager(linearLayoutManager);
        ItemMustAdapter productAdapter = new ItemMustAdapter(data.getBlockDatas(), data, mActivity);
        mustRecycle.setAdapter(productAdapter);
    }
}
