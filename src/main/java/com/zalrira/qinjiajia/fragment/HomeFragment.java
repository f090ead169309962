/*
 * Shows the home page as a scrolling list of blocks built from one server response, plus a search
 * entry and, for some users, a scan button. init creates the presenter, and initView binds the
 * views, builds the adapter over pageBeans and requests the page. The presenter answers through
 * updateUI, keyed by a request id: one id rebuilds pageBeans for the whole page, the other patches
 * only the flushSaleActivity block. Pull-to-refresh, the retry action and the adapter's finish
 * callback all go back through the same presenter calls. A scan result returns through
 * onActivityResult and opens either an order detail screen or a browser.
 */
package com.zalrira.qinjiajia.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.OrderDetailActivity;
import com.zalrira.qinjiajia.activity.SearchActivity;
import com.zalrira.qinjiajia.activity.ZxingActivity;
import com.zalrira.qinjiajia.adapter.HomePageAdapter;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseListFragment;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.FlushSaleBean;
import com.zalrira.qinjiajia.bean.homepage.BlockDataBean;
import com.zalrira.qinjiajia.bean.homepage.BlockDataListBean;
import com.zalrira.qinjiajia.bean.homepage.HomeListBean;
import com.zalrira.qinjiajia.bean.homepage.HomePageBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.zalrira.qinjiajia.utils.AppCommonUtils;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.PermissionUtils;
import com.zalrira.qinjiajia.utils.TimeFormatUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own presenter callback (BasePresenter), so every response requested through
 * homePresenterImpl is delivered to updateUI.
 */
public class HomeFragment extends BaseListFragment implements BasePresenter {

    @BindView(R.id.home_edit)
    TextView homeEdit;
    @BindView(R.id.home_title_layout)
    public RelativeLayout homeTitleLayout;
    @BindView(R.id.home_sys_img)
    ImageView homeSysImg;
    @BindView(R.id.home_recycle)
    XRecyclerView  homeRecycle;
    /**
     * Set in initView and released in onDestroyView; after that the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.home_fragment_ly)
    LinearLayout homeFragmentLy;
    private HomePageAdapter homePageAdapter;
    /**
     * Passed to the HomePageAdapter constructor; updateUI clears and refills this same list and
     * then notifies the adapter, rather than assigning a new list.
     */
    private List<HomeListBean> pageBeans = new ArrayList<>();
    public HomePresenterImpl homePresenterImpl;
    /**
     * Lets initData skip the flushSale request on its first call only.
     */
    private boolean isFirst = true;
    /**
     * Request code for the scanner activity; onActivityResult acts only on results that carry it.
     */
    private int REQUEST_CODE = 1010;


    /**
     * Hands the bound list to the base class field xRecyclerView, so the base list logic drives
     * this view.
     */
    @Override
    protected void bindRecyclerView() {
        xRecyclerView = homeRecycle;
    }

    @Override
    protected int setContentViewLayout() {
        return R.layout.frag_home;
    }


    /**
     * unbind clears every bound view field, homeRecycle included, and the presenter reference is
     * dropped too, so nothing may call getHomeNavData or getFlushSale once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //移除View
        homeRecycle = null;
        homePresenterImpl=null;
    }

    @Override
    protected void initData() {
        // The scan button is made visible only when a user bean exists and getIsGoalkeeper()
        // returns 1; otherwise it keeps the visibility set by the layout.
        if (UserUtil.getUserBean()!=null){
            if (UserUtil.getUserBean().getIsGoalkeeper()==1){
                homeSysImg.setVisibility(View.VISIBLE);
            }}
        // Every call after the first refreshes only the flushSale block instead of the whole page.
        if (!isFirst) {
            homePresenterImpl.getFlushSale();
        }
        isFirst = false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        homeEdit.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });

        // Two permission checks run in turn: camera alone with a prompt message, returning early
        // if it is not granted, then storage read/write plus camera with an empty message. The
        // scanner starts only when the second check passes, and its result arrives in
        // onActivityResult under REQUEST_CODE.
        homeSysImg.setOnClickListener(v ->
        {
            if (!PermissionUtils.
                    isGetPermission((MainActivity) getActivity(),
                            true,
                            "请先打开照相机权限", Manifest.permission.CAMERA)) {
                return;
            }


            if (PermissionUtils.
                    isGetPermission((MainActivity) getActivity(),
                            true,
                            "",
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)) {
                Intent intent = new Intent(getActivity(), ZxingActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

        });

        // Relies on homePageAdapter having been created in initView. When the adapter reports its
        // finish event, only the flushSale data is fetched again, and updateUI then rewrites that
        // one block.
        homePageAdapter.setFinishClickListener(() -> homePresenterImpl.getFlushSale());
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    /**
     * Pull-to-refresh reloads the whole page with false, whereas tryAgain and the first load from
     * initView pass true.
     */
    @Override
    protected void refresh() {
        getHomeNavData(false);
    }

