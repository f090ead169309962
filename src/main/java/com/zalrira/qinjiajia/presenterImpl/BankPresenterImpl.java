/*
 * Handles bank-card requests: listing, binding and deleting cards through HttpLoader. The list
 * reply is cast to BankBean and forwarded to the view. Binding only reports a success message via
 * JsonUtils. Deletion forwards the deleted card's id rather than the response, so the view can
 * match it against the cards it shows.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.BankBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class BankPresenterImpl extends BasePresenterImpl{
    public BankPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }
    public void userBankList(boolean isProgress){
        // The activity is passed only when isProgress is true. The view then receives the bean
        // only if isContentDestroy() returns true.
        HttpLoader.doHttp(false, isProgress?activity:null,  "userbank/userBankList", new HttpParams(),

                BankBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        if (isContentDestroy()){
                            BankBean bankBean = (BankBean) o;
                            view.updateUI(bankBean,requestCode);
                        }
                    }
                }, TagConstants.userBankList);
    }
    /**
     * 绑定银行卡
     * @param idNumber
     * @param idName
     * @param idCard
     * @param mobile
     * @param bankName
     */
    public void bindBank(String idNumber,String idName,String idCard,String mobile,String bankName){
        // The five form fields are sent exactly as given; nothing here checks or trims them.
        HttpParams httpParams = new HttpParams();
        httpParams.put("idNumber", idNumber);
        httpParams.put("idName", idName);
        httpParams.put("idCard", idCard);
        httpParams.put("mobile", mobile);
        httpParams.put("bankName", bankName);
        HttpLoader.doHttp(true, activity, "userbank/bindBank", httpParams, new HttpLoader.HttpStringCallback() {

            @Override
            public void onSuccess(String result, int requestCode) {
                JsonUtils.stringJsonHandle(activity, result, "绑定银行卡成功", null);
            }
        }, TagConstants.bindBank);
    }

    public void delBank(final String bankId){
        // The card id is appended to the path, so bankId "42" calls "userbank/userBankDel/42".
        // bankId is declared final because the inner listener reads it.
        HttpLoader.doHttp(false, activity,  "userbank/userBankDel/" + bankId, new HttpParams(),
		new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                // Unlike removeAddress, the activity is handed to stringJsonHandle here, with no
                // message. The view receives bankId, not the response.
                JsonUtils.stringJsonHandle(activity, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        view.updateUI(bankId, requestCode);
                    }
                });
            }
        }, TagConstants.userBankDel);
    }
}
