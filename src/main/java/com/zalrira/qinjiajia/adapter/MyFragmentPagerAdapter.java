/*
 * Pages a fixed list of fragments and titles each page from either a list or an array, chosen by
 * which constructor was used. Each constructor sets only one title source and leaves the other
 * null.
 */
package com.zalrira.qinjiajia.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrira.qinjiajia.base.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments = null;
    private List<String> tabTitles = null;
    private String[] titles = null;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,List<String> tabTitles) {
        super(fm);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        // The position must lie within the fragment list; there is no bounds check.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // tabTitles wins over titles, and with neither set every title is empty. The position must
        // be in range of whichever source is used.
        return tabTitles != null ? tabTitles.get(position) : titles != null ? titles[position] : "";
    }
}
