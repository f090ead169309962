/*
 * Shows material list entries in one row layout and leaves all display and behaviour to
 * MaterialHolder. The adapter only stores the flags and mask view from its constructor. It passes
 * them, together with the shared item list and itself, to each holder it creates.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.MaterialHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.MaterialListBean;

import java.util.List;

public class MaterialAdapter extends AbstractAdapter<MaterialListBean.DataBean.ListBean> {
    private boolean isMyMaterial;
    private View maskView;
    private boolean isDayPush,isFromCommodity;

    public MaterialAdapter(List<MaterialListBean.DataBean.ListBean> mInfos, boolean isMyMaterial, View maskView,boolean isDayPush,boolean isFromCommodity) {
        super(mInfos);
        this.isMyMaterial = isMyMaterial;
        this.maskView = maskView;
        this.isDayPush = isDayPush;
        this.isFromCommodity = isFromCommodity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_material_layout;
    }

    @Override
    public BaseHolder<MaterialListBean.DataBean.ListBean> getHolder(View v, int viewType) {
        // Values are read when a holder is made. The fields have no setters, so they stay as
        // constructed for the adapter's life.
        return new MaterialHolder(v,isMyMaterial,mInfos,this,maskView,isDayPush,isFromCommodity);
    }
}
