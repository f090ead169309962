/*
 * Shows one product's detail page inside CommodityDetailActivity: a header with a banner, prices,
 * a countdown and group-buy labels, a list of detail images below it, and bottom buttons for cart,
 * collect, buy and share. initView binds the views, reads the arguments and creates the
 * presenters. initData then asks for user info, and only the getUserInfo reply in updateUI
 * triggers the product request. The getProduct reply stores commodityDetailsBean, which
 * setHeadData, spellBtnStatus and every click handler read. fromType switches between plain mode
 * (0) and group-buy mode (1), and setBottomBtns redraws the price and buttons after each switch.
 * The spec popups receive this fragment, and addBuyCar and goBuy are public entry points for
 * adding to the cart or ordering.
 */
package com.zalrira.qinjiajia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.zalrira.qinjiajia.activity.BuyCarActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.SubmitOrderActivity;
import com.zalrira.qinjiajia.activity.WebActivity;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.popu.BuyInfoPopupWindow;
import com.zalrira.qinjiajia.popu.SpellBuyInfoPopupWindow;
import com.zalrira.qinjiajia.presenterImpl.BuyCarPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.utils.AnimaUtils;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.BadgeView;
import com.zalrira.qinjiajia.views.SpellLabelView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailFragment extends BaseCommodityFragment implements View.OnClickListener, BasePresenter {
    /**
     * Spec popup for plain purchases, reused on every click. It is given fresh data through
     * setPopupData before each show and is dismissed in updateUI once an add-to-cart reply
     * arrives.
     */
    public BuyInfoPopupWindow buyInfoPopupWindow = new BuyInfoPopupWindow();
    /**
     * Spec popup used instead of buyInfoPopupWindow whenever fromType is 1.
     */
    public SpellBuyInfoPopupWindow spellBuyInfoPopup = new SpellBuyInfoPopupWindow();
    @BindView(R.id.commodity_img_list)
    XRecyclerView commodityImgList;
    @BindView(R.id.commodity_ge_text)
    TextView commodityGeText;
    @BindView(R.id.commodity_save_text)
    TextView commoditySaveText;
    @BindView(R.id.commodity_btn_layout)
    LinearLayout commodityBtnLayout;
    @BindView(R.id.commodity_layout)
    LinearLayout commodityLayout;
    @BindView(R.id.commodity_buy_text)
    TextView commodityBuyText;
    @BindView(R.id.commodity_upgrade)
    TextView commodityUpgrade;
    @BindView(R.id.commodity_car_text)
    TextView commodityCarText;
    @BindView(R.id.commodity_shop_text)
    TextView commodityShopText;
    @BindView(R.id.commodity_collect_img)
    TextView commodityCollectImg;
    @BindView(R.id.commodity_car_ly)
    LinearLayout commodityCarLy;
    @BindView(R.id.spell_single_buy_btn)
    TextView spellSingleBuyBtn;
    @BindView(R.id.spell_open_btn)
    TextView spellOpenBtn;
    @BindView(R.id.spell_btn_ly)
    LinearLayout spellBtnLy;
    /**
     * Comes from ButterKnife.bind in initView and is released in onDestroyView, which nulls the
     * bound view fields.
     */
    Unbinder unbinder;
    private TextView secondText, minuteText, hourText, commodityNameText, commoditygetIntroduceText, commoditySaleNum, oldMoneyText;
    public TextView feesText;
    public TextView checkedText;
    /**
     * Created in initData on top of commodityCarText; setShowBadgeView dereferences it, so
     * initData must run before any cart count reaches the UI.
     */
    private BadgeView badge;
    public TextView haveText;
    private TextView newMoneyText;
    private TextView commodityText1;
    private TextView commodityText2;
    private TextView commodityText3;
    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;
    private BuyCarPresenterImpl buyCarPresenterImpl;
    /**
     * The image passed in by addBuyCar; it is the start point of the fly-to-cart animation played
     * when the addcart reply comes back.
     */
    private ImageView aninaView;
    /**
     * Product id from the "in_string" argument, sent with every detail request made by getData.
     */
    private String showID;
    private boolean isSHowCount;
    //0是闪购商品,1是拼团商品
    private int fromType;
    private LinearLayout countTimeLayout;
    private LinearLayout timeLayout, taxLayout;
    private TextView timeTitleText, cutText;
    private View taxLine;
    private ImageView invalidImg;
    private Banner commodityBanner;

    private RelativeLayout normalTagRl;
    private RelativeLayout giftTagRl;
    private CollectPresenterImpl collectPresenterImpl;
    /**
     * Latest product response, null until the first getProduct reply, so most click handlers
     * return early while it is null.
     */
    private CommodityDetailsBean commodityDetailsBean;

    /**
     * Cart count read from UserUtil in initData and used for the first badge state.
     */
    private int buyCarNum = 0;

    /**
     * At most one countdown runs at a time: setHeadData cancels the previous one before it creates
     * another, and onDestroy cancels whatever is left.
     */
    private CountDownUtil countDownUtil;
    /**
     * Seconds or millis as the server sends them in downTime; -1 until the first product is shown.
     */
    private long countTime = -1;
    //添加拼团按钮
    private LinearLayout spellInviteLy;
    //拼团标签布局
    private LinearLayout spellLabelLy;
    //拼团价格布局
    private TextView spellPriceTv, discountLabelTv, successLabelTv, joinLabelTv;
    //拼团标签
    private ImageView spellLabelIv;
    //拼团标签自定义view
    private SpellLabelView discountLabelView, successLabelView, joinLabelView;
    /**
     * Set by shareData when no session exists. The next getProduct reply is still stored, but its
     * UI update is skipped once and the flag is cleared.
     */
    private boolean isNeedRefresh = false;
    /**
     * Last group-buy refusal reason from spellBtnStatus, which clears it before each new
     * status. While fromType is 1, any non-empty value makes the spec selector show it as a toast
     * instead of opening.
     */
    private String msg = "";
    //拼团id
    private int tuanId;
    /**
     * From the "activityId" argument (default 0); sent with the detail request and passed on to
     * SubmitOrderActivity by goBuy.
     */
    private int activityId;

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_commodity_detail;
    }

    @Override
    protected void bindScrollView() {
        // Hands the activity's title bar views to the base fragment fields, so the base class
        // works on the activity's bar rather than views of its own.
        topLayout = commodityDetailActivity.topLayout;
        tvLayout = commodityDetailActivity.tvLayout;
        titleBackLeft = commodityDetailActivity.titleBackLeft;
        titleRightImg = commodityDetailActivity.titleRightImg;
    }

    @Override
    protected void bindRecyclerView() {
        // Points the base class's list field at the detail image list bound by ButterKnife.
        xRecyclerView = commodityImgList;
    }

    public void addBuyCar(String goodsID, String skuCode, String num, ImageView aninaView) {
        // The request goes out first, and the image is stored for the reply. That reply arrives in
        // updateUI as TagConstants.addcart, where the badge and the stored count are updated, the
        // popup is dismissed and the animation starts from this view.
        buyCarPresenterImpl.addToBuyCar(goodsID, skuCode, num);
        this.aninaView = aninaView;
    }

    public void goBuy(String goodsId, String skuCode) {
        // Builds a one-element JSON array whose object maps goodsId to skuCode and carries the
        // loaded product's shareCode. Goods "12" with SKU "A1" gives
        // [{"12":"A1","shareCode":...}]. commodityDetailsBean must already be loaded.
        String jsonString = null;
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(goodsId, skuCode);
            jsonObject.put("shareCode", commodityDetailsBean.getData().getList().getShareCode());
            jsonArray.put(jsonObject);
            jsonString = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON threw, jsonString stays null and no screen opens. in_type is 3 in
        // group-buy mode and 1 otherwise.
        if (jsonString != null && !"[]".equals(jsonString)) {
            startActivity(new Intent(getActivity(), SubmitOrderActivity.class).putExtra("in_string", jsonString)
                    .putExtra("activityId", activityId)
                    .putExtra("in_type", fromType == 1 ? 3 : 1));
        }
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void refresh() {
        // Resets the base scroll offset and reloads with isCache false, so a pull refresh goes
        // past any cached copy.
        super.refresh();
        tempY = 0;
        getData(false);
    }

    //数据
    @Override
    protected void initData() {
        //更新购物车数量
        buyCarNum = UserUtil.getBuyCarNum();
        // Must be created before setShowBadgeView below, which calls show or hide on it.
        badge = new BadgeView(commodityDetailActivity, commodityCarText);
        setShowBadgeView(buyCarNum);
        // The product itself is not requested here: the user-info reply in updateUI calls
        // getData(true), so the product loads only after user info arrives.
        refreshData();
        // Sets the buy buttons from login state before any product data exists; setHeadData and
        // setBottomBtns adjust them later.
        initBottomView();
    }

    private void initBottomView() {
        // Group-buy mode leaves these buttons alone; setHeadData hides the plain buy button for
        // that mode.
        if ((fromType != 1)) {
            // Guests and users whose isShop is 0 get the single buy button. A logged-in user with
            // no stored user bean falls into the shop branch and gets the save and share-earn
            // buttons.
            if (UserUtil.getSession().isEmpty() || (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0)) {
                commodityBuyText.setVisibility(View.VISIBLE);
                commoditySaveText.setVisibility(View.GONE);
                commodityGeText.setVisibility(View.GONE);
            } else { // 在店铺的显示
                commodityBuyText.setVisibility(View.GONE);
                commoditySaveText.setVisibility(View.VISIBLE);
                commodityGeText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshData() {
        // The reply comes back through updateUI with TagConstants.getUserInfo.
        new LoginPresenterImpl((CommodityDetailActivity) getActivity(), this).getUserInfo();
    }

    //初始化
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come first because every @BindView field below is used right away.
        unbinder = ButterKnife.bind(this, view);
        commodityDetailActivity = (CommodityDetailActivity) getActivity();
        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(((CommodityDetailActivity) getActivity()), this);
        buyCarPresenterImpl = new BuyCarPresenterImpl(((CommodityDetailActivity) getActivity()), this);
        collectPresenterImpl = new CollectPresenterImpl(((CommodityDetailActivity) getActivity()), this);
        // The fragment needs an arguments bundle. in_string is the product id; the other keys fall
        // back to false, 0 (plain mode) and 0.
        showID = getArguments().getString("in_string");
        isSHowCount = getArguments().getBoolean("in_boolean", false);
        fromType = getArguments().getInt("in_go_type", 0);
        activityId = getArguments().getInt("activityId", 0);
        // The header is inflated without a parent and attached to the list as a header view
        // further down.
        headerView = LayoutInflater.from(commodityDetailActivity).inflate(R.layout.header_commodity_detail, null);
        commodityDetailActivity.tvTitle1.setText("商品详情");
        commodityDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.transparent));

        // Must run after headerView is inflated, since it looks up every header child from it.
        intiHeadView();
        // Pull refresh and load-more are both turned off, so the list only scrolls the header and
        // detail images.
        commodityImgList.setLoadingMoreEnabled(false);
        commodityImgList.setPullRefreshEnabled(false);
        LinearLayoutManager ms = new LinearLayoutManager(commodityDetailActivity, LinearLayoutManager.VERTICAL, false);
        commodityImgList.setLayoutManager(ms);
        commodityImgList.addHeaderView(headerView);

        // Swaps the activity's title icons for the back and share images used on this page.
        commodityDetailActivity.titleBackLeft.setImageResource(R.drawable.sp_back);
        commodityDetailActivity.titleRightImg.setImageResource(R.drawable.sp_share);
    }


    private void intiHeadView() {
        // Caches the header's child views in fields so setHeadData and spellBtnStatus can update
        // them without lookups.
        countTimeLayout = headerView.findViewById(R.id.commodity_count_layout);
        hourText = headerView.findViewById(R.id.commodity_hour);
        minuteText = headerView.findViewById(R.id.commodity_minute);
        secondText = headerView.findViewById(R.id.commodity_second);
        timeTitleText = headerView.findViewById(R.id.commodity_time_title);
        cutText = headerView.findViewById(R.id.commodity_cut_text);
        timeLayout = headerView.findViewById(R.id.commodity_time_layout);
        taxLayout = headerView.findViewById(R.id.commodity_tax_layout);
        taxLine = headerView.findViewById(R.id.line_4);
        invalidImg = headerView.findViewById(R.id.commodity_invalid_img);
        commodityNameText = headerView.findViewById(R.id.commodity_name);
        commoditygetIntroduceText = headerView.findViewById(R.id.commodity_introduce);
        newMoneyText = headerView.findViewById(R.id.commodity_new_money);
        oldMoneyText = headerView.findViewById(R.id.commodity_old_money);
        haveText = headerView.findViewById(R.id.commodity_have_num);
        checkedText = headerView.findViewById(R.id.commodity_had_checked);
        commodityText1 = headerView.findViewById(R.id.commodity_text_1);
        commodityText2 = headerView.findViewById(R.id.commodity_text_2);
        commodityText3 = headerView.findViewById(R.id.commodity_text_3);
        feesText = headerView.findViewById(R.id.commodity_have_tax);
        commodityBanner = headerView.findViewById(R.id.commodity_banner);
        commoditySaleNum = headerView.findViewById(R.id.commodity_sale_num);
        normalTagRl = headerView.findViewById(R.id.community_normal_tag_rl);
        giftTagRl = headerView.findViewById(R.id.community_gift_tag_rl);
        spellInviteLy = headerView.findViewById(R.id.spell_invite_ly);
        spellPriceTv = headerView.findViewById(R.id.spell_price_tv);

        spellLabelLy = headerView.findViewById(R.id.spell_label_ly);
        spellLabelIv = headerView.findViewById(R.id.spell_label_iv);

        discountLabelTv = headerView.findViewById(R.id.discount_label_tv);
        successLabelTv = headerView.findViewById(R.id.success_label_tv);
        joinLabelTv = headerView.findViewById(R.id.join_label_tv);
        discountLabelView = headerView.findViewById(R.id.discount_labelView);
        successLabelView = headerView.findViewById(R.id.success_labelView);
        joinLabelView = headerView.findViewById(R.id.join_labelView);

        //进入界面，需要判断是否是拼团 有拼团活动默认从拼团分享进入  设置拼团标签布局
        spellLabelLy.setVisibility(fromType == 1 ? View.VISIBLE : View.GONE);

        // Sets the banner height to the screen width, which makes it square. The cast assumes the
        // banner sits inside a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) commodityBanner.getLayoutParams();
        lp.height = ScreenUtil.getWidth(getActivity());
        commodityBanner.setLayoutParams(lp);
    }

    @Override
    protected void initListener() {
        // The base listeners stay in place; these only add the header's own click targets.
        super.initListener();
        headerView.findViewById(R.id.commodity_select_other).setOnClickListener(this);
        taxLayout.setOnClickListener(this);
        spellInviteLy.setOnClickListener(this);
        // Opens the image viewer with the whole banner URL list as JSON and the tapped index, so
        // it starts on the tapped image.
        commodityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                startActivity(new Intent(commodityDetailActivity, ImageViewsActivity.class).putExtra("in_list", new Gson().toJson(imgUrlList)).putExtra("in_id", position));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the header views that register this fragment as their click listener in
        // initListener.
        switch (view.getId()) {
            case R.id.commodity_tax_layout:
                //跳转  去说明
                startActivity(new Intent(commodityDetailActivity, WebActivity.class).putExtra("in_url", getString(R.string.fee_rule)));
                break;
            case R.id.spell_invite_ly:
                //直接进入拼团状态
                fromType = 1;
                setBottomBtns();
                break;
            case R.id.commodity_select_other:
                // In group-buy mode a refusal message from spellBtnStatus, such as preheat, sold
                // out or ended, is shown instead of opening the selector.
                if (!TextUtils.isEmpty(msg) && fromType == 1) {
                    ToastUtils.getInstance().show(msg);
                    break;
                }
                // The selector stays closed when nothing is loaded, the product is taken down,
                // stock is 0, or isBuy is 0.
                if (commodityDetailsBean == null) {
                    break;
                }
                //判断商品是否下架
                if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
                    break;
                }
                //判断是否有库存
                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    break;
                }
                // 判断是否可购买
                if (commodityDetailsBean.getData().getList().getIsBuy() == 0) {
                    break;
                }
                if (commodityDetailsBean != null) {
                    PopupWindow popupWindow;
                    // The group-buy popup is built straight from the bean, while the plain popup
                    // is first given the bean through setPopupData.
                    if (fromType == 1) {
                        popupWindow = spellBuyInfoPopup.getPopupWindow(this, commodityDetailsBean,
                                commodityDetailActivity.maskView);
                    } else {
                        buyInfoPopupWindow.setPopupData(commodityDetailsBean);
                        popupWindow = buyInfoPopupWindow.getPopupWindow(this, commodityDetailsBean,
                                commodityDetailActivity.maskView);
                    }
                    // Both popups are shown through PopupWindowUtil with the title's share icon as
                    // the anchor.
                    PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);
                }
                break;
        }
    }


    //设置界面数据
    private void setHeadData(CommodityDetailsBean commodityDetailsBean) {
        // Returns without touching the UI when there is no product or no description list. The
        // description is later read at indexes 0 to 2, so it needs at least three entries.
        if (commodityDetailsBean == null || commodityDetailsBean.getData().getList().getDescription() == null)
            return;
        // "无" is shown unless there is exactly one spec group. With one group holding exactly one
        // option, that option's name is shown; with several options the text is left unchanged.
        if (commodityDetailsBean.getData().getList().getStandard() == null || commodityDetailsBean.getData().getList().getStandard().size() != 1) {
            checkedText.setText(String.format(getString(R.string.have_checked), "无"));
        } else {
            //如果只有一个规格
            if (commodityDetailsBean.getData().getList().getStandard().get(0).getList().size() == 1)
                checkedText.setText(String.format(getString(R.string.have_checked), commodityDetailsBean.getData().getList().getStandard().get(0).getList().get(0).getName()));
        }
        countTime = commodityDetailsBean.getData().getList().getDownTime();
        // Stops the previous countdown before a new one is built, so a reload never leaves two
        // timers writing to the same text views.
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
        // The countdown row is shown only for hot-event products (isHotEvent 1).
        if (commodityDetailsBean.getData().getList().getIsHotEvent() == 1) {
            countTimeLayout.setVisibility(View.VISIBLE);
            countDownUtil = new CountDownUtil(countTime,
                    hourText, minuteText, secondText);
            // dd starts at 3, which activityStatues treats as ended. Only a positive countTime
            // starts the timer and uses the server's activityStatus instead. For example,
            // countTime 0 gives "活动已结束" with the time row hidden.
            int dd = 3;
            if (countTime > 0) {
                countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                    @Override
                    public void onFinish() {
                        // When the timer ends, the product is reloaded with isCache false, and
                        // setHeadData runs again with the next phase's downTime and status.
                        countDownUtil.cancel();
                        countDownUtil = null;
                        getData(false);
                    }
                });
                countDownUtil.start();
                dd = commodityDetailsBean.getData().getList().getActivityStatus();
            }
            activityStatues(dd);
        } else {
            countTimeLayout.setVisibility(View.GONE);
        }

        commodityText1.setText(commodityDetailsBean.getData().getList().getDescription().get(0));
        commodityText2.setText(commodityDetailsBean.getData().getList().getDescription().get(1));
        commodityText3.setText(commodityDetailsBean.getData().getList().getDescription().get(2));

        // The ¥ sign is put before mark_price, with markPrice used when mark_price is empty.
        AppCommonUtils.setTextSize(oldMoneyText, "¥" + (TextUtils.isEmpty(commodityDetailsBean.getData().getList().getMark_price()) ? commodityDetailsBean.getData().getList().getMarkPrice() : commodityDetailsBean.getData().getList().getMark_price()), 10, 0, 1);

        haveText.setText(String.format(getString(R.string.surplus_get), "" + commodityDetailsBean.getData().getList().getStock()));
        // Hides the tax row and its divider unless the warehouse type calls for it.
        isShowTaxLayout(commodityDetailsBean.getData().getList().getWarehouseType());
        commoditySaleNum.setText(String.format(getString(R.string.sale_num), "" + commodityDetailsBean.getData().getList().getSaleNum()));
        feesText.setText(String.format(getString(R.string.fee_money), commodityDetailsBean.getData().getList().getFees() + ""));
        // Taken-down products show the invalid stamp. The mode block at the end of this method
        // sets commodityBtnLayout again, and that is its final state.
        if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
            invalidImg.setVisibility(View.VISIBLE);
            commodityBtnLayout.setVisibility(View.GONE);
        } else {
            commodityBtnLayout.setVisibility(View.VISIBLE);
            invalidImg.setVisibility(View.GONE);
        }

        commoditySaveText.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, commodityDetailsBean.getData().getList().getStock() == 0 ? R.color.text_color_gray : R.color.color_e3b));

        //设置金额
        String ss = fromType == 1 ? commodityDetailsBean.getData().getList().getCommission() : commodityDetailsBean.getData().getList().getCommission();
        String sBBB = fromType == 1 ? commodityDetailsBean.getData().getList().getTuanPrice() : (TextUtils.isEmpty(commodityDetailsBean.getData().getList().getSale_price()) ? commodityDetailsBean.getData().getList().getSalePrice() : commodityDetailsBean.getData().getList().getSale_price());
        setMoneyData(ss, sBBB);

        //设置收藏
        setCollectStatues(1 == commodityDetailsBean.getData().getList().getIsCollection());

        // ORs in the strike-through flag so the paint's other flags are kept.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        AppCommonUtils.addLabelText(commodityDetailsBean.getData().getList().getIntroduce(), "", commoditygetIntroduceText);
        commodityNameText.setText(commodityDetailsBean.getData().getList().getName());
        // The banner and the image viewer opened from it share imgUrlList, so it is cleared and
        // refilled rather than replaced. get(0) below needs at least one banner image.
        imgUrlList.clear();
        imgUrlList.addAll(commodityDetailsBean.getData().getList().getBanner());
        // 圆点指示器，居中显示
        commodityBanner.setImages(imgUrlList)
                .setImageLoader(new ImageViewUtils())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(3000)
                .start();


        ((CommodityDetailActivity) getActivity()).shopImg = imgUrlList.get(0);
        ((CommodityDetailActivity) getActivity()).shopName = commodityDetailsBean.getData().getList().getName();
        ((CommodityDetailActivity) getActivity()).shopMoney = commodityDetailsBean.getData().getList().getSale_price();

        // Group-buy mode: the group buttons and the button row are shown, and the cart area, tags,
        // upgrade button, invite entry and plain buy button are hidden.
        if (fromType == 1) {//拼团过来的时候，只能拼团购买，底部不能加入购物车，当拼团成功或者过期时，跳转到闪购进行购买
            // 显示拼团按钮，不显示单独购买按钮，不显示普通和礼盒标签
            spellBtnLy.setVisibility(View.VISIBLE);
            commodityCarLy.setVisibility(View.GONE);
            normalTagRl.setVisibility(View.GONE);
            giftTagRl.setVisibility(View.GONE);
            commodityUpgrade.setVisibility(View.GONE);

            commodityBtnLayout.setVisibility(View.VISIBLE);
            spellInviteLy.setVisibility(View.GONE);
            commodityBuyText.setVisibility(View.GONE);
        } else {
            //显示普通和礼盒标签，根据是否礼盒来显示立即购买按钮和升级
            normalTagRl.setVisibility(commodityDetailsBean.getData().getList().getIs_box() == 1 ? View.GONE : View.VISIBLE);
            // For gift boxes (is_box 1) the gift tag and the upgrade button are shown and the
            // normal tag and the button row are hidden; otherwise the reverse.
            giftTagRl.setVisibility(commodityDetailsBean.getData().getList().getIs_box() == 1 ? View.VISIBLE : View.GONE);
            commodityUpgrade.setVisibility(commodityDetailsBean.getData().getList().getIs_box() == 1 ? View.VISIBLE : View.GONE);
            commodityBtnLayout.setVisibility(commodityDetailsBean.getData().getList().getIs_box() == 1 ? View.GONE : View.VISIBLE);
            spellBtnLy.setVisibility(View.GONE);
            commodityCarLy.setVisibility(View.VISIBLE);

            // The entry into group-buy mode appears only for products with isAssemble 1.
            spellInviteLy.setVisibility(commodityDetailsBean.getData().getList().getIsAssemble() == 1 ? View.VISIBLE : View.GONE);
        }
    }


    //1是拼团 0是单独购买
    private void setBottomBtns() {
        // Redraws the price and buttons after fromType flips. It needs commodityDetailsBean
        // loaded, and in group-buy mode it shows tuanPrice.
        setMoneyData(commodityDetailsBean.getData().getList().getCommission(),
                fromType == 1 ? commodityDetailsBean.getData().getList().getTuanPrice() : commodityDetailsBean.getData().getList().getSale_price());
        spellInviteLy.setVisibility(fromType == 1 ? View.GONE : View.VISIBLE);
        //设置拼团标签布局
        spellLabelLy.setVisibility(fromType == 1 ? View.VISIBLE : View.GONE);
        //拼团按钮
        spellBtnLy.setVisibility(fromType == 1 ? View.VISIBLE : View.GONE);
        //单独购买的加入购物车区域显示
        commodityCarLy.setVisibility(fromType == 1 ? View.GONE : View.VISIBLE);
        //显示普通和礼盒标签
        normalTagRl.setVisibility(fromType == 1 ? View.GONE : View.VISIBLE);

        if (fromType == 1) {//拼团过来的时候，只能拼团购买，底部不能加入购物车，当拼团成功或者过期时，跳转到闪购进行购买
            commodityBuyText.setVisibility(View.GONE);
        } else {
            // Guests and users whose isShop is 0 keep the plain buy button.
            if (UserUtil.getSession().isEmpty() || (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0)) {
                commodityBuyText.setVisibility(View.VISIBLE);
            } else { // 在店铺的显示
                commodityBuyText.setVisibility(View.GONE);
                commoditySaveText.setVisibility(View.VISIBLE);
                commodityGeText.setVisibility(View.VISIBLE);
                // Returns early so that the save and share-earn buttons just made visible are not
                // hidden by the two lines below.
                return;
            }
        }
        // Reached in group-buy mode and for guests or non-shop users, and hides both shop-only
        // buttons.
        commoditySaveText.setVisibility(View.GONE);
        commodityGeText.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setShowBadgeView(int animaCount) {
        // Any positive count is shown on the badge; 0 or a negative count hides it.
        if (animaCount > 0) {
            badge.setText(animaCount + "");
            badge.setTextSize(10);
            badge.setBadgePosition(2);
            badge.show();
        } else {
            badge.hide();
        }
    }

    /**
     * 0 means the activity has not started and 1 means it is running; any other value shows the
     * ended title and hides the time row.
     */
    private void activityStatues(int status) {
        switch (status) {
            case 0://还没开始 距离活动开始
                timeTitleText.setText("距离活动开始");
                timeLayout.setVisibility(View.VISIBLE);
                break;
            case 1://已经开始 距离活动结束
                timeTitleText.setText("距离活动结束");
                timeLayout.setVisibility(View.VISIBLE);
                break;
            default://都不是全部活动结束
                timeTitleText.setText("活动已结束");
                timeLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void updateUI(Object msg, int what) {
        // The detail request goes out with isCache true, then the token, uuid and user JSON from
        // the reply are saved through UserUtil.
        if (TagConstants.getUserInfo == what) {
            if (commodityDetailPresenterImpl != null) {
                getData(true);
            }
            UserInfo userInfo = (UserInfo) msg;
            UserUtil.setSession(userInfo.getData().getToken());
            UserUtil.setIMEI(userInfo.getData().getUuid());
            UserUtil.saveUserInfo(new Gson().toJson(userInfo.getData().getUser()));
        } else if (what == TagConstants.getProduct) {
            statusLayoutManager.showSuccessLayout();
            if (commodityImgList == null)
                return;
            commodityImgList.refreshComplete();
            // Stored before the isNeedRefresh check, so a skipped reply still updates the data
            // used by clicks.
            commodityDetailsBean = (CommodityDetailsBean) msg;
            if (isNeedRefresh) {
                isNeedRefresh = false;
                return;
            }

            setHeadData(commodityDetailsBean);
            CommodityDetailsBean.DataBean.ListBeanX listBeanX = commodityDetailsBean.getData().getList();
            // With no detail list, the header is filled but the image list, stock labels and
            // group-buy buttons are not updated.
            if (listBeanX.getDetail() == null) {
                return;
            }
            // A fresh URL list and adapter are built on every reply, so a reload replaces the old
            // images.
            bitmapList = new ArrayList<>();
            for (int i = 0; i < listBeanX.getDetail().size(); i++) {
                bitmapList.add(listBeanX.getDetail().get(i).getUrl());
            }
            imgAdapter = new ImgAdapter(bitmapList, commodityDetailActivity);
            commodityImgList.setAdapter(imgAdapter);

            // Stock above 0 gives the buy labels and dark colour; 0 or less gives "已售罄" in grey on
            // all three buttons. spellBtnStatus then runs to update the group-buy buttons.
            boolean isCanBuy = listBeanX.getStock() > 0;
            commodityUpgrade.setSelected(isCanBuy);
            commodityUpgrade.setText(isCanBuy ? "立即购买" : "已售罄");
            commodityBuyText.setText(isCanBuy ? "立即购买" : "已售罄");
            commoditySaveText.setText(isCanBuy ? "自购省" : "已售罄");

            commodityBuyText.setBackgroundColor(isCanBuy ? ContextCompat.getColor(this.getContext(), R.color.color_111) : ContextCompat.getColor(this.getContext(), R.color.color_bfb));
            commoditySaveText.setBackgroundColor(isCanBuy ? ContextCompat.getColor(this.getContext(), R.color.color_111) : ContextCompat.getColor(this.getContext(), R.color.color_bfb));
            //拼团按钮状态
            spellBtnStatus();
        }

        // The reply holds the cart count as cnt. optInt gives 0 when the key is missing, which
        // hides the badge.
        if (what == TagConstants.addcart) {
            JSONObject jsonObject = (JSONObject) msg;
            //设置购物车数量
            setShowBadgeView(jsonObject.optInt("cnt"));
            UserUtil.setBuyCarNum(jsonObject.optInt("cnt"));
            // getPopupWindow is called here only to reach the popup so it can be dismissed before
            // the fly-to-cart animation.
            buyInfoPopupWindow.getPopupWindow(this, commodityDetailsBean,
                    commodityDetailActivity.maskView).dismiss();
            AnimaUtils.addToBuyCar(commodityDetailActivity, aninaView, commodityLayout, commodityCarText, commodityImgList);
        }
        // This reply carries the cart count as a boxed Integer.
        if (what == TagConstants.getCart) {
            setShowBadgeView((int) msg);
        }

        // The collected flag is flipped locally between 1 and 0, with no value read from the
        // reply, and the icon and text are redrawn.
        if (what == TagConstants.collection) {
            //1 为已收藏，0 为未收藏
            commodityDetailsBean.getData().getList().setIsCollection(1 == commodityDetailsBean.getData().getList().getIsCollection() ? 0 : 1);
            setCollectStatues(1 == commodityDetailsBean.getData().getList().getIsCollection());
        }
    }

    /**
     * 设置收藏样式
     *
     * @param isCollect
     */
    private void setCollectStatues(boolean isCollect) {
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
        // setBounds must run first or nothing is drawn.
        Drawable drawable = ContextCompat.getDrawable(commodityDetailActivity, isCollect ? R.drawable.collect_img_c : R.drawable.un_collect_img_c);
        //设置文字
        commodityCollectImg.setText(isCollect ? "已收藏" : "收藏");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //一定要设置这个，要不然不会显示。
        commodityCollectImg.setCompoundDrawables(null, drawable, null, null);// 设置图片显示在文字的哪个位置
        commodityCollectImg.setCompoundDrawablePadding(ScreenUtil.dip2Px(5));
    }

    public void setMoneyData(String ss, String sBBB) {
        // Both the save and share texts are filled with the same commission, and the price is put
        // after a ¥ sign.
        AppCommonUtils.setTextSize(commoditySaveText, String.format(getResources().getString(R.string.buy_save), ss), 12, 3, 4);
        AppCommonUtils.setTextSize(commodityGeText, String.format(getResources().getString(R.string.share_get), ss), 12, 3, 4);
        AppCommonUtils.setTextSize(newMoneyText, "¥" + (sBBB), 15, 0, 1);
    }

    public void shareData() {
        // Sharing is blocked while nothing is loaded or the product is taken down.
        if (commodityDetailsBean == null) {
            return;
        }
        if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
            return;
        }
        PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(commodityDetailActivity, commodityDetailActivity.maskView,
                2, commodityDetailsBean.getData().getList().getName(),
                commodityDetailsBean.getData().getList().getIntroduce(),
                commodityDetailsBean.getData().getList().getShareUrl(),
                commodityDetailsBean.getData().getList().getShareImg(),
                commodityDetailsBean.getData().getList().getCommission(),
                commodityDetailsBean.getData().getList().getId()), commodityDetailActivity.titleRightImg);

        // Without a session the next product reply will be stored but not redrawn; see
        // isNeedRefresh.
        if (UserUtil.getSession().isEmpty()) {
            isNeedRefresh = true;
        }
    }

    @OnClick({R.id.commodity_upgrade, R.id.commodity_buy_text, R.id.commodity_car_text,
            R.id.commodity_collect_img, R.id.commodity_ge_text, R.id.commodity_save_text,
            R.id.spell_open_btn, R.id.spell_single_buy_btn})
    public void onViewClicked(View view) {
        // ButterKnife routes the bottom bar and group-buy button clicks here.
        PopupWindow popupWindow;
        switch (view.getId()) {
            case R.id.commodity_buy_text://立即购买
            case R.id.commodity_upgrade:
                // Buying needs a session. Without one, LoginActivity opens with in_boolean true
                // and no popup is shown.
                if (UserUtil.getSession().isEmpty()) {
                    startActivity(new Intent(commodityDetailActivity, LoginActivity.class).putExtra("in_boolean", true));
                    return;
                }
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    return;
                }
                buyInfoPopupWindow.setPopupData(commodityDetailsBean);
                popupWindow = buyInfoPopupWindow.getPopupWindow(this, commodityDetailsBean,
                        commodityDetailActivity.maskView);
                PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);
                break;
            case R.id.commodity_car_text:
                startActivity(new Intent(commodityDetailActivity, BuyCarActivity.class));
                break;
            case R.id.commodity_collect_img://点击收藏
                if (commodityDetailsBean == null) {
                    return;
                }
                // The reply arrives in updateUI as TagConstants.collection, which flips the local
                // flag.
                collectPresenterImpl.collectStatues(commodityDetailsBean.getData().getList().getId(), null);
                break;
            case R.id.commodity_ge_text://点击赚
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
                    return;
                }
                // Uses the same share popup as shareData (type 2), but with no login check.
                popupWindow = sharePopupWindow.getPopupWindow(commodityDetailActivity, commodityDetailActivity.maskView,
                        2, commodityDetailsBean.getData().getList().getName(),
                        commodityDetailsBean.getData().getList().getIntroduce(),
                        commodityDetailsBean.getData().getList().getShareUrl(),
                        commodityDetailsBean.getData().getList().getShareImg(),
                        commodityDetailsBean.getData().getList().getCommission(),
                        commodityDetailsBean.getData().getList().getId());
                PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);
                break;
            case R.id.commodity_save_text://点击省
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    return;
                }
                // Opens the same purchase popup as the buy button, without the login check that
                // button does.
                buyInfoPopupWindow.setPopupData(commodityDetailsBean);
                popupWindow = buyInfoPopupWindow.getPopupWindow(this, commodityDetailsBean,
                        commodityDetailActivity.maskView);
                PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);
                break;
            case R.id.spell_open_btn: //拼团购买
                // Needs a session, a loaded product and stock. Other refusals are handled because
                // spellBtnStatus disables this button.
                if (UserUtil.getSession().isEmpty()) {
                    startActivity(new Intent(commodityDetailActivity, LoginActivity.class).putExtra("in_boolean", true));
                    return;
                }
                if (commodityDetailsBean == null) {
                    return;
                }

                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    return;
                }

                popupWindow = spellBuyInfoPopup.getPopupWindow(this, commodityDetailsBean,
                        commodityDetailActivity.maskView);
                PopupWindowUtil.showPopupWindow(popupWindow, commodityDetailActivity.titleRightImg);

                break;
            case R.id.spell_single_buy_btn://单独购买
                //直接单独购买按钮
                fromType = 0;
                // Leaves group-buy mode and redraws the buttons for a plain purchase.
                setBottomBtns();
                break;
        }
    }

    private void spellBtnStatus() {
        // Decides the group-buy button text, enabled state, highlight and refusal message from
        // server times. The checks run in order and later ones win: time phase, then activity
        // stock, then assemble stock, then product stock.
        CommodityDetailsBean.DataBean.ListBeanX listBeanX = commodityDetailsBean.getData().getList();
        boolean isEnabled = true;
        msg = "";
        // 拼团按钮是否高亮显示
        boolean isHighlight = false;
        CommodityDetailsBean.DataBean.ListBeanX.AssembleBean assembleBean = listBeanX.getAssemble();
        long currentTime = commodityDetailsBean.getData().getCurrentTime(); //当前时间
        long startTime = assembleBean.getStartTime(); //活动开始时间
        long endTime = assembleBean.getEndTime(); //活动结束时间
        long preheatSeconds = assembleBean.getPreheatSeconds();//预热时间
        String spellContent = "¥%s\n%s人团";
        // 拼团活动未开始
        if ((startTime - preheatSeconds - currentTime) > 0) {
            spellContent = "¥%s\n待开团";
            isEnabled = false;
        } else if ((startTime - currentTime) > 0 && (startTime - preheatSeconds - currentTime) < 0) {// 预热中
            spellContent = "¥%s\n待开团";
            msg = "活动正在预热中，请您耐心等待";
            isEnabled = false;
        } else if ((startTime - currentTime) < 0 && (endTime - currentTime) > 0) {//拼团中
            // While running, isActiveStockLack 1 disables the button with a stock message;
            // otherwise the button is enabled and highlighted.
            if (listBeanX.getIsActiveStockLack() == 1) {// 活动库存不足
                msg = "库存不足，无法开团";
                spellContent = "¥%s\n库存不足";
                isEnabled = false;
            } else {
                spellContent = "¥%s\n%s人团";
                isEnabled = true;
                isHighlight = true;
            }

            // An assemble stock of 0 or less overrides the running result, even when the
            // stock-lack branch already matched.
            if (assembleBean.getAssembleStock() <= 0) {
                msg = "该商品已被抢光";
                spellContent = "¥%s\n已抢光";
                isEnabled = false;
                isHighlight = false;
            }
        } else {
            if ((endTime - currentTime) > 0) {
                isEnabled = true;
            } else {
                spellContent = "¥%s\n活动结束";
                msg = "活动结束，你来晚啊";
                isEnabled = false;
            }
        }
        //库存不足
        if (listBeanX.getStock() <= 0) {
            spellSingleBuyBtn.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_2B2));
            spellSingleBuyBtn.setEnabled(false);
            spellContent = "¥%s\n已抢光";
            msg = "该商品已被抢光";
            isEnabled = false;
            isHighlight = false;
        }

        //如果是拼团状态
        if (!TextUtils.isEmpty(msg) && fromType == 1) {
            ToastUtils.getInstance().show(msg);
        }

        spellOpenBtn.setEnabled(isEnabled);

        spellOpenBtn.setBackgroundResource(isHighlight ? R.drawable.bg_gradient_eff_to_9ff : R.drawable.bg_gradient_eff_to_9ff_tran_50);
        spellOpenBtn.setTextColor(ContextCompat.getColor(this.getContext(), isHighlight ? R.color.color_white : R.color.color_FFF_50));

        spellSingleBuyBtn.setText(String.format(listBeanX.getStock() <= 0 ? "¥%s\n已抢光" : "¥%s\n单独购买",
                listBeanX.getSale_price()));
        // spellContent has one or two placeholders. String.format ignores extra arguments, so
        // tuanLimit only appears in the "人团" text; tuanPrice "59" with limit 3 gives "¥59\n3人团".
        spellOpenBtn.setText(String.format(spellContent, listBeanX.getTuanPrice(), listBeanX.getAssemble().getTuanLimit()));

        if (!TextUtils.isEmpty(listBeanX.getTuanPrice())) {
            // The coloured range starts at 3, the ¥ after the three-character prefix, and ends at
            // the price length plus 4. For price "59" that spans "¥59".
            AppCommonUtils.setTextColor(spellPriceTv, String.format("拼团价¥%s\n邀请朋友一起享团价", listBeanX.getTuanPrice()), R.color.color_636, 3, listBeanX.getTuanPrice().length() + 4);
        }

        // All label images are built from the product's baseImageUrl plus fixed paths.
        String baseImgUrl = commodityDetailsBean.getData().getList().getBaseImageUrl();
        //设置拼团标签背景
        ImageViewUtils.setImageByHeight(this.getContext(), baseImgUrl + "/app/image/product_assemble_bg_progress.png", spellLabelIv, ScreenUtil.getScreenWidthPix(this.getContext()));
        //设置拼团标签View
        String discount = String.format("%s折", listBeanX.getAssemble().getDiscount());
        String success = String.format("%s人", listBeanX.getAssemble().getTuanLimit());
        String join = String.format("%s人", listBeanX.getAssemble().getAssembleUserCount());
        //优惠、成团、参团
        AppCommonUtils.setTextSize(discountLabelTv, discount, 12, discount.length() - 1, discount.length());
        AppCommonUtils.setTextSize(successLabelTv, success, 12, success.length() - 1, success.length());
        AppCommonUtils.setTextSize(joinLabelTv, join, 12, join.length() - 1, join.length());

        discountLabelView.setLabelView(baseImgUrl + "/app/image/product_assemble_bg_discount.png", "优惠");
        successLabelView.setLabelView(baseImgUrl + "/app/image/product_assemble_bg_joinnum.png", "成团");
        joinLabelView.setLabelView(baseImgUrl + "/app/image/product_assemble_bg_membernum.png", "参团");
    }

    /**
     * 获取商品详情
     *
     * @param isCache
     */
    private void getData(boolean isCache) {
        // Every request carries the product id, tuanId and activityId. isCache is true after user
        // info and on retry, and false on refresh and when the countdown ends.
        commodityDetailPresenterImpl.getCommodityDetail(showID, tuanId, activityId, isCache);
    }

    /**
     * 是否显示关税布局
     *
     * @param warehouseType 仓库类型
     */
    public void isShowTaxLayout(int warehouseType) {
        // Only warehouse types 3 and 4 keep the tax row; any other type hides the row and its
        // divider line.
        if (warehouseType != 3 && warehouseType != 4) {
            taxLayout.setVisibility(View.GONE);
            taxLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void tryAgain() {
        // Retry after a failed load uses isCache true, like the first load after user info.
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the countdown so it cannot tick into released views or trigger a reload after
        // the fragment is gone.
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @BindView fields, which is why updateUI checks commodityImgList
        // before it uses the views.
        unbinder.unbind();
    }

}
