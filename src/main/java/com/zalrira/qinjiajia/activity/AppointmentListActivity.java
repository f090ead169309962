/*
 * Shows a paged vertical list of appointment items. init creates the presenter and reads the title
 * from the intent. initView wires an adapter to a shared list and requests the first page.
 * refresh, loadMore and tryAgain ask the presenter for the current page, with page and allPage
 * coming from BaseListActivity. Results come back through updateUI under the appointList flag.
 * That branch ends the refresh and load-more indicators, records the total page count and merges
 * the items into the shared list.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AppointmentAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.AppointmentListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:爱预约活动
 */
public class AppointmentListActivity extends BaseListActivity implements BasePresenter {


    @BindView(R.id.appointment_recycle)
    XRecyclerView appointmentRecycle;
    private HomePresenterImpl homePresenterImpl;
    private List<AppointmentListBean.DataBean.ListBean> appointmentDataList;
    private AppointmentAdapter appointmentAdapter;
    private String title;

    /**
     * Hands the bound list to the base class through its xRecyclerView field.
     */
    @Override
    protected void bindRecyclerView() {
        xRecyclerView = appointmentRecycle;
    }

    @Override
    protected void init() {
        super.init();
        // appointmentRecycle stays null until this bind runs, and initView depends on it.
        ButterKnife.bind(this);
        homePresenterImpl = new HomePresenterImpl(this, this);

        // The title is null if the starter did not supply the in_web_title extra.
        title = getIntent().getStringExtra("in_web_title");

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_appointment_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();


    }

    @Override
    protected void initReceiver(Intent data) {

    }

    @Override
    protected void initView() {
        setTitle(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appointmentRecycle.setLayoutManager(layoutManager);
        appointmentDataList = new ArrayList<>();

        // The adapter holds this same list instance. updateUI only mutates the list and then
        // notifies the adapter, so it never replaces the list.
        appointmentAdapter = new AppointmentAdapter(appointmentDataList, this);
        appointmentRecycle.setAdapter(appointmentAdapter);

        // The initial load and tryAgain pass true, while refresh and loadMore pass false. Every
        // call passes the current page value.
        homePresenterImpl.getAppointList(true, page);
    }

    @Override
    protected void loadMore() {
        homePresenterImpl.getAppointList(false, page);
    }

    /**
     * This sends the same call as loadMore, so which page is fetched depends only on the page
     * value at call time.
     */
    @Override
    protected void refresh() {
        homePresenterImpl.getAppointList(false, page);
    }

    @Override
    protected void tryAgain() {
        homePresenterImpl.getAppointList(true, page);
    }

    @Override
    public void updateUI(Object object, int flag) {
        switch (flag) {
            case TagConstants.appointList://首页爱预约
                // The null check covers a result that arrives after the view binding has been
                // cleared.
                if (appointmentRecycle != null) {
                    appointmentRecycle.refreshComplete();
                    appointmentRecycle.loadMoreComplete();
                }
                AppointmentListBean appointmentListBean = (AppointmentListBean) object;
                allPage = appointmentListBean.getData().getTotalPage();
                // Page 1 replaces the data. For example, a refresh back to page 1 drops the 20 old
                // items before adding the new ones, while page 2 and later pages are appended.
                if (page == 1)
                    appointmentDataList.clear();
                for (int i = 0; i < appointmentListBean.getData().getList().size(); i++) {
                    appointmentDataList.add(appointmentListBean.getData().getList().get(i));
                }

                // showView receives true when no items are left to show.
                showView(appointmentDataList.isEmpty());
                appointmentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
