/*
 * Binds one order card in an order list: a header with the buyer's photo, name, time and status, a
 * nested list of the order's goods, price lines, and up to two action buttons. The visibility,
 * caption and click behaviour of each button depend on the order's numeric status. A click either
 * opens another screen or sends a request through HttpLoader. When a request succeeds, the order
 * is taken out of infos (the list handed in with the outer adapter), and orderListAdapter is told
 * to redraw. setData sets visibility and listeners again on every bind, since views are recycled.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.OrderDetailActivity;
import com.zalrira.qinjiajia.activity.OrderListActivity;
import com.zalrira.qinjiajia.activity.PayActivity;
import com.zalrira.qinjiajia.activity.RefundScheduleActivity;
import com.zalrira.qinjiajia.activity.ServiceOrderListActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.OrderAdapter;
import com.zalrira.qinjiajia.adapter.OrderListAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;
import com.zalrira.qinjiajia.views.MyDialog;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListHolder extends BaseHolder<OrderListBean.DataBean.ListBean> {
    private RecyclerView recyclerView;
    private CircleImageView userImg;
    private TextView userNameText;
    private TextView buyTimeText;
    private TextView orderStatuesText;
    private TextView needPayText;
    private TextView fearMoneyText;
    private TextView getMoenyText;
    private TextView deleteText;
    private TextView goPayText;
    private OrderAdapter adapter;
    /**
     * True when the list shows the user's own orders; when false, buttons appear only for orders
     * whose token matches the current session.
     */
    private boolean isMyOrder;
    private LinearLayout getMoneyLayout;
    private MyDialog dialog;
    /**
     * Taken once, in the constructor, as whatever activity ActivityManager reports as current
     * then; every dialog and screen launch from this row goes through it.
     */
    BaseActivity mContext;
    /**
     * Read only when a pending order is cancelled: with 0, and the user's own list, the row is
     * kept and turned into status 4 instead of being removed.
     */
    private int dataType;
    OrderListAdapter orderListAdapter;
    /**
     * List supplied with the outer adapter; removeOrder deletes entries from it in place before
     * orderListAdapter is notified.
     */
    List<OrderListBean.DataBean.ListBean> infos;
    private LinearLayout btnLy;
    /**
     * Captions the two buttons have in the inflated layout, kept so a pending order (status 1) can
     * restore them after this recycled view showed another status's text.
     */
    private CharSequence defaultDeleteCaption;
    private CharSequence defaultPayCaption;

    public OrderListHolder(View itemView, boolean isMyOrder, OrderListAdapter orderListAdapter,int dataType,List<OrderListBean.DataBean.ListBean> infos) {
        super(itemView);
        this.isMyOrder = isMyOrder;
        this.mContext = ActivityManager.getInstance().currentActivity();
        this.orderListAdapter = orderListAdapter;
        this.infos = infos;
        recyclerView = itemView.findViewById(R.id.item_order_recycle);
        userImg = itemView.findViewById(R.id.item_user_img);
        userNameText = itemView.findViewById(R.id.item_user_name);
        buyTimeText = itemView.findViewById(R.id.item_buy_time);
        orderStatuesText = itemView.findViewById(R.id.item_order_statues);
        needPayText = itemView.findViewById(R.id.item_need_pay);
        fearMoneyText = itemView.findViewById(R.id.item_fear_money);
        getMoenyText = itemView.findViewById(R.id.item_get_money);
        deleteText = itemView.findViewById(R.id.item_delete);
        goPayText = itemView.findViewById(R.id.item_go_pay);
        getMoneyLayout = itemView.findViewById(R.id.layout_2);
        btnLy = itemView.findViewById(R.id.item_btn_ly);
        defaultDeleteCaption = deleteText.getText();
        defaultPayCaption = goPayText.getText();
        this.dataType = dataType;

    }

    /**
     * 退款中
     */
    private void refundSchedule(String orderSn, String goodsId) {
        // Opens the refund progress screen; the goods id may be an empty string, which the
        // status-8 delete button passes for cancelled orders.
        mContext.startActivity(new Intent(mContext, RefundScheduleActivity.class).putExtra("in_string", orderSn)
                .putExtra("in_string2", goodsId));
    }

    /**
     * Takes the order with this number out of the list, wherever it stands now: the list may have
     * shifted or been reloaded since the row was bound.
     */
    private void removeOrder(String orderSn) {
        // Compares order numbers rather than positions and stops after the first match; when
        // nothing matches, for instance because the order is already gone, the list is left
        // unchanged.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getOrderSn().equals(orderSn)) {
                infos.remove(i);
                return;
            }
        }
    }

    @Override
    public void setData(final OrderListBean.DataBean.ListBean bean, final int position) {
        // Only statuses 1, 3, 7, 8 and 10 can show actions; every other status hides both buttons.
        if (bean.getStatus() == 1 || bean.getStatus() == 3 || bean.getStatus() == 7 || bean.getStatus() == 8 || bean.getStatus() == 10) {
            // && binds tighter than ||, so the ownership test is one term: hidden for status 10 or
            // 3, or when the list is not the user's own and the order's token differs from the
            // session. Example: status 7, foreign list, other token gives false || false || (true
            // && true), so the button is hidden.
            if (bean.getStatus() == 10 || bean.getStatus() == 3 || !isMyOrder && !bean.getToken().equals(UserUtil.getSession())) {
                deleteText.setVisibility(View.GONE);
            } else {
                deleteText.setVisibility(View.VISIBLE);
            }

            // Hidden for status 8 and for foreign orders, so status 8 offers only the delete-side
            // button.
            if (bean.getStatus() == 8 || !isMyOrder && !bean.getToken().equals(UserUtil.getSession())) {
                goPayText.setVisibility(View.GONE);
            } else {
                goPayText.setVisibility(View.VISIBLE);
            }

        } else {
            deleteText.setVisibility(View.GONE);
            goPayText.setVisibility(View.GONE);
        }

        // Captions follow status: 7 gets progress query and cancel application, 10 and 8 relabel
        // their one visible button, 3 shows confirm receipt, and 1 restores the layout defaults. A
        // button hidden for a status keeps whatever caption it had.
        if (bean.getStatus() == 7) {
            deleteText.setText("进度查询");
            goPayText.setText("取消申请");
        } else if (bean.getStatus() == 10) {
            goPayText.setText("进度查询");
        } else if (bean.getStatus() == 8) {
            deleteText.setText("进度查询");
        } else if (bean.getStatus() == 3) {
            goPayText.setText("确认收货");
        } else if (bean.getStatus() == 1) {
            deleteText.setText(defaultDeleteCaption);
            goPayText.setText(defaultPayCaption);
        }
        // The tag holds the photo URL last loaded into this view, so rebinding the same order
        // skips the reload; a different URL is loaded and recorded.
        if (!bean.getPhoto().equals(userImg.getTag(R.id.item_user_img))) {
            ImageViewUtils.displayImage(mContext, bean.getPhoto(), userImg);
            userImg.setTag(R.id.item_user_img, bean.getPhoto());
        }

        userNameText.setText(bean.getName());
        buyTimeText.setText(String.format(mContext.getResources().getString(R.string.order_time), bean.getCreateTime()));
        needPayText.setText(AppCommonUtils.doubleFormat(bean.getPayPrice(), 2));
        fearMoneyText.setText(String.format(mContext.getResources().getString(R.string.post_price), bean.getPostPrice()));
        getMoenyText.setText(bean.getCommission());
        // The third argument is true only for orderType 2.
        orderStatuesText.setText(AppCommonUtils.getOrderStatus(bean.getStatus(), bean.getGroupStatus(), bean.getOrderType() == 2));

        // A fresh layout manager and adapter are built on every bind, so the nested goods list
        // always reflects this bean.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        // Copies the goods into a new list so the nested adapter does not hold the bean's own
        // list.
        List<OrderListBean.DataBean.ListBean.GoodsBean> goodsBeanList = new ArrayList<>(bean.getGoods());
        adapter = new OrderAdapter(goodsBeanList, bean.getOrderType(), bean.getIsAssemble());

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, List infos, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("in_id", bean.getStatus());
                intent.putExtra("in_boolean", isMyOrder);
                intent.putExtra("in_string", bean.getOrderSn());
                intent.putExtra("in_string2", bean.getExpressSn());
                // Cancelled orders (isCancelOrder 1) send an empty goods id; otherwise the first
                // goods item's id is sent.
                intent.putExtra("in_string3", bean.getIsCancelOrder() == 1 ? "" : bean.getGoods().get(0).getGoodsId());
                // These flags tell the detail screen which list activity launched it.
                if (mContext instanceof OrderListActivity) {
                    intent.putExtra("in_bean", true);
                }
                if (mContext instanceof ServiceOrderListActivity) {
                    intent.putExtra("in_type", "2");
                }
                mContext.startActivity(intent);
            }
        });

        goPayText.setOnClickListener((view) -> {
            if (bean.getStatus() == 1) {
                // An endTime of 0 means the payment window has closed, so a toast is shown instead
                // of opening payment.
                if (bean.getEndTime() == 0) {
                    ToastUtil.show(mContext.getString(R.string.order_time_out));
                    return;
                }
                // Pays by the parent order number, passing the first goods image and a boolean
                // that is true only when isAssemble is 1.
                mContext.startActivity(new Intent(mContext, PayActivity.class)
                        .putExtra("in_id", bean.getParentOrderSn())
                        .putExtra("in_int", bean.getEndTime())
                        .putExtra("in_string2", bean.getGoods().get(0).getImg())
                        .putExtra("in_string", bean.getOriginPrice())
                        .putExtra("tuanId", bean.getTuanId())
                        .putExtra("isAssemble", bean.getIsAssemble() == 1 ? true : false));
            } else if (bean.getStatus() == 3) {
                // Confirming receipt asks first; the request is sent only from the dialog's
                // confirm button, which also closes the dialog.
                dialog = new MyDialog(mContext);
                dialog.show();
                dialog.setTile(mContext.getString(R.string.kindly_reminder));
                dialog.setContentText("请确认订单商品是否全部签收，确认后不可取消 ");
                dialog.setSureText("确定收货");
                dialog.setDialogSureListenter(() -> {
                    dialog.dismiss();
                    HttpParams params1 = new HttpParams();
                    params1.put("orderSn", bean.getOrderSn(), new boolean[0]);
                    params1.put("expressSn", bean.getExpressSn(), new boolean[0]);
                    // On success the row holding this order is removed, and the
                    // whole list is redrawn.
                    HttpLoader.doHttp(true, mContext, "order/confirmOrderV1", params1, (s, code) -> JsonUtils.stringJsonHandle(mContext, s, null, o -> {
                        removeOrder(bean.getOrderSn());
                        orderListAdapter.notifyDataSetChanged();
                    }), TagConstants.confirmOrderFinish);

                });
                // 取消售后
            } else if (bean.getStatus() == 7) {
                // Cancels the after-sale application for the first goods item only; on success the
                // order is dropped from the list.
                HttpParams params = new HttpParams();
                params.put("orderSn", bean.getOrderSn(), new boolean[0]);
                params.put("goodsId", bean.getGoods().get(0).getGoodsId(), new boolean[0]);
                HttpLoader.doHttp(true, mContext, "refund/restoreStatus", params, new HttpLoader.HttpStringCallback() {
                    @Override
                    public void onSuccess(String s, int code) {
                        JsonUtils.stringJsonHandle(mContext, s, null, new JsonListener() {
                            @Override
                            public void onHttpSuccess(JSONObject jsonObject) {
                                removeOrder(bean.getOrderSn());
                                orderListAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }, TagConstants.cancelApplyRefund);
                // 退款中
            } else if (bean.getStatus() == 10) {
                refundSchedule(bean.getOrderSn(), bean.getGoods().get(0).getGoodsId());
            }

        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 待付款
                if (bean.getStatus() == 1) {
                    // Cancelling a pending order asks for confirmation, then calls order/cancel
                    // with the parent order number in the path.
                    dialog = new MyDialog(mContext);
                    dialog.show();
                    dialog.setTile(mContext.getString(R.string.kindly_reminder));
                    dialog.setContentText("是否取消该订单 ");
                    dialog.setSureText("是");
                    dialog.setDialogSureListenter(new DialogSureListener() {
                        @Override
                        public void onSure() {
                            dialog.dismiss();
                            HttpLoader.doHttp(false, mContext, "order/cancel/" + bean.getParentOrderSn(),
                                    new HttpParams(), new HttpLoader.HttpStringCallback() {
                                        @Override
                                        public void onSuccess(String s, int code) {

                                            JsonUtils.stringJsonHandle(null, s, null, new JsonListener() {
                                                @Override
                                                public void onHttpSuccess(JSONObject jsonObject) {

                                                    // In the user's own list with dataType 0 the
                                                    // cancelled order stays: its buttons are hidden, its
                                                    // status set to 4 and its goods list refreshed. In
                                                    // any other case it is removed.
                                                    if (isMyOrder && bean.getStatus() == 1 && dataType == 0) {
                                                        deleteText.setVisibility(View.GONE);
                                                        goPayText.setVisibility(View.GONE);
                                                        bean.setStatus(4);
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        removeOrder(bean.getOrderSn());

                                                    }
                                                    // Runs in both branches; a kept row is rebound with
                                                    // status 4, which falls into the no-action case and
                                                    // hides the button bar.
                                                    orderListAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }, TagConstants.removeOrder);
                        }
                    });
                }
                // 售后中
                else if (bean.getStatus() == 7) {
                    refundSchedule(bean.getOrderSn(), bean.getGoods().get(0).getGoodsId());
                } else if (bean.getStatus() == 8) {
                    // Same as status 7, except that cancelled orders send an empty goods id.
                    refundSchedule(bean.getOrderSn(), bean.getIsCancelOrder() == 1 ? "" : bean.getGoods().get(0).getGoodsId());
                }
            }
        });

        // Must follow every visibility decision above: the button bar is hidden only when neither
        // button is shown.
        if (deleteText.getVisibility() == View.GONE && goPayText.getVisibility() == View.GONE) {
            btnLy.setVisibility(View.GONE);
        } else {
            btnLy.setVisibility(View.VISIBLE);
        }

    }
}
