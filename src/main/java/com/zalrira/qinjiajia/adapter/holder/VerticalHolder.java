/*
 * Binds one HomeLimitTimeData item into a row; the item wraps either a list bean (type 1) or a
 * limit-time bean. setData first copies the fields it needs from whichever bean the type selects.
 * It then sets the image, price, sold count, status mask and the two commission texts, and hooks
 * the share button to a SharePopupWindow shown over the current activity. The price, saving and
 * share views are visible only when there is a session and the user bean is not marked getIsShop()
 * == 0. setMaskView should be called before a share tap, because the popup is given maskView,
 * which stays null until then.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.HomeLimitTimeData;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.SharePopupWindow;

public class VerticalHolder extends BaseHolder<HomeLimitTimeData> {

    /**
     * One popup helper per holder, reused by every bind and share tap of this row.
     */
    private SharePopupWindow sharePopupWindow = new SharePopupWindow();

    private View maskView;
    private Context mContext;
    private LinearLayout maskLayout;
    private RelativeLayout allLayout;
    private TextView nameText;
    private TextView moneyText;
    private TextView soldedText, saveMoneyText, shareBtn;
    private ImageView itemLimitImg, statyesImg;

    public VerticalHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        allLayout = itemView.findViewById(R.id.limit_all_layout);
        maskLayout = itemView.findViewById(R.id.item_is_out_layout);
        itemLimitImg = itemView.findViewById(R.id.item_limit_img);
        statyesImg = itemView.findViewById(R.id.item_is_out_img);
        nameText = itemView.findViewById(R.id.item_info_title);
        moneyText = itemView.findViewById(R.id.item_money_new);
        soldedText = itemView.findViewById(R.id.item_group_end_text);
        saveMoneyText = itemView.findViewById(R.id.item_money_save);
        shareBtn = itemView.findViewById(R.id.item_need_btn);
    }

    @Override
    public void setData(HomeLimitTimeData data, int position) {
        // The values the share listener needs are final so the anonymous class can capture them.
        final String name;
        final String introduce;
        final String url;
        final String id;
        final String shareImg;
        final String commission;
        String img;
        int activityStatus;
        String salePrice;
        int saleNum;

        // Type 1 reads getListBean() and any other value reads getLimitTimeBean(), so the selected
        // bean must be non-null. The list bean's Link_id becomes a string by concatenation, while
        // the limit-time bean's id is already a string.
        if (data.getType() == 1) {
            img = data.getListBean().getImg();
            activityStatus = data.getListBean().getActivityStatus();
            name = data.getListBean().getName();
            saleNum = data.getListBean().getSaleNum();
            shareImg = data.getListBean().getShareImg();
            salePrice = data.getListBean().getSalePrice();
            commission = data.getListBean().getCommission();
            url = data.getListBean().getShareUrl();
            id = data.getListBean().getLink_id() + "";
            introduce = data.getListBean().getIntroduce();
        } else {
            img = data.getLimitTimeBean().getImg();
            activityStatus = data.getLimitTimeBean().getActivityStatus();
            name = data.getLimitTimeBean().getName();
            saleNum = data.getLimitTimeBean().getSaleNum();
            shareImg = data.getLimitTimeBean().getShareImg();
            salePrice = data.getLimitTimeBean().getSalePrice();
            commission = data.getLimitTimeBean().getCommission();
            url = data.getLimitTimeBean().getShareUrl();
            id = data.getLimitTimeBean().getId();
            introduce = data.getLimitTimeBean().getIntroduce();
            // Padding is 10 dp left and right and the bottom margin is 5 dp, converted with
            // ScreenUtil.dip2Px. The cast requires the row's layout params to be
            // RecyclerView.LayoutParams.
            allLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            allLayout.setPadding(ScreenUtil.dip2Px(10), 0, ScreenUtil.dip2Px(10), 0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) allLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2Px(5));
            allLayout.setLayoutParams(layoutParams);
        }
        ImageViewUtils.displayImage(mContext, img, itemLimitImg);
        // The views are hidden when the session is empty, or when a user bean exists with
        // getIsShop() of 0. A null user bean with a non-empty session still shows them.
        if (UserUtil.getSession().isEmpty() || (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0)) {
            saveMoneyText.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
        } else {
            saveMoneyText.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.VISIBLE);
        }
        // Status 1 hides both the sold count and the mask. Status 3 shows the mask with buy_out,
        // status 4 shows it with time_out, and any other value shows the sold count without the
        // mask.
        if (1 == activityStatus) {
            soldedText.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
        } else {
            if (3 == activityStatus) {
                soldedText.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
                statyesImg.setImageResource(R.drawable.buy_out);
            } else if (4 == activityStatus) {
                soldedText.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
                statyesImg.setImageResource(R.drawable.time_out);
            } else {
                soldedText.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.GONE);
            }
        }
        nameText.setText(name);
        AppCommonUtils.setTextSize(moneyText, "¥" + salePrice, 12, 0, 1);

        // A zero sale count hides soldedText even if the status branch showed it, so this check
        // must come after that branch. The text is still set below.
        if (saleNum == 0) {
            soldedText.setVisibility(View.GONE);
        }
        soldedText.setText("已抢: " + saleNum);
        // The commission is put into the buy_save and share_get string resources with
        // String.format, and both views get the sizing arguments 10, 3 and 4.
        AppCommonUtils.setTextSize(saveMoneyText, String.format(mContext.getResources().getString(R.string.buy_save), commission), 10, 3, 4);
        AppCommonUtils.setTextSize(shareBtn, String.format(mContext.getResources().getString(R.string.share_get), commission), 10, 3, 4);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityManager's current activity at tap time hosts the popup, which is
                // anchored to shareBtn. The value 2 and the captured share fields are passed to
                // getPopupWindow.
                PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(ActivityManager.getInstance().currentActivity(), maskView, 2,
                        name, introduce, url, shareImg, commission, id), shareBtn);
            }
        });
    }

    /**
     * Stores the view that is passed to the share popup on later taps.
     */
    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }
}
