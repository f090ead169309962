/*
 * Shows one tab of a paged order list inside OrderListActivity. initView reads in_boolean (own
 * orders or not) and in_fragment (tab index) from the arguments, maps the tab to a request status
 * and fetches at once only for tab 0. Requests go through OrderPresenterImpl, which reports back
 * through updateUI with the showOrderList code; page and allPage come from BaseListFragment. The
 * refresh, loadMore and tryAgain hooks re-request with the current status, but they need
 * getOrderList to have run once, since only it creates the presenter.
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
import com.zalrira.qinjiajia.activity.OrderListActivity;
import com.zalrira.qinjiajia.adapter.OrderListAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.OrderListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseListFragment implements BasePresenter {


    @BindView(R.id.order_recycle)
    XRecyclerView orderRecycle;
    private OrderPresenterImpl orderPresenterImpl;
    private List<OrderListBean.DataBean.ListBean> orderListDataList;
    private OrderListAdapter orderListAdapter;
    private OrderListBean orderListBean;

    private boolean isMyOrder;

    /**
     * 请求接口用的订单状态，由 getOrderStatues 根据 dataType 换算得到
     */
    private int orderStatues;

    /**
     * Tab index from the in_fragment argument; it picks the request status and is also passed to
     * the adapter.
     */
    private int dataType;
    Unbinder unbinder;


    @Override
    protected void bindRecyclerView() {
        // Hands this list to the base class through its xRecyclerView field.
        xRecyclerView = orderRecycle;
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        unbinder = ButterKnife.bind(this, view);
        // getArguments must be non-null here, so the fragment has to be created with both
        // arguments set.
        isMyOrder = getArguments().getBoolean("in_boolean");
        dataType = getArguments().getInt("in_fragment");
        // Only tab 0 requests here, before the adapter exists; other tabs wait for a getOrderList
        // call or a base-class hook.
        if (dataType == 0) {
            getOrderList(0, isMyOrder);
        }
        getOrderStatues(dataType);
        orderRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderListDataList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(orderListDataList, isMyOrder, dataType);
        orderListAdapter.setHasStableIds(true);
        orderRecycle.setAdapter(orderListAdapter);
        // The no-more footer has empty callbacks and starts hidden; updateUI shows it once the
        // last page is reached.
        View noMore = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        orderRecycle.setFootView(noMore, new CustomFooterViewCallBack() {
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
        orderRecycle.getFootView().setVisibility(View.GONE);
    }

    /**
     * Tabs 0 to 3 keep their index, 4 maps to 5, 5 to 6, 6 to 12 and 7 to 11; e.g. tab 6 requests
     * status 12. Any other tab leaves orderStatues unchanged, which is 0 until set.
     */
    private void getOrderStatues(int dataType) {
        switch (dataType) {
            case 0:
                orderStatues = 0;
                break;
            case 1:
                orderStatues = 1;
                break;
            case 2:
                orderStatues = 2;
                break;
            case 3:
                orderStatues = 3;
                break;
            case 4:
                orderStatues = 5;
                break;
            case 5:
                orderStatues = 6;
                break;
            case 6:
                orderStatues = 12;
                break;
            case 7:
                orderStatues = 11;
                break;
        }
    }

    @Override
    protected void tryAgain() {
        // Same request as loadMore and refresh except for the last argument, which is true here as
        // in getOrderList.
        orderPresenterImpl.orderList(isMyOrder ? 0 : 1, orderStatues, page, true);
    }

    @Override
    protected void loadMore() {
        orderPresenterImpl.orderList(isMyOrder ? 0 : 1, orderStatues, page, false);
    }

    @Override
    protected void refresh() {
        orderPresenterImpl.orderList(isMyOrder ? 0 : 1, orderStatues, page, false);
    }

    @Override
    public void updateUI(Object result, int code) {
        // Results with any other code are ignored.
        if (code == TagConstants.showOrderList) {
            if (orderRecycle != null) {
                // Both spinners are stopped before parsing, so they also stop when the list turns
                // out to be null.
                orderRecycle.loadMoreComplete();
                orderRecycle.refreshComplete();
            }
            orderListBean = (OrderListBean) result;
            allPage = orderListBean.getData().getTotalPage();
            // E.g. page 3 with totalPage 3 marks the list as finished and shows the footer.
            if (page >= allPage && orderRecycle != null) {
                orderRecycle.setNoMore(true);
                orderRecycle.getFootView().setVisibility(View.VISIBLE);
            }
            // A null list returns early, leaving the shown orders and empty view unchanged.
            if (orderListBean.getData().getList() == null) {
                return;
            }
            if (orderListDataList == null) {
                orderListDataList = new ArrayList<>();
            }
            // Page 1 replaces the list; later pages, e.g. page 2, are appended.
            if (page == 1) {
                orderListDataList.clear();
            }
            orderListDataList.addAll(orderListBean.getData().getList());
            // showView gets true when no orders are held after the merge.
            showView(orderListDataList.isEmpty());
            orderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param isMyOrder true 时请求类型传 0，否则传 1
     */
    public void getOrderList(int dataType, boolean isMyOrder) {
        getOrderStatues(dataType);
        if (orderPresenterImpl == null) {
            // The host activity must be an OrderListActivity or this cast throws; the presenter is
            // made once and reused by the list hooks.
            orderPresenterImpl = new OrderPresenterImpl((OrderListActivity) getActivity(), this);
        }
        orderPresenterImpl.orderList(isMyOrder ? 0 : 1, orderStatues, page, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // orderRecycle is destroyed and nulled here, so updateUI skips its list calls if a
        // response arrives after the view is gone.
        if (orderRecycle != null) {
            orderRecycle.destroy();
            orderRecycle = null;
        }
        unbinder.unbind();
    }
}
