/*
 * Runs a product keyword search for one page of results. An empty keyword stops at a toast without
 * sending any request. Otherwise name, page and a fixed size of 10 go to index/serach, and the
 * HomeRecommendBean reply reaches the view only while isContentDestroy() returns true.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.HomeRecommendBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.lzy.okgo.model.HttpParams;

public class SearchPresenterImpl extends BasePresenterImpl {
    public SearchPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }


    /**
     * 搜索关键词
     */
    public void getSearchData(String content, boolean isShowDialog, int page) {
        // Only the empty string is rejected here. A keyword of spaces passes through, and a null
        // content would throw at isEmpty.
        if (content.isEmpty()) {
            ToastUtil.show("请输入您想搜索的商品");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("name", content, new boolean[0]);
        params.put("page", "" + page, new boolean[0]);
        params.put("size", "" + 10, new boolean[0]);
        // The activity is passed only when isShowDialog is true.
        HttpLoader.doHttp(true, isShowDialog ? activity : null, "index/serach", params, HomeRecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                if (isContentDestroy()) {
                    HomeRecommendBean bean = (HomeRecommendBean) response;
                    view.updateUI(bean, request);
                }
            }
        }, TagConstants.search);
    }
}
