/*
 * Binds a home-page entry to a four-column grid of its block's records, and hides the section's
 * title and "more" views. The page style object given in the constructor is passed unchanged to
 * each new ItemKingAdapter, together with the activity.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.homepage.itemadapter.ItemKingAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;

public class HomeKingHolder extends BaseHolder<HomeListBean> {
    private RecyclerView recyclerView;
    private Context mContext;
    private TextView itemTitleTv,lookMoreTv;
    private BaseActivity mActivity;
    /**
     * Set once in the constructor and shared by every bind of this holder.
     */
    private HomePageBean.DataBean.PageCSS mPageCSS;

    public HomeKingHolder(View itemView, BaseActivity mActivity, HomePageBean.DataBean.PageCSS data) {
        super(itemView);
        mContext = itemView.getContext();
        this.mActivity = mActivity;
        recyclerView = (RecyclerView)itemView.findViewById(R.id.home_recycle);
        itemTitleTv = (TextView) itemView.findViewById(R.id.home_recycle_title_tv);
        lookMoreTv = (TextView) itemView.findViewById(R.id.home_recycle_more_tv);
        mPageCSS = data;
    }

    @Override
    public void setData(final HomeListBean data, int pos) {
        // The title and "more" views are hidden on every bind, so this holder never shows them.
        itemTitleTv.setVisibility(View.GONE);
        lookMoreTv.setVisibility(View.GONE);
        // A new four-column layout manager and a new adapter are created on each bind. The records
        // come from getBlockData().getRecord(), not from the getBlockDatas() list the other
        // holders use.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
        recyclerView.setLayoutManager(layoutManager);
        ItemKingAdapter kingAdapter = new ItemKingAdapter(data.getBlockData().getRecord(),mActivity,mPageCSS);
        recyclerView.setAdapter(kingAdapter);
    }

}
