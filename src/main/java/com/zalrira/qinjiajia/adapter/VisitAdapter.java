/*
 * Binds visit records into item_visit_layout rows through VisitHolder. The type given to the
 * constructor is passed to every holder.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.VisitHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.VisitBean;

import java.util.List;

public class VisitAdapter extends AbstractAdapter<VisitBean.DataBean.ListBean> {

    /**
     * Fixed for the adapter's life, since no setter exists.
     */
    private int type;

    public VisitAdapter(List<VisitBean.DataBean.ListBean> infos, int type) {
        super(infos);
        this.type = type;
    }

    @Override
    public BaseHolder<VisitBean.DataBean.ListBean> getHolder(View v, int viewType) {
        return new VisitHolder(v, type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_visit_layout;
    }
}
