/*
 * Hosts the community screen: a ViewPager of five CommunityContentFragment tabs linked to a
 * TabLayout. Each child gets its index through "in_fragment", which picks its feed. Custom tab
 * views draw the selected tab at 18sp in dark text with an underline, and the others at 14sp in
 * grey; the tab listener switches these styles. A page change updates the child's item type and
 * shows the add-topic button only on the first two tabs. The receiver_topic_tag_no broadcast
 * switches the pager to the latest tab.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.TopicAddActivity;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.utils.BarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 社区
 */

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.top_white_layout)
    LinearLayout topWhiteLayout;
    @BindView(R.id.commodity_tab)
    TabLayout commodityTab;
    @BindView(R.id.commodity_pager)
    ViewPager commodityPager;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.add_topic_iv)
    ImageView addTopicIv;
    Unbinder unbinder;

    /**
     * The array order sets each child's index, which CommunityContentFragment.loadData maps to a
     * request.
     */
    private String tabTitles[] = new String[]{"推荐", "最新", "文章", "话题", "视频"};
    /**
     * Survives view recreation; it is filled only while empty, so a rebuilt view reuses the same
     * child fragments.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_community;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        topTitleNameTv.setText(R.string.community);
        // A limit equal to the tab count keeps all five pages alive, so each child keeps its list
        // when tabs switch.
        commodityPager.setOffscreenPageLimit(tabTitles.length);
        boolean createPages = fragmentList.isEmpty();
        for (int i = 0; i < tabTitles.length; i++) {
            if (createPages) {
                CommunityContentFragment fragment = new CommunityContentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("in_fragment", i);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            commodityTab.addTab(commodityTab.newTab().setText(tabTitles[i]));
        }
        commodityPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles));
        commodityTab.setupWithViewPager(commodityPager);
        // Custom views go on after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter and replaces the ones added above.
        for (int i = 0; i < tabTitles.length; i++) {
            commodityTab.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        commodityPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((CommunityContentFragment) fragmentList.get(position)).setItemViewType(position);
                // The add-topic button shows only on tabs 0 and 1.
                addTopicIv.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commodityTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    }

    @Override
    protected void initReceiver(Intent data) {
        // The child on tab 1 reloads from the top on the same broadcast.
        if (TextUtils.equals("receiver_topic_tag_no", data.getStringExtra("receiver_type"))) {
            commodityPager.setCurrentItem(1);
        }
    }

    /**
     * Builds the starting look, with tab 0 in the selected style because the pager opens on it.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_layout, null);
        TextView tv = v.findViewById(R.id.item_tab);
        TextView line = v.findViewById(R.id.item_tab_line);
        line.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        float size;
        if (position == 0) {
            size = 18;
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_111));
        } else {
            size = 14;
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_992));
        }
        tv.setTextSize(size);
        tv.setText(tabTitles[position]);
        return v;
    }

    /**
     * flag true applies the selected style and false the normal one. Tabs without a custom view
     * are skipped.
     */
    private void tabChange(TabLayout.Tab tab, boolean flag) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView textView = (TextView) tabView.findViewById(R.id.item_tab);
            textView.setTextColor(flag ? ContextCompat.getColor(getContext(), R.color.color_111) : ContextCompat.getColor(getContext(), R.color.color_992));
            TextView line = (TextView) tabView.findViewById(R.id.item_tab_line);
            line.setVisibility(flag ? View.VISIBLE : View.GONE);
            textView.setTextSize(flag ? 18 : 14);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in initView, and unbind clears the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Switches the status bar to light mode each time this fragment is shown again.
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    @OnClick(R.id.add_topic_iv)
    public void onViewClicked() {
        TopicAddActivity.openTopicAddActivity(getContext(), 0, "");
    }
}
