/*
 * Binds coupon entries into item_user_coupon_layout rows. The type and fragment given to the
 * constructor are passed unchanged to every UserCouponHolder. One layout serves every view type.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.UserCouponHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.UserCouponBean;
import com.zalrira.qinjiajia.fragment.CouponFragment;

import java.util.List;

public class UserCouponAdapter extends AbstractAdapter<UserCouponBean.DataBean.ListBean> {

    /**
     * Fixed for the adapter's life, since no setter exists.
     */
    private int type;
    private CouponFragment couponFragment;

    public UserCouponAdapter(List<UserCouponBean.DataBean.ListBean> infos, int type, CouponFragment couponFragment) {
        super(infos);
        this.type = type;
        this.couponFragment = couponFragment;
    }

    @Override
    public BaseHolder<UserCouponBean.DataBean.ListBean> getHolder(View v, int viewType) {
        return new UserCouponHolder(v, type, couponFragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_user_coupon_layout;
    }
}
