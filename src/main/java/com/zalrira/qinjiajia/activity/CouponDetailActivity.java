/*
 * Shows one page-by-page coupon list in an XRecyclerView. The coupon type and status come from the
 * launching Intent and are passed to every CouponPresenterImpl.getCouponshowlist request. Replies
 * arrive in updateUI, which fills the same list the adapter holds, sets the page count and shows
 * the end footer. The first request and tryAgain pass true as the last flag; refresh and loadMore
 * pass false, and the page number comes from the base class. selectCoupon returns the chosen
 * coupon's id and fee as the result and can switch MainActivity to its first fragment before
 * finishing.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.CouponItemAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CouponData;
import com.zalrira.qinjiajia.bean.CouponShowBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CouponPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.views.SharePopupWindow;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以使用的券详情
 */

public class CouponDetailActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.coupon_recycle)
    XRecyclerView couponRecycle;
    @BindView(R.id.mask_view)
    View maskView;

    private CouponItemAdapter adapter;
    private List<CouponData> list;

    private int type;
    private int statues;
    private boolean isGoToHomeFragment;
    private String titleName;
    private CouponPresenterImpl couponPresenterImpl;
    private SharePopupWindow sharePopupWindow;

    @Override
    protected void bindRecyclerView() {
        // Points the base class's xRecyclerView field at this screen's bound list view.
        xRecyclerView = couponRecycle;
    }

    @Override
    protected void init() {
        super.init();
        // Binding must come before anything touches couponRecycle or maskView.
        ButterKnife.bind(this);
        couponPresenterImpl = new CouponPresenterImpl(this, this);

        // Defaults when an extra is missing: type 0, status 0, a null title, and true for going to
        // the home fragment after a selection.
        type = getIntent().getIntExtra("in_int", 0);
        statues = getIntent().getIntExtra("in_id", 0);
        titleName = getIntent().getStringExtra("in_string");
        isGoToHomeFragment = getIntent().getBooleanExtra("in_boolean", true);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initView() {
        setTitle(titleName);
        // Starts the first-page request with the same flag that tryAgain uses.
        couponPresenterImpl.getCouponshowlist(type, statues, page, true);

        couponRecycle.setLayoutManager(new LinearLayoutManager(this));
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        // The footer callbacks do nothing; the footer is hidden right after and only shown by
        // updateUI once the last page is reached.
        couponRecycle.setFootView(footView, new CustomFooterViewCallBack() {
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
        couponRecycle.getFootView().setVisibility(View.GONE);

        list = new ArrayList<>();
        // The adapter holds this same list instance, so the rows updateUI adds show up after
        // notifyDataSetChanged.
        adapter = new CouponItemAdapter(list, this,type,statues);
        couponRecycle.setAdapter(adapter);

        sharePopupWindow = new SharePopupWindow();
    }


    @Override
    protected void loadMore() {
        couponPresenterImpl.getCouponshowlist(type, statues, page, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // couponRecycle is cleared here, so a reply that arrives after destroy is dropped by the
        // null check in updateUI.
        couponPresenterImpl = null;
        if (couponRecycle != null) {
            couponRecycle.destroy();
            couponRecycle = null;
        }
    }

    @Override
    protected void refresh() {
        couponPresenterImpl.getCouponshowlist(type, statues, page, false);
    }

    /**
     * 选中优惠券后返回结果，需要时跳转到首页
     */
    public void selectCoupon(String couponId, String fee) {
        // Puts the coupon id under in_id and the fee under in_string, the same keys
        // CouponManageActivity reads back in onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra("in_id", couponId).putExtra("in_string", fee));
        if (isGoToHomeFragment) {
            ActivityManager.getInstance().getActivity(MainActivity.class).initFragment(0);
        }
        finish();
    }

    public void showSharePopup(String shareHtml, String shareImg, String redirectUrl, String id) {
        // 6 优惠券
        PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(this, maskView, 6, "分享优惠券", shareHtml, shareImg, redirectUrl, "", id), couponRecycle);
    }

    @Override
    protected void tryAgain() {
        couponPresenterImpl.getCouponshowlist(type, statues, page, true);

    }

    @Override
    public void updateUI(Object data, int requestCode) {
        // Only the couponshowlist reply is handled; any other request code is ignored.
        if (requestCode == TagConstants.couponshowlist) {
            if (couponRecycle == null) {
                return;
            }
            // Both spinners are stopped because this reply may come from either a pull-to-refresh
            // or a load-more.
            couponRecycle.refreshComplete();
            couponRecycle.loadMoreComplete();
            CouponShowBean response = (CouponShowBean) data;
            allPage = response.getData().getTotalPage();
            // For example, with totalPage 3 and page 3 the footer becomes visible and loading more
            // is turned off. A totalPage of 0 also meets this test on page 1.
            if (page >= allPage) {
                couponRecycle.getFootView().setVisibility(View.VISIBLE);
                couponRecycle.setNoMore(true);
            }
            // A null list returns before clearing, so rows already shown stay and the empty state
            // is not updated.
            if (response.getData().getList() == null) {
                return;
            }
            // Page 1 replaces the rows; later pages are added after the existing ones.
            if (page == 1) {
                list.clear();
            }
            for (int i = 0; i < response.getData().getList().size(); i++) {
                list.add(new CouponData(response.getData().getList().get(i)));
            }
            // Tells the base class's showView whether the list ended up empty.
            showView(list.isEmpty());
            adapter.notifyDataSetChanged();
        }
    }
}
