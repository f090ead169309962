/*
 * Offers a refund-reason picker for an order and submits the chosen reason through
 * OrderPresenterImpl.refundMoney. getPopupWindow rebuilds the five unchecked reasons on each call,
 * but it inflates the popup and creates RefundAdapter only once, from the first call's list. The
 * adapter's RefundListener stores the checked reason in checkedRefundReasonData. The submit button
 * reads that value and is rebound on every call with the current presenter and order id. The
 * caller shows the returned popup; anchorView is made visible here and hidden on dismiss.
 */
package com.zalrira.qinjiajia.popu;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.OrderDetailActivity;
import com.zalrira.qinjiajia.adapter.RefundAdapter;
import com.zalrira.qinjiajia.bean.RefundReasonData;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonPopupWindow {

    private OrderDetailActivity mActivity;
    private List<RefundReasonData> reasonDataList;
    private View vPopupWindow = null;
    private TextView submitText;
    private PopupWindow popup;
    private RecyclerView recyclerView;
    private RefundAdapter refundAdapter;
    /**
     * The last reason reported by the adapter. It is kept across calls, and submit does nothing
     * while it is null.
     */
    private RefundReasonData checkedRefundReasonData;
    public RefundReasonPopupWindow(){

    }

    /**
     * Returns null until the building overload has run once.
     */
    public PopupWindow getPopupWindow(){
        return popup;
    }

    public PopupWindow getPopupWindow(OrderDetailActivity mActivity, final View anchorView, final OrderPresenterImpl orderPresenter, final String orderId){
        this.mActivity = mActivity;
        // Only the first call's list reaches the adapter, because the adapter is created inside
        // the one-time block below.
        this.reasonDataList = new ArrayList<>();
        this.reasonDataList.add(new RefundReasonData("商品买错了", false));
        this.reasonDataList.add(new RefundReasonData("重复下单", false));
        this.reasonDataList.add(new RefundReasonData("价格偏贵", false));
        this.reasonDataList.add(new RefundReasonData("不想买了", false));
        this.reasonDataList.add(new RefundReasonData("其他", false));
        if (vPopupWindow == null) {
            vPopupWindow = LayoutInflater.from(mActivity).inflate(R.layout.popup_refund_reason, null, false);
            popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // Captures the first call's anchorView, so only that view is hidden on dismiss.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(anchorView != null){
                        anchorView.setVisibility(View.GONE);
                    }
                }
            });
            try{
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);
            } catch (Exception e){
                e.printStackTrace();
            }
            recyclerView = (RecyclerView) vPopupWindow.findViewById(R.id.popup_refund_recycle);
            submitText = (TextView) vPopupWindow.findViewById(R.id.popup_refund_btn);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // The list area takes 43% of the screen height; for example, a 2000 px screen gives
            // 860 px.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenUtil.getHeight(mActivity)*0.43)));
            refundAdapter = new RefundAdapter(reasonDataList);
            recyclerView.setAdapter(refundAdapter);
        }
        if(anchorView != null){
            anchorView.setVisibility(View.VISIBLE);
        }
        // Unlike the one-time setup, these listeners are reset on every call, so submit uses the
        // current presenter and orderId.
        refundAdapter.setListener(new RefundListener() {
            @Override
            public void onChecked(RefundReasonData data) {
                checkedRefundReasonData = data;
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedRefundReasonData == null) {
                    return;
                }
                // Dismissing first also hides anchorView through the dismiss listener before the
                // refund request starts.
                popup.dismiss();
                orderPresenter.refundMoney(orderId, checkedRefundReasonData.getReasonString());
            }
        });
        return popup;
    }

    /**
     * Callback through which RefundAdapter reports the reason the user checked.
     */
    public interface RefundListener{
        void onChecked(RefundReasonData data);
    }
}
