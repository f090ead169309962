/*
 * Loads the data behind the home and shop screens: navigation, product lists, product details,
 * flash sales, the home page, events, seckill, must-buy, group buy and appointments. Each method
 * puts its arguments into a URL path and gets a typed bean from HttpLoader. One exception is
 * getHomePage, which forwards the raw JSON string. Every reply goes to view.updateUI with its
 * flag, and the flag is what separates the calls on the shared view. Most methods hand HttpLoader
 * the activity only when their isNeedShow argument is true, otherwise null.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.AppointmentListBean;
import com.zalrira.qinjiajia.bean.AppointmentTypeListBean;
import com.zalrira.qinjiajia.bean.FlushSaleBean;
import com.zalrira.qinjiajia.bean.GroupBuyListBean;
import com.zalrira.qinjiajia.bean.HomeDetailBean;
import com.zalrira.qinjiajia.bean.HomeNavBean;
import com.zalrira.qinjiajia.bean.HomeRecommendBean;
import com.zalrira.qinjiajia.bean.MustBuyProductBean;
import com.zalrira.qinjiajia.bean.NewProductBean;
import com.zalrira.qinjiajia.bean.homepage.MustBuyBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

public class HomePresenterImpl extends BasePresenterImpl {

    public HomePresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }


    public void getHomeNavList() {
        HttpLoader.doHttp(false, null, "index/navList", new HttpParams(), HomeNavBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                HomeNavBean navBean = (HomeNavBean) response;
                view.updateUI(navBean,flag);
            }
        }, TagConstants.homeNavList);
    }

    /**
     * Builds the path from all four arguments in order. For example, ("price", "asc", 1, "9")
     * gives "index/productList/price/asc/1/9".
     */
    public void getHomeChose(String order, String sort, int page, String eventId, boolean isNeedShow) {
        HttpLoader.doHttp(false, isNeedShow?activity:null, "index/productList/"+order+"/"+sort+"/"+page+"/"+eventId, new HttpParams(), HomeRecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                HomeRecommendBean recommendBean = (HomeRecommendBean) response;
                view.updateUI(recommendBean,flag);
            }
        }, TagConstants.homeProductList);
    }

    public void getHomeDetail(String goodsId, boolean isNeedShow) {
        String httpUrl = "index/detailV2/" + goodsId;
        HttpLoader.doHttp(false, isNeedShow?activity:null, httpUrl, new HttpParams(), HomeDetailBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                HomeDetailBean homeDetailBean = (HomeDetailBean) response;
                view.updateUI(homeDetailBean,flag);
            }
        }, TagConstants.homeDetail);
    }



    /**
     * Uses the string callback, so the view gets the unparsed JSON and must parse it itself.
     */
    public void getHomePage(boolean isNeedShow) {
        HttpLoader.doHttp(false, isNeedShow?activity:null, "homepage/homepage", new HttpParams(), new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String json, int flag) {
                view.updateUI(json,flag);
            }
        }, TagConstants.homePage);
    }


    /**
     * Calls classes/eventProductList with a fixed 0 segment and parses the reply as
     * HomeRecommendBean. getProductList uses the same endpoint with 1 in that segment and parses
     * NewProductBean. Both use TagConstants.eventList, so the view gets both under that flag.
     */
    public void getEventList(boolean isNeedShow, String eventId, int page, String orderType) {
        HttpLoader.doHttp(false, isNeedShow?activity:null, "classes/eventProductList/"+eventId+"/0/"+page+"/"+orderType,
                new HttpParams(),
                HomeRecommendBean.class, (loader, flag) -> {
                HomeRecommendBean homeRecommendBean = (HomeRecommendBean) loader;
                view.updateUI(homeRecommendBean,flag);
        }, TagConstants.eventList);
    }
    /**
     * The path is eventId, a fixed 1, the type, and a fixed 10. For example, ("5", 2) gives
     * "activity/activityProductList/5/1/2/10".
     */
    public void getSeckillProducetList(String evnetId, int type, boolean isNeedShow) {
        HttpLoader.doHttp(false, isNeedShow?activity:null, "activity/activityProductList/"+evnetId+"/1/"+type+"/10",
                new HttpParams(),
                NewProductBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response,flag);
            }
        }, TagConstants.seckillProductList);
    }


    public void getProductList(boolean isNeedShow, String eventId, int page, String orderType) {
            HttpLoader.doHttp(false, isNeedShow?activity:null, "classes/eventProductList/"+eventId+"/1/"+page+"/"+orderType,
                    new HttpParams(),
                    NewProductBean.class, (loader, flag) -> {
                    view.updateUI(loader,flag);
                }, TagConstants.eventList);
    }
    /**
     * Always gives HttpLoader the activity, and adds a fixed trailing 0 segment after the category
     * code.
     */
    public void getMustBuyTitles(String categoryCode) {
        HttpLoader.doHttp(false, activity, "classes/extCategoryListByCode/"+categoryCode+"/0",
                    new HttpParams(),
                    MustBuyBean.class, new HttpLoader.HttpEntityCallback() {
                @Override
                public void onSuccess(IResponse response, int flag) {
                    view.updateUI(response,flag);
                }
            }, TagConstants.mustBuyTitle);
    }


    /**
     * categoryId and page go around a fixed 1 segment. For example, (12, 3) gives
     * "classes/extCategoryProductList/12/1/3".
     */
    public void getMustBuyList(int  categoryId, int page) {
            HttpLoader.doHttp(false, activity, "classes/extCategoryProductList/"+categoryId+"/1/"+page,
                    new HttpParams(),
                    MustBuyProductBean.class, new HttpLoader.HttpEntityCallback() {
                @Override
                public void onSuccess(IResponse response, int flag) {
                    view.updateUI(response,flag);
                }
            }, TagConstants.mustBuyList);
    }
    public void getProductListByCode(String categoryCode, int page) {
        HttpLoader.doHttp(false, activity, "classes/eventProductListByCode/"+categoryCode+"/1/"+page,
                new HttpParams(),
                NewProductBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        view.updateUI(response,flag);
                    }
                }, TagConstants.productListByCode);
    }

    /**
     * isCustom picks the endpoint and the tag. true requests Activity/groupList under
     * TagConstants.groupList, and false requests Activity/myGroupList under
     * TagConstants.myGroupList. Both ask for 10 items per page and parse GroupBuyListBean.
     */
    public void  getGroupBuyList(boolean isNeedShow, int page,boolean isCustom){
        if (isCustom) {
            HttpLoader.doHttp(false, isNeedShow?activity:null, "Activity/groupList/"+page+"/10", new HttpParams(), GroupBuyListBean.class, new HttpLoader.HttpEntityCallback() {
                @Override
                public void onSuccess(IResponse response, int flag) {
                    GroupBuyListBean groupRecordListBean = (GroupBuyListBean) response;
                    view.updateUI(groupRecordListBean,flag);

                }
            }, TagConstants.groupList);
        }else {
            HttpLoader.doHttp(false, isNeedShow?activity:null, "Activity/myGroupList/"+page+"/10", new HttpParams(), GroupBuyListBean.class, new HttpLoader.HttpEntityCallback() {
                @Override
                public void onSuccess(IResponse response, int flag) {
                    GroupBuyListBean groupRecordListBean = (GroupBuyListBean) response;
                    view.updateUI(groupRecordListBean,flag);

                }
            }, TagConstants.myGroupList);
        }
    }

    public void getAppointList(boolean isNeedShow, int page) {
        HttpLoader.doHttp(false, isNeedShow?activity:null,"about/aboutList/"+page+"/10",
                new HttpParams(),
                AppointmentListBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        AppointmentListBean evaluateBean = (AppointmentListBean) response;
                        view.updateUI(evaluateBean,flag);
                    }
                }, TagConstants.appointList);
    }

    /**
     * The category code comes before the page in the path. For example, (page 2, "A1") gives
     * "about/bookList/A1/2/10".
     */
    public void getAppointTypeList(boolean isNeedShow,int page, String categoryCode) {
        HttpLoader.doHttp(false, isNeedShow?activity:null,"about/bookList/"+categoryCode+"/"+page+"/10",
                new HttpParams(),
                AppointmentTypeListBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        AppointmentTypeListBean TypeListBean = (AppointmentTypeListBean) response;
                        view.updateUI(TypeListBean,flag);
                    }
                }, TagConstants.bookList);
    }
    /**
     * Takes no arguments and always passes null instead of the activity. The path ends in a slash.
     */
    public void getFlushSale() {
        HttpLoader.doHttp(false, null,"homepage/flushSaleActivity/",
                new HttpParams(),
                FlushSaleBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        view.updateUI(response,flag);
                    }
                }, TagConstants.flushSale);
    }
}
