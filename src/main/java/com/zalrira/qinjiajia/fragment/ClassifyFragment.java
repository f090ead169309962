/*
 * Shows a two-pane category screen: a list of category types beside a paged product list in an
 * XRecyclerView. initData asks the presenter for the types, and the presenter answers through
 * updateUI with a tag. The categoryList answer fills the types, picks the first type's id, and
 * loads the first product page. Tapping another type resets page to 1 and requests that type's
 * products, while refresh and loadMore reuse mTypeId. updateUI replaces or appends products by
 * page and shows the no-more footer once page reaches allPage; page, allPage and xRecyclerView are
 * inherited fields.
 */
package com.zalrira.qinjiajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.SearchActivity;
import com.zalrira.qinjiajia.adapter.ClassifyProductAdapter;
import com.zalrira.qinjiajia.adapter.ClassifyTypeAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.ClassifyProductBean;
import com.zalrira.qinjiajia.bean.ClassifyTypeBean;
import com.zalrira.qinjiajia.bean.ProductBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.ClassifyPresenterImpl;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 首页
 */

public class ClassifyFragment extends BaseListFragment implements BasePresenter {

    @BindView(R.id.type_recycle)
    RecyclerView typeRecycle;
    Unbinder unbinder;
    /**
     * onDestroyView destroys this list and sets it to null, and updateUI uses that null to drop
     * presenter results that arrive after the view is gone.
     */
    @BindView(R.id.content_recycle)
    XRecyclerView contentRecycle;
    @BindView(R.id.classify_search)
    TextView classifySearch;
    @BindView(R.id.top_white_line)
    View topView;
    @BindView(R.id.top_white_layout)
    LinearLayout topWhiteLayout;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;


    /**
     * Backing list handed to typeAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<ClassifyTypeBean.DateBean.TypeBean> typeBeans;
    private ClassifyTypeAdapter typeAdapter;

    /**
     * Backing list handed to productAdapter; like typeBeans it is only ever mutated in place,
     * never replaced.
     */
    private List<ProductBean> productBeans;
    private ClassifyProductAdapter productAdapter;
    private ClassifyPresenterImpl classifyPresenterImpl;

    /**
     * Index of the selected type, starting at 0 to match the first type chosen in updateUI.
     */
    private int mPosition = 0;
    /**
     * Type id sent with every product request; it is set from the first type when the type list
     * arrives and from the tapped row on a type switch.
     */
    private int mTypeId;

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must run before any bound field below is touched, or those fields are still
        // null.
        unbinder = ButterKnife.bind(this, view);
        topView.setVisibility(View.GONE);
        //设置状态栏文字为深色
        BarUtils.setStatusBarLightMode(getActivity(), true);
        setTitle(view, getString(R.string.classify));
        topTitleNameTv.setText(R.string.classify);
        typeRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        typeBeans = new ArrayList<>();
        // Both adapters cast the host activity to MainActivity, so hosting this fragment anywhere
        // else throws ClassCastException.
        typeAdapter = new ClassifyTypeAdapter(typeBeans, (MainActivity) getActivity());
        typeAdapter.setSelectPosition(mPosition);
        typeRecycle.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((view1, viewType, data, position) -> {
            // Tapping the row that is already selected does nothing. Example: with mPosition 0,
            // tapping row 2 sets mPosition to 2 and mTypeId to row 2's id, redraws the selection,
            // resets page to 1, and requests that type's first page.
            if (mPosition != position) {
                mPosition = position;
                mTypeId = data.get(position).getId();
                typeAdapter.setSelectPosition(mPosition);
                typeAdapter.notifyDataSetChanged();
                page = 1;
                classifyPresenterImpl.getClassifyProduct(mTypeId, page, true);
                // Turns load-more back on, since reaching the last page of the previous type
                // stopped further loading.
                contentRecycle.setLoadingMoreEnabled(true);
            }
        });
        contentRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentRecycle.setRefreshProgressStyle(17);
        View bottom_invalid = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        // The footer callbacks are empty, so the footer shows only through the visibility changes
        // made here and in updateUI.
        contentRecycle.setFootView(bottom_invalid, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View footView) {

            }

