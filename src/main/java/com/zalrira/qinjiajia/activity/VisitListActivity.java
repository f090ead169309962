/*
 * Shows one paged list whose kind comes from the "in_type" extra: VIP members (1), shop visitors
 * (2), fans (3) or users of a coupon (4). Types 1 to 3 fetch pages through
 * MoneyPresenterImpl.getVisitlist, and type 4 fetches through
 * CouponPresenterImpl.getCouponUsedList with the coupon id from "in_string". Every result comes
 * back through updateUI, which writes the count header, ends the refresh and load-more states, and
 * replaces or appends rows in the list shared with VisitAdapter. init must run before initView,
 * because initView sends the first request through the presenters that init creates.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.VisitAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.VisitBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CouponPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.MoneyPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BasePresenter so that it can pass itself to both presenters, whose results arrive in
 * updateUI tagged with a flag.
 */
public class VisitListActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.visit_list_size)
    TextView visitListSize;
    @BindView(R.id.visit_list)
    XRecyclerView visitList;

    /**
     * The value 3 here is always overwritten in init, where a missing "in_type" extra falls back
     * to VIP.
     */
    private int type = 3;         //访问列表类型
    private List<VisitBean.DataBean.ListBean> visitDataList;
    private VisitAdapter visitAdapter;
    private MoneyPresenterImpl moneyPresenterImpl;
    private CouponPresenterImpl couponPresenterImpl;
    /**
     * Codes matched against "in_type". Every request site branches on type < COUPON, so codes 1 to
     * 3 go to the money presenter and 4 or higher go to the coupon presenter.
     */
    private final int VIP = 1;
    private final int CUSTOM = 2;
    private final int FANS = 3;
    private final int COUPON = 4;
    /**
     * Sent only by the coupon presenter calls, so it matters only when type is COUPON or higher.
     */
    private String cpId = "";       //优惠券id

    @Override
    protected void bindRecyclerView() {
        // Points the base class's xRecyclerView field at this screen's list so that the base class
        // works with the same view.
        xRecyclerView = visitList;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_visitlist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("in_type", VIP);    //获取页面类型
        cpId = getIntent().getStringExtra("in_string");
        // Both presenters are built here, so initView, refresh, loadMore and tryAgain can rely on
        // them being present.
        moneyPresenterImpl = new MoneyPresenterImpl(this, this);
        couponPresenterImpl = new CouponPresenterImpl(this, this);
    }

    @Override
    protected void initView() {
        //适配页面标题
        if (type == VIP) {
            setTitle("VIP列表");
        } else if (type == CUSTOM) {
            setTitle("访问人名单列表");
        } else if (type == FANS) {
            setTitle("粉丝列表");
        } else if (type == COUPON) {
            setTitle("已使用");
        }
        visitList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        visitDataList = new ArrayList<>();
        // The adapter holds visitDataList itself, so updateUI changes that list in place and then
        // calls notifyDataSetChanged, without creating a new adapter.
        visitAdapter = new VisitAdapter(visitDataList, type);
        visitList.setAdapter(visitAdapter);
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        // A custom footer replaces the list's default footer, and all its callbacks are empty, so
        // the footer changes only through the visibility calls in this class.
        visitList.setFootView(footView, new CustomFooterViewCallBack() {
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
        // The footer stays hidden until updateUI sees that the last page has been reached.
        visitList.getFootView().setVisibility(View.GONE);
        // The first load passes true, as tryAgain does, while refresh and loadMore pass false. All
        // four calls use the inherited page counter.
        if (type < COUPON)
            moneyPresenterImpl.getVisitlist(type, page, true);
        else
            couponPresenterImpl.getCouponUsedList(cpId, page, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void refresh() {
        if (type < COUPON)
            moneyPresenterImpl.getVisitlist(type, page, false);
        else
            couponPresenterImpl.getCouponUsedList(cpId, page, false);
    }

    @Override
    protected void loadMore() {
        if (type < COUPON)
            moneyPresenterImpl.getVisitlist(type, page, false);
        else
            couponPresenterImpl.getCouponUsedList(cpId, page, false);
    }

    @Override
    protected void tryAgain() {
        if (type < COUPON)
            moneyPresenterImpl.getVisitlist(type, page, true);
        else
            couponPresenterImpl.getCouponUsedList(cpId, page, true);
    }

    @Override
    public void updateUI(Object object, int flag) {
        // Both the visit-list flag and the coupon-user flag deliver a VisitBean, so one cast
        // serves both modes. Any other flag is ignored.
        if (flag == TagConstants.getVisitlist || flag == TagConstants.couponUserList) {
            VisitBean visitBean = (VisitBean) object;
            // Saved so that page can later be compared with allPage to detect the last page.
            allPage = visitBean.getData().getTotalPage();
            if (type == VIP) {
                visitListSize.setText(String.format(getResources().getString(R.string.vip_person), visitBean.getData().getCount() + ""));
            } else if (type == CUSTOM) {
                visitListSize.setText(String.format(getResources().getString(R.string.in_shop_person), visitBean.getData().getCount() + ""));
            } else if (type == FANS) {
                visitListSize.setText(String.format(getResources().getString(R.string.fan_person), visitBean.getData().getCount() + ""));
            } else if (type == COUPON) {
                visitListSize.setText(String.format(getResources().getString(R.string.used_person), visitBean.getData().getCount() + ""));
            }

            if (visitList != null) {
                // Both the pull-to-refresh and the load-more states are ended, because this one
                // handler serves both kinds of request.
                visitList.refreshComplete();
                visitList.loadMoreComplete();
            }
            // A page with no list still updates the header and stops the loading states, but it
            // leaves the rows untouched.
            if (visitBean.getData().getList() == null)
                return;
            // On page 1 the old rows are cleared first, so a refresh replaces the list instead of
            // appending to it.
            if (page == 1) {
                visitDataList.clear();
                visitAdapter.notifyDataSetChanged();
            }
            // Example: with totalPage 3, a response for page 3 gives 3 >= 3, so the footer is
            // shown and no-more is set. Pages 1 and 2 keep loading enabled.
            if (page >= allPage) {
                visitList.getFootView().setVisibility(View.VISIBLE);
                visitList.setNoMore(true);
            }
            visitDataList.addAll(visitBean.getData().getList());
            // Passes whether the combined list is still empty after this page has been appended.
            showView(visitDataList.isEmpty());
            visitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (visitList != null) {
            visitList.destroy();
            visitList = null;
        }
        moneyPresenterImpl = null;
    }
}
