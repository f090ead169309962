/*
 * Shows timed flash-sale sessions as a horizontal row of tabs, with the chosen session's products
 * in a two-column grid. initView asks the presenter for the sessions. Their reply picks the
 * session running at the server's current time, highlights it, and requests its products from page
 * 1. Tapping another tab does the same for that session, while refresh and load more fetch actId's
 * products at the current page. Product replies replace the list on page 1, append otherwise, and
 * show the no-more footer on the last page.
 */
package com.zalrira.qinjiajia.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.SeckillActivityAdapter;
import com.zalrira.qinjiajia.adapter.SeckillProductAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.SeckillActivityBean;
import com.zalrira.qinjiajia.bean.SeckillProductBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.SeckillPresenterImpl;
import com.zalrira.qinjiajia.utils.TimeFormatUtils;
import com.zalrira.qinjiajia.views.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * 限时秒杀界面
 * */
public class SeckillActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.title_recycle)
    RecyclerView titleRecycle;
    @BindView(R.id.seckill_recycle)
    XRecyclerView seckillRecycle;
    private SeckillActivityAdapter activityAdapter;
    /**
     * mPosition is the index of the highlighted session tab and actId is the id of the session
     * whose products are shown; the code changes them together.
     */
    private int mPosition;
    private int actId = -1;//默认查询当前时间段
    private List<SeckillActivityBean.DataBean.ActivityList> activityLists = new ArrayList<>();
    private SeckillPresenterImpl seckillPresenter;
    private SeckillProductAdapter productAdapter;
    private List<SeckillProductBean.DataBean.ProductBean> productBeans = new ArrayList<>();

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = seckillRecycle;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_seckill_layout;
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
        setTitle("限时秒杀");

        seckillPresenter = new SeckillPresenterImpl(this, this);
        seckillPresenter.getSeckillList(page, true);
        titleRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activityAdapter = new SeckillActivityAdapter(this, activityLists);

        titleRecycle.setAdapter(activityAdapter);

        seckillRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        // Removing an existing first decoration before adding keeps the grid spacing from doubling
        // if this runs again on the same list; only index 0 is removed.
        if (seckillRecycle.getItemDecorationCount() > 0) {
            seckillRecycle.removeItemDecoration(seckillRecycle.getItemDecorationAt(0));
        }
        seckillRecycle.addItemDecoration(new SpaceItemDecoration());
        productAdapter = new SeckillProductAdapter(productBeans);
        seckillRecycle.setAdapter(productAdapter);

        View moreFoot = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        seckillRecycle.setFootView(moreFoot, new CustomFooterViewCallBack() {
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
        seckillRecycle.getFootView().setVisibility(View.GONE);


        activityAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener<SeckillActivityBean.DataBean.ActivityList>() {
            @Override
            public void onItemClick(View view, int viewType, List<SeckillActivityBean.DataBean.ActivityList> data, int position) {
                // Tapping the tab that is already highlighted does nothing; any other tab moves
                // the highlight, sets page back to 1 through the assignment in the argument, and
                // requests that session's first page.
                if (mPosition != position) {
                    mPosition = position;
                    actId = data.get(position).getId();
                    activityAdapter.setPosition(mPosition);
                    activityAdapter.notifyDataSetChanged();
                    seckillPresenter.getSeckillProducetList(actId, page = 1, true);
                }
            }
        });
    }


    @Override
    protected void loadMore() {
        seckillPresenter.getSeckillProducetList(actId, page, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void refresh() {
        seckillPresenter.getSeckillProducetList(actId, page, false);
    }

    @Override
    protected void tryAgain() {
        // Retry reloads the sessions rather than the products, and their reply then requests page
        // 1 of the chosen session's products.
        seckillPresenter.getSeckillList(page, true);
    }

    @Override
    public void updateUI(Object obj, int type) {
        if (TagConstants.seckillActivity == type) {
            SeckillActivityBean seckillActivityBean = (SeckillActivityBean) obj;
            activityLists.clear();
            // A null or empty session list leaves activityLists empty and requests no products.
            if (seckillActivityBean.getData().getList() != null && seckillActivityBean.getData().getList().size() > 0) {
                activityLists.addAll(seckillActivityBean.getData().getList());
                activityAdapter.setCurrentTime(seckillActivityBean.getData().getCurrentTime());
                // The loop stops at the first session whose start is before and whose end is after
                // the server's current time, with both ends excluded. Example: sessions
                // 10:00–12:00 and 12:00–14:00 at 13:00; i=0 fails and, with actId still -1, sets
                // actId to session 0's id; i=1 matches, so actId becomes session 1's id and
                // mPosition becomes 1. If no session matches, mPosition is unchanged and actId
                // keeps its earlier value, or the first session's id if it was -1.
                for (int i = 0; i < activityLists.size(); i++) {
                    SeckillActivityBean.DataBean.ActivityList activityList = activityLists.get(i);
                    //判断当前时间是否满足
                    if (TimeFormatUtils.getInstance().stringDateToLong(activityList.getStartTime()) < TimeFormatUtils.getInstance().stringDateToLong(seckillActivityBean.getData().getCurrentTime()) && TimeFormatUtils.getInstance().stringDateToLong(activityList.getEndTime()) > TimeFormatUtils.getInstance().stringDateToLong(seckillActivityBean.getData().getCurrentTime())) {
                        actId = activityList.getId();
                        mPosition = i;
                        break;
                    } else {
                        if (-1 == actId) actId = activityLists.get(0).getId();
                    }
                }
                activityAdapter.setPosition(mPosition);
                seckillPresenter.getSeckillProducetList(actId, page = 1, true);
                activityAdapter.notifyDataSetChanged();
            }
        } else if (TagConstants.seckillProductList == type) {
            if (seckillRecycle != null) {
                seckillRecycle.refreshComplete();
                seckillRecycle.loadMoreComplete();
            }

            SeckillProductBean seckillProductBean = (SeckillProductBean) obj;
            productAdapter.setBaseUrl(seckillProductBean.getData().getBaseImageUrl());
            // The clear is keyed to the page number in the reply, not to the local page field.
            if (Integer.valueOf(seckillProductBean.getData().getPage()) == 1) {
                productBeans.clear();
            }

            allPage = seckillProductBean.getData().getTotalPage();
            // With totalPage 2, the reply for page 1 leaves the footer hidden and the reply for
            // page 2 shows it.
            if (page >= allPage) {
                seckillRecycle.getFootView().setVisibility(View.VISIBLE);
                seckillRecycle.setNoMore(true);
            }

            productBeans.addAll(seckillProductBean.getData().getList());
            productAdapter.notifyDataSetChanged();
        }
        // The empty-state check uses the session list for both reply types, so it does not depend
        // on how many products arrived.
        showView(activityLists.isEmpty());
    }
}
