/*
 * Binds one shipment group of an order detail: a nested list of its goods and, for some order
 * statuses, a logistics summary line. The constructor receives order-level values such as status,
 * name, phone, order number, isGift, isAssemble and activityId. setData copies these into one
 * OrderTypeData per goods item and hands the list to a new OrderTypeAdapter. The summary line's
 * icon and text depend on the status and on whether express tracking data is present.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.OrderTypeAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderDetailBean;
import com.zalrira.qinjiajia.bean.OrderTypeData;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailHolder extends BaseHolder<OrderDetailBean.DataBeanX.ExpressBean> {

    private TextView titleText;
    private RecyclerView itemRecyclerView;
    private Context mContext;
    private OrderTypeAdapter submitOrderAdapter;
    private List<OrderTypeData> orderDataList;
    private String name;
    private String phone;
    /**
     * Status code; 3, 5 and 6 make the summary line visible, and 3 versus 5 or 6 picks its icon.
     */
    private int orderStatues;
    private boolean isMyOrder;
    private boolean isUserOrder;
    private int orderType;
    private String orderSn;
    private int isGift;
    private int isAssemble;
    private int activityId;

    public OrderDetailHolder(View itemView, int orderStatues, boolean isMyOrder, boolean isUserOrder, int orderType, String name, String phone, String orderSn, int isGift, int isAssemble, int activityId) {
        super(itemView);
        this.orderStatues = orderStatues;
        this.isMyOrder = isMyOrder;
        this.isUserOrder = isUserOrder;
        this.orderType = orderType;
        titleText = (TextView) itemView.findViewById(R.id.item_order_title);
        itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_order_recycle);
        mContext = itemView.getContext();
        this.name = name;
        this.phone = phone;
        this.orderSn = orderSn;
        this.isGift = isGift;
        this.isAssemble = isAssemble;
        this.activityId = activityId;
    }

    @Override
    public void setData(OrderDetailBean.DataBeanX.ExpressBean expressBean, int position) {

        // The goods list is rebuilt and a new adapter installed on every bind, so no row carries
        // goods over from an earlier express bean.
        itemRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, 1, false));
        orderDataList = new ArrayList<>();
        for (int i = 0; i < expressBean.getGoods().size(); i++) {
            // Each row is created with type 1, the goods item, the order status and the order
            // number, then receives the same name, phone, order type, isGift, isAssemble and
            // user-order values as its siblings.
            OrderTypeData data = new OrderTypeData(1, expressBean.getGoods().get(i), orderStatues, orderSn);
            data.setName(name);
            data.setPhone(phone);
            data.setOrderType(orderType);
            data.setIsGift(isGift);
            data.setIsAssemble(isAssemble);
            data.setUserOrder(isUserOrder);
            orderDataList.add(data);
        }
        submitOrderAdapter = new OrderTypeAdapter(orderDataList, isMyOrder, isAssemble, activityId);
        itemRecyclerView.setAdapter(submitOrderAdapter);


        // For any other status the summary line is hidden entirely.
        if (orderStatues == 3 || orderStatues == 5 || orderStatues == 6) {
            titleText.setVisibility(View.VISIBLE);
            Drawable headDrawable = null;
            String contentText = "";
            Drawable next = ContextCompat.getDrawable(mContext, R.drawable.next_img);

            // There are three outcomes. Missing express info leaves the text empty with only the
            // arrow. Info with a null or empty data list shows the fh icon and the no-logistics
            // message. Otherwise the status picks the pj or sh icon and the text is the first data
            // entry's context.
            if (expressBean.getExpressInfo() != null) {
                if (expressBean.getExpressInfo().getData() == null || expressBean.getExpressInfo().getData().isEmpty()) {
                    headDrawable = ContextCompat.getDrawable(mContext, R.drawable.order_detail_fh);
                    contentText = "暂无物流信息";
                } else {
                    if (orderStatues == 3) {
                        headDrawable = ContextCompat.getDrawable(mContext, R.drawable.order_detail_pj);
                    } else if (orderStatues == 5 || orderStatues == 6) {
                        headDrawable = ContextCompat.getDrawable(mContext, R.drawable.order_detail_sh);
                    }
                    contentText = expressBean.getExpressInfo().getData().get(0).getContext();
                }

            }
            // no express info leaves the leading icon empty
            if (headDrawable != null) {
                // setCompoundDrawables draws each drawable within its existing bounds, so both are
                // sized to their minimum dimensions first; otherwise they would have zero size.
                headDrawable.setBounds(0, 0, headDrawable.getMinimumWidth(), headDrawable.getMinimumHeight());
            }
            next.setBounds(0, 0, next.getMinimumWidth(), next.getMinimumHeight());
            titleText.setCompoundDrawables(headDrawable, null, next, null);
            // The 10 goes through ScreenUtil.dip2Px before it is used as the gap between the icons
            // and the text.
            titleText.setCompoundDrawablePadding(ScreenUtil.dip2Px(10));
            titleText.setText(contentText);

        } else {
            titleText.setVisibility(View.GONE);
        }


    }
}
