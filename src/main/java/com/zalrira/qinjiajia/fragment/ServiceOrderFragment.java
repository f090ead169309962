/*
 * Shows a paged list of orders for one status tab, fetched through OrderPresenterImpl and
 * displayed in an XRecyclerView. initView reads the tab arguments, builds the adapter over a list
 * it owns, and starts the first request only for tab 0. The base class's refresh, load-more and
 * retry hooks all call bookOrderList with the current status and the shared page counter. Results
 * come back through updateUI, which ends the spinners, records the total page count, and either
 * replaces or appends rows. getOrderList must run before any hook, because it is the only place
 * the presenter is created.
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
import com.zalrira.qinjiajia.activity.ServiceOrderListActivity;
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

public class ServiceOrderFragment extends BaseListFragment implements BasePresenter {

    @BindView(R.id.order_recycle)
    XRecyclerView orderRecycle;
    Unbinder unbinder;
    private List<OrderListBean.DataBean.ListBean> orderListDataList;
    private int dataType;
    private boolean isMyOrder;
    private OrderListBean orderListBean;
    private OrderPresenterImpl orderPresenterImpl;
    private OrderListAdapter orderListAdapter;
    private int orderStatues;

    /**
     * Turns the tab index into the status code sent with every request: 0 gives 2, 1 gives 5, 2
     * gives 9; any other index leaves orderStatues as it was.
     */
    private void getOrderStatues(int dataType) {
        switch (dataType) {
            case 0:
                orderStatues = 2;
                break;
            case 1:
                orderStatues = 5;
                break;
            case 2:
                orderStatues = 9;
                break;
        }
    }

    @Override
    protected void bindRecyclerView() {
        // Gives the base class the bound list through its xRecyclerView field, so it can drive
        // refresh and load-more on this view.
        xRecyclerView = orderRecycle;
    }

    /**
     * The host activity must be a ServiceOrderListActivity, or the cast throws. A request is sent
     * only while no response is stored; updateUI sets orderListBean and onDestroyView clears it,
     * so a repeat call after data has arrived does nothing.
     */
    public void getOrderList(int dataType, boolean isMyOrder) {
        if (orderPresenterImpl == null) {
            orderPresenterImpl = new OrderPresenterImpl((ServiceOrderListActivity) getActivity(), this);
        }
        if (orderListBean == null) {
            getOrderStatues(dataType);
            orderPresenterImpl.bookOrderList(orderStatues, page, true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Arguments are required; if getArguments() returns null, this line throws.
        isMyOrder = getArguments().getBoolean("in_boolean");
        dataType = getArguments().getInt("in_fragment");
        // Only tab 0 requests data while its view is being built.
        if (dataType == 0) {
            getOrderList(0, isMyOrder);
        }

        // Set for every tab, because loadMore, refresh and tryAgain reuse orderStatues.
        getOrderStatues(dataType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        orderRecycle.setLayoutManager(linearLayoutManager);
        // The adapter keeps this list instance, and updateUI changes it in place before notifying.
        orderListDataList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(orderListDataList, isMyOrder, dataType);
        orderRecycle.setAdapter(orderListAdapter);


        // The footer is inflated without a parent and stays hidden until updateUI reaches the last
        // page.
        View mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout,
                null);
        orderRecycle.setFootView(mFootView, new CustomFooterViewCallBack() {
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

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_order;
    }

    @Override
    protected void loadMore() {
        // Sends the page value that the base class keeps; nothing here advances it.
        orderPresenterImpl.bookOrderList(orderStatues, page, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying and nulling the list lets the null checks in updateUI skip view calls when a
        // response arrives late. Clearing the presenter and orderListBean makes getOrderList
        // create a new presenter and request again when the view is rebuilt.
        if (orderRecycle != null) {
            orderRecycle.destroy();
            orderRecycle = null;
        }
        unbinder.unbind();
        orderPresenterImpl = null;
        orderListBean = null;
    }

    @Override
    protected void refresh() {
        orderPresenterImpl.bookOrderList( orderStatues, page,false);
    }

    @Override
    protected void tryAgain() {
        orderPresenterImpl.bookOrderList(orderStatues, page, true);
    }

    @Override
    public void updateUI(Object incomingObj, int requestId) {
        // Responses to other requests are ignored.
        if (TagConstants.bookOrderList == requestId) {
            if (orderRecycle != null) {
                orderRecycle.loadMoreComplete();
                orderRecycle.refreshComplete();
            }
            orderListBean = (OrderListBean) incomingObj;
            // For example, with totalPage 3, the response for page 3 turns off load-more and shows
            // the footer.
            allPage = orderListBean.getData().getTotalPage();
            if (page >= allPage && orderRecycle != null) {
                orderRecycle.setNoMore(true);
                orderRecycle.getFootView().setVisibility(View.VISIBLE);
            }
            // A null list returns early: earlier rows stay on screen and showView is not called.
            if (orderListBean.getData().getList() == null) {
                return;
            }

            // Page 1 clears the old rows first, so a reload replaces them instead of repeating
            // them.
            if (page == 1) {
                orderListDataList.clear();
                orderListAdapter.notifyDataSetChanged();
            }
            orderListDataList.addAll(orderListBean.getData().getList());
            // Passes whether the list is empty, so the base class can pick the empty view or the
            // list.
            showView(orderListDataList.isEmpty());
            orderListAdapter.notifyDataSetChanged();
        }
    }
}
