/*
 * Shows one home-page tab: a two-column product grid in an XRecyclerView, topped by a recommend
 * header and followed by a membership footer. The recommend header holds a banner, three shortcut
 * tiles and a nested commodity list. initView reads the tab index and nav bean from the arguments
 * and builds the headers and footer. initListener then wires the clicks, and it relies on initView
 * having run first, because headBanner and recommendHeadview are set there. getData asks
 * HomePresenterImpl for the tab's detail; the answer arrives in updateUI, which stores
 * homeDetailBean, refills the nested list and shows the footer, and the tile click handlers later
 * read homeDetailBean.
 */
package com.zalrira.qinjiajia.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.AppointmentListActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.CommodityListActivity;
import com.zalrira.qinjiajia.activity.GroupBuyActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.MyVipActivity;
import com.zalrira.qinjiajia.activity.WebActivity;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.GridAdapter;
import com.zalrira.qinjiajia.adapter.HomeCommodityAdapter;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.bean.HomeData;
import com.zalrira.qinjiajia.bean.HomeDetailBean;
import com.zalrira.qinjiajia.bean.HomeNavBean;
import com.zalrira.qinjiajia.bean.HomeRecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.MainFragmentFactory;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.FullyLinearLayoutManager;
import com.zalrira.qinjiajia.views.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品展示fragment
 */
public class HomeCommodityFragment extends BaseListFragment implements View.OnClickListener, BasePresenter {
    @BindView(R.id.good_recycle)
    XRecyclerView goodRecycle;
    @BindView(R.id.mask_view)
    public View maskView;
    @BindView(R.id.home_commodity_view)
    View homeCommodityView;
    @BindView(R.id.home_commodity_head_view)
    public ImageView homeCommodityHeadView;
    /**
     * Inflated in initView with no parent; it is added to the grid only for tab 0 or for tabs with
     * banner entries, but initListener sets its click listeners in every case.
     */
    public View recommendHeadview;
    Unbinder unbinder;
    private HomePresenterImpl homePresenterImpl;
    public CollectPresenterImpl collectPresenterImpl;
    public HomeDetailBean homeDetailBean;
    /**
     * Index into homeNavBean's tab list that picks this fragment's entry; tab 0 alone shows the
     * head image and gets the shortcut tiles relabelled from server data.
     */
    public int dataType = 0;
    private HomeFragment homeFragment;
    public HomeNavBean homeNavBean;
    private RecyclerView commodityRecycle;
    private HomeCommodityAdapter homeCommodityAdapter;
    /**
     * Backing list shared with homeCommodityAdapter; updateUI clears and refills this same
     * instance, so the adapter's reference stays valid.
     */
    private List<HomeData> homeDataList;
    private HomeRecommendBean myBean;
    private List<String> imgUrlList = new ArrayList<>();
    public int tempY = 0;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private Banner headBanner;
    private CardView headCardView;
    /**
     * Banner entries of type 1 to 3, added in the same order as their images in imgUrlList, so a
     * banner position indexes the matching entry here.
     */
    private List<HomeNavBean.DataBean.ListBean.BroadBean> broadBeans = new ArrayList<>();

    /**
     * 加载FootView
     *
     * @param view
     */
    private void initFootView(View view) {
        ImageView footImg = (ImageView) view.findViewById(R.id.home_foot_iv);
        TextView tvSleep = (TextView) view.findViewById(R.id.home_foot_sleep_tv);
        TextView tvPursuer = (TextView) view.findViewById(R.id.home_foot_pursuer_tv);
        TextView tvCreator = (TextView) view.findViewById(R.id.home_foot_creator_tv);
        // All three texts go to this fragment's onClick, which sends a user without a session to
        // login and otherwise opens the VIP screen at index 0, 1 or 2.
        tvSleep.setOnClickListener(this);
        tvPursuer.setOnClickListener(this);
        tvCreator.setOnClickListener(this);
        ImageViewUtils.displayImage(getContext(), "https://img.shop.example/img/sys/logo_ad_pic.png", footImg);
    }

    private ImageView newbieTaskImg, popularityImg, onlyThingImg;
    private TextView newbieTaskText, popularityText, onlyThingText;

