/*
 * Lists the user's shipping addresses page by page in an XRecyclerView. The first load, retry,
 * refresh and load-more each call AddressPresenterImpl.getAddressList. Results come back through
 * updateUI: the getUserAddress flag appends a page, clearing the list first on page 1 and showing
 * the no-more footer once the last page is reached, and delAddress removes the entry with the
 * matching id. When opened with in_boolean true, tapping an address returns its details to the
 * caller and closes this screen.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.AddressAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AddressBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.AddressPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理界面
 */
public class AddressManageActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.address_recycle)
    XRecyclerView addressRecycle;
    private AddressAdapter addressAdapter;
    private List<AddressBean.DataBean.ListBean> addressBeanList;
    public AddressPresenterImpl addressPresenterImpl;
    /**
     * Set from the in_boolean extra; only when it is true does an item tap return a result.
     */
    private boolean isFromSubmitOrder = false;

    @Override
    protected void bindRecyclerView() {
        // Gives BaseListActivity the same view that ButterKnife.bind stores in addressRecycle.
        xRecyclerView = addressRecycle;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);

        isFromSubmitOrder = getIntent().getBooleanExtra("in_boolean", false);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initReceiver(Intent paramIntent) {

    }

    @Override
    protected void initView() {
        addressPresenterImpl = new AddressPresenterImpl(this, this);
        setTitle("收货地址");
        addressRecycle.setLayoutManager(new LinearLayoutManager(this));
        addressBeanList = new ArrayList<>();
        addressAdapter = new AddressAdapter(addressBeanList, this);
        addressRecycle.setAdapter(addressAdapter);
        // Inflated with a null parent, so layout params from the footer's root element are not
        // applied; the footer callbacks do nothing.
        @SuppressLint("InflateParams") final View footer = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        addressRecycle.setFootView(footer, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean isNoMore) {
            }
        });
        // The footer stays hidden until updateUI finds the last page.
        addressRecycle.getFootView().setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // The first load passes true, as retry does; refresh and load-more pass false.
        addressPresenterImpl.getAddressList(page, true);

    }

    @Override
    protected void initListener() {
        super.initListener();
        if (addressAdapter != null) {
            addressAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List data, int position) {
                    // position - 1 selects the tapped entry from data. isCanCommit is true only
                    // when both the real name and the ID number are non-empty, and it goes back as
                    // in_boolean.
                    if (isFromSubmitOrder) {
                        //返回提交订单界面
                        boolean isCanCommit = !((AddressBean.DataBean.ListBean) data.get(position - 1)).getRealName().isEmpty()
                                && !((AddressBean.DataBean.ListBean) data.get(position - 1)).getIdNumber().isEmpty();

                        // Result extras: in_string is the name, in_string2 the mobile, in_string3
                        // the address, in_id the ID number and in_web_title the real name.
                        setResult(RESULT_OK, new Intent().putExtra("in_string", ((AddressBean.DataBean.ListBean) data.get(position - 1)).getName())
                                .putExtra("in_string2", ((AddressBean.DataBean.ListBean) data.get(position - 1)).getMobile())
                                .putExtra("in_string3", ((AddressBean.DataBean.ListBean) data.get(position - 1)).getAddress())
                                .putExtra("in_id", ((AddressBean.DataBean.ListBean) data.get(position - 1)).getIdNumber())
                                .putExtra("in_web_title", ((AddressBean.DataBean.ListBean) data.get(position - 1)).getRealName())
                                .putExtra("in_boolean", isCanCommit));
                        finish();
                    }
                }
            });
        }
    }

    @OnClick(R.id.address_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.address_add) {
            startActivity(new Intent(this, AddAddressActivity.class));
        }
    }

    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {
        // Requests whatever page the base class currently holds.
        addressPresenterImpl.getAddressList(page, false);
    }

    /**
     * 刷新
     */
    @Override
    protected void refresh() {
        // Passes the base class's current page, with false as on load-more.
        addressPresenterImpl.getAddressList(page, false);
    }

    /**
     * 重试
     */
    @Override
    protected void tryAgain() {
        addressPresenterImpl.getAddressList(page, true);
    }

    @Override
    public void updateUI(Object obj, int flag) {
        //获取地址列表成功
        if (flag == TagConstants.getUserAddress) {
            AddressBean addressBean = (AddressBean) obj;
            addressRecycle.loadMoreComplete();
            addressRecycle.refreshComplete();

            // Page 1 is a fresh list, so old rows are dropped before the new page is appended.
            if (page == 1) {
                addressBeanList.clear();
                addressAdapter.notifyDataSetChanged();
            }
            allPage = addressBean.getData().getTotalPage();
            // Example: with totalPage 3 and page 3, the footer shows and no more loading is
            // offered. With totalPage 0 or 1, the first page already counts as the last.
            if (page >= allPage) {
                addressRecycle.getFootView().setVisibility(View.VISIBLE);
                addressRecycle.setNoMore(true);
            }
            addressBeanList.addAll(addressBean.getData().getList());
            // The empty state is judged on the whole list after this page is added.
            showView(addressBeanList.isEmpty());
            addressAdapter.notifyDataSetChanged();
        }
        //删除地址成功
        if (flag == TagConstants.delAddress) {
            // The deleted id arrives as the result object. Only the first entry with that id is
            // removed, and the list is unchanged if none matches.
            String id = (String) obj;
            for (int i = 0; i < addressBeanList.size(); i++) {
                if (id.equals(addressBeanList.get(i).getId())) {
                    addressBeanList.remove(i);
                    break;
                }
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep destroy from running on an already-cleared field.
        if (addressRecycle != null) {
            addressRecycle.destroy();
            addressRecycle = null;
        }
    }
}
