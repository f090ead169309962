/*
 * Shows a group-buy product page as one vertical list: the header holds the banner, prices,
 * countdown, participant avatars and rules, and the rows are the product's detail images. initView
 * inflates the header, looks up its views, then calls refreshData. The presenter answers through
 * updateUI, which stores the response in commodityDetailsBean, fills the header via setHeadData
 * and rebuilds the image adapter. The click handlers and shareData read that stored bean to choose
 * between the order, login, participant list, image viewer, QR dialog and share popup. A countdown
 * is started once; when it finishes it requests the data again, and onDestroy cancels it.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.activity.JoinGroupBuyPersonListActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.SubmitOrderActivity;
import com.zalrira.qinjiajia.adapter.ImgAdapter;
import com.zalrira.qinjiajia.adapter.JoinPersonAdapter;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.EWMDialog;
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
 * 拼团的商品详情
 */

public class GroupBuyDetailsFragment extends BaseCommodityFragment implements View.OnClickListener, BasePresenter {


    /**
     * Bound in initView and handed to the base class in bindRecyclerView. headerView is added as
     * its header, and updateUI puts the detail image URLs in its adapter.
     */
    @BindView(R.id.commodity_img_list)
    XRecyclerView commodityImgList;


    @BindView(R.id.commodity_save_text)
    TextView commoditySaveText;
    @BindView(R.id.commodity_ge_text)
    TextView commodityGeText;

    @BindView(R.id.commodity_btn_layout)
    LinearLayout commodityBtnLayout;

    @BindView(R.id.commodity_layout)
    LinearLayout commodityLayout;


    /**
     * Stays null until the first updateUI with the getProduct code. openGroupBuy, shareData and
     * the banner listener return early while it is null.
     */
    private CommodityDetailsBean commodityDetailsBean;

    //拼团特有的文字内容
    public TextView checkedText;
    public TextView joinBtn;
    public TextView needPersonText;
    public TextView ruleText;

    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;


    private Banner commodityBanner;

    /**
     * These three come from the arguments "in_string", "in_string2" and "in_type". They are passed
     * unchanged to every details request, from both refreshData and onRefresh.
     */
    private String showID;
    private String tuanId;
    private String orderStatues;

    private ImageView joinMoreImg;//更多参与人查看按钮

    private TextView joinPersonNum;//参与人数

    private RecyclerView joinCycle;//参与人头像列表

    private LinearLayout countTimeLayout;
    private LinearLayout timeLayout;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    private TextView timeTitleText;

    private ImageView invalidImg;

    private TextView commodityNameText;


    private EWMDialog dialog;

    Unbinder unbinder;


    /**
     * Created at most once, in setHeadData, and only while none exists, so later refreshes reuse
     * the running timer. onDestroy cancels it and sets it back to null.
     */
    private CountDownUtil countDownUtil;


    /**
     * Looks the views up on headerView rather than the fragment root, because the header is
     * inflated separately and added to the list, so headerView must already exist. The banner's
     * height is set to ScreenUtil.getWidth, making it as tall as that width.
     */
    private void intiHeadView() {
        countTimeLayout = (LinearLayout) headerView.findViewById(R.id.commodity_count_layout);
        hourText = (TextView) headerView.findViewById(R.id.commodity_hour);
        minuteText = (TextView) headerView.findViewById(R.id.commodity_minute);
        secondText = (TextView) headerView.findViewById(R.id.commodity_second);
        timeTitleText = (TextView) headerView.findViewById(R.id.commodity_time_title);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.commodity_time_layout);

        invalidImg = (ImageView) headerView.findViewById(R.id.commodity_invalid_img);

        commodityNameText = (TextView) headerView.findViewById(R.id.commodity_name);

        checkedText = (TextView) headerView.findViewById(R.id.commodity_had_checked);
        commodityBanner = (Banner) headerView.findViewById(R.id.commodity_banner);

        joinBtn = (TextView) headerView.findViewById(R.id.commodity_join_btn);
        joinBtn.setOnClickListener(this);

        headerView.findViewById(R.id.commodity_open_wx).setOnClickListener(this);

        needPersonText = (TextView) headerView.findViewById(R.id.commodity_join_person_text);

        // This cast requires the banner's parent in the header layout to be a FrameLayout; any
        // other parent throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commodityBanner.getLayoutParams();
        layoutParams.height = ScreenUtil.getWidth(commodityDetailActivity);
        commodityBanner.setLayoutParams(layoutParams);

