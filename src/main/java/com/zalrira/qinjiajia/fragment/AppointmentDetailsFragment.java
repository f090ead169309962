/*
 * Shows the detail page of a bookable service inside CommodityDetailActivity: a header with a
 * banner, prices, the chosen shop and waiter and three days of time slots, above a list of detail
 * images. initView binds the views, builds the presenter and the header, then asks the presenter
 * for the detail of the id passed as the "in_string" argument. The answer comes back through
 * updateUI, which fills the header through setHeadData and the image list through ImgAdapter.
 * setHeadData preselects the first shop and stores its waiterId, storeId and shopAddress, and
 * setTimeData clears bookTime. A slot tap reaches ClearOtherView, which sets bookTime, and
 * onViewClicked checks login, bookability, shop and time before opening SubmitOrderActivity with
 * these values.
 */
package com.zalrira.qinjiajia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.SubmitOrderActivity;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AppointmentDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.AppointAddressPopupWindow;
import com.zalrira.qinjiajia.views.MyDialog;
import com.zalrira.qinjiajia.views.SeparateLayout;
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

/**
 * headerView, xRecyclerView, imgUrlList, bitmapList, imgAdapter, statusLayoutManager,
 * sharePopupWindow and the title-bar fields are not declared here; they are state inherited from
 * BaseCommodityFragment.
 */
public class AppointmentDetailsFragment extends BaseCommodityFragment implements View.OnClickListener, BasePresenter, SeparateLayout.ViewClickListener {

    Unbinder unbinder;
    @BindView(R.id.commodity_img_list)
    XRecyclerView commodityImgList;
    @BindView(R.id.commodity_buy_text)
    public TextView commodityBuyText;
    @BindView(R.id.commodity_layout)
    LinearLayout commodityLayout;

    private String showID;
    /**
     * Created with the fragment and reused for every shop-picker popup opened from onClick.
     */
    public AppointAddressPopupWindow appointAddressPopupWindow = new AppointAddressPopupWindow();

    public TextView serviceName, serviceInfo, checkedText, addressText, likenumText;
    private TextView newMoneyText, oldMoneyText, commodityNameText, commodityText1, commodityText2, commodityText3;
    private TextView appointTimeText1, appointTimeText2, appointTimeText3;
    public ImageView serviceImg;

    private SeparateLayout separateLayout1, separateLayout2, separateLayout3;

    private Banner commodityBanner;

    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;
    private AppointmentDetailBean appointmentDetailBean;

    /**
     * Order selection state: null means not chosen yet. bookTime holds a slot index as text, set
     * by ClearOtherView. onViewClicked refuses to continue while waiterId, storeId or bookTime is
     * null.
     */
    public String waiterId, storeId, bookTime, shopAddress;//waiterId:  服务员ID

    /**
     * Every slot view of the three SeparateLayouts in day order. setTimeData rebuilds it,
     * ClearOtherView resets each entry's background, and it stays null until setTimeData first
     * runs.
     */
    private List<View> viewsBeanList;

    /**
     * Reads every view from headerView, so it must run only after headerView has been inflated in
     * initView.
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

        // Sets the banner height to the value ScreenUtil.getWidth returns for the activity; for
        // example, a result of 1080 gives a banner 1080 px tall.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commodityBanner.getLayoutParams();
        layoutParams.height = ScreenUtil.getWidth(commodityDetailActivity);
        commodityBanner.setLayoutParams(layoutParams);

        separateLayout1 = headerView.findViewById(R.id.appoint_separate_1);
        separateLayout2 = headerView.findViewById(R.id.appoint_separate_2);
        separateLayout3 = headerView.findViewById(R.id.appoint_separate_3);
        // Slot taps in any of the three layouts come back to this fragment through ClearOtherView.
        separateLayout1.setViewClickListener(this);
        separateLayout2.setViewClickListener(this);
        separateLayout3.setViewClickListener(this);

        serviceImg = headerView.findViewById(R.id.commodity_server_img);
        serviceName = headerView.findViewById(R.id.commodity_server_name);

        serviceInfo = headerView.findViewById(R.id.commodity_server_info);
    }


    /**
     * Fills the address into the have_checked_shop_address string and colors the text from offset
     * 5 to the end blue; for a 12-character result, characters 5 to 11 are colored.
     */
    public void changeColor(String str) {
        String string = String.format(getString(R.string.have_checked_shop_address), str);
        AppCommonUtils.setTextColor(addressText, string, R.color.blue, 5, string.length());
    }

