/*
 * Binds CouponData rows to CouponItemHolder views from item_coupon_layout, with type and statues
 * fixed at construction and shared by every row.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.CouponItemHolder;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CouponData;

import java.util.List;

public class CouponItemAdapter extends AbstractAdapter<CouponData> {
    private BaseActivity activity;
    private int type;
    private int statues;
    public CouponItemAdapter(List<CouponData> mList, BaseActivity activity, int type,int statues) {
        super(mList);
        this.activity = activity;
        this.type = type;
        this.statues = statues;
    }

    @Override
    public BaseHolder<CouponData> getHolder(View v, int viewType) {
        // Each holder also gets the adapter's item list and the adapter itself, so a row can reach
        // other rows' data and the adapter from inside the holder.
        return new CouponItemHolder(v,activity,type,statues,getInfos(),this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_coupon_layout;
    }
}