        joinMoreImg = (ImageView) headerView.findViewById(R.id.commodity_join_more);

        joinMoreImg.setOnClickListener(this);

        joinPersonNum = (TextView) headerView.findViewById(R.id.commodity_have_join_person);

        joinCycle = (RecyclerView) headerView.findViewById(R.id.commodity_join_person);

        ruleText = (TextView) headerView.findViewById(R.id.commodity_join_rule);


    }

    /**
     * @param type 取决于是否是直接购买（type=1），拼团购买（type=3）
     */
    private void openGroupBuy(int type) {
        // A non-login exit happens in either of three cases: no data yet, a group buy (type 3)
        // when getIsKai or getIsCan is 0, or a missing JSON string. A logged-out user is sent to
        // LoginActivity with "in_boolean" true instead.
        if (commodityDetailsBean == null)
            return;

        if (UserUtil.getSession().isEmpty()) {
            startActivity(new Intent(commodityDetailActivity, LoginActivity.class).putExtra("in_boolean", true));
            return;
        }


        //点击的是开团
        if (type == 3 && commodityDetailsBean.getData().getList().getIsKai() == 0) {
            return;

        }

        //点击的是开团
        if (type == 3 && commodityDetailsBean.getData().getList().getIsCan() == 0) {

            return;

        }


        // Builds an array holding one object, which maps the first goods id to "1" and "shareCode"
        // to the share code. For id "g1" it holds "g1":"1" plus the shareCode entry. get(0)
        // requires a non-empty goods list, and only JSONException is caught.
        JSONArray jsonArray = null;
        String jsonArrayString = null;

        try {
            jsonArray = new JSONArray();
            JSONObject item = new JSONObject();
            item.put(commodityDetailsBean.getData().getList().getGoods().get(0).getId(), "1");
            item.put("shareCode", commodityDetailsBean.getData().getList().getShareCode());
            jsonArray.put(item);
            jsonArrayString = jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After a JSONException the string stays null, so no order screen opens.
        if (jsonArrayString != null && !"[]".equals(jsonArrayString)) {
            Intent intent = new Intent(commodityDetailActivity, SubmitOrderActivity.class);
            intent.putExtra("in_string", jsonArrayString).putExtra("in_type", type);
            // Only a group buy also carries the tuan id, under "in_bean".
            if (type == 3)
                intent.putExtra("in_bean", commodityDetailsBean.getData().getList().getTuanId());
            startActivity(intent);
        }
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = commodityImgList;
    }

    @Override
    protected void bindScrollView() {
        // Hands the base class the activity's title-bar views instead of views of this fragment.
        topLayout = commodityDetailActivity.topLayout;
        tvLayout = commodityDetailActivity.tvLayout;
        titleBackLeft = commodityDetailActivity.titleBackLeft;
        titleRightImg = commodityDetailActivity.titleRightImg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Serializes the whole banner list with Gson and passes the tapped position as "in_id", so
        // the viewer can start at that image.
        commodityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (commodityDetailsBean == null)
                    return;
                String imgJsonString = new Gson().toJson(commodityDetailsBean.getData().getList().getBanner());
                startActivity(new Intent(commodityDetailActivity, ImageViewsActivity.class).putExtra("in_list", imgJsonString).putExtra("in_id", position));
            }
        });
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // The steps run in this order for a reason. The presenter must exist before refreshData,
        // which does nothing while it is null. The arguments must be read before the first request
        // uses them. The header must be inflated before intiHeadView and addHeaderView.
        unbinder = ButterKnife.bind(this, view);
        commodityDetailActivity = (CommodityDetailActivity) getActivity();
        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(commodityDetailActivity, this);


        //获取从上个界面传过来的数据
        showID = getArguments().getString("in_string");
        tuanId = getArguments().getString("in_string2");
        orderStatues = getArguments().getString("in_type");

        dialog = new EWMDialog(commodityDetailActivity);

        // The header is inflated with no parent, so the layout parameters of its root element in
        // the XML are not applied.
        headerView = LayoutInflater.from(commodityDetailActivity).inflate(R.layout.header_group_buy_commodity_detail, null);

        commodityDetailActivity.tvTitle1.setText("商品详情");

        commodityDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.transparent));

        intiHeadView();

        commodityImgList.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(commodityDetailActivity, LinearLayoutManager.VERTICAL, false);
        commodityImgList.setLayoutManager(layoutManager);
        commodityImgList.addHeaderView(headerView);

        commodityDetailActivity.titleBackLeft.setImageResource(R.drawable.sp_back);
        commodityDetailActivity.titleRightImg.setImageResource(R.drawable.sp_share);

        // The first request; its result arrives in updateUI.
        refreshData();


    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void onClick(View v) {

        // Each branch except the buy path reads commodityDetailsBean directly.
        switch (v.getId()) {
            //拼团详情里面的关注公众号参团
            case R.id.commodity_open_wx:
                // The QR dialog shows the group's getQrCode image.
                dialog.show();
                dialog.setGZHText(commodityDetailsBean.getData().getList().getQrCode(), commodityDetailActivity);
                dialog.hideTitileContent();
                break;
            case R.id.commodity_join_more:
                startActivity(new Intent(commodityDetailActivity, JoinGroupBuyPersonListActivity.class).putExtra("in_string", commodityDetailsBean.getData().getList().getTuanId()));

                break;
            //拼团详情里面的立即参团
            case R.id.commodity_join_btn:

                //已结束，或者人数已满，不可以参与或者开团
                if (commodityDetailsBean.getData().getList().getDownTime() == 0 || commodityDetailsBean.getData().getList().getSurplus() == 0) {
                    dialog.show();
                    dialog.setGZHText(commodityDetailsBean.getData().getList().getQrCode(), commodityDetailActivity);
                    dialog.hideTitileContent();
                    return;
                }

                // 可开再开
                if (commodityDetailsBean.getData().getList().getIsKai() == 1 && commodityDetailsBean.getData().getList().getIsCan() != 0) {

                    openGroupBuy(3);
                    return;
                }
                //已开过可分享
                if (commodityDetailsBean.getData().getList().getIsKai() == 0 || commodityDetailsBean.getData().getList().getIsCan() == 0) {
                    PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(commodityDetailActivity, commodityDetailActivity.maskView, 7, commodityDetailsBean.getData().getList().getIntroduce(),
                            commodityDetailsBean.getData().getList().getName(), commodityDetailsBean.getData().getList().getShareUrl(), commodityDetailsBean.getData().getList().getShareImg(),commodityDetailsBean.getData().getList().getCommission(),commodityDetailsBean.getData().getList().getId()), commodityDetailActivity.titleRightImg);

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer's finish callback from calling refreshData after the
        // fragment is destroyed.
        imgAdapter = null;
        //关闭定时器
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound fields are null. updateUI checks commodityImgList for this
        // reason, because a response can arrive later.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh passes false as the last argument, while refreshData passes true.
        commodityDetailPresenterImpl.getGroupBuyCommodityDetails(showID, tuanId, orderStatues, false);
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_group_buy_details;
    }


    @Override
    protected void tryAgain() {

    }

    /**
     * 拿到数据之后Activity进行分享处理
     */
    public void shareData() {
        if (commodityDetailsBean == null)
            return;

        // Delisted products (getIsDown 1) are not shared; setHeadData hides the buy bar for the
        // same flag.
        if (commodityDetailsBean.getData().getList().getIsDown() == 1)
            return;

        PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(commodityDetailActivity, commodityDetailActivity.maskView,7, commodityDetailsBean.getData().getList().getIntroduce(),
                commodityDetailsBean.getData().getList().getName(), commodityDetailsBean.getData().getList().getShareUrl(), commodityDetailsBean.getData().getList().getShareImg(),commodityDetailsBean.getData().getList().getCommission(),commodityDetailsBean.getData().getList().getId()), commodityDetailActivity.titleRightImg);


    }


    @Override
    public void updateUI(Object data, int code) {
        // Other result codes are ignored. The success layout is shown before the null check, so a
        // late response still switches the status layout.
        if (code == TagConstants.getProduct) {
            statusLayoutManager.showSuccessLayout();
            if (commodityImgList == null)
                return;
            commodityImgList.refreshComplete();
            commodityDetailsBean = (CommodityDetailsBean) data;

            setHeadData(commodityDetailsBean);

            // Without detail images, the method stops here and the previous adapter stays in
            // place.
            if (commodityDetailsBean.getData().getList().getDetail() == null)
                return;
            //商品详情的图片
            bitmapList = new ArrayList<>();


            // The rows are the detail URLs in their order, followed by the instructions image when
            // it has a non-empty URL. A new ImgAdapter replaces the old one on each response.
            for (int i = 0; i < commodityDetailsBean.getData().getList().getDetail().size(); i++) {

                bitmapList.add(commodityDetailsBean.getData().getList().getDetail().get(i).getUrl());
            }

            if (commodityDetailsBean.getData().getList().getInstructions() != null && !commodityDetailsBean.getData().getList().getInstructions().getUrl().isEmpty()) {
                bitmapList.add(commodityDetailsBean.getData().getList().getInstructions().getUrl());
            }

            imgAdapter = new ImgAdapter(bitmapList, commodityDetailActivity);
            commodityImgList.setAdapter(imgAdapter);

        }
    }

    /**
     * 设置顶部展示内容
     *
     * @param bean
     */
    private void setHeadData(CommodityDetailsBean bean) {
        // A response without a description leaves the header untouched.
        if (bean == null || bean.getData().getList().getDescription() == null)
            return;

        // With exactly one spec group that has one option, that option's name is shown. One group
        // with several options leaves the text unchanged. Zero groups, or two or more, show "无".
        if (bean.getData().getList().getStandard().size() == 1) {
            if (bean.getData().getList().getStandard().get(0).getList().size() == 1) {
                checkedText.setText(String.format(getString(R.string.have_checked), bean.getData().getList().getStandard().get(0).getList().get(0).getName()));
            }
        } else {
            checkedText.setText(String.format(getString(R.string.have_checked), "无"));
        }

        long downTime = bean.getData().getList().getDownTime();

        // A positive getDownTime starts the countdown, but only if no countdown exists yet.
        if (downTime > 0 && countDownUtil == null) {
            countDownUtil = new CountDownUtil(downTime, hourText, minuteText, secondText);
            countDownUtil.setTimeFinishListenter(new CountDownUtil.TimeFinishListener() {
                @Override
                public void onFinish() {
                    refreshData();
                }
            });
            countDownUtil.start();
        }

        //拼团过期了
        if (downTime == 0) {
            timeLayout.setVisibility(View.GONE);
            timeTitleText.setText("活动已结束");
        }

        commoditySaveText.setText(String.format(getString(R.string.single_buy), bean.getData().getList().getSale_price()));

        commodityGeText.setText(String.format(getString(R.string.open_tuan), bean.getData().getList().getTuanPrice()));

        ruleText.setText("抽奖规则\n" + bean.getData().getList().getPrize());

        //判断是否登录
        if (UserUtil.getSession().isEmpty()) {

            needPersonText.setText(String.format(getString(R.string.need_person), bean.getData().getList().getSurplus() + ""));


        } else {
            // 已结束或人数已满
            if (downTime == 0 || bean.getData().getList().getSurplus() == 0) {
                // This branch covers two cases: with time left the group is full, and with
                // downTime 0 it has ended.
                needPersonText.setText(downTime > 0 ? "拼团人数已满 " : "该拼团已结束！");
                joinBtn.setText("查看名单");
                commodityGeText.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.text_color_gray));
                commodityGeText.setText(String.format(getString(R.string.open_tuaned), bean.getData().getList().getTuanPrice()));

            } else {

                String personNumString = bean.getData().getList().getSurplus() + "";

                //对拼团人数进行红色处理
                AppCommonUtils.setTextColor(needPersonText, String.format(getString(R.string.need_person), personNumString), R.color.badge_color, 3, 3 + personNumString.length());
                // Both flags nonzero means the user can open a group; otherwise the button offers
                // sharing and the group price is greyed.
                if (bean.getData().getList().getIsKai() != 0 && bean.getData().getList().getIsCan() != 0) {
                    joinBtn.setText("去开团");
                    commodityGeText.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.badge_color));
                    commodityGeText.setText(String.format(getString(R.string.open_tuan), bean.getData().getList().getTuanPrice()));
                } else {
                    joinBtn.setText("分享给朋友");
                    commodityGeText.setBackgroundColor(ContextCompat.getColor(commodityDetailActivity, R.color.text_color_gray));
                    commodityGeText.setText(String.format(getString(R.string.open_tuaned), bean.getData().getList().getTuanPrice()));
                }
            }
        }

        //判断如果是下架则显示已下架，否则显示购买条
        if (bean.getData().getList().getIsDown() == 1) {
            invalidImg.setVisibility(View.VISIBLE);
            commodityBtnLayout.setVisibility(View.GONE);

        } else {
            commodityBtnLayout.setVisibility(View.VISIBLE);
            invalidImg.setVisibility(View.GONE);
        }

        commodityNameText.setText(bean.getData().getList().getName());

        // The banner list is cleared and refilled on every response, so repeated refreshes do not
        // duplicate images.
        imgUrlList.clear();

        imgUrlList.addAll(bean.getData().getList().getBanner());

        commodityBanner.setImages(imgUrlList).setImageLoader(new ImageViewUtils()).setBannerAnimation(Transformer.Default).
                setBannerStyle(1).setIndicatorGravity(6).
                setDelayTime(3000).start();

        /**
         * 处理拼团参与人列表
         */

        //参与人头像，最多取7个
        List<String> headImgList = new ArrayList<>();
        // Takes at most 7 avatars. With 10 users, isMore is true, 7 avatars are kept, and the
        // "more" arrow is shown.
        boolean isMore = bean.getData().getList().getUserList().size() > 7;
        for (int i = 0; i < (isMore ? 7 : bean.getData().getList().getUserList().size()); i++) {
            String icon = bean.getData().getList().getUserList().get(i).getAvator();
            headImgList.add(icon);
        }

        //已经参与的拼团人数
        int joinNum = bean.getData().getList().getActNum() - bean.getData().getList().getSurplus();

        //参与人超过7个时显示更多按钮
        if (isMore) {
            joinMoreImg.setVisibility(View.VISIBLE);
        } else {
            joinMoreImg.setVisibility(View.GONE);
        }
        //设置参与的人头像
        //拼团的总人数
        int mActNum = bean.getData().getList().getActNum();
        // The grid has one column per member, capped at 7. A size of 0 or less falls back to 1,
        // because GridLayoutManager rejects a span below 1.
        if (mActNum > 0) {
            joinCycle.setLayoutManager(new GridLayoutManager(commodityDetailActivity, mActNum > 7 ? 7 : mActNum));
        } else {
            joinCycle.setLayoutManager(new GridLayoutManager(commodityDetailActivity, 1));
        }


        // Pads with placeholder strings up to the column count. A group of 5 with 2 avatars gets 3
        // placeholders, so 5 cells fill one row.
        if (headImgList.size() < mActNum) {
            int mTempNum = mActNum > 7 ? 7 : mActNum;

            while ((mTempNum - headImgList.size()) > 0) {
                headImgList.add("加入空数据，占位符");
            }
        }
        JoinPersonAdapter joinPersonAdapter = new JoinPersonAdapter(headImgList);
        joinCycle.setAdapter(joinPersonAdapter);


        //参与的人数
        if (joinNum > 0) {
            joinPersonNum.setVisibility(View.VISIBLE);
            joinPersonNum.setText(String.format(getString(R.string.joined_person_num), joinNum + ""));
        } else {
            joinPersonNum.setVisibility(View.GONE);
        }

        //用于记录分享的商品名字跟封面
        if (!imgUrlList.isEmpty())
            ((CommodityDetailActivity) getActivity()).shopImg = imgUrlList.get(0);
        ((CommodityDetailActivity) getActivity()).shopName = bean.getData().getList().getName();
        ((CommodityDetailActivity) getActivity()).shopMoney = bean.getData().getList().getSale_price();

    }

    @OnClick({R.id.commodity_save_text, R.id.commodity_ge_text})
    public void onViewClicked(View view) {
        // The sale-price text leads to a direct purchase (type 1), and the group-price text leads
        // to opening a group (type 3). Both go through openGroupBuy.
        int type = 1;
        switch (view.getId()) {
            case R.id.commodity_save_text:
                //直接购买
                type = 1;
                break;
            case R.id.commodity_ge_text:
                //开团购买
                type = 3;
                break;

            default:
                return;
        }
        openGroupBuy(type);
    }

    /**
     * 请求数据，带倒计时更新
     */
    public void refreshData() {
        // Called from initView and from the countdown's finish callback, so it stays a no-op while
        // the presenter is missing.
        if (commodityDetailPresenterImpl != null) {
            commodityDetailPresenterImpl.getGroupBuyCommodityDetails(showID, tuanId, orderStatues, true);
        }
    }


}
