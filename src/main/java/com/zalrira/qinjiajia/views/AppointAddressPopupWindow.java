/*
 * Builds a reusable popup where the user picks one shop from a three-column grid. On confirming,
 * the popup copies that shop's waiter, store, booking time, address and avatar into the owning
 * appointment fragment's fields and views. Only the first call to getPopupWindow inflates the
 * layout, wires the adapter and sets the price and image; later calls reuse the popup and re-mark
 * the selection to match the fragment's current waiterId. The shop list's selected flags and
 * selectedBean hold the selection; the adapter callback and the reuse branch write them, and the
 * confirm click reads them. A view passed in is made visible each time the popup is requested and
 * hidden on dismiss.
 */
package com.zalrira.qinjiajia.views;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AppointPopupAdapter;
import com.zalrira.qinjiajia.bean.AppointmentDetailBean;
import com.zalrira.qinjiajia.fragment.AppointmentDetailsFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;

import java.util.List;

public class AppointAddressPopupWindow implements View.OnClickListener {
    private AppointmentDetailsFragment appointmentDetailsFragment;
    private View vPopupWindow = null;
    private PopupWindow popup;
    private AppointPopupAdapter appointPopupAdapter;
    private List<AppointmentDetailBean.DataBean.ListBean.ShopListBean> shopList;
    private RecyclerView recyclerView;
    private ImageView commodityImg;
    private TextView moneyText;
    /**
     * Time in milliseconds of the last click that isFastDoubleClick let through; it starts at 0,
     * so the first click always passes.
     */
    private long lastClickTime;
//记录上一次被选中的
    private AppointmentDetailBean.DataBean.ListBean.ShopListBean selectedBean;
    public void dissMiss(){
        if(popup!=null&&popup.isShowing())
            popup.dismiss();
    }
    /**
     * Returns the popup without showing it. dataBean must hold at least one shop, since the first
     * entry is read unconditionally.
     */
    public PopupWindow getPopupWindow(AppointmentDetailsFragment appointmentDetailsFragment, AppointmentDetailBean.DataBean.ListBean dataBean, final View view) {
        shopList = dataBean.getShopList();
        // Pre-selects the first shop only when it already carries the selected flag; otherwise
        // selectedBean keeps whatever an earlier call left.
        if (dataBean.getShopList().get(0).isSelected()) {
            selectedBean = dataBean.getShopList().get(0);
        }

        this.appointmentDetailsFragment = appointmentDetailsFragment;
        if (vPopupWindow == null) {
            vPopupWindow = LayoutInflater.from(appointmentDetailsFragment.getActivity()).inflate(R.layout.popup_appoint_buy, null, false);
            // Height is 63% of the screen height, so a 2000 px tall screen gives a 1260 px popup.
            popup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getHeight(appointmentDetailsFragment.getActivity()) * 0.63));
            // 设置弹出窗体的背景
            popup.setBackgroundDrawable(new BitmapDrawable());
            // With focus and outside touches off, tapping outside does not close the popup; it
            // closes through the buttons handled in onClick or through dissMiss.
            popup.setFocusable(false);
            popup.setOutsideTouchable(false);
            // This listener captures the view from the first call only, so a different view passed
            // on a later call is shown but never hidden by it.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (view != null)
                        view.setVisibility(View.GONE);
                }

            });

            // If setting the animation style throws, the error is only printed and the popup is
            // still built and returned.
            try {
                popup.setAnimationStyle(R.style.SelectPopWindowAnimation);

            } catch (Exception e) {
                e.printStackTrace();
            }
            recyclerView = (RecyclerView) vPopupWindow.findViewById(R.id.commodity_recycle);
            recyclerView.setLayoutManager(new GridLayoutManager(appointmentDetailsFragment.getActivity(), 3));
            commodityImg = (ImageView) vPopupWindow.findViewById(R.id.commodity_img);
            moneyText = (TextView) vPopupWindow.findViewById(R.id.commodity_money);
            AppCommonUtils.setTextSize(moneyText, "¥" + dataBean.getSalePrice(), 12, 0, 1);
            appointPopupAdapter = new AppointPopupAdapter(shopList, new AppointPopupAdapter.AppointBtnListenter() {
                @Override
                public void onBtnSelected(AppointmentDetailBean.DataBean.ListBean.ShopListBean listBean) {
                    //记录选择状态
                    for (int i=0;i<shopList.size();i++){
                        // Clears every flag before marking the tapped shop, so exactly one shop is
                        // flagged after each tap.
                        shopList.get(i).setSelected(false);
                    }
                    listBean.setSelected(true);
                    selectedBean=listBean;
                }
            });
            recyclerView.setAdapter(appointPopupAdapter);
            ImageViewUtils.displayImage(appointmentDetailsFragment.getActivity(), dataBean.getImage(), commodityImg);
            vPopupWindow.findViewById(R.id.commodity_popup_dismiss).setOnClickListener(this);
            vPopupWindow.findViewById(R.id.commodity_cancel).setOnClickListener(this);
            vPopupWindow.findViewById(R.id.commodity_buy_now).setOnClickListener(this);
            commodityImg.setOnClickListener(this);
        } else {
            // On reuse the selection follows the waiter last confirmed in the fragment; if
            // waiterId is null, the old flags and selectedBean stay. If several shops share that
            // waiter, all are flagged and the last one becomes selectedBean.
            if (appointmentDetailsFragment.waiterId!=null){
                for (int i=0;i<shopList.size();i++){
                    if (shopList.get(i).getWaiterId().equals(appointmentDetailsFragment.waiterId)){
                        shopList.get(i).setSelected(true);
                        selectedBean=shopList.get(i);
                    }else {
                        shopList.get(i).setSelected(false);
                    }
                }
                // Redraws the grid so the re-marked flags appear.
                appointPopupAdapter.notifyDataSetChanged();
            }
        }
        if (view != null)
            view.setVisibility(View.VISIBLE);
        return popup;
    }


    /**
     * A click counts as a double click if it comes less than 500 ms after the last accepted click.
     * Rejected clicks do not move lastClickTime: after a click accepted at 1000 ms, one at 1300 is
     * rejected and one at 1600 is accepted. A zero or negative gap is also accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick())
            return;
        // Cancel and dismiss fall through to the dismissal below. Buy with no selection returns
        // early, so the popup stays open. Other ids, such as the commodity image, return without
        // dismissing.
        switch (v.getId()) {
            case R.id.commodity_cancel:
            case R.id.commodity_popup_dismiss:
                break;
            case R.id.commodity_buy_now:
                if (selectedBean == null) {
                    ToastUtil.show("请先选择店铺");
                    return;
                }else {
                    // Stores the chosen shop's ids and address in the fragment before refreshing
                    // its texts and images.
                    appointmentDetailsFragment.waiterId=selectedBean.getWaiterId();
                    appointmentDetailsFragment.storeId=selectedBean.getId();
                    appointmentDetailsFragment.setTimeData(selectedBean.getBookTime());
                    appointmentDetailsFragment.shopAddress=selectedBean.getAddress();
                    // Also replaces the popup's own commodity image with the waiter's avatar.
                    ImageViewUtils.displayImage(appointmentDetailsFragment.getActivity(),selectedBean.getAvator(),commodityImg);
                    appointmentDetailsFragment.checkedText.setText(String.format(appointmentDetailsFragment.getActivity().getString(R.string.have_checked_shop),selectedBean.getStoreName()));
                    appointmentDetailsFragment.addressText.setText(String.format(appointmentDetailsFragment.getActivity().getString(R.string.have_checked_shop_address),selectedBean.getAddress()));
                    appointmentDetailsFragment.changeColor(selectedBean.getAddress());
                    //设置服务人员
                    ImageViewUtils.displayRoundedImage(appointmentDetailsFragment.getActivity(),selectedBean.getAvator(),appointmentDetailsFragment.serviceImg,R.drawable.loading_circular_img);
                    appointmentDetailsFragment.serviceName.setText(selectedBean.getWaiterName());
                    // An isBook of 0 paints the fragment's buy text gray; any other value uses the
                    // badge color.
                    if (selectedBean.getIsBook()==0){
                        appointmentDetailsFragment.commodityBuyText.setBackgroundColor(ContextCompat.getColor(appointmentDetailsFragment.getActivity(),R.color.text_color_gray));
                    }else {
                        appointmentDetailsFragment.commodityBuyText.setBackgroundColor(ContextCompat.getColor(appointmentDetailsFragment.getActivity(),R.color.badge_color));
                    }
                }
                break;
            default:
                return;
        }
        // Reached only from cancel, dismiss or a confirmed buy.
        popup.dismiss();
    }
}
