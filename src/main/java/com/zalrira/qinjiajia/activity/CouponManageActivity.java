/*
 * Hosts three CouponFragment tabs in a ViewPager with a TabLayout. Logged-in users whose
 * getIsShop() is 0 get the user titles; shops, and the case where no user is stored, get the shop
 * titles. Each fragment gets its tab index and the in_boolean flag as arguments. Coupons are
 * loaded by calling getCouponData on the first tab shown and again each time a page is selected. A
 * selection can come from a child screen through onActivityResult with couponCode, or be made
 * directly through selectCoupon. Either way the result gets the coupon id and fee and the activity
 * finishes.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.fragment.CouponFragment;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券管理类
 */

public class CouponManageActivity extends BaseActivity {

    @BindView(R.id.coupon_tab_layout)
    TabLayout couponTabLayout;
    @BindView(R.id.coupon_view_pager)
    ViewPager couponViewPager;
    @BindView(R.id.mask_view)
    View maskView;

    /**
     * The list index equals the tab and page position, which onPageSelected and initView rely on
     * when they cast by index.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();//装载fragment的集合
    private String[] shopTitles = new String[]{"我的", "已分享", "已领取"};//tab显示标题
    private String[] userTitles = new String[]{"未使用", "已使用", "已过期"};//tab显示标题
    /**
     * Read from the in_boolean extra in initView and passed on to every fragment.
     */
    public boolean isGoToHomeFragment;//标记优惠券详情界面选择完成之后点返回  是否直接返回到首页

    /**
     * Request code checked in onActivityResult; only results sent with this code are turned into a
     * selection.
     */
    public int couponCode = 102;//请求码
    private SharePopupWindow sharePopupWindow;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_coupon_manage;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        couponViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The cast holds because initView adds only CouponFragment instances.
                CouponFragment fragment = (CouponFragment) fragmentList.get(i);
                // Each time a page is selected, its fragment is asked to load, with the position
                // as its tab index.
                fragment.getCouponData(CouponManageActivity.this,i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initReceiver(Intent intent) {


    }

    @Override
    protected void initView() {
        //优惠券选择 分享过来的 不直接跳转首页
        isGoToHomeFragment = getIntent().getBooleanExtra("in_boolean", true);

        setTitle("优惠券");
        String[] titles;
        // A null user falls to the else branch and gets the shop titles.
        if (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0) {
            titles = userTitles;
        } else {
            titles = shopTitles;
        }
        for (int i = 0; i < titles.length; i++) {
            CouponFragment fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("in_int", i);
            bundle.putBoolean("in_boolean", isGoToHomeFragment);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            couponTabLayout.addTab(couponTabLayout.newTab().setText(titles[i]));

        }

        couponViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        couponTabLayout.setupWithViewPager(couponViewPager);
        // The limit equals the tab count (3), so every fragment stays alive while the user moves
        // between tabs.
        couponViewPager.setOffscreenPageLimit(titles.length);

        //优惠券选择 分享过来的 不直接跳转首页
        int current = 0;
        // When the caller passes in_boolean false, the third tab (index 2) opens first and is the
        // one loaded.
        if (!isGoToHomeFragment) {
            couponViewPager.setCurrentItem(2);
            current = 2;
        }
        CouponFragment fragment = (CouponFragment) fragmentList.get(current);
        // The first shown tab is loaded directly here; after that, loading happens only in
        // onPageSelected.
        fragment.getCouponData(this,current);
        //修改下划线宽度
        AppCommonUtils.setTabLine(couponTabLayout);

        sharePopupWindow = new SharePopupWindow();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result carrying couponCode is used; its in_id and in_string extras are
        // passed straight to selectCoupon.
        if (resultCode == RESULT_OK) {
            if (requestCode == couponCode) {
                selectCoupon(data.getStringExtra("in_id"), data.getStringExtra("in_string"));
            }
        }
    }


    /**
     * 选中某个 优惠券
     */
    public void selectCoupon(String couponId, String fee) {
        setResult(RESULT_OK, new Intent().putExtra("in_id", couponId).putExtra("in_string", fee));
        if (isGoToHomeFragment) {
            // MainActivity is looked up through ActivityManager and moved to fragment 0 before
            // this screen closes.
            ActivityManager.getInstance().getActivity(MainActivity.class).initFragment(0);
        }
        finish();
    }


    public void showSharePopup(String shareHtml, String shareImg, String redirectUrl, String id) {
        // 6 优惠券
        PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(this, maskView, 6, "分享优惠券", shareHtml, shareImg, redirectUrl, "", id), couponViewPager);
    }
}
