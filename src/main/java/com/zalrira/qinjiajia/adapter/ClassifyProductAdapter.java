/*
 * Binds ProductBean rows to ClassifyProductHolder views inflated from item_classify_product,
 * handing each holder the MainActivity and the current baseUrl.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.adapter.holder.ClassifyProductHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.ProductBean;

import java.util.List;

public class ClassifyProductAdapter extends AbstractAdapter<ProductBean> {

    /**
     * Read only when a holder is built, so setBaseUrl must run before rows are created; holders
     * made earlier keep the value they got, which is null if it was never set.
     */
    private String baseUrl;
    private MainActivity mainActivity;

    public ClassifyProductAdapter(List<ProductBean> mList,MainActivity mainActivity){
        super(mList);
        this.mainActivity = mainActivity;
    }
    @Override
    public BaseHolder<ProductBean> getHolder(View v, int viewType) {
        return new ClassifyProductHolder(v,mainActivity,baseUrl);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_classify_product;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}
