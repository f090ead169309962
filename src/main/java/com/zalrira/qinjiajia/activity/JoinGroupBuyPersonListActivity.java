/*
 * Shows who joined a group-buy draw as a grid of avatars, seven per row, paged through
 * BaseListActivity. init reads the group id from the "in_string" extra before initView sends the
 * first request with it. Every request goes through the commodity-detail presenter. Its reply
 * comes back to updateUI tagged getUserImg, which applies the total page count, the participant
 * number and the avatars.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.JoinPersonAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.JoinPersonBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CommodityDetailPresenterImpl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JoinGroupBuyPersonListActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.join_group_buy_cycle)
    XRecyclerView joinGroupBuyCycle;
    @BindView(R.id.join_group_num)
    TextView joinGroupnum;
    private JoinPersonAdapter adapter;
    private List<String> list;
    private CommodityDetailPresenterImpl commodityDetailPresenterImpl;
    private String tuanId;

    @Override
    protected int initContentView() {
        return R.layout.activity_join_group_buy_person_list;
    }

    @Override
    protected void bindRecyclerView() {
        // Gives the base class this activity's recycler view as the one its list handling works
        // on.
        xRecyclerView = joinGroupBuyCycle;
    }


    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        commodityDetailPresenterImpl = new CommodityDetailPresenterImpl(this, this);
        // tuanId must be set here, because initView, loadMore and refresh all send it with each
        // request.
        tuanId = getIntent().getStringExtra("in_string");
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {

        setTitle("抽奖参与用户");

        joinGroupBuyCycle.setLayoutManager(new GridLayoutManager(this, 7));
        // The first request passes true, while loadMore and refresh pass false; each one sends the
        // base class's current page.
        commodityDetailPresenterImpl.getGroupBuyJoinPerson(tuanId, true, page);

        list = new ArrayList<>();

        adapter = new JoinPersonAdapter(list);
        joinGroupBuyCycle.setAdapter(adapter);


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void loadMore() {
        commodityDetailPresenterImpl.getGroupBuyJoinPerson(tuanId, false, page);
    }

    @Override
    protected void refresh() {
        commodityDetailPresenterImpl.getGroupBuyJoinPerson(tuanId, false, page);

    }

    @Override
    protected void tryAgain() {

    }

    @Override
    public void updateUI(Object obj, int requestCode) {

        if (TagConstants.getUserImg == requestCode) {

            statusLayoutManager.showSuccessLayout();
            JoinPersonBean data = (JoinPersonBean) obj;
            // Stores the total page count for the base class's paging.
            allPage = data.getData().getTotalPage();

            joinGroupnum.setText(data.getData().getNumber() + "位参与者");
            // Ends both the refresh and load-more indicators, because the reply does not say which
            // one triggered it.
            if (joinGroupBuyCycle != null) {
                joinGroupBuyCycle.refreshComplete();
                joinGroupBuyCycle.loadMoreComplete();
            }


            // Page 1 replaces the list and later pages append to it; for example, 14 avatars on
            // page 1 plus 7 on page 2 gives 21, three full rows of seven.
            if (page == 1) {
                list.clear();
            }


            // Keeps only the avatar URL of each participant, which is all the adapter's list
            // holds.
            for (int i = 0; i < data.getData().getList().size(); i++) {
                list.add(data.getData().getList().get(i).getAvator());
            }



            adapter.notifyDataSetChanged();


        }


    }


}
