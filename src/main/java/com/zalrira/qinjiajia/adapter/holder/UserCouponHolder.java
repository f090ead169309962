/*
 * Binds one user coupon to a list row, with a type fixed at construction choosing the style. Type
 * 0 shows the use button on coupon_bg_1 and wires it to the fragment's useCouponData with the
 * coupon list id and name. Any other type hides the button and shows a status image on
 * coupon_bg_2: coupon_used for type 1 and coupon_time_out otherwise. The amount, condition, name
 * and date range are filled in for every type.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.UserCouponBean;
import com.zalrira.qinjiajia.fragment.CouponFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

public class UserCouponHolder extends BaseHolder<UserCouponBean.DataBean.ListBean> {

    private TextView cutMoney, conditionMoney, couponName, timeOver, usedText, shareText;
    private RelativeLayout allLayout;

    private int type;

    private BaseActivity activity;
    private ImageView couponStatuesImg;
    private CouponFragment couponFragment;

    public UserCouponHolder(View itemView, int type, CouponFragment couponFragment) {
        super(itemView);
        this.type = type;
        this.couponFragment = couponFragment;
        cutMoney = itemView.findViewById(R.id.item_cut_money);
        conditionMoney = itemView.findViewById(R.id.item_condition_money);
        couponName = itemView.findViewById(R.id.item_coupon_type_text);
        usedText = itemView.findViewById(R.id.item_coupon_used);
        shareText = itemView.findViewById(R.id.item_coupon_share);
        timeOver = itemView.findViewById(R.id.coupon_over_time);
        allLayout = itemView.findViewById(R.id.item_coupon_all_layout);
        couponStatuesImg = itemView.findViewById(R.id.coupon_statue_img);
    }

    @Override
    public void setData(final UserCouponBean.DataBean.ListBean data, int position) {
        // Amounts that contain 折 are shown as given and sized with 30, 0 and their full length.
        // Other amounts get a ¥ prefix: "20" becomes "¥20" and is passed 38, 1 and 3.
        if (data.getMoney().contains("折")) {
            AppCommonUtils.setTextSize(cutMoney, data.getMoney(), 30, 0, data.getMoney().length());
        } else {
            String money = "¥" + data.getMoney();
            AppCommonUtils.setTextSize(cutMoney, money, 38, 1, money.length());
        }
        conditionMoney.setText(data.getCondition());
        couponName.setText(data.getName());
        // Both times are formatted with yyyy-MM-dd and joined by 至 into one range string.
        timeOver.setText(AppCommonUtils.formatTime(data.getStartTime(), "yyyy-MM-dd") + "至" + AppCommonUtils.formatTime(data.getEndTime(), "yyyy-MM-dd"));
        if (type != 0) {
            usedText.setVisibility(View.GONE);
            couponStatuesImg.setVisibility(View.VISIBLE);
            allLayout.setBackgroundResource(R.drawable.coupon_bg_2);
            if (type == 1) {
                couponStatuesImg.setImageResource(R.drawable.coupon_used);
            } else {
                couponStatuesImg.setImageResource(R.drawable.coupon_time_out);
            }
            // The early return skips the click wiring. Since type is fixed per holder, a holder of
            // a non-zero type never gets a listener on usedText.
            return;
        } else {
            usedText.setVisibility(View.VISIBLE);
            couponStatuesImg.setVisibility(View.GONE);
            allLayout.setBackgroundResource(R.drawable.coupon_bg_1);
        }

        usedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponFragment.useCouponData(data.getCouponListId(), data.getName());
            }
        });


    }
}
