/*
 * Shows one product's detail page: a header with a banner, prices, stock, a spec line and an
 * optional countdown, followed by a vertical list of detail images. init reads the product and
 * activity ids from the launching intent and builds three presenters, each given this activity.
 * initView inflates the header and starts the first fetch. Results arrive in updateUI and are
 * routed by tag: product data, add-to-cart count, cart count or collect toggle. The loaded bean is
 * shared state that is null until the first product result, so most click handlers return early
 * while it is null. The header views are looked up in initView, so initView must run before
 * initListener.
 */
package com.zalrira.qinjiajia.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.popu.BuyInfoPopupWindow;
import com.zalrira.qinjiajia.presenterImpl.BuyCarPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.zalrira.qinjiajia.utils.AnimaUtils;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.BadgeView;
import com.zalrira.qinjiajia.views.SharePopupWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the two header rows and BasePresenter so that presenter
 * results can be delivered through updateUI.
 */
public class CommodityDetailsActivity extends BaseListActivity implements View.OnClickListener, BasePresenter {

    @BindView(R.id.commodity_buy_text)
    TextView commodityBuyText;
    /**
     * Despite the name this is a TextView. setCollectStatues gives it a top compound drawable and
     * a label that both reflect the collected state.
     */
    @BindView(R.id.commodity_collect_img) TextView commdityCollectImg;
    /**
     * Public, and shown only to logged-in shop users (see initData). Its background turns grey
     * when stock is 0.
     */
    @BindView(R.id.commodity_save_text)
    public TextView commoditySaveText;
    @BindView(R.id.commodity_ge_text) TextView commodityGeText;
    @BindView(R.id.commodity_img_list) XRecyclerView commodityImgList;
    @BindView(R.id.title_right_img) ImageView titleRightImg;
    @BindView(R.id.title_back_left) ImageView titleBackLeft;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.commodity_car_text) TextView commodityCarText;
    @BindView(R.id.commodity_shop_text) TextView commodityShopText;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.commodity_btn_layout) LinearLayout commodityBtnLayout;
    @BindView(R.id.mask_view) View maskView;
    @BindView(R.id.commodity_layout) FrameLayout commodityLayout;

    /**
     * A new instance is created on every header fill. The old one is cancelled first, and the
     * current one is cancelled again in onDestroy.
     */
    private CountDownUtil countDownUtil;
    /**
     * Read from the "activityId" extra with a default of 0, and sent with every detail request.
     */
    private int activityId;//活动ID
    private int tuanId;//首页团购
    private LinearLayout countTimeLayout;//倒计时布局
    private LinearLayout timeLayout;//显示下拉时间布局
    private LinearLayout taxLayout;//税费信息
    private TextView hourText;//时
    private TextView minuteText;//分
    private TextView secondText;//秒
    private TextView commodityNameText;//名称
    private TextView commoditygetIntroduceText;//介绍
    private TextView newMoneyText;//当前价格
    private TextView oldMoneyText;//原价
    public TextView haveText;//剩余可申购
    public TextView checkedText;//已选择
    private TextView commodityText1;//购买信息 1
    private TextView commodityText2;//购买信息 2
    private TextView commodityText3;//购买信息 3
    public TextView feesText;//税费包含
    private TextView timeTitleText;//活动时间
    private TextView cutText;//活动剩余名额
    private Banner commodityBanner;//轮播
    private View headerView;//头布局
    private boolean isSHowCount;//是否显示倒计时
    /**
     * Reused for every banner fill and cleared before it is refilled.
     */
    private List<String> imgUrlList=new ArrayList<>();
    private TextView commoditySaleNum;//销量
    private ImgAdapter imgAdapter;
    /**
     * Holds the detail image URLs plus, when present, the instructions image. It is rebuilt on
     * each product result.
     */
    private List<String> bitmapList;
    private BuyInfoPopupWindow buyInfoPopupWindow=new BuyInfoPopupWindow();//购买信息选项
    private SharePopupWindow sharePopupWindow=new SharePopupWindow();//分享弹窗
    /**
     * Product id taken from the "in_string" extra. It is the key for every detail request.
     */
    private String showID;//显示商品id
    private BadgeView badge;//购物车角标
    private CommodityDetailsBean commodityDetailsBean;
    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;
    private BuyCarPresenterImpl buyCarPresenterImpl;
    private CollectPresenterImpl collectPresenterImpl;
    /**
     * Running total of vertical scroll deltas that drives the title bar fade. refresh resets it to
     * 0.
     */
    private int tempY=0;
    /**
     * Blends the bar colour from transparent to cream in proportion to the scroll fraction.
     */
    private ArgbEvaluator evaluator=new ArgbEvaluator();
    private View line_4;
    /**
     * Set by addBuyCar before the request returns. It is read when the addcart result arrives, to
     * animate from this image to the cart icon.
     */
    private ImageView aninaView;
    private ImageView invalidImg;//失效
    private int buyCarNum=0;
    /**
     * Stays -1 until a product loads. After that it holds the down-time value passed to
     * CountDownUtil.
     */
    private long countTime = -1;
    /**
     * Set when share is tapped with no session. The next initData then refetches, and the first
     * product result after that is stored without redrawing the header.
     */
    private boolean isNeedRefresh = false;//是否需要刷新

    /**
     * 活动状态
     *
     * @param statuesType 0：距离活动开始 1：距离活动结束 其他：活动已结束
     */
    private void activityStatues(int statuesType) {
        switch (statuesType) {
            case 0:
                timeTitleText.setText("距离活动开始");
                timeLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                timeTitleText.setText("距离活动结束");
                timeLayout.setVisibility(View.VISIBLE);
                break;
            // Callers pass 3 for the ended state, which hides the time row.
            default:
                timeTitleText.setText("活动已结束");
                timeLayout.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 获取数据商品数据
     */
    private void getData(boolean showDialog){
        // showDialog is true for the first load and retry. It is false for pull-to-refresh and for
        // the countdown-finished refetch.
        commodityDetailPresenterImpl.getCommodityDetail(showID,tuanId,activityId,showDialog);
    }
    /**
     * 初始化头布局
     */
    private void intiHeadView() {
        // All lookups go through headerView, not the activity layout, so headerView must already
        // be inflated.
        line_4 = headerView.findViewById(R.id.line_4);
        //倒计时布局
        countTimeLayout = headerView.findViewById(R.id.commodity_count_layout);
        //时
        hourText = headerView.findViewById(R.id.commodity_hour);
        //分
        minuteText = headerView.findViewById(R.id.commodity_minute);
        //秒
        secondText = headerView.findViewById(R.id.commodity_second);
        //时间标题
        timeTitleText = headerView.findViewById(R.id.commodity_time_title);
        //剩余活动
        cutText = headerView.findViewById(R.id.commodity_cut_text);
        //时间布局
        timeLayout = headerView.findViewById(R.id.commodity_time_layout);

        taxLayout = headerView.findViewById(R.id.commodity_tax_layout);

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
        //税费包含
        feesText = headerView.findViewById(R.id.commodity_have_tax);
        //轮播图
        commodityBanner = headerView.findViewById(R.id.commodity_banner);
        commoditySaleNum = headerView.findViewById(R.id.commodity_sale_num);
        // Sets the banner height to the screen width; for example, a 1080 px wide screen gives a
        // 1080 px tall banner. The cast requires the banner's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commodityBanner.getLayoutParams();
        layoutParams.height = ScreenUtil.getWidth(CommodityDetailsActivity.this);
        commodityBanner.setLayoutParams(layoutParams);
    }
    /**
     * 刷新页面
     */
    private void refreshData() {
        getData(true);
    }
    /**
     * 设置收藏图标
     *
     * @param isSuccess
     */
    private void setCollectStatues(boolean isSuccess){
        Drawable[] draw = new Drawable[2];
        if (isSuccess){
            draw[0]= ContextCompat.getDrawable(this, R.drawable.collect_img_c);
            commdityCollectImg.setText("取消收藏");
        }else{
            draw[0]= ContextCompat.getDrawable(this, R.drawable.un_collect_img_c);
            commdityCollectImg.setText("收藏");
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's intrinsic minimum size.
        draw[0].setBounds(0, 0, draw[0].getMinimumWidth(), draw[0].getMinimumHeight());
        commdityCollectImg.setCompoundDrawables(null, draw[0], null, null);
        commdityCollectImg.setCompoundDrawablePadding(ScreenUtil.dip2Px(5));
    }

    /**
     * 显示基本商品信息
     */
    private void setHeadData(CommodityDetailsBean bean){
        // Returns early when the bean or the description list is null. getData() and getList() are
        // assumed non-null.
        if (bean==null||bean.getData().getList().getDescription()==null){
            return;
        }
        //商品规格
        List<CommodityDetailsBean.DataBean.ListBeanX.StandardBean> standardBeanList = bean.getData().getList().getStandard();
        // A non-null spec list whose size is not 1 shows "无". A single spec with exactly one
        // option shows that option's name. A single spec with several options leaves the text as
        // it was.
        if (standardBeanList != null && bean.getData().getList().getStandard().size() != 1) {
            checkedText.setText(String.format(getString(R.string.have_checked), "无"));
        } else if (standardBeanList != null && bean.getData().getList().getStandard().get(0).getList().size() == 1) {
            checkedText.setText(String.format(getString(R.string.have_checked), bean.getData().getList().getStandard().get(0).getList().get(0).getName()));
        }

        countTime = bean.getData().getList().getDownTime();
        // The old timer is cancelled so that two timers never write to the same hour, minute and
        // second views after a reload.
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
        if (bean.getData().getList().getIsHotEvent() == 1) {
            //是否参加促销活动 -----> 该商品参加了限时购活动
            countTimeLayout.setVisibility(View.VISIBLE);

            //每次都重新实例化CountDownUtil对象
            countDownUtil = new CountDownUtil(countTime, hourText, minuteText, secondText);
            // A zero or negative remaining time skips the timer and shows the ended state at once.
            if (countTime > 0) { //剩余时间大于0才开启倒计时
                countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                    @Override
                    public void onFinish() {
                        // Status 0 means the countdown was to the start. When it finishes, a
                        // silent refetch picks up the new state. Any other status is shown as
                        // ended.
                        if (bean.getData().getList().getActivityStatus() == 0) {
                            getData(false);
                        }else {
                            activityStatues(3);
                        }
                    }
                });
                countDownUtil.start();
                activityStatues(bean.getData().getList().getActivityStatus());
            } else {
                activityStatues(3);
            }
        } else {
            countTimeLayout.setVisibility(View.GONE);
        }

        // Requires the description list to hold at least three entries, at indexes 0, 1 and 2.
        commodityText1.setText(bean.getData().getList().getDescription().get(0));
        commodityText2.setText(bean.getData().getList().getDescription().get(1));
        commodityText3.setText(bean.getData().getList().getDescription().get(2));

        AppCommonUtils.setTextSize(oldMoneyText, "¥" + bean.getData().getList().getMark_price(), 10, 0, 1);
        haveText.setText(String.format(getString(R.string.surplus_get), "" + bean.getData().getList().getStock()));
        isShowTaxLayout(bean.getData().getList().getWarehouseType());
        commoditySaleNum.setText(String.format(getString(R.string.sale_num), "" + bean.getData().getList().getSaleNum()));
        feesText.setText(String.format(getString(R.string.fee_money), "" + bean.getData().getList().getFees()));

        // For a product marked down (isDown 1), the invalid stamp is shown and the whole bottom
        // button bar is hidden.
        if (bean.getData().getList().getIsDown() == 1) {
            invalidImg.setVisibility(View.VISIBLE);
            commodityBtnLayout.setVisibility(View.GONE);

        } else {
            commodityBtnLayout.setVisibility(View.VISIBLE);
            invalidImg.setVisibility(View.GONE);
        }
        // Zero stock greys the save button. Its click handler also returns early on zero stock.
        if (bean.getData().getList().getStock() == 0) {
            commoditySaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_gray));
        } else {
            commoditySaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.style_color_cream_colored));
        }
        setMoneyData(bean.getData().getList().getCommission(), bean.getData().getList().getSale_price());
        // Only an isCollection value of exactly 1 counts as collected.
        setCollectStatues(1 == bean.getData().getList().getIsCollection() ? true : false);
        // The strike-through flag is ORed onto the existing paint flags, so flags already set are
        // kept.
        oldMoneyText.getPaint().setFlags(oldMoneyText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        //添加价格标签和商品名称
        AppCommonUtils.addLabelText(bean.getData().getList().getLabel(), bean.getData().getList().getName(), commoditygetIntroduceText);
        //商品介绍
        commodityNameText.setText(bean.getData().getList().getIntroduce());
        // Clearing first stops a reload from appending a second copy of the banner URLs.
        imgUrlList.clear();
        imgUrlList.addAll(bean.getData().getList().getBanner());
        commodityBanner.setImages(imgUrlList)
                .setImageLoader(new ImageViewUtils())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setDelayTime(3000)
                .start();
    }

    /**
     * 显示角标
     * //当0时加number=0的话，会在界面中显示为0
     *
     * @param number
     */
    private void setShowBadgeView(int number) {
        // A count of 0 or less hides the badge instead of showing "0".
        if (number > 0) {
            badge.setText("" + number);
            badge.setTextSize(10);
            badge.setBadgePosition(2);
            badge.show();
        } else {
            badge.hide();
        }
    }

    /**
     * 添加至购物车
     *
     * @param proId
     * @param skuId
     * @param count
     */
    public void addBuyCar(String proId, String skuId, String count, ImageView aninaImg) {
        // Only the request is sent here. The badge update and the animation wait for the addcart
        // result in updateUI, which uses the image stored next.
        buyCarPresenterImpl.addToBuyCar(proId, skuId, count);
        this.aninaView = aninaImg;
    }

    /**
     * 绑定ID
     *
     */
    @Override
    protected void bindRecyclerView() {
        // Hands the bound list to the base class field so that base refresh handling acts on it.
        xRecyclerView = commodityImgList;
    }
    //立即购买
    public void goBuy(String cartId, String count) {
        // Builds a one-element JSON array. For cartId "12" and count "2" it yields an object
        // mapping "12" to "2" plus a shareCode entry. Requires the product bean to be loaded.
        String json = null;
        try {
            JSONArray array=new JSONArray();
            JSONObject object=new JSONObject();
            object.put(cartId,count);
            object.put("shareCode",commodityDetailsBean.getData().getList().getShareCode());
            array.put(object);
            json=array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException leaves json null, so nothing is launched.
        if (json == null || "[]".equals(json)) {
            return;
        }
        startActivity(new Intent(CommodityDetailsActivity.this, SubmitOrderActivity.class).putExtra("in_string", json));
    }

    @Override
    protected void init() {
        super.init();
        // Binding must happen before any @BindView field is touched.
        ButterKnife.bind(this);

        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(this,CommodityDetailsActivity.this);
        buyCarPresenterImpl=new BuyCarPresenterImpl(this,CommodityDetailsActivity.this);
        collectPresenterImpl=new CollectPresenterImpl(this,CommodityDetailsActivity.this);

        // The extras must be read here, before initView issues the first fetch that uses showID
        // and activityId.
        showID = getIntent().getStringExtra("in_string");
        isSHowCount=getIntent().getBooleanExtra("in_boolean",false);
        activityId=getIntent().getIntExtra("activityId",0);


    }

    @Override
    protected int initContentView() {
        return R.layout.activity_commodity_details;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        buyCarNum = UserUtil.getBuyCarNum();
        // A new badge is attached to the cart text on each call, and it is shown with the stored
        // cart count.
        badge = new BadgeView(CommodityDetailsActivity.this, commodityCarText);
        setShowBadgeView(buyCarNum);
        // After a share made with no session (for example, followed by a login), returning here
        // refetches the product.
        if (isNeedRefresh) {
            refreshData();
        }
        // The buy button shows when there is no session, or when a loaded user is not a shop
        // (isShop 0). A session with a null user bean falls to the shop layout with the save and
        // share-earn buttons.
        if (UserUtil.getSession().isEmpty() || (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0)) {
            commodityBuyText.setVisibility(View.VISIBLE);
            commoditySaveText.setVisibility(View.GONE);
            commodityGeText.setVisibility(View.GONE);
        } else {
            commodityBuyText.setVisibility(View.GONE);
            commoditySaveText.setVisibility(View.VISIBLE);
            commodityGeText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        // headerView comes from initView, so this listener setup depends on initView having run
        // first.
        headerView.findViewById(R.id.commodity_select_other).setOnClickListener(this);
        headerView.findViewById(R.id.commodity_tax_layout).setOnClickListener(this);
        commodityImgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At a total of 0 or less the bar is transparent with the light icons. Past the
                // banner height minus 1.5 nav-bar heights it is opaque with the dark icons. In
                // between, the fraction is tempY divided by the screen width; for example, 540 on
                // a 1080 px screen gives alpha 0.5 and a half-way colour blend.
                tempY += dy;
                if (tempY < 0 || tempY == 0) {
                    tvTitle.setAlpha(0);
                    topLayout.setBackgroundColor(ContextCompat.getColor(CommodityDetailsActivity.this, R.color.transparent));
                    titleBackLeft.setImageResource(R.drawable.sp_back);
                    titleRightImg.setImageResource(R.drawable.sp_share);
                } else if (tempY > (commodityBanner.getHeight() - (BarUtils.getNavBarHeight() * 1.5))) {
                    tvTitle.setAlpha(1f);
                    topLayout.setBackgroundResource(R.drawable.gradient_bg);
                    titleBackLeft.setImageResource(R.drawable.back);
                    titleRightImg.setImageResource(R.drawable.share_img);
                } else {
                    float stepe2 = (float) tempY / ((float) ScreenUtil.getWidth(CommodityDetailsActivity.this));
                    tvTitle.setAlpha(stepe2);
                    topLayout.setBackgroundColor((Integer) evaluator.evaluate(stepe2, ContextCompat.getColor(CommodityDetailsActivity.this, R.color.transparent), ContextCompat.getColor(CommodityDetailsActivity.this, R.color.style_color_cream_colored)));

                }
            }
        });
        commodityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Before the first product result there are no banner URLs to show.
                if (commodityDetailsBean==null){
                    return;
                }
                Gson gson = new Gson();
                // The banner URL list is passed to the image viewer as JSON, with the tapped
                // position as the start index.
                String s = gson.toJson(commodityDetailsBean.getData().getList().getBanner());
                startActivity(new Intent(CommodityDetailsActivity.this, ImageViewsActivity.class).putExtra("in_list", s).putExtra("in_id", position));
            }
        });

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Inflated with no parent. The list attaches it later as a header view.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_commodity_detail, null);
        setTitle("商品详情");
        topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        showRightImg();
        intiHeadView();
        // Load-more is disabled, and loadMore below is empty.
        commodityImgList.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commodityImgList.setLayoutManager(linearLayoutManager);
        commodityImgList.addHeaderView(headerView);
        titleBackLeft.setImageResource(R.drawable.sp_back);
        titleRightImg.setImageResource(R.drawable.sp_share);
        // The first fetch shows a loading dialog.
        refreshData();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_select_other:
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getIsBuy() == 0) {
                    return;
                }
                break;
            case R.id.commodity_tax_layout:
                //显示税率
                startActivity(new Intent(CommodityDetailsActivity.this, WebActivity.class).putExtra("in_url",getString(R.string.fee_rule)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the list makes updateUI drop any product result that arrives after destruction.
        if (commodityImgList != null) {
            commodityImgList.destroy();
            commodityImgList = null;
        }
        commodityDetailPresenterImpl=null;
        buyCarPresenterImpl=null;
        collectPresenterImpl=null;
        buyInfoPopupWindow=null;
        sharePopupWindow=null;
        badge=null;
        imgAdapter=null;

        // Cancels the countdown so it stops updating views after the page is gone.
        if (countDownUtil!=null){
            countDownUtil.cancel();
            countDownUtil=null;
        }
    }

    @Override
    protected void refresh() {
        // The scroll offset is restarted from zero before the silent refetch.
        tempY = 0;
        getData(false);
    }

    public void setMoneyData(String syMoney, String newMoney) {
        // syMoney fills both the save and the share-earn labels, and newMoney becomes the current
        // price with a ¥ prefix.
        AppCommonUtils.setTextSize(commoditySaveText, String.format(getResources().getString(R.string.buy_save), syMoney), 12, 3, 4);
        AppCommonUtils.setTextSize(commodityGeText, String.format(getResources().getString(R.string.share_get), syMoney), 12, 3, 4);
        AppCommonUtils.setTextSize(newMoneyText, "¥" + newMoney, 15, 0, 1);
    }

    @OnClick({R.id.title_right_img, R.id.commodity_save_text, R.id.commodity_ge_text, R.id.commodity_car_text, R.id.commodity_collect_img,
            R.id.commodity_buy_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_img:
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
                    return;
                }
                //分享
                PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(CommodityDetailsActivity.this, maskView, 2, commodityDetailsBean.getData().getList().getName(), commodityDetailsBean.getData().getList().getIntroduce(), commodityDetailsBean.getData().getList().getShareUrl(), commodityDetailsBean.getData().getList().getShareImg(), commodityDetailsBean.getData().getList().getCommission(), commodityDetailsBean.getData().getList().getId()), titleRightImg);
                // With no session, this flag makes initData refetch when the page is shown again.
                if (UserUtil.getSession().isEmpty()) {
                    isNeedRefresh = true;
                }
                break;
            case R.id.commodity_ge_text: //分享赚
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getIsDown() == 1) {
                    return;
                }
                PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(CommodityDetailsActivity.this, maskView, 2, commodityDetailsBean.getData().getList().getName(), commodityDetailsBean.getData().getList().getIntroduce(), commodityDetailsBean.getData().getList().getShareUrl(), commodityDetailsBean.getData().getList().getShareImg(), commodityDetailsBean.getData().getList().getCommission(), commodityDetailsBean.getData().getList().getId()), titleRightImg);
                break;
            case R.id.commodity_save_text: //省一点
                if (commodityDetailsBean == null) {
                    return;
                }
                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    return;
                }
                break;
            case R.id.commodity_car_text://进入购物车
                startActivity(new Intent(CommodityDetailsActivity.this, BuyCarActivity.class));
                break;
            case R.id.commodity_collect_img://收藏
                if (commodityDetailsBean == null) {
                    return;
                }
                // No toggling happens here. The local flag flips only when the collection result
                // reaches updateUI.
                collectPresenterImpl.collectStatues(commodityDetailsBean.getData().getList().getId(),null);
                break;
            case R.id.commodity_buy_text:
                //购买
                if (UserUtil.getSession().isEmpty()) {
                    startActivity(new Intent(CommodityDetailsActivity.this, LoginActivity.class).putExtra("in_boolean",true));
                    return;
                }
                if (commodityDetailsBean == null) {
                    return;
                }

                if (commodityDetailsBean.getData().getList().getStock() == 0) {
                    return;
                }
                break;
        }
    }

    /**
     * 显示税率包含弹窗
     */
    public void isShowTaxLayout(int type){
          // Warehouse types 3 and 4 keep the tax row and its divider. Any other type hides both.
          if (type!=3&&type!=4){//仓库类型不为3或4时隐藏税费布局和分割线
              taxLayout.setVisibility(View.GONE);
              line_4.setVisibility(View.GONE);
          }
    }

    @Override
    protected void tryAgain() {
        getData(true);
    }

    @Override
    public void updateUI(Object obj, int tag) {
        if (tag==TagConstants.getProduct){
            // The success layout is shown before the list null check, so it is shown even when the
            // list is already gone.
            statusLayoutManager.showSuccessLayout();
            if (commodityImgList == null) {
                return;
            }
            commodityImgList.refreshComplete();
            this.commodityDetailsBean = (CommodityDetailsBean) obj;
            // This result was triggered by the refetch after login. The bean is kept, but the
            // header and the image list are left as they are.
            if (isNeedRefresh) { //登录后处理
                isNeedRefresh = false;
                return;
            }
            setHeadData(commodityDetailsBean);
            if (commodityDetailsBean.getData().getList().getDetail() == null) {
                return;
            }
            bitmapList = new ArrayList<>();
            for (int i = 0; i < commodityDetailsBean.getData().getList().getDetail().size(); i++) {
                bitmapList.add(commodityDetailsBean.getData().getList().getDetail().get(i).getUrl());
            }
            //添加使用介绍图
            if (commodityDetailsBean.getData().getList().getInstructions() != null&&!commodityDetailsBean.getData().getList().getInstructions().getUrl().isEmpty()) {
                bitmapList.add(commodityDetailsBean.getData().getList().getInstructions().getUrl());
            }
            imgAdapter = new ImgAdapter(bitmapList, CommodityDetailsActivity.this);
            commodityImgList.setAdapter(imgAdapter);
        }if (tag==TagConstants.addcart){
            // optInt gives 0 when "cnt" is missing, which hides the badge and stores 0 as the cart
            // count.
            JSONObject object=((JSONObject) obj);
            setShowBadgeView(object.optInt("cnt"));
            //重新保存数据
            UserUtil.setBuyCarNum(object.optInt("cnt"));
            AnimaUtils.addToBuyCar(this, aninaView, commodityLayout, commodityCarText, commodityImgList);
        }if (tag==TagConstants.getCart){
            // For this tag the result object is an Integer cart count.
            setShowBadgeView((Integer) obj);
        }if (tag==TagConstants.collection){//刷新收藏状态
            // Flips the local flag between 1 and 0 without refetching, then redraws the icon.
            // Requires a loaded bean.
            commodityDetailsBean.getData().getList().setIsCollection(1 == commodityDetailsBean.getData().getList().getIsCollection()?0:1);
            setCollectStatues(1 == commodityDetailsBean.getData().getList().getIsCollection() ? true : false);
        }
    }
}
