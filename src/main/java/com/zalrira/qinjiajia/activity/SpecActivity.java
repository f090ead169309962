/*
 * Shows a specialist's page: a header with photo, banner, name and title, and below it a tab per
 * navigation entry, each backed by a SpecFragment in a ViewPager. initView binds views and asks
 * CommunityPresenterImpl for the spec home data using the "specId" extra. The reply arrives in
 * updateUI, which fills the header and builds the tabs and fragments. Switching pages tells the
 * selected fragment to load its data.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CommunityBeans.SpecHomeBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.fragment.SpecFragment;
import com.zalrira.qinjiajia.presenterImpl.CommunityPresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.spec_title_iv)
    ImageView specTitleIv;
    @BindView(R.id.spec_head_iv)
    ImageView specHeadIv;
    @BindView(R.id.spec_name_tv)
    TextView specNameTv;
    @BindView(R.id.spec_intro_tv)
    TextView specIntroTv;
    @BindView(R.id.spec_tableLayout)
    TabLayout specTableLayout;
    @BindView(R.id.spec_viewpager)
    ViewPager specViewpager;

    private CommunityPresenterImpl communityPresenter;
    /**
     * Taken from the "specId" extra, 0 when absent; passed to the presenter and to each fragment.
     */
    private int specId;
    private List<String> tabTitles = new ArrayList<String>();
    /**
     * Rebuilt on each spec home reply, indexed like tabTitles and the pager.
     */
    public List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private MyFragmentPagerAdapter pagerAdapter;

    public static void openSpecActivity(Context context, int specId) {
        Intent intent = new Intent(context, SpecActivity.class);
        intent.putExtra("specId", specId);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_spec;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Relies on specViewpager being bound by initView, so initView has to run first.
        specViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every fragment here is a SpecFragment, because updateUI adds only those; the
            // position is passed on so the fragment knows its tab.
            @Override
            public void onPageSelected(int position) {
                ((SpecFragment) fragmentList.get(position)).getData(position, true);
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
        // Binds views here because initListener and updateUI use them.
        ButterKnife.bind(this);
        setTitle("专题页面");
        communityPresenter = new CommunityPresenterImpl(this, this);
        specId = getIntent().getIntExtra("specId", 0);
        communityPresenter.getSpecHome(specId);
    }

    @Override
    public void updateUI(Object object, int type) {
        // Other reply types are ignored.
        if (TagConstants.communitySpecHome == type) {
            SpecHomeBean spechome = (SpecHomeBean) object;
            ImageViewUtils.displayRoundedImage(this, spechome.getData().getSpecInfo().getPhoto(), specHeadIv, R.drawable.shop_circular_img);
            ImageViewUtils.displayImage(this, spechome.getData().getSpecInfo().getSpecialistImage(), specTitleIv);
            specNameTv.setText(spechome.getData().getSpecInfo().getSpecialistName());
            specIntroTv.setText(spechome.getData().getSpecInfo().getSpecialistTitle());
            // Titles follow the order of the nav list, so tab i, fragment i and nav entry i line
            // up.
            tabTitles.clear();
            for (int i = 0; i < spechome.getData().getSpecNavList().size(); i++) {
                tabTitles.add(spechome.getData().getSpecNavList().get(i).getNavName());
            }
            fragmentList.clear();
            for (int j = 0; j < tabTitles.size(); j++) {
                SpecFragment spec = new SpecFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its tab index, the spec id and the nav entry's record type;
                // for example, the second entry becomes a fragment with in_fragment 1.
                bundle.putInt("in_fragment", j);
                bundle.putInt("in_specid", specId);
                bundle.putString("in_record_type", spechome.getData().getSpecNavList().get(j).getType());
                spec.setArguments(bundle);
                fragmentList.add(spec);
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }

                specTableLayout.addTab(specTableLayout.newTab().setText(tabTitles.get(j)));

            }
            AppCommonUtils.setTabLine(specTableLayout);
            pagerAdapter = null;
            pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
            specViewpager.setAdapter(pagerAdapter);
            // Keeps every page alive: with 3 tabs, a limit of 3 holds all fragments, so switching
            // back does not recreate them.
            specViewpager.setOffscreenPageLimit(tabTitles.size());
            // Links tabs and pager so that tapping a tab switches the page and swiping moves the
            // tab selection.
            specTableLayout.setupWithViewPager(specViewpager);
        }
    }
}