    /**
     * Needs recommendHeadview already inflated. imgUrlList is cleared first so a second call
     * doesn't stack old banner images in front of new ones.
     */
    private void initHeadView() {
        headBanner = (Banner) recommendHeadview.findViewById(R.id.home_banner);
        headCardView = (CardView) recommendHeadview.findViewById(R.id.home_layout);
        commodityRecycle = (RecyclerView) recommendHeadview.findViewById(R.id.commodity_recycle);
        imgUrlList.clear();
        commodityRecycle.setHasFixedSize(true);
        // With nested scrolling off, the header's inner list does not take part in nested
        // scrolling, so the gestures stay with the outer grid.
        commodityRecycle.setNestedScrollingEnabled(false);
        commodityRecycle.setLayoutManager(new FullyLinearLayoutManager(getActivity(), 1, false));
        homeDataList = new ArrayList<>();
        homeCommodityAdapter = new HomeCommodityAdapter(homeDataList, this);
        commodityRecycle.setAdapter(homeCommodityAdapter);

        newbieTaskImg = (ImageView) recommendHeadview.findViewById(R.id.newbie_task_img);
        popularityImg = (ImageView) recommendHeadview.findViewById(R.id.popularity_img);
        onlyThingImg = (ImageView) recommendHeadview.findViewById(R.id.only_thing_img);

        newbieTaskText = (TextView) recommendHeadview.findViewById(R.id.newbie_task_text);
        popularityText = (TextView) recommendHeadview.findViewById(R.id.popularity_text);
        onlyThingText = (TextView) recommendHeadview.findViewById(R.id.only_thing_text);

        // Local GIFs fill the tiles until updateUI replaces them with server images on tab 0.
        ImageViewUtils.displayGifImage(getActivity(), R.drawable.group_buy, newbieTaskImg);
        ImageViewUtils.displayGifImage(getActivity(), R.drawable.popularity, popularityImg);
        ImageViewUtils.displayGifImage(getActivity(), R.drawable.beauty_appointment, onlyThingImg);
        // Without a nav bean the banner is never given images or started.
        if (homeNavBean == null) {
            return;
        }
        broadBeans.clear();
        // Only broad entries of type 1, 2 or 3 are kept, in order; e.g. types [1, 5, 3] give two
        // banner pages, and page 1 maps to the type-3 entry.
        for (int i = 0; i < homeNavBean.getData().getList().get(dataType).getBroad().size(); i++) {
            switch (homeNavBean.getData().getList().get(dataType).getBroad().get(i).getType()) {
                case 1:
                case 2:
                case 3:
                    imgUrlList.add(homeNavBean.getData().getList().get(dataType).getBroad().get(i).getImg());
                    broadBeans.add(homeNavBean.getData().getList().get(dataType).getBroad().get(i));
                    break;
                default:

            }

        }
        // 无Banner数据时添加一条占位
        if (imgUrlList.size() == 0) {
            // When this runs, broadBeans is empty, so the size check in the banner click handler
            // keeps a tap on this page from indexing it.
            imgUrlList.add("000");
        }

        // ImageViewUtils doubles as the banner's image loader; pages advance every 3000 ms.
        headBanner.setImages(imgUrlList)
                .setImageLoader(new ImageViewUtils())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(3000).start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadMore() {

    }

    private List<GridData> goodList;
    private GridAdapter goodAdapter;

    @Override
    protected void bindRecyclerView() {
        // Hands the bound grid to the inherited xRecyclerView field.
        xRecyclerView = goodRecycle;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        // The arguments must carry "in_fragment" and "in_bean"; without an arguments bundle this
        // line throws.
        dataType = getArguments().getInt("in_fragment");
        homeNavBean = getArguments().getParcelable("in_bean");
        homePresenterImpl = new HomePresenterImpl((MainActivity) getActivity(), this);
        collectPresenterImpl = new CollectPresenterImpl((MainActivity) getActivity(), this);
        // The shared home fragment is kept only so the spacer below can match its title bar's
        // height.
        homeFragment = MainFragmentFactory.getInstance().getHomeFragment();
        recommendHeadview = getLayoutInflater().inflate(R.layout.header_recommend, null);
        initHeadView();
        goodRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Removes the first decoration left from an earlier initView on the same list before
        // adding a new one, so the grid spacing doesn't pile up.
        if (goodRecycle.getItemDecorationCount() > 0) {
            goodRecycle.removeItemDecoration(goodRecycle.getItemDecorationAt(0));
        }
        goodRecycle.addItemDecoration(new SpaceItemDecoration());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homeCommodityView.getLayoutParams();
        // Tab 0 collapses the spacer and shows the head image. Other tabs size the spacer to the
        // title bar's measured height, e.g. 120 px gives a 120 px spacer. The height is 0 if the
        // bar isn't bound or not yet measured.
        if (dataType == 0) {
            params.height = 0;
            homeCommodityHeadView.setVisibility(View.VISIBLE);
        } else {
            params.height = (homeFragment.homeTitleLayout == null ? 0 : homeFragment.homeTitleLayout.getMeasuredHeight());
        }
        homeCommodityView.setLayoutParams(params);
        // The recommend header goes in for tab 0, and for other tabs only when they have banner
        // entries.
        if (homeNavBean.getData().getList().get(dataType).getBroad().size() > 0 || dataType == 0) {
            recommendHeadview.setFocusable(true);
            recommendHeadview.setFocusableInTouchMode(true);
            recommendHeadview.requestFocus();
            recommendHeadview.requestFocusFromTouch();
            goodRecycle.addHeaderView(recommendHeadview);
        }
        // Non-zero tabs get a second, plain header, which changes the row offset used in the item
        // click handler.
        if (dataType != 0) {
            goodRecycle.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.head_layout, null));
        }
        goodList = new ArrayList<>();
        goodAdapter = new GridAdapter(goodList);
        goodAdapter.setHomeCommodityFragment(this);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.home_foot_view_layout, null);
        goodRecycle.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View headView) {
            }

            @Override
            public void onLoadMoreComplete(View headView) {
            }

            @Override
            public void onSetNoMore(View headView, boolean isSetNoMore) {

            }
        });
        // The footer stays hidden until updateUI gets the first result, so it never shows under an
        // empty grid.
        goodRecycle.getFootView().setVisibility(View.GONE);
        initFootView(footView);
        // The adapter is set last, after all headers and the footer are in place.
        goodRecycle.setAdapter(goodAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        headBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Types 1 and 2 open a product detail or a product list by link id. The list
                // screen gets the entry's title, and its image as in_url. Other types do nothing.
                if (broadBeans != null && broadBeans.size() > 0) {
                    switch (broadBeans.get(position).getType()) {
                        case 1:
                            startActivity(new Intent(getActivity(), CommodityDetailActivity.class).putExtra("in_int", 1).putExtra("in_string", broadBeans.get(position).getLink_id()));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), CommodityListActivity.class).putExtra("in_id", broadBeans.get(position).getLink_id()).putExtra("in_web_title", broadBeans.get(position).getTitle()).putExtra("in_url", broadBeans.get(position).getImg()));
                            break;
                        case 3:
                            // An entry with an empty url is ignored; types 1 and 2 open by the
                            // link id.
                            if (!TextUtils.isEmpty(broadBeans.get(position).getUrl())) {
                                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("in_url", broadBeans.get(position).getUrl()).putExtra("in_id", broadBeans.get(position).getLink_id()));
                            }
                            break;
                    }
                }
            }
        });
        recommendHeadview.findViewById(R.id.home_layout_newbie_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile needs the matching detail entry (0, 1 or 2) from the last loaded
                // homeDetailBean; before a load, or with too few entries, the tap does nothing.
                if (homeDetailBean == null || homeDetailBean.getData() == null || homeDetailBean.getData().getDetail() == null || homeDetailBean.getData().getDetail().size() < 1) {
                    return;
                }
                startActivity(new Intent(getActivity(), GroupBuyActivity.class).putExtra("in_web_title", homeDetailBean.getData().getDetail().get(0).getName()));
            }
        });
        recommendHeadview.findViewById(R.id.home_layout_popularity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeDetailBean == null || homeDetailBean.getData() == null || homeDetailBean.getData().getDetail() == null || homeDetailBean.getData().getDetail().size() < 2) {
                    return;
                }
                startActivity(new Intent(getActivity(), CommodityListActivity.class).putExtra("in_id", "1").putExtra("in_string", "2").putExtra("in_boolean", true).putExtra("in_web_title", homeDetailBean.getData().getDetail().get(1).getName()));
            }
        });
        recommendHeadview.findViewById(R.id.home_layout_only_thing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeDetailBean == null || homeDetailBean.getData() == null || homeDetailBean.getData().getDetail() == null || homeDetailBean.getData().getDetail().size() < 3) {
                    return;
                }
                startActivity(new Intent(getActivity(), AppointmentListActivity.class).putExtra("in_web_title", homeDetailBean.getData().getDetail().get(2).getName()));
            }
        });

        goodRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        if (goodAdapter != null) {
            goodAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, List dataList, int pos) {
                    // The header row count is subtracted to get from the clicked row to the data
                    // index. It must match the number of rows placed ahead of the grid items, or
                    // the wrong product opens.
                    int headerRows = (dataType != 0 && homeNavBean.getData().getList().get(dataType).getBroad().size() > 0) ? 3 : 2;
                    startActivity(new Intent(getActivity(), CommodityDetailActivity.class).putExtra("in_int", 1).putExtra("in_string", ((GridData) dataList.get(pos - headerRows)).getListBean().getId()));
                }
            });
        }

    }

    @Override
    protected void refresh() {
        // Pull-to-refresh clears tempY and myBean, then reloads the tab with showLayout false.
        tempY = 0;
        myBean = null;
        getData(false);
    }

    @Override
    protected void tryAgain() {

    }

    public void getData(boolean showLayout) {
        // With no nav bean nothing is requested. Otherwise the tab's event id is sent, and the
        // result comes back through updateUI.
        if (homeNavBean != null) {
            homePresenterImpl.getHomeDetail(homeNavBean.getData().getList().get(dataType).getEvent_id(), showLayout);
        }
    }

    @Override
    public void updateUI(Object data, int requestCode) {
        // Every request code switches to the success layout, including codes the switch ignores.
        statusLayoutManager.showSuccessLayout();
        switch (requestCode) {
            // homeDetail falls through into homeProductList, so both stop the refresh and
            // load-more indicators, but only homeDetail replaces the data.
            case TagConstants.homeDetail:
                // 首页详情
            case TagConstants.homeProductList:
                if (goodRecycle != null) {
                    goodRecycle.refreshComplete();
                    goodRecycle.loadMoreComplete();
                }
                if (requestCode == TagConstants.homeDetail) {
                    homeDetailBean = (HomeDetailBean) data;
                    homeDataList.clear();
                    // Walks the server list backwards, inserting each item at index 0, which keeps
                    // the server order: for A, B, C it inserts C, then B before it, then A, giving
                    // A, B, C.
                    for (int i = homeDetailBean.getData().getList().size() - 1; i > -1; i--) {
                        homeDataList.add(0, new HomeData(homeDetailBean.getData().getList().get(i)));
                    }
                    homeCommodityAdapter.notifyDataSetChanged();
                    // The tiles are relabelled only on tab 0 and only with at least three detail
                    // entries; otherwise they keep the drawables set in initHeadView.
                    if (dataType == 0 && homeDetailBean.getData().getDetail().size() > 2) {
                        newbieTaskText.setText(homeDetailBean.getData().getDetail().get(0).getName());
                        popularityText.setText(homeDetailBean.getData().getDetail().get(1).getName());
                        onlyThingText.setText(homeDetailBean.getData().getDetail().get(2).getName());
                        ImageViewUtils.displayGifImage(getActivity(), homeDetailBean.getData().getDetail().get(0).getImg(), newbieTaskImg);
                        ImageViewUtils.displayGifImage(getActivity(), homeDetailBean.getData().getDetail().get(1).getImg(), popularityImg);
                        ImageViewUtils.displayGifImage(getActivity(), homeDetailBean.getData().getDetail().get(2).getImg(), onlyThingImg);
                    }
                }
                // Shown after every homeDetail or homeProductList result, once the data is in.
                if (goodRecycle != null && goodRecycle.getFootView() != null) {
                    goodRecycle.getFootView().setVisibility(View.VISIBLE);
                }
                break;
            default:

        }
    }

    @Override
    public void onClick(View view) {
        // Any footer tap from a user without a session goes to the login screen and skips the VIP
        // switch.
        if (UserUtil.getSession().isEmpty()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.home_foot_sleep_tv:
                MyVipActivity.openMyVipActivity(getActivity(), 0);
                break;
            case R.id.home_foot_pursuer_tv:
                MyVipActivity.openMyVipActivity(getActivity(), 1);
                break;
            case R.id.home_foot_creator_tv:
                MyVipActivity.openMyVipActivity(getActivity(), 2);
                break;
            default:

        }
    }

    @Override
    public void onDestroyView() {
        // The list is destroyed before unbind, because unbind sets goodRecycle to null. A second
        // unbind call would throw, so this must run once per bind.
        super.onDestroyView();
        if (goodRecycle != null) {
            goodRecycle.destroy();
        }
        unbinder.unbind();
    }

    @Override
    protected int setContentViewLayout() {
        // This layout must hold the four ids the binding looks up, or binding fails.
        return R.layout.frag_home_commodity;
    }

    @Override
    public void onDestroy() {
        // Drops the presenters and the home fragment reference. The list is destroyed here only if
        // onDestroyView has not already cleared goodRecycle.
        super.onDestroy();
        if (goodRecycle != null) {
            goodRecycle.destroy();
            goodRecycle = null;
        }
        homeFragment = null;
        homePresenterImpl = null;
        collectPresenterImpl = null;
    }
}
