/*
 * Searches orders by the text in the search box and shows the paged results in a pull-to-refresh
 * list. The launching intent decides which order set is searched, and both of its flags go into
 * every presenter call. The search button starts at page 1, while refresh, load more and retry
 * reuse the current page. Each reply comes back through updateUI, which clears the list on page 1,
 * appends the page, and shows the no-more footer on the last page.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.OrderListAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.OrderListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.OrderPresenterImpl;
import com.zalrira.qinjiajia.utils.KeyboardUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * 订单搜索界面
 * */
public class SearchOrderActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_order_list)
    XRecyclerView searchOrderList;
    //我的订单 true
    private boolean isMyOrder;
    //订单列表适配器
    private OrderListAdapter orderListAdapter;
    //订单列表数据
    private List<OrderListBean.DataBean.ListBean> orderListDataList;
    //服务订单 true
    private boolean isAppintmentOrder;
    //订单P层
    private OrderPresenterImpl orderPresenterImpl;

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = searchOrderList;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // Both flags are false when the extra is missing; the service order list opens this screen
        // with in_boolean false and in_type true.
        isMyOrder = getIntent().getBooleanExtra("in_boolean", false);
        isAppintmentOrder = getIntent().getBooleanExtra("in_type", false);
        orderPresenterImpl = new OrderPresenterImpl(this, this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {
        KeyboardUtils.showSoftInput(searchEdit);
        setTitle("订单搜索");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchOrderList.setLayoutManager(linearLayoutManager);

        orderListDataList = new ArrayList<>();
        // updateUI edits orderListDataList in place and then notifies this adapter; it never swaps
        // in a new list.
        orderListAdapter = new OrderListAdapter(orderListDataList, isMyOrder, 0);
        searchOrderList.setAdapter(orderListAdapter);

        View moreFoot = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        // The footer callbacks are empty, so the footer stays as inflated; it is hidden here and
        // made visible only by updateUI on the last page.
        searchOrderList.setFootView(moreFoot, new CustomFooterViewCallBack() {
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
        searchOrderList.getFootView().setVisibility(View.GONE);
    }

    /**
     * The first searchOrder argument is 0 when isMyOrder is set and 1 otherwise; the fourth is
     * true only for the search button and retry.
     */
    @Override
    protected void loadMore() {
        // Requests the page that onLoadMore has moved to; the search button resets page.
        orderPresenterImpl.searchOrder(isMyOrder ? 0 : 1, page, searchEdit.getText().toString(), false, isAppintmentOrder);
    }

    @OnClick({R.id.title_right_text, R.id.search_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:
                // An empty box only shows a toast, so page and the current results stay unchanged.
                if (searchEdit.getText().toString().isEmpty()) {
                    ToastUtil.show("请输入订单信息");
                    return;
                }
                // Resetting page makes updateUI clear the old results before adding the new
                // search's first page.
                page = 1;
                //搜索
                orderPresenterImpl.searchOrder(isMyOrder ? 0 : 1, page, searchEdit.getText().toString(), true, isAppintmentOrder);
                break;
            // Tapping the box makes it editable again, since updateUI turns focusability off after
            // each reply.
            case R.id.search_edit:
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                KeyboardUtils.showSoftInput(searchEdit);
                break;
        }
    }

    @Override
    protected void refresh() {
        orderPresenterImpl.searchOrder(isMyOrder ? 0 : 1, page, searchEdit.getText().toString(), false, isAppintmentOrder);
    }

    @Override
    protected void tryAgain() {
        orderPresenterImpl.searchOrder(isMyOrder ? 0 : 1, page, searchEdit.getText().toString(), true, isAppintmentOrder);
    }

    @Override
    public void updateUI(Object obj, int type) {
        switch (type) {
            case TagConstants.searchOrder:
                // Focus and keyboard are dropped 300 ms later through mHandler, not at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchEdit.clearFocus();
                        searchEdit.setFocusable(false);
                        KeyboardUtils.hideSoftInput(searchEdit);
                    }
                }, 300);

                if (searchOrderList != null) {
                    searchOrderList.loadMoreComplete();
                    searchOrderList.refreshComplete();
                }

                OrderListBean orderListBean = (OrderListBean) obj;

                // allPage is the reply's total page count; with a total of 3, pages 1 and 2 leave
                // the footer hidden, and page 3 shows it and calls setNoMore(true).
                allPage = ((OrderListBean) obj).getData().getTotalPage();

                if (page == 1)
                    orderListDataList.clear();

                // A null list returns here, after the page-1 clear and after the adapter is
                // notified.
                if (orderListBean.getData().getList() == null) {
                    orderListAdapter.notifyDataSetChanged();
                    return;
                }

                if (page >= allPage) {
                    searchOrderList.getFootView().setVisibility(View.VISIBLE);
                    searchOrderList.setNoMore(true);
                }
                orderListDataList.addAll(((OrderListBean) obj).getData().getList());
                // showView gets true when nothing is held after appending, for example a page-1
                // reply with an empty list.
                showView(orderListDataList.isEmpty());
                orderListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
