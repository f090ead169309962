/*
 * Shows one commodity detail fragment in a ViewPager under a title bar with two tabs. The in_int
 * extra selects the fragment: ordinary goods, appointment or group buy. init reads the intent
 * extras, and initView gets the fragment from CommodityFragmentFactory and installs it.
 * setTitleStatues keeps the tab scaling, the bar styling and the pager position in step, whether
 * it is triggered by a swipe or a tab tap. The share button and popup closing look the fragment up
 * again in the factory with the same arguments, and onDestroy clears the factory's fragments.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.fragment.BaseCommodityFragment;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity {
    @BindView(R.id.commodity_viewpager)
    ViewPager commodityViewpager;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.title_back_left)
    public ImageView titleBackLeft;
    @BindView(R.id.tv_title_1)
    public TextView tvTitle1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.title_right_img)
    public ImageView titleRightImg;
    @BindView(R.id.mask_view)
    public View maskView;
    @BindView(R.id.top_layout)
    public LinearLayout topLayout;
    @BindView(R.id.tv_layout)
    public LinearLayout tvLayout;

    public String shopImg;
    public String shopName;
    public String shopMoney;
    private final int COMMODITY_TYPE_1 = 1;//1为普通商品详情页
    private final int COMMODITY_TYPE_2 = 2;//2为预约商品咨询页面
    private final int COMMODITY_TYPE_3 = 3;//3为团购订单页面
    /**
     * Falls back to the ordinary goods page when the intent has no in_int extra.
     */
    private int getcommodityType = COMMODITY_TYPE_1;
    private String showID;
    private String tuanId;
    private String orderStatues;
    private int fromType;
    private boolean isSHowCount;
    private int activityId;
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // These extras must all be read before initView, because the factory call there uses every
        // one of them. Missing int extras default to 0 and missing strings stay null.
        showID = getIntent().getStringExtra("in_string");
        isSHowCount = getIntent().getBooleanExtra("in_boolean", false);
        getcommodityType = getIntent().getIntExtra("in_int", COMMODITY_TYPE_1);
        fromType=getIntent().getIntExtra("in_go_type",0);
        tuanId = getIntent().getStringExtra("in_string2");
        orderStatues = getIntent().getStringExtra("in_type");
        activityId = getIntent().getIntExtra("activityId", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        commodityViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping runs the same title update as tapping a tab.
                setTitleStatues(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        // Only one fragment is added here, so fragmentList has a single page, at index 0.
        fragmentList.add(CommodityFragmentFactory.getInstance().getFragmentByType(getcommodityType, showID, isSHowCount, tuanId, orderStatues, fromType,activityId));
        tvTitle2.setVisibility(View.GONE);
        // The tabs start fully transparent. onViewClicked ignores tab taps until this alpha
        // reaches 0.5.
        tvLayout.setAlpha(0f);

        // Given an empty title list, since the tab labels live in the title bar rather than the
        // adapter.
        commodityViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, new ArrayList()));
        // The selected tab is drawn at 1.1 scale and the other at 0.8. Title 1 starts selected.
        tvTitle1.setScaleX(1.1f);
        tvTitle1.setScaleY(1.1f);
        tvTitle2.setScaleX(0.8f);
        tvTitle2.setScaleY(0.8f);


    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the factory's fragments so the next detail screen does not pick up this one's.
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    @OnClick({R.id.tv_title_1, R.id.tv_title_2, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_1:
                // With the tabs faded out, for example at alpha 0.3, taps are ignored. At alpha
                // 0.5 or above they switch pages.
                if (tvLayout.getAlpha() < 0.5f) {
                    return;
                }
                setTitleStatues(0);
                break;
            case R.id.tv_title_2:
                if (tvLayout.getAlpha() < 0.5f) {
                    return;
                }
                setTitleStatues(1);
                break;
            case R.id.title_right_img:
                // The three checks are separate, so only the fragment for the current type gets
                // shareData. A type outside 1 to 3 does nothing.
                if (getcommodityType == COMMODITY_TYPE_1) {
                    CommodityFragmentFactory.getInstance().getCommodityDetailFragment(showID, isSHowCount, fromType, activityId).shareData();
                }
                if (getcommodityType == COMMODITY_TYPE_2) {
                    CommodityFragmentFactory.getInstance().getAppointmentDetailsFragment(showID).shareData();
                }
                if (getcommodityType == COMMODITY_TYPE_3) {
                    CommodityFragmentFactory.getInstance().getGroupBuyDetailsFragment(showID, tuanId, orderStatues).shareData();
                }
                break;
        }
    }

    /**
     * Index 0 selects the first tab, and any other index is treated as the second.
     */
    private void setTitleStatues(int index) {
        if (index == 0) {
            tvTitle1.setScaleX(1.1f);
            tvTitle1.setScaleY(1.1f);
            tvTitle2.setScaleX(0.8f);
            tvTitle2.setScaleY(0.8f);
            ((BaseCommodityFragment) fragmentList.get(0)).setAlpha();
        } else {
            // Any other index forces the tabs fully visible and switches to the gradient bar, the
            // dark back icon and the share icon.
            tvLayout.setAlpha(1f);
            topLayout.setBackgroundResource(R.drawable.gradient_bg);
            titleBackLeft.setImageResource(R.drawable.back_black_ic);
            titleRightImg.setImageResource(R.drawable.share_img);
            tvTitle2.setScaleX(1.1f);
            tvTitle2.setScaleY(1.1f);
            tvTitle1.setScaleX(0.8f);
            tvTitle1.setScaleY(0.8f);
            // Only types 1 and 2 have an extra popup to close. Type 3 falls through with none.
            switch (getcommodityType) {
                case COMMODITY_TYPE_1:
                    CommodityFragmentFactory.getInstance().getCommodityDetailFragment(showID, isSHowCount, fromType, activityId).buyInfoPopupWindow.dissMiss();
                    break;
                case COMMODITY_TYPE_2:
                    CommodityFragmentFactory.getInstance().getAppointmentDetailsFragment(showID).appointAddressPopupWindow.dissMiss();
                    break;
            }
            ((BaseCommodityFragment) fragmentList.get(0)).sharePopupWindow.dissMiss();
        }
        // The pager moves last, after the title bar has been restyled.
        commodityViewpager.setCurrentItem(index);
    }


}
