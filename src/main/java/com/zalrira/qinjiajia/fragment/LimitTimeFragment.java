/*
 * Shows one tab of limited-time offers as a paged list inside LimitTimeBuyActivity, keyed by the
 * in_string time and in_int status arguments. initView builds the list and a HomeAdapter wired to
 * the activity's maskView, but fetches nothing. The first request comes from getData, and refresh,
 * loadMore and tryAgain repeat it for the inherited page. LimitTimePresenterImpl delivers results
 * to updateUI, which stores the response, handles the no-more footer and the indicators, and
 * replaces or appends rows. Tapping a row opens CommodityDetailActivity for that offer.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.LimitTimeBuyActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.HomeAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.HomeLimitTimeData;
import com.zalrira.qinjiajia.bean.LimitTimeListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.LimitTimePresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LimitTimeFragment extends BaseListFragment implements BasePresenter {

    @BindView(R.id.limit_recycle)
    XRecyclerView limitRecycle;
    Unbinder unbinder;
    /**
     * The time and status arguments are passed unchanged to every list request.
     */
    private String time;
    private LimitTimePresenterImpl limitTimePresenterImpl;
    private LimitTimeListBean limitTimeListBean;
    private int statues;
    private List<HomeLimitTimeData> limtTimeData;
    private HomeAdapter adapter;


    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_limit_time;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // Both this cast and the one for maskView require the host to be a LimitTimeBuyActivity.
        limitTimePresenterImpl = new LimitTimePresenterImpl((LimitTimeBuyActivity)getActivity(), this);

        time = getArguments().getString("in_string");

        statues = getArguments().getInt("in_int");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        limitRecycle.setLayoutManager(linearLayoutManager);
        limtTimeData = new ArrayList<>();
        adapter = new HomeAdapter(limtTimeData);
        adapter.setMaskView(((LimitTimeBuyActivity)getActivity()).maskView);
        limitRecycle.setAdapter(adapter);

        // The footer's callbacks are empty; it stays hidden until updateUI reaches the last page.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        limitRecycle.setFootView(footView, new CustomFooterViewCallBack() {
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
        limitRecycle.getFootView().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateUI(Object data, int requestCode) {
        switch (requestCode) {
            case TagConstants.eventDetail:
                // Storing the response here is what makes later getData calls return early.
                limitTimeListBean = (LimitTimeListBean) data;
                allPage=limitTimeListBean.getData().getTotalPage();
                // With totalPage 3, a page 3 response sets no more and shows the footer; a page 2
                // response does not.
                if (page>=allPage && limitRecycle!=null){
                    //界面显示no more
                    limitRecycle.setNoMore(true);
                    limitRecycle.getFootView().setVisibility(View.VISIBLE);
                }
                if (limitRecycle!=null){
                    limitRecycle.loadMoreComplete();
                    limitRecycle.refreshComplete();
                }
                // A null list returns before any clearing, so existing rows remain and no empty
                // state is set here, even on page 1.
                if (limitTimeListBean.getData().getList()==null){
                    return;
                }
                if (limtTimeData == null) {
                    limtTimeData = new ArrayList<>();
                }
                if (page == 1) {
                    limtTimeData.clear();
                    adapter.notifyDataSetChanged();
                }
                // Each offer is wrapped in a HomeLimitTimeData with the value 2, matching the
                // element type of the list HomeAdapter was built with.
                for (int i = 0; i < limitTimeListBean.getData().getList().size(); i++) {
                    limtTimeData.add(new HomeLimitTimeData(limitTimeListBean.getData().getList().get(i), 2));
                }
                showView(limtTimeData.isEmpty());
                adapter.notifyDataSetChanged();
                break;

            default:

                break;
        }

    }

    @Override
    protected void bindRecyclerView() {
        xRecyclerView = limitRecycle;
    }

    @Override
    protected void refresh() {
        limitTimePresenterImpl.getLimitTimeList(page, time, statues, false);
    }

    @Override
    protected void loadMore() {
        limitTimePresenterImpl.getLimitTimeList(page, time, statues, false);
    }

    @Override
    protected void tryAgain() {
        limitTimePresenterImpl.getLimitTimeList(page, time, statues, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener is attached only if initView has already created the adapter by the time
        // this runs.
        if (adapter != null) {
            adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List datas, int position) {
                    // datas is indexed at position-1. The clicked offer's id is sent as in_string,
                    // together with in_int 1 and in_boolean true.
                    startActivity(new Intent(getActivity(), CommodityDetailActivity.class)
                            .putExtra("in_int", 1)
                            .putExtra("in_string", ((HomeLimitTimeData) datas.get(position-1)).getLimitTimeBean().getId())
                            .putExtra("in_boolean",true));
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (limitRecycle != null) {
            limitRecycle.destroy();
            limitRecycle = null;
        }
        unbinder.unbind();
        // The presenter is dropped with the view; getData creates a new one if needed.
        limitTimePresenterImpl = null;
    }


    /**
     * Sends the first request on demand, but only while no response has been stored, so calls
     * after a successful load do nothing.
     */
    public void getData() {
        if (limitTimeListBean != null) return;
        if (limitTimePresenterImpl == null) {
            limitTimePresenterImpl = new LimitTimePresenterImpl((LimitTimeBuyActivity)getActivity(), this);
        }

        //获取限时购列表
        limitTimePresenterImpl.getLimitTimeList(page, time, statues,true);

    }

}
