/*
 * Shows the detail page of a bookable service as a list whose header holds a banner, prices, the
 * first shop with its staff member and a three-day grid of time slots, followed by detail images.
 * initView inflates the header and asks the presenter for the detail. The presenter answers
 * through updateUI, which fills the header via setHeadData and the image list via ImgAdapter. A
 * slot tap in a SeparateLayout calls back into ClearOtherView, which stores bookTime, and the buy
 * button then sends the show id, waiterId, storeId and bookTime to SubmitOrderActivity. Scrolling
 * fades the title bar in as the banner moves away.
 */
package com.zalrira.qinjiajia.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AppointmentDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.AppointAddressPopupWindow;
import com.zalrira.qinjiajia.views.MyDialog;
import com.zalrira.qinjiajia.views.SeparateLayout;
import com.zalrira.qinjiajia.views.SharePopupWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentDetailsActivity extends BaseListActivity implements View.OnClickListener, BasePresenter,
        SeparateLayout.ViewClickListener {
    /**
     * Selection state read by the buy handler: waiterId and storeId come from the first shop in
     * setHeadData, and bookTime comes from a slot tap and is cleared whenever setTimeData reloads
     * the grid.
     */
    public String bookTime, storeId, waiterId;
    @BindView(R.id.commodity_img_list)
    XRecyclerView commodityImgList;
    public TextView checkedText, likenumText, serviceName, serviceInfo;
    public TextView addressText;
    public ImageView serviceImg;
    @BindView(R.id.title_back_left)
    ImageView titleBackLeft;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.commodity_buy_text)
    public TextView commodityBuyText;
    @BindView(R.id.commodity_layout)
    FrameLayout commodityLayout;
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * Running sum of every dy the scroll listener receives, used as the list's offset from the
     * top; refresh sets it back to 0.
     */
    private int tempY = 0;
    /**
     * Blends transparent and the cream colour by a fraction for the title bar background while the
     * banner scrolls away.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private ImgAdapter imgAdapter;
    private TextView commodityNameText, newMoneyText, oldMoneyText, commodityText1, commodityText2, commodityText3
            , appointTimeText1
            , appointTimeText2
            , appointTimeText3;
    private Banner commodityBanner;
    private List<String> imgUrlList = new ArrayList<>();
    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;
    private View headerView;
    private List<String> bitmapList;
    private AppointAddressPopupWindow appointAddressPopupWindow = new AppointAddressPopupWindow();
    private SharePopupWindow sharePopupWindow = new SharePopupWindow();
    /**
     * Every slot view from the three SeparateLayouts, built by setTimeData; ClearOtherView walks
     * this list, so it needs setTimeData to have run first.
     */
    private List<View> viewsBeanList;
    private SeparateLayout separateLayout1, separateLayout2, separateLayout3;
    /**
     * Address of the first shop, set in setHeadData; it stays null when no shop was loaded, and
     * then a tap on the address does nothing.
     */
    public String shopAddress;
    private AppointmentDetailBean appointmentDetailBean;
    /**
     * Id of the shown service from the in_string extra, used for every detail request and as the
     * key in the order JSON.
     */
    private String showID;


    @Override
    protected void bindRecyclerView() {
        // Hands the ButterKnife-bound list to the base class field, so the bound view must already
        // exist when this runs.
        xRecyclerView = commodityImgList;
    }

    /**
     * 初始化headView
     */
    private void intiHeadView() {
        commodityNameText = headerView.findViewById(R.id.commodity_name);
        newMoneyText = headerView.findViewById(R.id.commodity_new_money);
        oldMoneyText = headerView.findViewById(R.id.commodity_old_money);
        checkedText = headerView.findViewById(R.id.commodity_had_checked);
        likenumText = headerView.findViewById(R.id.commodity_person_like);
        commodityText1 = headerView.findViewById(R.id.commodity_text_1);
        commodityText2 = headerView.findViewById(R.id.commodity_text_2);
        commodityText3 = headerView.findViewById(R.id.commodity_text_3);
        commodityBanner = headerView.findViewById(R.id.commodity_banner);
        appointTimeText1 = headerView.findViewById(R.id.appoint_time_1);
        appointTimeText2 = headerView.findViewById(R.id.appoint_time_2);
        appointTimeText3 = headerView.findViewById(R.id.appoint_time_3);
        addressText = headerView.findViewById(R.id.commodity_had_checked_address);

        // Makes the banner's height equal to the screen width in pixels; the scroll listener
        // compares the offset against this height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commodityBanner.getLayoutParams();
        params.height = ScreenUtil.getWidth(this);
        commodityBanner.setLayoutParams(params);
        separateLayout1 = headerView.findViewById(R.id.appoint_separate_1);
        separateLayout2 = headerView.findViewById(R.id.appoint_separate_2);
        separateLayout3 = headerView.findViewById(R.id.appoint_separate_3);
        // All three day rows report slot taps to this activity through ClearOtherView.
        separateLayout1.setViewClickListener(this);
        separateLayout2.setViewClickListener(this);
        separateLayout3.setViewClickListener(this);
        serviceImg = headerView.findViewById(R.id.commodity_server_img);
        serviceName = headerView.findViewById(R.id.commodity_server_name);
        serviceInfo = headerView.findViewById(R.id.commodity_server_info);


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        super.initListener();


        // Uses headerView, so initView must have inflated it before this runs.
        headerView.findViewById(R.id.commodity_select_other).setOnClickListener(this);
        headerView.findViewById(R.id.commodity_had_checked_address).setOnClickListener(this);
        commodityImgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling back up subtracts and tempY tracks the net offset.
                tempY += dy;
                // At or above the top the bar is fully transparent and uses the sp_ icon set.
                if (tempY < 0 || tempY == 0) {
                    tvTitle.setAlpha(0.0f);
                    topLayout.setBackgroundColor(ContextCompat.getColor(AppointmentDetailsActivity.this, R.color.transparent));
                    titleBackLeft.setImageResource(R.drawable.sp_back);
                    titleRightImg.setImageResource(R.drawable.sp_share);
                } else if (tempY > commodityBanner.getHeight() - BarUtils.getNavBarHeight() * 1.5) {
                    tvTitle.setAlpha(1.0f);
                    topLayout.setBackgroundResource(R.drawable.gradient_bg);
                    titleBackLeft.setImageResource(R.drawable.back);
                    titleRightImg.setImageResource(R.drawable.share_img);
                } else {
                    // In between, the fraction is the offset divided by the screen width. For
                    // example, 540 of 1080 px gives alpha 0.5 and a colour halfway from
                    // transparent to cream.
                    tvTitle.setAlpha((float) tempY / ScreenUtil.getWidth(AppointmentDetailsActivity.this));
                    topLayout.setBackgroundColor((Integer) evaluator.evaluate((float) tempY / ScreenUtil.getWidth(AppointmentDetailsActivity.this), ContextCompat.getColor(AppointmentDetailsActivity.this, R.color.transparent), ContextCompat.getColor(AppointmentDetailsActivity.this, R.color.style_color_cream_colored)));
                }
            }
        });


        commodityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Before the detail has loaded there are no banner URLs to show.
                if (appointmentDetailBean == null) return;
                Gson gson = new Gson();
                // The banner URL list goes as JSON in in_list, and the tapped index goes in in_id.
                String json = gson.toJson(appointmentDetailBean.getData().getList().getBanner());
                startActivity(new Intent(AppointmentDetailsActivity.this, ImageViewsActivity.class).putExtra("in_list", json).putExtra("in_id", position));
            }
        });


    }

    @Override
    protected int initContentView() {
        return R.layout.activity_appointment_details;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refresh() {
        // Pull-to-refresh restarts the scroll sum so the bar fade is measured from the top again.
        // This request passes false, where the first load and tryAgain pass true.
        tempY = 0;
        commodityDetailPresenterImpl.getAppointCommodityDetail(showID, false);
    }

    @Override
    protected void tryAgain() {
        commodityDetailPresenterImpl.getAppointCommodityDetail(showID, true);

    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        showID = getIntent().getStringExtra("in_string");
        // The activity is both the context and the BasePresenter that receives results in
        // updateUI.
        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(this, this);

    }

    @Override
    protected void initView() {
        // Inflated without a parent because it becomes the list's header below.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_appointment_commodity_detail, null);
        setTitle("服务详情");
        topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        showRightImg();
        intiHeadView();
        // loadMore is empty, so loading more is turned off.
        commodityImgList.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commodityImgList.setLayoutManager(layoutManager);
        commodityImgList.addHeaderView(headerView);
        titleBackLeft.setImageResource(R.drawable.sp_back);
        titleRightImg.setImageResource(R.drawable.sp_share);
        // Starts the first detail request only after every header view has been looked up.
        refreshData();
    }

    private void refreshData() {
        commodityDetailPresenterImpl.getAppointCommodityDetail(showID, true);
    }

    //设置headerView里面的数据
    private void setHeadData(AppointmentDetailBean appointmentDetailBean) {
        if (appointmentDetailBean == null) return;
        // Only the first shop in shopList is used. With an empty list the time texts, staff views
        // and slot grid keep what they showed before, and the shop labels show 无.
        if (appointmentDetailBean.getData().getList().getShopList().size() > 0) {
            appointTimeText1.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getBookMorningStart() + "-" + appointmentDetailBean.getData().getList().getShopList().get(0).getBookMorningStop());
            appointTimeText2.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getBookNoonStart() + "-" + appointmentDetailBean.getData().getList().getShopList().get(0).getBookNoonStop());
            appointTimeText3.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getBookNightStart() + "-" + appointmentDetailBean.getData().getList().getShopList().get(0).getBookNightStop());
        }
        if (appointmentDetailBean.getData().getList().getShopList().size() > 0) {
            checkedText.setText(String.format(getString(R.string.have_checked_shop), appointmentDetailBean.getData().getList().getShopList().get(0).getStoreName()));
            addressText.setText(String.format(getString(R.string.have_checked_shop_address), appointmentDetailBean.getData().getList().getShopList().get(0).getAddress()));
            changeColor(appointmentDetailBean.getData().getList().getShopList().get(0).getAddress());
            ImageViewUtils.displayRoundedImage(this, appointmentDetailBean.getData().getList().getShopList().get(0).getAvator(), serviceImg, R.drawable.loading_circular_img);
            serviceName.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getWaiterName());
            // setTimeData also clears bookTime, so a reload drops any slot the user had picked.
            setTimeData(appointmentDetailBean.getData().getList().getShopList().get(0).getBookTime());
            // Marks the first shop as chosen in the bean and copies its ids and address into the
            // fields the buy and address handlers read.
            appointmentDetailBean.getData().getList().getShopList().get(0).setSelected(true);
            waiterId = appointmentDetailBean.getData().getList().getShopList().get(0).getWaiterId();
            storeId = appointmentDetailBean.getData().getList().getShopList().get(0).getId();
            shopAddress = appointmentDetailBean.getData().getList().getShopList().get(0).getAddress();
        } else {
            checkedText.setText(String.format(getString(R.string.have_checked_shop), "无"));
            addressText.setText(String.format(getString(R.string.have_checked_shop_address), "无"));
        }


        AppCommonUtils.setTextSize(newMoneyText, "¥" + appointmentDetailBean.getData().getList().getSalePrice(), 15, 0, 1);
        AppCommonUtils.setTextSize(oldMoneyText, "¥" + appointmentDetailBean.getData().getList().getMarkPrice(), 10, 0, 1);
        // ORs in the strike-through flag so the paint's other flags stay set.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        likenumText.setText(appointmentDetailBean.getData().getList().getFavoriteCnt() + "人购买");
        // Requires at least three description entries; fewer would throw
        // IndexOutOfBoundsException.
        commodityText1.setText(appointmentDetailBean.getData().getList().getDescription().get(0));
        commodityText2.setText(appointmentDetailBean.getData().getList().getDescription().get(1));
        commodityText3.setText(appointmentDetailBean.getData().getList().getDescription().get(2));


        AppCommonUtils.addLabelText(appointmentDetailBean.getData().getList().getLabeName(), appointmentDetailBean.getData().getList().getContent(), commodityNameText);

        // Cleared first so repeated loads do not append the banner URLs twice.
        imgUrlList.clear();
        for (int i = 0; i < appointmentDetailBean.getData().getList().getBanner().size(); i++) {
            imgUrlList.add(appointmentDetailBean.getData().getList().getBanner().get(i));
        }
        serviceInfo.setText(appointmentDetailBean.getData().getList().getServiceName());

        // Restarts the banner with the new URLs, rotating every 3000 ms.
        commodityBanner.setImages(imgUrlList).setImageLoader(new ImageViewUtils()).setBannerAnimation(Transformer.Default).setBannerStyle(1).setIndicatorGravity(6).setDelayTime(3000).start();


    }

    @Override
    public void updateUI(Object object, int requestType) {
        // Only the appointment detail request type is handled; other request types are ignored.
        if (requestType == TagConstants.appointDetail) {
            statusLayoutManager.showSuccessLayout();
            // If the bound list is null, nothing further is updated.
            if (commodityImgList == null) return;
            commodityImgList.refreshComplete();
            appointmentDetailBean = (AppointmentDetailBean) object;
            setHeadData(appointmentDetailBean);
            // An isBook of 0 greys the buy button; the buy handler checks the same value and
            // refuses to book.
            if (appointmentDetailBean.getData().getList().getIsBook() == 0) {
                commodityBuyText.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_gray));
            } else {
                commodityBuyText.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_color));
            }

            // Without detail images the adapter from an earlier load stays in place.
            if (appointmentDetailBean.getData().getList().getDetail() == null) return;
            bitmapList = new ArrayList<>();
            for (int i = 0; i < appointmentDetailBean.getData().getList().getDetail().size(); i++) {
                bitmapList.add(appointmentDetailBean.getData().getList().getDetail().get(i).getImage());
            }
            // A new adapter is built on every load rather than updating the previous one.
            imgAdapter = new ImgAdapter(bitmapList, this);
            commodityImgList.setAdapter(imgAdapter);

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commodity_select_other://选择其他师傅
                if (appointmentDetailBean == null) return;
                if (appointmentDetailBean.getData().getList().getShopList().size() == 0) return;

                break;
            case R.id.commodity_had_checked_address:

                // No shop was loaded, so there is no address to navigate to.
                if (shopAddress == null) return;

                MyDialog dialog = new MyDialog(this);
                dialog.show();
                dialog.setTile(getString(R.string.kindly_reminder));
                dialog.setContentText("是否打开地图导航? ");
                dialog.setSureText("是");
                // The map opens only after the user confirms, using the stored shopAddress.
                dialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        AppCommonUtils.showMap(AppointmentDetailsActivity.this, shopAddress);
                    }
                });
                break;
        }
    }


    /**
     * Formats the address line and colours it blue from index 5 to its end, so the first five
     * characters of the formatted text keep their own colour.
     */
    public void changeColor(String address) {
        String addressText = String.format(getString(R.string.have_checked_shop_address), address);
        AppCommonUtils.setTextColor(this.addressText, addressText, R.color.blue, 5, addressText.length());

    }


    @OnClick({R.id.title_right_img, R.id.commodity_buy_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_right_img:
                if (appointmentDetailBean == null) return;
                // Shares the service name, share URL, image and id from the loaded detail, with
                // the popup anchored at the share icon.
                PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(this, maskView, 2, appointmentDetailBean.getData().getList().getServiceName(), "", appointmentDetailBean.getData().getList().getShareUrl(), appointmentDetailBean.getData().getList().getImage(), null, appointmentDetailBean.getData().getList().getId()), findViewById(R.id.title_right_img));
                break;
            case R.id.commodity_buy_text:
                // Login is checked first: without a session the login screen opens and no other
                // check runs.
                if (UserUtil.getSession().isEmpty()) {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("in_boolean", true));
                    return;
                }
                if (appointmentDetailBean == null) return;
                if (appointmentDetailBean.getData().getList().getIsBook() == 0) {
                    ToastUtil.show("暂时不可预约该服务");
                    return;
                }
                // Builds a one-element array whose object maps the show id to "1" and shareCode to
                // an empty string. For example, id 42 gives one object with the keys 42 and
                // shareCode.
                String commodityId = null;
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(showID, "1");
                    jsonObject.put("shareCode", "");
                    jsonArray.put(jsonObject);
                    commodityId = jsonArray.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Store and staff come from the first shop, so they stay null when shopList was
                // empty.
                if (waiterId == null || storeId == null) {
                    ToastUtil.show("请选择店铺");
                    return;
                }
                // bookTime is set only by a slot tap made after the latest setTimeData.
                if (bookTime == null) {
                    ToastUtil.show("请预约服务时间");
                    return;
                }

                if (commodityId == null || "[]".equals(commodityId)) return;

                // Passes the JSON, the waiter id, the store id and the slot number as in_string,
                // in_string2, in_string3 and in_id.
                startActivity(new Intent(this, SubmitOrderActivity.class).putExtra("in_string", commodityId).putExtra("in_string2", waiterId).putExtra("in_string3", storeId).putExtra("in_id", bookTime));
                break;

        }
    }


    /**
     * Each day row gets three flags, true where the server value is exactly 1; any other value
     * gives false.
     */
    public void setTimeData(AppointmentDetailBean.DataBean.ListBean.ShopListBean.BookTimeBean bookTimeBean) {
        separateLayout1.setData(bookTimeBean.getToday().getMorning() == 1, bookTimeBean.getToday().getNoon() == 1, bookTimeBean.getToday().getEvening() == 1);
        separateLayout2.setData(bookTimeBean.getTomorrow().getMorning() == 1, bookTimeBean.getTomorrow().getNoon() == 1, bookTimeBean.getTomorrow().getEvening() == 1);
        separateLayout3.setData(bookTimeBean.getAfter_tomorrow().getMorning() == 1, bookTimeBean.getAfter_tomorrow().getNoon() == 1, bookTimeBean.getAfter_tomorrow().getEvening() == 1);
        // Rebuilt in row order today, tomorrow, day after tomorrow, so ClearOtherView covers every
        // slot of the new grid.
        viewsBeanList = new ArrayList<>();
        viewsBeanList.addAll(separateLayout1.getViewsBeanList());
        viewsBeanList.addAll(separateLayout2.getViewsBeanList());
        viewsBeanList.addAll(separateLayout3.getViewsBeanList());
        // A fresh grid has no slot chosen, so the user must tap a slot again before buying.
        bookTime = null;
    }

    @Override
    public void ClearOtherView(View view, SeparateLayout separateLayout, int id) {
        // Sets every slot in the grid to appoint_yes_bg before the tapped view gets
        // appoint_check_bg, so only the last tapped slot carries the checked background.
        for (int i = 0; i < viewsBeanList.size(); i++) {
            viewsBeanList.get(i).setBackgroundResource(R.drawable.appoint_yes_bg);
        }
        view.setBackgroundResource(R.drawable.appoint_check_bg);
        // Each later day row adds 3 to the id, so one number runs across all three days. For
        // example, id 2 gives bookTime "2" in the first row, "5" in tomorrow's row and "8" in the
        // third row.
        if (separateLayout == separateLayout1) {
            bookTime = id + "";
        } else if (separateLayout == separateLayout2) {
            bookTime = (id + 3) + "";
        } else if (separateLayout == separateLayout3) {
            bookTime = (id + 6) + "";
        }
    }
}
