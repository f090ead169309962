/*
 * Shows a two-column grid of products loaded page by page through HomePresenterImpl, which reports
 * back through updateUI because this activity is also its BasePresenter callback. The launching
 * Intent's type picks one of three presenter requests: type 1 loads by event code, type 3 loads
 * the seckill list by code id, and any other type loads the general list by code id. Each response
 * with a matching code stops the refresh and load-more indicators and sets the title. It then
 * replaces the list on page 1 or appends otherwise, and marks the end when fewer than 10 items
 * arrive. Refresh and load-more both reissue the request with the page value held by the base list
 * class.
 */
package com.zalrira.qinjiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.ProductListAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.NewProductBean;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseListActivity implements BasePresenter{
    private String eventCode;
    private String codeId;
    @BindView(R.id.product_list_recycle)
    XRecyclerView productListRecycle;

    private List<ProductBean> productBeans = new ArrayList<>();
    private ProductListAdapter productListAdapter;
    private HomePresenterImpl homePresenter;
    private int activityType;

    @Override
    protected int initContentView() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = productListRecycle;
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
    protected void initView() {
        eventCode = getIntent().getStringExtra("eventCode");
        codeId = getIntent().getStringExtra("codeId");
        activityType = getIntent().getIntExtra("type",0);
        homePresenter = new HomePresenterImpl(this,this);
        productListAdapter = new ProductListAdapter(productBeans,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        productListRecycle.setLayoutManager(gridLayoutManager);
        productListRecycle.setAdapter(productListAdapter);
        getData(true);
    }

    /**
     * canUpdate is true for the first load and for tryAgain, and false for refresh and load-more;
     * the type-1 request does not take it.
     */
    private void getData(boolean canUpdate) {
        if (activityType == 1) {
            homePresenter.getProductListByCode(eventCode, page);
        } else if (activityType == 3) {
            homePresenter.getSeckillProducetList(codeId, page, canUpdate);
        } else {
            homePresenter.getProductList(canUpdate, codeId, page, "10");
        }
    }

    /**
     * 跳转到商品列表
     */
    public static void openProductListActivity(Activity context, String eventCode, String productCode, int type, String name){
        // These extras are read back in initView, except "name", which updateUI uses only as the
        // title when the response has none.
        Intent intent = new Intent(context,ProductListActivity.class);
        intent.putExtra("codeId",productCode);
        intent.putExtra("eventCode",eventCode);
        intent.putExtra("type", type);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    public void updateUI(Object data, int responseCode) {
        // Any other response code skips the update but still reaches showView, which is told
        // whether the list is empty.
        if(TagConstants.productListByCode  == responseCode||TagConstants.eventList == responseCode|| responseCode == TagConstants.seckillProductList){
            if(productListRecycle!=null) {
                productListRecycle.refreshComplete();
                productListRecycle.loadMoreComplete();
            }
            NewProductBean newProductBean = (NewProductBean) data;
            String title = newProductBean.getData().getTitleName();
            if(TextUtils.isEmpty(title)){
                title = getIntent().getStringExtra("name");
            }
            setTitle(title);
            // Example: a refresh with page 1 returning 7 items clears the old list, adds 7 and
            // sets no-more. A later page returning 10 items appends them and leaves loading
            // enabled.
            if(page == 1){
                productBeans.clear();
            }
            if(newProductBean.getData().getList().size()<10){
                productListRecycle.setNoMore(true);
            }
            // The base URL is set before notifyDataSetChanged, so the rebound items use the latest
            // image prefix.
            productListAdapter.setBaseUrl(newProductBean.getData().getBaseImageUrl());
            productBeans.addAll(newProductBean.getData().getList());
            productListAdapter.notifyDataSetChanged();
        }
        showView(productBeans.isEmpty());
    }

    @Override
    protected void refresh() {
        getData(false);
    }

    @Override
    protected void loadMore() {
        getData(false);
    }

    @Override
    protected void tryAgain() {
        getData(true);
    }

}
