/*
 * Shows two tabs of group-buy fragments in a swipeable pager, with the screen title taken from an
 * intent extra. init binds the views and reads the title. initView builds one GroupBuyFragment per
 * tab title and links the tabs to the pager. The page listener then tells the selected fragment to
 * load data. fragmentList is shared by the adapter and the listener, so its order must match the
 * tab titles.
 */
package com.zalrira.qinjiajia.activity;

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
import com.zalrira.qinjiajia.fragment.GroupBuyFragment;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyActivity extends BaseActivity {

    @BindView(R.id.group_buy_tab_layout)
    TabLayout groupBuyTabLayout;
    @BindView(R.id.group_buy_viewPager)
    ViewPager groupBuyViewPager;

    private String title;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels. Their count sets how many fragments are built, the offscreen page limit and the
     * adapter's titles.
     */
    private String[] myOrderTabTitles = {"拼团中","我的参与"};

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // initView passes this value to setTitle, so init must run before initView. If the extra
        // is missing, the title is null.
        title = getIntent().getStringExtra("in_web_title");
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_group_buy;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitle(title);

        // With two titles the limit is 2, so both pages stay alive while either one is shown.
        groupBuyViewPager.setOffscreenPageLimit(myOrderTabTitles.length);

        for (int i = 0; i < myOrderTabTitles.length; i++) {
            GroupBuyFragment fragment = new GroupBuyFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its tab index, 0 or 1, under this key.
            bundle.putInt("in_fragment",i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            groupBuyTabLayout.addTab(groupBuyTabLayout.newTab().setText(myOrderTabTitles[i]));
        }

        AppCommonUtils.setTabLine(groupBuyTabLayout);

        groupBuyViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, myOrderTabTitles));
        // Links the tabs and the pager, so choosing a tab changes the page and swiping changes the
        // tab.
        groupBuyTabLayout.setupWithViewPager(groupBuyViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        groupBuyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast works only if every entry in the list is a GroupBuyFragment, and
                // position indexes the list in tab order. For example, swiping to the second tab
                // calls getData(false) on that tab's fragment.
                GroupBuyFragment fragment = (GroupBuyFragment) fragmentList.get(position);
                if (position == 0){
                    fragment.getData(true);
                }else {
                    fragment.getData(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
