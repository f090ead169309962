/*
 * Shows one type of income records as a paged, vertical list inside IncomeDetailActivity. initView
 * reads the type from the in_int argument and builds the list, the adapter and a hidden footer. It
 * fetches data right away only for type 1; other types wait for getIncomeData. MoneyPresenterImpl
 * sends its results to updateUI, which ends the refresh and load-more indicators and shows the
 * no-more footer on the last page. It then replaces or appends rows, depending on whether the
 * inherited page is 1. refresh, loadMore and tryAgain all reissue the request for the current
 * page.
 */
package com.zalrira.qinjiajia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.IncomeDetailActivity;
import com.zalrira.qinjiajia.adapter.IncomeDetailAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.IncomListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.MoneyPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment extends BaseListFragment implements BasePresenter {


    private IncomeDetailAdapter incomeDetailAdapter;
    private List<IncomListBean.DataBean.ListBean> incomeDetailDataList;
    @BindView(R.id.detail_recycle)
    XRecyclerView detailRecycle;
    Unbinder unbinder;
    /**
     * Income type sent with every request; initView overwrites it from the arguments, where
     * Bundle.getInt gives 0 if in_int is absent.
     */
    private int type=1;
    private MoneyPresenterImpl moneyPresenterImpl;


    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_income;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder=ButterKnife.bind(this, view);
        type=getArguments().getInt("in_int");
        // The cast requires the host activity to be an IncomeDetailActivity, otherwise it throws
        // ClassCastException.
        moneyPresenterImpl = new MoneyPresenterImpl((IncomeDetailActivity) getActivity(), this);
        if (type == 1) {
            moneyPresenterImpl.getIncomList(type, page, true);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        detailRecycle.setLayoutManager(linearLayoutManager);
        incomeDetailDataList = new ArrayList<>();
        incomeDetailAdapter = new IncomeDetailAdapter(incomeDetailDataList);
        detailRecycle.setAdapter(incomeDetailAdapter);
        // The footer's callbacks do nothing; it is controlled only through visibility, starting
        // hidden below and made visible in updateUI once the last page is reached.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        detailRecycle.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {

            }
        });
        detailRecycle.getFootView().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void updateUI(Object data, int requestCode) {
        // The success layout is set first, so the empty layout set further down for an empty first
        // page takes its place.
        statusLayoutManager.showSuccessLayout();
        switch (requestCode) {
            case TagConstants.getIncomList:
                if (detailRecycle!=null){
                    detailRecycle.refreshComplete();
                    detailRecycle.loadMoreComplete();
                }

                IncomListBean incomListBean = (IncomListBean) data;
                allPage = incomListBean.getData().getTotalPage();
                // With totalPage 3, a response for page 3 or beyond marks the list as having no
                // more data, while page 2 leaves the footer hidden.
                if (page >= allPage && detailRecycle != null) {
                    //显示no more
                    detailRecycle.setNoMore(true);
                    detailRecycle.getFootView().setVisibility(View.VISIBLE);
                }
                // A null list on page 1 empties the rows and shows the empty layout; on a later
                // page it returns and leaves the rows already loaded in place.
                if (incomListBean.getData().getList() == null) {
                    if (page == 1) {
                        incomeDetailDataList.clear();
                        incomeDetailAdapter.notifyDataSetChanged();
                        statusLayoutManager.showEmptyLayout();
                    }
                    return;
                }
                // Clearing only on page 1 makes a refresh replace the rows, while later pages are
                // appended.
                if (page == 1) {
                    incomeDetailDataList.clear();
                    incomeDetailAdapter.notifyDataSetChanged();
                }
                incomeDetailDataList.addAll(incomListBean.getData().getList());
                showView(incomeDetailDataList.isEmpty());
                incomeDetailAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = detailRecycle;
    }

    @Override
    protected void refresh() {
        moneyPresenterImpl.getIncomList(type, page, false);
    }

    @Override
    protected void loadMore() {
        moneyPresenterImpl.getIncomList(type, page, false);
    }

    @Override
    protected void tryAgain() {
        moneyPresenterImpl.getIncomList(type, page, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        moneyPresenterImpl = null;
        if (detailRecycle != null) {
            detailRecycle.destroy();
            detailRecycle = null;
        }
        unbinder.unbind();

    }

    /**
     * Loads data on demand and does nothing once rows exist. It recreates the presenter if
     * onDestroyView cleared it, so it can be called again after the view is rebuilt.
     */
    public void getIncomeData() {
        if (incomeDetailDataList.size() > 0) {
            return;
        }
        if (moneyPresenterImpl == null) {
            moneyPresenterImpl = new MoneyPresenterImpl((IncomeDetailActivity)getActivity(), this);
        }
        moneyPresenterImpl.getIncomList(type, page, true);
    }
}
