/*
 * Shows the user's group-buy orders in four MineSpellFragment pages, each given a status code
 * through its "in_fragment" argument. initView binds the views, builds the fragments and tabs, and
 * attaches the pager. initListener keeps tab and pager in step and makes each selected page reload
 * with getData(true). openActivity is the launch helper and needs only the calling activity.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.fragment.MineSpellFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MineSpellActivity extends BaseActivity {

    @BindView(R.id.spell_tab_layout)
    TabLayout spellTabLayout;
    @BindView(R.id.spell_viewPager)
    ViewPager spellViewPager;

    private String[] titles = {"全部拼团", "拼团中", "拼团成功", "拼团失败"};
    /**
     * Index i holds the fragment for titles[i]. Every entry is a MineSpellFragment, which the cast
     * in the page listener relies on.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, MineSpellActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_spell;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        spellViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((MineSpellFragment) fragments.get(position)).getData(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        spellTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps straight to the tab's page with no scroll animation.
                spellViewPager.setCurrentItem(tab.getPosition(), false);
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

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("我的拼团");
        // A limit of four equals the page count, so all pages stay alive once created.
        spellViewPager.setOffscreenPageLimit(titles.length);
        for (int i = 0; i < titles.length; i++) {
            MineSpellFragment spellFragment = new MineSpellFragment();
            // The -2 default is never kept, because i only runs from 0 to 3 and each value has a
            // case. Tab order maps to codes -1, 1, 2, 0, so the last tab, failed groups, gets 0.
            int fragmentType = -2;
            switch (i) {
                case 0:
                    fragmentType = -1;//-1是全部拼团
                    break;
                case 1:
                    fragmentType = 1;//拼团中
                    break;
                case 2:
                    fragmentType = 2;//拼团成功
                    break;
                case 3:
                    fragmentType = 0;//拼团失败
                    break;
            }
            Bundle bundle = new Bundle();
            // The fragment receives only the status code, not the tab index.
            bundle.putInt("in_fragment", fragmentType);
            spellFragment.setArguments(bundle);
            fragments.add(spellFragment);
            spellTabLayout.addTab(spellTabLayout.newTab().setText(titles[i]));
        }
        AppCommonUtils.setTabLine(spellTabLayout);
        spellViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Rebuilds the tabs from the adapter's titles and links tab and page selection both ways.
        spellTabLayout.setupWithViewPager(spellViewPager);
    }
}
