/*
 * Shows the user's collected items as a two-column grid that loads one page at a time, and drops
 * an entry when its collection is removed. The base list class owns page and allPage and calls
 * refresh, loadMore and tryAgain, and each of these asks CollectPresenterImpl for the current
 * page. Results come back through updateUI with a tag. goodsCollectionList carries a
 * CollectionBean page, and collection carries the id of a removed item. collectList backs the
 * adapter and is changed only in updateUI, with notifyDataSetChanged after each change. Tapping a
 * cell opens CommodityDetailActivity for that item's id.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.GridAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.CollectionBean;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.views.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.collection_recycle)
    XRecyclerView collectionRecycle;
    @BindView(R.id.mask_view)
    public View maskView;

    /**
     * Built in initView around collectList, so it always shows whatever updateUI has put in that
     * list.
     */
    private GridAdapter gridAdapter;
    /**
     * Holds the rows for every page loaded so far: it is cleared when page 1 arrives and appended
     * to for later pages.
     */
    private List<GridData> collectList;
    /**
     * Must exist before initView sends the first request, which is why init creates it.
     */
    public CollectPresenterImpl collectPresenterImpl;

    @Override
    protected int initContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void bindRecyclerView() {
        // Gives the grid to the base list class through its xRecyclerView field.
        xRecyclerView = collectionRecycle;
    }

    @Override
    protected void init() {
        super.init();
        // Fills the @BindView fields, and initView depends on collectionRecycle being set.
        ButterKnife.bind(this);
        collectPresenterImpl = new CollectPresenterImpl(this, this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refresh() {
        // refresh and loadMore send false, while tryAgain and the first load in initView send
        // true. The presenter decides what the flag does.
        collectPresenterImpl.getCollectList(page, false);
    }

    @Override
    protected void loadMore() {
        collectPresenterImpl.getCollectList(page, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void tryAgain() {
        collectPresenterImpl.getCollectList(page, true);
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        collectionRecycle.setLayoutManager(new GridLayoutManager(this, 2));


        collectionRecycle.addItemDecoration(new SpaceItemDecoration());
        collectList = new ArrayList<>();

        // The adapter keeps this same list, so later adds and removes show up after a notify call
        // without setting the adapter again.
        gridAdapter = new GridAdapter(collectList);
        gridAdapter.setCollectionActivity(this);
        // The footer starts hidden and is only shown once the last page has loaded.
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        collectionRecycle.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View view) {

            }

            @Override
            public void onLoadMoreComplete(View view) {

            }

            @Override
            public void onSetNoMore(View view, boolean b) {

            }
        });
        collectionRecycle.getFootView().setVisibility(View.GONE);
        collectionRecycle.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, List list, int position) {
                // The reported position is shifted down by one before indexing. Position 1 reads
                // list element 0, and that element's collect bean id becomes the in_string extra,
                // with in_int 1.
                startActivity(new Intent(CollectionActivity.this, CommodityDetailActivity.class)
                        .putExtra("in_int", 1).putExtra("in_string", ((GridData) list.get(position - 1)).getCollectListBean().getId())

                );
            }
        });
        // Starts the first page directly, since initData is empty.
        collectPresenterImpl.getCollectList(page, true);
    }


    @Override
    public void updateUI(Object object, int tag) {
        if (tag == TagConstants.goodsCollectionList) {

            // Both indicators are stopped because the same result path serves pull-to-refresh and
            // load-more.
            if (collectionRecycle != null) {
                collectionRecycle.refreshComplete();

                collectionRecycle.loadMoreComplete();
            }
            CollectionBean collectionBean = (CollectionBean) object;
            // On page 1 the result replaces the grid's contents, and on later pages it appends to
            // them.
            if (page == 1) {
                collectList.clear();
                gridAdapter.notifyDataSetChanged();
            }
            // Worked case: totalPage 3 with page 3 gives 3 >= 3, so the footer is shown and no
            // more loading is allowed. On page 2 the footer stays as it is.
            allPage = collectionBean.getData().getTotalPage();
            if (page >= allPage) {

                collectionRecycle.getFootView().setVisibility(View.VISIBLE);

                collectionRecycle.setNoMore(true);

            }


            if (collectionBean.getData().getList() != null) {
                for (int i = 0; i < collectionBean.getData().getList().size(); i++) {
                    // Each collected bean is wrapped as GridData of type 1 and added in server
                    // order.
                    collectList.add(new GridData(1, collectionBean.getData().getList().get(i)));
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        // Removes only the first row whose id matches the returned id and then stops. If no row
        // matches, the list is unchanged.
        if (tag == TagConstants.collection) {
            String collectId = (String) object;
            for (int i = 0; i < collectList.size(); i++) {
                if (collectList.get(i).getCollectListBean().getId().equals(collectId)) {
                    collectList.remove(i);
                    break;
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        // Runs for every tag, and passes true to the base class whenever the grid has no rows
        // left.
        showView(collectList.isEmpty());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets a second destroy pass skip releasing the recycler.
        if (collectionRecycle != null) {
            collectionRecycle.destroy();

            collectionRecycle = null;
        }
        gridAdapter = null;

        collectPresenterImpl = null;
        gridAdapter = null;
    }
}
