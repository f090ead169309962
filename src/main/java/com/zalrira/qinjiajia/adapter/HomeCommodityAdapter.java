/*
 * Binds HomeData rows to HomeCommodityHolder views from item_home_commodity.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.HomeCommodityHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeData;
import com.zalrira.qinjiajia.fragment.HomeCommodityFragment;

import java.util.List;

public class HomeCommodityAdapter extends AbstractAdapter<HomeData> {
    private HomeCommodityFragment mContext;
    public HomeCommodityAdapter(List<HomeData> mList,HomeCommodityFragment context) {
        super(mList);
        this.mContext = context;
    }

    @Override
    public BaseHolder<HomeData> getHolder(View v, int viewType) {
        // Every holder receives the whole item list and the fragment, not just its own row; the
        // same list reference is shared, so changes to it are visible to every holder.
        return new HomeCommodityHolder(v,mInfos,mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_commodity;
    }

}
