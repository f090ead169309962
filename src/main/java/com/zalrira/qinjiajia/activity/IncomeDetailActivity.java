/*
 * Makes one IncomeFragment per title, each told its income type through its arguments, and gives
 * them with the titles to MyFragmentPagerAdapter. The TabLayout is tied to the pager, so a tab tap
 * and a swipe both select a page, and each selection asks that page's fragment to fetch its data.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.fragment.IncomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细, opened from MoneyManagerActivity: one IncomeFragment per tab. Tab i gets income type
 * i + 1 as its "in_int" argument; type 1 loads itself, the others load when first selected.
 */
public class IncomeDetailActivity extends BaseActivity {

    /**
     * Array order fixes both tab order and type: "已结算" is tab 0 and type 1, "待结算" is tab 1 and
     * type 2.
     */
    private String[] titles = new String[]{"已结算", "待结算"};
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int initContentView() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("收益明细");
        tabLayout = findViewById(R.id.income_tab_layout);
        viewPager = findViewById(R.id.income_view_pager);
        for (int i = 0; i < titles.length; i++) {
            IncomeFragment fragment = new IncomeFragment();
            Bundle bundle = new Bundle();
            // Tab index plus one: i = 0 gives type 1.
            bundle.putInt("in_int", i + 1);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // All pages stay alive, so a tab's loaded rows survive switching.
        viewPager.setOffscreenPageLimit(titles.length);
        // The tabs are built from the pager's adapter, so their labels are the titles passed to
        // it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Runs on every selection, so returning to a tab calls getIncomeData again; the cast
            // holds because every entry added above is an IncomeFragment.
            @Override
            public void onPageSelected(int position) {
                ((IncomeFragment) fragmentList.get(position)).getIncomeData();
            }
        });
    }
}
