/*
 * Fetches product details for normal, reservation and group-buy goods, plus the list of group-buy
 * participants. Each method builds its endpoint from path segments, casts the typed reply to its
 * bean and passes it to the view's updateUI. getCommodityDetail and getGroupBuyCommodityDetails
 * both use TagConstants.getProduct, so their replies arrive with the same request code.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.AppointmentDetailBean;
import com.zalrira.qinjiajia.bean.CommodityDetailsBean;
import com.zalrira.qinjiajia.bean.JoinPersonBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

/**
 * 说明:商品详情
 */

public class CommodityDetailPresenterImpl extends BasePresenterImpl{
    public CommodityDetailPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }
    /**
     * 获取商品详情
     * @param productId
     * @param isTrue
     */
    public void getCommodityDetail(String productId,int specId,int groupbuyId,boolean isTrue){

        // The path has four segments with a fixed 0 in third place, so productId "5", specId 2 and
        // groupbuyId 7 give "product/getProduct/5/2/0/7".
        HttpLoader.doHttp(false, isTrue?activity:null, "product/getProduct/" + productId+"/"+specId+"/0/"+groupbuyId, new HttpParams(),
                CommodityDetailsBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        CommodityDetailsBean commodityDetailsBean = (CommodityDetailsBean) o;
                        view.updateUI(commodityDetailsBean,requestCode);
                    }
                }, TagConstants.getProduct);
    }
    /**
     * 获取预约商品详情
     * @param productId
     * @param isTrue
     */
    public void getAppointCommodityDetail(String productId, boolean isTrue){

        // The callback is written as a lambda, which Java allows only because HttpEntityCallback
        // has a single abstract method. The reservation detail comes back as an
        // AppointmentDetailBean with its own appointDetail tag.
        HttpLoader.doHttp(false, isTrue?activity:null, "about/aboutDetail/" + productId, new HttpParams(),
                AppointmentDetailBean.class, (o, requestCode) -> {
                        AppointmentDetailBean commodityDetailsBean = (AppointmentDetailBean) o;
                        view.updateUI(commodityDetailsBean,requestCode);
                }, TagConstants.appointDetail);
    }

    /**
     *  获取团购商品详情
     * @param specId
     * @param id
     * @param isTrue
     */
    public void getGroupBuyCommodityDetails (String id,String specId,String groupbuyId, boolean isTrue) {

        // A null specId, or the literal text "null", becomes empty, so id "5" and groupbuyId "7"
        // produce "product/getProduct/5//7".
        if (specId == null || "null".equals(specId)) specId = "";

        HttpParams params = new HttpParams();

        // This path has three segments and no fixed 0, unlike the one in getCommodityDetail.
        HttpLoader.doHttp(false, isTrue ? activity : null, "product/getProduct/" + id + "/" + specId + "/" + groupbuyId, params,
                CommodityDetailsBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        CommodityDetailsBean commodityDetailsBean = (CommodityDetailsBean) o;
                        view.updateUI(commodityDetailsBean, requestCode);
                    }
                }, TagConstants.getProduct);
    }

    /**
     * 获取参团用户
     * @param groupbuyId
     * @param isTrue
     */
    public void getGroupBuyJoinPerson(String groupbuyId, boolean isTrue,int page){

        // The page number and a fixed 21 go after groupbuyId, so groupbuyId "9" and page 1 give
        // "product/getUserImg/9/1/21".
        HttpLoader.doHttp(false, isTrue?activity:null, "product/getUserImg/" + groupbuyId+"/" + page + "/21", new HttpParams(),
                JoinPersonBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        JoinPersonBean joinPersonBean = (JoinPersonBean) o;
                        view.updateUI(joinPersonBean,requestCode);
                    }
                }, TagConstants.getUserImg);
    }

}