    /**
     * When is is true the title bar is fully opaque; otherwise f becomes its alpha, so is=false
     * with f=0.3 gives a bar that is 30% opaque. Dark status-bar text is applied again on every
     * call.
     */
    public void isChangeBG(boolean is, float f) {
        //设置状态栏文字颜色为深色
        BarUtils.setStatusBarLightMode(getActivity(), true);
        homeTitleLayout.setAlpha(is ? 1 : f);
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is tied to the hosting activity, which must be a BaseActivity, and reports
        // back to this fragment's updateUI.
        homePresenterImpl = new HomePresenterImpl((BaseActivity) getActivity(), this);
    }

    /**
     * Zeroes every item animation duration and turns off change animations, so notifyItemChanged
     * on a block redraws it in place without a cross-fade. The cast assumes the animator is a
     * SimpleItemAnimator, which RecyclerView's default animator is.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        //设置状态栏文字颜色为深色
        BarUtils.setStatusBarLightMode(getActivity(), true);


        //1.得到view对应的ViewTreeObserver,注册监听
        homeTitleLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //1.移除监听
                homeTitleLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Pins the title bar's height to its first measured height. The listener removes
                // itself before doing this, so it runs only once. The cast requires the title
                // bar's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) homeTitleLayout.getLayoutParams();
                params.height = homeTitleLayout.getMeasuredHeight();
                homeTitleLayout.setLayoutParams(params);
                return true;
            }
        });
        getHomeNavData(true);
        homePageAdapter = new HomePageAdapter(pageBeans, (BaseActivity) getActivity());
        homeRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        homeRecycle.setAdapter(homePageAdapter);
        // The page arrives in a single response, so load-more is turned off and its footer hint
        // emptied; loadMore does nothing.
        homeRecycle.getDefaultFootView().setNoMoreHint("");
        homeRecycle.setLoadingMoreEnabled(false);
        //去除闪动
        closeDefaultAnimator(homeRecycle);
    }

    /**
     * Without a network connection no request is made and the error layout is shown instead. The
     * first call comes from initView, before the status layout is built; building it shows the
     * error layout when offline.
     */
    public void getHomeNavData(boolean isbanner) {
        if (NetUtil.isNetworkAvailable())
            homePresenterImpl.getHomePage(isbanner);
        else if (statusLayoutManager != null)
            statusLayoutManager.showErrorLayout();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void tryAgain() {
        getHomeNavData(true);
    }

    @Override
    public void updateUI(Object response, int id) {
        // For a whole-page response, the refresh and load-more indicators are stopped and the list
        // is marked as having no more pages, even when parsing below fails.
        if (TagConstants.homePage == id) {
            if (homeRecycle != null) {
                homeRecycle.refreshComplete();
                homeRecycle.loadMoreComplete();
                homeRecycle.setNoMore(true);
            }
            try {
                // The list is emptied before parsing. A rejected response leaves it empty, and an
                // exception partway through leaves only the items parsed before it.
                pageBeans.clear();
                JSONObject object = new JSONObject(response.toString());
                int code = object.optInt("statusCode");
                int errCode = object.optInt("errorCode");
                // The server time is handed to TimeFormatUtils before the status check, so it is
                // updated even for an error response.
                String currentTime = object.optString("currentTime");
                TimeFormatUtils.getInstance().setDifTime(currentTime);
                // The page is accepted only when statusCode is 200 and errorCode is 0. optInt
                // reads a missing field as 0, so a response without statusCode is rejected while
                // one without errorCode passes that half of the test.
                if (code == 200 && errCode == 0) {
                    JSONObject data = object.optJSONObject("data");
                    HomePageBean.DataBean.PageCSS pageCSS = JsonUtils.toEntity(data.optString("pageCSS"), HomePageBean.DataBean.PageCSS.class);
                    homePageAdapter.setPageCSS(pageCSS);
                    // pageBackColor must be a string that Color.parseColor accepts, such as
                    // #F5F5F5. Anything else throws, and the catch block then skips the whole
                    // list.
                    homeFragmentLy.setBackgroundColor(Color.parseColor(pageCSS.getPageBackColor()));
                    JSONArray array = data.optJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObject = array.getJSONObject(i);
                        HomeListBean nav = new HomeListBean();
                        // type and name are required: getString throws when either is missing,
                        // which ends the loop in the catch block. Each field below is copied only
                        // when it is present.
                        nav.setType(itemObject.getString("type"));
                        nav.setName(itemObject.getString("name"));
                        //备用部分字段
                        if (itemObject.has("code"))
                            nav.setCode(itemObject.getString("code"));
                        if (itemObject.has("fontColor"))
                            nav.setFontColor(itemObject.getString("fontColor"));
                        if (itemObject.has("bntBackColor"))
                            nav.setBntBackColor(itemObject.getString("bntBackColor"));
                        if (itemObject.has("bntFontColor"))
                            nav.setBntFontColor(itemObject.getString("bntFontColor"));
                        if (itemObject.has("blockBackUrl"))
                            nav.setBlockBackUrl(itemObject.getString("blockBackUrl"));
                        if (itemObject.has("itemBackUrl"))
                            nav.setItemBackUrl(itemObject.getString("itemBackUrl"));
                        if (itemObject.has("url"))
                            nav.setUrl(itemObject.getString("url"));
                        if (itemObject.has("isShowName"))
                            nav.setIsShowName(itemObject.getInt("isShowName"));
                        if (itemObject.has("moreBtnStyle"))
                            nav.setMoreBtnStyle(itemObject.getInt("moreBtnStyle"));
                        if (itemObject.has("layoutStyle"))
                            nav.setLayoutStyle(itemObject.getInt("layoutStyle"));
                        if (itemObject.has("selectedTitleFontColor"))
                            nav.setSelectedTitleFontColor(itemObject.getString("selectedTitleFontColor"));
                        if (itemObject.has("unselectedTitleFontColor"))
                            nav.setUnselectedTitleFontColor(itemObject.getString("unselectedTitleFontColor"));
                        if (itemObject.has("selectedTitleBtnFontColor"))
                            nav.setSelectedTitleBtnFontColor(itemObject.getString("selectedTitleBtnFontColor"));
                        if (itemObject.has("selectedTitleBtnBackColor"))
                            nav.setSelectedTitleBtnBackColor(itemObject.getString("selectedTitleBtnBackColor"));
                        if (itemObject.has("productNameColor"))
                            nav.setProductNameColor(itemObject.getString("productNameColor"));
                        if (itemObject.has("productIntroColor"))
                            nav.setProductIntroColor(itemObject.getString("productIntroColor"));
                        if (itemObject.has("productSalePriceColor"))
                            nav.setProductSalePriceColor(itemObject.getString("productSalePriceColor"));
                        if (itemObject.has("productMarkPriceColor"))
                            nav.setProductMarkPriceColor(itemObject.getString("productMarkPriceColor"));
                        if (itemObject.has("actBtnFontColor"))
                            nav.setActBtnFontColor(itemObject.getString("actBtnFontColor"));
                        if (itemObject.has("actBtnBackColor"))
                            nav.setActBtnBackColor(itemObject.getString("actBtnBackColor"));
                        if (itemObject.has("unactBtnFontColor"))
                            nav.setUnactBtnFontColor(itemObject.getString("unactBtnFontColor"));
                        if (itemObject.has("unactBtnBackColor"))
                            nav.setUnactBtnBackColor(itemObject.getString("unactBtnBackColor"));
                        String type = itemObject.getString("type");
                        // optString turns a JSON null into the text null, which skips block
                        // parsing and leaves the item with no block data. The four listed types
                        // carry an array and are stored as a list; any other type carries a single
                        // object and is stored as one bean.
                        String blockData = itemObject.optString("blockData");
                        if (!TextUtils.equals("null", blockData)) {
                            switch (type) {
                                case "topBanner":
                                case "blockBanner":
                                case "flushSaleActivity":
                                case "mustBuyList":
                                    //list to list
                                    nav.setBlockDatas(JsonUtils.toList(blockData, BlockDataListBean.class));
                                    break;
                                default:
                                    //list to bean
                                    nav.setBlockData(JsonUtils.toEntity(blockData, BlockDataBean.class));
                                    break;
                            }
                        }
                        //当前服务器接口时间,与本地时间不一致的情况下
                        nav.setCurrentTime(currentTime);
                        pageBeans.add(nav);
                    }
                    homePageAdapter.setBaseUrl("https://cdn.example");
                    homePageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(object.optString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether parsing succeeded or not, so the adapter shows the cleared or partly
            // rebuilt list.
            homePageAdapter.notifyDataSetChanged();
        } else if (TagConstants.flushSale == id) {
            FlushSaleBean myBean = (FlushSaleBean) response;
            int position = -1;
            for (int i = 0; i < pageBeans.size(); i++) {
                HomeListBean listBean = pageBeans.get(i);
                if (TextUtils.equals(listBean.getType(), "flushSaleActivity")) {
                    // The block's existing list is cleared. If there are new items, it is refilled
                    // with a copy of each one's id, name, start and end time and product. If there
                    // are none, the whole block is removed from the page instead.
                    List<FlushSaleBean.DataBean.FlushListBean> flist = myBean.getData().getList();
                    List<BlockDataListBean> list = listBean.getBlockDatas();
                    list.clear();
                    if (flist.size() > 0) {
                        position = i;
                        for (FlushSaleBean.DataBean.FlushListBean bean : flist) {
                            BlockDataListBean dataListBean = new BlockDataListBean();
                            dataListBean.setId(bean.getId());
                            dataListBean.setName(bean.getName());
                            dataListBean.setStartTime(bean.getStartTime());
                            dataListBean.setEndTime(bean.getEndTime());
                            dataListBean.setProduct(bean.getProduct());
                            list.add(dataListBean);
                        }
                    } else {
                        pageBeans.remove(i);
                    }
                    break;
                }
            }
            // position is set only when the block was refilled, so a single-item refresh is
            // enough. A removed block, or a page with no flushSaleActivity block, falls back to a
            // full refresh.
            if (position > -1) {
                homePageAdapter.adapterNotifyItemChanged(position);
            } else {
                homePageAdapter.notifyDataSetChanged();
            }
        }

        // Tells the base class whether the page is empty, after either kind of response.
        showView(pageBeans.isEmpty());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on results for REQUEST_CODE that carry an Intent. result_type 1 is a scanned
        // text and 2 is a failed scan.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                try {
                    // The scanned text is Base64-decoded, the uuspid- marker removed, and the rest
                    // parsed as JSON whose order_sn opens the order detail screen. Text that is
                    // not Base64 or not JSON throws, and the catch passes the raw scan to the
                    // browser instead.
                    String reHtml = new String(Base64.decode(result.getBytes(), Base64.DEFAULT)).replace("uuspid-", "");
                    JSONObject object = new JSONObject(reHtml);
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("in_boolean", false);
                    intent.putExtra("in_type", true);
                    intent.putExtra("in_string", object.optString("order_sn"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppCommonUtils.openBrowser((MainActivity) getActivity(), result);
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.show("解析二维码失败");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies dark status-bar text again each time the fragment becomes visible after being
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //设置状态栏文字颜色为深色
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }
}