            @Override
            public void onLoadMoreComplete(View footView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {

            }
        });
        // Kept hidden until a product response reaches the last page.
        contentRecycle.getFootView().setVisibility(View.GONE);
        productBeans = new ArrayList<>();
        productAdapter = new ClassifyProductAdapter(productBeans, (MainActivity) getActivity());
        contentRecycle.setAdapter(productAdapter);
        // Passes this as the callback so results come back through updateUI; initData calls the
        // presenter, so this line must run before it.
        classifyPresenterImpl = new ClassifyPresenterImpl((BaseActivity) getActivity(), this);
    }

    @Override
    protected void initData() {
        // Fetches types only while the list is empty, so running initData again after they have
        // loaded sends no second request.
        if (typeBeans.size() == 0) {
            classifyPresenterImpl.getClassifyType();
        }
    }

    @Override
    protected void bindRecyclerView() {
        // Hands contentRecycle to the base class through its xRecyclerView field.
        xRecyclerView = contentRecycle;
    }

    @Override
    protected void initListener() {
        super.initListener();
        classifySearch.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
    }

    @Override
    protected void tryAgain() {

    }

    @Override
    protected void refresh() {
        // Neither refresh nor loadMore changes page here; each requests whatever page and mTypeId
        // currently hold, passing false where a type switch passes true.
        classifyPresenterImpl.getClassifyProduct(mTypeId, page, false);
    }

    @Override
    protected void loadMore() {
        classifyPresenterImpl.getClassifyProduct(mTypeId, page, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentRecycle != null) {
            contentRecycle.destroy();
            contentRecycle = null;
        }
        unbinder.unbind();
    }

    /**
     * Sets dark status bar text again each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //设置状态栏文字为深色
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    @Override
    public void updateUI(Object result, int tag) {
        // Returns early once onDestroyView has nulled the list.
        if (contentRecycle == null)
            return;
        // Both indicators are stopped whichever request finished.
        contentRecycle.refreshComplete();
        contentRecycle.loadMoreComplete();
        if (tag == TagConstants.categoryList) {
            ClassifyTypeBean bean = (ClassifyTypeBean) result;
            typeBeans.clear();
            typeBeans.addAll(bean.getData().getList());
            typeAdapter.notifyDataSetChanged();
            // An empty type list leaves mTypeId at its previous value.
            if (typeBeans.size() > 0) {
                mTypeId = typeBeans.get(0).getId();
            }
            // The categoryList answer also carries the first type's product page, which replaces
            // the product list outright.
            allPage = bean.getData().getTotalPage();
            productAdapter.setBaseUrl(bean.getData().getBaseImageUrl());
            productBeans.clear();
            productBeans.addAll(bean.getData().getProductList());
            productAdapter.notifyDataSetChanged();
        } else if (tag == TagConstants.categoryProductList) {
            ClassifyProductBean bean = (ClassifyProductBean) result;
            productAdapter.setBaseUrl(bean.getData().getBaseImageUrl());
            // Page 1 replaces the list and later pages append. Example: page 2 with a totalPage of
            // 2 appends, then shows the footer and marks no more.
            if (page == 1) {
                productBeans.clear();
            }
            allPage = bean.getData().getTotalPage();
            productBeans.addAll(bean.getData().getList());
            // The >= test also ends paging when totalPage is 0.
            if (page >= allPage) {
                contentRecycle.getFootView().setVisibility(View.VISIBLE);
                //the end
                contentRecycle.setNoMore(true);
            }
            productAdapter.notifyDataSetChanged();
        }
        // Passes whether the product list is empty after either kind of response.
        showView(productBeans.isEmpty());
    }
}
