/*
 * Shows a paged list of group-buy items under a banner image, loading data through
 * HomePresenterImpl and receiving results back in updateUI. initView builds the header, adapter
 * and presenter and loads at once only when the "in_fragment" argument is 0; refresh, loadMore and
 * tryAgain re-request using the inherited page counter. Each response sets allPage, the banner and
 * the list, and is kept in groupBuyListBean, which stops getData from requesting again. The host
 * activity must be a GroupBuyActivity, since the presenter is built from that cast.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.GroupBuyActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.GroupAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.GroupBuyListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.zalrira.qinjiajia.utils.CountDownUtil;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.ScreenUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 团购
 *
 * */
public class GroupBuyFragment extends BaseListFragment implements BasePresenter {

    @BindView(R.id.order_recycle)
    XRecyclerView orderRecycle;
    Unbinder unbinder;

    private HomePresenterImpl homePresenterImpl;

    /**
     * Read from the "in_fragment" argument; only 0 triggers the first load in initView and makes
     * every request pass true as its last argument.
     */
    public int dataType = 0;

    private GroupAdapter groupAdapter;

    /**
     * Last response; non-null means data has arrived, which both blocks getData and enables item
     * clicks.
     */
    private GroupBuyListBean groupBuyListBean;

    /**
     *
     * 轮播后数据
     *
     * */
    private List<GroupBuyListBean.DataBean.ListBean> groupDataList;

    private ImageView headImg;

    private CountDownUtil countDownUtil;

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = orderRecycle;

    }

    /**
     * Requests only while no response is stored, and rebuilds the presenter if onDestroyView has
     * cleared it.
     */
    public void getData(boolean isShow) {
        if (groupBuyListBean == null) {
            if (homePresenterImpl == null) {
                homePresenterImpl = new HomePresenterImpl((GroupBuyActivity) getActivity(), this);
            }
            homePresenterImpl.getGroupBuyList(true, page, isShow);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener is attached only if initView has already created the adapter.
        if (groupAdapter != null) {
            groupAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, List listDatas, int position) {
                    if (groupBuyListBean == null) {
                        return;
                    }
                    // position counts the refresh row and the header view, so shift by two
                    GroupBuyListBean.DataBean.ListBean listBean = (GroupBuyListBean.DataBean.ListBean) listDatas.get(position - 2);
                    // The status number becomes a string through concatenation with "", so a
                    // status of 2 is sent as "2".
                    startActivity(new Intent(getActivity(), CommodityDetailActivity.class).putExtra("in_int", 3).putExtra("in_string", listBean.getId()).putExtra("in_string2", listBean.getTuanId()).putExtra("in_type", "" + listBean.getStatus()));
                }
            });
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // getArguments() must be non-null with "in_fragment" set, or this line throws.
        dataType = getArguments().getInt("in_fragment");
        // Throws ClassCastException if the host is not a GroupBuyActivity.
        homePresenterImpl = new HomePresenterImpl((GroupBuyActivity) getActivity(), this);
        headImg = new ImageView(getActivity());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, ScreenUtil.dip2Px(5), 0, ScreenUtil.dip2Px(5));
        headImg.setLayoutParams(linearParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderRecycle.setLayoutManager(layoutManager);
        // The banner is added as a header view, which shifts item positions by one more in the
        // click listener.
        orderRecycle.addHeaderView(headImg);
        groupDataList = new ArrayList<>();
        // The adapter keeps this same list object, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        groupAdapter = new GroupAdapter(groupDataList, this);
        orderRecycle.setAdapter(groupAdapter);
        // For any other dataType nothing is fetched here until getData is called.
        if (dataType == 0) {
            getData(dataType == 0 ? true : false);
        }
    }

    @Override
    protected void loadMore() {
        // Unlike tryAgain, refresh and loadMore pass false as the first argument.
        homePresenterImpl.getGroupBuyList(false, page, dataType == 0 ? true : false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderRecycle != null) {
            // The recycler is destroyed and nulled before unbinding, so late updateUI calls skip
            // the loading-state calls.
            orderRecycle.destroy();
            orderRecycle = null;
        }
        unbinder.unbind();
        if (countDownUtil != null) {
            countDownUtil.cancel();
            countDownUtil = null;
        }
        homePresenterImpl = null;
    }

    @Override
    protected void refresh() {
        homePresenterImpl.getGroupBuyList(false, page, dataType == 0 ? true : false);
    }

    /**
     * 界面布局设置
     *
     * @return 界面
     */
    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_order;
    }

    @Override
    protected void tryAgain() {
        homePresenterImpl.getGroupBuyList(true, page, dataType == 0 ? true : false);
    }

    @Override
    public void updateUI(Object object, int type) {
        // Only group-list responses are handled; other types are ignored.
        if (type == TagConstants.groupList || type == TagConstants.myGroupList) {
            groupBuyListBean = (GroupBuyListBean) object;
            allPage = groupBuyListBean.getData().getTotalPage();
            ImageViewUtils.displayImage(getActivity(), groupBuyListBean.getData().getBanner(), headImg);
            if (orderRecycle != null) {
                orderRecycle.loadMoreComplete();
                orderRecycle.refreshComplete();
            }
            // Page 1 replaces the list and later pages append: 10 items on page 1 followed by 10
            // on page 2 leave 20 rows.
            if (page == 1) {
                groupDataList.clear();
                groupAdapter.notifyDataSetChanged();
            }
            groupDataList.addAll(groupBuyListBean.getData().getList());
            // Gets true when no items are stored, such as when page 1 comes back with an empty
            // list.
            showView(groupDataList.isEmpty());
            groupAdapter.notifyDataSetChanged();
        }
    }
}
