/*
 * Shows a search page with two panels. One is a wrapping list of saved keywords, visible while the
 * input has focus. The other is a two-column paged grid of results, visible once focus leaves.
 * Tapping the title's right text sends the typed keyword through SearchPresenterImpl and records
 * it at the front of a history kept as JSON through UserUtil. updateUI handles the search request
 * code: it appends the returned page, marks the last page, and empties the input. page and allPage
 * are shared with BaseListActivity.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.GridAdapter;
import com.zalrira.qinjiajia.adapter.SearchAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.bean.HomeRecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.SearchPresenterImpl;
import com.zalrira.qinjiajia.utils.KeyboardUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.SpaceItemDecoration;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;
    @BindView(R.id.mask_view)
    public View maskView;
    @BindView(R.id.search_show_recycle)
    XRecyclerView searchShowRecycle;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    /**
     * Shared with SearchAdapter, so this list is cleared and refilled in place rather than
     * replaced.
     */
    private SearchAdapter searchAdapter;
    private List<String> searchList = new ArrayList<>();
    private SearchPresenterImpl searchPresenterImpl;
    public CollectPresenterImpl collectPresenterImpl;
    /**
     * Shared with gridAdapter, so it is likewise changed in place and never reassigned after
     * initView.
     */
    private List<GridData> searchDataList;
    private GridAdapter gridAdapter;
    /**
     * The keyword of the results shown. updateUI empties the box after each search, so refresh,
     * load-more and retry ask for this one.
     */
    private String searchKey = "";

    @Override
    protected void bindRecyclerView() {
        // Points the base class's list at the result grid, so the pull-to-refresh and load-more
        // hooks act on it.
        xRecyclerView = searchShowRecycle;
    }

    /**
     * 获取搜索列表
     * 缓存中获取搜索列表
     */
    private List<String> getSearchList() {
        List<String> stringList = new ArrayList<>();
        String searchStr = UserUtil.getSearchList();
        //先判断缓存里面是否有字符串
        if (searchStr.isEmpty()) {
            // An empty stored string yields a new empty list.
            return stringList;
        } else {
            // Otherwise the JSON array is parsed into a fresh list on every call.
            return new Gson().fromJson(searchStr, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    /**
     * 记录搜索列表
     * 新关键字插入到最前面
     */
    private void setDataList(List<String> list, String searchKey) {

        // The steps below cover null, empty and duplicate input. An empty or null keyword is not
        // stored.
        if (list == null) {
            return;
        }

        //如果搜索关键字为空就不进行存储
        if (searchKey == null || searchKey.isEmpty()) {
            return;
        }

        if (!list.contains(searchKey)) {
            // A duplicate keeps its old place, for example ["a","b"] plus "b" stays ["a","b"],
            // while "c" gives ["c","a","b"].
            list.add(0, searchKey);
        }
        // The only caller passes searchList itself, so the list is saved before the clear below
        // empties it, then refilled from that JSON.
        UserUtil.saveSearchList(new Gson().toJson(list));
        //保存完毕之后直接刷新搜索列表
        searchList.clear();
        searchList.addAll(getSearchList());
        // searchAdapter must already exist, which initView ensures.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        searchPresenterImpl = new SearchPresenterImpl(this, this);
        collectPresenterImpl = new CollectPresenterImpl(this, this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_seach;
    }

    @Override
    protected void initView() {
        // The history is loaded before the adapter is built around the same list.
        searchList.addAll(getSearchList());
        searchAdapter = new SearchAdapter(searchList, this);
        //创建流式布局管理器
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//自动换行
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//水平方向
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//拉伸对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); //从左往右排布
        searchRecycle.setLayoutManager(flexboxLayoutManager);
        searchRecycle.setAdapter(searchAdapter);

        //设置展示结果列表布局管理容器
        searchDataList = new ArrayList<>();
        gridAdapter = new GridAdapter(searchDataList);
        gridAdapter.setSearchActivity(this);
        //设置展示
        searchShowRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        searchShowRecycle.addItemDecoration(new SpaceItemDecoration());
        //适配没更多内容
        View view = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        searchShowRecycle.setFootView(view, new CustomFooterViewCallBack() {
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
        // The footer stays hidden until updateUI reaches the last page.
        searchShowRecycle.getFootView().setVisibility(View.GONE);
        searchShowRecycle.setAdapter(gridAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus decides which panel shows: the history panel while editing, the result
                // grid otherwise.
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(searchEdit);
                    //如果获取到焦点就不显示展示列表
                    searchShowRecycle.setVisibility(View.GONE);
                    //只有当有搜索索引的时候搜索界面才会显示
                    if (searchList.size() > 0) {
                        searchLayout.setVisibility(View.VISIBLE);
                    } else {
                        // With an empty history and the results hidden, neither panel is visible
                        // while typing.
                        searchLayout.setVisibility(View.GONE);
                    }
                } else {
                    searchShowRecycle.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });
        // Focused once the listener is there, so that the kept keywords show on arrival.
        KeyboardUtils.showSoftInput(searchEdit);

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateUI turns focusability off after each search, so a tap must restore it
                // before the input can be edited again.
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                // Returns statusLayoutManager to its success layout, so the history panel is not
                // covered by another state.
                statusLayoutManager.showSuccessLayout();
            }
        });

        if (gridAdapter != null) {
            gridAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List dataList, int position) {
                    startActivity(new Intent(SearchActivity.this, CommodityDetailActivity.class)
                            .putExtra("in_int", 1)
                            .putExtra("in_string", ((GridData) dataList.get(position - 1)).getListBean().getId()));
                }
            });

        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.search_clear, R.id.title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                // Empties both the shown history and the stored string; getSearchList then returns
                // an empty list.
                searchList.clear();
                searchAdapter.notifyDataSetChanged();
                //清空掉之后直接缓存即可
                UserUtil.saveSearchList("");
                break;
            case R.id.title_right_text:
                //按输入的关键词搜索
                getSearchData(true, searchEdit.getText().toString());
                //记录搜索历史
                setDataList(searchList, searchEdit.getText().toString());
                break;
        }
    }

    @Override
    public void updateUI(Object object, int requestCode) {
        if (requestCode == TagConstants.search) {
            //搜索成功后刷新展示列表
            if (searchShowRecycle != null) {
                // Stops whichever of the refresh or load-more indicators is running.
                searchShowRecycle.refreshComplete();
                searchShowRecycle.loadMoreComplete();
            }
            //进行搜索成功后清除搜索焦点
            searchEdit.clearFocus();
            // Focusability stays off until the input is tapped, so focus cannot jump back and hide
            // the results.
            searchEdit.setFocusable(false);
            // The keyboard is hidden 100 ms later through mHandler, not straight away.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(searchEdit);
                }
            }, 100);
            HomeRecommendBean homeRecommendBean = (HomeRecommendBean) object;
            allPage = homeRecommendBean.getData().getTotalPage();
            // Page 1 replaces the old rows; later pages append, for example page 2 adds its items
            // after page 1's.
            if (page == 1) {
                searchDataList.clear();
                gridAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < homeRecommendBean.getData().getList().size(); i++) {
                searchDataList.add(new GridData(0, homeRecommendBean.getData().getList().get(i)));
            }

            // The test is page >= totalPage; with totalPage 3, page 3 shows the footer and stops
            // load-more, and totalPage 0 does the same on page 1.
            if (page == homeRecommendBean.getData().getTotalPage() || page > homeRecommendBean.getData().getTotalPage()) {
                searchShowRecycle.getFootView().setVisibility(View.VISIBLE);
                searchShowRecycle.setNoMore(true);
            }
            gridAdapter.setBaseUrl(homeRecommendBean.getData().getBaseImageUrl());
            // Passes whether the grid is empty, so an empty result can show the base class's empty
            // state.
            showView(searchDataList.isEmpty());
            gridAdapter.notifyDataSetChanged();
            // Clearing the input after every result is why refresh and load-more rely on the
            // searchKey field.
            searchEdit.setText("");
        }
    }


    /**
     * 获取搜索结果
     * 刷新时从第一页开始请求
     */
    public void getSearchData(boolean isRefresh, String searchKey) {

        // A refresh restarts at page 1, remembers the keyword and empties the grid before the
        // request; otherwise page is sent as it stands.
        if (isRefresh) {
            page = 1;
            this.searchKey = searchKey;
            searchDataList.clear();
            gridAdapter.notifyDataSetChanged();
        }

        // The keyword sent here is the argument; refresh, loadMore and tryAgain pass the stored
        // field.
        searchPresenterImpl.getSearchData(searchKey, isRefresh, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchShowRecycle != null) {
            // Releases the result list, then drops the field so the later null checks skip it.
            searchShowRecycle.destroy();
            searchShowRecycle = null;
        }
        searchAdapter = null;
        searchPresenterImpl = null;
    }

    @Override
    protected void refresh() {
        // Refresh and load-more send the shown results' keyword, with isRefresh false, so page is
        // not reset here.
        getSearchData(false, searchKey);
    }

    @Override
    protected void loadMore() {
        // Requests the current page with the stored keyword and keeps the rows already shown.
        getSearchData(false, searchKey);
    }

    @Override
    protected void tryAgain() {
        // Retries from page 1 with the keyword of the last search, because the input is already
        // empty.
        getSearchData(true, searchKey);
    }
}
