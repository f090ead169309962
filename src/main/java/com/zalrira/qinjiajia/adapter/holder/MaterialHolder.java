/*
 * Binds one material entry to a feed row: author avatar, tag, title, collapsible description,
 * forward count, publish time, a linked product card and a three-column image grid. The
 * constructor caches the child views once, and setData fills them and installs click handlers each
 * time the row is rebound. Three constructor flags decide which parts appear: own-material mode
 * enables the pick marker and the delete action, day-push mode shows the hot tip badge, and
 * commodity mode hides the product card. Deletion edits the list shared with the owning
 * MaterialAdapter and asks that adapter to redraw.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.MaterialDetailsActivity;
import com.zalrira.qinjiajia.activity.MyMaterialsActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.MaterialAdapter;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.MaterialListBean;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.GoWxPopupWindow;
import com.zalrira.qinjiajia.views.MyRecycleView;
import com.zalrira.qinjiajia.views.ShowAllTextView;

import java.util.List;

import org.json.JSONObject;

public class MaterialHolder extends BaseHolder<MaterialListBean.DataBean.ListBean> {


    private ImageView userImg;
    private TextView labelText;
    private TextView timeText;
    private TextView titleText;
    private TextView forwardText;
    private TextView goWXtext;
    private ShowAllTextView contentText;
    private MyRecycleView imgRecycle;
    private TextView deleteMaterialText;
    private RelativeLayout shopLayout;
    private ImageView shopImg;
    private TextView shopName;
    private TextView shopMoney;
    /**
     * Same list the owning adapter displays; the delete handler removes the bound entry from it
     * directly.
     */
    private List<MaterialListBean.DataBean.ListBean> infos;
    private Context mContext;
    private MaterialAdapter adapter;
    private boolean isMyMaterial;
    /**
     * Not used by the row itself; it is only handed to the popup built in the goWXtext click
     * handler.
     */
    private View maskView;
    private ImageView pickerImg;
    private TextView dayPushText;
    private boolean isDayPush;
    private boolean isFromCommodity;

    public MaterialHolder(final View itemView, boolean isMyMaterial, List<MaterialListBean.DataBean.ListBean> infos, MaterialAdapter adapter, View maskView, boolean isDayPush, boolean isFromCommodity) {
        super(itemView);
        this.isMyMaterial = isMyMaterial;
        this.infos = infos;
        this.adapter = adapter;
        this.maskView = maskView;
        this.isDayPush = isDayPush;
        this.isFromCommodity = isFromCommodity;
        mContext = itemView.getContext();

        userImg = (ImageView) itemView.findViewById(R.id.material_details_user_img);
        labelText = (TextView) itemView.findViewById(R.id.material_details_lab);
        timeText = (TextView) itemView.findViewById(R.id.material_details_time);
        titleText = (TextView) itemView.findViewById(R.id.material_details_title);
        forwardText = (TextView) itemView.findViewById(R.id.material_details_forward);
        goWXtext = (TextView) itemView.findViewById(R.id.material_details_go_wx);
        contentText = (ShowAllTextView) itemView.findViewById(R.id.material_details_content);
        imgRecycle = (MyRecycleView) itemView.findViewById(R.id.material_details_img_list);
        deleteMaterialText = (TextView) itemView.findViewById(R.id.material_delete);
        shopLayout = (RelativeLayout) itemView.findViewById(R.id.material_shop_detail);
        shopImg = (ImageView) itemView.findViewById(R.id.material_img);
        shopName = (TextView) itemView.findViewById(R.id.material_title);
        shopMoney = (TextView) itemView.findViewById(R.id.material_money_text);
        pickerImg = (ImageView) itemView.findViewById(R.id.material_picker_img);
        dayPushText = (TextView) itemView.findViewById(R.id.material_day_push);
    }

    /**
     * Runs on every bind, and the listeners are reassigned each time so their closures capture the
     * current bean and not one from an earlier bind.
     */
    @Override
    public void setData(final MaterialListBean.DataBean.ListBean bean, final int position) {


        // The pick marker needs both an isPick value of 1 and own-material mode, so an entry with
        // isPick 1 in someone else's feed still hides it.
        if (bean.getIsPick() == 1 && isMyMaterial) {
            pickerImg.setVisibility(View.VISIBLE);
        } else {
            pickerImg.setVisibility(View.GONE);
        }


        // The flag is fixed per holder, so outside day-push mode this code never touches the badge
        // and it keeps the visibility the layout gives it.
        if (isDayPush) {
            if (!bean.getHotTip().isEmpty()) {
                dayPushText.setVisibility(View.VISIBLE);
                dayPushText.setText(bean.getHotTip());
            } else {
                dayPushText.setVisibility(View.GONE);
            }
        }

        shopName.setText(bean.getProductName());
        // The price gets a leading yuan sign before AppCommonUtils.setTextSize styles it, e.g. a
        // price of 29.9 becomes "¥29.9".
        AppCommonUtils.setTextSize(shopMoney, "¥" + bean.getProductPrice(), 10, 0, 1);
        ImageViewUtils.displayImage(mContext, bean.getProductImg(), shopImg);

        //如果不是自己的素材不显示删除按钮
        if (!isMyMaterial) {
            deleteMaterialText.setVisibility(View.GONE);
        } else {

            // An entry of one's own that is marked as picked never shows delete, so only unpicked
            // own materials can be removed from this row.
            if (bean.getIsPick() == 1) {
                deleteMaterialText.setVisibility(View.GONE);
            } else {
                deleteMaterialText.setVisibility(View.VISIBLE);
            }

            deleteMaterialText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request goes through the presenter of a live MyMaterialsActivity found
                    // through ActivityManager; if none is registered, the tap does nothing.
                    if (ActivityManager.getInstance().getActivity(MyMaterialsActivity.class) != null) {
                        ActivityManager.getInstance().getActivity(MyMaterialsActivity.class).materialPresenterImpl.delMaterial(bean.getId(), new JsonListener() {
                            @Override
                            public void onHttpSuccess(JSONObject jsonObject) {
                                ToastUtil.show("删除成功");
                                // This removes the entry for the deleted material, then redraws
                                // the whole shared list.
                                infos.remove(bean);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }

        // In commodity mode the product card is hidden and gets no click handler.
        if (isFromCommodity) {
            shopLayout.setVisibility(View.GONE);
        } else {
            shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail screen with the product type under "in_int", the
                    // product id under "in_string", and the fixed string "0" under both
                    // "in_string2" and "in_type".
                    mContext.startActivity(new Intent(mContext, CommodityDetailActivity.class).putExtra("in_int", bean.getProductType()).putExtra("in_string", bean.getProductId()).putExtra("in_string2", "0").putExtra("in_type", "0"));
                }
            });
        }

        ImageViewUtils.displayRoundedImage(mContext, bean.getAvator(), userImg, R.drawable.loading_circular_img);
        labelText.setText(bean.getTagName());
        contentText.setMaxShowLines(5);
        titleText.setText(bean.getTitle());
        contentText.setMyText(bean.getDescription());
        forwardText.setText(bean.getDownloadCnt() + "人已转发");
        timeText.setText("发布于" + bean.getTime());

        // Tapping the show-all span of the description, which is capped at five lines above, opens
        // the material detail screen for this entry's id.
        contentText.setOnAllSpanClickListener(new ShowAllTextView.OnAllSpanClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MaterialDetailsActivity.class).putExtra("in_string", bean.getId()));
            }
        });


        goWXtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard text is the tag, title and description joined by newlines, so tag
                // "A", title "B" and description "C" give "A\nB\nC"; it is copied through whatever
                // activity ActivityManager reports as current.
                ActivityManager.getInstance().currentActivity().copyToClipboardManager(bean.getTagName() + "\n" + bean.getTitle() + "\n" + bean.getDescription());
                // The image list then goes to AppCommonUtils.downListImg with 0 as its second
                // argument, and the popup is built with the mask view and the material id and
                // shown anchored to the tapped text.
                AppCommonUtils.downListImg(bean.getImg(), 0);
                PopupWindow popupWindow = new GoWxPopupWindow().getPopupWindow(ActivityManager.getInstance().currentActivity(), maskView, bean.getId());
                PopupWindowUtil.showPopupWindow(popupWindow, goWXtext);
            }
        });

        // A fresh grid manager and adapter are set on every bind; with three columns, seven images
        // lay out as rows of three, three and one.
        imgRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        imgRecycle.setAdapter(new GridImgAdapter(bean.getImg(), bean.getId()));
        // Returning false leaves touch events unconsumed, so they still reach the grid's own
        // handling.
        imgRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }

    /**
     * Grid adapter over the entry's image URLs that hands the material id to each cell, so a tap
     * on any image leads to the same detail screen.
     */
    class GridImgAdapter extends AbstractAdapter<String> {
        private String id;

        public GridImgAdapter(List<String> list, String id) {
            super(list);
            this.id = id;
        }

        @Override
        public BaseHolder<String> getHolder(View view, int viewType) {
            return new GridImgHolder(view, id);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_upload_img_layout;
        }
    }

    /**
     * Inner, non-static holder: it loads its image with the application context but starts
     * activities with mContext of the enclosing MaterialHolder.
     */
    class GridImgHolder extends BaseHolder<String> {

        private ImageView imageView;
        private String id;

        public GridImgHolder(View itemView, String id) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_img);
            this.id = id;
        }

        @Override
        public void setData(String s, int position) {
            ImageViewUtils.displayImage(MyApplication.getContext(), s, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, MaterialDetailsActivity.class).putExtra("in_string", id));
                }
            });
        }
    }
}
