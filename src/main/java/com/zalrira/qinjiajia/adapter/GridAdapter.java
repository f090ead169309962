/*
 * Binds GridData rows to GridHolder views from item_home_complex_layout for several host screens.
 * The host registers itself through one of the setters, and getHolder copies every stored host
 * reference plus baseUrl into each new holder, so hosts that were never set reach it as null.
 * Setters must run before rows are built, because a holder keeps the values it got at creation and
 * later changes reach only holders made afterwards.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AppointmentTypeListActivity;
import com.zalrira.qinjiajia.activity.CollectionActivity;
import com.zalrira.qinjiajia.activity.CommodityListActivity;
import com.zalrira.qinjiajia.activity.SearchActivity;
import com.zalrira.qinjiajia.adapter.holder.GridHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.fragment.ClassifyFragment;
import com.zalrira.qinjiajia.fragment.HomeCommodityFragment;

import java.util.List;

public class GridAdapter extends AbstractAdapter<GridData> {

    /**
     * Passed into the GridHolder constructor; it stays null until setBaseUrl runs.
     */
    private String baseUrl;

    private CommodityListActivity commodityListActivity;
    private HomeCommodityFragment homeCommodityFragment;
    private CollectionActivity collectionActivity;
    private SearchActivity searchActivity;
    /**
     * These two are public as well as having setters, so callers may assign them directly with the
     * same effect.
     */
    public AppointmentTypeListActivity appointmentTypeListActivity;
    public ClassifyFragment classifyFragment;

    public GridAdapter(List<GridData> mList) {
        super(mList);
    }

    @Override
    public BaseHolder<GridData> getHolder(View v, int viewType) {
        // The holder also gets this adapter, through which it can call getCommodityListActivity
        // and getSearchActivity.
        GridHolder gridHolder = new GridHolder(v, this, baseUrl);
        gridHolder.setCollectionActivity(collectionActivity);
        gridHolder.setHomeCommodityFragment(homeCommodityFragment);
        gridHolder.setCommodityListActivity(commodityListActivity);
        gridHolder.setSearchActivity(searchActivity);
        gridHolder.setAppointmentTypeListActivity(appointmentTypeListActivity);
        gridHolder.setClassifyFragment(classifyFragment);
        return gridHolder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_complex_layout;
    }

    public CommodityListActivity getCommodityListActivity() {
        return commodityListActivity;
    }

    public SearchActivity getSearchActivity() {
        return searchActivity;
    }

    public void setAppointmentTypeListActivity(AppointmentTypeListActivity appointmentTypeListActivity) {
        this.appointmentTypeListActivity = appointmentTypeListActivity;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setClassifyFragment(ClassifyFragment classifyFragment) {
        this.classifyFragment = classifyFragment;
    }

    public void setCollectionActivity(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    public void setCommodityListActivity(CommodityListActivity commodityListActivity) {
        this.commodityListActivity = commodityListActivity;
    }

    public void setHomeCommodityFragment(HomeCommodityFragment homeCommodityFragment) {
        this.homeCommodityFragment = homeCommodityFragment;
    }

    public void setSearchActivity(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
