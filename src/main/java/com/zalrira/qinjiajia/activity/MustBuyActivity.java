/*
 * Shows a scrollable row of category tabs over a ViewPager, with one MustBuyFragment per category.
 * openMustBuyActivity starts the screen with a category code and id. initView asks the presenter
 * for the tab titles using that code. When updateUI receives the result under
 * TagConstants.mustBuyTitle, it rebuilds the titles and fragments, installs a new adapter, selects
 * the tab whose id equals the requested category id, and tells that fragment to load its data.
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
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.homepage.MustBuyBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.fragment.MustBuyFragment;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MustBuyActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.must_buy_tab)
    TabLayout mustBuyTab;
    @BindView(R.id.must_buy_pager)
    ViewPager mustBuyPager;
    /**
     * Kept as a field so the title request made in initView is owned by this activity.
     */
    private HomePresenterImpl homePresenter;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Comes from the categoryId extra, which defaults to 0. It picks the first tab shown, and if
     * no title id matches it, tab 0 is selected.
     */
    private int categoryId;

    @Override
    protected int initContentView() {
        return R.layout.activity_must_buy_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("必买清单");
        // The activity is passed as both arguments; because it implements BasePresenter, its
        // updateUI is where this screen handles the title result.
        homePresenter=new HomePresenterImpl(this,this);
        homePresenter.getMustBuyTitles(getIntent().getStringExtra("categoryCode"));
        categoryId=getIntent().getIntExtra("categoryId",0);
        mustBuyTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void updateUI(Object result, int type) {
        // Results with any other type code are ignored.
        if (TagConstants.mustBuyTitle == type){
            MustBuyBean mustBuyBean= (MustBuyBean) result;
            List<MustBuyBean.DataBean.MustBuyTitleBean> titles=mustBuyBean.getData().getList();
            // Both lists are cleared first, so a repeat result replaces the tabs' titles and
            // fragments instead of appending to them.
            tabTitles.clear();
            for (MustBuyBean.DataBean.MustBuyTitleBean mustBuyTitleBean:titles){
                tabTitles.add(mustBuyTitleBean.getCategoryName());
            }
            fragmentList.clear();
            int position=0;
            // Each fragment gets its index and its category id as arguments. For example, with
            // title ids 5, 9, 12 and categoryId 9, the fragments get in_categoryId 5, 9, 12 and
            // position ends at 1.
            for (int i = 0; i < tabTitles.size(); i++) {
                MustBuyFragment fragment = new MustBuyFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("in_fragment", i);
                bundle.putInt("in_categoryId",titles.get(i).getId());
                fragment.setArguments(bundle);
                // If several titles share the requested id, the last one wins, because position is
                // overwritten on each match.
                if (categoryId==titles.get(i).getId()){
                    position=i;
                }
                fragmentList.add(fragment);
                if (pagerAdapter!=null){
                    pagerAdapter.notifyDataSetChanged();
                }
                mustBuyTab.addTab(mustBuyTab.newTab().setText(tabTitles.get(i)));
            }
            AppCommonUtils.setTabLine(mustBuyTab);
            pagerAdapter=null;
            // A fresh adapter over the rebuilt lists is created on every result rather than
            // reusing the old one.
            pagerAdapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,tabTitles);
            mustBuyPager.setAdapter(pagerAdapter);
            // The limit equals the tab count, so every fragment stays alive off screen; with 3
            // tabs all 3 are kept.
            mustBuyPager.setOffscreenPageLimit(tabTitles.size());
            mustBuyTab.setupWithViewPager(mustBuyPager);

            // With no titles there is no fragment to select or load, so both steps are skipped.
            if (fragmentList.size()>0){
                mustBuyPager.setCurrentItem(position);
                ((MustBuyFragment) fragmentList.get(position)).getData(titles.get(position).getId());
            }
        }
    }

    /**
     * Entry point: the code selects which titles are fetched, and the id selects the tab shown
     * first.
     */
    public static void openMustBuyActivity(Activity activity,String categoryCode,int categoryId){
        Intent intent=new Intent(activity,MustBuyActivity.class);
        intent.putExtra("categoryCode",categoryCode);
        intent.putExtra("categoryId",categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void initReceiver(Intent intent) {

    }
}
