/*
 * Shows the user's materials as a paged list in an XRecyclerView, using the hooks that
 * BaseListActivity defines. init binds the views and creates the presenter. initView requests the
 * current page and attaches an adapter over a shared list. refresh, loadMore and tryAgain each
 * request the current page, with tryAgain passing true instead of false. updateUI updates the two
 * counters and the total page count, stops both loading indicators, clears the list on page 1,
 * appends the new items, and switches between the list and an empty layout.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.MaterialAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.MaterialListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.MaterialPresenterImpl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialsActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.my_material_num)
    TextView myMaterialNum;
    @BindView(R.id.material_recycle)
    XRecyclerView materialRecycle;
    @BindView(R.id.adoption_material_num)
    TextView adoptionMaterialNum;
    @BindView(R.id.my_material_layout)
    LinearLayout myMaterialLayout;
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * The same list instance is handed to the adapter, so changes to it appear after a notify
     * call.
     */
    private List<MaterialListBean.DataBean.ListBean> list;
    private MaterialAdapter adapter;
    public MaterialPresenterImpl materialPresenterImpl;

    @Override
    protected void bindRecyclerView() {
        // Hands the recycler view to the base class through its xRecyclerView field.
        xRecyclerView = materialRecycle;
    }

    /**
     * After the base behaviour runs, this opens the award rule page, the same page the rule link
     * opens.
     */
    @Override
    protected void custListenter() {
        super.custListenter();
        //查看奖励规则
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("in_url", getString(R.string.award_rule)));
    }

    @Override
    protected void loadMore() {
        materialPresenterImpl.myMaterialList(page, false);
    }

    @Override
    protected void refresh() {
        materialPresenterImpl.myMaterialList(page, false);
    }

    /**
     * Differs from refresh and loadMore only in passing true as the second argument.
     */
    @Override
    protected void tryAgain() {
        materialPresenterImpl.myMaterialList(page, true);
    }

    /**
     * The same id is passed to showCustomLayout for the empty layout, where the rule link appears.
     */
    @OnClick({R.id.look_material_rule})
    public void onViewClicked() {
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("in_url", getString(R.string.award_rule)));
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // Created in init, so it exists before initView makes the first request.
        materialPresenterImpl = new MaterialPresenterImpl(this, this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_materials;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("我的素材");
        // The request is made before the list exists; if a result arrived in between, updateUI
        // creates the list itself.
        materialPresenterImpl.myMaterialList(page, true);
        materialRecycle.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // The maskView and flag arguments are passed straight to MaterialAdapter.
        adapter = new MaterialAdapter(list, true, maskView, false, false);
        materialRecycle.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // If the adapter has not been created yet, no item listener is attached.
        if (adapter != null) {
            adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List list, int position) {
                    // Indexes by position - 1. For example, position 1 opens the first item.
                    startActivity(new Intent(MyMaterialsActivity.this, MaterialDetailsActivity.class)
                            .putExtra("in_string", ((MaterialListBean.DataBean.ListBean) list.get(position - 1)).getId()));
                }
            });
        }
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    public void updateUI(Object result, int type) {
        if (TagConstants.myMaterialList == type) {
            MaterialListBean bean = (MaterialListBean) result;
            myMaterialNum.setText("我的素材数量:" + bean.getData().getTotalRow());
            adoptionMaterialNum.setText("平台采纳数量:" + bean.getData().getPickCnt());
            // Taken from the result's total page count and stored in the base class field.
            allPage = bean.getData().getTotalPage();
            if (materialRecycle != null) {
                // Both indicators are stopped on every result, whichever of refresh or load more
                // started it.
                materialRecycle.loadMoreComplete();
                materialRecycle.refreshComplete();
            }

            // With a null list the counters are still updated, but the list and the status layout
            // stay unchanged.
            if (bean.getData().getList() == null) {
                return;
            }

            if (list == null) {
                list = new ArrayList<>();
            }
            // Page 1 replaces the contents and later pages append. For example, 10 items on page 1
            // and 10 on page 2 leave 20 rows.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            list.addAll(bean.getData().getList());
            // The status manager is created lazily on the first result that has a list.
            if (statusLayoutManager == null) {
                setStatusLayoutManager();
            }
            // With no items, the empty layout with its rule link is shown and the counter header
            // is hidden.
            if (list.isEmpty()) {
                statusLayoutManager.showCustomLayout(R.layout.my_material_emtry_layout, new int[]{R.id.look_material_rule});
                myMaterialLayout.setVisibility(View.GONE);
            } else {
                statusLayoutManager.showSuccessLayout();
                myMaterialLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
