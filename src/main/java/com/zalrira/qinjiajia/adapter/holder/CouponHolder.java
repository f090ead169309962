/*
 * Binds one coupon group row. It wraps each raw entry of the group in a CouponData and hands that
 * list to a nested CouponItemAdapter inside the row's RecyclerView, then fills in the group title
 * and total count. Tapping the expand label opens CouponDetailActivity for a result. The intent
 * carries the holder's type, the group's status, a caption built from title and total, and the
 * activity's isGoToHomeFragment flag, with the activity's couponCode as the request code.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CouponDetailActivity;
import com.zalrira.qinjiajia.activity.CouponManageActivity;
import com.zalrira.qinjiajia.adapter.CouponItemAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CouponData;
import com.zalrira.qinjiajia.bean.ShopCouponBean;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CouponHolder extends BaseHolder<ShopCouponBean.DataBean>{
    private TextView titleText;
    private TextView numText;
    private TextView expandText;
    private RecyclerView recyclerView;
    private CouponManageActivity activity;
    /**
     * Display mode passed unchanged to the nested adapter and to the detail screen, so the group
     * row and its item cards use the same mode.
     */
    private int type;

    public CouponHolder(View itemView, CouponManageActivity activity, int type) {
        super(itemView);
        this.type = type;
        this.activity = activity;
        titleText = itemView.findViewById(R.id.item_coupon_title);
        numText = itemView.findViewById(R.id.item_coupon_num);
        expandText = itemView.findViewById(R.id.item_coupon_expand);
        recyclerView = itemView.findViewById(R.id.item_coupon_recycle);
    }

    @Override
    public void setData(ShopCouponBean.DataBean data, int position) {
        // A new layout manager and adapter are built on every bind, so a recycled row never shows
        // the items of the group it held before.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(recyclerView.getContext()));
        List<CouponData> list = new ArrayList<>();
        // Wraps each entry one by one; an empty group list gives an empty nested list and an empty
        // inner RecyclerView.
        for (int i=0;i<data.getList().size();i++) {
            list.add(new CouponData(data.getList().get(i)));
        }
        CouponItemAdapter adpater = new CouponItemAdapter(list,activity,type,data.getStatus());
        recyclerView.setAdapter(adpater);
        titleText.setText(data.getTitle());
        // The total is turned into a string and inserted into the all_have format, e.g. a total of
        // 5 becomes "5".
        numText.setText(String.format(activity.getString(R.string.all_have),data.getTotal()+""));
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caption joins title and total, e.g. title "A" with total 3 gives "A(3)"; the
                // result comes back to the activity under couponCode.
                activity.startActivityForResult(new Intent(activity, CouponDetailActivity.class).putExtra("in_int", type).putExtra("in_id", data.getStatus()).putExtra("in_string", data.getTitle()+ "(" + data.getTotal() + ")").putExtra("in_boolean", activity.isGoToHomeFragment),activity.couponCode);
            }
        });
    }
}
