/*
 * Handles the category screen's requests. getClassifyType loads the category list as a
 * ClassifyTypeBean, and getClassifyProduct loads one category's products as a ClassifyProductBean.
 * Each result goes to the view's updateUI with its own request code.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.ClassifyProductBean;
import com.zalrira.qinjiajia.bean.ClassifyTypeBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

public class ClassifyPresenterImpl extends BasePresenterImpl {
    public ClassifyPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    public void getClassifyType(){
        HttpLoader.doHttp(false, activity, "classes/categoryList", new HttpParams(),
		ClassifyTypeBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse o, int requestCode) {
                // The categories reach the view only when isContentDestroy() returns true; the
                // product callback below forwards without that check.
                if (isContentDestroy()){
                    ClassifyTypeBean classifyTypeBean = (ClassifyTypeBean) o;
                    view.updateUI(classifyTypeBean,requestCode);
                }
            }
        }, TagConstants.categoryList);
    }

    /**
     *
     * @param classId
     * @param requestType
     * @param isLoading
     */
    public void getClassifyProduct(int classId,int requestType,boolean isLoading){
        // The path combines classId, a fixed 1, requestType and a fixed 10, so classId 3 and
        // requestType 2 give "classes/categoryProductList/3/1/2/10". The activity is passed only
        // when isLoading is true.
        HttpLoader.doHttp(false, isLoading?activity:null, "classes/categoryProductList/" +classId+"/1/"+requestType+"/10", new HttpParams(),
                ClassifyProductBean.class, new HttpLoader.HttpEntityCallback(){
                    @Override
                    public void onSuccess(IResponse o, int requestCode) {
                        ClassifyProductBean classifyProductBean = (ClassifyProductBean) o;
                        view.updateUI(classifyProductBean,requestCode);
                    }
                }, TagConstants.categoryProductList);
    }
}
