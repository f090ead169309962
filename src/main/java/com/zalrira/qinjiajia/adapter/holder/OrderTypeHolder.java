/*
 * Binds one goods line inside an order. It first picks image, name, label, spec text, price and
 * quantity from one of two bean shapes chosen by data.getType(), then renders them the same way
 * for both. For physical goods (type 1) it also decides, from order status, gift flag and
 * ownership, which of two refund buttons appear and with what caption. The isAssemble field drives
 * the group styling, and a type-0 item overwrites it from its own bean. Clicks open the refund,
 * group detail or goods detail screen through the activity current at click time.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ApplyRefundActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.SpellDetailActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderTypeData;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.google.gson.Gson;

public class OrderTypeHolder extends BaseHolder<OrderTypeData> {
    private ImageView orderImg;
    private TextView orderName;
    private TextView orderDetail;
    private TextView orderMoney;
    private TextView orderNum;
    private TextView refundText;
    private ImageView spellPriceLabelIv;
    private TextView spellDetailTv;
    private RelativeLayout spellDetailRl;
    /**
     * Whether the surrounding list holds the user's own orders; gates both refund buttons.
     */
    private boolean isMyOrder;
    private Context mContext;
    /**
     * When 1, the name gets a prefix and tag icon and the spell views show; set by the constructor
     * and replaced by each type-0 item.
     */
    private int isAssemble;
    private TextView sepllRefundText;
    /**
     * Passed to the goods detail screen only for orderType 3.
     */
    private  int activityId;


    public OrderTypeHolder(View itemView, boolean isMyOrder, int isAssemble, int activityId) {
        super(itemView);
        this.isMyOrder = isMyOrder;
        this.isAssemble = isAssemble;
        this.activityId = activityId;
        mContext = itemView.getContext();
        orderImg = itemView.findViewById(R.id.item_order_info_img);
        orderName = itemView.findViewById(R.id.item_order_info_name_text);
        orderDetail = itemView.findViewById(R.id.item_order_info_text);
        orderMoney = itemView.findViewById(R.id.item_order_money_text);
        orderNum = itemView.findViewById(R.id.order_info_num_text);
        refundText = itemView.findViewById(R.id.item_refund_text);
        spellPriceLabelIv = itemView.findViewById(R.id.spell_price_label_iv);
        spellDetailTv = itemView.findViewById(R.id.spell_detail_tv);
        spellDetailRl = itemView.findViewById(R.id.spell_detail_rl);
        sepllRefundText = itemView.findViewById(R.id.item_spell_refund_text);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final OrderTypeData data, int position) {
        // Each value starts empty, so a type other than 0 or 1 renders blank text.
        String imgUrl = "";
        String name = "";
        String money = "";
        String num = "";
        String label = "";
        StringBuffer detail = new StringBuffer();
        //虚拟订单
        if (data.getType() == 0) {
            imgUrl = data.getListBean().getImg();
            name = data.getListBean().getName();
            label = data.getListBean().getLabel();
            isAssemble = data.getListBean().getIsAssemble();
            // Each info entry is followed by three spaces, the last one included: ["Red", "XL"]
            // gives "Red   XL   ".
            for (int i = 0; i < data.getListBean().getInfo().size(); i++) {
                detail.append(data.getListBean().getInfo().get(i));
                detail.append("   ");
            }
            // Group items (isAssemble 1) show the group price, others the sale price.
            money = data.getListBean().getIsAssemble() == 1 ? data.getListBean().getTuanPrice() : data.getListBean().getSalePrice();
            num = data.getListBean().getGoodsNum();
            // Type 0 never shows the refund buttons or the spell detail row.
            refundText.setVisibility(View.GONE);
            sepllRefundText.setVisibility(View.GONE);
            spellDetailRl.setVisibility(View.GONE);

        }
        //实体订单
        if (data.getType() == 1) {
            imgUrl = data.getGoodsBean().getImg();
            name = data.getGoodsBean().getName();
            label = data.getGoodsBean().getLabel();
            for (int i = 0; i < data.getGoodsBean().getGoodsReal().size(); i++) {
                detail.append(data.getGoodsBean().getGoodsReal().get(i).getTxt());
                detail.append("   ");
            }
            money = data.getGoodsBean().getSalePrice();
            num = data.getGoodsBean().getGoodsNum() + "";
            // Status 3 offers a refund and status 5 after-sale service; every other status hides
            // both buttons, and gift items (isGift 1) never show them.
            if (data.getOrderStatues() == 3) {
                refundText.setText("申请退款");
                sepllRefundText.setText("申请退款");
                if (data.getIsGift() != 1) {
                    if (isMyOrder) {
                        // For group orders refundText stays hidden while sepllRefundText still
                        // shows.
                        refundText.setVisibility(isAssemble == 1 ? View.GONE : View.VISIBLE);
                        sepllRefundText.setVisibility(View.VISIBLE);
                    } else {
                        //不是用户订单，去掉退款按钮
                        if (!data.isUserOrder()) {
                            refundText.setVisibility(View.GONE);
                            sepllRefundText.setVisibility(View.GONE);
                            //是用户订单
                        } else {
                            refundText.setVisibility(isAssemble == 1 ? View.GONE : View.VISIBLE);
                            sepllRefundText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    refundText.setVisibility(View.GONE);
                    sepllRefundText.setVisibility(View.GONE);
                }
            } else if (data.getOrderStatues() == 5) {
                refundText.setText("申请售后");
                sepllRefundText.setText("申请售后");
                if (data.getIsGift() != 1) {
                    // Unlike status 3, status 5 ignores isUserOrder: the buttons need isMyOrder.
                    refundText.setVisibility((isMyOrder && isAssemble != 1) ? View.VISIBLE : View.GONE);
                    sepllRefundText.setVisibility(isMyOrder ? View.VISIBLE : View.GONE);
                } else {
                    refundText.setVisibility(View.GONE);
                    sepllRefundText.setVisibility(View.GONE);
                }
            } else {
                refundText.setVisibility(View.GONE);
                sepllRefundText.setVisibility(View.GONE);
            }
            // The spell detail row is shown only for group orders.
            spellDetailRl.setVisibility(isAssemble == 1 ? View.VISIBLE : View.GONE);
        }

        if (isAssemble == 1) {
            AppCommonUtils.setTextBackground(mContext, orderName, "拼" + name, R.drawable.ic_grouptag);
            spellPriceLabelIv.setVisibility(View.VISIBLE);
            // The group-detail link is hidden for statuses 1, 4 and anything above 6; e.g. status
            // 5 shows it, status 7 hides it.
            spellDetailTv.setVisibility(data.getOrderStatues() == 1 || data.getOrderStatues() == 4 || data.getOrderStatues() > 6 ? View.GONE : View.VISIBLE);
        } else {
            spellPriceLabelIv.setVisibility(View.GONE);
            // Only the non-group path uses the label.
            AppCommonUtils.addLabelText(label, name, orderName);
            spellDetailTv.setVisibility(View.GONE);
        }

        ImageViewUtils.displayImage(mContext, imgUrl, orderImg);
        orderDetail.setText(detail.toString());
        AppCommonUtils.setTextSize(orderMoney, "¥" + money, 10, 0, 1);
        orderNum.setText("×" + num);
        // Both refund buttons launch the same screen with the goods bean serialized to JSON by
        // Gson and the order number.
        refundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodsBean = new Gson().toJson(data.getGoodsBean());
                ActivityManager.getInstance().currentActivity().startActivity(new Intent(ActivityManager.getInstance()
                        .currentActivity(), ApplyRefundActivity.class).putExtra("in_string", goodsBean).putExtra("in_string2", data.getOrderSn()));
            }
        });

        sepllRefundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodsBean = new Gson().toJson(data.getGoodsBean());
                ActivityManager.getInstance().currentActivity().startActivity(new Intent(ActivityManager.getInstance()
                        .currentActivity(), ApplyRefundActivity.class).putExtra("in_string", goodsBean).putExtra("in_string2", data.getOrderSn()));
            }
        });

        spellDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityManager.getInstance().currentActivity(), SpellDetailActivity.class);
                // tuanId is read from the goods bean, the type-1 shape.
                intent.putExtra("tuanId", data.getGoodsBean().getTuanId());
                ActivityManager.getInstance().currentActivity().startActivity(intent);
            }
        });

        orderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityManager.getInstance().currentActivity(), CommodityDetailActivity.class)
                        .putExtra("in_string", data.getGoodsBean().getId());
                // orderType 1 and 3 both pass in_int 1, and 3 also adds in_go_type and activityId;
                // any other type adds no extra beyond the goods id.
                if (data.getOrderType() == 1) {
                    intent.putExtra("in_int", 1);

                } else if (data.getOrderType() == 2) {
                    intent.putExtra("in_int", 2);
                } else if (data.getOrderType() == 3) {
                    intent.putExtra("in_int", 1);
                    intent.putExtra("in_go_type", 1);
                    intent.putExtra("activityId", activityId);
                }
                ActivityManager.getInstance().currentActivity().startActivity(intent);
            }
        });

    }

}
