/*
 * Shows one tab of coupons in a refreshable list and picks one of two data sources from the
 * logged-in user. A user whose isShop is 0 gets the paged user coupon list; anyone else, including
 * no user at all, gets the shop coupon list. initView reads the tab type from the arguments,
 * builds the presenter and installs the matching adapter. Every fetch goes through
 * getCouponListData, and the presenter's answer comes back through updateUI, which fills the
 * backing list that initView created. The other kind's list and adapter stay null, so responses of
 * that kind are dropped.
 */
package com.zalrira.qinjiajia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CouponManageActivity;
import com.zalrira.qinjiajia.adapter.CouponAdapter;
import com.zalrira.qinjiajia.adapter.UserCouponAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.ShopCouponBean;
import com.zalrira.qinjiajia.bean.UserCouponBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CouponPresenterImpl;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseListFragment implements BasePresenter {

    /**
     * Built in initView from the host CouponManageActivity, or lazily in getCouponData; set to
     * null in onDestroyView.
     */
    private CouponPresenterImpl couponPresenterImpl;
    public boolean isGoToHomeFragment;
    /**
     * Tab type from the "in_int" argument, 0 until initView or getCouponData reads it; passed to
     * the presenter and to both adapters.
     */
    private int type = 0;
    private CouponAdapter couponAdapter;
    /**
     * Last shop response, stored even when its data is null and not cleared in onDestroyView, so
     * getCouponData stays a no-op from then on.
     */
    private ShopCouponBean couponBean;
    private List<ShopCouponBean.DataBean> couponDataList;
    @BindView(R.id.coupon_recycle)
    XRecyclerView couponRecycle;

    Unbinder unbinder;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;

    /**
     * Fetches at most once per fragment: a stored shop response ends the call, and a missing
     * presenter is rebuilt from the given activity. The activity may call this before initView,
     * so the tab's type is read from the arguments here too.
     */
    public void getCouponData(Activity activity, int page) {
        if (couponBean != null) {
            return;
        }
        type = getArguments().getInt("in_int");
        if (couponPresenterImpl == null)
            couponPresenterImpl = new CouponPresenterImpl((BaseActivity) activity, this);
        getCouponListData(true);
    }

    /**
     * canAutoNotify is true for the first load and for tryAgain, and false for pull-to-refresh and
     * load-more; only the user path sends page.
     */
    private void getCouponListData(boolean canAutoNotify) {
        if (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0)
            couponPresenterImpl.getCpList(type,page,canAutoNotify);
        else
            couponPresenterImpl.getCouponList(type,canAutoNotify);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_coupon;
    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = couponRecycle;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private UserCouponAdapter userCouponAdapter;
    private List<UserCouponBean.DataBean.ListBean> userCouponList;
    private UserCouponBean userCouponBean;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder= ButterKnife.bind(this,view);
        type = getArguments().getInt("in_int");
        isGoToHomeFragment = getArguments().getBoolean("in_boolean");
        // The cast requires the host to be a CouponManageActivity; any other host throws
        // ClassCastException here.
        couponPresenterImpl = new CouponPresenterImpl((CouponManageActivity) getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        couponRecycle.setLayoutManager(linearLayoutManager);
        couponRecycle.setLoadingMoreEnabled(false);
        // Same test as getCouponListData, so the adapter installed here matches the request that
        // later fills it.
        if (UserUtil.getUserBean() != null && UserUtil.getUserBean().getIsShop() == 0){
            allLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
            userCouponList = new ArrayList<>();
            userCouponAdapter = new UserCouponAdapter(userCouponList,type,this);
            couponRecycle.setAdapter(userCouponAdapter);
        }else {
            couponDataList = new ArrayList<>();
            couponAdapter = new CouponAdapter(couponDataList, (CouponManageActivity) getActivity(),type);
            couponRecycle.setAdapter(couponAdapter);
        }
    }

    @Override
    protected void tryAgain() {
        getCouponListData(true);
    }

    /**
     * 使用优惠券
     */
    public void useCouponData(String id,String money) {
        // Outside a CouponManageActivity the chosen coupon is ignored.
        if (getActivity() instanceof CouponManageActivity) {
            ((CouponManageActivity) getActivity()).selectCoupon(id,money);
        }
    }

    @Override
    protected void refresh() {
        getCouponListData(false);
    }

    @Override
    protected void loadMore() {
        getCouponListData(false);
    }

    /**
     * Only tags 700001 (shop coupons) and 700005 (user coupons) are handled; any other tag is
     * ignored.
     */
    @Override
    public void updateUI(Object object, int tag) {
        // shop coupon list
        if (tag == TagConstants.couponList) {
            // Null when initView took the user branch or has not run yet, so a shop response then
            // changes nothing.
            if (couponDataList == null) {
                return;
            }
            couponBean = (ShopCouponBean) object;
            if (couponRecycle != null) {
                // The spinners stop before the data check, so a response with null data still ends
                // the refresh indicator.
                couponRecycle.loadMoreComplete();
                couponRecycle.refreshComplete();
            }
            // A first page clears old rows even if the new data turns out null; for example, 10
            // shown rows and a page-1 response of 3 end as 3 rows and showView(false). Later pages
            // append.
            if (page == 1) {
                couponDataList.clear();
                couponAdapter.notifyDataSetChanged();
            }
            if (couponBean.getData() == null) {
                return;
            }
            couponDataList.addAll(couponBean.getData());
            showView(couponDataList.isEmpty());
            couponAdapter.notifyDataSetChanged();
        }
        // user coupon list
        if (tag == TagConstants.cpList){
            if (userCouponList == null) {
                return;
            }
            userCouponBean = (UserCouponBean) object;
            if (couponRecycle != null) {
                couponRecycle.loadMoreComplete();
                couponRecycle.refreshComplete();
            }
            if (page == 1) {
                userCouponList.clear();
                userCouponAdapter.notifyDataSetChanged();
            }
            if (userCouponBean.getData() == null) {
                return;
            }
            userCouponList.addAll(userCouponBean.getData().getList());
            showView(userCouponList.isEmpty());
            userCouponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the view also makes a late updateUI skip the spinner calls.
        if (couponRecycle != null) {
            couponRecycle.destroy();
            couponRecycle = null;
        }
        unbinder.unbind();
        // A later getCouponData rebuilds the presenter from the activity it is given.
        couponPresenterImpl = null;
    }
}
