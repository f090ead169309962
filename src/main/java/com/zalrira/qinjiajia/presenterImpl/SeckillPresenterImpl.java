/*
 * Loads flash-sale data in two steps: a paged list of activities, then a paged list of products
 * for one activity id. Both methods put every argument into the URL path and send empty
 * HttpParams. They forward the IResponse to the view without casting, so the view must cast it to
 * SeckillActivityBean or SeckillProductBean itself.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.SeckillActivityBean;
import com.zalrira.qinjiajia.bean.SeckillProductBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

public class SeckillPresenterImpl extends BasePresenterImpl {
    public SeckillPresenterImpl(BaseActivity activity, BasePresenter loadView) {
        super(activity, loadView);
    }

    public void getSeckillList(int page, boolean isShowDialog) {
        // The path has a fixed 1 and 10 around the page, so page 3 gives
        // activity/miaoActivityList/1/3/10.
        HttpLoader.doHttp(false, isShowDialog ? activity : null, "activity/miaoActivityList/1/" + page + "/10", new HttpParams(), SeckillActivityBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                view.updateUI(response, request);
            }
        }, TagConstants.seckillActivity);
    }

    public void getSeckillProducetList(int id, int page, boolean isShowDialog) {
            // The activity id comes first, so id 5 and page 2 give
            // activity/activityProductList/5/1/2/10.
            HttpLoader.doHttp(false, isShowDialog ? activity : null, "activity/activityProductList/"+id+"/1/" + page + "/10", new HttpParams(), SeckillProductBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                view.updateUI(response, request);
            }
        }, TagConstants.seckillProductList);
    }

}
