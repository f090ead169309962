package com.zalrira.qinjiajia.base;

import android.content.Intent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.views.statuesLayout.DefaultOnStatusChildClickListener;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;

/**
 * Base of the paged list screens. Subclasses point xRecyclerView at their list in
 * bindRecyclerView. Pull-to-refresh goes back to page 1 and calls refresh; load-more moves to the
 * next page and calls loadMore until allPage is reached. The status layout shows loading, empty
 * and error states over the list; its empty and error clicks call tryAgain and its custom layout
 * clicks call custListenter.
 */
public abstract class BaseListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    public XRecyclerView xRecyclerView;
    /**
     * The page being shown, from 1. Subclasses set allPage from each response.
     */
    public int page = 1;
    public int allPage = 1;

    protected abstract void bindRecyclerView();

    protected abstract void refresh();

    protected abstract void loadMore();

    protected abstract void tryAgain();

    /**
     * Click on a child of the custom status layout. Does nothing unless overridden.
     */
    protected void custListenter() {

    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    /**
     * Runs after the views are bound in init. A status layout that a subclass built itself in
     * init is kept.
     */
    @Override
    protected void initStatusLayoutManager() {
        bindRecyclerView();
        if (statusLayoutManager == null) {
            setStatusLayoutManager();
        }
    }

    @Override
    protected void initListener() {
        xRecyclerView.setLoadingListener(this);
    }

    /**
     * Builds the status layout over xRecyclerView and shows loading, or the error layout when
     * offline.
     */
    public void setStatusLayoutManager() {
        statusLayoutManager = new StatusLayoutManager.Builder(xRecyclerView)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        tryAgain();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        tryAgain();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        custListenter();
                    }
                }).build();
        if (NetUtil.isNetworkAvailable()) {
            statusLayoutManager.showLoadingLayout();
        } else {
            statusLayoutManager.showErrorLayout();
        }
    }

    /**
     * Shows the empty layout when isEmpty, otherwise the list.
     */
    public void showView(boolean isEmpty) {
        if (isEmpty) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh();
    }

    /**
     * Past the last page nothing is requested and the list is marked as having no more.
     */
    @Override
    public void onLoadMore() {
        if (page < allPage) {
            page++;
            loadMore();
        } else {
            xRecyclerView.setNoMore(true);
        }
    }
}
