/*
 * Shows the detail screen for a group-buy product. It reads the ids from the launching Intent and
 * asks the presenter for the product data; updateUI receives that result, fills a header view
 * (banner, countdown, join status, participant grid) and lists the detail images below it. The
 * header is inflated and added to the list in initView, which then makes the first request.
 * commodityDetailsBean is set only in updateUI, and the click handlers check it for null, so
 * clicks made before the data arrives do nothing. Scrolling fades in the title bar, and the
 * buttons lead to sharing, a QR dialog, the participant list or the order screen through
 * openGroupBuy.
 */
package com.zalrira.qinjiajia.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.zalrira.qinjiajia.adapter.JoinPersonAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.EWMDialog;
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

/**
 * @描述 拼团商品详情
 */

public class GroupBuyCommodityDetailsActivity extends BaseListActivity implements View.OnClickListener, BasePresenter {
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.commodity_ge_text)
    TextView commodityGeText;
    @BindView(R.id.commodity_save_text)
    public TextView commoditySaveText;
    @BindView(R.id.commodity_img_list)
    XRecyclerView commodityImgList;
    private TextView commodityNameText;
    /**
     * Product id from the "in_string" extra, sent to the presenter on every load together with
     * tuanId and orderStatues.
     */
    private String showID;
    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;
    private View headerView;
    /**
     * Banner URL list, cleared and refilled in setHeadData so repeated loads do not stack
     * duplicates.
     */
    private List<String> imgUrlList = new ArrayList<>();//图片集合
    private ImgAdapter imgAdapter;
    public TextView checkedText, joinBtn, needPersonText;
    private Banner commodityBanner;
    private ImageView joinMoreImg, invalidImg;
    private TextView joinPersonNum;
    private RecyclerView joinCycle;
    public TextView ruleText;
    private EWMDialog dialog;
    private SharePopupWindow sharePopupWindow = new SharePopupWindow();
    /**
     * Running sum of the vertical scroll deltas, used as the list's scroll offset for the title
     * bar fade; refresh() resets it to zero.
     */
    private int tempY = 0;
    /**
     * Blends transparent into the cream color by the scroll fraction worked out in the scroll
     * listener.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private LinearLayout countTimeLayout;
    private TextView hourText, minuteText, secondText, timeTitleText;
    private LinearLayout timeLayout;
    /**
     * Read from the "in_string2" and "in_type" extras and passed unchanged to each presenter
     * request.
     */
    private String tuanId, orderStatues;
    /**
     * Created at most once, the first time a positive downTime arrives, and cancelled in
     * onDestroy.
     */
    private CountDownUtil countDownUtil;
    private List<String> bitmapList;
    @BindView(R.id.commodity_btn_layout)
    LinearLayout commodityBtnLayout;
    @BindView(R.id.title_back_left)
    ImageView titleBackLeft;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.commodity_layout)
    FrameLayout commodityLayout;
    /**
     * Latest product result; it stays null until the first getProduct response.
     */
    private CommodityDetailsBean commodityDetailsBean;

    @Override
    protected int initContentView() {
        return R.layout.activity_group_buy_commodity_details;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void init() {
        super.init();
        // Binds the annotated views; everything below that touches them depends on this having
        // run.
        ButterKnife.bind(this);
        // The activity is passed twice, as the context and as the BasePresenter whose updateUI
        // gets the results.
        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(this, this);
        showID = getIntent().getStringExtra("in_string");
        tuanId = getIntent().getStringExtra("in_string2");
        orderStatues = getIntent().getStringExtra("in_type");
    }

    @Override
    protected void initListener() {
        super.initListener();
        commodityImgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is relative to the last callback, so adding it up gives the distance from the
                // top of the list.
                tempY += dy;
                // At or above the top, the bar is transparent and uses the sp_ variants of the
                // back and share icons.
                if (tempY < 0 || tempY == 0) {
                    tvTitle.setAlpha(0);
                    topLayout.setBackgroundColor(ContextCompat.getColor(GroupBuyCommodityDetailsActivity.this, R.color.transparent));
                    titleBackLeft.setImageResource(R.drawable.sp_back);
                    titleRightImg.setImageResource(R.drawable.sp_share);
                } else if (tempY > commodityBanner.getHeight() - BarUtils.getNavBarHeight() * 1.5) {
                    tvTitle.setAlpha(1);
                    topLayout.setBackgroundResource(R.drawable.gradient_bg);
                    titleBackLeft.setImageResource(R.drawable.back);
                    titleRightImg.setImageResource(R.drawable.share_img);
                } else {
                    // In between, the fraction is tempY over screen width; e.g. width 1080 and
                    // tempY 540 give alpha 0.5 and a color halfway to cream. The banner is as tall
                    // as the screen is wide, so the fraction stays below 1 here.
                    tvTitle.setAlpha(tempY / ((float) ScreenUtil.getWidth(GroupBuyCommodityDetailsActivity.this)));
                    topLayout.setBackgroundColor((Integer) evaluator.evaluate((float) tempY / ScreenUtil.getWidth(GroupBuyCommodityDetailsActivity.this), ContextCompat.getColor(GroupBuyCommodityDetailsActivity.this, R.color.transparent), ContextCompat.getColor(GroupBuyCommodityDetailsActivity.this, R.color.style_color_cream_colored)));
                }
            }
        });

        commodityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (commodityDetailsBean == null) {
                    return;
                }
                // Sends the whole banner list as JSON, with the clicked index as "in_id", so the
                // viewer can open at that image.
                String imgList = new Gson().toJson(commodityDetailsBean.getData().getList().getBanner());
                startActivity(new Intent(GroupBuyCommodityDetailsActivity.this, ImageViewsActivity.class).putExtra("in_list", imgList).putExtra("in_id", position));
            }
        });
    }

    /**
     * 初始化头部view
     */
    private void intiHeadView() {
        // Looks up the header's child views; setHeadData and onClick use these fields, so this
        // must run after headerView is inflated.
        countTimeLayout = headerView.findViewById(R.id.commodity_count_layout);
        hourText = headerView.findViewById(R.id.commodity_hour);
        minuteText = headerView.findViewById(R.id.commodity_minute);
        secondText = headerView.findViewById(R.id.commodity_second);
        timeTitleText = headerView.findViewById(R.id.commodity_time_title);
        timeLayout = headerView.findViewById(R.id.commodity_time_layout);
        invalidImg = headerView.findViewById(R.id.commodity_invalid_img);
        commodityNameText = headerView.findViewById(R.id.commodity_name);
        checkedText = headerView.findViewById(R.id.commodity_had_checked);
        commodityBanner = headerView.findViewById(R.id.commodity_banner);
        joinBtn = headerView.findViewById(R.id.commodity_join_btn);
        // The join button, the commodity_open_wx view and the more-participants image all go to
        // onClick below.
        joinBtn.setOnClickListener(this);
        headerView.findViewById(R.id.commodity_open_wx).setOnClickListener(this);
        needPersonText = headerView.findViewById(R.id.commodity_join_person_text);
        // Sets the banner's height to the screen width, which makes it square; the cast needs the
        // banner's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) commodityBanner.getLayoutParams());
        layoutParams.height = ScreenUtil.getWidth(this);
        commodityBanner.setLayoutParams(layoutParams);
        joinMoreImg = headerView.findViewById(R.id.commodity_join_more);
        joinMoreImg.setOnClickListener(this);
        joinPersonNum = headerView.findViewById(R.id.commodity_have_join_person);
        joinCycle = headerView.findViewById(R.id.commodity_join_person);
        ruleText = headerView.findViewById(R.id.commodity_join_rule);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // One dialog instance is shared by the join, open-wx and ended/full paths.
        dialog = new EWMDialog(this);
        // Inflated without a parent, then added to the list as its header at the step below.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_group_buy_commodity_detail, null);
        setTitle("商品详情");
        topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        showRightImg();
        intiHeadView();
        // No paging: loadMore is empty and the list only supports pull to refresh.
        commodityImgList.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commodityImgList.setLayoutManager(linearLayoutManager);
        commodityImgList.addHeaderView(headerView);
        titleBackLeft.setImageResource(R.drawable.sp_back);
        titleRightImg.setImageResource(R.drawable.sp_share);
        // First load passes true as the last argument, as the countdown reload does; a pull
        // refresh passes false.
        refreshData();
    }

    @Override
    protected void bindRecyclerView() {
        // Hands the list to the base class field so the base list logic drives this view.
        xRecyclerView = commodityImgList;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void onClick(View v) {
        if (commodityDetailsBean == null) return;
        switch (v.getId()) {
            case R.id.commodity_join_btn: //参团按钮
                // When the countdown is at zero or no places are left, the QR dialog opens instead
                // of joining.
                if (commodityDetailsBean.getData().getList().getDownTime() == 0 || commodityDetailsBean.getData().getList().getSurplus() == 0) {
                    dialog.show();
                    dialog.setGZHText(commodityDetailsBean.getData().getList().getQrCode(), this);
                    dialog.hideTitileContent();
                    return;
                }
                // getIsKai 1 goes to openGroupBuy(3), 0 opens the share popup anchored on the
                // title share icon, and any other value does nothing.
                if (commodityDetailsBean.getData().getList().getIsKai() == 1) {//可发起
                    openGroupBuy(3);
                } else if (commodityDetailsBean.getData().getList().getIsKai() == 0) {//不可发起
                    PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(this, maskView, 7, commodityDetailsBean.getData().getList().getIntroduce(), commodityDetailsBean.getData().getList().getName(), commodityDetailsBean.getData().getList().getShareUrl(), commodityDetailsBean.getData().getList().getShareImg(), commodityDetailsBean.getData().getList().getCommission(), commodityDetailsBean.getData().getList().getId()), findViewById(R.id.title_right_img));
                }
                break;
            case R.id.commodity_join_more: //查看更多拼团人员
                // The participant list is keyed by the tuanId from the loaded data, not the one
                // from the Intent.
                startActivity(new Intent(this, JoinGroupBuyPersonListActivity.class).putExtra("in_string", commodityDetailsBean.getData().getList().getTuanId()));
                break;
            case R.id.commodity_open_wx:
                dialog.show();
                dialog.setGZHText(commodityDetailsBean.getData().getList().getQrCode(), this);
                dialog.hideTitileContent();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the list makes a late updateUI return early instead of touching a destroyed
        // view.
        if (commodityImgList != null) {
            commodityImgList.destroy();
            commodityImgList = null;
        }
        commodityDetailPresenterImpl = null;
        sharePopupWindow = null;
        // Cancelling stops the timer, whose finish listener would otherwise call refreshData on a
        // destroyed activity.
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
    }

    @Override
    public void updateUI(Object data, int flag) {
        // Only the getProduct result is handled; other flags are ignored.
        if (flag == TagConstants.getProduct) {
            // The success layout is shown before the null check, even when the list is already
            // gone.
            statusLayoutManager.showSuccessLayout();
            if (commodityImgList == null) {
                return;
            }
            commodityImgList.refreshComplete();
            commodityDetailsBean = ((CommodityDetailsBean) data);
            // The header is filled before the detail check, so it still appears when the product
            // has no detail images.
            setHeadData(commodityDetailsBean);
            if (commodityDetailsBean.getData().getList().getDetail() == null) return;
            bitmapList = new ArrayList<>();
            // Detail image URLs in server order; the instructions image, when present with a
            // non-empty URL, goes last.
            for (int i = 0; i < commodityDetailsBean.getData().getList().getDetail().size(); i++) {
                bitmapList.add(commodityDetailsBean.getData().getList().getDetail().get(i).getUrl());
            }
            if (commodityDetailsBean.getData().getList().getInstructions() != null && !commodityDetailsBean.getData().getList().getInstructions().getUrl().isEmpty()){
                bitmapList.add(commodityDetailsBean.getData().getList().getInstructions().getUrl());
            }
            // A new adapter is built for every update rather than updating the old one.
            imgAdapter = new ImgAdapter(bitmapList, this);
            commodityImgList.setAdapter(imgAdapter);
        }
    }

    @OnClick({R.id.title_right_img, R.id.commodity_ge_text, R.id.commodity_save_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_img: //分享
                if (commodityDetailsBean == null) return;
                // Products with isDown 1 cannot be shared; setHeadData also hides the bottom
                // buttons for them.
                if (commodityDetailsBean.getData().getList().getIsDown() == 1) return;
                PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(this, maskView, 7, commodityDetailsBean.getData().getList().getIntroduce(), commodityDetailsBean.getData().getList().getName(), commodityDetailsBean.getData().getList().getShareUrl(), commodityDetailsBean.getData().getList().getShareImg(), commodityDetailsBean.getData().getList().getCommission(), commodityDetailsBean.getData().getList().getId()), findViewById(R.id.title_right_img));
                break;
            case R.id.commodity_ge_text: //开团
                // The open-group button passes type 3 and the buy-alone button type 1;
                // openGroupBuy applies the checks for each type.
                openGroupBuy(3);
                break;
            case R.id.commodity_save_text://单独购买
                openGroupBuy(1);
                break;
        }
    }


    @Override
    protected void refresh() {
        // Zeroing tempY restarts the title bar fade measurement after a pull refresh.
        tempY = 0;
        commodityDetailPresenterImpl.getGroupBuyCommodityDetails(showID, tuanId, orderStatues, false);
    }

    @Override
    protected void tryAgain() {

    }

    /**
     * Public entry for a full reload, used by initView and when the countdown finishes.
     */
    public void refreshData() {
        commodityDetailPresenterImpl.getGroupBuyCommodityDetails(showID, tuanId, orderStatues, true);
    }

    private void openGroupBuy(int type) {
        if (commodityDetailsBean == null) return;
        // Without a session the user is sent to login with "in_boolean" true and no order is
        // started.
        if (UserUtil.getSession().isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("in_boolean", true));
            return;
        }
        // Type 3 needs both getIsKai and getIsCan to be non-zero; type 1 skips both checks.
        if (type == 3 && commodityDetailsBean.getData().getList().getIsKai() == 0)
            return;
        if (type == 3 && commodityDetailsBean.getData().getList().getIsCan() == 0)
            return;
        String skuList = null;
        try {
            // Builds a one-element array like [{"<first goods id>":"1","shareCode":"…"}], a
            // quantity of 1 for the first goods entry, so at least one goods entry is needed.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(commodityDetailsBean.getData().getList().getGoods().get(0).getId(), "1");
            jsonObject.put("shareCode", commodityDetailsBean.getData().getList().getShareCode());
            jsonArray.put(jsonObject);
            skuList = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order screen opens only when the JSON was built without an exception.
        if (skuList != null && !"[]".equals(skuList)) {
            Intent intent = new Intent(GroupBuyCommodityDetailsActivity.this, SubmitOrderActivity.class);
            intent.putExtra("in_string", skuList).putExtra("in_type", type);
            // Only type 3 orders carry the tuanId, under "in_bean".
            if (type == 3) {
                intent.putExtra("in_bean", commodityDetailsBean.getData().getList().getTuanId());
            }
            startActivity(intent);
        }
    }

    /**
     * 设置头部数据
     */
    @SuppressLint("SetTextI18n")
    private void setHeadData(CommodityDetailsBean commodityBean) {
        // A missing description skips the whole header update, so the header keeps its old values.
        if (commodityBean == null || commodityBean.getData().getList().getDescription() == null) {
            return;
        }
        // One spec group with exactly one option shows that option's name; one group with several
        // options leaves the text as it was; any other group count shows "无".
        if (commodityBean.getData().getList().getStandard().size() == 1) {
            if (commodityBean.getData().getList().getStandard().get(0).getList().size() == 1) {
                checkedText.setText(String.format(getString(R.string.have_checked), commodityBean.getData().getList().getStandard().get(0).getList().get(0).getName()));
            }
        } else {
            checkedText.setText(String.format(getString(R.string.have_checked), "无"));
        }

        long time = commodityBean.getData().getList().getDownTime();
        // The countNull check means a later refresh with a new positive time does not restart the
        // timer; when it finishes, the data is reloaded.
        if (time > 0 && countDownUtil == null) {
            countDownUtil = new CountDownUtil(time, hourText, minuteText, secondText);
            countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                @Override
                public void onFinish() {
                    refreshData();
                }
            });
            countDownUtil.start();
        }
        // A zero downTime hides the clock digits and sets the ended title.
        if (time == 0) {
            timeLayout.setVisibility(View.GONE);
            timeTitleText.setText("活动已结束");
        }
        commoditySaveText.setText(String.format(getString(R.string.single_buy), commodityBean.getData().getList().getSale_price()));
        commodityGeText.setText(String.format(getString(R.string.open_tuan), commodityBean.getData().getList().getTuanPrice()));
        ruleText.setText("抽奖规则\n" + commodityBean.getData().getList().getPrize());
        if (!UserUtil.getSession().isEmpty()) {
            // For a logged-in user: time left but no places shows "full", and time zero shows
            // "ended". Both gray out the open-group button and make the join button show the list.
            if (time == 0 || commodityBean.getData().getList().getSurplus() == 0) {
                if (time > 0) needPersonText.setText("拼团人数已满 ");
                else needPersonText.setText("该拼团已结束！");
                joinBtn.setText("查看名单");
                commodityGeText.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_gray));
                commodityGeText.setText(String.format(getString(R.string.open_tuaned), commodityBean.getData().getList().getTuanPrice()));
            } else {
                // Colors characters from 3 to 3 plus the digit count, e.g. surplus 12 colors
                // indices 3 to 5; this matches only if need_person puts the number at index 3.
                String content = String.format(getString(R.string.need_person), "" + commodityBean.getData().getList().getSurplus());
                AppCommonUtils.setTextColor(needPersonText, content, R.color.badge_color, 3, ("" + commodityBean.getData().getList().getSurplus()).length() + 3);
                // If either getIsKai or getIsCan is 0, a group cannot be opened, so the join
                // button turns into sharing and the open button is grayed.
                if (commodityBean.getData().getList().getIsKai() == 0 || commodityBean.getData().getList().getIsCan() == 0) {//无法开团
                    joinBtn.setText("分享给朋友");
                    commodityGeText.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_gray));
                    commodityGeText.setText(String.format(getString(R.string.open_tuaned), commodityBean.getData().getList().getTuanPrice()));
                } else {
                    joinBtn.setText("去开团");
                    commodityGeText.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_color));
                    commodityGeText.setText(String.format(getString(R.string.open_tuan), commodityBean.getData().getList().getTuanPrice()));
                }
            }
        } else {
            // A logged-out user only gets the plain places-left text; the button labels and colors
            // are left unchanged.
            needPersonText.setText(String.format(getString(R.string.need_person), "" + commodityBean.getData().getList().getSurplus()));
        }

        // isDown 1 shows the invalid image and hides the bottom button bar; any other value
        // restores it.
        if (commodityBean.getData().getList().getIsDown() == 1) {
            invalidImg.setVisibility(View.VISIBLE);
            commodityBtnLayout.setVisibility(View.GONE);

        } else {
            commodityBtnLayout.setVisibility(View.VISIBLE);
            invalidImg.setVisibility(View.GONE);
        }
        commodityNameText.setText(commodityBean.getData().getList().getName());
        imgUrlList.clear();
        imgUrlList.addAll(commodityBean.getData().getList().getBanner());
        // Restarts the banner with the refilled URLs, changing images every 3000 ms.
        commodityBanner.setImages(imgUrlList).setImageLoader(new ImageViewUtils()).setBannerAnimation(Transformer.Default).setBannerStyle(1).setIndicatorGravity(6).setDelayTime(3000).start(); //加载广告图
        List<String> imgList = new ArrayList<>();
        // At most 7 avatars are shown; when there are more users, the more-participants image
        // appears.
        boolean isShowMore = commodityBean.getData().getList().getUserList().size() > 7;
        for (int i = 0; i < (isShowMore ? 7 : commodityBean.getData().getList().getUserList().size()); i++) {
            imgList.add(commodityBean.getData().getList().getUserList().get(i).getAvator());
        }
        // Joined count is the group size minus the places left, e.g. actNum 10 and surplus 3 give
        // 7.
        int havePersonNum = commodityBean.getData().getList().getActNum() - commodityBean.getData().getList().getSurplus();
        if (isShowMore) {
            joinMoreImg.setVisibility(View.VISIBLE);
        } else {
            joinMoreImg.setVisibility(View.GONE);
        }
        GridLayoutManager gridLayoutManager;
        // Uses min(actNum, 7) columns so one row fits the group, or 1 column when actNum is not
        // positive.
        if (commodityBean.getData().getList().getActNum() > 0) {
            gridLayoutManager = new GridLayoutManager(this, commodityBean.getData().getList().getActNum() > 7 ? 7 : commodityBean.getData().getList().getActNum());
        } else {
            gridLayoutManager = new GridLayoutManager(this, 1);
        }
        joinCycle.setLayoutManager(gridLayoutManager);
        // Pads with placeholder strings up to min(actNum, 7) cells, e.g. actNum 5 with 2 users
        // adds 3 empty slots.
        if (imgList.size() < commodityBean.getData().getList().getActNum()) {
            int i = (commodityBean.getData().getList().getActNum() > 7 ? 7 : commodityBean.getData().getList().getActNum()) - imgList.size();
            while (i > 0) {
                imgList.add("加入空数据，占位符");
                i--;
            }
        }
        JoinPersonAdapter joinPersonAdapter = new JoinPersonAdapter(imgList);
        joinCycle.setAdapter(joinPersonAdapter);
        // The joined count is hidden when it is zero or negative.
        if (havePersonNum > 0) {
            joinPersonNum.setText(String.format(getString(R.string.joined_person_num), "" + havePersonNum));
        } else {
            joinPersonNum.setVisibility(View.GONE);
        }
    }
}
