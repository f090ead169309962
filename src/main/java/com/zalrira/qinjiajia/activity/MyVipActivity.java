/*
 * A member center with three tabs, each a fragment filled from one leader-content reply. initView
 * builds the fragments, pager, custom tab views and listeners, and creates the presenter last.
 * initData then requests content, so it depends on initView having run. The reply arrives in
 * updateUI with userequity and is stored in leaderBean. initFragmentData passes the entry for the
 * current page to that page's fragment. Selecting another page repeats this for the new page.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.LeaderBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.fragment.MyVipCreatorFragment;
import com.zalrira.qinjiajia.fragment.MyVipPursuerFragment;
import com.zalrira.qinjiajia.fragment.MyVipSleepFragment;
import com.zalrira.qinjiajia.presenterImpl.VipPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MyVipActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.top_white_back_iv)
    ImageView topWhiteBackIv;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_white_line)
    View topWhiteLine;
    @BindView(R.id.my_vip_tab)
    TabLayout myVipTab;
    @BindView(R.id.my_vip_pager)
    ViewPager myVipPager;
    /**
     * Indices must line up with tabTitles and tabSrcs (0 sleep, 1 pursuer, 2 creator), because
     * initFragmentData casts by index.
     */
    private List<BaseFragment> fragmentList =new ArrayList<>();
    private String[] tabTitles={"睡眠师","追梦师","造梦师"};
    private int[] tabSrcs={R.drawable.ic_vip_tab_sleep,R.drawable.ic_vip_tab_pursuer,R.drawable.ic_vip_tab_creator};
    /**
     * The current page index; it starts from the "position" extra (default 0) and changes on page
     * selection.
     */
    private int mPosition;
    private VipPresenterImpl leaderPresenter;
    private LeaderBean leaderBean;

    public static void openMyVipActivity(Activity context,int position){
        Intent intent=new Intent(context,MyVipActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_vip;

    }

    @Override
    protected void initData() {

        leaderPresenter.getLeaderContent();
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        topTitleNameTv.setText("会员中心");
        mPosition = getIntent().getIntExtra("position", 0);

        topWhiteBackIv.setVisibility(View.VISIBLE);
        topWhiteLine.setVisibility(View.GONE);

        fragmentList.add(new MyVipSleepFragment());
        fragmentList.add(new MyVipPursuerFragment());
        fragmentList.add(new MyVipCreatorFragment());

        // A limit equal to the tab count keeps all three fragments alive while switching.
        myVipPager.setOffscreenPageLimit(tabTitles.length);
        for (String title:tabTitles){
            myVipTab.addTab(myVipTab.newTab().setText(title));
        }
        myVipPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles));
        myVipTab.setupWithViewPager( myVipPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set only
        // after it.
        for (int i=0;i<tabTitles.length;i++){
            myVipTab.getTabAt(i).setCustomView(getTabView(i));
        }
        // This runs before the page listener is added, so the starting page gets its data from
        // updateUI, not from onPageSelected.
        myVipPager.setCurrentItem(mPosition);

        myVipTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabChange(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabChange(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myVipPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition=position;
                initFragmentData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Created here because initData calls getLeaderContent on it.
        leaderPresenter=new VipPresenterImpl(this,this);
    }

    @Override
    protected void initListener() {

    }

    private View getTabView(int i){
        View itemView= LayoutInflater.from(this).inflate(R.layout.item_my_vip_tab_layout,null);
        ImageView imaTab=itemView.findViewById(R.id.vip_tab_iv);
        ImageView imaTabLine=itemView.findViewById(R.id.vip_tab_line);
        TextView tvTab=itemView.findViewById(R.id.vip_tab_tv);
        tvTab.setText(tabTitles[i]);
        imaTab.setImageResource(tabSrcs[i]);
        // Only the tab at the starting mPosition is drawn as selected, with its underline shown.
        if (i==mPosition){
            imaTabLine.setVisibility(View.VISIBLE);
            tvTab.setSelected(true);
        }else{
            tvTab.setSelected(false);
            imaTabLine.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    @Override
    public void updateUI(Object data, int transCode) {
        if (TagConstants.userequity==transCode){
            leaderBean= (LeaderBean) data;
            initFragmentData();

        }
    }

    private void initFragmentData(){
        // Before the reply arrives, page switches push nothing; updateUI pushes data once
        // leaderBean is set.
        if (leaderBean==null||leaderBean.getData()==null) return;
        List<LeaderBean.DataBean.Info> info=leaderBean.getData().getInfo();
        String userClass=leaderBean.getData().getUserClass();
        // Each page reads the info entry at its own index, or null if the list is shorter. For
        // example, with two entries the creator page (index 2) gets null.
        if (mPosition==0){

            ((MyVipSleepFragment)fragmentList.get(mPosition)).setData(info.size()>0?info.get(0):null,leaderBean.getData().getMobile());
        }else  if (1==mPosition){
           ((MyVipPursuerFragment)fragmentList.get(mPosition)).setData(info.size()>1?info.get(1):null,userClass,leaderBean.getData().getIsMember());

        }else {
            ((MyVipCreatorFragment)fragmentList.get(mPosition)).setData(info.size()>2?info.get(2):null);
        }

    }
    private void tabChange(TabLayout.Tab tab,boolean isSelect){
        View tabView=tab.getCustomView();
        // Tabs without a custom view are skipped.
        if (tabView==null) return;
        TextView tvTab=tabView.findViewById(R.id.vip_tab_tv);
        ImageView imaTabLine=tabView.findViewById(R.id.vip_tab_line);
        tvTab.setSelected(isSelect);
        imaTabLine.setVisibility(isSelect?View.VISIBLE:View.GONE);
    }
}
