/*
 * Builds a tabbed content block whose pages are HomeItemFragment instances, one per nav entry of
 * the section, all created in the constructor from the HomeListBean passed there. Tabs are linked
 * to the ViewPager and then given custom views. A tab listener switches each custom view's text
 * size, color and underline, using colors from the page style. A posted task sizes the pager from
 * the screen width after the constructor returns. setData only wires the more text to send a
 * broadcast, so the pages stay as built at construction.
 */
package com.zalrira.qinjiajia.adapter.holder.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;
import com.zalrira.qinjiajia.fragment.HomeItemFragment;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-社交内容
 */
public class HomeSnsHolder extends BaseHolder<HomeListBean> {

    private TextView moreTv;
    private LinearLayout itenSnsLy;
    private ViewPager viewPager;
    /**
     * Pages in nav-list order, handed to MyFragmentPagerAdapter together with the activity's
     * support FragmentManager.
     */
    private List<BaseFragment> fragmentList;
    private TabLayout tableLayout;

    private MyFragmentPagerAdapter pagerAdapter;
    private HomePageBean.DataBean.PageCSS mPageCSS;
    /**
     * Looked up by position both for the adapter's titles and for the custom tab views, so nav
     * entry i is labelled tabTitles[i].
     */
    private String[] tabTitles = new String[] {"视频", "文章", "话题"};
    /**
     * Host activity: supplies the fragment manager, inflates the tab views, resolves colors and
     * sends the more broadcast.
     */
    private BaseActivity activity;

    public HomeSnsHolder(View itemView, BaseActivity context, HomeListBean data, HomePageBean.DataBean.PageCSS css) {
        super(itemView);
        fragmentList = new ArrayList<>();
        activity = context;
        mPageCSS = css;
        tableLayout = itemView.findViewById(R.id.home_tab);
        moreTv = itemView.findViewById(R.id.home_sns_tv);
        itenSnsLy = itemView.findViewById(R.id.item_sns_ly);
        viewPager = itemView.findViewById(R.id.home_view_pager);

        for (int i = 0; i < data.getBlockData().getNavList().size(); i++) {

            HomeItemFragment fragment = new HomeItemFragment();

            // Each fragment receives its page index under "in_fragment" and its nav entry as a
            // Parcelable under "data".
            Bundle bundle = new Bundle();
            bundle.putInt("in_fragment", i);
            bundle.putParcelable("data", data.getBlockData().getNavList().get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }

            // These tabs are temporary, because setupWithViewPager below clears the strip and
            // repopulates it from the adapter.
            tableLayout.addTab(tableLayout.newTab().setText(tabTitles[i]));
        }

        // 设置viewPager
        pagerAdapter = null;
        // Created after the loop so it receives the complete fragment list along with the same
        // titles array.
        pagerAdapter = new MyFragmentPagerAdapter(context.getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab and
        // page selection in step, so the custom views must be attached after this call.
        tableLayout.setupWithViewPager(viewPager);

        // 配置文字
        for (int i = 0; i < data.getBlockData().getNavList().size(); i++) {
            // Relies on the adapter having produced a tab for each nav entry.
            tableLayout.getTabAt(i).setCustomView(getTabView(i));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Restyles tabs as the selection moves; reselecting the current tab changes nothing.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabChange(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabChange(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.post(() -> {
            // Height is (width − dip2Px(38)) / 10 * 3 * 2 + dip2Px(8), and the integer division
            // truncates first; for example, 1005 px / 10 = 100, then ×3×2 = 600, plus the 8dp
            // value.
            int videoHeight = (ScreenUtil.getWidth(context) - ScreenUtil.dip2Px(38)) / 10 * 3 * 2
                    + ScreenUtil.dip2Px(8);
            // 视频高度
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // Width is the screen width minus dip2Px(30).
            layoutParams.width = ScreenUtil.getWidth(context) - ScreenUtil.dip2Px(30);
            layoutParams.height = videoHeight;
            viewPager.setLayoutParams(layoutParams);
        });

    }

    /**
     * Inflated without a parent, so the root's layout attributes are not applied. Position 0
     * starts in the selected style, matching the pager's first page, and the other tabs start
     * unselected; setTextSize uses sp by default.
     */
    private View getTabView(int position) {
        View view = null;
        view = LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, null);
        TextView textView = view.findViewById(R.id.item_tab);
        TextView tabLine = view.findViewById(R.id.item_tab_line);
        textView.setText(tabTitles[position]);

        if (position == 0) {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.color_111));
            textView.setTextSize(15);
            tabLine.setVisibility(View.VISIBLE);
        } else {
            tabLine.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.color_992));
            textView.setTextSize(13);
        }
        return view;
    }

    /**
     * Does nothing for a tab without a custom view. The selected color is the block title color
     * and the unselected color is the block more color; Color.parseColor throws
     * IllegalArgumentException if a string cannot be parsed.
     */
    private void tabChange(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.item_tab);
            textView.setTextColor(Color.parseColor(isSelect ? mPageCSS.getBlockTitleColor() : mPageCSS.getBlockMoreColor()));
            TextView tabLine = view.findViewById(R.id.item_tab_line);
            tabLine.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            textView.setTextSize(isSelect ? 15 : 13);
        }
    }

    @Override
    public void setData(HomeListBean data, int position) {

        // The click sends a broadcast with this action and the receiver_type extra
        // "receiver_must_buy"; what happens next is up to a receiver registered for that action.
        moreTv.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction("com.zalrira.qinjiajia");
            intent.putExtra("receiver_type", "receiver_must_buy");
            activity.sendBroadcast(intent);
        });
    }
}