    /**
     * Nothing to do here; loading starts from initView through refreshData.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        headerView.findViewById(R.id.commodity_select_other).setOnClickListener(this);
        headerView.findViewById(R.id.commodity_had_checked_address).setOnClickListener(this);
        // Taps made before the detail has loaded are ignored. Otherwise the banner list is
        // serialized to JSON and passed with the tapped position to ImageViewsActivity.
        commodityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (appointmentDetailBean == null)
                    return;
                String jsonString = new Gson().toJson(appointmentDetailBean.getData().getList().getBanner());
                startActivity(new Intent(commodityDetailActivity, ImageViewsActivity.class).putExtra("in_list", jsonString).putExtra("in_id", position));
            }
        });
    }

    /**
     * Requires arguments carrying the service id under "in_string". The cast of getActivity means
     * the fragment works only when it is hosted by CommodityDetailActivity.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        showID = getArguments().getString("in_string");

        commodityDetailActivity = (CommodityDetailActivity) getActivity();
        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(commodityDetailActivity, this);

        // The header is inflated without a parent because addHeaderView below attaches it to the
        // list.
        headerView = LayoutInflater.from(commodityDetailActivity).inflate(R.layout.header_appointment_commodity_detail, null);

        commodityDetailActivity.tvTitle1.setText("服务详情");
        commodityDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.transparent));

        // The header must exist before intiHeadView looks up its children.
        intiHeadView();

        // Paging is off because the detail arrives in a single response; loadMore is empty to
        // match.
        commodityImgList.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(commodityDetailActivity, LinearLayoutManager.VERTICAL, false);
        commodityImgList.setLayoutManager(linearLayoutManager);
        commodityImgList.addHeaderView(headerView);

        commodityDetailActivity.titleBackLeft.setImageResource(R.drawable.sp_back);
        commodityDetailActivity.titleRightImg.setImageResource(R.drawable.sp_share);

        // The first load passes true to the presenter, while onRefresh passes false.
        refreshData();
    }

    private void refreshData() {
        if (commodityDetailPresenterImpl != null)
            commodityDetailPresenterImpl.getAppointCommodityDetail(showID, true);
    }

    /**
     * Gives the base class this fragment's list.
     */
    @Override
    protected void bindRecyclerView() {
        xRecyclerView = commodityImgList;
    }

    @Override
    protected void bindScrollView() {
        // Gives the base class the host activity's title-bar views.
        topLayout = commodityDetailActivity.topLayout;
        tvLayout = commodityDetailActivity.tvLayout;
        titleBackLeft = commodityDetailActivity.titleBackLeft;
        titleRightImg = commodityDetailActivity.titleRightImg;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void onClick(View v) {
        // The shop picker opens only once the detail has loaded with at least one shop. It is
        // anchored to titleRightImg and uses the activity's mask view. The address row does
        // nothing until shopAddress is known, then asks for confirmation before opening the map
        // for that address.
        switch (v.getId()) {
            case R.id.commodity_select_other:
                if (appointmentDetailBean == null)
                    return;
                if (appointmentDetailBean.getData().getList().getShopList().size() == 0)
                    return;
                PopupWindow popupWindow = appointAddressPopupWindow.getPopupWindow(this,
                        appointmentDetailBean.getData().getList(), commodityDetailActivity.maskView);
                PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);
                break;
            case R.id.commodity_had_checked_address:
                if (shopAddress == null)
                    return;
                final MyDialog myDialog = new MyDialog(commodityDetailActivity);
                myDialog.show();
                myDialog.setTile(getString(R.string.kindly_reminder));
                myDialog.setContentText("是否打开地图导航? ");
                myDialog.setSureText("是");
                myDialog.setDialogSureListenter(new DialogSureListener() {
                    @Override
                    public void onSure() {
                        myDialog.dismiss();
                        AppCommonUtils.showMap(commodityDetailActivity, shopAddress);
                    }

                });

        }
    }

