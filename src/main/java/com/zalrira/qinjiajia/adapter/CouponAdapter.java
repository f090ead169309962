/*
 * Binds shop coupon rows to CouponHolder views from item_coupon, passing each holder the
 * CouponManageActivity and the type given at construction.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CouponManageActivity;
import com.zalrira.qinjiajia.adapter.holder.CouponHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ShopCouponBean;

import java.util.List;

public class CouponAdapter extends AbstractAdapter<ShopCouponBean.DataBean> {

    private CouponManageActivity activity;
    /**
     * Fixed for the adapter's life and copied into every holder, so all rows of one list share it;
     * showing another type needs a new adapter.
     */
    private int type;
    public CouponAdapter(List<ShopCouponBean.DataBean> mList, CouponManageActivity activity,int type) {
        super(mList);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public BaseHolder<ShopCouponBean.DataBean> getHolder(View v, int viewType) {
        return new CouponHolder(v,activity,type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_coupon;
    }
}
