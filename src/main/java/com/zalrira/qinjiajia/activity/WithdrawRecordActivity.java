/*
 * Shows the user's withdrawal records in a pull-to-refresh, load-more list backed by
 * withdrawRecordDataList. initView attaches the adapter and a footer, then asks
 * MoneyPresenterImpl.applyList for the first page. refresh, tryAgain and loadMore ask again, using
 * id as a paging cursor that -1 resets to the first page. Each answer arrives in updateUI, which
 * ends the loading indicators, replaces or extends the data, and marks the end when a page is
 * short.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.WithdrawRecordAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.WithdrawRecordBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.MoneyPresenterImpl;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.record_recycle)
    XRecyclerView recordRecycle;
    @BindView(R.id.top_white_back_iv)
    ImageView topWhiteBackIv;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_white_right_txt)
    TextView topWhiteRightTxt;
    @BindView(R.id.top_white_line)
    View topWhiteLine;
    @BindView(R.id.top_white_layout)
    LinearLayout topWhiteLayout;
    private MoneyPresenterImpl moneyPresenterImpl;
    private WithdrawRecordAdapter withdrawRecordAdapter;
    private List<WithdrawRecordBean.DataBean.ListBean> withdrawRecordDataList;
    /**
     * -1 means the next answer starts a fresh list; after each non-empty page it holds the cursor
     * set in updateUI.
     */
    private int id = -1;

    @Override
    protected void bindRecyclerView() {
        // Assigns the inherited xRecyclerView field so the base class works with this screen's
        // list.
        xRecyclerView = recordRecycle;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        moneyPresenterImpl = new MoneyPresenterImpl(this, this);
    }

    @Override
    protected void initView() {
        topWhiteBackIv.setVisibility(View.VISIBLE);
        topTitleNameTv.setText("提现详情");
        recordRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordRecycle.setRefreshProgressStyle(26);
        // The list is created before the adapter so both share one instance; updateUI changes it
        // in place and then notifies the adapter.
        withdrawRecordDataList = new ArrayList<>();
        withdrawRecordAdapter = new WithdrawRecordAdapter(withdrawRecordDataList);
        recordRecycle.setAdapter(withdrawRecordAdapter);

        View view = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        // The footer callbacks are left empty; the footer's visibility is set directly here and in
        // updateUI.
        recordRecycle.setFootView(view, new CustomFooterViewCallBack() {

            @Override
            public void onLoadingMore(View yourFootView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFootView) {

            }

            @Override
            public void onSetNoMore(View yourFootView, boolean noMore) {

            }
        });
        // Kept hidden until a short page shows there is no more data.
        recordRecycle.getFootView().setVisibility(View.GONE);

        // The first page is requested only after the adapter exists, so the answer has a list to
        // land in.
        moneyPresenterImpl.applyList(id);
    }

    @Override
    protected void initData() {
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void tryAgain() {
        // Retry and pull-to-refresh both reset the cursor, so the next answer replaces the list
        // instead of extending it.
        id = -1;
        moneyPresenterImpl.applyList(id);
    }

    @Override
    protected void refresh() {
        id = -1;
        moneyPresenterImpl.applyList(id);
    }

    @Override
    protected void loadMore() {
        // Keeps the current id, so the answer is appended rather than replacing the list.
        moneyPresenterImpl.applyList(id);
    }

    @Override
    public void updateUI(Object object, int flag) {
        if (flag == TagConstants.applyList) {
            WithdrawRecordBean withdrawRecordBean = (WithdrawRecordBean) object;

            if (recordRecycle != null) {
                // Both indicators are ended whichever action started the request, and before the
                // null-list check, so a null list does not leave a spinner running.
                recordRecycle.refreshComplete();
                recordRecycle.loadMoreComplete();
            }

            if (withdrawRecordBean.getData().getList() == null) {
                return;
            }

            // On a fresh load the old rows are cleared and the adapter is notified at once, before
            // the new rows are added.
            if (id == -1) {
                withdrawRecordDataList.clear();
                withdrawRecordAdapter.notifyDataSetChanged();
            }
            withdrawRecordDataList.addAll(withdrawRecordBean.getData().getList());
            if (withdrawRecordBean.getData().getList().size() > 0) {
                // The cursor becomes the id of the first item of the page just appended, its
                // highest, since later pages are asked for ids greater than it.
                id = withdrawRecordBean.getData().getList().get(0).getId();
            }

            // A page of fewer than 20 items, including an empty one, marks the end. For example,
            // 12 records set no-more and reveal the footer, while exactly 20 leave loading open.
            if (withdrawRecordBean.getData().getList().size() == 0 || withdrawRecordBean.getData().getList().size() < 20) {
                recordRecycle.setNoMore(true);
                recordRecycle.getFootView().setVisibility(View.VISIBLE);
            }

            // showView is told whether the accumulated list is empty, not just this page.
            showView(withdrawRecordDataList.isEmpty());

            withdrawRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a repeated teardown from calling destroy on an already released
        // list.
        if (recordRecycle != null) {
            recordRecycle.destroy();
            recordRecycle = null;
        }
        moneyPresenterImpl = null;
    }
}
