/*
 * Binds one coupon card. It reads its fields from whichever of two beans the CouponData carries
 * and renders the amount, condition, name and date range. It then picks the visibility, status
 * image and background from the holder's type and the status given at construction. The click
 * handlers act on the hosting activity and on the list passed in with the adapter. Claiming calls
 * CouponPresenterImpl.getCoupon and, on success, drops the entry and refreshes the adapter. Use
 * and share hand off to selectCoupon or showSharePopup on CouponManageActivity or
 * CouponDetailActivity. The used layout opens VisitListActivity.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CouponDetailActivity;
import com.zalrira.qinjiajia.activity.CouponManageActivity;
import com.zalrira.qinjiajia.activity.VisitListActivity;
import com.zalrira.qinjiajia.adapter.CouponItemAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CouponData;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.CouponPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class CouponItemHolder extends BaseHolder<CouponData> {
    private TextView cutMoney;
    private TextView conditionMoney;
    private TextView couponName;
    private TextView usedText;
    private TextView shareText;
    private TextView timeOver;
    private ImageView couponStatuesImg;
    private RelativeLayout allLayout;
    private BaseActivity activity;
    private int type;//优惠券使用时调用接口，优惠券展示不做处理
    private List<CouponData> infos;
    private CouponItemAdapter adapter;
    /**
     * Values compared against type: USER_HAVE shows a claim-or-use card driven by hasLed, while
     * USER_SHARE and USER_GET are driven by statues.
     */
    private final int USER_HAVE = 0;
    private final int USER_SHARE = 1;//发起人分享
    private final int USER_GET = 2;//领取人分享
    private TextView usedLayout;
    /**
     * Status fixed at construction; setData never reads it from the bound CouponData, so every
     * bind on this holder uses the same value.
     */
    private int statues;

    public CouponItemHolder(View itemView, BaseActivity activity,int type,int statues,List<CouponData> infos,CouponItemAdapter adapter) {
        super(itemView);
        this.activity = activity;
        this.type = type;
        this.statues = statues;
        this.infos = infos;
        this.adapter = adapter;
        cutMoney = itemView.findViewById(R.id.item_cut_money);
        conditionMoney = itemView.findViewById(R.id.item_condition_money);
        couponName = itemView.findViewById(R.id.item_coupon_type_text);
        usedText = itemView.findViewById(R.id.item_coupon_used);
        shareText = itemView.findViewById(R.id.item_coupon_share);
        timeOver = itemView.findViewById(R.id.coupon_over_time);
        couponStatuesImg = itemView.findViewById(R.id.coupon_statue_img);
        allLayout = itemView.findViewById(R.id.item_coupon_all_layout);
        usedLayout = itemView.findViewById(R.id.item_coupon_used_layout);
    }

    @Override
    public void setData(CouponData data, int position) {
        String money;
        String condition;
        String couponTypeName;
        String startTime;
        String endTime;
        final String cpId;//优惠券id
        final String id;//我的优惠券id
        String shareUrl;
        final String showName;
        int hasLed;

        // The list bean takes priority; when it is null the show bean is read instead, so one of
        // the two must be non-null or these getter calls throw a NullPointerException.
        if (data.getCouponListBean() != null) {
            money = data.getCouponListBean().getMoney();
            condition = data.getCouponListBean().getCondition();
            couponTypeName = data.getCouponListBean().getName();
            startTime = data.getCouponListBean().getStartTime();
            endTime = data.getCouponListBean().getEndTime();
            cpId = data.getCouponListBean().getCpId();
            id = data.getCouponListBean().getCouponListId();
            showName = data.getCouponListBean().getName();
            shareUrl = data.getCouponListBean().getShareUrl();
            hasLed = data.getCouponListBean().getHasLed();
        }else {
            money = data.getCouponShowBean().getMoney();
            condition = data.getCouponShowBean().getCondition();
            couponTypeName = data.getCouponShowBean().getName();
            startTime = data.getCouponShowBean().getStartTime();
            endTime = data.getCouponShowBean().getEndTime();
            cpId = data.getCouponShowBean().getCpId();
            id = data.getCouponShowBean().getCouponListId();
            showName = data.getCouponShowBean().getName();
            shareUrl = data.getCouponShowBean().getShareUrl();
            hasLed = data.getCouponShowBean().getHasLed();
        }

        // A discount value such as "8折" is shown as-is with arguments 30, 0 and its full length. A
        // cash value such as "10" becomes "¥10" and is passed 38, 1 and 3, so the range starts
        // after the currency sign.
        if (money.contains("折")) {//这里判断是不是折扣券，显示不同内容
            AppCommonUtils.setTextSize(cutMoney,money,30,0,money.length());
        } else {
            String moneyText = "¥"+money;
            AppCommonUtils.setTextSize(cutMoney,moneyText,38,1,moneyText.length());
        }
        conditionMoney.setText(condition);
        couponName.setText(couponTypeName);
        // Both times are formatted with the yyyy-MM-dd pattern and joined with "至".
        timeOver.setText(AppCommonUtils.formatTime(startTime,"yyyy-MM-dd")+"至"+AppCommonUtils.formatTime(endTime,"yyyy-MM-dd"));
        // Hidden by default on every bind so that a recycled card doesn't keep it; only USER_SHARE
        // with status 1 shows it again.
        usedLayout.setVisibility(View.GONE);
        if (type != USER_HAVE) {
            if (USER_SHARE == type) {
                usedText.setText("去使用");
                // Only statuses 0, 1 and 2 are handled; any other value leaves visibility, image
                // and background as the previous bind on this view left them.
                if(statues==0){
                    couponStatuesImg.setVisibility(View.VISIBLE);
                    couponStatuesImg.setImageResource(R.drawable.coupon_get);
                    usedText.setVisibility(View.GONE);
                    shareText.setVisibility(View.GONE);
                    allLayout.setBackgroundResource(R.drawable.coupon_bg_1);
                }else if(statues==1){
                    usedLayout.setVisibility(View.VISIBLE);
                    couponStatuesImg.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.GONE);
                    shareText.setVisibility(View.GONE);
                    couponStatuesImg.setImageResource(R.drawable.coupon_used);
                    allLayout.setBackgroundResource(R.drawable.coupon_bg_2);
                }else if(statues==2){
                    couponStatuesImg.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.GONE);
                    shareText.setVisibility(View.GONE);
                    couponStatuesImg.setImageResource(R.drawable.coupon_time_out);
                    allLayout.setBackgroundResource(R.drawable.coupon_bg_2);
                }
            } else if (USER_GET == type) {
                usedText.setText("去使用");
                shareText.setVisibility(View.GONE);
                if(statues==0){
                    couponStatuesImg.setVisibility(View.GONE);
                    usedText.setVisibility(View.VISIBLE);
                    allLayout.setBackgroundResource(R.drawable.coupon_bg_1);
                }else if(statues==1){
                    couponStatuesImg.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.GONE);
                    couponStatuesImg.setImageResource(R.drawable.coupon_used);
                    allLayout.setBackgroundResource(R.drawable.coupon_bg_2);
                }else if(statues==2){
                    couponStatuesImg.setVisibility(View.VISIBLE);
                    usedText.setVisibility(View.GONE);
                    couponStatuesImg.setImageResource(R.drawable.coupon_time_out);
                    allLayout.setBackgroundResource(R.drawable.coupon_bg_2);
                }
            }
        } else {
            // When hasLed is 0 the label reads "去领取" and is shown; otherwise it is set to "去使用"
            // but hidden. The text matters because the click handler below branches on it.
            if (hasLed == 0) {
                usedText.setText("去领取");
                usedText.setVisibility(View.VISIBLE);
            } else {
                usedText.setText("去使用");
                usedText.setVisibility(View.GONE);
            }
            allLayout.setBackgroundResource(R.drawable.coupon_bg_1);
        }
        usedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch goes by the label's current text, so these literals must stay identical
                // to the ones set during binding, or a claim would be treated as a use.
                if ("去领取".equals(usedText.getText().toString())) {//领取
                    CouponPresenterImpl.getCoupon(cpId, activity, new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject jsonObject) {
                            // Removes the entry this row was bound to, then redraws the whole list.
                            infos.remove(data);
                            // notifyDataSetChanged rebinds every visible row, so each remaining
                            // card runs setData again against the shortened list.
                            adapter.notifyDataSetChanged();
                            ToastUtil.show("领取成功,快去选您喜爱的宝贝吧~");
                        }
                    });
                } else {//去使用
                    if (activity != null) {
                        // Any host that is not a CouponManageActivity is cast to
                        // CouponDetailActivity, so this holder works only inside those two
                        // activities; selectCoupon gets the my-coupon id, not cpId.
                        if (activity instanceof CouponManageActivity) {
                            ((CouponManageActivity) activity).selectCoupon(id, showName);
                        } else {
                            ((CouponDetailActivity) activity).selectCoupon(id, showName);
                        }
                    }
                }
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // The share title joins condition and amount, e.g. condition "满100" and money
                    // "10" give "满100减¥10"; the same text is built for either host.
                    if (activity instanceof CouponManageActivity) {
                        ((CouponManageActivity) activity).showSharePopup(condition + "减" + "¥" + money, shareUrl, "", cpId);
                    } else {
                        ((CouponDetailActivity) activity).showSharePopup(condition + "减" + "¥" + money, shareUrl, "", cpId);
                    }
                }
            }
        });
        usedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the visit list with in_type 4 and the coupon's cpId as in_string.
                activity.startActivity(new Intent(activity,VisitListActivity.class).putExtra("in_type",4).putExtra("in_string",cpId));
            }
        });

    }
}
