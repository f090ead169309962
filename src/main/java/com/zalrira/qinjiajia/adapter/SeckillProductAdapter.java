/*
 * Binds flash-sale products into item_home_complex_layout rows through SeckillProductHolder, which
 * receives the adapter itself. A base URL string is stored here for anyone holding the adapter to
 * read back.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.SeckillProductHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.SeckillProductBean;

import java.util.List;

public class SeckillProductAdapter extends AbstractAdapter<SeckillProductBean.DataBean.ProductBean> {
    /**
     * Null until setBaseUrl is called. Only the getter and setter here touch it.
     */
    private String baseUrl;

    public SeckillProductAdapter(List<SeckillProductBean.DataBean.ProductBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SeckillProductBean.DataBean.ProductBean> getHolder(View v, int viewType) {
        return new SeckillProductHolder(v, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_complex_layout;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
