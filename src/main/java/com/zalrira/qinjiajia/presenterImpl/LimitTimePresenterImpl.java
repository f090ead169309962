/*
 * Loads time-limited events. getLimitTime fetches the list of event time slots, and
 * getLimitTimeList fetches one event's product page. Both cast the reply to their bean and pass it
 * to view.updateUI. The detail call does this only when isContentDestroy() returns true.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.LimitTimeBean;
import com.zalrira.qinjiajia.bean.LimitTimeListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

public class LimitTimePresenterImpl extends BasePresenterImpl {

    public LimitTimePresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity,view);
    }
    public void getLimitTime() {
        HttpLoader.doHttp(false, activity, "index/activityTimeList/", new HttpParams(), LimitTimeBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                LimitTimeBean limitTimeBean = (LimitTimeBean) response;
                view.updateUI(limitTimeBean,flag);
            }
        }, TagConstants.activityTimeList);
    }

    public void getLimitTimeList(int id, String size, int type, boolean showDialog) {
        // The path is the id, a fixed 20, the size string, and the type. For example, (5, "1", 2)
        // gives "index/eventDetail/5/20/1/2". showDialog picks whether HttpLoader gets the
        // activity or null.
        HttpLoader.doHttp(false, showDialog ? activity : null, "index/eventDetail/" + id + "/20/" + size + "/"+type,
                new HttpParams(), LimitTimeListBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        if(isContentDestroy()){
                            LimitTimeListBean limitTimeListBean = (LimitTimeListBean) response;
                            view.updateUI(limitTimeListBean,flag);
                        }
                    }
                }, TagConstants.eventDetail);
    }
}