    /**
     * unbind nulls the bound fields; updateUI checks commodityImgList for null because of this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reloads the same id with false, unlike the first load and tryAgain.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        commodityDetailPresenterImpl.getAppointCommodityDetail(showID, false);
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_appoint_details;
    }

    /**
     * The checks run in a fixed order: the login page opens when the session is empty, then a
     * toast appears if the service is not bookable, then another if no shop or no slot has been
     * chosen. Each check stops the method.
     */
    @OnClick(R.id.commodity_buy_text)
    public void onViewClicked() {
        if (UserUtil.getSession().isEmpty()) {
            startActivity(new Intent(commodityDetailActivity, LoginActivity.class).putExtra("in_boolean", true));
            return;
        }
        if (appointmentDetailBean.getData().getList().getIsBook() == 0) {
            ToastUtil.show("暂时不可预约该服务");
            return;
        }
        String arrayString = null;
        try {
            // Builds a one-element array holding an object that maps the service id to "1" plus an
            // empty shareCode; for showID 42 the object holds 42 → "1" and shareCode → "".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(showID, "1");
            jsonObject.put("shareCode", "");

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            arrayString = jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These checks come after the JSON is built, so a missing choice still ends with a toast.
        if (waiterId == null || storeId == null) {
            ToastUtil.show("请选择店铺");
            return;
        }
        if (bookTime == null) {
            ToastUtil.show("请预约服务时间");
            return;
        }
        // arrayString stays null only if building the JSON threw; in that case nothing opens. The
        // extras carry the array, waiterId, storeId and bookTime under in_string, in_string2,
        // in_string3 and in_id.
        if (arrayString != null && !"[]".equals(arrayString)) {
            startActivity(new Intent(commodityDetailActivity, SubmitOrderActivity.class)
                    .putExtra("in_string", arrayString)
                    .putExtra("in_string2", waiterId)
                    .putExtra("in_string3", storeId)
                    .putExtra("in_id", bookTime));
        }
    }


    /**
     * Null input leaves the header as it was. Only the first shop in shopList feeds the header,
     * the slots and the selection fields.
     */
    @SuppressLint("SetTextI18n")
    private void setHeadData(AppointmentDetailBean appointmentDetailBean) {
        if (appointmentDetailBean == null)
            return;

        if (appointmentDetailBean.getData().getList().getShopList().size() > 0) {
            // Each range joins a start and a stop with "-"; for example, 09:00 and 12:00 give
            // "09:00-12:00".
            appointTimeText1.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getBookMorningStart() + "-" +
                    appointmentDetailBean.getData().getList().getShopList().get(0).getBookMorningStop());
            appointTimeText2.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getBookNoonStart() + "-" +
                    appointmentDetailBean.getData().getList().getShopList().get(0).getBookNoonStop());
            appointTimeText3.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getBookNightStart() + "-" +
                    appointmentDetailBean.getData().getList().getShopList().get(0).getBookNightStop());
        }

        if (appointmentDetailBean.getData().getList().getShopList().size() > 0) {
            checkedText.setText(String.format(getString(R.string.have_checked_shop), appointmentDetailBean.getData().getList().getShopList().get(0).getStoreName()));

            addressText.setText(String.format(getString(R.string.have_checked_shop_address),
                    appointmentDetailBean.getData().getList().getShopList().get(0).getAddress()));
            changeColor(appointmentDetailBean.getData().getList().getShopList().get(0).getAddress());

            ImageViewUtils.displayRoundedImage(commodityDetailActivity, appointmentDetailBean.getData().getList().getShopList().get(0).getAvator(), serviceImg, R.drawable.loading_circular_img);
            serviceName.setText(appointmentDetailBean.getData().getList().getShopList().get(0).getWaiterName());
            // setTimeData clears bookTime, so after each load the user must pick a slot again.
            setTimeData(appointmentDetailBean.getData().getList().getShopList().get(0).getBookTime());
            // Marks the first shop selected in the data and copies its ids and address into the
            // fields that onViewClicked and the address click read.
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
        // ORing keeps the other flags already set on the paint.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        likenumText.setText(appointmentDetailBean.getData().getList().getFavoriteCnt() + "人购买");

        // The description must have at least three entries; get(2) throws on a shorter list.
        commodityText1.setText(appointmentDetailBean.getData().getList().getDescription().get(0));
        commodityText2.setText(appointmentDetailBean.getData().getList().getDescription().get(1));
        commodityText3.setText(appointmentDetailBean.getData().getList().getDescription().get(2));
        AppCommonUtils.addLabelText(appointmentDetailBean.getData().getList().getLabeName(), appointmentDetailBean.getData().getList().getContent(), commodityNameText);

        // Cleared first so that a refresh replaces the banner images instead of appending to them.
        imgUrlList.clear();
        for (int i = 0; i < appointmentDetailBean.getData().getList().getBanner().size(); i++) {
            imgUrlList.add(appointmentDetailBean.getData().getList().getBanner().get(i));
        }
        serviceInfo.setText(appointmentDetailBean.getData().getList().getServiceName());

        // The banner turns every 3000 ms.
        commodityBanner.setImages(imgUrlList)
                .setImageLoader(new ImageViewUtils())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(3000)
                .start();

        // Copies the first banner image, the service name and the sale price into the activity's
        // shopImg, shopName and shopMoney; with no banners, shopImg keeps its old value.
        if (!imgUrlList.isEmpty())
            ((CommodityDetailActivity) getActivity()).shopImg = imgUrlList.get(0);
        ((CommodityDetailActivity) getActivity()).shopName = appointmentDetailBean.getData().getList().getServiceName();
        ((CommodityDetailActivity) getActivity()).shopMoney = appointmentDetailBean.getData().getList().getSalePrice();


    }

    /**
     * Retries the load with true, the same as the first load.
     */
    @Override
    protected void tryAgain() {
        commodityDetailPresenterImpl.getAppointCommodityDetail(showID, true);
    }

    @Override
    public void updateUI(Object data, int request_tag) {
        // Responses with any other tag are ignored.
        if (request_tag == TagConstants.appointDetail) {
            // The view may be unbound by the time the response arrives. In that case it stops
            // here.
            if (commodityImgList == null)
                return;
            statusLayoutManager.showSuccessLayout();
            commodityBuyText.setVisibility(View.VISIBLE);
            commodityImgList.refreshComplete();

            appointmentDetailBean = (AppointmentDetailBean) data;

            setHeadData(appointmentDetailBean);

            // A service that is not bookable only has its button grayed; the button stays visible
            // and clickable, and onViewClicked shows a toast instead.
            if (appointmentDetailBean.getData().getList().getIsBook() == 0) {
                commodityBuyText.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.text_color_gray));
            }

            // Without detail images the previous adapter, if any, stays in place.
            if (appointmentDetailBean.getData().getList().getDetail() == null) {
                return;
            }
            // A new list and adapter are built on each response, so earlier images do not carry
            // over.
            bitmapList = new ArrayList<>();
            for (int i = 0; i < appointmentDetailBean.getData().getList().getDetail().size(); i++) {
                bitmapList.add((appointmentDetailBean.getData().getList().getDetail().get(i).getImage()));
            }
            imgAdapter = new ImgAdapter(bitmapList, commodityDetailActivity);
            commodityImgList.setAdapter(imgAdapter);

        }
    }

    /**
     * A flag equal to 1 marks a slot as open. The three layouts show today, tomorrow and the day
     * after, and their slot views are gathered in that order for ClearOtherView.
     */
    public void setTimeData(AppointmentDetailBean.DataBean.ListBean.ShopListBean.BookTimeBean bookTimeBean) {
        separateLayout1.setData(bookTimeBean.getToday().getMorning() == 1, bookTimeBean.getToday().getNoon() == 1, bookTimeBean.getToday().getEvening() == 1);
        separateLayout2.setData(bookTimeBean.getTomorrow().getMorning() == 1, bookTimeBean.getTomorrow().getNoon() == 1, bookTimeBean.getTomorrow().getEvening() == 1);
        separateLayout3.setData(bookTimeBean.getAfter_tomorrow().getMorning() == 1, bookTimeBean.getAfter_tomorrow().getNoon() == 1, bookTimeBean.getAfter_tomorrow().getEvening() == 1);

        viewsBeanList = new ArrayList<>();
        viewsBeanList.addAll(separateLayout1.getViewsBeanList());
        viewsBeanList.addAll(separateLayout2.getViewsBeanList());
        viewsBeanList.addAll(separateLayout3.getViewsBeanList());

        // Cleared so that a slot chosen for earlier data is not reused.
        bookTime = null;
    }

    /**
     * Relies on setTimeData having filled viewsBeanList. Every slot gets the default background
     * and the tapped one is highlighted. bookTime is the position offset by 0, 3 or 6 by day; for
     * example, position 1 in separateLayout2 gives "4".
     */
    @Override
    public void ClearOtherView(View selectView, SeparateLayout view, int position) {
        for (int i = 0; i < viewsBeanList.size(); i++) {
            viewsBeanList.get(i).setBackgroundResource(R.drawable.appoint_yes_bg);
        }
        selectView.setBackgroundResource(R.drawable.appoint_check_bg);
        if (view == separateLayout1) {
            bookTime = position + "";
        } else if (view == separateLayout2) {
            bookTime = position + 3 + "";
        } else if (view == separateLayout3) {
            bookTime = position + 6 + "";
        }
    }

    /**
     * Does nothing until the detail has loaded. Otherwise it opens the share popup with the
     * service name, share URL, image and id, anchored to titleRightImg.
     */
    public void shareData() {
        if (appointmentDetailBean == null) {
            return;
        }
        PopupWindow popupWindow = sharePopupWindow.getPopupWindow(commodityDetailActivity, commodityDetailActivity.maskView, 2,
                appointmentDetailBean.getData().getList().getServiceName(),
                "",
                appointmentDetailBean.getData().getList().getShareUrl(),
                appointmentDetailBean.getData().getList().getImage(),
                null,
                appointmentDetailBean.getData().getList().getId()
        );
        PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);
    }
}
