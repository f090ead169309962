/*
 * Shows service orders in three swipeable tabs (to be served, served, expired), each backed by its
 * own ServiceOrderFragment. initView creates the fragments with their tab index and links the tab
 * bar to the pager. initListener reloads a tab's orders whenever that tab is selected, and the
 * title's search icon opens order search for service orders.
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
import com.zalrira.qinjiajia.fragment.ServiceOrderFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 服务订单
 * */
public class ServiceOrderListActivity extends BaseActivity {
    @BindView(R.id.order_tab_layout)
    TabLayout orderTabLayout;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * The array's length sets how many fragments, tabs and kept-alive pages there are, so an added
     * title adds a tab with the next index.
     */
    private String[] myOrderTabTitles = new String[]{"待服务", "已服务", "已过期"};

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_order_list;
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

            @Override
            public void onPageSelected(int position) {
                // The cast holds because fragmentList holds only ServiceOrderFragment entries; the
                // page position equals the fragment's index and is passed on as its tab index, so
                // a fragment reloads its list each time its tab is selected.
                ServiceOrderFragment fragment = (ServiceOrderFragment) fragmentList.get(position);
                fragment.getOrderList(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extras make SearchOrderActivity search with isMyOrder false and
                // isAppintmentOrder true.
                startActivity(new Intent(ServiceOrderListActivity.this, SearchOrderActivity.class)
                        .putExtra("in_boolean", false)
                        .putExtra("in_type", true));
            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("服务订单");

        titleRightImg.setImageResource(R.drawable.search_order_img);
        titleRightImg.setVisibility(View.VISIBLE);

        // A limit equal to the tab count keeps all three fragments alive while swiping instead of
        // recreating them.
        homeViewPager.setOffscreenPageLimit(myOrderTabTitles.length);

        for (int i = 0; i < myOrderTabTitles.length; i++) {
            ServiceOrderFragment serviceOrderFragment = new ServiceOrderFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns which tab it serves through "in_fragment": 0, 1 or 2, in title
            // order.
            bundle.putInt("in_fragment", i);
            bundle.putBoolean("in_boolean", false);
            serviceOrderFragment.setArguments(bundle);
            fragmentList.add(serviceOrderFragment);
            orderTabLayout.addTab(orderTabLayout.newTab().setText(myOrderTabTitles[i]));
        }
        AppCommonUtils.setTabLine(orderTabLayout);

        homeViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, myOrderTabTitles));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tabs
        // added in the loop above.
        orderTabLayout.setupWithViewPager(homeViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentList = null;
    }
}
