/*
 * Shows a two-column, paged product grid for an event, a seckill list, or a list chosen by code,
 * with an optional image header and a share button. init reads the intent extras, initView builds
 * the grid and requests the first page with a loading indicator, and refresh, loadMore and
 * tryAgain all request again through getDataByType, which chooses the presenter call from isKing
 * and fromType. Responses arrive in updateUI, which clears the list on page 1, appends products,
 * marks the end of the data once the last page is reached, and updates the empty view and the
 * share button. Tapping an item opens CommodityDetailActivity with that product's id, and the
 * share button builds a popup from the last response.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.GridAdapter;
import com.zalrira.qinjiajia.base.BaseListActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.GridData;
import com.zalrira.qinjiajia.bean.HomeRecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.CollectPresenterImpl;
import com.zalrira.qinjiajia.presenterImpl.HomePresenterImpl;
import com.zalrira.qinjiajia.utils.ImageViewUtils;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.views.SharePopupWindow;
import com.zalrira.qinjiajia.views.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页(XRecyclerView)
 */
public class CommodityListActivity extends BaseListActivity implements BasePresenter{

    @BindView(R.id.commodity_list_recycle)
    XRecyclerView commodityListRecycle;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    private GridAdapter gridAdapter;

    /**
     * Both presenters receive this activity twice, as the context and as the BasePresenter whose
     * updateUI is overridden below; onDestroy drops both.
     */
    private HomePresenterImpl homePresenterImpl;
    public CollectPresenterImpl collectPresenterImpl;
    /**
     * id comes from "in_id" and is sent to the list requests and to the share popup; eventCode is
     * used only when isKing is set.
     */
    private String id,title,eventCode;
    private ImageView headImg;
    /**
     * headView stays null when there is no "in_url" extra, and the item click offset depends on
     * that.
     */
    private View headView;
    /**
     * A value of 3 selects the seckill list; any other value uses the event list unless isKing is
     * set.
     */
    private int fromType;
    private boolean isKing;

    /**
     * The latest response; the share click reads it, so sharing does nothing until the first
     * response has arrived.
     */
    private HomeRecommendBean homeRecommendBean;
    /**
     * 商品列表
     */
    private List<GridData> commodityList;

    private SharePopupWindow sharePopupWindow=new SharePopupWindow();

    @BindView(R.id.mask_view)
    public View maskView;
    private String imgUrl;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        homePresenterImpl=new HomePresenterImpl(this,this);
        collectPresenterImpl=new CollectPresenterImpl(this,this);
        // With no extras, id, imgUrl, title and eventCode are null, fromType is 0 and isKing is
        // false, which routes getDataByType to getEventList.
        id=getIntent().getStringExtra("in_id");
        imgUrl=getIntent().getStringExtra("in_url");
        title=getIntent().getStringExtra("in_web_title");
        eventCode=getIntent().getStringExtra("eventCode");
        fromType=getIntent().getIntExtra("in_go_type",0);
        isKing=getIntent().getBooleanExtra("in_boolean",false);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_commodity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        showRightImg();
        commodityListRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        commodityListRecycle.addItemDecoration(new SpaceItemDecoration());

