/*
 * Shows a list of orders as eight scrollable tabs, each backed by its own OrderFragment inside a
 * ViewPager. The boolean intent extra "in_boolean" chooses between the user's own orders and the
 * shop's orders. init reads that flag, and initView then uses it for the title, the extra header
 * icon and every fragment's arguments. Switching pages asks the newly shown fragment to load its
 * list. The header icons open a search screen and an order-filter screen.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.fragment.OrderFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 共用订单列表
 */
public class OrderListActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in init.
     */
    @BindView(R.id.order_tab_layout)
    TabLayout orderTabLayout;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_img_2)
    ImageView titleRightImg2;
    /**
     * Holds one fragment per tab title in the same order, so a page position indexes both this
     * list and myOrderTabTitles.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private boolean isMyOrder;

    /**
     * The length and order of this array fix the tab count, the offscreen cache size and each
     * fragment's "in_fragment" index.
     */
    private String[] myOrderTabTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已签收", "已完成", "自退款", "售后"};

    @Override
    protected int initContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The flag defaults to false, which shows shop orders.
        isMyOrder = getIntent().getBooleanExtra("in_boolean", false);
    }

    @Override
    protected void initView() {
        setTitle(isMyOrder ? "我的订单" : "店铺订单");
        orderTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        titleRightImg.setImageResource(R.drawable.search_order_img);
        titleRightImg.setVisibility(View.VISIBLE);
        if (!isMyOrder) {
            titleRightImg2.setVisibility(View.VISIBLE);
        }
        //设置缓存
        homeViewPager.setOffscreenPageLimit(myOrderTabTitles.length);
        // Fragment i is given index i and the mode flag. For example, i = 1 creates the fragment
        // for the second title, with in_fragment 1.
        for (int i = 0; i < myOrderTabTitles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("in_fragment", i);
            bundle.putBoolean("in_boolean", isMyOrder);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            orderTabLayout.addTab(orderTabLayout.newTab().setText(myOrderTabTitles[i]));
        }
        AppCommonUtils.setTabLine(orderTabLayout);
        homeViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, myOrderTabTitles));
        // Links the tab strip and the pager, so that swiping pages moves the selected tab.
        orderTabLayout.setupWithViewPager(homeViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The pager calls this when the page changes, which makes the new page's fragment
            // fetch orders for its position. The first page shown on open is not loaded through
            // this path.
            @Override
            public void onPageSelected(int position) {
                OrderFragment fragment = (OrderFragment) fragmentList.get(position);
                fragment.getOrderList(position, isMyOrder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same mode flag, so it searches the same kind of
                // orders.
                startActivity(new Intent(OrderListActivity.this, SearchOrderActivity.class).putExtra("in_boolean", isMyOrder));
            }
        });
        titleRightImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen. Its icon is made visible only in shop-order mode.
                startActivity(new Intent(OrderListActivity.this, OrderSelectionActivity.class));
            }
        });
        orderTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the tab's page without the scroll animation.
                homeViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }


    /**
     * Drops the activity's references to its fragments once teardown has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentList = null;
    }
}
