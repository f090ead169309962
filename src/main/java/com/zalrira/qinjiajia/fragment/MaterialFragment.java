/*
 * Shows a paged list of material items in an XRecyclerView. Items are loaded through
 * MaterialPresenterImpl by product id (showId) or by category (tagId), depending on the fragment
 * arguments. initView reads the arguments, sets which buttons are visible, starts the first
 * request and builds the adapter over the shared list. updateUI takes each page, clears the list
 * on page 1, appends the rows and shows the footer once page reaches the total page count.
 * Scrolling fades the two buttons, and their clicks open MyMaterialsActivity or
 * UploadMaterialActivity.
 */
package com.zalrira.qinjiajia.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.MaterialDetailsActivity;
import com.zalrira.qinjiajia.activity.MyMaterialsActivity;
import com.zalrira.qinjiajia.activity.UploadMaterialActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.MaterialAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.MaterialListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.MaterialPresenterImpl;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseListFragment implements BasePresenter {

    Unbinder unbinder;

    @BindView(R.id.material_recycle)
    XRecyclerView materialRecycle;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.my_material_text)
    TextView myMaterialText;
    @BindView(R.id.material_add)
    TextView materialAdd;
    @BindView(R.id.mask_view)
    View maskView;

    /**
     * Rows shown so far; created in initView and given to MaterialAdapter, then cleared on page 1
     * and appended to by updateUI.
     */
    private List<MaterialListBean.DataBean.ListBean> list;
    private MaterialAdapter adapter;
    /**
     * Last response received; getCatMaterialData sends no request once this is set.
     */
    private MaterialListBean materialListBean;
    private MaterialPresenterImpl materialPresenterImpl;

    /**
     * Read from the arguments in initView: isFromLibrary switches to the category request and
     * hides the add button, and isFromCommodity shows the my-materials text.
     */
    private boolean isFromCommodity, isFromLibrary;
    private String showId;
    /**
     * Category id, sent as a string to catMaterialList; the value 1 also starts a category load in
     * initView and sets the adapter's fourth argument when isFromLibrary is true.
     */
    private int tagId;

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_material;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadMore() {
        // Next-page requests pass false as the presenter's last argument, like refresh; only the
        // first load in initView and tryAgain pass true.
        getData(false);
    }

    @Override
    protected void bindRecyclerView() {
        // Gives the bound list view to BaseListFragment through its xRecyclerView field.
        xRecyclerView = materialRecycle;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Binding must come first, because every later step reads bound views such as titleView
        // and materialAdd.
        unbinder = ButterKnife.bind(this, view);

        materialPresenterImpl = new MaterialPresenterImpl((BaseActivity) getActivity(), this);

        // getArguments() must not be null here; a missing key gives null, false or 0 by Bundle
        // defaults.
        showId = getArguments().getString("in_string");
        isFromCommodity = getArguments().getBoolean("in_boolean");
        isFromLibrary = getArguments().getBoolean("in_fragment");
        tagId = getArguments().getInt("in_int");

        if (!isFromLibrary) {//如果是从商品详情进入
            ((CommodityDetailActivity) getActivity()).topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ((CommodityDetailActivity) getActivity()).topLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);//防止调用多次
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    // Example: a topLayout 150 px tall gives titleView a 150 px top margin,
                    // placing it just below topLayout.
                    params.setMargins(0, ((CommodityDetailActivity) getActivity()).topLayout.getHeight(), 0, 0);
                    titleView.setLayoutParams(params);
                }
            });
            materialAdd.setVisibility(View.VISIBLE);
        } else {
            materialAdd.setVisibility(View.GONE);
        }

        if (isFromCommodity) {//如果是从商品详情进入
            myMaterialText.setVisibility(View.VISIBLE);
        }
        if (!isFromLibrary) {//如果不是从物料库进去的
            // Only product-based entry loads here; library entry relies on getCatMaterialData or
            // the tagId check below.
            getData(true);
        }

        if (tagId == 1) {//如果是物料库里面的宣传素材
            // For tagId 1 the category list is requested at once, for the base class's current
            // page.
            materialPresenterImpl.catMaterialList(tagId + "", page, true);
        }

        materialRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));

        list = new ArrayList<>();
        // The fourth argument is true only for library entry with tagId 1; maskView is handed to
        // the adapter.
        adapter = new MaterialAdapter(list, false, maskView, isFromLibrary && tagId == 1, isFromCommodity);
        materialRecycle.setAdapter(adapter);

        // Footer for the end of the list; its callbacks are empty, so nothing here changes it
        // while loading.
        final View foot = LayoutInflater.from(getActivity()).inflate(R.layout.foot_no_more_layout, null);
        materialRecycle.setFootView(foot, new CustomFooterViewCallBack() {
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
        // Stays hidden until updateUI finds that page has reached allPage.
        materialRecycle.getFootView().setVisibility(View.GONE);
    }

    /**
     * Requests a category's materials on demand, creating the presenter if initView has not run
     * yet; it does nothing once a response is stored in materialListBean.
     */
    public void getCatMaterialData(String catId) {
        if (materialListBean == null) {
            if(materialPresenterImpl == null){
                materialPresenterImpl = new MaterialPresenterImpl((BaseActivity) getActivity(), this);
            }
            materialPresenterImpl.catMaterialList(catId, page, true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // adapter is built in initView; the null check skips the item listener if it does not
        // exist yet.
        if (adapter != null) {
            adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List data, int position) {
                    // position is reduced by one before indexing data, so position 1 opens the
                    // details of the first row's id.
                    startActivity(new Intent(getActivity(), MaterialDetailsActivity.class).putExtra("in_string", ((MaterialListBean.DataBean.ListBean) data.get(position - 1)).getId()));
                }
            });
        }

        materialRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change runs one fade animation on both buttons.
                changeBtnStatues(newState);
            }
        });
    }

    /**
     * 设置 按钮的 显示 动画效果
     *
     * @param newState 滑动状态
     */
    private void changeBtnStatues(int newState) {
        ObjectAnimator anim0;
        ObjectAnimator anim1;
        // Idle fades both buttons from 0.1 to full alpha over 500 ms; any other state fades them
        // to 0.1 over 100 ms.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            anim0 = ObjectAnimator.ofFloat(materialAdd, "alpha", 0.1f, 1f);
            anim1 = ObjectAnimator.ofFloat(myMaterialText, "alpha", 0.1f, 1f);
        } else {
            anim0 = ObjectAnimator.ofFloat(materialAdd, "alpha", 1f, 0.1f);
            anim1 = ObjectAnimator.ofFloat(myMaterialText, "alpha", 1f, 0.1f);
        }
        AnimatorSet set = new AnimatorSet();
        // play(...).with(...) runs both animators at the same time.
        set.play(anim0).with(anim1);
        set.setDuration(newState == RecyclerView.SCROLL_STATE_IDLE ? 500 : 100);
        set.start();
    }

    @OnClick({R.id.my_material_text, R.id.material_add})
    public void onViewClicked(View view) {

        Intent intent = null;

        switch (view.getId()) {
            case R.id.my_material_text:
                intent = new Intent(getActivity(), MyMaterialsActivity.class);
                break;
            case R.id.material_add:
                // Reads shopImg, shopName and shopMoney from the host cast to
                // CommodityDetailActivity; this button is only visible when isFromLibrary is
                // false.
                intent = new Intent(getActivity(), UploadMaterialActivity.class).putExtra("in_string", showId).putExtra("in_string2", ((CommodityDetailActivity) getActivity()).shopImg).putExtra("in_string3", ((CommodityDetailActivity) getActivity()).shopName).putExtra("in_type", ((CommodityDetailActivity) getActivity()).shopMoney);
                break;
            default:
                // Unknown ids return before startActivity, so a null intent is never started.
                return;
        }

        startActivity(intent);
    }

    /**
     * Picks the request by entry: product materials by showId, or category materials by tagId,
     * both for the current page; isMore is passed through unchanged.
     */
    private void getData(boolean isMore) {
        if (!isFromLibrary) {//如果不是从物料库进去的
            materialPresenterImpl.productMaterialList(showId, page, isMore);
        } else {//如果是从物料库进去的
            materialPresenterImpl.catMaterialList(tagId + "", page, isMore);
        }
    }

    @Override
    protected void refresh() {
        getData(false);
    }

    @Override
    protected void tryAgain() {
        getData(true);
    }

    @Override
    public void updateUI(Object object, int code) {
        // Only the two list responses are handled; any other code is ignored.
        if (code == TagConstants.productMaterialList || code == TagConstants.catMaterialList) {
            materialListBean = (MaterialListBean) object;

            // allPage is kept on the base class; for example, page 3 with totalPage 3 shows the
            // footer below.
            allPage = materialListBean.getData().getTotalPage();

            // materialRecycle is null after unbind clears it, hence the null checks.
            if (page >= allPage && materialRecycle != null) {//判断是否有下拉加载的数据

                materialRecycle.setNoMore(true);
                materialRecycle.getFootView().setVisibility(View.VISIBLE);
            }
            if (materialRecycle != null) {
                // Both loading indicators are stopped for any list response, even one without
                // rows.
                materialRecycle.loadMoreComplete();
                materialRecycle.refreshComplete();
            }
            // A null list stops here, after the indicators were reset, leaving the rows already
            // shown as they are.
            if (materialListBean.getData().getList() == null) {
                return;
            }

            if (list == null) {
                list = new ArrayList<>();
            }

            // Page 1 replaces the earlier rows; any later page is appended to them.
            if (page == 1) {//如果是第一页
                list.clear();
                adapter.notifyDataSetChanged();
            }
            list.addAll(materialListBean.getData().getList());
            // showView receives true when no rows exist, for example after an empty first page.
            showView(list.isEmpty());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; after this materialRecycle is null, which
        // updateUI checks for.
        unbinder.unbind();
    }

}