        commodityList=new ArrayList<>();
        // The header is added only when an image url was passed; the image's parent in
        // header_img_layout must be a LinearLayout, or the cast of its LayoutParams throws.
        if (null!=imgUrl){
            headView=LayoutInflater.from(this).inflate(R.layout.header_img_layout,null);
            headImg=headView.findViewById(R.id.commodity_list_img);
            headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) headImg.getLayoutParams();
            ImageViewUtils.displayMaxWidthImage(this,imgUrl,headImg,layoutParams);
            commodityListRecycle.addHeaderView(headView);
        }
        gridAdapter=new GridAdapter(commodityList);
        gridAdapter.setCommodityListActivity(this);
        // The "no more" footer starts hidden and is shown only when updateUI reaches the last
        // page.
        View footV = LayoutInflater.from(this).inflate(R.layout.foot_no_more_layout, null);
        commodityListRecycle.setFootView(footV, new CustomFooterViewCallBack() {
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
        commodityListRecycle.getFootView().setVisibility(View.GONE);
        commodityListRecycle.setAdapter(gridAdapter);

        // Only this first load and tryAgain show the loading indicator.
        getDataByType(true);
    }

    @Override
    protected void bindRecyclerView() {
        // Hands the grid to the base class through its xRecyclerView field.
        xRecyclerView=commodityListRecycle;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        gridAdapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, List data, int position) {
                Intent intent=new Intent(CommodityListActivity.this,CommodityDetailActivity.class);
                intent.putExtra("in_int",1);
                // The position counts the refresh row and the image header if there is one, so
                // the first item is at position 1, or 2 under a header.
                intent.putExtra("in_string",commodityList.get(position-(headView==null?1:2)).getListBean().getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Refresh and load-more request without a loading indicator; the page they ask for is the
     * inherited page value.
     */
    @Override
    protected void refresh() {

        getDataByType(false);
    }

    @Override
    protected void loadMore() {

        getDataByType(false);
    }

    @Override
    protected void tryAgain() {
        getDataByType(true);
    }


    /**
     * 根据不同类型获取对应列表数据
     */
    private void getDataByType(boolean isShowLoading) {
        // The isKing branch ignores isShowLoading, and the event list asks for pages of "10"
        // items.
        if(isKing){
                homePresenterImpl.getProductListByCode(eventCode,page);
        }else if(3==fromType){
            homePresenterImpl.getSeckillProducetList(id,page,isShowLoading);
        }else {
            homePresenterImpl.getEventList(isShowLoading,id,page,"10");
        }
    }

    @Override
    public void updateUI(Object data, int responseCode) {
        // All three list responses are parsed into the same HomeRecommendBean and handled alike.
        switch (responseCode){
            case TagConstants.eventList:
            case TagConstants.homeProductList:
            case TagConstants.seckillProductList:
                // Both completion calls are made because the response does not say whether a
                // refresh or a load-more triggered it.
                if(null!=commodityListRecycle){
                    commodityListRecycle.refreshComplete();
                    commodityListRecycle.loadMoreComplete();
                }
                homeRecommendBean= (HomeRecommendBean) data;
                // A blank title name falls back to a fixed default title.
                setTitle(TextUtils.isEmpty(homeRecommendBean.getData().getTitleName())?"活动专场":homeRecommendBean.getData().getTitleName());
                // Page 1 means a fresh load, so the old items are dropped before the new ones are
                // appended.
                if(page==1){
                    commodityList.clear();
                    gridAdapter.notifyDataSetChanged();
                }
                // allPage is stored in the inherited field.
                allPage=homeRecommendBean.getData().getTotalPage();
                for(int i=0;i<homeRecommendBean.getData().getProductList().size();i++){
                    commodityList.add(
                            new GridData(0,homeRecommendBean.getData().getProductList().get(i)));
                }

                // For example, with totalPage 3, a response for page 3 or later shows the footer
                // and sets no-more; with totalPage 0, even page 1 ends the list.
                if(page==homeRecommendBean.getData().getTotalPage()||page>homeRecommendBean.getData().getTotalPage()){
                    if (null!=commodityListRecycle&&null!=commodityListRecycle.getFootView()){
                        commodityListRecycle.getFootView().setVisibility(View.VISIBLE);
                        commodityListRecycle.setNoMore(true);
                    }else {
                        // If the grid or its footer is gone, as after onDestroy, the method
                        // returns before touching the adapter or the empty view.
                        return;
                    }
                }

                showView(commodityList.isEmpty());
                gridAdapter.setBaseUrl(homeRecommendBean.getData().getBaseImageUrl());
                gridAdapter.notifyDataSetChanged();
                // An absent or empty share url hides the share icon, and this class never makes it
                // visible again.
                if(homeRecommendBean.getData().getShareUrl()==null||homeRecommendBean.getData().getShareUrl().isEmpty()){
                    titleRightImg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick(R.id.title_right_img)
    public void onViewClicked() {
        // Each guard returns early because the popup needs the event's description and image.
        if(homeRecommendBean==null){
            return;
        }
        if(homeRecommendBean.getData()==null)return;
        if(homeRecommendBean.getData().getEvent()==null)return;
        // The popup is anchored to the title_right_text view rather than to the tapped icon.
        PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow(this,maskView,4,title,homeRecommendBean.getData().getEvent().getEventDesc(),homeRecommendBean.getData().getShareUrl(),homeRecommendBean.getData().getEvent().getEventImg(),title,id),findViewById(R.id.title_right_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The grid is nulled after destroy so that a late updateUI finds it null and skips the
        // completion calls.
        if(commodityListRecycle!=null) {
            commodityListRecycle.destroy();
            commodityListRecycle = null;
        }
        homePresenterImpl=null;
        collectPresenterImpl=null;
    }
}
