/*
 * Requests money-related data: a withdrawal application, withdrawal records, income lists,
 * statistics and visitor lists. The two withdrawal calls send a JSON body built from a HashMap
 * through HttpLoader's POST methods, each with an empty HttpParams. The other calls put their
 * arguments into the request path and hand the parsed bean or JSONObject to the inherited view.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.IncomListBean;
import com.zalrira.qinjiajia.bean.VisitBean;
import com.zalrira.qinjiajia.bean.WithdrawRecordBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MoneyPresenterImpl extends BasePresenterImpl {
    public MoneyPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    //提现申请
    public void tiXianApply(String fee, String payerId, int payChannel) {
        JSONObject jsonObject;
        // channel, bankId and amount go into a JSON body rather than form parameters, and the
        // amount is sent as the string given, with no local check. JsonUtils gets a success
        // message and a null listener, so this method passes nothing on to the view.
        Map<String, Object> httpParamsMap = new HashMap<>();
        httpParamsMap.put("channel", payChannel);
        httpParamsMap.put("bankId", payerId);
        httpParamsMap.put("amount", fee);
        jsonObject = new JSONObject(httpParamsMap);
        HttpParams httpParams = new HttpParams();
        HttpLoader.doHttpPostString(activity, "fundout/fundoutApply", httpParams, jsonObject, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int resultCode) {
                JsonUtils.stringJsonHandle(activity, result, "申请提现成功", null);
            }
        }, TagConstants.tiXianApply);
    }

    //提现记录列表
    public void applyList(int uid) {
        Map<String, Object> httpParamsMap = new HashMap<>();
        // Every query value except the id is fixed: condOp "greater", sortArrow 2, and a page size
        // of 20 instead of the 10 used in the path-paged lists.
        httpParamsMap.put("id", uid);
        httpParamsMap.put("condOp", "greater");
        httpParamsMap.put("sortArrow", 2);
        httpParamsMap.put("pageSize", 20);
        JSONObject jsonObject = new JSONObject(httpParamsMap);

        HttpParams httpParams = new HttpParams();

        HttpLoader.doHttpPost(activity, "fundout/queryUserFundoutListForFlow", httpParams, jsonObject, WithdrawRecordBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int resultCode) {
                // When isContentDestroy() returns false, the response is dropped before the cast.
                if (!isContentDestroy()) return;
                WithdrawRecordBean bean = (WithdrawRecordBean) response;

                view.updateUI(bean, resultCode);
            }
        }, TagConstants.applyList);
    }

    //获取我的收入
    public void getIncomList(int type, int page, boolean isShowLoading) {
        HttpParams httpParams = new HttpParams();

        // Paging is in the path with a fixed size of 10, so type 1 and page 2 give
        // "money/getIncomList/1/2/10".
        HttpLoader.doHttp(false, isShowLoading ? activity : null, "money/getIncomList/" + type + "/" + page + "/10", httpParams, IncomListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int resultCode) {
                view.updateUI((IncomListBean) response, resultCode);
            }
        }, TagConstants.getIncomList);
    }

    //获取统计数据
    public void getStatistical() {
        HttpParams httpParams = new HttpParams();

        HttpLoader.doHttp(false, activity, "money/statistical", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, final int resultCode) {
                // The statistics arrive as a raw JSONObject rather than a bean, so the view reads
                // the fields itself.
                JsonUtils.stringJsonHandle(activity, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject jsonObject) {
                        view.updateUI(jsonObject, resultCode);
                    }
                });
            }
        }, TagConstants.statistical);
    }

    //获取我的访客数据
    public void getVisitlist(int type, final int page, boolean isShowLoading) {
        HttpParams httpParams = new HttpParams();

        // The first path segment is fixed at 1 and only the page varies, so page 3 gives
        // "user/getUserShopFansList/1/3/10".
        HttpLoader.doHttp(false, isShowLoading ? activity : null, "user/getUserShopFansList/1/" + page + "/10", httpParams, VisitBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int requestCode) {
                view.updateUI((VisitBean) response, requestCode);
            }
        }, TagConstants.getVisitlist);
    }
}
