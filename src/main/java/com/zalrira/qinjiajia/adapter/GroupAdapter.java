/*
 * Binds group buy list entries to GroupHolder views from item_group_buy, giving each holder the
 * GroupBuyFragment passed at construction.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.GroupHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.GroupBuyListBean;
import com.zalrira.qinjiajia.fragment.GroupBuyFragment;

import java.util.List;

public class GroupAdapter extends AbstractAdapter<GroupBuyListBean.DataBean.ListBean>{

    /**
     * Shared by every holder, and the only object besides its view that a row receives.
     */
    private GroupBuyFragment groupBuyFragment;
    public GroupAdapter(List<GroupBuyListBean.DataBean.ListBean> mList, GroupBuyFragment groupBuyFragment) {
        super(mList);
        this.groupBuyFragment = groupBuyFragment;
    }

    @Override
    public BaseHolder<GroupBuyListBean.DataBean.ListBean> getHolder(View v, int viewType) {
        return new GroupHolder(v,groupBuyFragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_buy;
    }
}
