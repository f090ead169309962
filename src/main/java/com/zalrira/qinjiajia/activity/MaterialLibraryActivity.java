/*
 * Hosts four MaterialFragment pages under tabs, one per category. initView builds the fragments,
 * tabs and pager adapter. initListener makes the title's right text open MyMaterialsActivity and
 * reloads a page's data whenever the pager selects it. Category numbers run from 1 to 4, equal to
 * the tab index plus one, both in each fragment's arguments and in the reload call.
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
import com.zalrira.qinjiajia.fragment.MaterialFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材库
 */
public class MaterialLibraryActivity extends BaseActivity {

    @BindView(R.id.material_library_tab_layout)
    TabLayout materialLibraryTabLayout;
    @BindView(R.id.material_library_viewPager)
    ViewPager materialLibraryViewPager;
    /**
     * Filled once in initView; index i holds the fragment for tabTitle[i].
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private String[] tabTitle = {"每日热推", "商品素材", "帮你销售", "平台宣传"};

    @Override
    protected int initContentView() {
        return R.layout.activity_material_library;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MaterialLibraryActivity.this, MyMaterialsActivity.class));
            }
        });

        materialLibraryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting page 2 reloads it with category "3". The cast holds because initView adds
            // only MaterialFragment instances.
            @Override
            public void onPageSelected(int position) {
                ((MaterialFragment) fragmentList.get(position)).getCatMaterialData((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle("素材库");
        setRightText("我的素材");
        // The limit equals the page count, so all four pages stay in memory once created.
        materialLibraryViewPager.setOffscreenPageLimit(tabTitle.length);
        for (int i = 0; i < tabTitle.length; i++) {
            MaterialFragment materialFragment = new MaterialFragment();
            Bundle bundle = new Bundle();
            // The fragment receives a flag and its category number, i + 1, which is 1 for the
            // first tab.
            bundle.putBoolean("in_fragment", true);
            bundle.putInt("in_int", i + 1);
            materialFragment.setArguments(bundle);

            fragmentList.add(materialFragment);
            materialLibraryTabLayout.addTab(materialLibraryTabLayout.newTab().setText(tabTitle[i]));
        }

        AppCommonUtils.setTabLine(materialLibraryTabLayout);

        materialLibraryViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitle));
        // setupWithViewPager rebuilds the tabs from the adapter, replacing those added in the
        // loop, and links tab and page selection.
        materialLibraryTabLayout.setupWithViewPager(materialLibraryViewPager);

    }
}
