/*
 * Shows one category's must-buy products and loads the first page only once the fragment has a
 * view and is visible to the user. Visibility changes, refresh and retry all go through getData,
 * which requests page 1 only while productBeans is empty. loadMore requests the current page
 * directly. Replies come back through updateUI, which refills or extends productBeans, updates the
 * adapter and records the last page.
 */
package com.zalrira.qinjiajia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.MustBuyAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.MustBuyProductBean;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 必买清单
 */

public class MustBuyFragment extends BaseListFragment implements BasePresenter {
    @BindView(R.id.must_recycle)
    XRecyclerView mustRecycle;
    Unbinder unbinder;
    private HomePresenterImpl homePresenter;
    private MustBuyAdapter mustBuyAdapter;
    private List<ProductBean> productBeans = new ArrayList<>();
    /**
     * getData loads only while both flags are true. onDestroy resets both.
     */
    private boolean isVisibleToUser,isViewCreated;
    private int categoryId;

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_must_buy_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,view);
        // categoryId comes from the in_categoryId argument. A visibility hint that arrives before
        // this point finds isViewCreated false and loads nothing.
        categoryId = getArguments().getInt("in_categoryId");
        isViewCreated = true;
        homePresenter = new HomePresenterImpl((BaseActivity) getActivity(),this);
        mustRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mustBuyAdapter = new MustBuyAdapter(productBeans);
        mustRecycle.setAdapter(mustBuyAdapter);
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = mustRecycle;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs on every visibility change, including hiding. getData ignores the call unless the
        // fragment is visible, the view exists and nothing is loaded yet. For example, returning
        // to a tab that already shows 20 products makes no request.
        getData(categoryId);
    }

    public void getData(int categoryId){
        if (isViewCreated && isVisibleToUser && productBeans.size() == 0){
            page = 1;
            homePresenter.getMustBuyList(categoryId, page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mustRecycle != null){
            mustRecycle.destroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mustRecycle != null){
            mustRecycle.destroy();
            mustRecycle = null;
        }
        // With the flags reset, a recreated view must receive a new visible hint before it loads.
        homePresenter = null;
        isViewCreated = false;
        isVisibleToUser = false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refresh() {
        // Clearing the list first lets getData's empty-list check pass, so a refresh restarts at
        // page 1.
        productBeans.clear();
        mustBuyAdapter.notifyDataSetChanged();
        getData(categoryId);
    }

    /**
     * Asks for the page that load-more has moved to; getData asks only for a first page.
     */
    @Override
    protected void loadMore() {
        homePresenter.getMustBuyList(categoryId, page);
    }

    @Override
    protected void tryAgain() {
        productBeans.clear();
        mustBuyAdapter.notifyDataSetChanged();
        getData(categoryId);
    }

    @Override
    public void updateUI(Object o, int tag) {
        if(TagConstants.mustBuyList == tag){
            if (mustRecycle != null){
                mustRecycle.refreshComplete();
                mustRecycle.loadMoreComplete();
            }
            MustBuyProductBean mustBuyProductBean = (MustBuyProductBean) o;
            // Page 1 replaces the list, and higher pages append to it.
            if(page == 1){
                productBeans.clear();
            }
            // Kept in allPage, which load-more reads. For example, page 1 with a totalPage of 1
            // marks the end. The end mark is skipped once the view is gone.
            allPage = mustBuyProductBean.getData().getTotalPage();
            if(page >= allPage && mustRecycle != null){
                mustRecycle.setNoMore(true);
            }
            productBeans.addAll(mustBuyProductBean.getData().getList());
            // The image base URL comes from each reply and is set on the adapter before the
            // redraw.
            mustBuyAdapter.setBaseUrl(mustBuyProductBean.getData().getBaseImageUrl());
            mustBuyAdapter.notifyDataSetChanged();
        }
        // Runs for any tag, so the empty view always follows the current size of productBeans.
        showView(productBeans.isEmpty());
    }
}
