/*
 * Supplies the shared AbstractAdapter with one row type for article product lists: every position
 * inflates item_article_product and binds through ArticleProductHolder, whatever the view type.
 */
package com.zalrira.qinjiajia.adapter.spelladapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.AbstractAdapter;
import com.zalrira.qinjiajia.adapter.holder.ArticleProductHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecordProductsBean;

import java.util.List;

public class ArticleProductAdapter extends AbstractAdapter<RecordProductsBean.DataBean.ProductData> {
    public ArticleProductAdapter(List<RecordProductsBean.DataBean.ProductData> objects) {
        super(objects);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_article_product;
    }

    @Override
    public BaseHolder<RecordProductsBean.DataBean.ProductData> getHolder(View view, int viewType) {
        return new ArticleProductHolder(view);
    }

    /**
     * Stores the listener in the inherited mOnItemClickListener field, so a later call replaces
     * the earlier listener.
     */
    @Override
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
