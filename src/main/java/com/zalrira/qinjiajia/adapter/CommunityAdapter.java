/*
 * Binds CommunityData rows to CommunityHolder views inflated from item_community_layout, with one
 * layout for every row and no state beyond the list given to the superclass.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.CommunityHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityData;

import java.util.List;

public class CommunityAdapter extends AbstractAdapter<CommunityData> {

    public CommunityAdapter(List<CommunityData> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<CommunityData> getHolder(View v, int viewType) {
        // The holder gets only its view, so everything it shows has to come from the bound item.
        return new CommunityHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_community_layout;
    }
}
