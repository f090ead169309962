/*
 * Handles the feedback screen's requests: getAdviceType fetches the category list and subAdvice
 * submits one entry. Both cast the reply to AdviceBean and pass it to the view's updateUI, where
 * the requestCode (adviceType or adviceSub) tells them apart. Submission differs in sending a JSON
 * body through HttpLoader.doHttpPost rather than form parameters.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.AdviceBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明:意见反馈
 */

public class AdvicePresenterImpl extends BasePresenterImpl{
    public AdvicePresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    /**
     * 获取类型
     */
    public void getAdviceType(){
        HttpLoader.doHttp(true, activity, "feedback/getFeedbackClassList", new HttpParams(),

                AdviceBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        AdviceBean adviceBean = (AdviceBean) o;
                        view.updateUI(adviceBean,requestCode);
                    }
                }, TagConstants.adviceType);
    }
    /**
     * 提交反馈
     */
    public void subAdvice(int classId,String region,String content){
        // The keys don't match the argument names: classId goes under feedbackId, region under
        // feedbackContent and content under feedbackAdvise. Callers must pass the arguments in
        // this order.
        Map<String,Object> params = new HashMap<>();
        params.put("feedbackId", classId);
        params.put("feedbackContent", region);
        params.put("feedbackAdvise", content);
        JSONObject jsonObject = new JSONObject(params);
        // The HttpParams is empty; the map, converted to a JSONObject, carries all the data as the
        // request body.
        HttpLoader.doHttpPost( activity, "feedback/addFeedbackRecord", new HttpParams(),
                jsonObject,AdviceBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        AdviceBean adviceBean = (AdviceBean) o;
                        view.updateUI(adviceBean,requestCode);
                    }
                }, TagConstants.adviceSub);
    }
}
